/*
 * Runs AccountingEntryDao writes inside a database transaction. Each method takes a connection,
 * begins a transaction, makes one DAO call and commits; on SQLException it rolls back and rethrows
 * the error as DataException. The accept and delete methods end the transaction in finally. The
 * two process methods, which generate suggested entries and report to a ProgressListener, end it
 * explicitly on each path. After a ConcurrentEditException they roll back, log it, reset the
 * listener to 0 and call themselves again.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.SQLException;

import com.drarara.core.data.accountdata.AccountEntry2;
import com.drarara.core.data.accountdata.AccountingEntry;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccountingEntryScheduler {

    /**
     * Used by both process methods to log each ConcurrentEditException with its stack trace before
     * a retry.
     */
    private static Logger logger = LoggerFactory.getLogger(AccountingEntryScheduler.class);

    public static void acceptSuggestedEntry(AccountEntry2 accountEntry)
            throws DataException {
        // Starts as null and is assigned inside the try so the catch and finally blocks can reach
        // it; if getConnection throws, rollbackTransaction and endTransaction receive null.
        Connection connection = null;
        try {
            connection = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(connection);
            // acceptSuggestedEntryToday calls the DAO's acceptSuggestedEntryToday instead, with the same
            // transaction handling.
            AccountingEntryDao.acceptSuggestedEntry(connection, accountEntry);
            ConnectionManager.commitTransaction(connection);
        } catch (SQLException e) {
            // Only SQLException is caught here; any other exception skips the rollback, though
            // endTransaction still runs in finally.
            ConnectionManager.rollbackTransaction(connection);
            throw new DataException("12112011pm", e.getMessage());
        } finally {
            ConnectionManager.endTransaction(connection);
        }
    }

    public static void acceptSuggestedEntryToday(AccountEntry2 accountEntry)
            throws DataException {
        Connection connection = null;
        try {
            connection = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(connection);
            AccountingEntryDao.acceptSuggestedEntryToday(connection, accountEntry);
            ConnectionManager.commitTransaction(connection);
        } catch (SQLException e) {
            ConnectionManager.rollbackTransaction(connection);
            throw new DataException("12112011pm", e.getMessage());
        } finally {
            ConnectionManager.endTransaction(connection);
        }
    }

    public static void deleteSuggestedEntry(AccountEntry2 accountEntry)
            throws DataException {
        Connection connection = null;
        try {
            connection = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(connection);
            AccountingEntryDao.deleteSuggestedEntry(connection, accountEntry);
            ConnectionManager.commitTransaction(connection);
        } catch (SQLException e) {
            ConnectionManager.rollbackTransaction(connection);
            throw new DataException("12112011pm", e.getMessage());
        } finally {
            ConnectionManager.endTransaction(connection);
        }
    }

    @SneakyThrows
    public static void processScheduledEntries(ProgressListener listener) {
        Connection connection = null;
        try {
            connection = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(connection);
            AccountingEntryDao.generateSuggestedEntries(connection, listener);
            ConnectionManager.commitTransaction(connection);
            // endTransaction is called in each branch rather than in finally, so on the retry path
            // the transaction is ended before the recursive call; a finally block would run only
            // after the retry returned.
            ConnectionManager.endTransaction(connection);
        } catch (SQLException e) {
            ConnectionManager.rollbackTransaction(connection);
            ConnectionManager.endTransaction(connection);
            // A DataException thrown inside this catch is not caught by the sibling catch blocks
            // below, so it leaves the method directly.
            throw new DataException("12112011pm", e.getMessage());
        } catch (ConcurrentEditException cme) {
            logger.error(cme.getMessage(), cme);

            // Rollback and start the process at the beginning
            ConnectionManager.rollbackTransaction(connection);
            listener.report(0, "Re-Processing Scheduled Accounting Entries: 0%");
            ConnectionManager.endTransaction(connection);
            // Each ConcurrentEditException starts another full attempt through this recursive
            // call, which takes a connection again from ConnectionManager and begins a new
            // transaction.
            processScheduledEntries(listener);
        } catch (Exception e) {
            ConnectionManager.rollbackTransaction(connection);
            ConnectionManager.endTransaction(connection);
            throw e;
        }
    }

    @SneakyThrows
    public static void processScheduledEntry(ProgressListener listener, AccountingEntry entry) {
        Connection connection = null;
        try {
            connection = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(connection);
            // Same pattern as processScheduledEntries, but generation covers only the entry passed
            // in, and a retry reuses that same entry object.
            AccountingEntryDao.generateSuggestedEntriesFor(connection, entry, listener);
            ConnectionManager.commitTransaction(connection);
            ConnectionManager.endTransaction(connection);
        } catch (SQLException e) {
            ConnectionManager.rollbackTransaction(connection);
            ConnectionManager.endTransaction(connection);
            throw new DataException("12112011pm", e.getMessage());
        } catch (ConcurrentEditException cme) {
            logger.error(cme.getMessage(), cme);
            ConnectionManager.rollbackTransaction(connection);
            listener.report(0, "Re-Processing Scheduled Accounting Entry: 0%");
            ConnectionManager.endTransaction(connection);
            processScheduledEntry(listener, entry);
        } catch (Exception e) {
            ConnectionManager.rollbackTransaction(connection);
            ConnectionManager.endTransaction(connection);
            throw e;
        }
    }

}
