/*
 * Static wrappers that give each PreferenceDao call a connection of its own from ConnectionManager
 * and close it in finally, even when the call throws. Unlike PropertyOperations, none of these
 * methods begins or commits a transaction, and none declares a checked exception.
 */
package com.selnovik;

import com.drarara.core.data.Attachment;
import com.drarara.core.data.Image2;

import java.sql.Connection;
import java.util.Hashtable;

/**
 * The desktop's generic preferences (name and value) over PreferenceDao; each call takes a
 * connection and closes it afterwards.
 */
public class PreferencesDao {

	public static void putAll(Hashtable<String, String> values) {
		// Obtained before the try, so the finally block closes only a connection that was actually
		// handed out.
		Connection con = ConnectionManager.getConnection();
		try {
			PreferenceDao.saveAll(con, values);
		} finally {
			ConnectionManager.closeConnection(con);
		}
	}

	public static String get(String name) {
		Connection con = ConnectionManager.getConnection();
		try {
			// The value is read before finally closes the connection.
			return PreferenceDao.getValue(con, name);
		} finally {
			ConnectionManager.closeConnection(con);
		}
	}

	public static Hashtable<String, String> getMany(String[] names) {
		Connection con = ConnectionManager.getConnection();
		try {
			return PreferenceDao.loadByNames(con, names);
		} finally {
			ConnectionManager.closeConnection(con);
		}
	}

	public static void put(String name, String value) {
		Connection con = ConnectionManager.getConnection();
		try {
			PreferenceDao.setValue(con, name, value);
		} finally {
			ConnectionManager.closeConnection(con);
		}
	}

	/**
	 * Removes the report logo.
	 */
	public static void clear() {
		Connection con = ConnectionManager.getConnection();
		try {
			PreferenceDao.clearReportLogo(con);
		} finally {
			ConnectionManager.closeConnection(con);
		}
	}

	/**
	 * Stores the image of the attachment as the report logo.
	 */
	public static void store(Attachment attachment) {
		// The logo is built from the attachment before any connection is borrowed, so a failure
		// while reading the attachment holds no connection.
		Image2 logo = new Image2();
		logo.setNew(true);
		logo.setDescription(attachment.getTitle());
		logo.setBytes(attachment.getImageBytes());
		Connection con = ConnectionManager.getConnection();
		try {
			PreferenceDao.setReportLogo(con, logo);
		} finally {
			ConnectionManager.closeConnection(con);
		}
	}
}
