/*
 * Colours the cell by the row's entry rather than by the cell value: category type 0 gives red,
 * and any other type gives the positive foreground colour.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Category;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Category column of the accounting entries list: the name, red for expenses (type 0).
 */
public class AmountRenderer extends TextRenderer {

	@Override
	protected void applyDefaultColor(JTable table, DefaultTableCellRenderer renderer, int rowIndex) {
		renderer.setForeground(getEntry(table, rowIndex).getCategory().getType() == 0 ? Color.RED
				: UiColors.positiveForeground);
	}

	@Override
	protected void renderValue(JTable table, DefaultTableCellRenderer renderer, Object value, int rowIndex,
			int columnIndex) {
		// A Category value is shown by its name; any other value falls back to the base text
		// rendering.
		if (value instanceof Category) {
			renderer.setText(((Category) value).getName());
			return;
		}
		super.renderValue(table, renderer, value, rowIndex, columnIndex);
	}
}
