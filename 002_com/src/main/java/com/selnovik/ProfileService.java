/*
 * Saves and loads the Profile through ProfileDao. Each call borrows one connection from
 * DatabaseConnections and hands it back in finally, with no transaction calls. Saving returns the
 * Profile the DAO gives back.
 */
package com.selnovik;

import com.drarara.core.data.Profile;

import java.sql.Connection;

public class ProfileService {

	public static Profile saveProfile(Profile profile) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			profile = ProfileDao.saveProfile(connection, profile);
			return profile;
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static Profile loadProfile() {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return ProfileDao.loadProfile(connection);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}
}
