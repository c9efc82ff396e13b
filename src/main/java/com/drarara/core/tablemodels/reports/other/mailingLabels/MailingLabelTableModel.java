package com.drarara.core.tablemodels.reports.other.mailingLabels;

import com.drarara.core.tablemodels.reports.GenericTableModel;

/**
 * One mailing label per row: phone, e-mail, street, city, zip and state.
 */
@SuppressWarnings("serial")
public class MailingLabelTableModel extends GenericTableModel {

	public MailingLabelTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Phone", "Email", "Street", "City", "Zip", "State" };
	}
}
