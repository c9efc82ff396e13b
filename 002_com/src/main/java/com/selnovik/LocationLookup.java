/*
 * Builds lists of the distinct non-blank city, state or country values stored across seven tables
 * (tenant, building, vendor, employer, contact, reference, landlord), with one query per list.
 * Each public getter passes one column-name constant to loadDistinctValues, which takes a
 * connection from DatabaseConnections and releases it when done.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocationLookup {

    private static Logger logger = LoggerFactory.getLogger(LocationLookup.class);

    private static final String CITY = "city";
    private static final String STATE = "state";
    private static final String COUNTRY = "country";

    /**
     * The column name is concatenated straight into the SQL, and only the three private constants
     * reach it; any SQLException is logged and rethrown as DataAccessException naming the column.
     */
    private static Vector<String> loadDistinctValues(String column) {
        Connection db = DatabaseConnections.getConnection();
        Statement st = null;
        try {
            st = db.createStatement();
            // UNION, not UNION ALL, removes duplicate values across all seven tables before they
            // reach Java; there is no ORDER BY, so the order is whatever the database returns.
            String sql = "SELECT " + column + " from tenant "
                    + "UNION SELECT " + column + " FROM building "
                    + "UNION SELECT " + column + " FROM vendor "
                    + "UNION SELECT " + column + " FROM employer "
                    + "UNION SELECT " + column + " FROM contact "
                    + "UNION SELECT " + column + " FROM reference "
                    + "UNION SELECT " + column + " FROM landlord";
            ResultSet rs = st.executeQuery(sql);
            Vector<String> items = new Vector<String>();

            while (rs.next()) {
                String value = rs.getString(column);
                // Null and blank values are skipped, so a column that is empty in every table
                // yields an empty vector, not null.
                if (TextUtils.isNullOrBlank(value))
                    continue;
                items.add(value.trim());
            }

            rs.close();
            return items;
        } catch (SQLException e) {
            logger.error(e.getMessage(), e);
            throw new DataAccessException("Error loading " + column + " from the database");
        } finally {
            // Runs on success and on failure, so the statement is closed and the connection
            // released even when the query throws.
            DatabaseConnections.close(st);
            DatabaseConnections.release(db);
        }
    }

    public static Vector<String> getCountries() {
        return loadDistinctValues(COUNTRY);
    }

    public static Vector<String> getStates() {
        return loadDistinctValues(STATE);
    }

    public static Vector<String> getCities() {
        return loadDistinctValues(CITY);
    }

}
