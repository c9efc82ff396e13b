/*
 * Builds profit-and-loss rows, one per category run, from account entries for a date range,
 * optionally narrowed to one property or one landlord. Each public method takes a connection from
 * ConnectionManager, passes it to an AccountEntryDao query, and closes it in finally whether
 * grouping succeeds or throws. buildProfitAndLossRows sums each run of same-category entries into
 * one ProfitAndLossData, and ProfitAndLossComparator then fixes the order of the returned list.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.data.accountdata.Category;
import com.drarara.core.data.reportdata.ProfitAndLossData;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.joda.time.LocalDate;

public class ProfitAndLossReports {

	public static List<ProfitAndLossData> getProfitAndLoss(final LocalDate startDate, final LocalDate endDate)
			throws DataException {
		Connection connection = ConnectionManager.getConnection();

		try {
			return buildProfitAndLossRows(
					AccountEntryDao.findAllSortedByCategory(connection, startDate, endDate));
		} finally {
			ConnectionManager.closeConnection(connection);
		}
	}

	public static List<ProfitAndLossData> getProfitAndLossForProperty(final int propertyID, final LocalDate startDate,
			final LocalDate endDate) throws DataException {
		Connection connection = ConnectionManager.getConnection();

		try {
			return buildProfitAndLossRows(
					AccountEntryDao.findByBuildingBetween(connection, propertyID, startDate, endDate));
		} finally {
			ConnectionManager.closeConnection(connection);
		}
	}

	public static List<ProfitAndLossData> getProfitAndLossForLandlord(final int landlordID, final LocalDate startDate,
			final LocalDate endDate) throws DataException {
		Connection connection = ConnectionManager.getConnection();

		try {
			return buildProfitAndLossRows(
					AccountEntryDao.findLandlordSorted(connection, landlordID, startDate, endDate));
		} finally {
			ConnectionManager.closeConnection(connection);
		}
	}

	private static List<ProfitAndLossData> buildProfitAndLossRows(final Vector<AccountEntry> accountEntries) {
		List<ProfitAndLossData> list = new ArrayList<ProfitAndLossData>();
		ProfitAndLossData currentRecord = new ProfitAndLossData();
		// The sentinel ID makes the first entry start a new row, unless that entry's category ID
		// is itself Integer.MIN_VALUE.
		currentRecord.setID(Integer.MIN_VALUE);

		for (AccountEntry accountEntry : accountEntries) {
			// A new row starts only when the category ID differs from the previous entry's, so
			// category IDs 3, 3, 5, 3 in that order give three rows: 3, 5 and 3.
			if (currentRecord.getID() != accountEntry.getCategory().getID()) {
				currentRecord = new ProfitAndLossData();
				currentRecord.setID(accountEntry.getCategory().getID());
				currentRecord.setCategoryName(categoryLabel(accountEntry.getCategory()));
				currentRecord.setCategoryType(accountEntry.getCategory().getType());
				
				// The row is added to the list as soon as it is created, so amounts added to
				// currentRecord afterwards still show in the returned list.
				list.add(currentRecord);
			}

			// This runs for every entry, including the one that just opened a row, so no entry's
			// amount is skipped.
			currentRecord.addAmount(MoneyUtils.toLong(accountEntry.getAmount()));
		}

		// The returned order comes from the comparator, not from the order in which the DAO
		// returned the entries.
		Collections.sort(list, new ProfitAndLossComparator());
		return list;
	}

	private static String categoryLabel(final Category category) {
		// ID -1 is checked first, so that category is labelled Uncategorized whatever its name
		// holds.
		if (category.getID() == -1) {
			return "Uncategorized";
		} else if (TextUtils.isNullOrBlank(category.getName())) {
			return "Unnamed Category";
		}
		return category.getName();
	}

}
