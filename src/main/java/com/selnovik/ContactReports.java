/*
 * Builds a contact table model with one row per contact, in vector order.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.contacts.ContactTableModel;

import java.util.Vector;

import javax.swing.table.TableModel;

public class ContactReports
{
    /** Creates a table model with the given contacts */
    public static TableModel contactTable(Vector<ContactDetails> cts)
    {
        Object[][] contacts = new Object[cts.size()][];

        ContactDetails c;
        for (int i = 0; i < cts.size(); i++)
        {
            c = cts.elementAt(i);
            // Each row is a String array, so every value stored here must be a String; the two
            // address lines are merged into the first column.
            contacts[i] = new String[7];
            contacts[i][0] = DataListUtils.formatAddress(c.getAddressLine1(), c.getAddressLine2());
            contacts[i][1] = c.getCity();
            contacts[i][2] = c.getState();
            contacts[i][3] = c.getZip();
            contacts[i][4] = c.getPhone();
            contacts[i][5] = c.getEmail();
            contacts[i][6] = c.getNotes();
        }

        return new ContactTableModel(contacts);
    }
}
