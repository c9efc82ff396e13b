/*
 * Lays out a tenant's vehicles as sortable rows of status, make, model, year, licence, colour and
 * comments, plus the Reference itself in a hidden column. Building the rows first sorts the
 * tenant's vehicles Vector in place with VehicleComparator, so row i matches element i.
 * VehicleTableModel supplies the column types and a separate comparator for the year column.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.Tenant;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.DataTableModel;

import java.util.Collections;
import java.util.Vector;

public class VehicleTable extends TenantTable2 {

    /**
     * Eight names, one per row element built in getRows.
     */
    private static String[] COLUMN_NAMES = new String[] { " ", "Make", "Model",
            "Year", "License", "Color", "Comments", "data" };
    private static final int COL_YEAR = 3;
    /**
     * Index of the hidden column holding the Reference; the controller reads records from it.
     */
    protected static final int COL_DATA = 7;

    public VehicleTable(TenantTabController tabController, UiContext uiContext) {
        super(tabController, "2612051235am", uiContext);
    }

    @Override
    public SortableTableModel createModel(Object[][] rows, Object[] columnNames) {
        // Replaces the base class's default model with the vehicle-specific one.
        return new VehicleTableModel(this, new DataTableModel(rows, columnNames));
    }

    @Override
    public Object[][] getRows() {
        // Yields no rows when there is no tenant or no vehicles Vector.
        Tenant tenant = getTenant();

        if (tenant == null)
            return null;

        Vector vehicles = tenant.getVehicles();

        if (vehicles == null)
            return null;

        // Despite its name, this call sorts the vehicles Vector in place.
        applyHeaderRenderers();

        Object[][] rows = new Object[vehicles.size()][];

        for (int i = 0; i < vehicles.size(); i++) {
            Reference vehicle = (Reference) vehicles.elementAt(i);
            // The last element is the record object read back through COL_DATA.
            rows[i] = new Object[] { vehicle.getDataStatus(),
                    vehicle.getMake(), vehicle.getModel(), vehicle.getYear(),
                    vehicle.getLicense(), vehicle.getColor(),
                    vehicle.getComments(), vehicle };
        }

        return rows;
    }

    @Override
    public void onColumnsReady() {
        setColumnMaxWidth(0, 10);
        // Column 0 is kept narrow for the status.
        hideColumn(COL_DATA);
    }

    @Override
    public Object[] getColumnNames() {
        return COLUMN_NAMES;
    }

    /**
     * Sorts the vehicle data
     * 
     */
    public void applyHeaderRenderers() {
        // Requires a tenant, since getTenant() is dereferenced without a check.
        if (getTenant().getVehicles() == null) {
            return;
        }

        Collections.sort(getTenant().getVehicles(), new VehicleComparator());
    }
}
