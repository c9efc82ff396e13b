/*
 * Runs the table side of a tenant's event list, whose entries are ContactInfo records held in the
 * tenant's events Vector. onView opens the selected record in the EventsTab data view, and onNew
 * appends a blank record stamped with the tenant ID. onDelete confirms, checks authorization,
 * flags the selected records deleted, then refreshes the table and reloads the parent window. The
 * tenant is supplied later through setTenant in the base class.
 */
package com.selnovik;

import javax.swing.ListSelectionModel;

import com.drarara.ui.UiContext;

public class EventController extends TenantTabController {
    private EventTable table;
    private EventsTab parent;

    public EventController(EventsTab parent,
            UiContext uiContext) {
        super(uiContext);
        this.parent = parent;
        // Multiple selection lets onDelete flag several records in one pass.
        createTablePanel().setSelectionMode(
                ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }

    @Override
    public TenantTable2 createTable(UiContext uiContext) {
        // getTenant() is still null while the base constructor runs, so the table starts without a
        // tenant.
        table = new EventTable(this, uiContext);
        table.setTenant(getTenant());
        return table;
    }

    @Override
    public void refresh5() {
        table.refresh();
    }

    @Override
    public void onView() {
        // A negative value means no row is selected.
        int row = table.getSelectedRow2();

        if (row < 0) {
            MessageDialogs.showError(
                    "You must first select which tenant event to view",
                    "No Tenant Event Selected");
            return;
        }

        // Column 4 is EventTable's hidden data column holding the record.
        ContactInfo contact = (ContactInfo) table.getSelectedValue(4);

        parent.showData(contact);
    }

    @Override
    public void onNew() {
        ContactInfo newContact = new ContactInfo();
        newContact.setTenantId(getTenant().getID());
        // The record is added to the tenant's Vector before it is shown, so it appears in the
        // table on the next refresh.
        getTenant().getEvents().add(newContact);
        parent.showData(newContact);
    }

    @Override
    public void onDelete() {
        // Nothing selected ends the delete with an error dialog.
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
        if (result != MessageDialogs2.RESULT_OK)
            return;

        // Returns without changes when authorization fails.
        if (!UserSession.ensureAuthorized())
            return;

        int[] selectedRows = table.getSelectedRows2();

        for (int i = 0; i < selectedRows.length; i++) {
            // Reads the record object from hidden column 4 of each selected row.
            ContactInfo contact = (ContactInfo) table.getValueAt4(
                    selectedRows[i], 4);
            // mark as deleted
            contact.setDataStatus(1);
            // Points the table at the controller's current tenant so the refresh below rebuilds
            // from it.
            table.setTenant(getTenant());
        }

        // Rows are rebuilt from the tenant's events, which still include the flagged records.
        table.refresh();
        parent.getWindow().reload();
    }
}
