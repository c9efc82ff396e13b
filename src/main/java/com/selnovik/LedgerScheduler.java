/*
 * Commits SuggestedInvoice changes and scheduled invoice processing through
 * SuggestedInvoiceService, one transaction per call. saveLedger calls acceptSuggestedInvoice and
 * deleteLedger calls deleteSuggestedInvoice, both ending the transaction in finally.
 * processLedgerEntries runs generateScheduledInvoices with progress reports, and
 * processLedgerEntry handles one ScheduledInvoice; both restart themselves after a
 * ConcurrentEditException.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.SQLException;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Same transactional pattern as AccountingEntryScheduler, applied to SuggestedInvoiceService invoices.
 */
public class LedgerScheduler {

    /**
     * Logs each ConcurrentEditException with its stack trace in the two process methods before
     * they retry.
     */
    private static Logger logger = LoggerFactory.getLogger(LedgerScheduler.class);

    public static void saveLedger(SuggestedInvoice ledger)
            throws DataException {
        Connection connection = null;
        try {
            connection = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(connection);
            // acceptSuggestedInvoice takes no boolean here, unlike the receipt and workorder
            // accept calls, where false and true separate save from post.
            SuggestedInvoiceService.acceptSuggestedInvoice(connection, ledger);
            ConnectionManager.commitTransaction(connection);
        } catch (SQLException e) {
            // Only SQLException is rolled back and wrapped; any other exception reaches
            // endTransaction in finally without a rollback call.
            ConnectionManager.rollbackTransaction(connection);
            throw new DataException("12112011pm", e.getMessage());
        } finally {
            ConnectionManager.endTransaction(connection);
        }
    }

    public static void deleteLedger(SuggestedInvoice ledger)
            throws DataException {
        Connection connection = null;
        try {
            connection = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(connection);
            SuggestedInvoiceService.deleteSuggestedInvoice(connection, ledger);
            ConnectionManager.commitTransaction(connection);
        } catch (SQLException e) {
            ConnectionManager.rollbackTransaction(connection);
            throw new DataException("12112011pm", e.getMessage());
        } finally {
            ConnectionManager.endTransaction(connection);
        }
    }

    @SneakyThrows
    public static void processLedgerEntries(ProgressListener listener) {
        Connection connection = null;
        try {
            connection = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(connection);
            SuggestedInvoiceService.generateScheduledInvoices(connection, listener);
            ConnectionManager.commitTransaction(connection);
            // The transaction is ended in each branch instead of in finally, so the retry path
            // ends it before recursing; a finally block would run only after the retry returned.
            ConnectionManager.endTransaction(connection);
        } catch (SQLException e) {
            ConnectionManager.rollbackTransaction(connection);
            ConnectionManager.endTransaction(connection);
            // This DataException is not caught by the catch blocks that follow, since sibling
            // catch clauses do not catch each other's throws.
            throw new DataException("12112021pm", e.getMessage());
        } catch (ConcurrentEditException cme) {
            logger.error(cme.getMessage(), cme);

            // Rollback and start the process at the beginning
            ConnectionManager.rollbackTransaction(connection);
            listener.report(0, "Re-Processing Scheduled Accounting Entry: 0%");
            ConnectionManager.endTransaction(connection);
            // Starts generation over through a recursive call, which takes a connection again from
            // ConnectionManager and begins a new transaction.
            processLedgerEntries(listener);
        } catch (Exception e) {
            ConnectionManager.rollbackTransaction(connection);
            ConnectionManager.endTransaction(connection);
            throw e;
        }
    }

    @SneakyThrows
    public static void processLedgerEntry(ScheduledInvoice scheduledInvoice) {
        Connection connection = null;
        try {
            connection = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(connection);
            SuggestedInvoiceService.processInvoiceSchedule(connection, scheduledInvoice);
            ConnectionManager.commitTransaction(connection);
            ConnectionManager.endTransaction(connection);
        } catch (SQLException e) {
            ConnectionManager.rollbackTransaction(connection);
            ConnectionManager.endTransaction(connection);
            throw new DataException("12112021pm", e.getMessage());
        } catch (ConcurrentEditException cme) {
            logger.error(cme.getMessage(), cme);
            ConnectionManager.rollbackTransaction(connection);
            ConnectionManager.endTransaction(connection);
            processLedgerEntry(scheduledInvoice);
        } catch (Exception e) {
            ConnectionManager.rollbackTransaction(connection);
            ConnectionManager.endTransaction(connection);
            throw e;
        }
    }

}
