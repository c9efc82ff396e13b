/*
 * Gives ledger entry (Check) operations static entry points; apart from two methods, every call is
 * one line that passes its arguments straight to CheckService2. linkLedgerEntry first loads an
 * account entry itself, and getGroupLedgerEntries first builds a CheckData from a search filter.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.data.accountdata.Transaction;

import java.sql.Connection;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * Static check ledger calls of LeaseServiceImpl; each forwards to the CheckService2 call that does
 * the same job.
 */
public class LeaseStore {

    public static List<Check> searchLedgerEntries(DateRange range, int type, int page, int propertyId) {
        return CheckService2.search(range, type, page, propertyId);
    }

    public static List<Check> getAllLedgerEntries() {
        return CheckService2.getAll();
    }

    public static Check getLedgerEntry(int id) {
        return CheckService2.getById(id);
    }

    public static Check saveLedgerEntry(Check e) {
        return CheckService2.save(e);
    }

    public static Check saveLedgerEntryWithoutLineItems(Check e) {
        return CheckService2.saveCheck(e);
    }

    public static void deleteLedgerEntryById(int id) {
        CheckService2.delete(id);
    }

    public static List<Check> getLedgerEntriesByIds(int[] ids) {
        return CheckService2.getByIds(ids);
    }

    /**
     * The transaction names the account entry by its id.
     */
    public static Check linkLedgerEntry(Check e, Transaction t) {
        // The connection is closed before addEntry runs, even if findById throws, so CheckService2
        // gets only the loaded entry and never this connection.
        Connection connection = ConnectionManager.getConnection();
        AccountEntry entry;
        try {
            entry = AccountEntryDao.findById(connection, t.getID());
        } finally {
            ConnectionManager.closeConnection(connection);
        }
        return CheckService2.addEntry(e, entry);
    }

    public static List<Check> getGroupLedgerEntries(SearchFilter filter, int[] sel) {
        // Copies the filter's role, landlord option and id, date option and date, and memo option
        // and memo into CheckData one by one; sel is passed through alongside it.
        CheckData data = new CheckData();
        data.setPayeeType(filter.getRole());
        data.setLandlordOption(filter.getLandlord());
        data.setLandlordId(filter.getSelectedId());
        data.setCheckDateOption(filter.getDateOption());
        data.setCheckDate(filter.getDate());
        data.setMemoOption(filter.getMemoOption());
        data.setMemo(filter.getMemo());
        // The filter's limit is used as the starting check number for the generated checks.
        data.setStartingCheckNumber(filter.getLimit());
        return CheckService2.generateChecks(data, sel);
    }

    /**
     * Delegates to getByTypeAndDateRange with the account id as its first argument and the
     * property id second.
     */
    public static List<Check> getLedgerEntriesInRange(int accountId, int propId, LocalDate dateFrom, LocalDate dateTo) {
        return CheckService2.getByTypeAndDateRange(accountId, propId, dateFrom, dateTo);
    }

    public static List<Check> getAccountLedgerEntries(int accountId, LocalDate dateFrom, LocalDate dateTo) {
        return CheckService2.getByDataTypeAndDateRange(accountId, dateFrom, dateTo);
    }

    /**
     * Forwards to getByAccountAndDateRange; getAccountLedgerEntries above goes to
     * getByDataTypeAndDateRange instead, so the two differ only in which CheckService2 query they
     * use.
     */
    public static List<Check> getAccountUnpostedEntries(int accountId, LocalDate dateFrom, LocalDate dateTo) {
        return CheckService2.getByAccountAndDateRange(accountId, dateFrom, dateTo);
    }

    public static List<Check> getUnpostedLedgerEntries(LocalDate dateFrom, LocalDate dateTo) {
        return CheckService2.getSortedByDateRange(dateFrom, dateTo);
    }

    public static List<Check> getLedgerEntriesBetween(LocalDate dateFrom, LocalDate dateTo) {
        return CheckService2.getByDateRange(dateFrom, dateTo);
    }
}
