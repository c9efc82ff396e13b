/*
 * Acts as the single-record view of the events tab, wrapping an EventForm in a tabbed button
 * panel. Before switching to a new record or back to the list, it writes the form into the current
 * record and removes that record from the tenant if it is empty. When the tenant changes, it
 * reopens the matching record by ID or falls back to the table.
 */
package com.selnovik;

import com.drarara.core.data.StoredRecord;
import com.drarara.core.data.Tenant;
import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

import javax.swing.JPanel;

public class EventView extends TabbedButtonPanel {

    ContactInfo contact;
    EventForm form;

    public EventView(EventsTab parentPanel, UiContext uiContext) {
        super(parentPanel, uiContext);
    }

    @Override
    public JPanel createMainPanel(UiContext uiContext) {
        form = new EventForm(uiContext);
        return form;
    }

    @Override
    public void loadData(Object data) {
        // The caller must pass a ContactInfo, since the cast fails otherwise.
        form.showContact((ContactInfo) data);
    }

    @Override
    public void onNewClicked(ActionEvent e) {
        // Assumes a record is on the form; readContact returns null when none has been shown, and
        // it also saves the current edits into that record.
        ContactInfo old = form.readContact();

        // Removes the record if it was left blank, so unused blank entries do not build up in the
        // tenant.
        if (old.isEmpty())
            getTenant().removeEvent(old);

        // The new record is added to the tenant before it is shown.
        ContactInfo newContact = new ContactInfo();

        newContact.setTenantId(getTenant().getID());
        getTenant().addEvent(newContact);
        form.showContact(newContact);
    }

    @Override
    public void setTenant(Tenant tenant) {
        super.setTenant(tenant);

        // Nothing to re-sync while the list is visible.
        if (getParentPanel().isTableShown())
            return;

        // No record on the form means there is nothing to look up.
        if (form.readContact() == null)
            return;

        // Also writes the form's values into the record being replaced.
        StoredRecord contact = form.readContact();

        // Finds the same record by ID in the new tenant's events, so edits then go to that
        // tenant's instance.
        for (StoredRecord cd : tenant.getEvents()) {
            if (cd.getID() == contact.getID()) {
                form.showContact((ContactInfo) cd);
                return;
            }
        }

        // No match in the new tenant: returns to the table view.
        getParentPanel().showTable();
    }

    @Override
    public void onListClicked(ActionEvent e) {
        // Same blank-record cleanup as onNewClicked, done before leaving for the list.
        ContactInfo old = form.readContact();

        if (old.isEmpty())
            getTenant().removeEvent(old);

        super.onListClicked(e);
    }

    @Override
    public void onDeleteClicked(ActionEvent e) {
        int result = MessageDialogs2.showWarning("Are you sure you want to delete this entry ?");

        // cancelled
        if (result != MessageDialogs2.RESULT_OK)
            return;

        // Stops without marking anything when authorization fails.
        if (!UserSession.ensureAuthorized())
            return;

        // mark as deleted
        form.readContact().setDataStatus(
                1);
        // The record is flagged first, and its current edits saved, before the base class
        // continues the delete.
        super.onDeleteClicked(e);
    }
}
