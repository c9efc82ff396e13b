/*
 * Lays out label-and-component forms on a GridBagLayout through one shared GridBagConstraints.
 * Every add helper rewrites that object via applyConstraints, which hands the values to
 * GridBagHelper.setConstraints, and then calls add. GridBagLayout keeps its own copy of the
 * constraints given to add, so each component keeps the values set for it while later rows reuse
 * the object. The public row helpers choose a column, span, anchor and weights, and funnel into
 * addPairAt, addPairSpan, addComponentAt or addPair.
 */
package com.drarara.ui.components;

import com.selnovik.GridBagHelper;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class GridFormPanel extends JPanel {
	public static final int FIRST_COLUMN = 0;
	public static final int SECOND_COLUMN = 1;
	public static final int THIRD_COLUMN = 2;
	public static final int ANCHOR_NORTH_WEST = GridBagConstraints.NORTHWEST;
	public static final int ANCHOR_WEST = GridBagConstraints.WEST;
	public static final int ANCHOR_EAST = GridBagConstraints.EAST;
	public static final int ANCHOR_CENTER = GridBagConstraints.CENTER;
	/**
	 * Shared and mutable. Padding set here or by setPadding applies only to components added
	 * afterwards.
	 */
	private GridBagConstraints constraints = new GridBagConstraints (); 
	public GridFormPanel () {
		setLayout (new GridBagLayout ());
		constraints.ipadx = 5;
		constraints.ipady = 5;
		constraints.insets = new Insets (5, 5, 5, 5);
	}
	public void setPadding (int value) {
		constraints.ipadx = value;
		constraints.ipady = value;
		constraints.insets = new Insets (value, value, value, value);
	}
	/**
	 * Puts the buttons, right-aligned, in their own FlowLayout panel and adds that panel as one
	 * component across the row from the first column.
	 */
	public void addButtons (JButton[] buttons, 
			int releativeRow) {
		JPanel panel = new JPanel ();
		panel.setLayout (new FlowLayout (FlowLayout.RIGHT));
		for (int index = 0; index < buttons.length; index++) {
			panel.add (buttons[index]);
		}
		addComponentRow (panel, releativeRow);
	}
	/**
	 * Starts at the first column with span argument 4, weight 1.0 on both axes and fill BOTH, so
	 * the panel stretches with the container.
	 */
	public void addFullWidth (LabeledButtonPanel panel, int releativeRow) {
		applyConstraints (FIRST_COLUMN, releativeRow, 4, 1, 1.0, 1.0, 
				ANCHOR_WEST, GridBagConstraints.BOTH);
		add (panel, constraints);
	}
	public void addLabeledRow (String labelText, JComponent rightcomponent, 
			int releativeRow) {
				addPairAt (new JLabel (labelText), rightcomponent, releativeRow, 
						FIRST_COLUMN, 1, ANCHOR_WEST);
			}
	public void addLabeledRow (JLabel label, JComponent rightcomponent, 
			int releativeRow) {
		addPairAt (label, rightcomponent, releativeRow, FIRST_COLUMN, 1, 
				ANCHOR_WEST);
	}
	/**
	 * The pair starts at THIRD_COLUMN: the label is right-anchored in column 2 and the component
	 * sits in column 3. This lets it share a row with an addLabeledRow pair in columns 0 and 1.
	 */
	public void addRightLabeledRow (JLabel label, JComponent rightcomponent, 
			int releativeRow) {
		addPairAt (label, rightcomponent, releativeRow, THIRD_COLUMN, 1, 
				ANCHOR_EAST);
	}
	public void addRightLabeledRow (String labelText, 
			JComponent rightcomponent, 
			int releativeRow) {
				addPairAt (new JLabel (labelText), rightcomponent, releativeRow, 
				THIRD_COLUMN, 1, 
				ANCHOR_EAST);
			}
	/**
	 * Puts the label in column 0, the component in column 1 and the button in column 2 of the same
	 * row, left-anchored at its preferred size.
	 */
	public void addLabeledRow (JLabel label, JComponent leftComponent, 
			JButton button, int releativeRow) {
		addLabeledRow (label, leftComponent, releativeRow);
		applyConstraints (THIRD_COLUMN, releativeRow, 1, 1, 1.0, 1.0, 
				ANCHOR_WEST, GridBagConstraints.NONE);
		add (button, constraints);
	}
	public void addLabeledRowSpanning (String text, JComponent component,
			int relativeRow, int leftOffset, double weighty) {
				addPair (new JLabel (text), component, relativeRow, leftOffset, 
						weighty);
			}
	/**
	 * Both cells get 4 and leftOffset as the two span arguments. The label keeps its preferred
	 * size at the north-west corner, while the component gets weightx 20 against 1 and fills both
	 * ways, taking most of the extra space.
	 */
	public void addPair (JComponent leftcomponent, JComponent rightcomponent,
			int relativeRow, int leftOffset, double weighty) {
		applyConstraints (FIRST_COLUMN, relativeRow, 4, leftOffset, 1.0, 
				weighty, ANCHOR_NORTH_WEST, GridBagConstraints.NONE);
		add (leftcomponent, constraints);
		applyConstraints (SECOND_COLUMN, relativeRow, 4, leftOffset, 20.0, 
				weighty, ANCHOR_NORTH_WEST, GridBagConstraints.BOTH);
		add (rightcomponent, constraints);
	}
	public void addLabeledRow2 (String labelText, JComponent rightcomponent, 
			int releativeRow) {
				addPairRow (new JLabel (labelText), rightcomponent, releativeRow);
			}
	/**
	 * Same as addLabeledRow except that the component spans 3 columns.
	 */
	public void addPairRow (JComponent leftcomponent, JComponent rightcomponent, 
			int releativeRow) {
				addPairAt (leftcomponent, rightcomponent, releativeRow, 
						FIRST_COLUMN, 3, ANCHOR_WEST);
			}
	public void addComponentRow (JComponent component, int releativeRow) {
		addComponentAt (component, releativeRow, FIRST_COLUMN, 4, 
				ANCHOR_WEST);
	}
	/**
	 * Always anchors west, with horizontal fill and weights of 1.0.
	 */
	private void addComponentAt (JComponent leftcomponent, 
			int releativeRow, int columnNumber, int columnSpan, int anchor) {
				applyConstraints (columnNumber, releativeRow, columnSpan, 1, 1.0, 1.0, 
				ANCHOR_WEST, GridBagConstraints.HORIZONTAL);
		add (leftcomponent, constraints);		
			}
	private void addPairAt (JComponent leftcomponent, JComponent rightcomponent, 
			int releativeRow, int columnNumber, int columnSpan, int anchor) {
				addPairSpan (leftcomponent, rightcomponent, releativeRow, 
						columnNumber, 
						columnSpan, 1, 1.0, anchor);
			}
	/**
	 * The label gets span 1 and no fill. The component goes one column to the right with the given
	 * span, horizontal fill and weightx 20 against the label's 1.0, so almost all extra width goes
	 * to it. The relativeRow parameter fills the fourth applyConstraints argument; releativeRow is
	 * the row.
	 */
	private void addPairSpan (JComponent leftcomponent, JComponent rightcomponent, 
			int releativeRow, int columnNumber, int columnSpan, int relativeRow, 
			double weightyValue, int anchor) {
		applyConstraints (columnNumber, releativeRow, 1, relativeRow, 1.0, 
				weightyValue, anchor, GridBagConstraints.NONE);
		add (leftcomponent, constraints);
		applyConstraints (columnNumber + 1, releativeRow, columnSpan, 
				relativeRow, 
				20.0, 
				weightyValue, 
				ANCHOR_WEST, GridBagConstraints.HORIZONTAL);
		add (rightcomponent, constraints);
	}
	/**
	 * Returns the live shared object, so changes made through it affect every later add.
	 */
	public GridBagConstraints getConstraints () {
		return constraints;
	}
	public void applyConstraints (int columnNumber, 
			int relativeRowNumber, 
			int rowSpan,
			int startingRowSpan,
			double weightx, 
			double weighty, 
			int anchor, 
			int fill) {
		GridBagHelper.setConstraints (constraints, 
				columnNumber, 
				relativeRowNumber, 
				rowSpan, 
				startingRowSpan, 
				weightx, 
				weighty, 
				anchor, 
				fill);
	}
}
