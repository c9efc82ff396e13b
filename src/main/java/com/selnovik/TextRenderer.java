/*
 * Draws cells of the account entries table through hooks of BaseCellRenderer. A Total value gets
 * black text on light grey, right alignment and its toString text. Other values get the base
 * styling, left alignment, and their toString text or empty text for null.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.tablemodels.reports.Total;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cells of the accounting entries list. The totals row is grey and right-aligned; the entry of a
 * row is read from the list's entry column.
 */
public class TextRenderer extends BaseCellRenderer {

	public TextRenderer() {
		// The entry column index goes to the base class, and getEntry reads it back through
		// getColumnIndex.
		super(AccountEntryTable.COL_ENTRY);
	}

	@Override
	protected void styleCell(JTable table, DefaultTableCellRenderer renderer, Object value, int rowIndex,
			int columnIndex) {
		if (value instanceof Total) {
			renderer.setForeground(Color.BLACK);
			renderer.setBackground(Color.LIGHT_GRAY);
			// Returning here skips the base styling, so it cannot overwrite the totals colours.
			return;
		}
		super.styleCell(table, renderer, value, rowIndex, columnIndex);
	}

	@Override
	protected void alignCell(JTable table, DefaultTableCellRenderer renderer, Object value, int columnIndex) {
		renderer.setHorizontalAlignment(value instanceof Total ? SwingConstants.RIGHT : SwingConstants.LEFT);
	}

	@Override
	protected void renderValue(JTable table, DefaultTableCellRenderer renderer, Object value, int rowIndex,
			int columnIndex) {
		renderer.setText(value == null ? "" : value.toString());
	}

	protected AccountEntry getEntry(JTable table, int row) {
		return (AccountEntry) table.getModel().getValueAt(row, getColumnIndex());
	}
}
