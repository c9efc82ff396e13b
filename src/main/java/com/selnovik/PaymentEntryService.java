/*
 * Static entry points that pass their arguments straight to AccountEntryDao and return its array
 * or Vector without changing, sorting or checking the result. Read methods take a connection, call
 * one finder and close the connection. Write methods (save, savePartialPayment, deleteByIds and
 * delete through it) instead bracket the DAO call with beginTransaction, commit or rollback, and
 * endTransaction. savePartialPayment first validates two entries, then splits the amount due
 * between them and saves both in one transaction. save, savePartialPayment and splitAmounts are
 * static synchronized, so they share the class lock; the reads and the delete paths do not take
 * it.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.data.accountdata.Category;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Comparator;
import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * Static entry points for account entries. Each call takes its own connection from ConnectionManager
 * and hands it back in a finally block, so the connection is released even when the DAO call
 * throws. No connection is kept between calls.
 */
public class PaymentEntryService {

    /**
     * Declares no checked exception, so the compiler allows no checked exception out of findAll; a
     * runtime failure still passes through the finally block.
     */
    public static AccountEntry[] getAll() {
        // The connection is taken before the try, so if getConnection itself throws, the finally
        // never runs and closeConnection is never handed a connection that was not obtained. Every
        // method in this class follows the same order.
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findAll(con);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * The four filter values go to the DAO unchanged; no checks or defaults are applied here.
     */
    public static AccountEntry[] search(CheckFilter filter, String type, Category status, int landlord) {
        // Unlike most finders here, search returns an array, like getAll, rather than a Vector.
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findFiltered(con, filter, type, status, landlord);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Unlike the vendor and category finders below, this declares no DataException, so callers
     * need no handler for it.
     */
    public static Vector<AccountEntry> getByLandlord(int accountKey) {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findByLandlord(con, accountKey);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * DataException from the DAO reaches the caller unwrapped, after the finally block has
     * closed the connection.
     */
    public static Vector<AccountEntry> getByVendor(int accountKey) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findByVendor(con, accountKey);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Same shape as getByVendor but calls the category finder; the int key goes to the DAO
     * unchanged, so an unknown key yields whatever the DAO returns for it.
     */
    public static Vector<AccountEntry> getByCategory(int accountKey) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findByCategory(con, accountKey);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * fromDate and toDate reach the DAO as given; nothing here checks that either is non-null or
     * that fromDate is not after toDate.
     */
    public static Vector<AccountEntry> getByCategoryBetween(int accountKey,
            LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findByCategoryBetween(con, accountKey, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * The second int, named type, goes to the DAO in second position, between the key and the
     * dates; keep this order if either signature changes.
     */
    public static Vector<AccountEntry> getByCategoryAndTenant(int accountKey, int type,
            LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findByCategoryAndTenant(con, accountKey, type, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Mirrors getByCategoryAndTenant with the landlord finder and the same argument order: key,
     * type, fromDate, toDate.
     */
    public static Vector<AccountEntry> getByCategoryAndLandlord(int accountKey, int type,
            LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findByCategoryAndLandlord(con, accountKey, type, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Takes only a date range and no key; like getAll it declares no checked exception.
     */
    public static Vector<AccountEntry> getBetween(LocalDate fromDate, LocalDate toDate) {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findBetween(con, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Calls the expense finder with the same two dates that getIncomeBetween passes to the income
     * finder.
     */
    public static Vector<AccountEntry> getExpensesBetween(LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findExpensesBetween(con, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * No sorting happens in this class; the order of the returned Vector is whatever
     * findAllSortedByCategory produces. The same holds for every other sorted method here.
     */
    public static Vector<AccountEntry> getAllSortedByCategory(LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findAllSortedByCategory(con, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Same key and dates as getIncomeByUnit below; only the DAO finder differs.
     */
    public static Vector<AccountEntry> getExpensesByUnit(int accountKey,
            LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findExpensesByUnit(con, accountKey, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Paired with getExpensesByUnit; a caller needing both sides of a unit calls the two with the
     * same arguments, each on its own connection.
     */
    public static Vector<AccountEntry> getIncomeByUnit(int accountKey,
            LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findIncomeByUnit(con, accountKey, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * The int parameter is named accountKey here as in every keyed method; what it refers to is
     * decided by the DAO finder called, findExpensesByBuilding.
     */
    public static Vector<AccountEntry> getExpensesByBuilding(int accountKey,
            LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findExpensesByBuilding(con, accountKey, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Paired with getExpensesByLandlord below; both take identical arguments.
     */
    public static Vector<AccountEntry> getIncomeByLandlord(int accountKey,
            LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findIncomeByLandlord(con, accountKey, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Each of the two landlord calls opens and closes its own connection, so calling both does not
     * share one connection or transaction between them.
     */
    public static Vector<AccountEntry> getExpensesByLandlord(int accountKey,
            LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findExpensesByLandlord(con, accountKey, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * getIncomes and getExpenses take the same key and range; only the DAO finder differs.
     */
    public static Vector<AccountEntry> getIncomes(int accountKey,
            LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findIncomes(con, accountKey, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Returns the DAO's Vector unchanged, as every read method here does.
     */
    public static Vector<AccountEntry> getExpenses(int accountKey,
            LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findExpenses(con, accountKey, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Date-bounded counterpart of getByVendor, which takes the key alone.
     */
    public static Vector<AccountEntry> getByVendorBetween(int accountKey,
            LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findByVendorBetween(con, accountKey, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * The first of three category-ordered finders sharing one signature: this one, the income one
     * and the expense one below.
     */
    public static Vector<AccountEntry> getSortedByCategory(int accountKey,
            LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findSortedByCategory(con, accountKey, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Calls findIncomeSortedByCategory with the same arguments getSortedByCategory passes to its
     * finder.
     */
    public static Vector<AccountEntry> getIncomeSortedByCategory(int accountKey,
            LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findIncomeSortedByCategory(con, accountKey, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Calls findExpenseSortedByCategory; the ordering again comes from the DAO.
     */
    public static Vector<AccountEntry> getExpenseSortedByCategory(int accountKey,
            LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findExpenseSortedByCategory(con, accountKey, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * The first of three name-ordered finders with the same signature as the category-ordered ones
     * above.
     */
    public static Vector<AccountEntry> getSortedByName(int accountKey,
            LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findSortedByName(con, accountKey, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Calls the income form of the name-ordered finder.
     */
    public static Vector<AccountEntry> getIncomeSortedByName(int accountKey,
            LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findIncomeSortedByName(con, accountKey, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Calls the expense form of the name-ordered finder.
     */
    public static Vector<AccountEntry> getExpenseSortedByName(int accountKey,
            LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findExpenseSortedByName(con, accountKey, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Date-ordered finder for one key; there are no income and expense forms of it here.
     */
    public static Vector<AccountEntry> getSortedByDate(int accountKey,
            LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findSortedByDate(con, accountKey, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * status is the last parameter and goes to the DAO last, after the two dates.
     */
    public static Vector<AccountEntry> getByCategoryType(int accountKey,
            LocalDate fromDate, LocalDate toDate, int status) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findByCategoryType(con, accountKey, fromDate, toDate, status);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Calls findExpensesForLandlord, a different DAO method from the findExpensesByLandlord used
     * by getExpensesByLandlord, though both take key and dates.
     */
    public static Vector<AccountEntry> getExpensesForLandlord(int accountKey,
            LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findExpensesForLandlord(con, accountKey, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Calls findLandlordSorted; getByLandlordSorted below calls the separate findByLandlordSorted.
     */
    public static Vector<AccountEntry> getLandlordSorted(int accountKey,
            LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findLandlordSorted(con, accountKey, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Calls findIncomeByLandlordBuilding with one key and a date range.
     */
    public static Vector<AccountEntry> getIncomeByLandlordBuilding(int accountKey,
            LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findIncomeByLandlordBuilding(con, accountKey, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Income counterpart of getExpensesBetween with the same two dates.
     */
    public static Vector<AccountEntry> getIncomeBetween(LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findIncomeBetween(con, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * comp is passed to the DAO with the other arguments and never applied in this class, so a
     * null comparator also goes through unchanged.
     */
    public static Vector<AccountEntry> getSorted(int accountKey,
            LocalDate fromDate, LocalDate toDate,
            Comparator<AccountEntry> comp) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findSorted(con, accountKey, fromDate, toDate, comp);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Same as getSorted with categoryType added as the last DAO argument, after the comparator.
     */
    public static Vector<AccountEntry> getSortedByCategoryType(
            int accountKey, LocalDate fromDate, LocalDate toDate,
            Comparator<AccountEntry> comp, int categoryType) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findSortedByCategoryType(con, accountKey, fromDate, toDate, comp, categoryType);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Date-only query; like the group below it, it takes no key.
     */
    public static Vector<AccountEntry> getBuildingEntriesSorted(LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findBuildingEntriesSorted(con, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Calls the tenant finder with only the date range.
     */
    public static Vector<AccountEntry> getTenantEntriesSorted(LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findTenantEntriesSorted(con, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Calls findAccountEntries with only the date range.
     */
    public static Vector<AccountEntry> getAccountEntries(LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findAccountEntries(con, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * The expense finders below split by tenant and by account, each taking only the dates.
     */
    public static Vector<AccountEntry> getExpensesByTenant(LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findExpensesByTenant(con, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Calls findExpensesByAccount with the date range alone.
     */
    public static Vector<AccountEntry> getExpensesByAccount(LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findExpensesByAccount(con, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Income counterpart of getExpensesByTenant.
     */
    public static Vector<AccountEntry> getIncomeByTenant(LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findIncomeByTenant(con, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Income counterpart of getExpensesByAccount.
     */
    public static Vector<AccountEntry> getIncomeByAccount(LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findIncomeByAccount(con, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Calls findByLandlordDetailed; the key and dates pass through in declared order.
     */
    public static Vector<AccountEntry> getByLandlordDetailed(int accountKey,
            LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findByLandlordDetailed(con, accountKey, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * All five arguments reach the DAO in declared order: key, type, fromDate, toDate, status.
     */
    public static Vector<AccountEntry> getByBuildingLandlordType(int accountKey, int type,
            LocalDate fromDate, LocalDate toDate, int status) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findByBuildingLandlordType(con, accountKey, type, fromDate, toDate, status);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Declares no DataException, unlike getIncomeByLandlordSorted and getExpensesByLandlordSorted
     * below.
     */
    public static Vector<AccountEntry> getByLandlordSorted(int accountKey,
            LocalDate fromDate, LocalDate toDate) {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findByLandlordSorted(con, accountKey, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Also declares no checked exception, so it compiles only while findByLandlordWithBuilding
     * throws none.
     */
    public static Vector<AccountEntry> getByLandlordWithBuilding(int accountKey,
            LocalDate fromDate, LocalDate toDate) {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findByLandlordWithBuilding(con, accountKey, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Income form of the landlord-sorted finder, with the DataException declaration the two above
     * lack.
     */
    public static Vector<AccountEntry> getIncomeByLandlordSorted(int accountKey,
            LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findIncomeByLandlordSorted(con, accountKey, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Expense form of the landlord-sorted finder.
     */
    public static Vector<AccountEntry> getExpensesByLandlordSorted(int accountKey,
            LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findExpensesByLandlordSorted(con, accountKey, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * The InRange finders below all take one key and a date range and differ only in the DAO
     * method called.
     */
    public static Vector<AccountEntry> getByBuildingInRange(int accountKey,
            LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findByBuildingInRange(con, accountKey, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Calls findByTenantInRange; getByTenantDueBetween further down calls a different finder with
     * the same arguments.
     */
    public static Vector<AccountEntry> getByTenantInRange(int accountKey,
            LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findByTenantInRange(con, accountKey, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Calls findByAccountInRange with key and dates.
     */
    public static Vector<AccountEntry> getByAccountInRange(int accountKey,
            LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findByAccountInRange(con, accountKey, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Income form of the tenant InRange finder.
     */
    public static Vector<AccountEntry> getIncomeByTenantInRange(int accountKey,
            LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findIncomeByTenantInRange(con, accountKey, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Income form of the account InRange finder.
     */
    public static Vector<AccountEntry> getIncomeByAccountInRange(int accountKey,
            LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findIncomeByAccountInRange(con, accountKey, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Expense form of the tenant InRange finder.
     */
    public static Vector<AccountEntry> getExpensesByTenantInRange(int accountKey,
            LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findExpensesByTenantInRange(con, accountKey, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Expense form of the account InRange finder.
     */
    public static Vector<AccountEntry> getExpensesByAccountInRange(int accountKey,
            LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findExpensesByAccountInRange(con, accountKey, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Calls findByUnitInRange with key and dates.
     */
    public static Vector<AccountEntry> getByUnitInRange(int accountKey,
            LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findByUnitInRange(con, accountKey, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Calls findIncomeByUnitAndBuilding, with one key covering the call.
     */
    public static Vector<AccountEntry> getIncomeByUnitAndBuilding(int accountKey,
            LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findIncomeByUnitAndBuilding(con, accountKey, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Unit-ordered finder; the ordering is again left to the DAO.
     */
    public static Vector<AccountEntry> getSortedByUnit(int accountKey,
            LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findSortedByUnit(con, accountKey, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Same connection handling as getAll, but the result comes back as a Vector for callers that
     * need one.
     */
    public static Vector<AccountEntry> getAllAsVector() {
        // Calls findAllEntries, a different DAO method from the findAll used by getAll.
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findAllEntries(con);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Synchronized on the class, so it runs one at a time with savePartialPayment and
     * splitAmounts. The write has its own transaction. It commits only after the DAO save returns.
     * An SQLException rolls it back and is rethrown as DataException with the driver's
     * message.
     */
    public static synchronized AccountEntry save(AccountEntry entry) throws DataException {
        // Taken before the try, so a failure here skips beginTransaction, the rollback and
        // endTransaction alike.
        Connection con = ConnectionManager.getConnection();
        try {
            ConnectionManager.beginTransaction(con);
            // The caller receives the entry the DAO returns rather than the argument that was
            // passed in.
            AccountEntry saved = AccountEntryDao.save(con, entry);
            ConnectionManager.commitTransaction(con);
            return saved;
        } catch (SQLException se) {
            ConnectionManager.rollbackTransaction(con);
            // The same code string is thrown by the other save, update and delete paths in these
            // services, except deleteByIds.
            throw new DataException("12112011pm", se.getMessage());
        } finally {
            // Runs after a commit, after a rollback and when an exception is leaving the method.
            ConnectionManager.endTransaction(con);
        }
    }

    // Lowers the original's amount due by the paid amount; the payment entry becomes due for the paid amount.
    private static synchronized void splitAmounts(AccountEntry original, AccountEntry payment) {
        // Example: with 100 due on the original and 40 paid, the original is left with 60 due and
        // the payment entry becomes due for 40.
        double due = MoneyUtils.parseAmount(original.getAmountDue());
        // The original contributes its amount-due field and the payment its amount-paid field.
        double paid = MoneyUtils.parseAmount(payment.getAmountPaid());
        // Together the two new dues add back up to the original amount due.
        original.setAmountDue(MoneyUtils.formatAmount(due - paid));
        // Amounts are held as strings and round-trip through double, so the stored text is what
        // formatAmount produces, not necessarily the caller's original text.
        payment.setAmountDue(MoneyUtils.formatAmount(paid));
    }

    /**
     * Validation runs before a connection is taken, so rejected input changes neither entry and
     * touches no data. The return value is the saved original, not the payment.
     */
    public static synchronized AccountEntry savePartialPayment(AccountEntry original,
            AccountEntry payment) throws DataException {
        // Outside the try, so the ValidationException from this call is not caught here and
        // reaches the caller as thrown.
        validatePartialPayment(original, payment);
        // Captured as the exact string before splitAmounts reformats it, so the catch can put back
        // the caller's text rather than a reparsed value. Example: a due of "80" with 30 paid
        // becomes formatAmount(50) after the split, and goes back to "80" if a save fails.
        String originalDue = original.getAmountDue();
        Connection con = ConnectionManager.getConnection();
        try {
            ConnectionManager.beginTransaction(con);
            // The split happens inside the transaction, and only after validation has ensured 0 <
            // paid < due. This means the original always keeps a positive balance.
            splitAmounts(original, payment);
            // Status is set on the original only; the payment entry keeps whatever status the
            // caller gave it.
            original.setStatus(1);
            // The original is saved before the payment. Both saves share one connection and one
            // transaction, so they are committed together, or an SQLException rolls back whatever
            // was written.
            AccountEntry saved = AccountEntryDao.save(con, original);
            // The payment's saved result is not kept.
            AccountEntryDao.save(con, payment);
            ConnectionManager.commitTransaction(con);
            return saved;
        } catch (SQLException se) {
            ConnectionManager.rollbackTransaction(con);
            // Runs after the rollback and before the exception is thrown, so the original's amount
            // due is back to its pre-split string by the time the caller sees the failure.
            original.setAmountDue(originalDue);
            throw new DataException("12112011pm", se.getMessage());
        } finally {
            ConnectionManager.endTransaction(con);
        }
    }

    /**
     * Paid must be above zero and strictly below the original's due. With 50 due, 49.99 is
     * accepted, while 0 or 50 is rejected. A payment equal to the due would leave nothing
     * outstanding.
     */
    private static void validatePartialPayment(AccountEntry original, AccountEntry payment) throws ValidationException {
        double due = MoneyUtils.parseAmount(original.getAmountDue());
        double paid = MoneyUtils.parseAmount(payment.getAmountPaid());
        // Zero and negative amounts both fail here.
        if (paid <= 0.0) {
            throw new ValidationException("An Amount Paid is required to create a Partial Payment.");
        }
        // The check compares parsed doubles, not strings: with "100" due and "99.5" paid, 99.5 <
        // 100 passes, though as text "99.5" would sort after "100".
        if (paid >= due) {
            throw new ValidationException("The Amount Paid has to be less then the Amount Due to create a Partial Payment.");
        }
    }

    /**
     * Goes through deleteByIds, so a single delete gets the same transaction and error handling as
     * a batch.
     */
    public static void delete(int key) throws DataException {
        // Neither delete nor deleteByIds is synchronized, so they do not wait on the class lock
        // that save and savePartialPayment hold.
        deleteByIds(new int[]{key});
    }

    /**
     * All keys are deleted in one transaction, so a failure part way rolls back the whole batch.
     */
    public static void deleteByIds(int[] keys) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            ConnectionManager.beginTransaction(con);
            // The keys array goes to the DAO unchanged; no check for null, empty or repeated keys
            // is made here.
            AccountEntryDao.deleteByIds(con, keys);
            ConnectionManager.commitTransaction(con);
        } catch (DataException de) {
            // A DataException from the DAO is also rolled back, then rethrown with its own code
            // instead of being wrapped.
            ConnectionManager.rollbackTransaction(con);
            throw de;
        } catch (java.sql.SQLException se) {
            ConnectionManager.rollbackTransaction(con);
            throw new DataException("0304140817pm", se.getMessage());
        } finally {
            ConnectionManager.endTransaction(con);
        }
    }

    /**
     * Single-entry lookup that returns whatever findById gives for the key, with no check here and
     * no checked exception declared.
     */
    public static AccountEntry getById(int accountKey) {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findById(con, accountKey);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Calls findByTenantDueBetween, not the findByTenantInRange used by getByTenantInRange, though
     * both take one key and two dates.
     */
    public static Vector<AccountEntry> getByTenantDueBetween(int accountKey,
            LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findByTenantDueBetween(con, accountKey, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Date-only counterpart of getByTenantDueBetween, calling findAllByDueDate.
     */
    public static Vector<AccountEntry> getAllByDueDate(LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findAllByDueDate(con, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Calls findVendorEntries with the date range alone.
     */
    public static Vector<AccountEntry> getVendorEntries(LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findVendorEntries(con, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * Keyed form of getVendorEntries, passing the key ahead of the two dates.
     */
    public static Vector<AccountEntry> getVendorEntriesForLandlord(int accountKey,
            LocalDate fromDate, LocalDate toDate) throws DataException {
        Connection con = ConnectionManager.getConnection();
        try {
            return AccountEntryDao.findVendorEntriesForLandlord(con, accountKey, fromDate, toDate);
        } finally {
            ConnectionManager.closeConnection(con);
        }
    }
}
