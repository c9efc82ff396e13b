package com.selnovik;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * The desktop's twin of PreferenceRemoteService: saves one preference of a user in the embedded
 * database, in its own transaction.
 */
public class LocalPreferenceService2 implements PreferenceService2 {

	@Override
	public Link savePreference(int userId, Link preference) {
		Connection conn = null;
		try {
			conn = ConnectionManager.getConnection();
			ConnectionManager.beginTransaction(conn);
			Link saved = UserPreferenceDao.save(conn, userId, preference);
			ConnectionManager.commitTransaction(conn);
			return saved;
		} catch (SQLException se) {
			ConnectionManager.rollbackTransaction(conn);
			throw new DataException("12112011pm", se.getMessage());
		} finally {
			ConnectionManager.endTransaction(conn);
		}
	}
}
