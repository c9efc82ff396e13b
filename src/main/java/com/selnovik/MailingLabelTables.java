/*
 * Turns contacts into mailing-label table models, either one contact per row or three per row for
 * the Avery 8160 layout. The Avery path sizes the array with countLabelRows, fills whole triplets
 * with fillAvery8160Rows, and then lets fillPartialRow build the last row when the count is not a
 * multiple of three. There each contact takes five cells: phone, email, a street-and-city string,
 * zip and upper-cased state.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.other.mailingLabels.Avery8160MailingLabelTableModel;
import com.drarara.core.tablemodels.reports.other.mailingLabels.MailingLabelTableModel;

import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class MailingLabelTables {
	public static GenericTableModel buildMailingLabels(List<? extends Contactable> contacts) {
		// Each row gets six cells, in the order phone, email, street, city, zip, state.
		String data[][] = new String[contacts.size()][];
		int i = 0;
		for (Contactable contact : contacts) {
			data[i] = new String[6];
			data[i][0] = WordUtils.capitalizeFully(contact.getPhone());
			data[i][1] = WordUtils.capitalizeFully(contact.getEmail());
			data[i][2] = WordUtils.capitalizeFully(contact.getStreet());
			data[i][3] = WordUtils.capitalizeFully(contact.getCity());
			data[i][4] = WordUtils.capitalizeFully(contact.getZip());
			// State is upper-cased directly, so a null state throws, while the WordUtils calls
			// pass null through.
			data[i][5] = contact.getState().toUpperCase();
			i++;
		}
		return new MailingLabelTableModel(data);
	}
	public static GenericTableModel buildAvery8160Labels(List<? extends Contactable> contacts) {
		// organize people into rows of triplets -- address1, address2, address3
		String data[][] = new String[countLabelRows(contacts.size())][];
		// Full rows come first. fillPartialRow writes only the final row, which this call leaves
		// null when the count leaves a remainder.
		fillAvery8160Rows(contacts, data);
		fillPartialRow(contacts, data);
		return new Avery8160MailingLabelTableModel(data);
	}
	private static void fillPartialRow(List<? extends Contactable> contacts, String data[][]) {
		// For example, 7 contacts give 2 full rows and a remainder of 1, so row 2 gets only
		// contact 6.
		int partialRemainder = contacts.size() % 3;
		if (partialRemainder == 0) return;
		final int lastRowIndex = data.length - 1;
		// fill the partial row with whatever will fit
		data[lastRowIndex] = emptyStringRow(15);
		if (partialRemainder >= 2) {
			// (size / 3) * 3 is the index of the first leftover contact; with 8 contacts, contacts
			// 6 and 7 fill slots one and two.
			Contactable contact = contacts.get((contacts.size() / 3) * 3 + 1);
			// Partial-row cells use capitalize, which only raises first letters, while full rows
			// use capitalizeFully, which also lower-cases the rest. "MAIN ST" stays as it is here
			// but becomes "Main St" in a full row.
			data[lastRowIndex][5] = WordUtils.capitalize(contact.getPhone());
			data[lastRowIndex][6] = WordUtils.capitalize(contact.getEmail());
			data[lastRowIndex][7] = formatCityState(contact);
			data[lastRowIndex][8] = WordUtils.capitalize(contact.getZip());
			data[lastRowIndex][9] = contact.getState().toUpperCase();
		}
		if (partialRemainder >= 1) {
			Contactable contact = contacts.get((contacts.size() / 3) * 3);
			data[lastRowIndex][0] = WordUtils.capitalize(contact.getPhone());
			data[lastRowIndex][1] = WordUtils.capitalize(contact.getEmail());
			data[lastRowIndex][2] = formatCityState(contact);
			data[lastRowIndex][3] = WordUtils.capitalize(contact.getZip());
			data[lastRowIndex][4] = contact.getState().toUpperCase();
		}
	}
	private static String[] emptyStringRow(int length) {
		String emptyRow[] = new String[length];
		for (int i = 0; i < emptyRow.length; ++i) {
			emptyRow[i] = "";
		}
		return emptyRow;
	}
	private static void fillAvery8160Rows(List<? extends Contactable> contacts, String data[][]) {
		final int fullRowCount = contacts.size() / 3;
		for (int row = 0; row < fullRowCount; ++row) {
			// Contact row * 3 + k fills cells 5k to 5k + 4, for k from 0 to 2.
			data[row] = new String[15];
			data[row][0] = WordUtils.capitalizeFully(contacts.get(row * 3).getPhone());
			data[row][1] = WordUtils.capitalizeFully(contacts.get(row * 3).getEmail());
			data[row][2] = formatCityState(contacts.get(row * 3));
			data[row][3] = WordUtils.capitalizeFully(contacts.get(row * 3).getZip());
			data[row][4] = contacts.get(row * 3).getState().toUpperCase();
			data[row][5] = WordUtils.capitalizeFully(contacts.get(row * 3 + 1).getPhone());
			data[row][6] = WordUtils.capitalizeFully(contacts.get(row * 3 + 1).getEmail());
			data[row][7] = formatCityState(contacts.get(row * 3 + 1));
			data[row][8] = WordUtils.capitalizeFully(contacts.get(row * 3 + 1).getZip());
			data[row][9] = contacts.get(row * 3 + 1).getState().toUpperCase();
			data[row][10] = WordUtils.capitalizeFully(contacts.get(row * 3 + 2).getPhone());
			data[row][11] = WordUtils.capitalizeFully(contacts.get(row * 3 + 2).getEmail());
			data[row][12] = formatCityState(contacts.get(row * 3 + 2));
			data[row][13] = WordUtils.capitalizeFully(contacts.get(row * 3 + 2).getZip());
			data[row][14] = contacts.get(row * 3 + 2).getState().toUpperCase();
		}
	}
	private static String formatCityState(Contactable contact) {
		// String concatenation turns a null street or city into the text "null".
		return WordUtils.capitalize(contact.getStreet() + ", " + contact.getCity());
	}
	private static int countLabelRows(int contactorCount) {
		// Ceiling division by three: 7 contacts give 2 + 1 = 3 rows, while 6 give exactly 2.
		int rows = contactorCount / 3;
		return rows + (contactorCount % 3 == 0 ? 0 : 1);
	}
}
