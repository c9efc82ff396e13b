package com.selnovik;

import javax.swing.table.TableModel;

/**
 * Forwards each call unchanged to IdReportFacade. A single int is a property id and a pair of
 * ints is a from-to year range, so the overloads differ only by argument count.
 */
public class SummaryTableModelProvider implements SummaryTableSource {

    @Override
    public TableModel getGridModel(int fromYear, int toYear) {
        return IdReportFacade.getRangeReport(fromYear, toYear);
    }

    @Override
    public TableModel getTenantsByStatus(int propertyId) {
        return IdReportFacade.getReport(propertyId);
    }

    @Override
    public TableModel getTenantsByBuildingAndStatus(int fromYear, int toYear) {
        return IdReportFacade.getSummaryRange(fromYear, toYear);
    }

    @Override
    public TableModel getTable() {
        return IdReportFacade.getAllReport();
    }

    @Override
    public TableModel getTenantsByBuildingTableModel(int propertyId) {
        return IdReportFacade.getSummaryReport(propertyId);
    }
}
