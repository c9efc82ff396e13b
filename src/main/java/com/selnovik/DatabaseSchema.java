package com.selnovik;

import java.sql.Connection;

/**
 * Creation and upgrade of the desktop database's schema, done by DatabaseManager.
 */
public class DatabaseSchema {

	/**
	 * A database needs work when it has no schema yet or an older one.
	 */
	public static boolean isUpgradeRequired() {
		return !DatabaseLocation.exists() || DatabaseManager.needsUpgrade();
	}

	/**
	 * Creates the schema of a new database or upgrades an older one, reporting to the callback.
	 */
	public static void applyChanges(final StatusCallback callback) throws CodedException {
		try {
			startDatabase(callback);
		} catch (DataException e) {
			throw new CodedException(e.getMessage());
		}
	}

	private static void startDatabase(final StatusCallback callback) throws DataException {
		DatabaseManager.startDatabase(new ProgressListener() {
			private int progress;

			@Override
			public void startStage(String headline, String fileName) {
				callback.onResult(headline, fileName);
			}

			@Override
			public void updateDetail(int value, String text) {
				callback.onStatus(progress, text);
			}

			@Override
			public void setProgress(int value, int total, String text) {
				callback.onProgress(value, total, text);
			}

			@Override
			public void setOverallProgress(int value, String text) {
				progress = value;
				callback.onStatus(value, text);
			}

			@Override
			public int getProgress() {
				return progress;
			}
		});
	}

	public static void runSqlUpgrades(Connection conn) {
		DatabaseUpgrader2.updateDatabase();
	}

	public static boolean isSupportedVersion() {
		return DatabaseManager.isVersionSupported();
	}

	public static boolean isNewerVersion(String version) {
		return ConnectionManager.isVersionNewerThan1105(version);
	}

	/**
	 * Compacts every table.
	 */
	public static void cleanUp() {
		DatabaseManager.compressTables(ConnectionManager.getConnection());
	}
}
