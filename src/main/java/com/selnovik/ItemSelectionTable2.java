/*
 * Shows account entries inside ItemSelectionDialog2, loaded from TransactionRepository using the
 * dialog's account id and date range. Each row shows the date, description and signed amount, and
 * keeps the entry object in a hidden fourth column. getSelectedItems maps selected rows back to
 * those entries.
 */
package com.selnovik;

import java.util.ArrayList;
import java.util.Vector;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.SortableTablePanel;

class ItemSelectionTable2 extends SortableTablePanel {
	public static final int COL_DATE = 0;
	public static final int COL_DESCRIPTION = 1;
	public static final int COL_AMOUNT = 2;
	public static final int COL_ACCOUNT_ENTRY = 3;

	private Vector<AccountEntry> items;
	final ItemSelectionDialog2 dialog;

	public ItemSelectionTable2(ItemSelectionDialog2 dialog, UiContext w) {
		super("2205061242am", w);
		this.dialog = dialog;
		
	}

	@Override
	public Object[] getColumnNames() {
		return (ItemSelectionDialog2.COLUMN_NAMES);
	}

	@Override
	public void loadData() {

	}

	@Override
	public Object[][] getRows() {

		// For role two, any set start or end date older than one year is moved to one year ago.
		// The change is written back into the dialog, so it carries over to later refreshes.
		if (UserSession.isRoleTwo()) {
			if (!DateUtils.isUnset(dialog.startDate) && DateUtils.isOlderThanOneYear(dialog.startDate))
				dialog.startDate = DateUtils.getOneYearAgo();
			if (!DateUtils.isUnset(dialog.endDate) && DateUtils.isOlderThanOneYear(dialog.endDate))
				dialog.endDate = DateUtils.getOneYearAgo();
		}
		
		if (dialog.accountId == -1) {
			items = ServiceLocator.getInjector().getInstance(TransactionRepository.class).getAllByDueDate(dialog.startDate, dialog.endDate);
		} else {
			items = ServiceLocator.getInjector().getInstance(TransactionRepository.class).getByTenantDueBetween(dialog.accountId, dialog.startDate, dialog.endDate);
		}

		ArrayList<Object[]> myItems = new ArrayList<Object[]>();
		for (AccountEntry entry : items) {
			if (shouldSkip(entry)) {
				continue;
			}
			String amount = entry.getAmount();
			// Code 0 entries show a leading minus only when the amount is not blank: 40.00 shows
			// as -40.00, while a blank amount stays blank.
			if (entry.getEntryType().getCode() == 0 && !TextUtils.isNullOrBlank(amount)) {
				amount = "-" + amount;
			}
			// The date column holds the formatted transaction date string, not a date value.
			Object[] row = { UserSession.formatDate(entry.getTransactionDate()), entry.getDescription(), amount, entry };
			myItems.add(row);
		}
		// toArray with a presized array returns that same array filled with the rows.
		return (Object[][]) myItems.toArray(new Object[myItems.size()][]);
	}

	/**
	 * An entry is skipped only when all three are empty: unset date, blank amount and blank
	 * description; any one of them being set keeps it.
	 */
	private boolean shouldSkip(AccountEntry entry) {
		if (!DateUtils.isUnset(entry.getDate())) {
			return (false);
		}
		if (!TextUtils.isNullOrBlank(entry.getAmount())) {
			return (false);
		}
		if (!TextUtils.isNullOrBlank(entry.getDescription())) {
			return (false);
		}
		return (true);
	}

	public Vector<AccountEntry> getSelectedItems() {
		int[] indexArray = getSelectedIndices();

		Vector<AccountEntry> result = new Vector<AccountEntry>();
		for (int i = 0; i < indexArray.length; i++) {
			// Reads the hidden column 3 of the model for each selected index.
			AccountEntry entry = (AccountEntry) getTable().getModel().getValueAt(indexArray[i], COL_ACCOUNT_ENTRY);
			result.add(entry);
		}
		return (result);
	}

	@Override
	public void onInit() {
		registerRenderer(Object.class, new RightAlignColumnRenderer(COL_AMOUNT));
	}

	public void restoreHiddenColumns() {

	}

	@Override
	public void onColumnsReady() {
		setColumnPreferredWidth(COL_DATE, 75);
		setColumnPreferredWidth(COL_DESCRIPTION, 200);
		setColumnPreferredWidth(COL_AMOUNT, 75);
		hideColumn(COL_ACCOUNT_ENTRY);
	}
}
