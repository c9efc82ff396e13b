/*
 * Stores string settings as name/value rows in the preference table and reads them back one at a
 * time, by a list of names, or all at once. setValue tries an UPDATE and inserts only when no row
 * changed. The report logo is kept as an image id under reportLogo, with its image managed through
 * ImageDao and -1 written when it is cleared. Every method is static and synchronized on the
 * class.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;

import com.drarara.core.data.Image2;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PreferenceDao extends AbstractDao {
  private static Logger log = LoggerFactory.getLogger(PreferenceDao.class);

  public static final String ID_COLUMN6 = "id";
  public static final String NAME_COLUMN = "name";
  public static final String VALUE_COLUMN = "value";

  public static synchronized void saveAll(Connection conn,
                                          Hashtable<String, String> ht)
      throws DataAccessException {
    // Each entry goes through setValue; a failure stops the remaining keys. Hashtable holds no
    // null values, so get never returns null here.
    Enumeration en = ht.keys();
    while (en.hasMoreElements()) {
      String name = (String)en.nextElement();
      setValue(conn, name, ht.get(name).toString());
    }
  }

  @SneakyThrows
  public static synchronized String getValue(Connection conn, String name) {
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try {
      stmt = conn.prepareStatement("SELECT value " + "FROM preference " +
                                   "WHERE name=?");
      stmt.setString(1, name);
      rs = stmt.executeQuery();

      // A name with no row returns null.
      if (!rs.next()) {
        return null;
      }
      return rs.getString(VALUE_COLUMN);
    } catch (SQLException e) {
      log.error(e.getMessage(), e);
      throw new DataAccessException(e.getMessage());
    } finally {
      closeResultAndStatement(rs, stmt);
    }
  }

  public static synchronized Hashtable<String, String> loadByNames(Connection conn, String[] names) {
    // For names {"a", "o'b"} the loop builds IN ('a','o''b', and the substring drops the trailing
    // comma before ")" is added.
    StringBuffer stmt = new StringBuffer("SELECT * FROM preference WHERE name IN (");

    for (String name : names) {
      // quotes are doubled so a name cannot end the SQL string literal
      stmt.append("'" + String.valueOf(name).replace("'", "''") + "',");
    }
    return query(conn, stmt.substring(0, stmt.length() - 1) + ")");
  }

  public static synchronized Hashtable<String, String> loadAll(Connection conn) {
    return query(conn, "SELECT * FROM preference");
  }

  /**
   * Maps each row's name to its value. When names repeat, the later row wins; an empty result
   * gives an empty Hashtable.
   */
  @SneakyThrows
  private static synchronized Hashtable<String, String> query(Connection conn,
      String stmt) {
    Statement s = null;
    ResultSet rs = null;
    try {
      s = conn.createStatement();

      rs = s.executeQuery(stmt);
      Hashtable<String, String> ht = new Hashtable<String, String>();

      while (rs.next()) {
        String value = rs.getString(VALUE_COLUMN);
        ht.put(rs.getString(NAME_COLUMN), value);
      }

      return ht;
    } catch (SQLException e) {
      log.error(e.getMessage(), e);
      throw new DataAccessException(e.getMessage());
    } finally {
      closeResultAndStatement(rs, s);
    }
  }

  public static synchronized void clearReportLogo(Connection conn)
      throws DataAccessException {
    String id = getValue(conn, "reportLogo");
    // A stored id of 0 or more has its image deleted before the setting is reset. A value that is
    // not an integer makes parseInt throw NumberFormatException.
    if (id != null && Integer.parseInt(id) > -1) {
      ImageDao.deleteImageById(conn, Integer.parseInt(id));
    }
    setValue(conn, "reportLogo", "-1");
  }

  public static synchronized void setReportLogo(Connection conn, Image2 image)
      throws DataAccessException {
    String id = getValue(conn, "reportLogo");
    if (id != null && Integer.parseInt(id) > -1) {
      ImageDao.deleteImageById(conn, Integer.parseInt(id));
    }
    // The id the image holds after saveImage is stored together with its type, so both settings
    // describe the same image.
    ImageDao.saveImage(conn, image);
    setValue(conn, "reportLogo", Integer.toString(image.getID()));
    setValue(conn, "reportLogoImageType", Integer.toString(image.getImageType()));
  }

  public static synchronized void setValue(Connection conn, String name, String value) throws
      DataAccessException {
    // The update runs first, so a name already stored changes in place and the insert runs only
    // when no row had it.
    if (updateValue(conn, name, value)) {
      return;
    }
    insertValue(conn, name, value);
  }

  public static synchronized void insertValue(Connection conn, String name, String value)
      throws DataAccessException {
    PreparedStatement stmt = null;

    try {
      stmt = conn.prepareStatement("INSERT INTO preference (name,value) " +
                                   "VALUES (?, ?)");
      stmt.setString(1, name);
      stmt.setString(2, value);

      stmt.execute();
    } catch (SQLException e) {
      throw new DataAccessException(e.getMessage());
    } finally {
      closeStatement(stmt);
    }
  }

  public static synchronized boolean updateValue(Connection conn, String name, String value)
      throws DataAccessException {
    PreparedStatement stmt = null;
    try {
      stmt =
          conn.prepareStatement(
              "UPDATE preference " +
              "SET value=? " +
              " WHERE name=?");
      stmt.setString(1, value);
      stmt.setString(2, name);
      stmt.execute();
      // True when at least one row with the name changed; every such row gets the value.
      if (stmt.getUpdateCount() > 0) {
        return true;
      }
      return false;
    } catch (SQLException e) {
      throw new DataAccessException(e.getMessage());
    } finally {
      closeStatement(stmt);
    }
  }
}
