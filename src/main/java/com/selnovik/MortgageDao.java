/*
 * Reads and writes mortgage rows over a caller-supplied JDBC Connection. read turns each row into
 * a Mortgage, and insert and update bind a Mortgage's fields back into SQL parameters. save
 * chooses for each object whether to skip it, insert it, update it or delete its row, based on its
 * ID and two status values, and saveAll applies save across a Vector. Updates use the
 * updateVersionNumber column as an optimistic lock. All methods are static, and the writing ones
 * are synchronized on the class.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import com.drarara.core.data.Mortgage;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MortgageDao extends AbstractDao {
  private static Logger log = LoggerFactory.getLogger(MortgageDao.class);

  /**
   * read looks columns up by these labels, but the SQL strings spell the same names out literally,
   * so renaming a column means changing both.
   */
  private static final String ID_COLUMN5 = "id";
  private static final String AMOUNT_COLUMN = "amount";
  private static final String DATE_STARTED_COLUMN = "dateStarted";
  private static final String INTEREST_RATE_COLUMN = "interestRate";
  private static final String LENGTH_COLUMN = "length";
  private static final String BANK_COLUMN = "bank";
  private static final String TYPE_COLUMN = "type";
  private static final String COMMENT_COLUMN = "comment";
  private static final String PAYMENT_AMOUNT_COLUMN = "paymentAmount";
  private static final String BUILDING_ID_COLUMN = "buildingID";
  private static final String MORTGAGE_NUMBER_COLUMN = "mortgageNumber";
  private static final String PAYMENT_FREQUENCY_COLUMN = "paymentFrequency";
  private static final String CONTACT_COLUMN = "contact";
  private static final String CONTACT_PHONE_COLUMN = "contactPhone";
  private static final String CONTACT_ADDRESS_COLUMN = "contactAddress";

  @SneakyThrows
  public static Vector<Mortgage> loadByBuilding(Connection conn, int buildingID) {
    Statement stmt = null;
    ResultSet rs = null;
    try {
      stmt = conn.createStatement();

      rs = stmt.executeQuery("SELECT * FROM mortgage WHERE buildingID=" + buildingID);
      Vector<Mortgage> list = new Vector<Mortgage>();

      while (rs.next()) {
        Mortgage mortgage = read(rs);
        list.add(mortgage);
      }

      return list;
    } catch (SQLException e) {
      log.error(e.getMessage(), e);
      throw new DataAccessException(e.getMessage());
    } finally {
      closeResultAndStatement(rs, stmt);
    }
  }

  /**
   Insert or update the object
   */
  public static synchronized void save(Connection conn, Mortgage mortgage)
      throws DataAccessException {
    // Status 0 with a dataStatus other than 1 writes nothing. Otherwise an ID above -1 goes to
    // update, which deletes the row when dataStatus is 1. An ID of -1 or below goes to insert,
    // which does nothing when dataStatus is 1.
    if (mortgage.getStatus() == 0
        && mortgage.getDataStatus() != 1) {
      return;
    }

    if (mortgage.getID() > -1) {
      update(conn, mortgage);
    } else {
      insert(conn, mortgage);
    }
  }

  /**
   Load all mortgages
   */
  @SneakyThrows
  public static Vector<Mortgage> loadAll(Connection conn) {
    // Rows come from selectAllRaw on the mortgage table. A failure is logged, and the caller gets
    // a fixed message rather than the driver's.
    ResultSet rs = null;
    Vector<Mortgage> vec = new Vector<Mortgage>();
    try {
      rs = selectAllRaw(conn, "mortgage");
      while (rs.next()) {
        Mortgage data = read(rs);
        vec.add(data);
      }
    } catch (SQLException e) {
      log.error(e.getMessage(), e);
      throw new DataAccessException("Error loading mortgages from the database");
    } finally {
      closeResultSet(rs);
    }
    return vec;
  }

  private static synchronized void update(Connection conn, Mortgage mortgage)
      throws DataAccessException {
    // dataStatus 1 turns the update into a delete by ID and returns before any UPDATE is prepared.
    if (mortgage.getDataStatus() == 1) {
      deleteMortgage(conn, mortgage.getID());
      return;
    }

    PreparedStatement stmt = null;
    try {
      // The row must match both id and the object's version, and the version is written back one
      // higher. Example: an object read at version 3 writes 4 where the version is 3; if another
      // save already moved the row to 4, no row matches.
      stmt = conn
          .prepareStatement("UPDATE mortgage SET amount=?,dateStarted=?,interestRate=?,length=?,bank=?,type=?,comment=?,paymentAmount=?,buildingID=?," +
                            "mortgageNumber=?,paymentFrequency=?,contact=?,contactPhone=?,contactAddress=?,updateVersionNumber=? " +
                                "WHERE id=? AND updateVersionNumber=?");
      // Positions follow the SQL: 1 to 14 are data, 15 is the new version, and 16 and 17 feed the
      // WHERE clause.
      stmt.setString(1, mortgage.getAmount());
      stmt.setDate(2, DbUtils.toSqlDate(mortgage.getDateStarted()));
      stmt.setString(3, mortgage.getInterestRate());
      stmt.setString(4, mortgage.getLength());
      stmt.setString(5, mortgage.getBank());
      stmt.setString(6, mortgage.getType());
      stmt.setString(7, mortgage.getComment());
      stmt.setString(8, mortgage.getPaymentAmount());
      stmt.setInt(9, mortgage.getBuildingID());
      stmt.setString(10, mortgage.getMortgageNumber());
      stmt.setString(11, mortgage.getPaymentFrequency());
      stmt.setString(12, mortgage.getContact());
      stmt.setString(13, mortgage.getContactPhone());
      stmt.setString(14, mortgage.getContactAddress());
      stmt.setInt(15, mortgage.getUpdateVersionNumber() + 1);
      stmt.setInt(16, mortgage.getID());
      stmt.setInt(17, mortgage.getUpdateVersionNumber());

      stmt.execute();

      if (stmt.getUpdateCount() < 1) {
        // no row with this id and version number
        throw new StaleRecordException("Mortgage from " + mortgage.getBank());
      }
      // Reached only after a row matched, so a stale update leaves the object's version unchanged.
      mortgage.incrementUpdateVersionNumber();
    } catch (SQLException e) {
      throw new DataAccessException(e.getMessage());
    } finally {
      closeStatement(stmt);
    }
  }

  /**
   Insert or update all the mortgages
   */
  public static synchronized void saveAll(Connection conn, Vector<Mortgage> vec)
      throws DataAccessException {
    // Saves in index order. An exception stops the loop, and earlier rows are not undone here.
    for (int i = 0; i < vec.size(); i++) {
      Mortgage x = vec.elementAt(i);
      save(conn, x);
    }
  }

  @SneakyThrows
  private static synchronized void insert(Connection conn, Mortgage mortgage) {
    if (mortgage.getDataStatus() == 1) {
      return;
    }
    PreparedStatement stmt = null;
    try {
      // RETURN_GENERATED_KEYS makes the new key available to readGeneratedKey. The ID it yields is
      // what save compares against -1 on the next call.
      stmt = conn
          .prepareStatement("INSERT INTO mortgage (amount,dateStarted,interestRate,length,bank,type,comment,paymentAmount,buildingID," +
                            "mortgageNumber,paymentFrequency,contact,contactPhone,contactAddress) " +
                                "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
      stmt.setString(1, mortgage.getAmount());
      stmt.setDate(2, DbUtils.toSqlDate(mortgage.getDateStarted()));
      stmt.setString(3, mortgage.getInterestRate());
      stmt.setString(4, mortgage.getLength());
      stmt.setString(5, mortgage.getBank());
      stmt.setString(6, mortgage.getType());
      stmt.setString(7, mortgage.getComment());
      stmt.setString(8, mortgage.getPaymentAmount());
      stmt.setInt(9, mortgage.getBuildingID());
      stmt.setString(10, mortgage.getMortgageNumber());
      stmt.setString(11, mortgage.getPaymentFrequency());
      stmt.setString(12, mortgage.getContact());
      stmt.setString(13, mortgage.getContactPhone());
      stmt.setString(14, mortgage.getContactAddress());

      stmt.execute();

      mortgage.setID(readGeneratedKey(stmt));
    } catch (SQLException e) {
      log.error(e.getMessage(), e);
      throw new DataAccessException(e.getMessage());
    } finally {
      closeStatement(stmt);
    }
  }

  public static synchronized void deleteMortgage(Connection conn, int id) {
    deleteRowOrFail(conn, id, "mortgage");
  }

  /**
   * The argument is a building id. Each of that building's mortgages is deleted by its own ID; a
   * building with none is a no-op.
   */
  public static synchronized void deleteByBuilding(Connection conn, int id) {
    Vector<Mortgage> vec = loadByBuilding(conn, id);
    for (int i = 0; i < vec.size(); i++) {
      Mortgage m = vec.elementAt(i);
      deleteMortgage(conn, m.getID());
    }
  }

  public static Mortgage loadById(Connection conn, int id)
      throws DataAccessException {
    ResultSet rs = null;
    Statement stmt = null;
    try {
      stmt = conn.createStatement();
      // Moves to the first row and maps it through read; an SQLException becomes
      // DataAccessException without being logged.
      rs = stmt.executeQuery("SELECT * FROM mortgage WHERE id=" + id);
      rs.next();

      return read(rs);
    } catch (SQLException e) {
      throw new DataAccessException(e.getMessage());
    } finally {
      closeResultAndStatement(rs, stmt);
    }
  }

  /**
   * Expects the result set already positioned by next. updateVersionNumber comes from
   * DbUtils.getIntOrMinusOne, and that value is what update later puts in its WHERE clause.
   */
  private static Mortgage read(ResultSet rs) throws SQLException {
    Mortgage mortgage = new Mortgage();
    mortgage.setID(rs.getInt(ID_COLUMN5));
    mortgage.setAmount(DbUtils.getStringOrEmpty(rs, AMOUNT_COLUMN));
    mortgage.setDateStarted(DbUtils.getLocalDate(rs, DATE_STARTED_COLUMN));
    mortgage.setInterestRate(DbUtils.getStringOrEmpty(rs, INTEREST_RATE_COLUMN));
    mortgage.setLength(DbUtils.getStringOrEmpty(rs, LENGTH_COLUMN));
    mortgage.setBank(DbUtils.getStringOrEmpty(rs, BANK_COLUMN));
    mortgage.setType(DbUtils.getStringOrEmpty(rs, TYPE_COLUMN));
    mortgage.setComment(DbUtils.getStringOrEmpty(rs, COMMENT_COLUMN));
    mortgage.setPaymentAmount(DbUtils.getStringOrEmpty(rs, PAYMENT_AMOUNT_COLUMN));
    mortgage.setBuildingID(rs.getInt(BUILDING_ID_COLUMN));
    mortgage.setMortgageNumber(DbUtils.getStringOrEmpty(rs, MORTGAGE_NUMBER_COLUMN));
    mortgage.setPaymentFrequency(DbUtils.getStringOrEmpty(rs, PAYMENT_FREQUENCY_COLUMN));
    mortgage.setContact(DbUtils.getStringOrEmpty(rs, CONTACT_COLUMN));
    mortgage.setContactPhone(DbUtils.getStringOrEmpty(rs, CONTACT_PHONE_COLUMN));
    mortgage.setContactAddress(DbUtils.getStringOrEmpty(rs, CONTACT_ADDRESS_COLUMN));
    mortgage.setUpdateVersionNumber(DbUtils.getIntOrMinusOne(rs, "updateVersionNumber"));
    return mortgage;
  }
}
