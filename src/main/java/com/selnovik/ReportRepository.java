package com.selnovik;

import java.util.Vector;

/**
 * What the server binds to ReportGateway (ServiceBindingModule).
 */
public interface ReportRepository {

    Vector<String[]> listSummaryRows();

    Vector<String[]> listDetailRows();

    Vector<String[]> listTotalRows();

    Vector<String[]> listBalanceRows();

    Vector<String[]> listStatusRows();

    Vector<String[]> listHistoryRows();

    Vector<String[]> listAgingRows();

    Vector<String[]> listExportRows();

    Vector<String[]> listRowsFiltered(boolean param1, int param2);
}
