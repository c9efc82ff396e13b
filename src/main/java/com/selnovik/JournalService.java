/*
 * Each public method wraps one JournalQueries call in its own transaction: get a connection,
 * begin, call, commit, and on SQLException roll back and rethrow it as DataAccessException. The
 * store and update methods close the connection in finally, while the two processing methods close
 * it inside each branch. Only the processing methods catch ValidationException2; they log it, roll
 * back and rethrow it unchanged.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import lombok.SneakyThrows;

/**
 * Writes and processing for journal records, each in its own transaction.
 */
public class JournalService
{
   /**
    * Used only by the two processing methods, to record a ValidationException2 with its stack
    * trace.
    */
   private static Logger logger= LoggerFactory.getLogger(JournalService.class);
   @SneakyThrows
   public static void storeJournalRecord(ContactEntity contactRecord) {
      // Declared null outside the try so that catch and finally can reach it; if getConnection
      // fails, rollback and close are called with null.
      Connection connection = null;
      try {
         connection = DatabaseConnections.getConnection();
         DatabaseConnections.beginTransaction(connection);
         JournalQueries.storeJournalRecord(connection, contactRecord);
         DatabaseConnections.commitTransaction(connection);
      } catch(SQLException ex) {
         DatabaseConnections.rollbackTransaction(connection);
         throw new DataAccessException("12112011pm", ex.getMessage());
      } finally {
         DatabaseConnections.closeTransaction(connection);
      }
   }

   /**
    * Same flow as storeJournalRecord, but DataAccessException is declared instead of being passed
    * through by SneakyThrows.
    */
   public static void updateJournalRecord(ContactEntity contactRecord) throws DataAccessException {
      Connection connection = null;
      try {
         connection = DatabaseConnections.getConnection();
         DatabaseConnections.beginTransaction(connection);
         JournalQueries.updateJournalRecord(connection, contactRecord);
         DatabaseConnections.commitTransaction(connection);
      } catch(SQLException ex) {
         DatabaseConnections.rollbackTransaction(connection);
         throw new DataAccessException("12112011pm", ex.getMessage());
      } finally {
         DatabaseConnections.closeTransaction(connection);
      }
   }

   /**
    * The connection is closed in each branch rather than in finally, so a failed run returns it
    * before the exception leaves. A ValidationException2 is rethrown after rollback, with
    * progress reset to 0 first.
    */
   @SneakyThrows
   public static void processJournalEntries(ProgressListener listener) {
      Connection connection = null;
      try {
         connection = DatabaseConnections.getConnection();
         DatabaseConnections.beginTransaction(connection);
         JournalQueries.processJournalEntries(connection, listener);
         DatabaseConnections.commitTransaction(connection);
         // There is no finally here, so the success path must close the connection itself after
         // commit.
         DatabaseConnections.closeTransaction(connection);
      } catch(SQLException ex) {
         DatabaseConnections.rollbackTransaction(connection);
         DatabaseConnections.closeTransaction(connection);
         // Processing failures carry a different code string than the one store and update use.
         throw new DataAccessException("12112021pm", ex.getMessage());
      } catch (ValidationException2 ex) {
         // Logging comes before rollback, so the validation failure is on record even if the
         // rollback throws.
         logger.error(ex.getMessage(), ex);
         DatabaseConnections.rollbackTransaction(connection);
         listener.updateProgress(0, "Re-Processing Scheduled Accounting Entry: 0%");
         DatabaseConnections.closeTransaction(connection);
         throw ex;
      }    
   }

   /**
    * Rethrows a ValidationException2 after rollback, as processJournalEntries does. Progress
    * is left untouched because no listener is given.
    */
   @SneakyThrows
   public static void processJournalEntry(BuildingEntity scheduledRecord) {
      Connection connection = null;
      try {
         connection = DatabaseConnections.getConnection();
         DatabaseConnections.beginTransaction(connection);
         // Only the given record is processed, and no listener is passed to the query.
         JournalQueries.processJournalEntry(connection, scheduledRecord);
         DatabaseConnections.commitTransaction(connection);
         DatabaseConnections.closeTransaction(connection);
      } catch(SQLException ex) {
         DatabaseConnections.rollbackTransaction(connection);
         DatabaseConnections.closeTransaction(connection);
         throw new DataAccessException("12112021pm", ex.getMessage());
      } catch (ValidationException2 ex) {
         logger.error(ex.getMessage(), ex);
         DatabaseConnections.rollbackTransaction(connection);
         // Closed before the rethrow so the connection is returned before the exception leaves the
         // method.
         DatabaseConnections.closeTransaction(connection);
         throw ex;
      }    
   }   
}
