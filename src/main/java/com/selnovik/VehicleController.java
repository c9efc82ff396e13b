/*
 * Runs the table side of a tenant's vehicle list, whose entries are Reference records held in the
 * tenant's vehicles Vector. onView opens the selected record in the VehiclesTab data view, and
 * onNew appends a blank record stamped with the tenant ID. onDelete confirms, checks
 * authorization, flags the selected records with BaseRecord.DELETE_STATUS, then refreshes the
 * table and reloads the window. Refreshing relies on the inherited refresh5.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;
import javax.swing.ListSelectionModel;

import com.drarara.ui.UiContext;

public class VehicleController extends TenantTabController {
    private VehicleTable table;
    private VehiclesTab parent;

    public VehicleController(VehiclesTab parent,
            UiContext uiContext) {
        super(uiContext);
        this.parent = parent;
        // Multiple selection lets one delete flag several vehicles.
        createTablePanel().setSelectionMode(
                ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }

    @Override
    public TenantTable2 createTable(UiContext uiContext) {
        // Runs inside the base constructor, where getTenant() is still null and parent is still
        // unset.
        table = new VehicleTable(this, uiContext);
        table.setTenant(getTenant());
        return table;
    }

    @Override
    public void onView() {
        // A negative row means no selection.
        int row = table.getSelectedRow2();

        if (row < 0) {
            MessageDialogs.showError(
                    "You must first select which vehicle to view",
                    "No Vehicle Selected");
            return;
        }

        // COL_DATA is the hidden column that holds the Reference itself.
        Reference vehicle = (Reference) table.getValueAt4(row,
                VehicleTable.COL_DATA);
        parent.showData(vehicle);
    }

    @Override
    public void onNew() {
        // Requires a tenant, whose ID is copied onto the new record.
        Reference reference = new Reference();
        reference.setTenantId(getTenant().getID());
        // Added to the tenant before being shown, so the table lists it after a refresh.
        getTenant().getVehicles().add(reference);
        parent.showData(reference);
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

        // The prompt wording depends on whether one row or several are selected.
        int result = MessageDialogs2.showWarning((numberSelected == 1) ? "Are you sure you want to delete this entry ?"
                : "Are you sure you want to delete these entries ?");

        // cancelled
        if (result != 0)
            return;

        // Returns without changes when authorization fails.
        if (!UserSession.ensureAuthorized())
            return;

        int[] selectedRows = table.getSelectedRows2();

        // Flags each selected record; none are removed from the Vector.
        for (int i = 0; i < selectedRows.length; i++) {
            Reference vehicle = (Reference) table.getValueAt4(selectedRows[i],
                    VehicleTable.COL_DATA);
            // mark as deleted
            vehicle.setDataStatus(BaseRecord.DELETE_STATUS);
            // Points the table at the controller's current tenant before the refresh below.
            table.setTenant(getTenant());
        }

        // Rebuilds the rows so column 0 shows the new status, then reloads the parent window.
        table.refresh();
        parent.getWindow().reload();
    }
}
