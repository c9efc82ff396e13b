/*
 * Static data access for the paymentType table. Rows are read into PaymentType objects through
 * readPaymentTypeRow and written back through savePaymentType. savePaymentType updates objects
 * with an id above -1 under a version check and inserts the rest. The id of the payment type named
 * Check is looked up once and kept in a static field for later calls. Deletes refuse a payment
 * type that ReferenceGuard reports as in use, unless the force variant is used.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.PaymentType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PaymentTypeDao extends AbstractDao
{
  private static Logger log = LoggerFactory.getLogger(PaymentTypeDao.class);

  public static final String PAYMENT_TYPE_TABLE = "paymentType";
  public static final String NAME_COLUMN = "name";
  public static final String DESCRIPTION_COLUMN = "description";

  public static Vector<PaymentType> getAllPaymentTypes(Connection conn) throws DataException
  {
    // The database sorts by name, so the Vector comes back in name order.
    return queryPaymentTypes(conn, "SELECT * FROM " + PAYMENT_TYPE_TABLE + " ORDER BY "+ NAME_COLUMN +" ASC");
  }

  public static PaymentType getPaymentTypeById(Connection conn, int aID) throws DataException
  {
    ResultSet rs = null;
    Statement stmt = null;
    try
    {
      stmt = conn.createStatement();
      // The id is appended straight into the SQL text; a missing row raises NotFoundException,
      // which passes the SQLException handler untouched.
      rs = stmt.executeQuery("SELECT * FROM " + PAYMENT_TYPE_TABLE + " WHERE " + "id" + "=" + aID);
      if (!rs.next())
      {
        throw new NotFoundException("Payment Type");
      }

      return readPaymentType(rs);
    }
    catch (SQLException e)
    {
      log.error(e.getMessage(), e);
      throw new DataException("Error getting Payment Type");
    }
    finally
    {
      closeResultAndStatement(rs, stmt);
    }
  }

  /**
   * -1 means not loaded yet; any value of 0 or more is returned without a query.
   */
  private static int checkPaymentTypeId = -1;

  public static int getCheckPaymentTypeId(Connection conn) throws DataException
  {
    if (checkPaymentTypeId > -1)
    {
      return checkPaymentTypeId;
    }

    ResultSet rs = null;
    Statement stmt = null;

    try
    {
      stmt = conn.createStatement();
      // Matches case-insensitively, so a row named CHECK or check also counts; getInt(1) reads the
      // one selected column.
      rs = stmt.executeQuery("SELECT ID FROM " + PAYMENT_TYPE_TABLE + " WHERE UPPER(NAME)=UPPER('Check')");

      if (rs.next())
      {
        checkPaymentTypeId = rs.getInt(1);
        return checkPaymentTypeId;
      }
      else
      {
        // Not an SQLException, so it reaches the caller as is; nothing is cached, so the next call
        // queries again.
        throw new DataException("080414925pm", "Database does not contain Check as a Payment Type.");
      }
    }
    catch (SQLException sqle)
    {
      log.error(sqle.getMessage(), sqle);
      throw new DataException("080414924pm - Error retrieving Check Payment Type", sqle.getMessage());
    }
    finally
    {
      closeResultAndStatement(rs, stmt);
    }
  }

  public static synchronized PaymentType savePaymentType(Connection conn, PaymentType payType)
      throws DataException
  {
    if (payType.getID() > -1)
    {
      return updatePaymentType(conn, payType);
    }
    return insertPaymentType(conn, payType);
  }

  /**
   * Runs any full SELECT on paymentType rows and reads each with readPaymentType, keeping the
   * query's order.
   */
  private static Vector<PaymentType> queryPaymentTypes(Connection conn, String query) throws DataException
  {
    Statement stmt = null;
    ResultSet rs = null;
    try
    {
      stmt = conn.createStatement();
      rs = stmt.executeQuery(query);

      Vector<PaymentType> ptVec = new Vector<>();
      while (rs.next())
      {
        ptVec.add(readPaymentType(rs));
      }

      return ptVec;
    }
    catch (SQLException e)
    {
      log.error(e.getMessage(), e);
      throw new DataException(e.getMessage());
    }
    finally
    {
      closeResultAndStatement(rs, stmt);
    }
  }

  private static synchronized PaymentType updatePaymentType(Connection conn, PaymentType payType)
      throws DataException

  {
    PreparedStatement ps = null;
    try
    {
      // Written only while the stored version equals the object's, and the same statement raises
      // it by one; for example version 0 becomes 1.
      ps = conn.prepareStatement("UPDATE "
          + PAYMENT_TYPE_TABLE
          + " SET "
          + NAME_COLUMN + "=?, "
          + DESCRIPTION_COLUMN + "=?, "
          + "updateVersionNumber" + "=?  "
          + "WHERE "
          + "id" + "=? AND "
          + "updateVersionNumber" + "=?");
      ps.setString(1, payType.getName());
      ps.setString(2, payType.getDescription());
      ps.setInt(3, payType.getUpdateVersionNumber() + 1);
      ps.setInt(4, payType.getID());
      ps.setInt(5, payType.getUpdateVersionNumber());
      ps.execute();

      // Zero rows changed means another writer got there first or the row was deleted; the
      // object's version is left as it was.
      if (ps.getUpdateCount() < 1)
      {
        throw new ConcurrencyException("Payment Type " + payType.getDescription());
      }

      // Keeps the object's version equal to the stored one so its next save passes the check.
      payType.incrementUpdateVersionNumber();
      return payType;


    }
    catch (SQLException e)
    {
      throw new DataException(e.getMessage());
    }
    finally
    {
 closeStatement(ps);
 }
  }

  private static synchronized PaymentType insertPaymentType(Connection conn, PaymentType payType)
      throws DataException
  {
    PreparedStatement ps = null;
    try
    {
      ps = conn.prepareStatement("INSERT INTO "
          + PAYMENT_TYPE_TABLE
          + " ("
          + NAME_COLUMN + ","
          + DESCRIPTION_COLUMN
          + ") VALUES(?,?)", Statement.RETURN_GENERATED_KEYS);
      ps.setString(1, payType.getName());
      ps.setString(2, payType.getDescription());
      ps.execute();

      // The generated key replaces the -1 id, so a later save updates this row.
      payType.setID(readGeneratedKey(ps));
      return payType;
    }
    catch (SQLException e)
    {
      throw new DataException(e.getMessage());
    }
    finally
    {
      closeStatement(ps);
    }
  }

  public static synchronized boolean deletePaymentType(Connection conn, PaymentType pt) throws DataException
  {
 // A payment type still in use is kept and false is returned without deleting.
 if (ReferenceGuard.isPaymentTypeInUse(conn, pt.getID()))
 {
  return false;
 }

    return deleteRow(conn, pt.getID(), PAYMENT_TYPE_TABLE);
  }

  public static synchronized boolean forceDeletePaymentType(Connection conn, PaymentType pt) throws DataException
    {
      // Skips the in-use check that deletePaymentType makes.
      return deleteRow(conn, pt.getID(), PAYMENT_TYPE_TABLE);
    }

  private static PaymentType readPaymentType(ResultSet rs)
  {
    return readPaymentTypeRow(rs, false);
  }

  private static PaymentType readPaymentTypeRow(ResultSet rs, boolean prefixedColumnNames)
  {
    // The prefix turns each column name into an alias, for example "paymentType" + "id" gives
    // paymentTypeid.
    String columnPrefix = prefixedColumnNames ? "paymentType" : "";

    PaymentType pt = new PaymentType();

    pt.setID(DbUtils.getIntOrMinusOne(rs, columnPrefix + "id"));
    pt.setName(DbUtils.getStringOrEmpty(rs, columnPrefix + NAME_COLUMN));
    pt.setDescription(DbUtils.getStringOrEmpty(rs, columnPrefix + DESCRIPTION_COLUMN));
    pt.setUpdateVersionNumber(DbUtils.getIntOrMinusOne(rs, columnPrefix + "updateVersionNumber"));

    return pt;
  }

  public static String getSelectColumns()
  {
    // Three columns aliased with the paymentType prefix that readPaymentTypeRow adds in prefixed
    // mode, for use in joined queries.
    return  "paymentType.id AS paymentTypeid, "
        + "paymentType.name AS paymentTypename, "
        + "paymentType.updateVersionNumber AS paymentTypeUpdateVersionNumber";
  }

}
