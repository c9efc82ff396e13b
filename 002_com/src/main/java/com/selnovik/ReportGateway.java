package com.selnovik;

import java.util.Vector;

/**
 * Bound as ReportRepository. Each method returns the service's Vector of String rows directly,
 * without copying or reshaping them.
 */
public class ReportGateway implements ReportRepository {

    @Override
    public Vector<String[]> listSummaryRows() {
        return ReportService.listSummaryRows();
    }

    @Override
    public Vector<String[]> listDetailRows() {
        return ReportService.listDetailRows();
    }

    @Override
    public Vector<String[]> listTotalRows() {
        return ReportService.listTotalRows();
    }

    @Override
    public Vector<String[]> listBalanceRows() {
        return ReportService.listBalanceRows();
    }

    @Override
    public Vector<String[]> listStatusRows() {
        return ReportService.listStatusRows();
    }

    @Override
    public Vector<String[]> listHistoryRows() {
        return ReportService.listHistoryRows();
    }

    @Override
    public Vector<String[]> listAgingRows() {
        return ReportService.listAgingRows();
    }

    @Override
    public Vector<String[]> listExportRows() {
        return ReportService.listExportRows();
    }

    /**
     * Both the flag and the int go to listRowsFiltered unchanged and in order.
     */
    @Override
    public Vector<String[]> listRowsFiltered(boolean param1, int param2) {
        return ReportService.listRowsFiltered(param1, param2);
    }
}
