/*
 * Reads ResultSet columns and replaces SQL NULL with fixed defaults: an empty string, -1 for int
 * and long, false for boolean, and DateUtils.getUnsetDate() for dates. toSqlDate converts in the
 * other direction and passes null through.
 */
package com.selnovik;

import java.sql.ResultSet;
import java.sql.SQLException;

import lombok.SneakyThrows;

import org.joda.time.LocalDate;

public class ResultSetHelper {

	public static java.sql.Date toSqlDate(LocalDate jtDate) {
		if (jtDate == null) {
			return null;
		}
		return new java.sql.Date(DateUtils.toJavaDate(jtDate).getTime());
	}

	@SneakyThrows
	public static LocalDate getLocalDate(ResultSet rs, String columnLabel) {
		java.sql.Date dt = rs.getDate(columnLabel);
		if (dt == null) {
			return DateUtils.getUnsetDate();
		}
		return LocalDate.fromDateFields(dt);
	}
	
	@SneakyThrows
	public static LocalDate getLocalDate(ResultSet rs, int columnIndex) {
		java.sql.Date dt = rs.getDate(columnIndex);
		if (dt == null) {
			return DateUtils.getUnsetDate();
		}
		return LocalDate.fromDateFields(dt);
	}

	@SneakyThrows
	public static String getString(ResultSet rs, String columnLabel) {
		String val = rs.getString(columnLabel);
		if (rs.wasNull() || val == null) {
			val = "";
		}
		return val;
	}

	public static String getString(ResultSet rs, int columnIndex) throws SQLException {
		String val = rs.getString(columnIndex);
		if (rs.wasNull() || val == null) {
			val = "";
		}
		return val;
	}

	/**
	 * wasNull must be read right after getInt, because getInt returns 0 for NULL; that 0 becomes
	 * -1 here.
	 */
	public static int getInt(ResultSet rs, int columnIndex) throws SQLException {
		int val = rs.getInt(columnIndex);
		if (rs.wasNull()) {
			val = -1;
		}
		return val;
	}

	@SneakyThrows
	public static int getInt(ResultSet rs, String columnLabel) {
		int val = rs.getInt(columnLabel);
		if (rs.wasNull()) {
			val = -1;
		}
		return val;
	}

	public static long getLong(ResultSet rs, String columnLabel) throws SQLException {
		long val = rs.getLong(columnLabel);
		if (rs.wasNull()) {
			val = -1L;
		}
		return val;
	}

	public static boolean getBoolean(ResultSet rs, String columnLabel) throws SQLException {
		boolean val = rs.getBoolean(columnLabel);
		if (rs.wasNull()) {
			val = false;
		}
		return val;
	}

}
