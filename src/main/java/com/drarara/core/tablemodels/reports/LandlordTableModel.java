package com.drarara.core.tablemodels.reports;

/**
 * The landlord list: name (company name for companies), phone, e-mail and address.
 */
@SuppressWarnings("serial")
public class LandlordTableModel extends GenericTableModel {

	public LandlordTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Name", "Phone", "Email", "Address" };
	}
}
