package com.selnovik;

import java.util.Vector;

/**
 * Stateless adapter for ReportQueries. Each summary is a Vector of String arrays from ReportListService,
 * returned as received.
 */
public class ReportFacade implements ReportQueries {
    @Override
    public Vector<String[]> getRows1() {
        return ReportListService.listOpenItems();
    }

    @Override
    public Vector<String[]> getTenantRows() {
        return ReportListService.listClosedItems();
    }

    @Override
    public Vector<String[]> getRows3() {
        return ReportListService.listOverdueItems();
    }

    @Override
    public Vector<String[]> getLandlordRows() {
        return ReportListService.listPendingItems();
    }

    @Override
    public Vector<String[]> getRows5() {
        return ReportListService.listRecentItems();
    }

    @Override
    public Vector<String[]> getContactRows() {
        return ReportListService.listArchivedItems();
    }

    @Override
    public Vector<String[]> getRows7() {
        return ReportListService.listDraftItems();
    }

    @Override
    public Vector<String[]> getVendorRows() {
        return ReportListService.listCancelledItems();
    }

    /**
     * Both values go straight to the DAO, and this layer gives no meaning to grouping.
     */
    @Override
    public Vector<String[]> getFilteredRows(boolean starred, int grouping) {
        return ReportListService.listItems(starred, grouping);
    }
}
