/*
 * Tabbed button panel whose main area is a TenantPanel2 showing one Contact from a list shared
 * with ItemWorkArea. setItems receives that list and either re-shows the displayed contact by ID
 * or switches back to the table. New and list clicks drop a blank displayed contact from the list
 * before acting. Delete needs both a confirmation and an authorization before it changes the
 * contact and calls the base handler. detailPanel is set only in createMainPanel, so every other
 * method needs that call first.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

import com.drarara.core.data.StoredRecord;
import com.drarara.ui.UiContext;

/**
 * Shows the {@link TenantPanel2} and manages when it should be displayed
 */
public class ItemListPanel extends TabbedButtonPanel {
    /**
     * The list object passed in by the work area, not a copy; new and list clicks add and remove
     * contacts in it directly.
     */
    private Vector<Contact> items;
    private TenantPanel2    detailPanel;

    public ItemListPanel(ItemWorkArea rOwner, UiContext workArea) {
        super(rOwner, workArea);
    }

    @Override
    public JPanel createMainPanel(UiContext workArea) {
        detailPanel = new TenantPanel2(workArea);
        return detailPanel;
    }

    @Override
    public void loadData(Object item) {
        detailPanel.setTenant((Contact) item);
    }

    public void reset() {
        detailPanel.refresh();
    }

    public void setItems(Vector<Contact> items) {
        this.items = items;

        // There is nothing to re-show while the table is visible or when no contact is on display.
        if (getParentPanel().isTableShown()) {
            return;
        }
        if (detailPanel.updateTenant() == null) {
            return;
        }

        // show the updated copy of the displayed item, or fall back to the table
        Contact shownTemplate = detailPanel.updateTenant();
        // Matching is by ID because the new list can hold different objects for the same records:
        // if the shown contact has ID 7 and the list has a record with ID 7, that record replaces
        // it; with no match the table is shown.
        for (StoredRecord itb : items) {
            if (itb.getID() == shownTemplate.getID()) {
                detailPanel.setTenant((Contact) itb);
                return;
            }
        }
        getParentPanel().showTable();
    }

    @Override
    public void onNewClicked(ActionEvent e) {
        Contact ti = detailPanel.updateTenant();
        // A blank contact, such as one left by an earlier new click, is removed so it doesn't
        // remain in the shared list.
        if(ti.isEmpty()){
            items.remove(ti);
        }
        Contact newTi = new Contact();
        newTi.setTenantId(getTenant().getID());
        items.add(newTi);
        detailPanel.setTenant(newTi);
    }

    @Override
    public void onListClicked(ActionEvent e) {
        Contact ti = detailPanel.updateTenant();
        if (ti.isEmpty()) {
            items.remove(ti);
        }
        super.onListClicked(e);
    }
    
    @Override
    public void onDeleteClicked(ActionEvent e) {
        int reply = MessageDialogs2.showWarning(
		       "Are you sure you want to delete this entry ?");
        // Only a reply of 0 (OK) proceeds to the authorization check; 1 or closing the dialog cancels.
        if (reply != MessageDialogs2.RESULT_OK) {// NO DELETE
            return;
        }
        if (!UserSession.ensureAuthorized()) {
            return;
        }
        // Data status 1 is set on the shown contact before the base class performs the delete.
        detailPanel.updateTenant().setDataStatus( 1);
        super.onDeleteClicked(e);
    }
}
