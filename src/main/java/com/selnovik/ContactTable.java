/*
 * Lays out a Vector of contacts as sortable table rows. Each row carries the status, name, phone,
 * address, city and comments, plus the Contact itself in a hidden last column. Building the rows
 * first sorts the Vector in place, so row i always matches element i of the sorted list. Sorting
 * and column types come from the base class's default model.
 */
package com.selnovik;

import java.util.Collections;
import java.util.Vector;

import com.drarara.ui.UiContext;

public class ContactTable extends TenantTable2 {

    /**
     * Seven names, one per row element built in getRows, with index 6 holding the record.
     */
    private static final String[] COLUMN_NAMES = new String[] { " ", "Name",
            "Phone Number", "Address", "City",
            "Comments", "contact" };

    /**
     * Index of the hidden column that holds the Contact object.
     */
    public static final int DATA_COLUMN = 6;

    private Vector<Contact> contacts;

    /**
     * constructor
     * 
     * @param tabController
     * @param uiContext
     */
    public ContactTable(TenantTabController tabController,
            UiContext uiContext) {
        super(tabController, "2612051233am", uiContext);
    }

    @Override
    public Object[][] getRows() {
        // With no contacts set, no rows are produced.
        if (contacts == null)
            return null;

        // Sorts the Vector before indexing it, so the row order follows ContactComparator.
        applyHeaderRenderers();

        Object[][] rows = new Object[contacts.size()][];

        for (int i = 0; i < rows.length; i++) {
            Contact contact = (Contact) contacts.elementAt(i);
            rows[i] = new Object[] { contact.getDataStatus(),
                    contact.getName(), contact.getPhone(), contact.getAddress(),
                    contact.getCity(), contact.getComments(), contact };
        }

        return rows;
    }

    @Override
    public void onColumnsReady() {
        // Column 0 is the narrow status column; the record column is hidden but still readable
        // from the model.
        setColumnMaxWidth(0, 10);
        hideColumn(DATA_COLUMN);
    }

    public void setContacts(Vector<Contact> contacts) {
        this.contacts = contacts;
    }

    @Override
    public Object[] getColumnNames() {
        return COLUMN_NAMES;
    }

    /**
     * sorts the contacts
     */
    public void applyHeaderRenderers() {
        // Sorts in place, which also reorders the Vector the controller holds.
        Collections.sort(contacts, new ContactComparator());
    }
}
