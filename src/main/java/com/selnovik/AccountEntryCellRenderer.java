/*
 * Renders cells of an accounting-entry table. For non-total rows, column 0 becomes a colour swatch
 * picked from the day difference between two dates in the row. Every other cell gets colours,
 * alignment and text by column and row status: getTableCellRendererComponent applies styleCell,
 * alignCell and setCellText, in that order, to the component DefaultTableCellRenderer returns. Row
 * values are read back from the model of the table given to setTable, so setTable must be called
 * before any cell renders. setEntries supplies the array handed to StatusIconFactory.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountDataItem;
import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.tablemodels.reports.Total;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import org.joda.time.LocalDate;

public class AccountEntryCellRenderer extends DefaultTableCellRenderer {
	
	/**
	 * Model column indexes used both to pick per-column styling and to read row values back out of
	 * the model.
	 */
	public static final int DATE_COLUMN = 0;
	public static final int DESCRIPTION_COLUMN = 1;
	public static final int CATEGORY_COLUMN = 2;
	public static final int AMOUNT_COLUMN = 3;
	public static final int ACCOUNT_COLUMN = 4;
	public static final int PAYMENT_TYPE_COLUMN = 5;
	public static final int TENANT_COLUMN = 6;
	public static final int BUILDING_COLUMN = 7;
	public static final int UNIT_COLUMN = 8;

	/**
	 * Passed unchanged to every StatusIconFactory call in createStatusCell; null until setEntries
	 * is called.
	 */
	private AccountDataItem[] entries;
	/**
	 * Every row helper below dereferences this, so it must be set before the first cell is
	 * rendered.
	 */
	private JTable table;

	public void setTable(JTable table) {
		this.table = table;
	}

	public void setEntries(AccountDataItem[] entries) {
		this.entries = entries;
	}

	/**
	 * The scheduled date used by the status checks is read from model column 2 (CATEGORY_COLUMN)
	 * and cast to LocalDate.
	 */
	private LocalDate getDate(int row) {
		return (LocalDate)table.getModel().getValueAt(row, CATEGORY_COLUMN);
	}

	/**
	 * The starting date is read from model column 1 (DESCRIPTION_COLUMN).
	 */
	private LocalDate getStartDate(int row) {
		return (LocalDate)table.getModel().getValueAt(row, DESCRIPTION_COLUMN);
	}

	private String getTenantName(int row) {
		return (String)table.getModel().getValueAt(row, TENANT_COLUMN);
	}

	private String getPaymentType(int row) {
		return (String)table.getModel().getValueAt(row, PAYMENT_TYPE_COLUMN);
	}
	
	private boolean isPastDue(int row) {
		return AccountEntry.isPastDue(getDate(row));
	}

	private boolean isPending( int row ) {
		return AccountEntry.isPending( getDate(row), getTenantName(row), getPaymentType(row));
	}

	private boolean isUpcoming(int row) {
		return AccountEntry.isUpcoming(getDate(row), getStartDate(row));
	}

	private String getStatusText( int row ) {
		return AccountEntry.getStatusText( getTenantName(row), getPaymentType(row) );
	}

	// reads from the table set through setTable, not from the table argument
	private AccountEntry getEntry(JTable table, int row) {
		// Column 8 is cast to AccountEntry; styleCell uses its category type to choose the
		// foreground colour.
		return (AccountEntry)this.table.getModel().getValueAt(row, 8);
	}

	private void styleCell(JTable table, DefaultTableCellRenderer renderer, Object value, int row,
			int column) {
		// Total cells get black on light gray and skip the status background entirely.
		if (isTotalRow(value)) {
			renderer.setForeground(Color.BLACK);
			renderer.setBackground(Color.LIGHT_GRAY);
			return;
		} else {
			// Selection colours win over status colours; returning here keeps the status
			// background below from overwriting them.
			if (table.isRowSelected(row)) {
				renderer.setForeground(Color.WHITE);
				renderer.setBackground(UiColors.selectionBackground);
				return;
			} else {
				if (column == DESCRIPTION_COLUMN 
					|| column == CATEGORY_COLUMN
					|| column == AMOUNT_COLUMN
					|| column == ACCOUNT_COLUMN) {
					renderer.setForeground(Color.BLACK);
				} else if (column == PAYMENT_TYPE_COLUMN
						|| column == TENANT_COLUMN
						|| column == BUILDING_COLUMN) {
					// Category type 0 gives red; any other type, e.g. 1, gives
					// UiColors.positiveForeground. Columns not listed in either branch keep the
					// foreground set by the superclass.
					final AccountEntry entry = getEntry(table, row);
					renderer.setForeground(entry.getCategory().getType() == 0 ? Color.RED
							: UiColors.positiveForeground);
					}
			}
		}
		// Order sets precedence: a row that is both past due and pending shows the past-due
		// colour; a row with no status gets white.
		if (isPastDue(row)) {
			renderer.setBackground(UiColors.pastDueBackground);
		} else if (isUpcoming(row) ) {
			renderer.setBackground(UiColors.upcomingBackground);
		} else if (isPending(row) ) {
			renderer.setBackground(UiColors.pendingBackground);
		} else {
			renderer.setBackground(Color.WHITE);
		}
	}

	private void alignCell(JTable table, DefaultTableCellRenderer renderer, Object value,
			int column) {
		// Total labels are right-aligned in every column; other cells are left-aligned in columns
		// 1 to 4 and right-aligned elsewhere.
		if (isTotalRow(value)) {
			renderer.setHorizontalAlignment(SwingConstants.RIGHT);
		} else {
			if (column == DESCRIPTION_COLUMN 
				|| column == CATEGORY_COLUMN
				|| column == AMOUNT_COLUMN
					|| column == ACCOUNT_COLUMN) {
				renderer.setHorizontalAlignment(SwingConstants.LEFT);;
			} else  {
				renderer.setHorizontalAlignment(SwingConstants.RIGHT);;
			}
		}
	}

	private void setCellText(JTable table, DefaultTableCellRenderer renderer, Object value,
			int row, int column) {
		if (isTotalRow(value)) {
			renderer.setText(((Total)value).getLabel());
		} else {
			// Columns 1 and 2 hold LocalDate values, formatted through UserSession.formatDate;
			// other columns not listed keep the text the superclass derived from the value.
			if (column == CATEGORY_COLUMN || column == DESCRIPTION_COLUMN) {
				renderer.setText(UserSession.formatDate((LocalDate) value));
			} else if (column == TENANT_COLUMN) {
				renderer.setText(getTenantName(row));
			} else if (column == PAYMENT_TYPE_COLUMN) {
				renderer.setText(getPaymentType(row));
			} else if (column == BUILDING_COLUMN) {
				// The building column shows the status text rather than the building name.
				renderer.setText(getStatusText(row));
			}
		}
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		// The superclass call resets colours and text from the value; the helpers below then
		// override them.
		final DefaultTableCellRenderer renderer = (DefaultTableCellRenderer) super
				.getTableCellRendererComponent(table, value, isSelected,
						hasFocus, row, column);
		// Non-total date cells become a fresh swatch component, and the configured renderer is not
		// returned for them.
		if (column == DATE_COLUMN && !isTotalRow(value) ) {
			return createStatusCell(row);
		}
			
		styleCell(table, renderer, value, row, column);
		alignCell(table, renderer, value, column);
		setCellText(table, renderer, value, row, column);
		return renderer;
	}

	private boolean isTotalRow(Object value) {
		 return value instanceof com.drarara.core.tablemodels.reports.Total;
	}

	private Component createStatusCell(int row) {
		SwatchCellRenderer swatchRenderer = new SwatchCellRenderer();
		final LocalDate startingDate = getStartDate(row);
		final LocalDate scheduledDate = getDate(row);
		// The day difference uses (scheduled, starting) here, while the text check below passes
		// (starting, scheduled).
		final int days = AccountEntry.getDayDifference(true, scheduledDate, startingDate);
		
		// The NSF status wins, then a zero-day text, then the sign of days; if no branch matches,
		// the swatch keeps its default colour.
		if ( "NSF".equals( getStatusText(row ) )) {
			swatchRenderer.setColor(StatusIconFactory.forNsf(entries));
		} else if ("0".equals( AccountEntry.getDayDifferenceText(true, startingDate, scheduledDate))) {
			swatchRenderer.setColor(StatusIconFactory.forZeroDays(entries));
		} else if (days > 0) {
			swatchRenderer.setColor(StatusIconFactory.forPositiveDays(entries, days));
		} else if (days < 0) {
			swatchRenderer.setColor(StatusIconFactory.forNegativeDays(entries, days));
		}
		return swatchRenderer;
	}
}
