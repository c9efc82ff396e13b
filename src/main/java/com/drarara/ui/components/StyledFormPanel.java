/*
 * Wraps a JGoodies DefaultFormBuilder so a form can be assembled row by row and then placed in
 * this panel with a background colour chosen by style. Construction picks one of three 24-column
 * layouts, or takes a layout from the caller, and the add methods append labels and components
 * with fixed column spans. One of finishPanel, finish, build, endSection or finishForm must be
 * called last to put the builder's panel inside this one. Rows are created on demand by the
 * builder or by the explicit appendRow calls in the section helpers.
 */
package com.drarara.ui.components;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.FormSpecs;
import com.jgoodies.forms.layout.RowSpec;
import com.selnovik.CategoryPanel;
import com.selnovik.DatePickerField;
import com.selnovik.UiColors;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class StyledFormPanel extends JPanel {
	public static final int STYLE_0 = 0;
	public static final int STYLE_1 = 1;
	public static final int STYLE_2 = 2;
	public static final int STYLE_3 = 3;
	public static final int STYLE_4 = 4;
	/**
	 * Indexed by style, so in the constructors a style outside 0 to 4 fails with
	 * ArrayIndexOutOfBoundsException.
	 */
	private static Color[] STYLE_COLORS = new Color[5];
	static {
		STYLE_COLORS[STYLE_0] = 
				UiColors.primaryBackground;
		STYLE_COLORS[STYLE_1] = 
				UiColors.primaryBackground;
		STYLE_COLORS[STYLE_2] = 
				UiColors.secondaryBackground;
		STYLE_COLORS[STYLE_3] = 
				UiColors.secondaryBackground;
		STYLE_COLORS[STYLE_4] = 
				UiColors.tertiaryBackground;
	}
	private int style = STYLE_1;
	private Color color;
	private DefaultFormBuilder builder;
	/**
	 * Each layout starts with no rows and the builder appends rows into it, so every panel keeps
	 * its own FormLayout instances. Field initializers run before the constructor body, so these
	 * layouts exist when initBuilder reads them.
	 */
	private FormLayout wideLayout = new FormLayout (
			"right:max(50dlu;p), 4dlu, " + 
					"65dlu, 4dlu, 16px, 7dlu, right:pref, 4dlu, 65dlu, 4dlu, 16px, 7dlu," +
					"right:pref, 4dlu, 65dlu, 4dlu, 16px, 7dlu," +
					"right:pref, 4dlu, 65dlu, 4dlu, 16px, 7dlu", 
					"");
	private FormLayout narrowLayout = new FormLayout (
			"right:max(40dlu;p), 4dlu, " + 
					"52dlu, 4dlu, 16px, 7dlu, right:pref, 4dlu, 52dlu, 4dlu, 16px, 7dlu," +
					"right:pref, 4dlu, 52dlu, 4dlu, 16px, 7dlu," +
					"right:pref, 4dlu, 52dlu, 4dlu, 16px, 7dlu", 
					"");
	/**
	 * Uses a fixed 51dlu label column instead of a minimum-width one; the other columns match the
	 * wide layout.
	 */
	private FormLayout compactLayout = new FormLayout (
			"right:51dlu, 4dlu, " + 
					"65dlu, 4dlu, 16px, 7dlu, right:pref, 4dlu, 65dlu, 4dlu, 16px, 7dlu," +
					"right:pref, 4dlu, 65dlu, 4dlu, 16px, 7dlu," +
					"right:pref, 4dlu, 65dlu, 4dlu, 16px, 7dlu", 
					"");
	public StyledFormPanel () {
		style = STYLE_1;
		color = STYLE_COLORS[style];
		initBuilder ();
	}
	public StyledFormPanel (int style) {
		this.style = style;
		color = STYLE_COLORS[style];
		initBuilder ();
	}
	/**
	 * Delegates to the two-argument constructor, so the given layout is used and initBuilder is
	 * not called.
	 */
	public StyledFormPanel (FormLayout layout) {
		this (layout, STYLE_COLORS[STYLE_3]);
		style = STYLE_3;
		color = STYLE_COLORS[style];
	}
	public StyledFormPanel (FormLayout layout, Color color) {
		style = STYLE_3;
		this.color = color;
		builder = new DefaultFormBuilder (layout);
		builder.getPanel ().setBorder (Borders.DIALOG);
		setLayout (new BorderLayout (0, 0));
	}
	private void initBuilder () {
		// Styles 1, 3 and 4 share the wide layout, 2 the narrow one and 0 the compact one.
		if (style == STYLE_1 || style == STYLE_3 || style == STYLE_4) {
			builder = new DefaultFormBuilder (wideLayout);
		} else if (style == STYLE_2) {
			builder = new DefaultFormBuilder (narrowLayout);
		} else if (style == STYLE_0) {
			builder = new DefaultFormBuilder (compactLayout);
		}
		builder.border (Borders.DIALOG);
		setLayout (new BorderLayout (0, 0));
	}
	/**
	 * Style 4 keeps the default background; every other style paints both the form and this panel
	 * with the style colour. Each call adds the builder's panel, so call a single finishing method
	 * once, after all rows.
	 */
	public void finishPanel () {
		JPanel tpanel = builder.getPanel ();
		if (style != STYLE_4) {
			tpanel.setBackground (color);
			setBackground (color);
		}
		add (builder.getPanel ());
	}
	public void finish () {
		finishPanel ();
	}
	public void build () {
		finishPanel ();
	}
	public void addBlankLine () {
		addBlankRow ();
	}
	public void addComponentLine (JComponent c) {
		// Starting at column 1, a span of 23 ends at column 23, the last column before the
		// trailing 7dlu gap, so the component covers the full form width.
		builder.append (c, 23);
		builder.nextLine ();
	}
	public void endSection () {
		finishPanel ();
	}
	public void finishForm () {
		finishPanel ();
	}
	public JLabel addTextRow (String text, JComponent c) {
		return addLabeled (text, c);
	}
	public JLabel addDateRow (String text, JComponent c) {
		return addLabeled (text, c);
	}
	public JLabel addRow (String text, JComponent c) {
		return addLabeled (text, c);
	}
	public JComponent addSeparator (String text) {
		return builder.appendSeparator (text);
	}
	public void addTitle (String text) {
		builder.appendTitle (text);
	}
	public JLabel addLabeled (String text, JComponent c) {
		// The label takes the current column and the component starts after the 4dlu gap, spanning
		// 3 columns. From column 1 the field covers columns 3 to 5 (65dlu, gap, 16px), and the
		// next append starts at column 7, the next right-aligned label column.
		return builder.append (text, c, 3);
	}
	public void addBlankRow () {
		addLabeled ("", new JLabel (""));
	}
	public void addLabeled (String text, JComponent c, int colspan) {
		builder.append (text, c, colspan);
	}
	public void addComponent (JComponent c, int colspan) {
		builder.append (c, colspan);
	}
	public JLabel addCategory (CategoryPanel cp) {
		// After the label the combo spans columns 3 to 9, and the add button lands in column 11,
		// the 16px slot.
		JLabel tlbl = builder.append ("Category", cp.getCategoryCombo (), 7);
		builder.append (cp.getAddButton ());
		return tlbl;
	}
	public JLabel addComboWithButton (String text, JComboBox combo, 
			JButton button) {
		JLabel tlbl = builder.append (text, combo, 7);
		builder.append (button);
		return tlbl;
	}
	public void addWide (JComponent c) {
		builder.append (c, 4);
	}
	public void addLabeled2 (String text, JComponent c) {
		builder.append (text, c, 3);
	}
	public void addComponent (JComponent c) {
		builder.append (c, 3);
	}
	/**
	 * Appends the labelled component and then an empty label-and-field pair of the same shape,
	 * filling the next label and field slots.
	 */
	public void addLabeledWithSpacer (String text, JComponent c) {
		builder.append (text, c, 3);
		builder.append ("", new JLabel (), 3);
	}
	public void nextLine () {
		builder.nextLine ();	
	}
	public DefaultFormBuilder getBuilder () {
		return builder;
	}
	public void addLabeled3 (String text, JComponent c) {
		builder.append (text, c, 3);	
	}
	public void addLabeledLine (String text, JComponent c) {
		// A label plus a 21-column component also ends at column 23, the same width as
		// addComponentLine.
		builder.append (text, c, 21);
		builder.nextLine ();
	}
	public void addCommentsSection (JComponent c) {
		builder.append (c, 23);
		builder.nextLine ();
	}
	public void addWideLabeled (String text, JComponent c) {
		builder.append (text, c, 18);
	}
	public JLabel addLabeledField (String text, JComponent c) {
		return builder.append (text, c, 9);
	}
	public void addWideComponent (JComponent c) {
		builder.append (c, 12);
	}
	public JLabel addLabeledComponent (String text, DatePickerField dp) {
		// Puts the label, text field and calendar button in separate cells. From column 1 the
		// field takes the 65dlu column 3 and the button the 16px column 5.
		return builder.append (text, dp.getTextField (), 
				dp.getCalendarButton ());
	}
	public void addCommentsSection2 (JComponent component) {
		addSectionRow ("Comments", component);
	}
	public void addRowSpec (RowSpec rowSpec) {
		builder.appendRow (rowSpec);
	}
	/**
	 * Adds explicit rows around the entry: a gap row and a top-aligned row before it, a
	 * top-aligned row for the entry itself, and a gap row after it.
	 */
	public JLabel addSectionRow (String label, JComponent component) {
		builder.appendRow (FormSpecs.LINE_GAP_ROWSPEC);
		builder.appendRow ("top:default");
		builder.nextLine (1);
		builder.appendRow (RowSpec.decode ("top:default"));
		JLabel tresult = builder.append (label, component, 21);
		builder.appendRow (FormSpecs.LINE_GAP_ROWSPEC);
		return tresult;
	}
	public void addSection (JComponent component) {
		builder.appendRow (FormSpecs.LINE_GAP_ROWSPEC);
		builder.appendRow ("top:default");
		builder.nextLine (1);
		builder.appendRow (RowSpec.decode ("top:default"));
		builder.append (component, 23);
		builder.appendRow (FormSpecs.LINE_GAP_ROWSPEC);
	}
	public void addSpacer () {
		addWide (new JLabel (""));
		nextLine ();
	}
	public void addFullComponent (JComponent c) {
		// Passes a null label, so addSectionWithGap gives the component all 23 columns with no
		// label.
		addSectionWithGap (null, c);
	}
	/**
	 * A null label gives the component 23 columns; otherwise the label plus 21 columns end at the
	 * same column 23.
	 */
	public void addSectionWithGap (String label, JComponent component) {
		builder.appendRow (FormSpecs.LINE_GAP_ROWSPEC);
		builder.appendRow ("fill:pref");
		builder.nextLine (2);
		if (label == null) {
			builder.append (component, 23);
		} else {
			builder.append (label, component, 21);
		}
		builder.appendRow (FormSpecs.LINE_GAP_ROWSPEC);
	}
	public void addLabeledRow (String label, JComponent component) {
		addRowWithPadding (label, component, 21);
	}
	/**
	 * The fill:min(pref;1px):grow row can take extra vertical space. With a null label the span
	 * widens by 2 (21 becomes 23) to cover the label and gap columns.
	 */
	public void addRowWithPadding (String label, JComponent component, 
			int colSpan) {
				builder.appendRow (FormSpecs.LINE_GAP_ROWSPEC);
				builder.appendRow ("fill:min(pref;1px):grow");
				builder.nextLine (2);
				if (label == null) {
					builder.append (component, colSpan + 2);
				} else {
					builder.append (label, component, colSpan);
				}
				builder.appendRow (FormSpecs.LINE_GAP_ROWSPEC);
			}
	public void addGrowingSection (String label, JComponent component) {
		builder.appendRow (FormSpecs.LINE_GAP_ROWSPEC);
		// The row is at least 50dlu tall, top-aligned, and grows with the panel.
		builder.appendRow ("top:50dlu:grow");
		builder.nextLine (2);
		if (label == null) {
			builder.append (component, 23);
		} else {
			builder.append (label, component, 21);
		}
		builder.appendRow (FormSpecs.LINE_GAP_ROWSPEC);
	}
}
