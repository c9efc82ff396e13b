/*
 * Runs account record writes and scheduled entry processing, each in one transaction on a
 * connection from DatabaseConnections, with the SQL work done by AccountEntryQueries. Every method
 * follows the same order: get a connection, beginTransaction, run the query, commitTransaction,
 * roll back on failure, then closeTransaction. A SQLException becomes a DataAccessException that
 * carries a fixed code string and only the SQLException's message. The two scheduled processing
 * entry points allow one retry after a ValidationException2, counted by a boolean passed to a
 * private overload.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.core.data.accountdata.AccountRecord;
import com.drarara.core.data.accountdata.RecurringRecord;

import lombok.SneakyThrows;

public class AccountEntryService2
{
   /**
    * Used only in the ValidationException2 branches, to log the failure before its rollback.
    */
   private static Logger logger= LoggerFactory.getLogger(AccountEntryService2.class);

   @SneakyThrows
   public static void saveAccountRecord(AccountRecord r) {
      Connection connection = null;
      try {
         connection = DatabaseConnections.getConnection();
         DatabaseConnections.beginTransaction(connection);
         AccountEntryQueries.saveAccountRecord(connection, r);
         DatabaseConnections.commitTransaction(connection);
      } catch(SQLException ex) {
         DatabaseConnections.rollbackTransaction(connection);
         throw new DataAccessException("12112011pm", ex.getMessage());
      } finally {
         DatabaseConnections.closeTransaction(connection);
      }
   }

   public static void updateAccountRecord(AccountRecord r) throws DataAccessException {
      Connection connection = null;
      try {
         connection = DatabaseConnections.getConnection();
         DatabaseConnections.beginTransaction(connection);
         AccountEntryQueries.updateAccountRecord(connection, r);
         DatabaseConnections.commitTransaction(connection);
      } catch(SQLException ex) {
         DatabaseConnections.rollbackTransaction(connection);
         throw new DataAccessException("12112011pm", ex.getMessage());
      } finally {
         DatabaseConnections.closeTransaction(connection);
      }
   }

   public static void deleteAccountRecord(AccountRecord r) throws DataAccessException {
      Connection connection = null;
      try {
         connection = DatabaseConnections.getConnection();
         DatabaseConnections.beginTransaction(connection);
         AccountEntryQueries.deleteAccountRecord(connection, r);
         DatabaseConnections.commitTransaction(connection);
      } catch(SQLException ex) {
         DatabaseConnections.rollbackTransaction(connection);
         throw new DataAccessException("12112011pm", ex.getMessage());
      } finally {
         DatabaseConnections.closeTransaction(connection);
      }
   }

   /**
    * Processes all scheduled entries in one transaction. The connection is closed
    * in each branch rather than in finally, so after a ValidationException2 it is given back
    * before the retry takes a new one. One retry follows a ValidationException2; if the retry
    * fails validation as well, the exception is thrown to the caller.
    */
   @SneakyThrows
   public static void processScheduledEntries(ProgressListener listener) {
      processScheduledEntries(listener, true);
   }

   /**
    * retry is true only on the call from the public method, and the recursive call passes false,
    * so at most two attempts run.
    */
   @SneakyThrows
   private static void processScheduledEntries(ProgressListener listener, boolean retry) {
      Connection connection = null;
      try {
         connection = DatabaseConnections.getConnection();
         DatabaseConnections.beginTransaction(connection);
         AccountEntryQueries.processScheduledEntries(connection, listener);
         DatabaseConnections.commitTransaction(connection);
         DatabaseConnections.closeTransaction(connection);
      } catch(SQLException ex) {
         DatabaseConnections.rollbackTransaction(connection);
         DatabaseConnections.closeTransaction(connection);
         throw new DataAccessException("12112011pm", ex.getMessage());
      } catch (ValidationException2 ex) {
         logger.error(ex.getMessage(), ex);
         DatabaseConnections.rollbackTransaction(connection);
         //re-attempt to process the entries after a failed run
         listener.updateProgress(0, "Re-Processing Scheduled Accounting Entries: 0%");
         DatabaseConnections.closeTransaction(connection);
         if (!retry) {
            throw ex;
         }
         // The retry runs inside this catch block, so anything the second attempt throws skips the
         // catch (Exception) clause below and goes straight to the caller. The second attempt has
         // already rolled back and closed its own connection by then.
         processScheduledEntries(listener, false);
      } catch (Exception ex) {
         DatabaseConnections.rollbackTransaction(connection);
         DatabaseConnections.closeTransaction(connection);
         throw ex;
      }    
   }
   
   /**
    * Follows the same retry rules as processScheduledEntries, for one recurring record; the retry
    * gets the same listener and record.
    */
   @SneakyThrows
   public static void processScheduledEntry(ProgressListener listener, RecurringRecord recurringRecord) {
      processScheduledEntry(listener, recurringRecord, true);
   }

   @SneakyThrows
   private static void processScheduledEntry(ProgressListener listener, RecurringRecord recurringRecord, boolean retry) {
      Connection connection = null;
      try {
         connection = DatabaseConnections.getConnection();
         DatabaseConnections.beginTransaction(connection);
         // Here the record is passed before the listener, the reverse of the public method's
         // parameter order.
         AccountEntryQueries.processScheduledEntry(connection, recurringRecord, listener);
         DatabaseConnections.commitTransaction(connection);
         DatabaseConnections.closeTransaction(connection);
      } catch(SQLException ex) {
         DatabaseConnections.rollbackTransaction(connection);
         DatabaseConnections.closeTransaction(connection);
         throw new DataAccessException("12112011pm", ex.getMessage());
      } catch (ValidationException2 ex) {
         logger.error(ex.getMessage(), ex);
         DatabaseConnections.rollbackTransaction(connection);
         //re-attempt to process the entry after a failed run
         listener.updateProgress(0, "Re-Processing Scheduled Accounting Entry: 0%");
         DatabaseConnections.closeTransaction(connection);
         if (!retry) {
            throw ex;
         }
         processScheduledEntry(listener, recurringRecord, false);
      }    
   }   
}
