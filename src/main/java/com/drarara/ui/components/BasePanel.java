package com.drarara.ui.components;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.selnovik.Theme;

/**
 * A form of label and field rows, one row under the other.
 */
@SuppressWarnings("serial")
public class BasePanel extends JPanel {

	private int row;

	public BasePanel() {
		setLayout(new GridBagLayout());
		setBackground(Theme.BACKGROUND);
	}

	/**
	 * Puts the label and the field on the current row and returns the label.
	 */
	public JLabel addRow(String label, JComponent field) {
		JLabel rowLabel = new JLabel(label);
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = row;
		c.insets = new Insets(2, 5, 2, 5);
		c.anchor = GridBagConstraints.WEST;
		add(rowLabel, c);
		c.gridx = 1;
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		add(field, c);
		return rowLabel;
	}

	public void nextRow() {
		row++;
	}

	/**
	 * Fills the space under the last row, so the rows stay at the top.
	 */
	public void finishRows() {
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = row;
		c.weighty = 1;
		JPanel filler = new JPanel();
		filler.setOpaque(false);
		add(filler, c);
	}
}
