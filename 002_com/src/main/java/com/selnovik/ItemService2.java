package com.selnovik;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import lombok.SneakyThrows;

/**
 * Static facade over ItemQueries. Reads release their connection in finally, and writes each run
 * in a single transaction.
 */
public class ItemService2
   {
   public static Criteria[] loadItemsFor(int lookupCode) {
      // Obtained before the try, so finally releases only a connection that exists.
      Connection connection = DatabaseConnections.getConnection();
      try {
         Criteria[] items= ItemQueries.loadItemsFor(connection, lookupCode);
         return items;
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   public static Vector<Criteria> listItems(int i) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         Vector<Criteria> var = ItemQueries.listItems(connection, i);
         return var;
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   /**
    * Returns what ItemQueries.saveItem gives back, which replaces the argument; callers should use
    * the return value.
    */
   @SneakyThrows
   public static Criteria saveItem(Criteria criteria) {
      Connection connection = null;
      try {
         connection = DatabaseConnections.getConnection();
         DatabaseConnections.beginTransaction(connection);
         criteria = ItemQueries.saveItem(connection, criteria);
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
         ItemQueries.removeItem(connection, i);
         DatabaseConnections.commitTransaction(connection);
      } catch(SQLException e) {
         DatabaseConnections.rollbackTransaction(connection);
         throw new DataAccessException("1506140233am", e.getMessage());
      } finally {
         DatabaseConnections.closeTransaction(connection);
      }
   }

   public static Criteria loadItem(int i) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         Criteria item= ItemQueries.loadItem(connection, i);
         return item;
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }
   }
