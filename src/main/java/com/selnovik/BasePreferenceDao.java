package com.selnovik;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Base of the server's small DAOs: the JDBC helpers of AbstractDao, with closing under the names
 * these DAOs use.
 */
public class BasePreferenceDao extends AbstractDao {

	public static void executeUpdate(Connection connection, String sql) {
		ConnectionManager.executeUpdate(connection, sql);
	}

	public static void close(ResultSet rs, Statement st) {
		closeResultAndStatement(rs, st);
	}

	public static void closeResources(ResultSet rs, Statement st) {
		closeResultAndStatement(rs, st);
	}
}
