package com.selnovik;

import com.drarara.core.data.Tenant;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * TenantCellRenderer2 formats the table cell's text or other icon.
 *
 */
@SuppressWarnings("serial")
public class TenantCellRenderer2 extends DefaultTableCellRenderer {

	/**
	 * Renderer for a tenant column. The selected rows are displayed in white
	 * on the selection color.
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// Default rendering of background. Selected or otherwise.
		DefaultTableCellRenderer cellRenderer = (DefaultTableCellRenderer) super
				.getTableCellRendererComponent(table, value, isSelected,
						hasFocus, row, column);
		cellRenderer.setHorizontalAlignment(SwingConstants.LEFT);
		// Uses the isSelected argument; unselected cells are black on white regardless of the
		// table's colors.
		if (isSelected) {
			cellRenderer.setForeground(Color.white);
			cellRenderer.setBackground(UiColors.SELECTION_BACKGROUND);
		} else {
			cellRenderer.setForeground(Color.black);
			cellRenderer.setBackground(Color.white);
		}

		// Any value other than a Tenant or null throws ClassCastException; null shows an empty
		// cell.
		Tenant t = (Tenant) value;
		String displayName = t == null ? "" : t.getDisplayName();
		cellRenderer.setText(displayName);
		return cellRenderer;
	}
}
