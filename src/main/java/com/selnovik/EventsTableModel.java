/*
 * Converts ContactInfo records, the tenant's events, into the three-column rows of the "Events"
 * sub-report, formatting the date with UserSession.formatDate and copying description and comments
 * as they are.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;

import java.util.List;

public class EventsTableModel extends GenericTableModel {

	public static final int DATE_COLUMN = 0;
	public static final int DESCRIPTION_COLUMN = 1;
	public static final int COMMENTS_COLUMN = 2;
	public static final int COLUMN_COUNT = 3;

	public EventsTableModel(List<ContactInfo> events) {
		super((Object[][]) null);
		// The super call gets no data; rows are built first and installed together with the header
		// names in one call.
		this.setDataVector(buildRows(events), getColumnNames());
	}

	public Object[][] buildRows(List<ContactInfo> data) {
		if (data == null) {
			return null;
		}

		Object[][] rows = new Object[data.size()][];
		for (int i = 0; i < data.size(); i++) {
			ContactInfo contact = data.get(i);

			rows[i] = new Object[COLUMN_COUNT];
			rows[i][DATE_COLUMN] = UserSession.formatDate(contact.getDate());
			rows[i][DESCRIPTION_COLUMN] = contact.getDescription();
			rows[i][COMMENTS_COLUMN] = contact.getComments();

		}
		return rows;
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Date", "Description", "Comments" };
	}

}
