/*
 * Renders user table cells by replacing Integer type and status codes with their labels from
 * User.ROLES and User.STATUSES, then passing the result to the default renderer, which draws every
 * value as text.
 */
package com.selnovik;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import com.drarara.core.data.User;

/**
 * Shows a user row: the type and status numbers as their names, everything else as text.
 */
@SuppressWarnings("serial")
public class UserCellRenderer extends DefaultTableCellRenderer {

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		Object shown = value;
		// The view column is mapped to the model column, so the label lookup still works after
		// columns are dragged into another order.
		int modelColumn = table.convertColumnIndexToModel(column);
		if (value instanceof Integer && modelColumn == UserListTable.TYPE_COLUMN) {
			// The Integer is used directly as an array index, so the code must lie within the
			// bounds of User.ROLES.
			shown = User.ROLES[(Integer) value];
		} else if (value instanceof Integer && modelColumn == UserListTable.STATUS_COLUMN) {
			shown = User.STATUSES[(Integer) value];
		}
		return super.getTableCellRendererComponent(table, shown, isSelected, hasFocus, row, column);
	}
}
