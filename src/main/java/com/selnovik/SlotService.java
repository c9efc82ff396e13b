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
   public static SuggestedWorkorder[] loadSlots(int lookupCode) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return SuggestedWorkorderDao.loadArray(connection, lookupCode);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   public static Vector<SuggestedWorkorder> listSlots(int i) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return SuggestedWorkorderDao.loadSuggestedWorkorders(connection, i);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   /**
    * All slots in the vector are saved in one transaction, committed only after
    * SuggestedWorkorderDao.saveAll returns; a SQLException leads to rollback before any commit. Unlike
    * removeSlot, this method declares DataAccessException, so callers must handle it.
    */
   public static void saveSlots(Vector<SuggestedWorkorder> slots) throws DataAccessException {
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
   public static void removeSlot(int i) {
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

   public static SuggestedWorkorder loadSlot(int i) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return SuggestedWorkorderDao.findById(connection, i);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }
}
