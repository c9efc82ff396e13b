package com.selnovik;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

/**
 * Bound as CategoryStatsTableSource. Both overloads return the TableModel built by the static
 * ReportTableService.
 */
public class TableModelProvider2 implements CategoryStatsTableSource {

    @Override
    public TableModel createTableModel() {
        return ReportTableService.buildReportTable();
    }

    @Override
    public TableModel createTableModel(int param1, LocalDate param2, LocalDate param3) {
        return ReportTableService.buildReportTableFor(param1, param2, param3);
    }
}
