package com.selnovik;

import java.sql.Connection;
import java.util.Vector;

/**
 * Static facade over ReportDao. Each method returns rows as String arrays, and the borrowed
 * connection goes back in finally even when the query throws.
 */
public class ReportOperations
   {

   public static Vector<String[]> listSummaryRows() {
      // Obtained before the try, so a failure to get a connection skips the release.
      Connection connection = DatabaseConnections.getConnection();
      try {
         return ReportDao.getTenantEmails(connection);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   public static Vector<String[]> listDetailRows() {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return ReportDao.getAllTenantEmails(connection);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   public static Vector<String[]> listTotalRows() {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return ReportDao.getLandlordEmails(connection);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   public static Vector<String[]> listBalanceRows() {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return ReportDao.getAllLandlordEmails(connection);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

   public static Vector<String[]> listStatusRows() {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return ReportDao.getContactEmails(connection);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }
   public static Vector<String[]> listHistoryRows() {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return ReportDao.getAllContactEmails(connection);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }
   public static Vector<String[]> listAgingRows() {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return ReportDao.getVendorEmails(connection);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }
   
   public static Vector<String[]> listExportRows() {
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
   public static Vector<String[]> listRowsFiltered(boolean restricted, int i) {
      Connection connection = DatabaseConnections.getConnection();
      try {
         return ReportDao.getEmailContacts(connection, restricted, i);
       } finally {
         DatabaseConnections.releaseConnection(connection);
       } 
   }

}
