/*
 * Loads and saves the one management company record in the managementCompany table.
 * getManagementCompany selects the row with id DEFAULT_ID, and readManagementCompany copies its
 * columns, version number included, onto a new object. saveManagementCompany hands that object to
 * updateManagementCompany, which writes it back under a version check. The version read at load
 * must come back unchanged for the update to match, and a successful save bumps it so the same
 * object can be saved again. The save path only updates, so the row must already exist.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import com.drarara.core.data.ManagementCompany;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads and updates the single managementCompany row with id DEFAULT_ID.
 */
public class ManagementCompanyDao extends AbstractDao {

    //-------------------------------------------------------------------------------------------------
	// Column names in the managementCompany table
	//-------------------------------------------------------------------------------------------------
	private static Logger logger13 = LoggerFactory.getLogger(ManagementCompanyDao.class);
    	private static final String TABLE_NAME = "managementCompany";
	public static final String COMPANY = "company";
	public static final String ADDRESS = "address";
	public static final String CITY = "city";
	public static final String STATE = "state";
	public static final String ZIP = "zip";
	public static final String COUNTRY = "country";
	public static final String EMAIL = "email";
	public static final String PHONE_NUMBER = "phoneNumber";
	/**
	 * Only the load query uses this id. The update matches whatever id the object holds, so an
	 * object from getManagementCompany targets this row.
	 */
	public static final int DEFAULT_ID = 1;

	//-------------------------------------------------------------------------------------------------
	// CRUD Methods
	//-------------------------------------------------------------------------------------------------
	public static synchronized ManagementCompany saveManagementCompany(Connection con, ManagementCompany managementCompany) throws DataException {

		// Always an update, never an insert, so saving when the row is absent ends in
		// StaleRecordException. The object is changed in place and returned as the same instance.
		updateManagementCompany(con, managementCompany);
        
		return managementCompany;
	}

	/**
	 * Optimistic lock. An object at version 2 writes 3 only while the row still holds 2.
	 * Placeholders 9 to 11 are the new version, the id and the old version.
	 */
	private static synchronized ManagementCompany updateManagementCompany(Connection con, ManagementCompany managementCompany) throws DataException {

        PreparedStatement statement = null;
        try {
			// The SET list is built from the column constants, so renaming a constant changes the
			// SQL. The order here must match setter indices 1 to 8 below.
			String myQuery  = "UPDATE " + TABLE_NAME + " SET " +
						                  COMPANY + "=?, " +
						                  ADDRESS + "=?, " +
						                  CITY + "=?, " +
						                  STATE + "=?, " +
						                  ZIP + "=?, " +
						                  COUNTRY + "=?, " +
                                                                  EMAIL + "=?, " +
						                  PHONE_NUMBER + "=?, " +
						                  "updateVersionNumber" + "=? " +
		                    " WHERE " + "id" + "=? AND " + "updateVersionNumber" + "=?";
			statement = con.prepareStatement(myQuery);
            statement.setString(1, managementCompany.getCompany());
            statement.setString(2, managementCompany.getAddress());
            statement.setString(3, managementCompany.getCity());
            statement.setString(4, managementCompany.getState());
            statement.setString(5, managementCompany.getZip());
            statement.setString(6, managementCompany.getCountry());
            statement.setString(7, managementCompany.getEmail());
			statement.setString(8, managementCompany.getPhoneNumber());            
            // Placeholders 9 and 11 both read the version before incrementUpdateVersionNumber
            // runs, so the written value is exactly one above the matched one.
            statement.setInt(9, managementCompany.getUpdateVersionNumber()+1);
			statement.setInt(10, managementCompany.getID());
			statement.setInt(11, managementCompany.getUpdateVersionNumber());
			statement.execute();
			// Zero updated rows mean the row was changed since loading or is absent. The in-memory
			// version is then left unchanged.
			if (statement.getUpdateCount() < 1) {
				throw new StaleRecordException("Management Company " + managementCompany.getCompany());
			}
			// Bumping only after a confirmed update keeps the object in step with the row, so a
			// second save of the same object still passes the check.
			managementCompany.incrementUpdateVersionNumber();
		} catch (SQLException ex) {
			// The SQL error is wrapped without logging, unlike getManagementCompany, which logs
			// before rethrowing.
			throw new DataException(ex.getMessage());
		} finally {
		    // Running in finally releases the statement on success, on the stale-record throw and
		    // on a SQL error alike.
		    closeStatement(statement);
		}

		return managementCompany;
	}

	@SneakyThrows
	public static ManagementCompany getManagementCompany(Connection con) {

		ResultSet result = null;
        	Statement statement = null;
        	try {

			// query for ManagementCompany
			statement = con.createStatement();
			// Loads only row DEFAULT_ID. A missing row becomes NotFoundException, never null.
			result = statement.executeQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + "id" + "=" + DEFAULT_ID);

			// check if any managementCompany is found.
			if (result.next()) {
				// Only the first row under the cursor is mapped; any further row with the same id
				// is ignored.
				return readManagementCompany(result);
			}
            		else {
				throw new NotFoundException("Management Company");
			}
		} catch (SQLException ex) {
			logger13.error(ex.getMessage(), ex);
			throw new DataException(ex.getMessage());
		} finally {
		    // The return value is read out of the result set before this close runs, so closing
		    // here does not lose the mapped data.
		    closeResultAndStatement(result, statement);
		}
	}

	/**
	 * Strings are read raw, so NULL columns stay null here, unlike landlords, which map them to
	 * empty strings.
	 */
	private static ManagementCompany readManagementCompany(ResultSet result) throws SQLException {

		ManagementCompany managementCompany = new ManagementCompany();
		managementCompany.setID(result.getInt("id"));
		managementCompany.setCompany(result.getString(COMPANY));
		managementCompany.setAddress(result.getString(ADDRESS));
		managementCompany.setCity(result.getString(CITY));
		managementCompany.setState(result.getString(STATE));
		managementCompany.setZip(result.getString(ZIP));
		managementCompany.setCountry(result.getString(COUNTRY));
		managementCompany.setEmail(result.getString(EMAIL));
        	managementCompany.setPhoneNumber(result.getString(PHONE_NUMBER));
		// Reading the version is what lets a later updateManagementCompany match the row's current
		// value in its WHERE clause.
		managementCompany.setUpdateVersionNumber(result.getInt("updateVersionNumber"));

		return managementCompany;
	}
}
