package com.selnovik;

import javax.swing.table.TableModel;

/**
 * The desktop's GridTableSource: each tenant table is built in this process through the static
 * IdReportFacade, the same call the server makes for the request TenantStatusReportClient sends.
 */
public class LocalGridTableSource implements GridTableSource {

    @Override
    public TableModel getGridModel(int landlordID, int tenantStatus) {
        return IdReportFacade.getRangeReport(landlordID, tenantStatus);
    }

    @Override
    public TableModel getTenantsByStatus(int tenantStatus) {
        return IdReportFacade.getReport(tenantStatus);
    }

    @Override
    public TableModel getTenantsByBuildingAndStatus(int buildingID, int tenantStatus) {
        return IdReportFacade.getSummaryRange(buildingID, tenantStatus);
    }

    @Override
    public TableModel getTable() {
        return IdReportFacade.getAllReport();
    }

    @Override
    public TableModel getTenantsByBuildingTableModel(int tenantStatus) {
        return IdReportFacade.getSummaryReport(tenantStatus);
    }
}
