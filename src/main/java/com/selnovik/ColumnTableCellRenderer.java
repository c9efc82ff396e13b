package com.selnovik;

import com.drarara.core.tablemodels.reports.Total;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import org.joda.time.LocalDate;

/**
 * ColumnTableCellRenderer formats the table cell's text depending on the
 * column, where the optional columns shift the column numbers.
 */
@SuppressWarnings("serial")
public class ColumnTableCellRenderer extends DefaultTableCellRenderer {

	/**
	 * Defaults match the layout with every optional column present; each constructor reassigns
	 * them.
	 */
	private int dateColumn = 0;
	private int statusColumn = 1;
	private int flagColumn = 2;
	private int checkColumn = 3;
	private int nameColumn = 4;
	private int countColumn = 5;
	private int amountColumn = 6;
	private int idColumn = 7;

	public ColumnTableCellRenderer() {
		this(true);
	}

	public ColumnTableCellRenderer(boolean hasFlagColumn) {
		this(hasFlagColumn, true);
	}

	/**
	 * Numbers the columns in order, skipping absent optional ones. For example, (false, true)
	 * gives date 0, status 1, check 2, name 3, count 4, amount 5 and id 6.
	 */
	public ColumnTableCellRenderer(boolean hasFlagColumn, boolean hasCheckColumn) {
		// Set the column numbers.
		int i = 0;
		dateColumn = i++;
		statusColumn = i++;
		if (hasFlagColumn) {
			flagColumn = i++;
		}
		if (hasCheckColumn) {
			checkColumn = i++;
		}

		nameColumn = i++;
		countColumn = i++;
		amountColumn = i++;
		idColumn = i++;
	}

	/**
	 * The selected rows are displayed in white on the selection color and the
	 * total is displayed in a gray background to distinguish it from the rest.
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// Set colors depending on whether item is selected.
		DefaultTableCellRenderer cellRenderer = (DefaultTableCellRenderer) super
				.getTableCellRendererComponent(table, value, isSelected,
						hasFocus, row, column);

		// Colors, then alignment, then text, all after the base call so they replace its settings.
		setCellColors(table, cellRenderer, row, value);

		// Right or left align.
		setCellAlignment(cellRenderer, column, value);

		setCellText(table, cellRenderer, column, row, value);

		return cellRenderer;
	}

	/**
	 * Sets the text display value for the table.
	 */
	private void setCellText(JTable table,
			DefaultTableCellRenderer cellRenderer, int column, int row,
			Object value) {
		// Set the text value.
		if (value instanceof Total) {
			// A Total shows its label in every column, ahead of the per-column casts below.
			cellRenderer.setText(((Total) value).getLabel());
		} else if (column == dateColumn) {
			cellRenderer.setText(UserSession.formatDate((LocalDate) value));
		} else if (column == amountColumn) {
			cellRenderer.setText(MoneyUtils.formatAmount(((Long) value)
					.longValue()));
		} else if (column == statusColumn) {
			// Negative status values are shown blank.
			int statusIcon = ((Integer) value).intValue();
			// Any negative status, not just -1, gives an empty cell.
			if (statusIcon <= -1) {
				cellRenderer.setText("");
			} else {
				cellRenderer.setText(value.toString());
			}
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

		// Totals and status are right-aligned as well as amounts.
		if (value instanceof Total || column == amountColumn
				|| column == statusColumn) {
			cellRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
		} else {
			cellRenderer.setHorizontalAlignment(SwingConstants.LEFT);
		}
	}

	/**
	 * Sets the foreground and background colors of the table cells.
	 */
	private void setCellColors(JTable table,
			DefaultTableCellRenderer cellRenderer, int row, Object value) {
		// No column is exempt here, so a total row is gray in every column.
		if (value instanceof Total) {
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
