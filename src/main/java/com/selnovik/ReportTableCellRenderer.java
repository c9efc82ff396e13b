package com.selnovik;

import com.drarara.core.tablemodels.reports.Total;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import org.joda.time.LocalDate;

/**
 * ReportTableCellRenderer renders a report table with a delete marker column,
 * a date column and an amount column.
 */
@SuppressWarnings("serial")
public class ReportTableCellRenderer extends DefaultTableCellRenderer {
	/**
	 * Model column indexes. The select column holds an Integer flag, date a LocalDate and amount a
	 * Long, unless the row's value is a Total.
	 */
	public static final int COLUMN_SELECT = 0;
	public static final int COLUMN_DATE = 1;
	public static final int COLUMN_NAME = 2;
	public static final int COLUMN_AMOUNT = 3;
	public static final int COLUMN_NOTE = 4;

	/**
	 * One label is shared by every marked cell, so it carries no per-row colors.
	 */
	private static final JLabel DELETE_ICON = new JLabel(IconLoader.getIcon(
			"icons/deleteItemFromDatabase.gif"));

	/**
	 * Renderer for the report table. The selected rows are displayed in white
	 * on the selection color and the total is displayed in a gray background to
	 * distinguish it from the rest.
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// Set colors depending on whether item is selected.
		DefaultTableCellRenderer cellRenderer = (DefaultTableCellRenderer) super
				.getTableCellRendererComponent(table, value, isSelected,
						hasFocus, row, column);

		// Delete icon.
		if (column == COLUMN_SELECT && !(value instanceof Total)) {
			// If this row is set for deletion by user, show the delete icon as
			// cell value.
			if (1 == ((Integer) value).intValue()) {
				// Returned as is, skipping the color, alignment and text steps below. Any other
				// flag value falls through to a blank cell.
				return DELETE_ICON;
			}
		}

		// Runs after the base call so these colors override the ones it just set.
		setCellColors(table, cellRenderer, column, row, value);

		// Right or left align.
		setCellAlignment(cellRenderer, column, value);

		// Set the text value.
		setCellText(table, cellRenderer, column, row, value);

		return cellRenderer;
	}

	/**
	 * Sets the text display value for the table.
	 */
	private void setCellText(JTable table,
			DefaultTableCellRenderer cellRenderer, int column, int row,
			Object value) {
		// Checked before Total so the select column stays blank even on a total row.
		if (column == COLUMN_SELECT) {
			cellRenderer.setText("");
		} else if (value instanceof Total) {
			cellRenderer.setText(((Total) value).getLabel());
		} else if (column == COLUMN_DATE) {
			cellRenderer.setText(UserSession.formatDate((LocalDate) value));
		} else if (column == COLUMN_AMOUNT) {
			cellRenderer.setText(MoneyUtils.formatAmount(((Long) value)
					.longValue()));
		} else {
			cellRenderer.setText(value.toString());
		}
	}

	/**
	 * Right or left-align the cell text depending on the column. Note that the
	 * amount is always right-aligned.
	 */
	private void setCellAlignment(DefaultTableCellRenderer cellRenderer,
			int column, Object value) {

		if (value instanceof Total || column == COLUMN_AMOUNT) {
			cellRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
		} else {
			cellRenderer.setHorizontalAlignment(SwingConstants.LEFT);
		}
	}

	/**
	 * Sets the foreground and background colors of the table cells.
	 */
	private void setCellColors(JTable table,
			DefaultTableCellRenderer cellRenderer, int column, int row,
			Object value) {
		// Only the background is set here; the foreground stays as the base renderer left it.
		if (column == COLUMN_SELECT && !(value instanceof Total)) {
			cellRenderer.setBackground(table.isRowSelected(row) ? UiColors.SELECTION_BACKGROUND
					: Color.WHITE);
		} else if (value instanceof Total) {
			// Total in light gray background.
			cellRenderer.setBackground(Color.lightGray);
			cellRenderer.setForeground(Color.black);
		} else if (table.isRowSelected(row)) {
			// Non-total in selection colors.
			cellRenderer.setForeground(Color.white);
			cellRenderer.setBackground(UiColors.SELECTION_BACKGROUND);
		} else {
			// Non-total in normal colors.
			cellRenderer.setForeground(Color.black);
			cellRenderer.setBackground(Color.white);
		}
	}

}
