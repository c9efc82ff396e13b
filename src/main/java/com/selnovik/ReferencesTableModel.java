/*
 * Builds the five-column "References" sub-report rows from the tenant's references, each a Contact
 * giving name, phone number, address, city and comments. It follows the contact layout of
 * ContactsTableModel, except that comments are copied without an appended newline.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;

import java.util.List;

public class ReferencesTableModel extends GenericTableModel {
	public static final int NAME_COLUMN = 0;
	public static final int PHONE_COLUMN = 1;
	public static final int ADDRESS_COLUMN = 2;
	public static final int CITY_COLUMN = 3;
	public static final int COMMENTS_COLUMN = 4;
	public static final int COLUMN_COUNT = 5;

	public ReferencesTableModel(List<Contact> contacts) {
		super((Object[][]) null);
		this.setDataVector(buildRows(contacts), getColumnNames());
	}

	public Object[][] buildRows(List<Contact> data) {
		if (data == null) {
			return null;
		}

		// One row per entry in list order; a null list returns null instead.
		Object[][] rows = new Object[data.size()][];
		for (int i = 0; i < data.size(); i++) {
			Contact contact = data.get(i);

			rows[i] = new Object[COLUMN_COUNT];
			rows[i][NAME_COLUMN] = contact.getName();
			rows[i][PHONE_COLUMN] = contact.getPhoneNumber();
			rows[i][ADDRESS_COLUMN] = contact.getAddress();
			rows[i][CITY_COLUMN] = contact.getCity();
			rows[i][COMMENTS_COLUMN] = contact.getComments();
		}
		return rows;
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Name", "Phone Number", "Address", "City", "Comments" };
	}

}
