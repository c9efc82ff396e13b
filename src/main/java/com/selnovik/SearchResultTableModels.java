package com.selnovik;

import com.drarara.core.tablemodels.reports.contacts.ContactTableModel;

import java.util.Vector;

import javax.swing.table.TableModel;

/**
 * Contact list tables for reports, in the columns of ContactTableModel (as ContactReports builds
 * them for the desktop's contact records).
 */
public class SearchResultTableModels {

	public static TableModel createTableModel(Vector<Payee> contacts) {
		Object[][] rows = new Object[contacts.size()][];
		for (int i = 0; i < contacts.size(); i++) {
			Payee c = contacts.elementAt(i);
			rows[i] = new String[] {c.getAddress(), c.getCity(), c.getProvince(), c.getPostalCode(), c.getPhone(),
					c.getEmail(), c.getNotes()};
		}
		return new ContactTableModel(rows);
	}

	/**
	 * The listed contacts, every row of the list, for the contact list printout.
	 */
	public static TableModel forPrint(Vector<Payee> contacts) {
		return createTableModel(contacts);
	}
}
