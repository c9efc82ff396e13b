package com.selnovik;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * HeaderCellRenderer formats the table cell's text or other icon.
 */
@SuppressWarnings("serial")
public class HeaderCellRenderer extends DefaultTableCellRenderer {

	/**
	 * Renders the cell left-aligned with the table header's border and font.
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		// Configure the text.
		setText(value.toString());
		setHorizontalAlignment(SwingConstants.LEFT);

		// Get the border and font for the header.
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		setFont(UIManager.getFont("TableHeader.font"));

		// Returns this label without calling the base renderer, so selection and focus change
		// nothing; a null value fails at toString above.
		return this;
	}
}
