/*
 * Holds the revenue and expense sums for one grouping record, such as a building or tenant; the
 * chart code reads these back as pie slice values and labels.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.accountdata.AccountEntry;

class GroupTotals {
	private BaseRecord key;
	private double expenseTotal = 0;
	private double revenueTotal = 0;

	public GroupTotals(BaseRecord db) {
		this.key = db;
	}

	public BaseRecord getKey() {
		return this.key;
	}

	protected void addEntry(AccountEntry entry) {
		addEntryWithFlags(entry, false, false);
	}

	protected void addEntryWithFlags(AccountEntry entry, boolean initial, boolean epay) {
		// Only categories flagged isRevenue add to revenue; every other entry adds to expense,
		// unsigned.
		if (entry.getCategory().isRevenue()) {
			revenueTotal += entryAmount(entry, initial, epay);
		} else {
			expenseTotal += entryAmount(entry, initial, epay);
		}
	}

	private static double entryAmount(AccountEntry entry, boolean initial, boolean epay) {
		// epay picks the e-pay fields and initial the initial value within them, the same four-way
		// choice as ChartReports.selectEntryText.
		if (epay) {
			if (initial) {
				return MoneyUtils.parseAmount(entry.getInitialEpayAmount());
			}
			return MoneyUtils.parseAmount(entry.getEpayAmount());
		} else {
			if (initial) {
				return MoneyUtils.parseAmount(entry.getInitialAmount());
			}
			return MoneyUtils.parseAmount(entry.getAmount());
		}
	}

	protected double getExpenseTotal() {
		return this.expenseTotal;
	}

	protected double getRevenueTotal() {
		return this.revenueTotal;
	}
}
