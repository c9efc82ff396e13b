/*
 * Reads, saves, deletes and generates Check records and their line items through CheckDao,
 * CheckLineItemDao and related DAOs, with each call using its own connection. generateChecks is
 * the main flow. It loads the chosen accounting entries, validates each one against the payee
 * option and groups them by account id and then payee id. It then rejects any group whose signed
 * total is negative, and builds and saves one Check per group with consecutive numbers, all in one
 * transaction. addEntry adds one entry to an existing Check under the same entry validation plus
 * an amount check. Validation failures surface as ValidationException2 with a fixed code and a
 * message meant for the user.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Write methods are static synchronized, so within this JVM only one save, saveCheck, delete,
 * generateChecks or addEntry runs at a time. Reads are not synchronized.
 */
public class CheckService2 {
    /**
     * Used to log DataException and SQLException in the transactional methods;
     * ValidationException2 is rethrown without being logged.
     */
    private static Logger log = LoggerFactory.getLogger(CheckService2.class);

    /**
     * Passes the filter, its type and value and the account id straight to CheckDao.searchChecks,
     * which defines what filterType means.
     */
    public static List<Check> search(CheckFilter filter, int filterType, int filterValue, int accountId) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return CheckDao.searchChecks(connection, filter, filterType, filterValue, accountId);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static List<Check> getAll() {
        Connection connection = ConnectionManager.getConnection();
        try {
            return CheckDao.getAllChecks(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static List<Check> getByDateRange(LocalDate start, LocalDate end) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return CheckDao.getChecksInDateRange(connection, start, end);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * filterType 2 replaces filterValue with 1 whatever the caller passed, so (2, 7, start, end)
     * queries with value 1. Other filter types pass through unchanged.
     */
    public static List<Check> getByTypeAndDateRange(int filterType, int filterValue, LocalDate start, LocalDate end) {
        Connection connection = ConnectionManager.getConnection();
        try {
            if (filterType == 2) {
                filterValue = 1;
            }
            return CheckDao.getChecksByDataItem(connection, filterType, filterValue, start, end);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static List<Check> getByDataTypeAndDateRange(int dataType, LocalDate start, LocalDate end) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return CheckDao.getChecksByDataTypeSorted(connection, dataType, start, end);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * Runs the same query as getByDateRange and then sorts the returned list in place with
     * CheckDateComparator.
     */
    public static List<Check> getSortedByDateRange(LocalDate start, LocalDate end) {
        Connection connection = ConnectionManager.getConnection();
        try {
            List<Check> checks = CheckDao.getChecksInDateRange(connection, start, end);
            Collections.sort(checks, new CheckDateComparator());
            return checks;
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static List<Check> getByAccountAndDateRange(int accountId, LocalDate start, LocalDate end) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return CheckDao.getChecksByAccount(connection, accountId, start, end);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Check getById(int checkId) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return CheckDao.getCheck(connection, checkId);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * Calls prepareForSave on the check and then persists it together with its line items. No
     * transaction is begun here.
     */
    public static synchronized Check save(Check check) {
        Connection connection = ConnectionManager.getConnection();
        try {
            check.prepareForSave();
            return CheckDao.saveCheckWithLineItems(connection, check);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * Persists through CheckDao.saveCheck without prepareForSave and without a transaction.
     */
    public static synchronized Check saveCheck(Check check) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return CheckDao.saveCheck(connection, check);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * Deletes the check row and then its line items on one connection. No transaction is begun
     * here, so the two deletes are not committed as a unit by this method.
     */
    public static synchronized void delete(int checkId) throws DataException {
        Connection connection = ConnectionManager.getConnection();
        try {
            CheckDao.deleteCheck(connection, checkId);
            CheckLineItemDao.deleteByCheck(connection, checkId);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    @SneakyThrows
    public static synchronized List<Check> generateChecks(CheckData data, int[] entryIds) {
        Connection connection = ConnectionManager.getConnection();
        try {
            ConnectionManager.beginTransaction(connection);
            // Entries are loaded on the transaction's connection, so validation, grouping and
            // saving all use the same connection.
            List<AccountEntry> entries = AccountEntryDao.findByIds(connection, entryIds);
            // Every entry is validated before any check is built, so one bad entry stops the batch
            // before anything is written.
            validateEntries(connection, entries, data);
            HashMap<Integer, HashMap<Integer, List<AccountEntry>>> groups =
                    groupEntries(connection, entries, data);
            // Runs after grouping because the negative-total rule applies to each (account, payee)
            // group rather than to single entries.
            validateTotals(groups);
            // Each check is saved as it is built. The commit below covers all of them, and an
            // exception anywhere in between rolls them all back.
            List<Check> generated = buildChecks(connection, data, groups);
            ConnectionManager.commitTransaction(connection);
            return generated;
        } catch (ValidationException2 e) {
            ConnectionManager.rollbackTransaction(connection);
            throw e;
        } catch (DataException e) {
            log.error(e.getMessage(), e);
            ConnectionManager.rollbackTransaction(connection);
            throw e;
        } catch (SQLException e) {
            log.error(e.getMessage(), e);
            ConnectionManager.rollbackTransaction(connection);
            // Converts SQLException to DataException with a code of its own, separate from the one
            // the simpler services use.
            throw new DataException("2404141059pm", e.getMessage());
        } finally {
            ConnectionManager.endTransaction(connection);
        }
    }

    /**
     * Sums each group with expense categories counted positive and all others negative. For
     * example, expenses of 100 and 30 with a non-expense of 50 give 80, which passes, while an
     * expense of 20 with a non-expense of 50 gives -30 and throws. A total of exactly zero passes.
     */
    private static void validateTotals(HashMap<Integer, HashMap<Integer, List<AccountEntry>>> groups) throws ValidationException2 {
        for (Map.Entry<Integer, HashMap<Integer, List<AccountEntry>>> accountEntry : groups.entrySet()) {
            for (Map.Entry<Integer, List<AccountEntry>> payeeEntry : accountEntry.getValue().entrySet()) {
                double sum = 0.0;
                for (AccountEntry entry : payeeEntry.getValue()) {
                    int sign = entry.getCategory().isExpense() ? 1 : -1;
                    sum += AmountFormatter.toDouble(entry.getAmount()) * sign;
                }
                if (sum < 0.0) {
                    throw new ValidationException2("2505141047pm",
                            "Validation Error: One of the checks has a negative total amount.");
                }
            }
        }
    }

    private static void validateEntries(Connection connection, List<AccountEntry> entries, CheckData data) throws DataException {
        for (AccountEntry entry : entries) {
            validateEntry(connection, entry, data.getPayeeType(), data.getLandlordId());
        }
    }

    /**
     * Looks up the check payment-type id on every call. The entry must carry that payment type and
     * an account, where -1 means none, before the payee option is checked.
     */
    private static void validateEntry(Connection connection, AccountEntry entry, int payeeType, int landlordId) throws DataException {
        int checkTypeId = PaymentTypeDao.getCheckPaymentTypeId(connection);
        if (checkTypeId != entry.getPaymentTypeId()) {
            throw new ValidationException2("0105140307pm",
                    "Validation Error: The Payment type of Check is required to generate checks from the selected accounting entries.");
        }
        if (entry.getAccountId() == -1) {
            throw new ValidationException2("0105140306pm",
                    "Validation Error: An Account is required to generate checks from the selected entries.");
        }
        applyPayeeOption(connection, entry, payeeType, landlordId);
    }

    /**
     * Payee type 1 checks a landlord, 2 the management company, 3 a tenant and 4 a vendor. Any
     * other value skips payee validation.
     */
    private static void applyPayeeOption(Connection connection, AccountEntry entry, int payeeType, int landlordId) throws DataException {
        switch (payeeType) {
            case 1:
                validateLandlord(connection, entry, landlordId);
                break;
            case 2:
                validateManagementCompany(connection);
                break;
            case 3:
                validatePayee(connection, entry.getTenantId(), "Tenant");
                break;
            case 4:
                validatePayee(connection, entry.getVendorId(), "Vendor");
                break;
        }
    }

    /**
     * Only the company's name is checked, and only for being null or blank; the entry is not
     * consulted.
     */
    private static void validateManagementCompany(Connection connection) throws ValidationException2 {
        if (TextUtils.isNullOrBlank(ManagementCompanyDao.getManagementCompany(connection).getCompanyName())) {
            throw new ValidationException2("0105140311pm",
                    "Validation Error: The Management Company does not yet have a company name to use to for the check.");
        }
    }

    /**
     * A payee id of -1 marks an entry with no such contact. The type string is used only in the
     * message.
     */
    private static void validatePayee(Connection connection, int payeeId, String type) throws ValidationException2 {
        if (payeeId == -1) {
            throw new ValidationException2("0105140311pm",
                    "Validation Error: The selected payee type is " + type + " and at least one Accounting Entry has no " + type + " associated to it.");
        }
    }

    /**
     * If an explicit landlordId (> -1) is given, it must be linked to the entry's building.
     * Otherwise the entry must have a building, not -1, and that building must have a primary
     * landlord. For example, landlordId -1 with building 12 passes only if
     * getPrimaryLandlordId(12) is not -1.
     */
    private static void validateLandlord(Connection connection, AccountEntry entry, int landlordId) throws DataException {
        if (landlordId > -1) {
            if (!LandlordBuildingDao.exists(connection, landlordId, entry.getBuildingId())) {
                throw new ValidationException2("0105140302pm",
                        "Validation Error: The selected Landlord is not associated to the building");
            }
        } else if (entry.getBuildingId() == -1) {
            throw new ValidationException2("0105140304pm",
                    "Validation Error: The Landlord Payee option is selected and at least one account entry has no building assigned to it.");
        } else {
            int primaryId = LandlordDao.getPrimaryLandlordId(connection, entry.getBuildingId());
            if (primaryId == -1) {
                throw new ValidationException2("0105140303pm",
                        "Validation Error: There is no Landlord associated to the building for the accounting entry(s).");
            }
        }
    }

    /**
     * Numbers checks consecutively from the starting number: a start of 1001 with three groups
     * gives 1001, 1002 and 1003. Which group gets which number follows HashMap iteration order.
     */
    private static List<Check> buildChecks(Connection connection, CheckData data, HashMap<Integer, HashMap<Integer, List<AccountEntry>>> groups) throws DataException {
        int index = data.getStartingCheckNumber();
        List<Check> checks = new ArrayList<>();
        for (Map.Entry<Integer, HashMap<Integer, List<AccountEntry>>> entry : groups.entrySet()) {
            for (Map.Entry<Integer, List<AccountEntry>> payeeEntry : entry.getValue().entrySet()) {
                int payeeId = payeeEntry.getKey();
                // The outer map key is the account id and the inner key is the payee id.
                int accountId = entry.getKey();
                List<AccountEntry> list = payeeEntry.getValue();
                Check check = buildCheck(connection, index++, payeeId, accountId, data, list);
                checks.add(check);
            }
        }
        return checks;
    }

    // Groups entries by account id, then by payee id.
    private static HashMap<Integer, HashMap<Integer, List<AccountEntry>>> groupEntries(Connection connection, List<AccountEntry> entries, CheckData data) throws ValidationException {
        // The payee id is resolved per entry by PayeeCheck from the CheckData options. Entries
        // with the same account but different resolved payees therefore end up on separate checks.
        HashMap<Integer, HashMap<Integer, List<AccountEntry>>> groups = new HashMap<>();
        for (AccountEntry entry : entries) {
            if (!groups.containsKey(entry.getAccountId())) {
                groups.put(entry.getAccountId(), new HashMap<Integer, List<AccountEntry>>());
            }
            HashMap<Integer, List<AccountEntry>> byPayee = groups.get(entry.getAccountId());
            int payeeId = PayeeCheck.getPayeeOrPayerId(connection, entry, data);
            if (!byPayee.containsKey(payeeId)) {
                byPayee.put(payeeId, new ArrayList<AccountEntry>());
            }
            List<AccountEntry> byPayeeEntries = byPayee.get(payeeId);
            byPayeeEntries.add(entry);
        }
        return groups;
    }

    /**
     * Builds a Check with status 1 and check type 1 and fills in its date, number, payee, memo and
     * account. It then adds one line item per entry, accumulates the amount and saves the check
     * with its line items.
     */
    private static Check buildCheck(Connection connection, int number, int payeeId, int accountId, CheckData data, List<AccountEntry> entries) throws DataException {
        Check check = new Check();
        check.setStatus(1);
        check.setDate(resolveCheckDate(data, entries));
        check.setCheckNumber(number);
        check.setPayeeType(data.getPayeeType());
        check.setPayeeId(payeeId);
        check.setCheckType(1);
        check.setMemo(resolveMemo(data, entries));
        check.setAccountId(accountId);
        for (AccountEntry entry : entries) {
            CheckLineItem item = buildCheckLine(check, entry);
            check.addLineItem(item);
            // The check amount is the sum of the signed line amounts, so non-expense entries
            // reduce it.
            check.setAmount(check.getAmount() + item.getAmount());
        }
        // buildCheckLine read check.getID() before this save, so each line item holds the id the
        // Check had at that time.
        return CheckDao.saveCheckWithLineItems(connection, check);
    }

    /**
     * Option 0 gives today and 1 the CheckData date. Option 2 gives the earliest entry date, but
     * no later than today, and 3 the earliest entry date, but no later than the CheckData date.
     * Any other value throws DataException.
     */
    @SneakyThrows
    private static LocalDate resolveCheckDate(CheckData data, List<AccountEntry> entries) {
        switch (data.getCheckDateOption()) {
            case 0:
                return LocalDate.now();
            case 1:
                return data.getCheckDate();
            case 2:
                return earliestDate(LocalDate.now(), entries);
            case 3:
                return earliestDate(data.getCheckDate(), entries);
            default:
                throw new DataException("3004140401pm", "Invalid Check Date option.");
        }
    }

    /**
     * Starts at the fallback and only moves earlier, ignoring entries whose date DateUtils reports
     * as unset. With a fallback of 10 March and entries dated 5 March and unset, the result is 5
     * March. With only 20 March, it stays 10 March.
     */
    private static LocalDate earliestDate(LocalDate fallback, List<AccountEntry> entries) {
        LocalDate earliest = fallback;
        for (AccountEntry entry : entries) {
            if (!DateUtils.isUnset(entry.getDate()) && entry.getDate().isBefore(earliest)) {
                earliest = entry.getDate();
            }
        }
        return earliest;
    }

    /**
     * Option 0 gives an empty memo and 1 the CheckData memo. Option 2 gives the lone entry's
     * description, or empty for several entries. Option 3 gives the lone entry's description, or
     * the CheckData memo for several. Any other value throws.
     */
    private static String resolveMemo(CheckData data, List<AccountEntry> entries) throws DataException {
        switch (data.getMemoOption()) {
            case 0:
                return "";
            case 1:
                return data.getMemo();
            case 2:
                // Groups built by groupEntries always hold at least one entry, so get(0) is
                // reached here only with a non-empty list.
                return entries.size() > 1 ? "" : entries.get(0).getDescription();
            case 3:
                return entries.size() > 1 ? data.getMemo() : entries.get(0).getDescription();
            default:
                throw new DataException("2704140758pm", "Invalid Check memo option.");
        }
    }

    /**
     * Loads the checks whose ids are listed, in whatever order CheckDao returns them.
     */
    public static List<Check> getByIds(int[] checkIds) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return CheckDao.getChecksByIds(connection, checkIds);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * True for a landlord check (payee type 1) whose landlord has not been set yet (-1).
     */
    private static boolean needsLandlord(Check check) {
        return check.getPayeeType() == 1 && check.getPayeeId() == -1;
    }

    /**
     * Returns the building's primary landlord, or throws when the DAO reports none (-1).
     */
    private static int findLandlordId(Connection connection, int buildingId) throws ValidationException2 {
        int landlordId = LandlordDao.getPrimaryLandlordId(connection, buildingId);
        if (landlordId == -1) {
            throw new ValidationException2("0105140804pm",
                    "Validation Error: There is no Landlord associated to the Building.");
        }
        return landlordId;
    }

    /**
     * A landlord check without a payee first gets the building's primary landlord, so the landlord
     * validation that follows tests that link. The entry must then pass validateEntry and
     * validateAmount. Its line item is added and the check is saved with its line items, all in
     * one transaction.
     */
    @SneakyThrows
    public static synchronized Check addEntry(Check check, AccountEntry entry) {
        Connection connection = ConnectionManager.getConnection();
        try {
            ConnectionManager.beginTransaction(connection);
            if (needsLandlord(check)) {
                // This sets the payee on the caller's Check object, and a later rollback does not
                // undo that change in memory.
                check.setPayeeId(findLandlordId(connection, entry.getBuildingId()));
            }
            validateEntry(connection, entry, check.getPayeeType(), check.getPayeeId());
            validateAmount(connection, entry);
            CheckLineItem item = buildCheckLine(check, entry);
            check.addLineItem(item);
            check = CheckDao.saveCheckWithLineItems(connection, check);
            ConnectionManager.commitTransaction(connection);
            return check;
        } catch (ValidationException2 e) {
            ConnectionManager.rollbackTransaction(connection);
            throw e;
        } catch (DataException e) {
            log.error(e.getMessage(), e);
            ConnectionManager.rollbackTransaction(connection);
            throw e;
        } catch (SQLException e) {
            log.error(e.getMessage(), e);
            ConnectionManager.rollbackTransaction(connection);
            throw new DataException("2404141059pm", e.getMessage());
        } finally {
            ConnectionManager.endTransaction(connection);
        }
    }

    /**
     * The line item takes status 1, the check's id, and the entry's date or the check's date when
     * the entry's is unset. Its amount is the converted entry amount, kept for an expense category
     * and negated for any other.
     */
    private static CheckLineItem buildCheckLine(Check check, AccountEntry entry) {
        CheckLineItem item = new CheckLineItem();
        item.setStatus(1);
        item.setCheckId(check.getID());
        LocalDate lineDate = DateUtils.isUnset(entry.getDate()) ? check.getDate() : entry.getDate();
        item.setDate(lineDate);
        long sign = entry.getCategory().isExpense() ? 1 : -1;
        item.setAmount(sign * AmountFormatter.toLong(entry.getAmount()));
        item.setDescription(entry.getDescription());
        return item;
    }

    /**
     * Requires a category whose id is not -1 and a converted amount above zero. The amount is
     * tested before any sign is applied, so a positive non-expense entry passes here and still
     * becomes a negative line.
     */
    private static void validateAmount(Connection connection, AccountEntry entry) throws ValidationException2 {
        if (entry.getCategory() == null || entry.getCategory().getID() == -1) {
            throw new ValidationException2("0405141113pm", "Validation Error: You cannot create a check without a category.");
        }
        long amount = AmountFormatter.toLong(entry.getAmount());
        if (amount <= 0) {
            throw new ValidationException2("0105140811pm",
                    "Validation Error: You cannot create a check for a value of $0 or a negative value.");
        }
    }
}
