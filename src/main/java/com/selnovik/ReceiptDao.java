/*
 * Reads and writes receipt rows over JDBC through static methods that work on a caller-supplied
 * Connection. Listing queries LEFT JOIN receiptPayment, so a receipt appears once per payment row;
 * ordered by receipt id, consecutive rows are folded into one Receipt whose paymentsTotal sums the
 * amounts, and a joined tenant or landlord is read from its first row. Id lookups map one row per
 * receipt and fetch payments separately through ReceiptPaymentDao. Writes go through save or
 * upsert, which insert or update the receipt row before stamping and saving its payment items,
 * then reload the payments; updates use a version number as an optimistic lock.
 */
package com.selnovik;

import com.drarara.core.data.Receipt;
import com.drarara.core.data.Tenant;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

import lombok.SneakyThrows;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReceiptDao extends AbstractDao {
   private static Logger log = LoggerFactory.getLogger(ReceiptDao.class);

   /**
    * Column names read by mapReceipt. Because lookup is by name and JDBC returns the first column
    * with a matching label, queries must list receipt columns before joined columns with the same
    * name, such as tenant.type.
    */
   public static final String ID_COLUMN = "id";
   public static final String DATE_COLUMN = "date";
   public static final String TYPE_COLUMN = "type";
   public static final String LANDLORD_COLUMN = "landlord";
   public static final String TENANT_COLUMN = "tenant";
   public static final String START_DATE_COLUMN = "startDate";
   public static final String END_DATE_COLUMN = "endDate";
   public static final String COMMENT_COLUMN = "comment";

   // flags for queryReceipts: which joined entity to read per receipt
   private static final int FLAG_OFF = 0;
   /**
    * In queryReceipts, a flags array containing FLAG_OFF reads the landlord summary columns and
    * one containing FLAG_ON reads the tenant columns; both may be present at once.
    */
   private static final int FLAG_ON = 1;

   /**
    * Converts the result of loadAll, so the array keeps the comparator order and each receipt
    * carries its payments.
    */
   public static Receipt[] loadAllArray(Connection c) {
      Vector<Receipt> tmp = ReceiptDao.loadAll(c);
      return ((Receipt[]) tmp.toArray(new Receipt[tmp.size()]));
   }

   public static Vector<Receipt> loadBetween(Connection c, LocalDate startDate, LocalDate endDate) throws DataException {
      // The clause is placed directly after the joins with nothing in between, so a non-empty
      // value has to begin with its own WHERE.
      String dateSql = dateWhereClauseColumn(startDate, endDate, "receipt.date");
      String receiptQuery =
              "SELECT receipt.*, receiptPayment.amount AS paymentsTotal, " + TenantDao.getTenantColumns() +
                 " FROM receipt LEFT JOIN receiptPayment ON receipt.ID=receiptPayment.receiptID LEFT JOIN tenant ON receipt.tenant=tenant.ID " + dateSql +
                 " ORDER BY receipt.id ASC";

      // FLAG_ON makes queryReceipts map the tenant columns from TenantDao.getTenantColumns; the
      // ORDER BY keeps each receipt's payment rows adjacent, which the folding there relies on.
      int[] flags = new int[] {FLAG_ON};
      return ReceiptDao.queryReceipts(c, receiptQuery, flags);
   }

   public static Vector<Receipt> loadByCriteria(Connection conn, CheckFilter filter, int companyID) throws DataException {
      // Every occurrence of the text date in the filter clause is replaced, so the condition names
      // receipt.date in the joined query.
      String whereClause = dateFilterOrToday(filter).replaceAll(ReceiptDao.DATE_COLUMN, "receipt.date");

      // -1 means no tenant restriction. Otherwise the condition opens the clause or is ANDed on:
      // for companyID 7 and a blank filter the clause becomes WHERE receipt.tenant=7.
      if (companyID != -1) {
         if (TextUtils.isNullOrBlank(whereClause)) {
            whereClause = " WHERE receipt.tenant="+companyID;
         } else {
            whereClause += " AND receipt.tenant="+companyID;
         }
      }

      // queryReceiptRows reads these by position, so the order is fixed: id, date, tenant and
      // version at 1 to 4, the payment amount at 5, and tenant fields at 6 to 10.
      String selectColumns =
              "SELECT receipt.id, receipt.date, receipt.tenant, receipt.updateVersionNumber, receiptPayment.amount AS paymentsTotal, tenant.firstname, tenant.lastname, tenant.type, tenant.companyName, tenant.contactName ";

      String receiptQuery = selectColumns +
              "FROM receipt LEFT JOIN receiptPayment ON receipt.ID=receiptPayment.receiptID LEFT JOIN tenant ON receipt.tenant=tenant.ID "+
              whereClause +
              " ORDER BY receipt.id ASC";

      return queryReceiptRows(conn, receiptQuery);
   }

   public static Vector<Receipt> loadTenantReceipts(Connection c, int tenantID, int userID) throws DataException {
      PreparedStatement pst = null;
      ResultSet rs = null;
      Vector<Receipt> receipts = new Vector<Receipt>();

      String dateFilter = "";
      // Users at access level 2 only see receipts dated on or after one year ago; the date goes
      // into the SQL as a quoted literal.
      if (UserDao.findUserById(c, userID).getAccessLevel() == 2) {
         dateFilter = " AND receipt.date>='"+DateUtils.getOneYearAgo()+"'";
      }

      // Positional reads below assume receipt.* yields ten columns with id first and
      // updateVersionNumber tenth, so the payment amount lands at 11 and landlord company, first
      // name, last name and type at 12 to 15.
      String sql =
              "SELECT receipt.*, receiptpayment.amount AS paymentsTotal, landlord.company, landlord.firstname, landlord.lastname, landlord.type "+
                 "FROM receipt LEFT JOIN receiptpayment ON receipt.ID=receiptpayment.receiptID LEFT JOIN landlord ON receipt.landlord=landlord.ID "+
                 "WHERE receipt.tenant="+tenantID+dateFilter+" ORDER BY receipt.id ASC";

      try {
         pst = c.prepareStatement(sql);
         rs = pst.executeQuery();

         // Holds the receipt being filled. Each row builds a throwaway Receipt only to compare
         // ids, and it is kept only when its id differs from the previous one.
         Receipt currentReceipt = new Receipt();
         while (rs.next()) {
            Receipt tmp = new Receipt();
            tmp.setID(rs.getInt(1));
            if (tmp.getID() != currentReceipt.getID()) {
               // The landlord's type column at position 15 is read as a boolean for the
               // constructor.
               Landlord tmpEntity = new Landlord(rs.getBoolean(15));
               tmpEntity.setCompany(DbUtils.getStringOrEmpty(rs, 12));
               tmpEntity.setFirstName(DbUtils.getStringOrEmpty(rs, 13));
               tmpEntity.setLastName(DbUtils.getStringOrEmpty(rs, 14));
               tmp.setLandlord(tmpEntity);

               // other fields
               tmp.setDate(DbUtils.getLocalDate(rs, 2));
               tmp.setType(rs.getInt(3));
               tmp.setLandlordID(rs.getInt(4));
               tmp.setTenantID(rs.getInt(5));
               tmp.setStartDate(DbUtils.getLocalDate(rs, 6));
               tmp.setEndDate(DbUtils.getLocalDate(rs, 7));
               // Status 0 makes save skip this receipt unless its data status is 1.
               tmp.setStatus(0);
               tmp.setUpdateVersionNumber(rs.getInt(10));

               receipts.add(tmp);
               // Later rows with the same id only add their amounts: receipt 8 with payments 20
               // and 30 gives two rows, the first creates the receipt and adds 20, the second adds
               // 30.
               currentReceipt = tmp;
            }
            // one row per payment: add each payment amount to the current receipt
            currentReceipt.setPaymentsTotal(currentReceipt.getPaymentsTotal()+ AmountFormatter.parseAmount(DbUtils.getStringOrEmpty(rs, 11)));
         }
      } catch (SQLException sxe) {
         // Only the message is kept; the SQLException is not chained as a cause.
         throw new DataException(sxe.getMessage());
      } finally {
         closeResultAndStatement(rs, pst);
      }
      return receipts;
   }

   /**
    * Up to 100 ids go into one IN query; larger arrays are split with batchCount and batchSlice
    * and the results appended in batch order. IDs must be non-null because its length is read
    * first, and an empty array returns null from queryByIds.
    */
   public static Vector<Receipt> loadByIds(Connection c, int[] IDs) {
      if (IDs.length <= 100) return ReceiptDao.queryByIds(c, IDs);

      int rounds = batchCount(IDs);
      Vector<Receipt> allEntities = new Vector<Receipt>(IDs.length);
      for (int i=0; i<rounds; i++) {
         Vector<Receipt> batch = ReceiptDao.queryByIds(c, batchSlice(IDs, i));
         allEntities.addAll(batch);
      }

      return allEntities;
   }

   /**
    * Lets checked exceptions raised here propagate without a throws clause.
    */
   @SneakyThrows
   private static Vector<Receipt> queryByIds(Connection c, int[] IDs) {
      // Null or empty input returns null rather than an empty Vector, unlike
      // queryByIdsWithDetails.
      if (IDs == null || IDs.length <= 0) return null;

      Vector<Receipt> entities = new Vector<Receipt>();
      ResultSet rs = null;
      Statement st = null;
      try {
         st = c.createStatement();
         String idList = joinIds(IDs);
         // No ORDER BY, so rows arrive in the database's order rather than the order of IDs, and
         // ids with no row are simply absent.
         String sql = "SELECT * " + "FROM receipt " + "WHERE id IN (" + idList + ")";

         rs = st.executeQuery(sql);

         while (rs.next()) {
            Receipt receipt = mapReceipt(rs);
            // One extra payment query per receipt, issued on the same connection while this result
            // set is still open.
            ReceiptDao.attachPayments(c, receipt);
            entities.add(receipt);
         }
      } catch (SQLException sxe) {
         log.error(sxe.getMessage(), sxe);
         throw new DataException(sxe.getMessage());
      } finally {
         closeResultAndStatement(rs, st);
      }


      return entities;
   }

   public static Vector<Receipt> loadLandlordReceipts(Connection conn, int landlordID, int userID) throws DataException {
      PreparedStatement pst = null;
      ResultSet rs = null;
      Vector<Receipt> receipts = new Vector<Receipt>();

      String dateFilter = "";
      // Same one-year limit for access level 2 as in loadTenantReceipts.
      if (UserDao.findUserById(conn, userID).getAccessLevel() == 2) {
         dateFilter = " AND receipt.date>='"+DateUtils.getOneYearAgo()+"'";
      }

      // Positions 1 to 10 are receipt.*, 11 is the payment amount, and tenant first name, last
      // name, type, company and contact follow at 12 to 16.
      String sql =
              "SELECT receipt.*, receiptpayment.amount AS paymentsTotal, tenant.firstname, tenant.lastname, " +
              "tenant.type, tenant.companyName, tenant.contactName FROM receipt LEFT JOIN receiptpayment ON receipt.ID=receiptpayment.receiptID " +
              "LEFT JOIN tenant ON receipt.tenant=tenant.ID WHERE receipt.landlord="+landlordID+dateFilter+" ORDER BY receipt.id ASC";

      try {
         pst = conn.prepareStatement(sql);
         rs = pst.executeQuery();

         Receipt currentReceipt = new Receipt();
         while (rs.next()) {
            Receipt tmp = new Receipt();
            tmp.setID(rs.getInt(1));

            if (tmp.getID() != currentReceipt.getID()) {
               tmp.setDate(DbUtils.getLocalDate(rs, 2));
               tmp.setType(rs.getInt(3));
               tmp.setLandlordID(rs.getInt(4));
               tmp.setTenantID(rs.getInt(5));
               tmp.setStartDate(DbUtils.getLocalDate(rs, 6));
               tmp.setEndDate(DbUtils.getLocalDate(rs, 7));

               String firstName = DbUtils.getStringOrEmpty(rs, 12);
               String lastName = DbUtils.getStringOrEmpty(rs, 13);
               int type = DbUtils.getIntOrMinusOne(rs, 14);
               String company = DbUtils.getStringOrEmpty(rs, 15);
               String contact = DbUtils.getStringOrEmpty(rs, 16);
               Tenant t = new Tenant(type, firstName, lastName, company, contact);
               tmp.setTenant(t);

               tmp.setStatus(0);
               tmp.setUpdateVersionNumber(DbUtils.getIntOrMinusOne(rs, 10));

               receipts.add(tmp);
               currentReceipt = tmp;
            }
            currentReceipt.setPaymentsTotal(currentReceipt.getPaymentsTotal()+ AmountFormatter.parseAmount(DbUtils.getStringOrEmpty(rs, 11)));
         }
      } catch (SQLException sxe) {
         throw new DataException(sxe.getMessage());
      } finally {
         closeResultAndStatement(rs, pst);
      }
      return receipts;
   }

   /**
    * Folds the rows of the loadByCriteria query by position: a new id starts a Receipt with date,
    * tenant id, version and a Tenant from columns 6 to 10, and every row adds column 5 to the
    * current receipt's total. Type, landlord, period dates and comment are not set on these
    * receipts.
    */
   private static Vector<Receipt> queryReceiptRows(Connection conn, String sql) throws DataException {
      PreparedStatement pst = null;
      ResultSet rs = null;
      Vector<Receipt> receipts = new Vector<Receipt>();

      try {
         pst = conn.prepareStatement(sql);
         rs = pst.executeQuery();

         Receipt currentReceipt = new Receipt();
         while (rs.next()) {
            Receipt tmp = new Receipt();
            tmp.setID(rs.getInt(1));

            if (tmp.getID() != currentReceipt.getID()) {
               tmp.setDate(DbUtils.getLocalDate(rs, 2));
               tmp.setTenantID(rs.getInt(3));
               tmp.setUpdateVersionNumber(rs.getInt(4));
               String firstName = DbUtils.getStringOrEmpty(rs, 6);
               String lastName = DbUtils.getStringOrEmpty(rs, 7);
               int type = DbUtils.getIntOrMinusOne(rs, 8);
               String company = DbUtils.getStringOrEmpty(rs, 9);
               String contact = DbUtils.getStringOrEmpty(rs, 10);
               Tenant t = new Tenant(type, firstName, lastName, company, contact);
               tmp.setTenant(t);

               receipts.add(tmp);
               currentReceipt = tmp;
            }
            currentReceipt.setPaymentsTotal(currentReceipt.getPaymentsTotal()+AmountFormatter.parseAmount(DbUtils.getStringOrEmpty(rs, 5)));
         }
      } catch (SQLException sxe) {
         throw new DataException(sxe.getMessage());
      } finally {
         closeResultAndStatement(rs, pst);
      }
      return receipts;
   }

   public static Vector<Receipt> loadTenantReceiptsBetween(Connection c, int tenantID, LocalDate startDate, LocalDate endDate) throws DataException {

      // A blank date clause leaves only the tenant condition; otherwise it is joined on with AND.
      String dateSql = dateWhereClauseFull(startDate, endDate,"receipt.date", false);
      dateSql = TextUtils.isNullOrBlank(dateSql) ? " " : " AND "+dateSql;

      String receiptQuery =
              "SELECT receipt.*, receiptPayment.amount AS paymentsTotal, " + LandlordDao.getSummaryColumns() +
                 " FROM receipt LEFT JOIN receiptPayment ON receipt.ID=receiptPayment.receiptID LEFT JOIN landlord ON receipt.landlord=landlord.ID WHERE receipt.tenant="+tenantID+dateSql+
                 " ORDER BY receipt.id ASC";
      // FLAG_OFF makes queryReceipts read the landlord summary columns from
      // LandlordDao.getSummaryColumns rather than a tenant.
      int[] flags = new int[] {FLAG_OFF};
      return ReceiptDao.queryReceipts(c, receiptQuery, flags);
   }

   /**
    * Folds joined listing rows by name: each row is mapped, a change of id starts a new receipt
    * and attaches the entity chosen by flags, and every row adds its paymentsTotal value, so the
    * SQL must be ordered by receipt id.
    */
   private static Vector<Receipt> queryReceipts(Connection c, String sql, int[] flags) throws DataException {
      Statement st = null;
      ResultSet rs = null;
      Vector<Receipt> receipts = new Vector<Receipt>();

      try {
         st = c.createStatement();
         rs = st.executeQuery(sql);

         Receipt currentR = new Receipt();
         Receipt tmp = new Receipt();
         while (rs.next()) {
            // Every row is fully mapped, even rows repeating the current receipt, so its id can be
            // compared.
            currentR = mapReceipt(rs);

            if (currentR.getID() != tmp.getID()) {
               tmp = currentR;

               if (contains(flags, FLAG_OFF)) tmp.setLandlord(LandlordDao.readLandlordSummary(rs));
               if (contains(flags, FLAG_ON)) tmp.setTenant(TenantDao.mapTenant(rs));
               receipts.add(tmp);
            }

            // Runs for every row including the first, so a receipt with three payment rows sums
            // all three amounts.
            tmp.setPaymentsTotal(tmp.getPaymentsTotal()+AmountFormatter.parseAmount(DbUtils.getStringOrEmpty(rs, "paymentsTotal")));
         }
      } catch(SQLException sxe) {
         throw new DataException (sxe.getMessage());
      } finally {
         closeResultAndStatement(rs, st);
      }

      return receipts;
   }

   public static Vector<Receipt> loadLandlordReceiptsBetween(Connection c, int landlordID, LocalDate startDate, LocalDate endDate) throws DataException {

      String dateSql = dateWhereClauseFull(startDate, endDate,"receipt.date", false);
      dateSql = TextUtils.isNullOrBlank(dateSql) ? " " : " AND "+dateSql;

      String receiptQuery =
              "SELECT receipt.*, receiptPayment.amount AS paymentsTotal, " + TenantDao.getTenantColumns() +
                 " FROM receipt LEFT JOIN receiptPayment ON receipt.ID=receiptPayment.receiptID LEFT JOIN tenant ON receipt.tenant=tenant.ID WHERE receipt.landlord="+landlordID+dateSql+
                 " ORDER BY receipt.id ASC";

      // FLAG_ON reads the joined tenant for each receipt.
      int[] flags = new int[] {FLAG_ON};
      return ReceiptDao.queryReceipts(c, receiptQuery, flags);

   }

   /**
    * Returns all receipts from the database, sorted and with their payments.
    * @param c Connection to database.
    * @return All entities within a
    * Vector.
    */
   @SneakyThrows
   public static Vector<Receipt> loadAll(Connection c) {
      
      // execute the query
      ResultSet rs = null;
      Vector<Receipt> entities = new Vector<Receipt>();
      
      try {
         // Every receipt row is mapped by column name.
         rs = AbstractDao.selectAll(c, "receipt");
         while (rs.next()) {
            entities.add(mapReceipt(rs));
         }

         ReceiptComparator rc = new ReceiptComparator();
         // Sorted before payments are loaded, in whatever order ReceiptComparator defines.
         Collections.sort(entities, rc);

         // automatically load receipt details
          for (int i=0; i < entities.size(); i++) {
             Receipt tmp = entities.elementAt(i);
             // One payment query per receipt, so the number of queries grows with the table.
             ReceiptDao.attachPayments(c, tmp);
          }
      } catch (SQLException sxe) {
         log.error(sxe.getMessage(), sxe);
         // The SQL message is replaced by a fixed one; the details appear only in the log.
         throw new DataException("Error loading receipts from the database");
      } finally {
         // Only the result set is closed here.
         AbstractDao.closeResultSet(rs);
      }
      
      return entities;
   }

   /**
    * Returns all entities from the database matching IDs.
    * @param c Connection to database.
    * @param idList Receipt IDs; entries of -1 are skipped.
    * @return All entities, sorted, within an array.
    */
   private static Receipt[] loadByIdList(Connection c, Vector<Integer> idList) {
      Vector<Receipt> rList = new Vector<Receipt>();
      for(int i=0; i<idList.size(); i++) {
         int id = idList.elementAt(i).intValue();
         if(id == -1) continue;
         // findById throws NotFoundException for an id with no row, so one missing id aborts the
         // whole list; payments are not attached.
         rList.add(ReceiptDao.findById(c, id));
      }

      ReceiptComparator rc = new ReceiptComparator();
      Collections.sort(rList, rc);
      return rList.toArray(new Receipt[rList.size()]);
   }

   public static void attachPayments(Connection c, Receipt r) {
      // Sets r's payments to the items stored for its id, so the receipt reflects the database
      // rather than what it held before.
      ReceiptItem[] rpList = ReceiptPaymentDao.getByReceiptId(c, r.getID());
      r.setPayments(rpList);
   }

   public static Receipt loadWithPayments(Connection c, int ID) {
      // ID must not be -1, since findById returns null for it and r is used next; an id with no
      // row raises NotFoundException.
      Receipt r = ReceiptDao.findById(c, ID);
      ReceiptItem[] rpList = ReceiptPaymentDao.getByReceiptId(c, r.getID());
      r.setPayments(rpList);

      return r;
   }

   /**
    * Synchronized on the class, so it does not interleave with the other synchronized writers
    * here. A null vector is ignored, each receipt goes through save so unchanged ones are skipped,
    * and the returned entities are discarded.
    */
   public static synchronized void saveAll(Connection c, Vector<Receipt> receipts) {
      if (receipts == null) return;
      
      for (int i=0; i<receipts.size(); i++) {
         save(c, receipts.elementAt(i));
      }
   }

   public static synchronized Receipt save(Connection c, Receipt r) {
      // A receipt with status 0 is returned untouched unless its data status is 1.
      if (r.getStatus() == 0 && r.getDataStatus() != 1) return r;
      
      Object rp = null;
      Receipt entity = null;
      // An id above -1 marks an existing row; -1 means not yet inserted.
      if (r.getID() > -1) {
         entity = ReceiptDao.updateRecord(c, r);
      } else {
         entity = ReceiptDao.insertRecord(c, r);
      }
      
      // Runs after the write so r already carries its generated id; updateRecord and insertRecord
      // return r itself, so r and entity are the same object.
      ReceiptDao.persistAllItems(c, r);
      // Reloads the payments so the returned receipt shows what was stored.
      ReceiptDao.attachPayments(c, entity);
      return entity;
   }
   
   /**
    * Stamps every item with the receipt id, then saves them in one call to
    * ReceiptPaymentDao.saveAll; getPayments must not return null.
    */
   private static synchronized void persistAllItems(Connection c, Receipt r) {
      Vector<ReceiptItem> rpArray = r.getPayments();
      for (int j=0; j<rpArray.size(); j++) {
         ReceiptItem rp = rpArray.elementAt(j);
         rp.setReceiptID(r.getID());
      }
      ReceiptPaymentDao.saveAll(c, rpArray);
   }

   /**
    * Unlike save, writes regardless of status and saves items one at a time through persistItems.
    */
   public static Receipt upsert(Connection c, Receipt r) {

      if (r.getID() > -1)
         return ReceiptDao.updateAndSave(c, r);
      else
         return ReceiptDao.insertAndSave(c, r);
   }

   private static Receipt insertAndSave(Connection c, Receipt r) {
      // Inserting first gives r its generated id, which persistChildren then copies into each
      // item.
      Receipt entity = ReceiptDao.insertRecord(c, r);

      // take care of receipt items
      ReceiptDao.persistChildren(c, r);
      // Payments are read back only after the items have been saved.
      ReceiptDao.attachPayments(c, entity);

      return entity;
   }

   private static void persistChildren(Connection c, Receipt r) {
      ReceiptDao.persistItems(c, r);
   }

   private static Receipt updateAndSave(Connection c, Receipt r) {
      Receipt entity = ReceiptDao.updateRecord(c, r);

      persistChildren(c, r);

      ReceiptDao.attachPayments(c, entity);
      return entity;
   }

   /**
    * Each item is tied to this receipt before it is saved, as in persistAllItems.
    */
   private static void persistItems(Connection c, Receipt r) {
      Vector<ReceiptItem> ris = r.getPayments();
      for (int i=0; i<ris.size(); i++) {
         ReceiptItem ri = ris.elementAt(i);
         ri.setReceiptID(r.getID());
         // Items are saved one by one, in vector order.
         ReceiptPaymentDao.save(c, ri);
      }
   }

   @SneakyThrows
   private static synchronized Receipt updateRecord(Connection c, Receipt r) {
      PreparedStatement pst = null;
      try {
         // Optimistic lock: the row changes only if its stored version equals the one r was loaded
         // with, and the version is raised in the same statement. isDeleted is always written as
         // false.
         pst = c.prepareStatement("UPDATE receipt SET "+
                 "date=?, "+
                 "type=?, "+
                 "landlord=?, "+
                 "tenant=?, "+
                 "startDate=?, "+
                 "endDate=?, "+
                 "isDeleted=?, "+
                 "comment=?,"+
                 "updateVersionNumber=? "+
                 "WHERE id=? AND updateVersionNumber=?");

         pst.setDate(1, DbUtils.toSqlDate(r.getDate()));
         pst.setInt(2, r.getType());
         pst.setInt(3, r.getLandlordID());
         pst.setInt(4, r.getTenantID());
         pst.setDate(5, DbUtils.toSqlDate(r.getStartDate()));
         pst.setDate(6, DbUtils.toSqlDate(r.getEndDate()));
         pst.setBoolean(7, false);
         pst.setString(8, r.getComment());
         // Example: r loaded with version 3 sets the row to 4, but only where it is still 3.
         pst.setInt(9, r.getUpdateVersionNumber()+1);
         pst.setInt(10, r.getID());
         pst.setInt(11, r.getUpdateVersionNumber());
         pst.execute();

         // No row matched: either the id does not exist or another writer already changed the
         // version, so this copy is stale.
         if (pst.getUpdateCount()<1) {
            throw new StaleRecordException("Receipt on "+r.getDate());
         }

         // r's version is advanced after the row changed, so a later save of the same object
         // compares against the new value.
         r.incrementUpdateVersionNumber();
         return r;
      } catch (SQLException sxe) {
         throw new DataException(sxe.getMessage());
      } finally {
         AbstractDao.closeStatement(pst);
      }
   }

   @SneakyThrows
   private static synchronized Receipt insertRecord(Connection c, Receipt r) {
      PreparedStatement pst = null;
      try {
         // updateVersionNumber is not written, so the new row gets whatever the table defines by
         // default, and r's own version is left as it was.
         pst = c.prepareStatement("INSERT INTO receipt (date,type,landlord,tenant,startDate,endDate,isDeleted,comment) VALUES(?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

         pst.setDate(1, DbUtils.toSqlDate(r.getDate()));
         pst.setInt(2, r.getType());
         pst.setInt(3, r.getLandlordID());
         pst.setInt(4, r.getTenantID());
         pst.setDate(5, DbUtils.toSqlDate(r.getStartDate()));
         pst.setDate(6, DbUtils.toSqlDate(r.getEndDate()));
         pst.setBoolean(7, false);
         pst.setString(8, r.getComment());
         pst.execute();

         // The generated key replaces r's -1 id; save and upsert need it before stamping items.
         r.setID(AbstractDao.readGeneratedKey(pst));
         return r;
      } catch (SQLException sxe) {
         throw new DataException(sxe.getMessage());
      } finally {
         AbstractDao.closeStatement(pst);
      }
   }
   
   public static synchronized boolean deleteById(Connection c, int ID) throws DataException {
      // first remove all associated items
      ReceiptPaymentDao.deleteByReceiptId(c, ID);
      // Payments are removed first so none remain pointing at a deleted receipt; the result is
      // whatever deleteRow reports.
      return AbstractDao.deleteRow(c, ID, "receipt");
   }


   public static Vector<Receipt> loadByIdArray(Connection c, int[] IDs){
      // Same batching as loadByIds, but receipts come with tenant and landlord address, and an
      // empty array yields an empty Vector.
      if (IDs.length <= 100) return ReceiptDao.queryByIdsWithDetails(c, IDs);

      int rounds = batchCount(IDs);
      Vector<Receipt> allEntities = new Vector<Receipt>(IDs.length);
      for (int i=0; i<rounds; i++) {
         Vector<Receipt> batch = ReceiptDao.queryByIdsWithDetails(c, batchSlice(IDs, i));
         allEntities.addAll(batch);
      }

      return allEntities;
   }

   @SneakyThrows
   private static Vector<Receipt> queryByIdsWithDetails(Connection c, int[] IDs) {
      Vector<Receipt> entities = new Vector<Receipt>();
      if (IDs == null || IDs.length <= 0) return entities;

      ResultSet rs = null;
      Statement st = null;
      try {
         st = c.createStatement();

         String idList = joinIds(IDs);
         // No payment join, so each receipt id gives one row and no folding is needed; receipt.*
         // comes first so mapReceipt's name lookups hit receipt columns before same-named tenant
         // or landlord columns.
         String sql =
                 "SELECT receipt.*, " + TenantDao.getTenantColumns() + ", " + LandlordDao.getAddressColumns() +
                         " FROM receipt LEFT JOIN tenant ON receipt.tenant=tenant.ID LEFT JOIN landlord ON receipt.landlord=landlord.id " +
                         "WHERE receipt.ID IN (" + idList + ")";

         rs = st.executeQuery(sql);

         while (rs.next()) {
            Receipt currentR = mapReceipt(rs);
            Tenant tenant = TenantDao.mapTenant(rs);

            currentR.setLandlord(LandlordDao.readLandlordAddress(rs));
            currentR.setTenant(tenant);

            // Payments are fetched with a separate query for each receipt.
            ReceiptDao.attachPayments(c, currentR);
            entities.add(currentR);
         }
      } catch (SQLException sxe) {
         log.error(sxe.getMessage(), sxe);
         throw new DataException(sxe.getMessage());
      } finally {
         closeResultAndStatement(rs, st);
      }

      return entities;
   }

   /**
    * Returns single entity matching primary key.
    * @param c Connection to database.
    * @param ID Primary key of entity.
    * @return Entity if found, or null
    * if ID is -1; throws NotFoundException if no row matches.
    */
   @SneakyThrows
   public static Receipt findById(Connection c, int ID) {
      
      // execute the query
      if (ID == -1) return null;
      ResultSet rs = null;
      Statement stmt = null;
      Receipt r = null;
      try {
         stmt = c.createStatement();
         // ID is an int, so the concatenated value is always numeric.
         String sql = "SELECT * FROM receipt WHERE id=" + ID;
         
         rs = stmt.executeQuery(sql);
         // Only the first row is used, as id is matched as a key.
         if (rs.next()) {
            r = mapReceipt(rs);
         } else {
            throw new NotFoundException("Receipt");
         }
         
      } catch (SQLException sxe) {
         log.error(sxe.getMessage(), sxe);
         throw new DataException(sxe.getMessage());
      } finally {
         closeResultAndStatement(rs, stmt);
      }
      
      return r;
   }

   /**
    * Reads only receipt columns, by name, so it works on plain and joined result sets alike;
    * status, payments and related entities are left unset.
    */
   private static Receipt mapReceipt(ResultSet rs) throws SQLException {
      Receipt r = new Receipt();
      r.setID(rs.getInt(ID_COLUMN));
      r.setDate(DbUtils.getLocalDate(rs, DATE_COLUMN));
      r.setType(rs.getInt(TYPE_COLUMN));
      r.setLandlordID(rs.getInt(LANDLORD_COLUMN));
      r.setTenantID(rs.getInt(TENANT_COLUMN));
      r.setStartDate(DbUtils.getLocalDate(rs, START_DATE_COLUMN));
      r.setEndDate(DbUtils.getLocalDate(rs, END_DATE_COLUMN));
      r.setComment(rs.getString(COMMENT_COLUMN));
      r.setUpdateVersionNumber(rs.getInt("updateVersionNumber"));

      return r;
   }
      
}
