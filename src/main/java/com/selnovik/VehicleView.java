/*
 * Acts as the single-record view of the vehicles tab, wrapping a VehicleForm in a tabbed button
 * panel. Before switching to a new record or back to the list, it writes the form into the current
 * record and removes that record from the tenant if it is empty. When the tenant changes, it
 * reopens the matching record by ID or falls back to the table.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.StoredRecord;
import com.drarara.core.data.Tenant;
import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

import javax.swing.JPanel;

public class VehicleView extends TabbedButtonPanel {
    VehicleForm form;

    public VehicleView(VehiclesTab parentPanel,
            UiContext uiContext) {
        super(parentPanel, uiContext);
    }

    @Override
    public JPanel createMainPanel(UiContext uiContext) {
        form = new VehicleForm(uiContext);
        return form;
    }

    @Override
    public void loadData(Object data) {
        // The caller must pass a Reference.
        form.showVehicle((Reference) data);
    }

    @Override
    public void onNewClicked(ActionEvent e) {
        // Assumes a record is on the form; readVehicle returns null when none has been shown, and
        // it also saves the current edits into that record.
        Reference old = form.readVehicle();

        // Blank records are removed from the tenant rather than left behind.
        if (old.isEmpty())
            getTenant().removeVehicle(old);

        // The new record is added to the tenant before it is shown.
        Reference reference = new Reference();
        reference.setTenantId(getTenant().getID());
        getTenant().addVehicle(reference);
        form.showVehicle(reference);
    }

    @Override
    public void setTenant(Tenant tenant) {
        super.setTenant(tenant);

        // Nothing to re-sync while the list is visible.
        if (getParentPanel().isTableShown())
            return;

        // No record on the form means there is nothing to look up.
        if (form.readVehicle() == null)
            return;

        StoredRecord vehicle = form.readVehicle();

        // Finds the same record by ID in the new tenant, so edits then target that tenant's
        // instance.
        for (StoredRecord cd : tenant.getVehicles()) {
            if (cd.getID() == vehicle.getID()) {
                form.showVehicle((Reference) cd);
                return;
            }
        }

        // No match in the new tenant: returns to the table view.
        getParentPanel().showTable();
    }

    @Override
    public void onListClicked(ActionEvent e) {
        // Same blank-record cleanup as onNewClicked, done before leaving for the list.
        Reference old = form.readVehicle();

        if (old.isEmpty())
            getTenant().removeVehicle(old);

        super.onListClicked(e);
    }

    @Override
    public void onDeleteClicked(ActionEvent e) {
        int result = MessageDialogs2.showWarning("Are you sure you want to delete this entry ?");

        // cancelled
        if (result != 0)
            return;

        // Stops without marking anything when authorization fails.
        if (!UserSession.ensureAuthorized())
            return;

        // mark as deleted
        form.readVehicle()
                .setDataStatus(BaseRecord.DELETE_STATUS);
        // The record is flagged first, and its current edits saved, before the base class
        // continues the delete.
        super.onDeleteClicked(e);
    }
}
