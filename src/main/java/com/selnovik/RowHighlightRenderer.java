/*
 * Colours each cell of the email address table by the row's column 1 value. Rows with a blank
 * address get the empty-value background, selected rows get white text on the selection
 * background, and all others are black on white.
 */
package com.selnovik;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class RowHighlightRenderer extends DefaultTableCellRenderer {
	final EmailAddressDialog owner;

	RowHighlightRenderer(EmailAddressDialog owner) {
		this.owner = owner;
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.table.DefaultTableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// Colours are reset on every call because the same renderer component is reused for each
		// cell.
		Component lbl = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		( (DefaultTableCellRenderer) lbl).setBackground(Color.white);
		( (DefaultTableCellRenderer) lbl).setForeground(Color.black);

		// A blank address takes priority over selection, so a selected row without an address
		// still shows the empty-value background.
		if (TextUtils.isNullOrBlank(
			(String) (table.getModel().getValueAt(row, 1)))) {
			( (DefaultTableCellRenderer) lbl).setBackground(UiColors.EMPTY_VALUE_BACKGROUND);
			return lbl;
		}else if (table.isRowSelected(row)) {
			( (DefaultTableCellRenderer) lbl).setForeground(Color.white);
			( (DefaultTableCellRenderer) lbl).setBackground(UiColors.SELECTION_BACKGROUND);
			return lbl;
		}

		return lbl;
	}
}
