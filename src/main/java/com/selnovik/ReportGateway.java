/*
 * Supplies ReportRepository contact lists as Vectors of String arrays by forwarding each call to
 * the same-named static ReportOperations method, with no state kept. Each contact kind comes in a
 * plain and an All variant, and the two reach separate service methods, so one cannot stand in for
 * the other.
 */
package com.selnovik;

import java.util.Vector;

public class ReportGateway implements ReportRepository {

    @Override
    public Vector<String[]> listTenantEmails() {
        return ReportOperations.listTenantEmails();
    }

    @Override
    public Vector<String[]> listAllTenantEmails() {
        return ReportOperations.listAllTenantEmails();
    }

    @Override
    public Vector<String[]> listLandlordEmails() {
        return ReportOperations.listLandlordEmails();
    }

    @Override
    public Vector<String[]> listAllLandlordEmails() {
        return ReportOperations.listAllLandlordEmails();
    }

    @Override
    public Vector<String[]> listContactEmails() {
        return ReportOperations.listContactEmails();
    }

    @Override
    public Vector<String[]> listAllContactEmails() {
        return ReportOperations.listAllContactEmails();
    }

    @Override
    public Vector<String[]> listVendorEmails() {
        return ReportOperations.listVendorEmails();
    }

    @Override
    public Vector<String[]> listAllVendorEmails() {
        return ReportOperations.listAllVendorEmails();
    }

    /**
     * Both the flag and the int go to listEmailContacts unchanged and in order.
     */
    @Override
    public Vector<String[]> listEmailContacts(boolean includeEmptyEmails, int userId) {
        return ReportOperations.listEmailContacts(includeEmptyEmails, userId);
    }
}
