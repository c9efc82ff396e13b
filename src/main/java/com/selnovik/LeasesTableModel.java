/*
 * Flattens each lease into one seven-column row for the "Leases" sub-report. Four dates go through
 * UserSession.formatDate, and rent, security deposit and late fee go through
 * MoneyUtils.formatAmount, so the model holds formatted values rather than the raw dates and
 * amounts. The column constants fix each cell's position and must match the seven header names.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;

import java.util.List;

public class LeasesTableModel extends GenericTableModel {
	public static final int MOVE_IN_COLUMN = 0;
	public static final int MOVE_OUT_COLUMN = 1;
	public static final int LEASE_BEGIN_COLUMN = 2;
	public static final int LEASE_END_COLUMN = 3;
	public static final int RENT_COLUMN = 4;
	public static final int DEPOSIT_COLUMN = 5;
	public static final int LATE_FEE_COLUMN = 6;
	public static final int COLUMN_COUNT = 7;

	public LeasesTableModel(List<Lease> leases) {
		super((Object[][]) null);
		this.setDataVector(buildRows(leases), getColumnNames());
	}

	public Object[][] buildRows(List<Lease> data) {
		if (data == null) {
			return null;
		}

		// One row per lease in list order; a null list returns null and an empty list gives an
		// empty array.
		Object[][] rows = new Object[data.size()][];
		for (int i = 0; i < data.size(); i++) {
			Lease lease = data.get(i);

			rows[i] = new Object[COLUMN_COUNT];
			rows[i][MOVE_IN_COLUMN] = UserSession.formatDate(lease.getMoveInDate());
			rows[i][MOVE_OUT_COLUMN] = UserSession.formatDate(lease.getMoveOutDate());
			rows[i][LEASE_BEGIN_COLUMN] = UserSession.formatDate(lease.getLeaseBeginDate());
			rows[i][LEASE_END_COLUMN] = UserSession.formatDate(lease.getLeaseEndDate());
			rows[i][RENT_COLUMN] = MoneyUtils.formatAmount(lease.getRent());
			rows[i][DEPOSIT_COLUMN] = MoneyUtils.formatAmount(lease.getSecurityDeposit());
			rows[i][LATE_FEE_COLUMN] = MoneyUtils.formatAmount(lease.getLateFee());

		}
		return rows;
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Move In Date", "Move Out Date", "Lease Begin Date", "Lease End Date", "Rent",
				"Security Deposit", "Late Fee" };
	}

}
