package com.selnovik;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import lombok.SneakyThrows;

/**
 * Static facade over SlotQueries. Reads release their connection in finally, and writes each run
 * in a single transaction.
 */
public class SlotService
   {
   public static ScheduleTemplate[] loadSlots(int lookupCode) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         ScheduleTemplate[] items= SlotQueries.loadSlots(connection, lookupCode);
         return items;
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   public static Vector<ScheduleTemplate> listSlots(int i) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         Vector<ScheduleTemplate> var = SlotQueries.listSlots(connection, i);
         return var;
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   /**
    * All slots in the vector are saved in one transaction, committed only after
    * SlotQueries.saveSlots returns; a SQLException leads to rollback before any commit. Unlike
    * removeSlot, this method declares DataAccessException, so callers must handle it.
    */
   public static void saveSlots(Vector<ScheduleTemplate> slots) throws DataAccessException {
      Connection connection = null;
      try {
         connection = DatabaseConnections.getConnection();
         DatabaseConnections.beginTransaction(connection);
         SlotQueries.saveSlots(connection, slots);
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
         SlotQueries.removeSlot(connection, i);
         DatabaseConnections.commitTransaction(connection);
      } catch(SQLException e) {
         DatabaseConnections.rollbackTransaction(connection);
         throw new DataAccessException("1506140243am", e.getMessage());
      } finally {
         DatabaseConnections.closeTransaction(connection);
      }
   }

   public static ScheduleTemplate loadSlot(int i) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         ScheduleTemplate item= SlotQueries.loadSlot(connection, i);
         return item;
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }
}
