package com.drarara.core.tablemodels.reports;

/**
 * The vendor list: name, contact, address, city, state and both phones.
 */
@SuppressWarnings("serial")
public class VendorTableModel extends GenericTableModel {

	public VendorTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Name", "Contact", "Address", "City", "State", "Phone", "Work Phone" };
	}
}
