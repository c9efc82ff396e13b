/*
 * Nine row lists whose names and signatures match ReportOperations' static methods one for one, so
 * an implementation can forward each call there.
 */
package com.selnovik;

import java.util.Vector;

/**
 * What the server binds to ReportGateway (ServiceBindingModule).
 */
public interface ReportRepository {

    Vector<String[]> listTenantEmails();

    Vector<String[]> listAllTenantEmails();

    Vector<String[]> listLandlordEmails();

    Vector<String[]> listAllLandlordEmails();

    Vector<String[]> listContactEmails();

    Vector<String[]> listAllContactEmails();

    Vector<String[]> listVendorEmails();

    Vector<String[]> listAllVendorEmails();

    /**
     * The names differ from ReportOperations, but the argument order is the same: the boolean
     * first, then the int.
     */
    Vector<String[]> listEmailContacts(boolean includeEmptyEmails, int userId);
}
