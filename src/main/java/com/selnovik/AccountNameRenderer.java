package com.selnovik;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Amount columns of the accounting entries list: right-aligned, red for expenses (category type
 * 0) and green otherwise.
 */
public class AccountNameRenderer extends TextRenderer {

	@Override
	protected void applyDefaultColor(JTable table, DefaultTableCellRenderer renderer, int rowIndex) {
		renderer.setForeground(getEntry(table, rowIndex).getCategory().getType() == 0 ? Color.RED
				: UiColors.positiveForeground);
	}

	@Override
	protected void alignCell(JTable table, DefaultTableCellRenderer renderer, Object value, int columnIndex) {
		renderer.setHorizontalAlignment(SwingConstants.RIGHT);
	}
}
