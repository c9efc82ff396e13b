/*
 * Static entry points that read and write stored preferences through PreferenceDao on connections
 * from DatabaseConnections. Each write takes a connection, begins a transaction, makes one DAO
 * call and commits. An SQLException rolls the transaction back and is rethrown as a
 * DataAccessException holding the driver's message, and the transaction is ended in finally either
 * way. Reads use no transaction and release their connection in finally.
 */
package com.selnovik;

import com.drarara.core.data.Image2;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

public class PreferenceOperations {
	
	/**
	 * Every pair in the table is written inside one transaction, so a failure rolls all of them
	 * back together.
	 */
	public static void saveAll(Hashtable<String, String> table) {

		Connection connection = null;

		try {
			connection = DatabaseConnections.getConnection();
			DatabaseConnections.beginTransaction(connection);
			PreferenceDao.saveAll(connection, table);
			DatabaseConnections.commitTransaction(connection);

		} catch (SQLException sqlEx) {
			// The rollback runs before the rethrow so nothing partial is committed; the wrapper is
			// unchecked, since the method declares no throws.
			DatabaseConnections.rollbackTransaction(connection);
			throw new DataAccessException("12112011pm", sqlEx.getMessage());
		} finally {
			DatabaseConnections.endTransaction(connection);
		}
	}

	/**
	 * Returns the DAO's value for this one field unchanged, on a connection that goes back even if
	 * the query throws.
	 */
	public static String getValue(String field) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return PreferenceDao.getValue(connection, field);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}

	}

	/**
	 * All the requested names are looked up on one borrowed connection, and the DAO's table is
	 * returned as it is.
	 */
	public static Hashtable<String, String> getValues(String[] notesFields) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return PreferenceDao.loadByNames(connection, notesFields);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	/**
	 * The one write made here is PreferenceDao.clearReportLogo, in its own transaction.
	 */
	public static void reset() {
		Connection connection = null;
		try {
			connection = DatabaseConnections.getConnection();
			DatabaseConnections.beginTransaction(connection);
			PreferenceDao.clearReportLogo(connection);
			DatabaseConnections.commitTransaction(connection);
		} catch (SQLException sqlEx) {
			DatabaseConnections.rollbackTransaction(connection);
			throw new DataAccessException("12112011pm", sqlEx.getMessage());
		} finally {
			DatabaseConnections.endTransaction(connection);
		}
	}

	public static void saveReportLogo(Image2 record) {
		Connection connection = null;
		try {
			connection = DatabaseConnections.getConnection();
			DatabaseConnections.beginTransaction(connection);
			PreferenceDao.setReportLogo(connection, record);
			DatabaseConnections.commitTransaction(connection);
		} catch (SQLException sqlEx) {
			DatabaseConnections.rollbackTransaction(connection);
			throw new DataAccessException("12112011pm", sqlEx.getMessage());
		} finally {
			DatabaseConnections.endTransaction(connection);
		}

	}

	/**
	 * Each call commits its own transaction, so several fields at once are better written with
	 * saveAll.
	 */
	public static void setValue(String field, String value) {
		Connection connection = null;
		try {
			connection = DatabaseConnections.getConnection();
			DatabaseConnections.beginTransaction(connection);
			PreferenceDao.setValue(connection, field, value);
			DatabaseConnections.commitTransaction(connection);
		} catch (SQLException sqlEx) {
			DatabaseConnections.rollbackTransaction(connection);
			throw new DataAccessException("12112011pm", sqlEx.getMessage());
		} finally {
			DatabaseConnections.endTransaction(connection);
		}
	}

}
