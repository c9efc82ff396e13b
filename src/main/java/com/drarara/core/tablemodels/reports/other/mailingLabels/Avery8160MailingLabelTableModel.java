package com.drarara.core.tablemodels.reports.other.mailingLabels;

import com.drarara.core.tablemodels.reports.GenericTableModel;

/**
 * Three mailing labels per row (Avery 8160 sheet): phone, e-mail, street and city, zip and state of each.
 */
@SuppressWarnings("serial")
public class Avery8160MailingLabelTableModel extends GenericTableModel {

	public Avery8160MailingLabelTableModel(Object[][] data) {
		super(data);
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Phone1", "Email1", "Street1", "Zip1", "State1", "Phone2", "Email2", "Street2", "Zip2", "State2", "Phone3", "Email3", "Street3", "Zip3", "State3" };
	}
}
