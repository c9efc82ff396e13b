package com.selnovik;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * DataStatusCellRenderer formats the table cell's text or other icon.
 */
@SuppressWarnings({ "serial", "rawtypes" })
public class DataStatusCellRenderer extends DefaultTableCellRenderer {
	// One instance is shared by every marked cell.
	private static final JLabel DELETED_ICON = new JLabel(IconLoader
			.getIcon("icons/deleteItemFromDatabase.gif"));

	/**
	 * Renderer for the data status column. A status of 1 shows the delete
	 * icon, any other status shows an empty cell.
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// A null value also fails this test and throws, as does any non-Integer.
		if (value instanceof Integer) {
			// If this row is set for deletion by user, show the delete icon as
			// cell value.
			if (1 == ((Integer) value).intValue()) {
				// The shared label is returned unchanged, without selection colors.
				return DELETED_ICON;
			}
		} else {
			throw new InvalidStateException(
					"2111120358pm - The data status table renderer has an incorrect data type.");
		}
		
		// Set colors depending on whether item is selected.
		DefaultTableCellRenderer cellRenderer = (DefaultTableCellRenderer) super
				.getTableCellRendererComponent(table, value, isSelected,
						hasFocus, row, column);
		// No text for the status.
		cellRenderer.setText("");
		// Follows this renderer's own enabled state rather than the table's, and ignores
		// selection.
		cellRenderer.setBackground(isEnabled() ? Color.WHITE
				: UiColors.DISABLED_BACKGROUND);

		return cellRenderer;
	}
}
