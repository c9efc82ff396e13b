package com.drarara.core.tablemodels.reports.contacts;

import com.drarara.core.tablemodels.reports.GenericTableModel;

/**
 * The contact list: address, city, state, zip, phone, e-mail and notes.
 */
@SuppressWarnings("serial")
public class ContactTableModel extends GenericTableModel {

	public ContactTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Address", "City", "State", "Zip", "Phone", "Email", "Notes" };
	}
}
