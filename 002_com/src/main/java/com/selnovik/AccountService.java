/*
 * Provides read-only account listings as static methods, and the class keeps no state of its own.
 * Each method borrows a connection from DatabaseConnections and passes it, with its arguments
 * unchanged, to the AccountQueries method of the same name. It returns that method's
 * Vector<Account> as it comes. The connection is taken before the try block and given back through
 * releaseConnection in finally, so it is returned whether the query returns or throws. No method
 * here opens, commits or rolls back a transaction.
 */
package com.selnovik;

import java.sql.Connection;
import java.util.Vector;

import com.drarara.core.data.accountdata.Account;

public class AccountService
{


   /**
    * firstRecord and lastRecord reach AccountQueries untouched; nothing here checks that
    * firstRecord is not above lastRecord or that either is positive.
    */
   public static Vector<Account> listAccountsPaged(int firstRecord, int lastRecord) {
      Connection connection = DatabaseConnections.getConnection();
      try {
      
         // A return inside try still runs the finally block, so the connection is released after
         // the Vector is built and before the caller receives it.
         return AccountQueries.listAccountsPaged(connection, firstRecord, lastRecord);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }
   
   public static Vector<Account> listAccountsFor(int locationId) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return AccountQueries.listAccountsFor(connection, locationId);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   public static Vector<Account> listAccounts() {
      Connection connection = DatabaseConnections.getConnection();
      try {
      
         return AccountQueries.listAccounts(connection);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }
   
   /**
    * listAccountsOfType and listAccountsByStatus both take an int lookupCode; which column it is
    * matched against is decided inside AccountQueries, not here.
    */
   public static Vector<Account> listAccountsOfType(int lookupCode) {
      Connection connection = DatabaseConnections.getConnection();
      try {
      
         return AccountQueries.listAccountsOfType(connection, lookupCode);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   public static Vector<Account> listAccountsByStatus(int lookupCode) {
      Connection connection = DatabaseConnections.getConnection();
      try {
      
         return AccountQueries.listAccountsByStatus(connection, lookupCode);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   /**
    * listAccountsByOwner and listAccountsByParent take the same accountId argument and differ only
    * in which AccountQueries method they reach.
    */
   public static Vector<Account> listAccountsByOwner(int accountId) {
      Connection connection = DatabaseConnections.getConnection();
      try {
      
         return AccountQueries.listAccountsByOwner(connection, accountId);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   public static Vector<Account> listAccountsByParent(int accountId) {
      Connection connection = DatabaseConnections.getConnection();
      try {
      
         return AccountQueries.listAccountsByParent(connection, accountId);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   public static Vector<Account> listActiveAccounts() {
      Connection connection = DatabaseConnections.getConnection();
      try {
      
         return AccountQueries.listActiveAccounts(connection);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   public static Vector<Account> listClosedAccounts() {
      Connection connection = DatabaseConnections.getConnection();
      try {
      
         return AccountQueries.listClosedAccounts(connection);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }
   public static Vector<Account> listOpenAccounts() {
      Connection connection = DatabaseConnections.getConnection();
      try {
      
         return AccountQueries.listOpenAccounts(connection);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   public static Vector<Account> listAccountsWithBalance() {
      Connection connection = DatabaseConnections.getConnection();
      try {
      
         return AccountQueries.listAccountsWithBalance(connection); 
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

}
