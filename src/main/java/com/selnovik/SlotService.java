package com.selnovik;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import lombok.SneakyThrows;

/**
 * Static facade over SuggestedWorkorderDao. Reads release their connection in finally, and writes each run
 * in a single transaction.
 */
public class SlotService
   {
   public static SuggestedWorkorder[] loadSuggestedWorkorders(int userId) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return SuggestedWorkorderDao.loadArray(connection, userId);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   public static Vector<SuggestedWorkorder> listSuggestedWorkorders(int userId) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return SuggestedWorkorderDao.loadSuggestedWorkorders(connection, userId);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   /**
    * All slots in the vector are saved in one transaction, committed only after
    * SuggestedWorkorderDao.saveAll returns; a SQLException leads to rollback before any commit. Unlike
    * removeSuggestedWorkorder, this method declares DataAccessException, so callers must handle it.
    */
   public static void saveSuggestedWorkorders(Vector<SuggestedWorkorder> slots) throws DataAccessException {
      Connection connection = null;
      try {
         connection = DatabaseConnections.getConnection();
         DatabaseConnections.beginTransaction(connection);
         SuggestedWorkorderDao.saveAll(connection, slots);
         DatabaseConnections.commitTransaction(connection);
      } catch(SQLException e) {
         DatabaseConnections.rollbackTransaction(connection);
         throw new DataAccessException("1506140244am", e.getMessage());
      } finally {
         DatabaseConnections.closeTransaction(connection);
      }
   }

   @SneakyThrows
   public static void removeSuggestedWorkorder(int i) {
      Connection connection = null;
      try {
         connection = DatabaseConnections.getConnection();
         DatabaseConnections.beginTransaction(connection);
         SuggestedWorkorderDao.deleteById(connection, i);
         DatabaseConnections.commitTransaction(connection);
      } catch(SQLException e) {
         DatabaseConnections.rollbackTransaction(connection);
         throw new DataAccessException("1506140243am", e.getMessage());
      } finally {
         DatabaseConnections.closeTransaction(connection);
      }
   }

   public static SuggestedWorkorder loadSuggestedWorkorder(int id) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return SuggestedWorkorderDao.findById(connection, id);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }
}
