package com.selnovik;

import javax.swing.table.TableModel;

/**
 * Tenant tables by status; the two-argument forms also take a landlord or a building.
 */
public interface GridTableSource {
    public TableModel getGridModel(int landlordID, int tenantStatus);
    public TableModel getTenantsByStatus(int tenantStatus);

    public TableModel getTenantsByBuildingAndStatus(int buildingID, int tenantStatus);
    public TableModel getTable();
    public TableModel getTenantsByBuildingTableModel(int tenantStatus);
}
