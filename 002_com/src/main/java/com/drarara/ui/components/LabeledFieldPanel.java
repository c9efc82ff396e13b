package com.drarara.ui.components;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Rows of a label and its field. closeRows ends the rows and finish lays the panel out.
 */
@SuppressWarnings("serial")
public class LabeledFieldPanel extends JPanel {

	private int row;

	public LabeledFieldPanel() {
		super(new GridBagLayout());
	}

	public void addField(String label, JComponent field) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = row++;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets(2, 2, 2, 8);
		add(new JLabel(label), c);
		c.gridx = 1;
		c.weightx = 1;
		add(field, c);
	}

	/**
	 * A last empty row takes up the remaining height, so the rows stay at the top.
	 */
	public void closeRows() {
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = row++;
		c.weighty = 1;
		add(new JLabel(), c);
	}

	public void finish() {
		revalidate();
	}
}
