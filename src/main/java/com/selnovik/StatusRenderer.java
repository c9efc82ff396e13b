/*
 * Draws one colour swatch per entry row. Which StatusIconFactory rule picks the colour depends on
 * whether the entry is NSF, or is zero, positive or negative days late.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountDataItem;
import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.tablemodels.reports.Total;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Colour code column of the accounting entries list: a swatch in the colour code that matches the
 * entry's days late (or NSF).
 */
public class StatusRenderer extends TextRenderer {

	/**
	 * Starts out empty, so until setEntries is called every swatch is white.
	 */
	private AccountDataItem[] codes = new AccountDataItem[0];

	public void setEntries(AccountDataItem[] codes) {
		this.codes = codes;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		// Total rows keep plain text rendering and get no swatch.
		if (value instanceof Total) {
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
		SwatchCellRenderer swatch = new SwatchCellRenderer();
		AccountEntry entry = getEntry(table, row);
		int days = entry.getDateDiscrepancy();
		// The NSF check runs before the day count, so an NSF entry shows the NSF colour whatever
		// its days.
		if (AccountEntry.NSF_CODE.equals(value)) {
			swatch.setColor(StatusIconFactory.forNsf(codes));
		} else if (days == 0) {
			swatch.setColor(StatusIconFactory.forZeroDays(codes));
		} else if (days > 0) {
			swatch.setColor(StatusIconFactory.forPositiveDays(codes, days));
		} else {
			// For example, -10 days with codes -5 and -20 takes -20's colour: it is the nearest
			// code at or beyond -10.
			swatch.setColor(StatusIconFactory.forNegativeDays(codes, days));
		}
		return swatch;
	}
}
