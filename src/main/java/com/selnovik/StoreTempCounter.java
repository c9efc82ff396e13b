/*
 * Keeps a counter in the llmax_store_temp table through plain JDBC: readStoreCount reads it from
 * the first returned row, and incrementStoreCount adds one through the inherited executeSql.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StoreTempCounter extends AbstractDao
{
	private static Logger log = LoggerFactory.getLogger(StoreTempCounter.class);

	@SneakyThrows
	public static int readStoreCount(Connection conn)
	{
		ResultSet rs = null;
		Statement stmt = null;
		try
		{
			stmt = conn.createStatement();
			String sql = "SELECT count FROM llmax_store_temp";
			rs = stmt.executeQuery(sql);
			if(rs.next())
				return DbUtils.getIntOrMinusOne(rs, 1);
			else
				return -1;
		}
		catch(SQLException ex)
		{
			StoreTempCounter.log.error(ex.getMessage(), ex);
			throw new DataException("Unable to retrieve data from database");
		}
		finally
		{
			// Runs on both the return and the throw paths.
			closeResultAndStatement(rs, stmt);
		}
	}

	public static void incrementStoreCount(Connection conn)
	{
		// There is no WHERE clause, so every row in the table is incremented.
		String sql = "UPDATE llmax_store_temp SET count = count + 1";
		StoreTempCounter.executeSql(conn, sql);
	}
}
