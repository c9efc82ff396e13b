/*
 * Colors the text of a whole table row by the status of the Tenant held in one model column, fixed
 * at construction. Selected rows take the selection colors instead and return before the model is
 * read.
 */
package com.selnovik;

import com.drarara.core.data.Tenant;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

@SuppressWarnings("serial")
public class TenantColorRenderer extends DefaultTableCellRenderer {
	private int tenantColumn = -1;

	public TenantColorRenderer(int column) {
		tenantColumn = column;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// Color setting dependent on the tenant status.
		DefaultTableCellRenderer cellRenderer = (DefaultTableCellRenderer) super
				.getTableCellRendererComponent(table, value, isSelected,
						hasFocus, row, column);

		// Selected.
		if (table.isRowSelected(row)) {
			cellRenderer.setForeground(Color.white);
			cellRenderer.setBackground(UiColors.SELECTION_BACKGROUND);
			return cellRenderer;
		}

		// Get the tenant of this row.
		Tenant tenant = (Tenant) table.getModel().getValueAt(row,
				tenantColumn);

		// Default background, text color from the tenant status.
		cellRenderer.setBackground(Color.white);
		// The status is used as an index into TenantStatus.COLORS, so it must be in range for that
		// array, and the tenant column must hold a non-null Tenant.
		cellRenderer.setForeground(TenantStatus.COLORS[tenant.getTenantStatus()]);
		return cellRenderer;
	}
}
