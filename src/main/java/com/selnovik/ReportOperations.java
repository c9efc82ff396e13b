/*
 * Nine static methods that keep no state between calls, so they can be called in any order. Each
 * call borrows its own Connection, runs one ReportDao query on it and returns that query's rows.
 * Eight methods come in pairs for tenants, landlords, contacts and vendors: a plain form and an
 * "All" form that differ only in which ReportDao query they call. The ninth passes two arguments
 * through.
 */
package com.selnovik;

import java.sql.Connection;
import java.util.Vector;

/**
 * Static facade over ReportDao. Each method returns rows as String arrays, and the borrowed
 * connection goes back in finally even when the query throws.
 */
public class ReportOperations
   {

   public static Vector<String[]> listTenantEmails() {
      // Obtained before the try, so a failure to get a connection skips the release.
      Connection connection = DatabaseConnections.getConnection();
      try {
         // The rows are computed while the connection is held, and the release in finally runs
         // before the caller receives them.
         return ReportDao.getTenantEmails(connection);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   /**
    * Same borrow and release as listTenantEmails. How the "All" form differs from the plain one is
    * decided by the ReportDao query alone.
    */
   public static Vector<String[]> listAllTenantEmails() {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return ReportDao.getAllTenantEmails(connection);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   public static Vector<String[]> listLandlordEmails() {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return ReportDao.getLandlordEmails(connection);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   public static Vector<String[]> listAllLandlordEmails() {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return ReportDao.getAllLandlordEmails(connection);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   public static Vector<String[]> listContactEmails() {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return ReportDao.getContactEmails(connection);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }
   /**
    * Same pattern as the other pairs, here for contacts.
    */
   public static Vector<String[]> listAllContactEmails() {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return ReportDao.getAllContactEmails(connection);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }
   /**
    * Same pattern, here for vendors.
    */
   public static Vector<String[]> listVendorEmails() {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return ReportDao.getVendorEmails(connection);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }
   
   public static Vector<String[]> listAllVendorEmails() {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return ReportDao.getAllVendorEmails(connection);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }
   
   /**
    * Both the restricted flag and i are passed to ReportQueries unchanged; their meaning is set
    * there.
    */
   public static Vector<String[]> listEmailContacts(boolean restricted, int i) {
      // restricted and i reach ReportDao.getEmailContacts unchanged and in the same order, after
      // the connection.
      Connection connection = DatabaseConnections.getConnection();
      try {
         return ReportDao.getEmailContacts(connection, restricted, i);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

}
