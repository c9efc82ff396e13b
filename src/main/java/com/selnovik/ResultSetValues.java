/*
 * Static helpers that read JDBC columns and replace SQL NULL with fixed defaults: an unset
 * LocalDate, an empty string, -1 or false. Both date readers and the name-based string and int
 * readers rethrow SQLException undeclared through sneakyThrow; the rest declare it.
 */
package com.selnovik;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.joda.time.LocalDate;

public class ResultSetValues {

	public static java.sql.Date toSqlDate(LocalDate date) {
		// A null date stays null rather than becoming the unset date that the readers return.
		if (date == null) {
			return null;
		}

		return new java.sql.Date(DateUtils.toJavaDate(date).getTime());
	}

	public static LocalDate getLocalDate(ResultSet rs, String columnName) {
		try {
			java.sql.Date date = rs.getDate(columnName);
			if (date == null) {
				// NULL maps to DateUtils' unset date, not null, so callers must compare against
				// that value.
				return DateUtils.getUnsetDate();
			}
			return LocalDate.fromDateFields(date);
		} catch (java.sql.SQLException e) {
			throw sneakyThrow(e);
		}
	}

	public static LocalDate getLocalDate(ResultSet rs, int columnIndex) {
		try {
			java.sql.Date date = rs.getDate(columnIndex);
			if (date == null) {
				return DateUtils.getUnsetDate();
			}
			return LocalDate.fromDateFields(date);
		} catch (java.sql.SQLException e) {
			throw sneakyThrow(e);
		}
	}

	public static String getStringOrEmpty(ResultSet rs, String columnName) {
		try {
			String value = rs.getString(columnName);
			// Either a SQL NULL or a null value gives an empty string.
			if (rs.wasNull() || value == null) {
				value = "";
			}
			return value;
		} catch (java.sql.SQLException e) {
			throw sneakyThrow(e);
		}
	}

	public static String getStringOrEmpty(ResultSet rs, int columnIndex)
			throws SQLException {
		String value = rs.getString(columnIndex);
		if (rs.wasNull() || value == null) {
			value = "";
		}
		return value;
	}

	public static int getIntOrMinusOne(ResultSet rs, int columnIndex)
			throws SQLException {
		int value = rs.getInt(columnIndex);
		// getInt returns 0 for SQL NULL, so wasNull is what tells NULL apart from a stored 0. NULL
		// becomes -1, so a stored -1 reads the same as NULL.
		if (rs.wasNull()) {
			value = -1;
		}
		return value;
	}

	public static int getIntOrMinusOne(ResultSet rs, String columnName) {
		try {
			int value = rs.getInt(columnName);
			if (rs.wasNull()) {
				value = -1;
			}
			return value;
		} catch (java.sql.SQLException e) {
			throw sneakyThrow(e);
		}
	}

	public static long getLongOrMinusOne(ResultSet rs, String column)
			throws SQLException {
		long value = rs.getLong(column);
		if (rs.wasNull()) {
			value = -1;
		}
		return value;
	}

	public static boolean getBooleanOrFalse(ResultSet rs, String column)
			throws SQLException {
		boolean value = rs.getBoolean(column);
		if (rs.wasNull()) {
			value = false;
		}
		return value;
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
