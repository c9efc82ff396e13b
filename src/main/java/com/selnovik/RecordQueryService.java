/*
 * Reads and writes users, and the preferences attached to them, through UserDao and
 * UserPreferenceDao. Only saveRecord runs in a transaction. The lookups that return a full user
 * load it first and then attach its preferences on the same connection.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import com.drarara.core.data.User;

import lombok.SneakyThrows;

/**
 * Static facade over UserDao. Each read borrows a connection from DatabaseConnections and
 * hands it back in finally, so the connection is returned even when the query throws.
 */
public class RecordQueryService
{
   /**
    * Makes the single call UserDao.deactivateRestrictedUsers, with no transaction around it.
    */
   public static void deleteAll() {
      Connection connection = DatabaseConnections.getConnection();
      try {
         UserDao.deactivateRestrictedUsers(connection);
      } finally {
         DatabaseConnections.releaseConnection(connection);
      }
   }

   /**
    * Deletes the user with this id (the server's users page and its user handler's delete).
    */
   public static void deleteRecord(int recordId) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         UserDao.deleteUser(connection, recordId);
      } finally {
         DatabaseConnections.releaseConnection(connection);
      }
   }

   /**
    * Returns the DAO's count of all users as it is.
    */
   public static int countRecords() {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return UserDao.countUsers(connection);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   /**
    * True only when two or more active users exist: a count of 1 gives false and a count of 2
    * gives true.
    */
   public static boolean hasDuplicates() {
      Connection connection = DatabaseConnections.getConnection();
      try {
         int count = UserDao.countActiveUsers(connection);
         return count > 1;
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   /**
    * True when an active user with this username and password may log in.
    */
   public static boolean isValidActiveLogin(String username, String password) {
      Connection connection= DatabaseConnections.getConnection();
      try {
         return UserDao.isValidActiveLogin(connection, username, password);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   /**
    * Lets any checked exception the body throws leave the method without a throws clause.
    */
   @SneakyThrows
   public static User saveRecord(User record) {
      Connection connection = null;
      try {
         connection = DatabaseConnections.getConnection();
         DatabaseConnections.beginTransaction(connection);   
         // The caller gets the user the DAO returns, not the argument passed in.
         User recordAfter = UserDao.save(connection, record);
         DatabaseConnections.commitTransaction(connection);      
         return recordAfter;
      } catch(SQLException ex) {
         DatabaseConnections.rollbackTransaction(connection);
         throw new DataAccessException("0712120313pm", ex.getMessage());
      } finally {
         // closeTransaction runs after both commit and rollback.
         DatabaseConnections.closeTransaction(connection);
      }
   }

   /**
    * The caller names the field to match on; when no active user matches, null comes back before
    * any preference lookup is made.
    */
   public static User findRecordByKey(String keyFieldName, String key) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         User user = UserDao.findActiveUser(connection, keyFieldName, key);
         if (user == null)
         return null;
         user.setPreferences(UserPreferenceDao.findByUser(connection, user.getID()));
         return user;
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   /**
    * The user is read first, then its preferences are looked up by the same id on the same
    * connection and set on it.
    */
   public static User loadRecord(int recordId) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         User record = UserDao.findUserById(connection, recordId);
         record.setPreferences(UserPreferenceDao.findByUser(connection, recordId));
         return record;
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   /**
    * The first and last record bounds go through to UserDao.listUsers unchanged.
    */
   public static Vector<User> listRecords(int parentId, int firstRecord, int lastRecord) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return UserDao.listUsers(connection, firstRecord, lastRecord);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   /**
    * Unlike deleteRecord, this also deletes the user's preferences, on the same connection and
    * without a transaction.
    */
   public static void removeRecord(int recordId) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         UserDao.deleteUser(connection, recordId);
         UserPreferenceDao.deleteByUser(connection, recordId);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   /**
    * Loads the user that UserDao.getSingleUser returns and attaches the preferences found under
    * that user's id.
    */
   public static User loadLatestRecord() throws DataAccessException {
      Connection connection= DatabaseConnections.getConnection();
      try {
         User record = UserDao.getSingleUser(connection);
         record.setPreferences(UserPreferenceDao.findByUser(connection, record.getID()));
         return record;
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   /**
    * The negation of checkCredentials: a match on the field gives false, and no match gives true.
    */
   public static boolean isAvailable(String keyFieldName, String key) throws DataAccessException {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return !UserDao.checkCredentials(connection, keyFieldName, key);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   /**
    * Returns the emails of active users as the DAO lists them.
    */
   public static Vector<String> listNames() {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return UserDao.getActiveUserEmails(connection);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }
   /**
    * The account id is passed to the DAO as the type to look up users by.
    */
   public static int[] listIdsFor(int accountId) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return UserDao.findUserIdsByType(connection, accountId);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }
}
