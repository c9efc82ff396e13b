package com.selnovik;

import java.sql.Connection;
import java.sql.SQLException;

import lombok.SneakyThrows;

public class BatchService
   {
   
   /**
    * The save runs in its own transaction and returns the Link given back by UserPreferenceDao. A
    * SQLException is rolled back and rethrown as DataAccessException.
    */
   @SneakyThrows
   public static Link storeBatch(int parentId, Link elem) {
      Connection connection = null;
      try {
         connection = DatabaseConnections.getConnection();
         DatabaseConnections.beginTransaction(connection);
         Link batch = UserPreferenceDao.save(connection, parentId, elem);
          DatabaseConnections.commitTransaction(connection);
          return batch;
      } catch(SQLException ex) {
         DatabaseConnections.rollbackTransaction(connection);
         throw new DataAccessException("0808120740pm", ex.getMessage());
      } finally {
         DatabaseConnections.closeTransaction(connection);
      }
   }
   }
