package com.selnovik;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import lombok.SneakyThrows;

/**
 * Static facade over ScheduledWorkorderDao. Reads release their connection in finally, and writes each run
 * in a single transaction.
 */
public class ItemService2
   {
   public static Record[] loadItemsFor(int lookupCode) {
      // Obtained before the try, so finally releases only a connection that exists.
      Connection connection = DatabaseConnections.getConnection();
      try {
         return ScheduledWorkorderDao.listScheduledWorkorders(connection, lookupCode);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   public static Vector<Record> listItems(int i) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return ScheduledWorkorderDao.listScheduledWorkordersForUser(connection, i);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   /**
    * Returns what ScheduledWorkorderDao.save gives back, which replaces the argument; callers should use
    * the return value.
    */
   @SneakyThrows
   public static Record saveItem(Record criteria) {
      Connection connection = null;
      try {
         connection = DatabaseConnections.getConnection();
         DatabaseConnections.beginTransaction(connection);
         criteria = ScheduledWorkorderDao.save(connection, criteria);
         DatabaseConnections.commitTransaction(connection);
         return criteria;
      } catch(SQLException e) {
         DatabaseConnections.rollbackTransaction(connection);
         throw new DataAccessException("1506140236am", e.getMessage());
      } finally {
          DatabaseConnections.closeTransaction(connection);
      }
   }

   /**
    * A SQLException rolls back the removal and is rethrown as DataAccessException. The connection
    * is closed on every path.
    */
   @SneakyThrows
   public static void removeItem(int i) {
      Connection connection = null;
      try {
         connection = DatabaseConnections.getConnection();
         DatabaseConnections.beginTransaction(connection);
         ScheduledWorkorderDao.deleteScheduledWorkorder(connection, i);
         DatabaseConnections.commitTransaction(connection);
      } catch(SQLException e) {
         DatabaseConnections.rollbackTransaction(connection);
         throw new DataAccessException("1506140233am", e.getMessage());
      } finally {
         DatabaseConnections.closeTransaction(connection);
      }
   }

   public static Record loadItem(int i) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return ScheduledWorkorderDao.getScheduledWorkorder(connection, i);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }
   }
