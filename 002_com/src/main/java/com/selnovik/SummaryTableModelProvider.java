package com.selnovik;

import javax.swing.table.TableModel;

/**
 * Forwards each call unchanged to IdReportFacade. A single int is a property id and a pair of
 * ints is a from-to year range, so the overloads differ only by argument count.
 */
public class SummaryTableModelProvider implements SummaryTableSource {

    @Override
    public TableModel createTableModel(int fromYear, int toYear) {
        return IdReportFacade.getRangeReport(fromYear, toYear);
    }

    @Override
    public TableModel createTableModel(int propertyId) {
        return IdReportFacade.getReport(propertyId);
    }

    @Override
    public TableModel createAlternateTableModel(int fromYear, int toYear) {
        return IdReportFacade.getSummaryRange(fromYear, toYear);
    }

    @Override
    public TableModel createTableModel() {
        return IdReportFacade.getAllReport();
    }

    @Override
    public TableModel createAlternateTableModel(int propertyId) {
        return IdReportFacade.getSummaryReport(propertyId);
    }
}
