package com.selnovik;

import com.drarara.core.data.ToDo;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class TodoCellRenderer extends DefaultTableCellRenderer {
	final ToDoTable owner;
	TodoCellRenderer(ToDoTable todoTable) {
		super();
		owner = todoTable;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// The default renderer sets colours, selection and focus first, so only the text is
		// replaced below.
		DefaultTableCellRenderer component = (DefaultTableCellRenderer) super
				.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (column == 2) {
			component.setText(ProgressStatus.labelAt((Integer) value));
		} else if (column == 3) {
			component.setText(ToDo.labelFor((Integer) value));
		}
		return component;
	}
}
