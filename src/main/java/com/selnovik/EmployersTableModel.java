/*
 * Builds the six-column rows of the "Employers" sub-report from a tenant's employers, one row per
 * employer, with each cell at its index constant, which must match the order of getColumnNames.
 * Start and end dates are turned into text through UserSession.formatDate, while the other four
 * cells hold the employer's values as returned.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;

import java.util.List;

public class EmployersTableModel extends GenericTableModel {
	public static final int COMPANY_COLUMN = 0;
	public static final int POSITION_COLUMN = 1;
	public static final int CONTACT_COLUMN = 2;
	public static final int PHONE_COLUMN = 3;
	public static final int START_DATE_COLUMN = 4;
	public static final int END_DATE_COLUMN = 5;
	public static final int COLUMN_COUNT = 6;

	public EmployersTableModel(List<Employer> employers) {
		super((Object[][]) null);
		this.setDataVector(buildRows(employers), getColumnNames());

	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Company", "Position", "Contact", "Phone Number", "Start Date", "End Date" };
	}

	public Object[][] buildRows(List<Employer> data) {
		if (data == null) {
			// A null list yields null rows rather than an empty array; an empty list yields zero
			// rows.
			return null;
		}

		Object[][] rows = new Object[data.size()][];
		for (int i = 0; i < data.size(); i++) {
			Employer employer = data.get(i);

			rows[i] = new Object[COLUMN_COUNT];

			rows[i][COMPANY_COLUMN] = employer.getCompany();
			rows[i][POSITION_COLUMN] = employer.getPosition();
			rows[i][CONTACT_COLUMN] = employer.getContact();
			rows[i][PHONE_COLUMN] = employer.getPhoneNumber();
			rows[i][START_DATE_COLUMN] = UserSession.formatDate(employer.getStartDate());
			rows[i][END_DATE_COLUMN] = UserSession.formatDate(employer.getEndDate());

		}
		return rows;
	}

}
