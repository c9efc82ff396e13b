package com.selnovik;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * TextTableCellRenderer renders a Text item into a table cell.
 */
public abstract class TextTableCellRenderer extends DefaultTableCellRenderer {

	/**
	 * Base class requirement that sub classes must implement. This method
	 * returns the text to be displayed in the table cell.
	 * 
	 * @param objectToDisplay
	 *            the object to be displayed.
	 * @return the text to be displayed in the table cell.
	 */
	public abstract String getDisplayText(Object objectToDisplay);

	public TextTableCellRenderer() {
		// Marks the label opaque so the selection colors below fill the cell.
		this.setOpaque(true);
	}

	/**
	 * getTableCellRendererComponent
	 * 
	 * @param table
	 *            JTable
	 * @param value
	 *            Object
	 * @param isSelected
	 *            boolean
	 * @param hasFocus
	 *            boolean
	 * @param rowIndex
	 *            int
	 * @param colIndex
	 *            int
	 *@return Component
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int rowIndex, int colIndex) {
		// Set the text.
		setText(getDisplayText(value));

		// Set colors.
		setBackground(isSelected ? Color.blue : Color.white);
		// The base renderer is not called, so its focus border and the table's own colors are not
		// applied; each call sets the text and both colors.
		setForeground(isSelected ? Color.white : Color.black);

		return this;

	}
}
