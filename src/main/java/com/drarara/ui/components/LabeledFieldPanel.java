package com.drarara.ui.components;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Rows of a label and its field. A field taller than two rows (a gauge) stands instead in a column
 * of its own to the right of the rows, under its label, and keeps its height. closeRows ends the
 * rows and finish lays the panel out.
 */
@SuppressWarnings("serial")
public class LabeledFieldPanel extends JPanel {

	private int row;
	private int tallColumns;

	public LabeledFieldPanel() {
		super(new GridBagLayout());
	}

	public void addField(String label, JComponent field) {
		GridBagConstraints c = new GridBagConstraints();
		JLabel title = new JLabel(label);
		if (field.getPreferredSize().height > 2 * title.getPreferredSize().height) {
			JPanel column = new JPanel(new BorderLayout());
			column.setOpaque(false);
			column.add(title, BorderLayout.NORTH);
			column.add(field);
			column.setPreferredSize(field.getPreferredSize());
			column.setMinimumSize(field.getPreferredSize());
			c.gridx = 2 + tallColumns++;
			c.gridy = 0;
			c.gridheight = GridBagConstraints.REMAINDER;
			c.anchor = GridBagConstraints.NORTHWEST;
			c.insets = new Insets(0, 8, 0, 8);
			add(column, c);
			return;
		}
		c.gridx = 0;
		c.gridy = row++;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets(2, 2, 2, 8);
		add(title, c);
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
