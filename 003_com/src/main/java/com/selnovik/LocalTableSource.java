package com.selnovik;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

/**
 * The desktop's TableSource (the account list): built in this process through the static
 * ReportTableService, the same call the server makes for the request RemoteReportTableGateway sends.
 */
public class LocalTableSource implements TableSource {

    @Override
    public TableModel getTable() {
        return ReportTableService.buildReportTable();
    }

    @Override
    public TableModel getTable(int type, LocalDate start, LocalDate end) {
        return ReportTableService.buildReportTableFor(type, start, end);
    }
}
