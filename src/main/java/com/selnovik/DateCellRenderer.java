package com.selnovik;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import org.joda.time.LocalDate;

/**
 * DateCellRenderer formats the table cell's text or other icon.
 */
@SuppressWarnings("serial")
public class DateCellRenderer extends DefaultTableCellRenderer {
	/**
	 * Set by the one-argument constructor; the no-argument one passes true.
	 */
	private boolean rightAligned = true;

	public DateCellRenderer() {
		this(true);
	}

	public DateCellRenderer(boolean alignRight) {
		this.rightAligned = alignRight;
	}

	/**
	 * Renderer for a date column. The selected rows are displayed in white
	 * on the selection color.
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// Default rendering.
		DefaultTableCellRenderer cellRenderer = (DefaultTableCellRenderer) super
				.getTableCellRendererComponent(table, value, isSelected,
						hasFocus, row, column);
		cellRenderer.setHorizontalAlignment(rightAligned ? SwingConstants.RIGHT
				: SwingConstants.LEFT);

		// Set selected row colors.
		if (isSelected) {
			cellRenderer.setForeground(Color.white);
			// Uses the isSelected argument; the enabled check applies only to unselected cells.
			cellRenderer.setBackground(UiColors.SELECTION_BACKGROUND);
		}
		// Set normal item colors.
		else {
			cellRenderer.setForeground(Color.black);
			// Follows this renderer's enabled state, not the table's.
			cellRenderer.setBackground(isEnabled() ? Color.white
					: UiColors.DISABLED_BACKGROUND);
		}
		// The value must be a LocalDate; other types throw ClassCastException.
		LocalDate date = (LocalDate) value;
		cellRenderer.setText(UserSession.formatDate(date));

		return cellRenderer;
	}
}
