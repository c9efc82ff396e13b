/*
 * Reads and writes the single username and password pair kept in the usernamePassword table. Each
 * getter runs its own SELECT and takes the named column from the first row returned, while
 * updateCredentials rewrites the row whose id is 1. checkCredentials first asks
 * isCredentialsMissing and accepts any input while either stored value is blank; otherwise both
 * given strings must equal the stored ones exactly.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserCredentialDao extends AbstractDao {

    private static Logger log = LoggerFactory.getLogger(UserCredentialDao.class);
    
    public static final String usernameColumn = "username";
    public static final String passwordColumn = "password";

    
    public static String getUsername(Connection conn) {
      return queryCredentialColumn(conn, usernameColumn);
    }
    
    public static String getPassword(Connection conn) {
      return queryCredentialColumn(conn, passwordColumn);
    }

    
    /**
     * Update the username and password in the database
     * 
     * @param conn
     * @param newUsername
     * @param newPassword
     * @throws DataException
     */
    public synchronized static boolean updateCredentials(Connection conn, String newUsername, String newPassword)
        throws DataException {
        PreparedStatement currentStatement = null;
        try {
            currentStatement = conn
                    .prepareStatement("UPDATE usernamePassword SET "
                        + "username=?, "
                        + "password=?" 
                        + " WHERE " 
                        + "id" 
                        + "= ?");
            currentStatement.setString(1, newUsername);
            currentStatement.setString(2, newPassword);
            // Only the row with id 1 is updated, and the result is false when no such row exists.
            currentStatement.setInt(3, 1);

            return currentStatement.executeUpdate() > 0;
        } catch (java.sql.SQLException sqle) {
            throw new DataException(sqle.getMessage());
        } finally {
            closeStatement(currentStatement);
        }
    }

    public static boolean checkCredentials(Connection conn, String usernameToCheck,
            String passwordToCheck) {
        if (isCredentialsMissing(conn)) {
            return true;
        } else {
            String currentUsername = getUsername(conn);
            String currentPassword = getPassword(conn);
            
            // Calling equals on the stored strings makes the match exact and case-sensitive; both
            // the username and the password must match.
            if (!currentUsername.equals(usernameToCheck)) {
                return false;
            }
            if (!currentPassword.equals(passwordToCheck)) {
                return false;
            }
            return true;
        }
    }

    public static boolean isCredentialsMissing(Connection conn) {
        String currentUsername = getUsername(conn);
        String currentPassword = getPassword(conn);
        
        // A stored value counts as missing when TextUtils.isNotBlank rejects it, and either value
        // missing is enough to return true.
        if (!TextUtils.isNotBlank(currentUsername)) {
            return true;
        }
        if (!TextUtils.isNotBlank(currentPassword)) {
            return true;
        }
        return false;
    }

    @SneakyThrows
    private static String queryCredentialColumn(Connection conn, String columnName) {
      ResultSet rs = null;
      Statement currentStatement = null;
      try {
          currentStatement = conn.createStatement();
          String selectSQL = "SELECT * FROM usernamePassword";
          rs = currentStatement.executeQuery(selectSQL);
          // Only the first row returned is consulted, however many rows the table holds.
          rs.next();
          return rs.getString(columnName);
      } catch (SQLException sqle) {
          log.error(sqle.getMessage(), sqle);
          throw new DataException(sqle.getMessage());
      } finally {
        closeResultAndStatement(rs, currentStatement);
      }
    }

}
