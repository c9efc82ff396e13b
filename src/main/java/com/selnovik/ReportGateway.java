package com.selnovik;

import java.util.Vector;

/**
 * Bound as ReportRepository. Each method returns the service's Vector of String rows directly,
 * without copying or reshaping them.
 */
public class ReportGateway implements ReportRepository {

    @Override
    public Vector<String[]> listSummaryRows() {
        return ReportOperations.listSummaryRows();
    }

    @Override
    public Vector<String[]> listDetailRows() {
        return ReportOperations.listDetailRows();
    }

    @Override
    public Vector<String[]> listTotalRows() {
        return ReportOperations.listTotalRows();
    }

    @Override
    public Vector<String[]> listBalanceRows() {
        return ReportOperations.listBalanceRows();
    }

    @Override
    public Vector<String[]> listStatusRows() {
        return ReportOperations.listStatusRows();
    }

    @Override
    public Vector<String[]> listHistoryRows() {
        return ReportOperations.listHistoryRows();
    }

    @Override
    public Vector<String[]> listAgingRows() {
        return ReportOperations.listAgingRows();
    }

    @Override
    public Vector<String[]> listExportRows() {
        return ReportOperations.listExportRows();
    }

    /**
     * Both the flag and the int go to listRowsFiltered unchanged and in order.
     */
    @Override
    public Vector<String[]> listRowsFiltered(boolean param1, int param2) {
        return ReportOperations.listRowsFiltered(param1, param2);
    }
}
