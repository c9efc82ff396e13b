/*
 * Commits SuggestedWorkorder changes and workorder schedule processing through
 * SuggestedWorkorderService, one transaction per call. saveWorkorder and postWorkorder make the
 * same acceptSuggestedWorkorder call, with false and true as the last argument, and
 * deleteWorkorder calls deleteSuggestedWorkorder. processWorkorders and processWorkorder report to
 * a ProgressListener, roll back and rethrow on failure, and call themselves again after a
 * ConcurrentEditException.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.SQLException;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Transactional wrappers around SuggestedWorkorderService. Single writes end the transaction in finally. The
 * process methods end it on each path and start over after a ConcurrentEditException.
 */
public class WorkorderScheduler {

    /**
     * Used by both process methods to log a ConcurrentEditException before restarting.
     */
    private static Logger logger = LoggerFactory.getLogger(WorkorderScheduler.class);

    public static void saveWorkorder(SuggestedWorkorder workorder)
            throws DataException {
        // Null until assigned inside the try so the catch and finally blocks can use it; if
        // getConnection throws, rollbackTransaction and endTransaction get null.
        Connection connection = null;
        try {
            connection = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(connection);
            // false is the only difference from postWorkorder, which passes true.
            SuggestedWorkorderService.acceptSuggestedWorkorder(connection, workorder, false);
            ConnectionManager.commitTransaction(connection);
        } catch (SQLException e) {
            ConnectionManager.rollbackTransaction(connection);
            throw new DataException("12112011pm", e.getMessage());
        } finally {
            ConnectionManager.endTransaction(connection);
        }
    }

    public static void postWorkorder(SuggestedWorkorder workorder)
            throws DataException {
        Connection connection = null;
        try {
            connection = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(connection);
            SuggestedWorkorderService.acceptSuggestedWorkorder(connection, workorder, true);
            ConnectionManager.commitTransaction(connection);
        } catch (SQLException e2) {
            ConnectionManager.rollbackTransaction(connection);
            // Only the message of the SQLException is carried into the DataException; the
            // exception itself is not attached as a cause.
            throw new DataException("12112011pm", e2.getMessage());
        } finally {
            ConnectionManager.endTransaction(connection);
        }
    }

    public static void deleteWorkorder(SuggestedWorkorder workorder)
            throws DataException {
        Connection connection = null;
        try {
            connection = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(connection);
            SuggestedWorkorderService.deleteSuggestedWorkorder(connection, workorder);
            ConnectionManager.commitTransaction(connection);
        } catch (SQLException e) {
            ConnectionManager.rollbackTransaction(connection);
            throw new DataException("12112011pm", e.getMessage());
        } finally {
            ConnectionManager.endTransaction(connection);
        }
    }

    @SneakyThrows
    public static void processWorkorders(ProgressListener listener) {
        Connection connection = null;
        try {
            connection = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(connection);
            SuggestedWorkorderService.generateScheduledWorkorders(connection, listener);
            ConnectionManager.commitTransaction(connection);
            // endTransaction is called here and in every catch rather than in finally, so the
            // retry path has ended the transaction before it recurses; a finally block would run
            // only after the retry returned.
            ConnectionManager.endTransaction(connection);
        } catch (SQLException e) {
            ConnectionManager.rollbackTransaction(connection);
            ConnectionManager.endTransaction(connection);
            throw new DataException("12112011pm", e.getMessage());
        } catch (ConcurrentEditException cme) {
            logger.error(cme.getMessage(), cme);

            // Rollback and start the process at the beginning
            ConnectionManager.rollbackTransaction(connection);
            // Resets progress to 0 because the recursive call below runs
            // generateScheduledWorkorders again from the start.
            listener.report(0, "Re-Processing Scheduled Accounting Entries: 0%");
            ConnectionManager.endTransaction(connection);
            processWorkorders(listener);
        } catch (Exception e) {
            // Catches anything not matched above, including unchecked exceptions, so each such
            // failure still rolls back and ends the transaction before being rethrown.
            ConnectionManager.rollbackTransaction(connection);
            ConnectionManager.endTransaction(connection);
            throw e;
        }
    }

    @SneakyThrows
    public static void processWorkorder(ProgressListener listener, Record schedule) {
        Connection connection = null;
        try {
            connection = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(connection);
            SuggestedWorkorderService.processWorkorderSchedule(connection, schedule, listener);
            ConnectionManager.commitTransaction(connection);
            ConnectionManager.endTransaction(connection);
        } catch (SQLException e2) {
            ConnectionManager.rollbackTransaction(connection);
            ConnectionManager.endTransaction(connection);
            throw new DataException("12112011pm", e2.getMessage());
        } catch (ConcurrentEditException cme2) {
            logger.error(cme2.getMessage(), cme2);
            ConnectionManager.rollbackTransaction(connection);
            listener.report(0, "Re-Processing Scheduled Workorders: 0%");
            ConnectionManager.endTransaction(connection);
            // The retry reuses the same listener and schedule, taking a connection again from
            // ConnectionManager and beginning a new transaction.
            processWorkorder(listener, schedule);
        } catch (Exception e) {
            ConnectionManager.rollbackTransaction(connection);
            ConnectionManager.endTransaction(connection);
            throw e;
        }
    }

}
