package com.selnovik;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

/**
 * Bound as CategoryStatsTableSource, and on the desktop as TableSource (the account list). Both
 * overloads return the TableModel built by the static ReportTableService.
 */
public class TableModelProvider2 implements CategoryStatsTableSource, TableSource {

    @Override
    public TableModel createTableModel() {
        return ReportTableService.buildReportTable();
    }

    @Override
    public TableModel createTableModel(int param1, LocalDate param2, LocalDate param3) {
        return ReportTableService.buildReportTableFor(param1, param2, param3);
    }

    @Override
    public TableModel getTable() {
        return createTableModel();
    }

    @Override
    public TableModel getTable(int type, LocalDate start, LocalDate end) {
        return createTableModel(type, start, end);
    }
}
