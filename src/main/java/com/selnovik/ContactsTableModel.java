/*
 * Turns the tenant's contacts into the five-column rows of the "Contacts" sub-report that
 * TenantReportDataFactory builds. The constructor starts the model empty, then installs the rows
 * from buildRows with the names from getColumnNames, so the index constants, the row fill and the
 * header order have to stay in step.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;

import java.util.List;

public class ContactsTableModel extends GenericTableModel {

	public static final int NAME_COLUMN = 0;
	public static final int PHONE_COLUMN = 1;
	public static final int ADDRESS_COLUMN = 2;
	public static final int CITY_COLUMN = 3;
	public static final int COMMENTS_COLUMN = 4;
	public static final int COLUMN_COUNT = 5;

	public ContactsTableModel(List<Contact> contacts) {
		super((Object[][]) null);
		this.setDataVector(buildRows(contacts), getColumnNames());
	}

	public Object[][] buildRows(List<Contact> data) {
		if (data == null) {
			return null;
		}

		Object[][] rows = new Object[data.size()][];
		for (int i = 0; i < data.size(); i++) {
			Contact contact = data.get(i);

			rows[i] = new Object[COLUMN_COUNT];
			rows[i][NAME_COLUMN] = contact.getName();
			rows[i][PHONE_COLUMN] = contact.getPhoneNumber();
			rows[i][ADDRESS_COLUMN] = contact.getAddress();
			rows[i][CITY_COLUMN] = contact.getCity();
			// A newline is appended to every comment; a null comment becomes the text "null\n"
			// through string concatenation.
			rows[i][COMMENTS_COLUMN] = contact.getComments() + "\n";
		}
		return rows;
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Name", "Phone Number", "Address", "City", "Comments" };
	}

}
