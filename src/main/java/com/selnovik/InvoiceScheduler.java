/*
 * Commits Receipt changes through SuggestedReceiptService, one transaction per call. Saving and
 * posting both call acceptSuggestedReceipt and differ only in the boolean flag, false for save and
 * true for post; voiding calls deleteSuggestedReceipt. An SQLException becomes DataException after
 * a rollback, and the two process methods also roll back before passing on any other exception.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.SQLException;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Transactional wrappers around SuggestedReceiptService receipts. Single writes end the transaction in finally.
 * The process methods end it on each path and restart after a ConcurrentEditException.
 */
public class InvoiceScheduler {

    /**
     * Used only by the two process methods to log a ConcurrentEditException before retrying.
     */
    private static Logger logger = LoggerFactory.getLogger(InvoiceScheduler.class);

    public static void saveInvoice(Receipt invoice)
            throws DataException {
        Connection connection = null;
        try {
            connection = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(connection);
            // false here is the only difference from postInvoice, which passes true to the same
            // call.
            SuggestedReceiptService.acceptSuggestedReceipt(connection, invoice, false);
            ConnectionManager.commitTransaction(connection);
        } catch (SQLException e) {
            // Rolls back before wrapping the error; exceptions other than SQLException skip the
            // rollback and reach only endTransaction in finally.
            ConnectionManager.rollbackTransaction(connection);
            throw new DataException("12112011pm", e.getMessage());
        } finally {
            ConnectionManager.endTransaction(connection);
        }
    }

    public static void postInvoice(Receipt invoice)
            throws DataException {
        Connection connection = null;
        try {
            connection = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(connection);
            SuggestedReceiptService.acceptSuggestedReceipt(connection, invoice, true);
            ConnectionManager.commitTransaction(connection);
        } catch (SQLException e) {
            ConnectionManager.rollbackTransaction(connection);
            throw new DataException("12112011pm", e.getMessage());
        } finally {
            ConnectionManager.endTransaction(connection);
        }
    }

    public static void voidInvoice(Receipt invoice)
            throws DataException {
        Connection connection = null;
        try {
            connection = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(connection);
            SuggestedReceiptService.deleteSuggestedReceipt(connection, invoice);
            ConnectionManager.commitTransaction(connection);
        } catch (SQLException e) {
            ConnectionManager.rollbackTransaction(connection);
            throw new DataException("12112011pm", e.getMessage());
        } finally {
            ConnectionManager.endTransaction(connection);
        }
    }

    @SneakyThrows
    public static void processInvoices(ProgressListener listener) {
        Connection connection = null;
        try {
            connection = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(connection);
            SuggestedReceiptService.generateScheduledReceipts(connection, listener);
            ConnectionManager.commitTransaction(connection);
            // The transaction is ended here and in each catch, not in finally, so on the
            // ConcurrentEditException path it is already ended before the recursive retry begins.
            ConnectionManager.endTransaction(connection);
        } catch (SQLException e) {
            ConnectionManager.rollbackTransaction(connection);
            ConnectionManager.endTransaction(connection);
            // This method and processInvoice each use a DataException code that differs from the
            // one used by the single-receipt writes above.
            throw new DataException("12112021pm", e.getMessage());
        } catch (ConcurrentEditException cme) {
            logger.error(cme.getMessage(), cme);

            // Rollback and start the process at the beginning
            ConnectionManager.rollbackTransaction(connection);
            // Resets the listener to 0 before the retry, since the recursive call runs
            // generateScheduledReceipts again from the start.
            listener.report(0, "Re-Processing Scheduled Accounting Entry: 0%");
            ConnectionManager.endTransaction(connection);
            processInvoices(listener);
        } catch (Exception e) {
            ConnectionManager.rollbackTransaction(connection);
            ConnectionManager.endTransaction(connection);
            throw e;
        }
    }

    @SneakyThrows
    public static void processInvoice(ScheduledReceipt scheduledReceipt) {
        Connection connection = null;
        try {
            connection = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(connection);
            SuggestedReceiptService.processReceiptSchedule(connection, scheduledReceipt);
            ConnectionManager.commitTransaction(connection);
            ConnectionManager.endTransaction(connection);
        } catch (SQLException e) {
            ConnectionManager.rollbackTransaction(connection);
            ConnectionManager.endTransaction(connection);
            throw new DataException("12112033pm", e.getMessage());
        } catch (ConcurrentEditException cme) {
            logger.error(cme.getMessage(), cme);
            ConnectionManager.rollbackTransaction(connection);
            ConnectionManager.endTransaction(connection);
            // Each ConcurrentEditException leads to one more recursive attempt, which takes a
            // connection again from ConnectionManager.
            processInvoice(scheduledReceipt);
        } catch (Exception e) {
            ConnectionManager.rollbackTransaction(connection);
            ConnectionManager.endTransaction(connection);
            throw e;
        }
    }

}
