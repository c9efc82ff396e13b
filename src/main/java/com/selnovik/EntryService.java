/*
 * Gives static access to Entry records, passing each call straight to EntryQueries on a connection
 * from DatabaseConnections. Read methods take the connection before try and return it with
 * releaseConnection in finally, without a transaction. saveEntry, hasEntry and postEntry instead
 * begin a transaction, commit on success, and roll back on SQLException. They rethrow that
 * exception as a DataAccessException holding a fixed code and the SQL message, and call
 * closeTransaction in finally. No fields are kept, so separate calls share nothing except what
 * DatabaseConnections manages.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import org.joda.time.LocalDate;

import lombok.SneakyThrows;

public class EntryService
   {
   /**
    * loadAllEntries and listAllEntries are array and Vector forms of the same read. Each returns
    * whatever EntryQueries built, and this method adds no copy or null check.
    */
   public static Entry[] loadAllEntries() {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return EntryQueries.loadAllEntries(connection);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   public static Vector<Entry> listAllEntries() {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return EntryQueries.listAllEntries(connection);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   /**
    * dateStart and dateEnd are Joda LocalDate values passed through unchanged. Whether the ends
    * are inclusive, and what happens when dateStart is after dateEnd or either is null, is decided
    * by EntryQueries.
    */
   public static Vector<Entry> listEntriesBetween(LocalDate dateStart, LocalDate dateEnd) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return EntryQueries.listEntriesBetween(connection, dateStart, dateEnd);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   /**
    * The account date readers (Between, ByRange, OfType, Within, From) share one signature:
    * accountId, then two dates. They differ only in the EntryQueries method they reach, so
    * choosing the wrong one changes the query but not the shape of the call.
    */
   public static Vector<Entry> listAccountEntriesBetween(int accountId, LocalDate dateStart, LocalDate dateEnd) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return EntryQueries.listAccountEntriesBetween(connection, accountId, dateStart, dateEnd);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   public static Vector<Entry> listEntriesByRange(LocalDate dateStart, LocalDate dateEnd) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return EntryQueries.listEntriesByRange(connection, dateStart, dateEnd);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   public static Vector<Entry> listAccountEntriesByRange(int accountId, LocalDate dateStart, LocalDate dateEnd) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return EntryQueries.listAccountEntriesByRange(connection, accountId, dateStart, dateEnd);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }
   /**
    * No type value is passed; only accountId and the two dates reach
    * EntryQueries.listAccountEntriesOfType.
    */
   public static Vector<Entry> listAccountEntriesOfType(int accountId, LocalDate dateStart, LocalDate dateEnd) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return EntryQueries.listAccountEntriesOfType(connection, accountId, dateStart, dateEnd);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   public static Vector<Entry> listAccountEntriesWithin(int accountId, LocalDate dateStart, LocalDate dateEnd) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return EntryQueries.listAccountEntriesWithin(connection, accountId, dateStart, dateEnd);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }
   public static Vector<Entry> listAccountEntriesFrom(int accountId, LocalDate dateStart, LocalDate dateEnd) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return EntryQueries.listAccountEntriesFrom(connection, accountId, dateStart, dateEnd);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   public static Vector<Entry> listEntriesInRange(LocalDate dateStart, LocalDate dateEnd) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return EntryQueries.listEntriesInRange(connection, dateStart, dateEnd);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }
   public static Vector<Entry> listEntriesWithin(LocalDate dateStart, LocalDate dateEnd) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return EntryQueries.listEntriesWithin(connection, dateStart, dateEnd);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }
   /**
    * All six search arguments go to EntryQueries in the same order. limit, offset and sortColumn
    * get no range check here, and where is passed as the caller built it.
    */
   public static Vector<Entry> searchEntries(AccountFilter where, int accountId, int recordId, int limit, int offset, int sortColumn) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return EntryQueries.searchEntries(connection, where, accountId, recordId, limit, offset, sortColumn);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   /**
    * The load methods return arrays rather than Vectors, and their int arguments are forwarded
    * without any check. Out-of-range values reach EntryQueries as given.
    */
   public static Entry[] loadEntriesFor(int parentId, int start) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return EntryQueries.loadEntriesFor(connection, parentId, start);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   public static Entry[] loadEntriesPage(int whatParent, int whatItem) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return EntryQueries.loadEntriesPage(connection, whatParent, whatItem);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   public static Entry[] loadEntriesSummary(int year, int month) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return EntryQueries.loadEntriesSummary(connection, year, month);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   public static Entry[] loadEntriesRange(int buildingId, int week) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return EntryQueries.loadEntriesRange(connection, buildingId, week);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   public static Vector<Entry> listEntriesFor(int buildingId) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return EntryQueries.listEntriesFor(connection, buildingId);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   @SneakyThrows
   public static Entry saveEntry(Entry entry) {
      Connection connection = null;
      try {
         connection = DatabaseConnections.getConnection();
         DatabaseConnections.beginTransaction(connection);
         // The caller's entry is replaced by what EntryQueries.saveEntry returns, and that object,
         // not the argument, is returned, so callers should keep the return value.
         entry = EntryQueries.saveEntry(connection, entry);
         DatabaseConnections.commitTransaction(connection);
         return entry;
      } catch(SQLException ex) {
         DatabaseConnections.rollbackTransaction(connection);
         // Only the SQLException's message goes into the DataAccessException; the exception itself
         // is not attached as a cause.
         throw new DataAccessException("12112011pm", ex.getMessage());
      } finally {
         DatabaseConnections.closeTransaction(connection);
      }
   }

   @SneakyThrows
   public static boolean hasEntry(int entryId) {
      Connection connection = null;
      try {
         connection = DatabaseConnections.getConnection();
         DatabaseConnections.beginTransaction(connection);
         boolean r =EntryQueries.hasEntry(connection, entryId);
         DatabaseConnections.commitTransaction(connection);
         return r;
      } catch(SQLException ex) {
         DatabaseConnections.rollbackTransaction(connection);
         throw new DataAccessException("12112011pm", ex.getMessage());
      } finally {
         DatabaseConnections.closeTransaction(connection);
      }
   }

   @SneakyThrows
   public static Entry postEntry(int entryId) {
      Connection connection = null;
      try {
         connection = DatabaseConnections.getConnection();
         DatabaseConnections.beginTransaction(connection);
         // Loading and posting share one transaction, so postEntry works on the state read in that
         // same transaction. If either step throws SQLException, the rollback covers both.
         Entry entry = EntryQueries.loadEntry(connection, entryId);
         EntryQueries.postEntry(connection, entry);
         DatabaseConnections.commitTransaction(connection);
         // Nothing is reloaded after postEntry, so the result is the loaded object as postEntry
         // left it.
         return entry;
      } catch(SQLException ex) {
         DatabaseConnections.rollbackTransaction(connection);
         throw new DataAccessException("12112011pm", ex.getMessage());
      } finally {
         DatabaseConnections.closeTransaction(connection);
      }
   }

   /**
    * A plain read without a transaction, although postEntry also calls EntryQueries.loadEntry
    * inside one.
    */
   public static Entry loadEntry(int entryId) {
      Connection connection = DatabaseConnections.getConnection();
      Entry entry;
      try {
         entry = EntryQueries.loadEntry(connection, entryId);
         return entry;
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }
    /**
     * selectedIds is handed to EntryQueries as the same array; what an empty or null array yields
     * is decided there.
     */
    public static Vector<Entry> listEntriesByIds(int[] selectedIds)
    {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return EntryQueries.listEntriesByIds(connection, selectedIds);
      } finally {
         DatabaseConnections.releaseConnection(connection);
      } 
    }
   }
