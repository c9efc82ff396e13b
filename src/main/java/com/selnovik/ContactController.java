/*
 * Runs the table side of a contact list: it shows a table of contacts, opens the selected contact
 * in the parent work area, adds new contacts and marks selected ones deleted. The contacts come
 * from a Vector passed to setContacts, not from the tenant, and the same Vector is handed to
 * ContactTable. Adding to it here, or sorting it there, is therefore seen by both objects. The
 * tenant is used only to stamp each new contact with its ID.
 */
package com.selnovik;

import java.util.Vector;

import javax.swing.ListSelectionModel;

import com.drarara.ui.UiContext;

public class ContactController extends TenantTabController {
    private ContactTable table;
    private ItemWorkArea parent;
    /**
     * Shared with the table; stays null until setContacts is called.
     */
    private Vector<Contact> contacts;

    public ContactController(ItemWorkArea parent,
            UiContext uiContext) {
        super(uiContext);
        this.parent = parent;
        // The table already exists here because the base constructor called createTable.
        createTablePanel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }

    /**
     * Both references point at the same Vector; the table shows changes only after refresh.
     */
    public void setContacts(Vector<Contact> contacts) {
        this.contacts = contacts;
        table.setContacts(contacts);
    }

    /**
     * Runs inside the base constructor, before this class's constructor body, so contacts and
     * parent are still null here. The table starts with no rows until setContacts is called.
     */
    @Override
    public TenantTable2 createTable(UiContext uiContext) {
        table = new ContactTable(this, uiContext);
        table.setContacts(contacts);
        return table;
    }

    @Override
    public void refresh5() {
        table.refresh();
    }

    @Override
    public void onView() {
        // A negative row means nothing is selected.
        int row = table.getSelectedRow2();
        if (row < 0) {
            MessageDialogs.showError(
                    "You must first select which item to view",
                    "No Item Selected");
            return;
        }

        // The hidden data column holds the Contact object itself, so no lookup is needed.
        Contact contact = (Contact) table.getValueAt4(row,
                ContactTable.DATA_COLUMN);

        parent.showData(contact);
    }

    @Override
    public void onNew() {
        // Requires a tenant to have been set, since its ID is copied onto the new contact.
        Contact contact = new Contact();
        contact.setTenantId(getTenant().getID());
        contacts.add(contact);
        parent.showData(contact);
    }

    @Override
    public void onDelete() {
        // Zero or fewer selected rows stops the delete before any prompt is shown.
        int numberSelected = table.getSelectedRowCount();

        if (numberSelected <= 0) {
            MessageDialogs.showError(
                    "You must first select which item to delete",
                    "No Item Selected");
            return;
        }

        int result = MessageDialogs2.showWarning((numberSelected == 1) ? "Are you sure you want to delete this entry ?"
                : "Are you sure you want to delete these entries ?");

        // cancelled
        if (result != MessageDialogs2.RESULT_OK) {
            return;
        }

        // Deletion goes ahead only after confirmation and a successful authorization check, in
        // that order.
        if (!UserSession.ensureAuthorized()) {
            return;
        }

        int[] selectedRows = table.getSelectedRows2();

        // Records are only flagged, not removed from the Vector, so they stay in the table with a
        // changed status column.
        for (int i = 0; i < selectedRows.length; i++) {
            Contact contact = (Contact) table.getValueAt4(selectedRows[i],
                    ContactTable.DATA_COLUMN);
            // mark as deleted
            contact.setDataStatus(1);
        }

        // Rebuilds the rows so column 0 shows the new status, then reloads the parent window.
        table.refresh();
        parent.getWindow().reload();
    }
}
