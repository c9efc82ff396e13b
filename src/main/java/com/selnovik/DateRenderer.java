package com.selnovik;

import com.drarara.core.tablemodels.reports.Total;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import org.joda.time.LocalDate;

/**
 * Date columns of the accounting entries list, in the user's date format.
 */
public class DateRenderer extends TextRenderer {

	@Override
	protected void renderValue(JTable table, DefaultTableCellRenderer renderer, Object value, int rowIndex,
			int columnIndex) {
		if (value instanceof Total) {
			super.renderValue(table, renderer, value, rowIndex, columnIndex);
			return;
		}
		renderer.setText(UserSession.formatDate((LocalDate) value));
	}
}
