/*
 * Wraps each InvoiceRepository2 call in a connection borrowed from ConnectionManager, so callers
 * never handle JDBC connections themselves. Reads get a connection, delegate one query and close
 * it in finally, whether the query returns or throws. The two writes, insertEntry and deleteEntry,
 * run inside an explicit transaction: begin, repository call, commit, with rollback on
 * SQLException. The failure is rethrown as DataException, and endTransaction runs in finally. No
 * state is kept between calls, so every method can be called on its own, in any order.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import com.drarara.core.data.Invoice;
import org.joda.time.LocalDate;

public class LedgerService {

    /**
     * Unlike the other list reads, this one returns an array, taken as loadAll gives it.
     */
    public static Invoice[] getAllEntries() {
        Connection conn = ConnectionManager.getConnection();
        try {
            // Get All Ledger Entries
            return InvoiceRepository2.loadAll(conn);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * Dates are forwarded unchanged, so whether the bounds are inclusive is decided by
     * findByDateRange.
     */
    public static Vector<Invoice> getEntriesBetween(LocalDate startDate, LocalDate endDate) throws DataException {
        Connection conn = ConnectionManager.getConnection();
        try {
            // Select Entries between Start, End Date
            return InvoiceRepository2.findByDateRange(conn, startDate, endDate);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * periodFilter goes to the repository untouched, beside the CheckFilter.
     */
    public static Vector<Invoice> getEntriesByFilter(CheckFilter entryFilter, int periodFilter) throws DataException {
        Connection conn = ConnectionManager.getConnection();
        try {
            return InvoiceRepository2.findByFilter(conn, entryFilter, periodFilter);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * Narrows to one tenant inside the date range, on a connection closed afterwards.
     */
    public static Vector<Invoice> getEntriesByTenantBetween(int tenantID, LocalDate startDate, LocalDate endDate) throws DataException {
        Connection conn = ConnectionManager.getConnection();
        try {
            return InvoiceRepository2.findByTenant(conn, tenantID, startDate, endDate);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * The landlord twin of getEntriesByTenantBetween, with the same connection handling.
     */
    public static Vector<Invoice> getEntriesByLandlordBetween(int landlordID, LocalDate startDate, LocalDate endDate) throws DataException {
        Connection conn = ConnectionManager.getConnection();
        try {
            return InvoiceRepository2.findByLandlord(conn, landlordID, startDate, endDate);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * userID is forwarded to findByTenantForParty, whose date filter depends on that user.
     */
    public static Vector<Invoice> getEntriesByTenant(int tenantID, int userID) throws DataException {
        Connection conn = ConnectionManager.getConnection();
        try {
            return InvoiceRepository2.findByTenantForParty(conn, tenantID, userID);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * userID is forwarded to findByLandlordForParty, whose date filter depends on that user.
     */
    public static Vector<Invoice> getEntriesByLandlord(int landlordID, int userID) throws DataException {
        Connection conn = ConnectionManager.getConnection();
        try {
            return InvoiceRepository2.findByLandlordForParty(conn, landlordID, userID);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * No arguments are passed, so any selection or ordering comes from loadAllSorted itself.
     */
    public static Vector<Invoice> getPendingEntries() {
        Connection conn = ConnectionManager.getConnection();
        try {
            return InvoiceRepository2.loadAllSorted(conn);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    public static Invoice insertEntry(Invoice invoice) throws DataException {
        // conn is declared outside try so the catch and finally blocks can reach it for rollback
        // and end.
        Connection conn = null;
        try {
            // Save ledger entry and
            // Return the Ledger Entry
            conn = ConnectionManager.getConnection();
            // The transaction must start before save so that commit or rollback covers the write.
            ConnectionManager.beginTransaction(conn);
            Invoice insertedInvoice = InvoiceRepository2.save(conn, invoice);
            // Commit happens before the return, and the caller gets the Invoice returned by save,
            // not the argument passed in.
            ConnectionManager.commitTransaction(conn);
            return insertedInvoice;
        } catch (SQLException se) {
            // Rollback Current Transaction
            ConnectionManager.rollbackTransaction(conn);
            // The SQLException's message is carried over and the code string is passed as is.
            throw new DataException("12112011pm", se.getMessage());
        } finally {
            // End Current Transaction
            ConnectionManager.endTransaction(conn);
        }
    }

    /**
     * The result is true only after a successful commit; the method never returns false, and a
     * failed delete surfaces as DataException.
     */
    public static boolean deleteEntry(int invoiceID) throws DataException {
        Connection conn = null;
        try {
            // Delete ledger entry
            conn = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(conn);
            InvoiceRepository2.deleteById(conn, invoiceID);
            ConnectionManager.commitTransaction(conn);
            return true;
        } catch (SQLException se) {
            // Rollback Current Transaction
            ConnectionManager.rollbackTransaction(conn);
            throw new DataException("12112011pm", se.getMessage());
        } finally {
            // End Current Transaction
            ConnectionManager.endTransaction(conn);
        }
    }

    /**
     * Differs from getEntriesByIdsWithTenantAndLandlord only in calling findByIdsNullable instead
     * of findByIds.
     */
    public static Vector<Invoice> getEntriesByIds(int[] entryIDs) {
        Connection conn = ConnectionManager.getConnection();
        try {
            // Execute Entries Load
            return InvoiceRepository2.findByIdsNullable(conn, entryIDs);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    public static Vector<Invoice> getEntriesByIdsWithTenantAndLandlord(int[] entryIDs) {
        Connection conn = ConnectionManager.getConnection();
        try {
            // Execute Entries Load
            return InvoiceRepository2.findByIds(conn, entryIDs);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * The given invoice is handed to loadLineItems, and that call's result is what comes back.
     */
    public static Invoice loadEntry(Invoice invoice) throws DataException {
        Connection conn = ConnectionManager.getConnection();
        try {
            // Load Ledger Entry and
            // Entry Details
            return InvoiceRepository2.loadLineItems(conn, invoice);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * A single-row lookup by id, with no transaction, on a connection closed in finally.
     */
    public static Invoice getEntryById(int invoiceID) {
        Connection conn = ConnectionManager.getConnection();
        try {
            return InvoiceRepository2.findById(conn, invoiceID);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

}
