/*
 * Reads and increments a counter kept in the llmax_store_temp table, using the statement helpers
 * inherited from BasePreferenceDao.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StoreTempDao extends BasePreferenceDao {

	private static Logger logger = LoggerFactory.getLogger(StoreTempDao.class);

	public StoreTempDao() {
	}
	
	/**
	 * Returns -1 when the table has no rows or the first row's count is NULL; only the first row
	 * is read.
	 */
	public static int getCount(Connection db) {
		int count = -1;
		ResultSet rs = null;
		Statement st = null;
			try {
				st = db.createStatement();
				rs = st.executeQuery("SELECT count FROM llmax_store_temp");

				if (rs.next()) {
					count = ResultSetHelper.getInt(rs, 1);
				}
			} catch (SQLException e) {
				logger.error(e.getMessage(), e);
				throw new DataAccessException("Unable to retrieve data from database");
			} finally {
				close(rs, st);
			}

		return count;
	}
	
	public static void increment(Connection db) {
		// The UPDATE has no WHERE clause, so the count in every row is incremented.
		String sql = "UPDATE llmax_store_temp SET count = count + 1";
		executeUpdate(db, sql);
	}

}
