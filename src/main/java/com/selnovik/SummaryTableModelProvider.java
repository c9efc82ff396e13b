package com.selnovik;

import javax.swing.table.TableModel;

/**
 * Forwards each call unchanged to IdReportFacade. The ids are a landlord's or a building's and
 * the status is a tenant status, so the overloads differ only by argument count.
 */
public class SummaryTableModelProvider implements SummaryTableSource {

    @Override
    public TableModel getGridModel(int landlordId, int status) {
        return IdReportFacade.getTenantsByLandlordAndStatus(landlordId, status);
    }

    @Override
    public TableModel getTenantsByStatus(int status) {
        return IdReportFacade.getTenantsByStatus(status);
    }

    @Override
    public TableModel getTenantsByBuildingAndStatus(int buildingId, int status) {
        return IdReportFacade.getTenantsByBuildingAndStatus(buildingId, status);
    }

    @Override
    public TableModel getTable() {
        return IdReportFacade.getAllTenants();
    }

    @Override
    public TableModel getTenantsByBuildingTableModel(int status) {
        return IdReportFacade.getTenantsGroupedByBuilding(status);
    }
}
