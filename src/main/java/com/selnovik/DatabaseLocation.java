package com.selnovik;

/**
 * Whether the database already holds a schema; a new database has none until it is created.
 */
public class DatabaseLocation {

	public static boolean exists() {
		return ConnectionManager.database.hasTable("version");
	}
}
