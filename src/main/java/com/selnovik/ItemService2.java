/*
 * Reads and writes Record objects through ScheduledWorkorderDao, with each static method taking
 * its own connection from DatabaseConnections. loadItemsFor and listItems both take a userId but
 * call different DAO methods, one returning an array and the other a Vector. A SQLException during
 * a write is rolled back and rethrown as a DataAccessException. saveItem and removeItem pass
 * different fixed codes, so a failure can be traced to the method that raised it.
 */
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
   public static Record[] loadItemsFor(int userId) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return ScheduledWorkorderDao.listScheduledWorkorders(connection, userId);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   public static Vector<Record> listItems(int userId) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return ScheduledWorkorderDao.listScheduledWorkordersForUser(connection, userId);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   /**
    * Returns what ScheduledWorkorderDao.save gives back, which replaces the argument; callers should use
    * the return value.
    */
   @SneakyThrows
   public static Record saveItem(Record scheduledWorkorder) {
      Connection connection = null;
      try {
         connection = DatabaseConnections.getConnection();
         DatabaseConnections.beginTransaction(connection);
         scheduledWorkorder = ScheduledWorkorderDao.save(connection, scheduledWorkorder);
         DatabaseConnections.commitTransaction(connection);
         return scheduledWorkorder;
      } catch(SQLException e) {
         DatabaseConnections.rollbackTransaction(connection);
         // Only e.getMessage() is carried over; the SQLException and its stack trace are not
         // attached to the DataAccessException.
         throw new DataAccessException("1506140236am", e.getMessage());
      } finally {
          DatabaseConnections.closeTransaction(connection);
      }
   }

   @SneakyThrows
   public static void removeItem(int id) {
      Connection connection = null;
      try {
         connection = DatabaseConnections.getConnection();
         DatabaseConnections.beginTransaction(connection);
         // Deletion is by id alone, and nothing here checks how many rows changed, so whether an
         // unknown id is an error is left to ScheduledWorkorderDao.
         ScheduledWorkorderDao.deleteScheduledWorkorder(connection, id);
         DatabaseConnections.commitTransaction(connection);
      } catch(SQLException e) {
         DatabaseConnections.rollbackTransaction(connection);
         throw new DataAccessException("1506140233am", e.getMessage());
      } finally {
         DatabaseConnections.closeTransaction(connection);
      }
   }

   /**
    * No transaction is used and the DAO result is returned without a check, so an unknown id
    * yields whatever getScheduledWorkorder returns.
    */
   public static Record loadItem(int id) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return ScheduledWorkorderDao.getScheduledWorkorder(connection, id);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }
   }
