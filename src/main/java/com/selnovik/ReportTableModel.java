/*
 * Table model built from row and column arrays that can drop the rows whose first cell is a Total.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.Total;

import javax.swing.table.DefaultTableModel;

class ReportTableModel extends DefaultTableModel {
	public ReportTableModel(Object[][] data, String[] columnNames) {
		super(data, columnNames);
	}

	public void removeTotalRows() {
		// Starts at getRowCount() - 2, so the last row is never removed even if it is a Total. It
		// walks backwards so that removing a row does not shift rows still to be visited.
		for (int n = getRowCount() - 2; n >= 0; n--) {
			Object letter = getValueAt(n, 0);
			if (letter instanceof Total) {
				this.removeRow(n);
			}
		}
	}
}
