/*
 * Each public method borrows a connection from DatabaseConnections and passes it, with the
 * caller's arguments, to the AccountDataDao method of the same name. It returns that method's
 * result unchanged. Read methods release the connection in a finally block, so it goes back
 * whether the DAO call returns or throws. save, savePartialPayment and deleteByIds instead run
 * their DAO work between beginTransaction and commitTransaction, roll back on failure and call
 * endTransaction in finally. savePartialPayment is the one method with logic of its own: it checks
 * the two amounts, rewrites them through splitAmounts and saves both entries in one transaction.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountDataObject;
import com.drarara.core.data.accountdata.Category;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Comparator;
import java.util.Vector;

import lombok.SneakyThrows;

import org.joda.time.LocalDate;

/**
 * Every member is static and the class has no fields, so calls share no state here beyond the
 * connection source. save, savePartialPayment and splitAmounts are static synchronized, so they
 * all lock the same class object, while the read and delete methods take no lock at all.
 */
public class AccountDataFacade2 {

    /**
     * The only loader that returns an array rather than a Vector; it passes the DAO nothing but
     * the connection, so no filter narrows the rows.
     */
    public static AccountDataObject[] loadAll() {
        // The connection is taken before the try, so if getConnection itself throws, the finally
        // block is never entered and releaseConnection is not called for a connection that was
        // never obtained.
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadAll(conn);
        } finally {
            // This runs after the DAO result is computed or after the DAO throws, so each call
            // gives back exactly the one connection it took; every read method below repeats this
            // pattern.
            DatabaseConnections.releaseConnection(conn);
        }
    }

    /**
     * The four search arguments reach the DAO in the same order with no null or empty check here,
     * so how a null searchString or category, or a zero users value, is handled is decided
     * entirely by AccountDataDao.search.
     */
    public static AccountDataObject[] search(
            AccountFilter filter,
            String searchString,
            Category category,
            int users) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.search(conn, filter, searchString, category, users);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    /**
     * The int id is passed through as given; an id with no matching rows yields whatever Vector
     * AccountDataDao.loadByTenant builds for that case, with nothing added or filtered here.
     */
    public static Vector<AccountDataObject> loadByTenant(int tenantId) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByTenant(conn, tenantId);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    /**
     * Same borrow-and-release shape as loadByTenant, with the property id as the DAO's only filter
     * argument.
     */
    public static Vector<AccountDataObject> loadByProperty(int propId) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByProperty(conn, propId);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    /**
     * The unit id is the only filter; like the other single-id loaders, it is not range-checked,
     * so zero or negative ids go straight to the DAO.
     */
    public static Vector<AccountDataObject> loadByUnit(int unitId) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByUnit(conn, unitId);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    /**
     * Range loaders take Joda LocalDate values, which carry no time of day. Whether toDate is
     * inclusive is fixed by the DAO query, and neither date is checked here for null or for
     * fromDate falling after toDate.
     */
    public static Vector<AccountDataObject> loadByTenantBetween(int tenantId, LocalDate fromDate, LocalDate toDate) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByTenantBetween(conn, tenantId, fromDate, toDate);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    /**
     * The tenant id comes before the unit id here and in the DAO call, and both are int, so two
     * swapped arguments at a call site still compile and simply query the other way round.
     */
    public static Vector<AccountDataObject> loadByTenantUnitBetween(int tenantId, int unitId, LocalDate fromDate, LocalDate toDate) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByTenantUnitBetween(conn, tenantId, unitId, fromDate, toDate);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    /**
     * Same argument order as loadByTenantUnitBetween, with a property id in the first int position
     * instead of a tenant id.
     */
    public static Vector<AccountDataObject> loadByPropertyUnitBetween(int propertyId, int unitId, LocalDate fromDate, LocalDate toDate) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByPropertyUnitBetween(conn, propertyId, unitId, fromDate, toDate);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    /**
     * Range only, with no id, so every row the DAO matches for the two dates is returned.
     */
    public static Vector<AccountDataObject> loadBetween(LocalDate fromDate, LocalDate toDate) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadBetween(conn, fromDate, toDate);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    /**
     * Only the two dates are passed on; no property id is given, so the DAO receives the
     * connection and the range alone.
     */
    public static Vector<AccountDataObject> loadByPropertyBetween(LocalDate fromDate, LocalDate toDate) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByPropertyBetween(conn, fromDate, toDate);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    /**
     * Likewise passes no unit id, only the range.
     */
    public static Vector<AccountDataObject> loadByUnitBetween(LocalDate fromDate, LocalDate toDate) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByUnitBetween(conn, fromDate, toDate);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    /**
     * The single int, named unitId here, is passed as the DAO's second argument exactly as given.
     */
    public static Vector<AccountDataObject> loadByTenantPeriodAlt(int unitId, LocalDate fromDate, LocalDate toDate) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByTenantPeriodAlt(conn, unitId, fromDate, toDate);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    /**
     * The single int, named tenantId here, goes through unchanged as the DAO's second argument.
     */
    public static Vector<AccountDataObject> loadByUnitPeriod(int tenantId, LocalDate fromDate, LocalDate toDate) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByUnitPeriod(conn, tenantId, fromDate, toDate);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    /**
     * Each loadByPeriod method with a letter suffix, in this group and further down, takes an int
     * id followed by a range and differs from its neighbours only in which AccountDataDao method
     * it calls, so the method name alone picks the query.
     */
    public static Vector<AccountDataObject> loadByPeriodD(int tenantId, LocalDate from, LocalDate to) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByPeriodD(conn, tenantId, from, to);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<AccountDataObject> loadByPeriodE(int tenantId, LocalDate from, LocalDate to) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByPeriodE(conn, tenantId, from, to);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<AccountDataObject> loadByPeriodF(int tenantId, LocalDate from, LocalDate to) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByPeriodF(conn, tenantId, from, to);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    /**
     * The int in the first position here is a property id, passed in the same slot the
     * neighbouring methods use for a tenant id.
     */
    public static Vector<AccountDataObject> loadByPeriodG(int propId, LocalDate from, LocalDate to) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByPeriodG(conn, propId, from, to);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<AccountDataObject> loadByPeriodH(int tenantId, LocalDate from, LocalDate to) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByPeriodH(conn, tenantId, from, to);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<AccountDataObject> loadByPeriodI(int tenantId, LocalDate from, LocalDate to) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByPeriodI(conn, tenantId, from, to);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<AccountDataObject> loadByPeriodJ(int tenantId, LocalDate from, LocalDate to) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByPeriodJ(conn, tenantId, from, to);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<AccountDataObject> loadByPeriodK(int tenantId, LocalDate from, LocalDate to) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByPeriodK(conn, tenantId, from, to);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<AccountDataObject> loadByPeriodL(int tenantId, LocalDate from, LocalDate to) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByPeriodL(conn, tenantId, from, to);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<AccountDataObject> loadByPeriodM(int tenantId, LocalDate from, LocalDate to) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByPeriodM(conn, tenantId, from, to);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<AccountDataObject> loadByPeriodN(int tenantId, LocalDate from, LocalDate to) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByPeriodN(conn, tenantId, from, to);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<AccountDataObject> loadByPeriodO(int tenantId, LocalDate from, LocalDate to) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByPeriodO(conn, tenantId, from, to);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<AccountDataObject> loadByPeriodP(int tenantId, LocalDate from, LocalDate to) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByPeriodP(conn, tenantId, from, to);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    /**
     * The extra int flag is passed after the range without any check, so every value, including
     * zero, reaches AccountDataDao.loadByPeriodWithFlag as given.
     */
    public static Vector<AccountDataObject> loadByPeriodWithFlag(int tenantId, LocalDate from, LocalDate to, int flag) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByPeriodWithFlag(conn, tenantId, from, to, flag);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<AccountDataObject> loadByPeriodQ(int tenantId, LocalDate from, LocalDate to) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByPeriodQ(conn, tenantId, from, to);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<AccountDataObject> loadByPeriodR(int tenantId, LocalDate from, LocalDate to) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByPeriodR(conn, tenantId, from, to);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<AccountDataObject> loadByPeriodS(int tenantId, LocalDate from, LocalDate to) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByPeriodS(conn, tenantId, from, to);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    /**
     * Each loadByDates method with a letter suffix takes only a date range and no id, and calls
     * the DAO method of the same name.
     */
    public static Vector<AccountDataObject> loadByDatesD(LocalDate fromDate, LocalDate toDate) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByDatesD(conn, fromDate, toDate);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    /**
     * The comparator is handed to the DAO together with the query arguments, so the returned order
     * is the one the DAO applies; nothing here sorts or copies the Vector.
     */
    public static Vector<AccountDataObject> loadSortedByPeriod(int tenantId, LocalDate from, LocalDate to, Comparator<AccountDataObject> comparator) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadSortedByPeriod(conn, tenantId, from, to, comparator);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    /**
     * Both the comparator and limit are passed straight on; a limit of zero or below is not
     * rejected here, so its effect is whatever AccountDataDao.loadSortedLimited does with it.
     */
    public static Vector<AccountDataObject> loadSortedLimited(int tenantId, LocalDate from, LocalDate to, Comparator<AccountDataObject> comparator, int limit) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadSortedLimited(conn, tenantId, from, to, comparator, limit);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<AccountDataObject> loadByDatesE(LocalDate fromDate, LocalDate toDate) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByDatesE(conn, fromDate, toDate);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<AccountDataObject> loadByDatesF(LocalDate fromDate, LocalDate toDate) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByDatesF(conn, fromDate, toDate);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<AccountDataObject> loadByDatesG(LocalDate fromDate, LocalDate toDate) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByDatesG(conn, fromDate, toDate);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<AccountDataObject> loadByDatesH(LocalDate fromDate, LocalDate toDate) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByDatesH(conn, fromDate, toDate);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<AccountDataObject> loadByDatesI(LocalDate fromDate, LocalDate toDate) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByDatesI(conn, fromDate, toDate);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<AccountDataObject> loadByDatesJ(LocalDate fromDate, LocalDate toDate) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByDatesJ(conn, fromDate, toDate);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<AccountDataObject> loadByDatesK(LocalDate fromDate, LocalDate toDate) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByDatesK(conn, fromDate, toDate);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<AccountDataObject> loadByPeriodT(int tenantId, LocalDate from, LocalDate to) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByPeriodT(conn, tenantId, from, to);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    /**
     * Unlike the other read methods, this one lists DataAccessException in its throws clause;
     * apart from that it follows the same pattern, with the limit passed after the range.
     */
    public static Vector<AccountDataObject> loadByTenantUnitPeriodLimited(int tenantId, int unitId, LocalDate fromDate, LocalDate toDate, int limit) throws DataAccessException {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByTenantUnitPeriodLimited(conn, tenantId, unitId, fromDate, toDate, limit);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<AccountDataObject> loadByPeriodU(int tenantId, LocalDate from, LocalDate to) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByPeriodU(conn, tenantId, from, to);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<AccountDataObject> loadByPeriodV(int tenantId, LocalDate from, LocalDate to) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByPeriodV(conn, tenantId, from, to);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<AccountDataObject> loadByPeriodW(int tenantId, LocalDate from, LocalDate to) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByPeriodW(conn, tenantId, from, to);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<AccountDataObject> loadByPeriodX(int tenantId, LocalDate from, LocalDate to) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByPeriodX(conn, tenantId, from, to);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<AccountDataObject> loadByPeriodY(int tenantId, LocalDate from, LocalDate to) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByPeriodY(conn, tenantId, from, to);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<AccountDataObject> loadByPeriodZ(int tenantId, LocalDate from, LocalDate to) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByPeriodZ(conn, tenantId, from, to);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<AccountDataObject> loadByPeriodAA(int tenantId, LocalDate from, LocalDate to) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByPeriodAA(conn, tenantId, from, to);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<AccountDataObject> loadByPeriodAB(int tenantId, LocalDate from, LocalDate to) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByPeriodAB(conn, tenantId, from, to);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<AccountDataObject> loadByPeriodAC(int tenantId, LocalDate from, LocalDate to) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByPeriodAC(conn, tenantId, from, to);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<AccountDataObject> loadByPeriodAD(int tenantId, LocalDate from, LocalDate to) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByPeriodAD(conn, tenantId, from, to);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<AccountDataObject> loadByPeriodAE(int tenantId, LocalDate from, LocalDate to) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByPeriodAE(conn, tenantId, from, to);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    /**
     * As with loadByPeriodG, the int here is a property id rather than a tenant id.
     */
    public static Vector<AccountDataObject> loadByPeriodAF(int propId, LocalDate from, LocalDate to) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByPeriodAF(conn, propId, from, to);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<AccountDataObject> loadByPeriodAG(int tenantId, LocalDate from, LocalDate to) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByPeriodAG(conn, tenantId, from, to);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<AccountDataObject> loadByPeriodAH(int tenantId, LocalDate from, LocalDate to) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByPeriodAH(conn, tenantId, from, to);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    /**
     * Takes no arguments at all; which entries count as unpaid is decided by the DAO query.
     */
    public static Vector<AccountDataObject> loadUnpaid() {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadUnpaid(conn);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    /**
     * Lombok's SneakyThrows lets checked exceptions thrown in this body, such as the
     * DataAccessException below, leave the method without a throws clause.
     */
    @SneakyThrows
    public synchronized static AccountDataObject save(AccountDataObject acc) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            // The transaction is begun before the DAO save, so the write only takes effect when
            // commitTransaction succeeds.
            DatabaseConnections.beginTransaction(conn);

            AccountDataObject ret = AccountDataDao.save(conn, acc);

            // The commit is reached only if AccountDataDao.save returned without throwing.
            DatabaseConnections.commitTransaction(conn);
            // The value is returned from inside try, so endTransaction in finally still runs after
            // the commit and before the caller receives ret.
            return ret;

        } catch (SQLException e) {
            // Rollback comes first so the failed save is undone before the exception is wrapped.
            DatabaseConnections.rollbackTransaction(conn);
            // Only e.getMessage() is passed to the new exception, not e itself, together with the
            // fixed code string that savePartialPayment also uses.
            throw new DataAccessException("12112011pm", e.getMessage());
        } finally {
            // Runs on success and on failure alike; this method calls endTransaction here instead
            // of releaseConnection.
            DatabaseConnections.endTransaction(conn);
        }
    }

    /**
     * The method reads the amount-due field of due and the amount-paid field of paid, then writes
     * only the separate amount field of each. For example, an amountDue of 100 and an amountPaid
     * of 40 set due's amount to the formatted 60 and paid's amount to the formatted 40. Because
     * the two source fields are never changed, calling it twice gives the same result. Its only
     * caller, savePartialPayment, already holds the same class lock, and Java locks are reentrant.
     */
    private static synchronized void splitAmounts(
            AccountDataObject due,
            AccountDataObject paid) {
        double amtDue = CurrencyFormatter.parseAmount(due.getAmountDue());
        double amtPaid = CurrencyFormatter.parseAmount(paid.getAmountPaid());

        due.setAmount(CurrencyFormatter.formatAmount(amtDue - amtPaid));
        paid.setAmount(CurrencyFormatter.formatAmount(amtPaid));
    }


    /**
     * Saves a partial payment: the due entry keeps the remaining amount due,
     * the paid entry gets the amount paid.
     *
     * @param due     Entry with the amount due.
     * @param partial Entry with the amount paid.
     * @return The saved due entry.
     */
    @SneakyThrows
    public synchronized static AccountDataObject savePartialPayment(AccountDataObject due, AccountDataObject partial) {
        // Rejects bad input before the connection is taken, any transaction begins or any amount
        // changes, so a rejected call leaves both entries as they were and holds no connection.
        validatePartialPayment(due, partial);

        // This is reached only after validatePartialPayment has returned normally.
        Connection conn = DatabaseConnections.getConnection();

        try {
            // Both saves below run inside this single transaction, so either both entries are
            // committed together or neither is.
            DatabaseConnections.beginTransaction(conn);

            // The amounts are rewritten on the caller's two objects in memory, so a later rollback
            // undoes only the database writes and leaves both objects' amount fields already
            // split.
            splitAmounts(due, partial);
            // Only the due entry gets status 1; the status of partial is left as the caller set
            // it.
            due.setStatus(1);
            // The due entry is saved first, and its returned object is what this method returns.
            AccountDataObject dueRet = AccountDataDao.save(conn, due);
            // The result of this second save is discarded; only the first save's object is
            // returned.
            AccountDataDao.save(conn, partial);

            // The commit happens only after both saves succeed, so one saved entry is never
            // committed without the other.
            DatabaseConnections.commitTransaction(conn);

            return dueRet;

        } catch (SQLException e) {
            // The rollback undoes whichever of the two saves had already reached the database
            // before the SQLException.
            DatabaseConnections.rollbackTransaction(conn);
            // Same fixed code string as in save, so a caller cannot tell from that argument alone
            // which of the two methods failed.
            throw new DataAccessException("12112011pm", e.getMessage());
        } finally {
            // Runs after commit, after rollback, and also when a non-SQL exception escapes the
            // try.
            DatabaseConnections.endTransaction(conn);
        }
    }

    /**
     * The checks run in a fixed order. With an amount due of 100, a paid amount of 0 or below
     * fails the first check, 100 or more fails the second, and 40 passes. If the amount due is
     * itself zero or negative, every positive paid amount fails the second check.
     */
    private static void validatePartialPayment(AccountDataObject due, AccountDataObject partial) throws PartialPaymentException {
        double amtDue = CurrencyFormatter.parseAmount(due.getAmountDue());
        double amtPaid = CurrencyFormatter.parseAmount(partial.getAmountPaid());
        // This check runs first, so a zero or negative payment reports the missing-amount message
        // even when the amount due is also zero.
        if (amtPaid <= 0) {
            throw new PartialPaymentException("An Amount Paid is required to create a Partial Payment.");
        }
        // The comparison is >=, so paying exactly the amount due is rejected as well; only a
        // strictly smaller payment counts as partial.
        if (amtPaid >= amtDue) {
            throw new PartialPaymentException("The Amount Paid has to be less then the Amount Due to create a Partial Payment.");
        }
    }

    /**
     * The single id is wrapped in a one-element array so that a single delete follows the same
     * transaction path as a batch delete.
     */
    public static void deleteById(int entryId) {
        deleteByIds(new int[]{entryId});
    }

    /**
     * This method is not synchronized, unlike save, so a delete can run while a save holds the
     * class lock.
     */
    @SneakyThrows
    public static void deleteByIds(int[] entryIds) {
        Connection conn = DatabaseConnections.getConnection();

        try {
            // All ids in the array are deleted inside one transaction, so the batch commits or
            // rolls back as a whole; an empty array is passed to the DAO as it is.
            DatabaseConnections.beginTransaction(conn);

            AccountDataDao.deleteByIds(conn, entryIds);

            DatabaseConnections.commitTransaction(conn);

        } catch (DataAccessException e) {
            // A DataAccessException gets its own catch, so it is rolled back and then rethrown
            // unchanged instead of being rewrapped with this method's code string.
            DatabaseConnections.rollbackTransaction(conn);
            throw e;

        } catch (SQLException e) {
            DatabaseConnections.rollbackTransaction(conn);
            // The code string here differs from the one in save and savePartialPayment, so a
            // delete failure carries its own value.
            throw new DataAccessException("0304140817pm", e.getMessage());
        } finally {
            // Always reached, whether the delete committed, was rolled back or failed in some
            // other way.
            DatabaseConnections.endTransaction(conn);
        }
    }

    /**
     * Returns a single object rather than a Vector; what comes back for an id with no row is
     * decided by AccountDataDao.loadById.
     */
    public static AccountDataObject loadById(int entryId) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadById(conn, entryId);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    /**
     * Same arguments as loadByPeriodI, but it calls the separate DAO method loadByPeriodI2.
     */
    public static Vector<AccountDataObject> loadByPeriodI2(int tenantId, LocalDate from, LocalDate to) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByPeriodI2(conn, tenantId, from, to);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    /**
     * The parameters are split over several lines, but the method has the same two-date shape as
     * the other loadByDates methods.
     */
    public static Vector<AccountDataObject> loadByDatesL(
            LocalDate fromDate,
            LocalDate toDate) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByDatesL(conn, fromDate, toDate);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<AccountDataObject> loadByDatesM(LocalDate fromDate, LocalDate toDate) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByDatesM(conn, fromDate, toDate);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    /**
     * Same arguments as loadByPeriodJ, but it calls the separate DAO method loadByPeriodJ2.
     */
    public static Vector<AccountDataObject> loadByPeriodJ2(int tenantId, LocalDate from, LocalDate to) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return AccountDataDao.loadByPeriodJ2(conn, tenantId, from, to);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }
}
