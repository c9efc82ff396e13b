/*
 * Passes each ReportQueries call to one static ReportListService method and returns its rows.
 */
package com.selnovik;

import java.util.Vector;

/**
 * Stateless adapter for ReportQueries. Each summary is a Vector of String arrays from ReportListService,
 * returned as received.
 */
public class ReportFacade implements ReportQueries {
    @Override
    public Vector<String[]> getTenantRowsWithEmail() {
        // Each entity has a pair of methods. The ...WithEmail method calls a list...Emails method
        // and the plain one calls a listAll...Emails method, so the two may return different rows.
        return ReportListService.listTenantEmails();
    }

    @Override
    public Vector<String[]> getTenantRows() {
        return ReportListService.listAllTenantEmails();
    }

    @Override
    public Vector<String[]> getLandlordRowsWithEmail() {
        return ReportListService.listLandlordEmails();
    }

    @Override
    public Vector<String[]> getLandlordRows() {
        return ReportListService.listAllLandlordEmails();
    }

    @Override
    public Vector<String[]> getContactRowsWithEmail() {
        return ReportListService.listContactEmails();
    }

    @Override
    public Vector<String[]> getContactRows() {
        return ReportListService.listAllContactEmails();
    }

    @Override
    public Vector<String[]> getVendorRowsWithEmail() {
        return ReportListService.listVendorEmails();
    }

    @Override
    public Vector<String[]> getVendorRows() {
        return ReportListService.listAllVendorEmails();
    }

    @Override
    public Vector<String[]> getFilteredRows(boolean starred, int grouping) {
        // Both arguments go to listEmailContacts in order, starred first and grouping second.
        return ReportListService.listEmailContacts(starred, grouping);
    }
}
