/*
 * Brings the application's database to its current schema at startup. A missing database is built
 * from scratch and an outdated one is upgraded step by step; both run in one transaction on a
 * ConnectionManager connection while a ProgressListener reports progress. upgradeDatabase checks
 * each version marker in turn and applies only the missing steps, whereas createDatabase applies
 * the same steps unconditionally after building the base tables and then stores a licence. Any
 * failure rolls the transaction back, restores the version marker read beforehand and is rethrown
 * as a DataException. compressTables separately asks Apache Derby to reclaim space in each table
 * of the LLMAX schema.
 */
package com.selnovik;

import java.sql.Connection;

public class DatabaseManager extends Version1105Upgrader {

	/**
	 * @return true if the database has not yet been upgraded to the latest
	 *         version.
	 */
	public static synchronized boolean needsUpgrade() {
		// This marker must match the guard of the last step in upgradeDatabase. If a step with a
		// later marker is added and this string is left as it is, databases that already carry
		// llmax_v1105p never reach upgradeDatabase, and the new step never runs.
		return !isVersionAtLeast("llmax_v1105p");
	}

	/**
	 * Creates the database if there is none yet, otherwise upgrades it when
	 * needed.
	 * 
	 * @throws DataException
	 */
	public static synchronized void startDatabase(ProgressListener progress)
			throws DataException {

		Connection con = null;
		String previousVersion = null;

		try {
			// There are three outcomes: no database yet, so create one; a database without the
			// latest marker, so upgrade it; or an up-to-date database, which skips both branches
			// and goes straight to the progress report and the reopen after the try.
			if (!DatabaseLocation.exists()) {
				// create a new database
				
				ConnectionManager.openConnection();
				con = ConnectionManager.getConnection();

				ConnectionManager.beginTransaction(con);

				createDatabase(progress, con);
				ConnectionManager.commitTransaction(con);
				ConnectionManager.endTransaction(con);
				ConnectionManager.closeConnection();
				
			} else if (needsUpgrade()) {

				// Read before openConnection so the catch block can restore it; it stays null when
				// creating, so no restore happens then.
				previousVersion = ConnectionManager.getVersion();

				ConnectionManager.openConnection();
				con = ConnectionManager.getConnection();

				// Every step of upgradeDatabase runs on this one connection between
				// beginTransaction and commitTransaction, so a failure in any step reaches the
				// catch before anything is committed.
				ConnectionManager.beginTransaction(con);

				upgradeDatabase(progress, con);
				ConnectionManager.commitTransaction(con);
				ConnectionManager.endTransaction(con);
				ConnectionManager.closeConnection();

			}
			progress.setProgress(95, "Initializing Database");

		} catch (Exception ex) {

			// con is still null here when the failure came before getConnection, for example from
			// needsUpgrade or openConnection, and it is passed to these calls unchanged.
			ConnectionManager.rollbackTransaction(con);
			ConnectionManager.endTransaction(con);
			ConnectionManager.closeConnection();

			// restore the version marker read before the upgrade
			if( !TextUtils.isNullOrBlank(previousVersion) ) {
				ConnectionManager.setVersion(previousVersion);
			}

			progress.setProgress(100, "Error Starting Database.");
			// Only ex's message is handed to the DataException, together with a fixed code string,
			// so callers see neither ex's type nor its stack trace through it.
			throw new DataException("12112011pm", ex.getMessage());
		}

		// Runs only on success; the failure path leaves after closeConnection.
		ConnectionManager.openConnection();
		// The reopen above sits outside the try, so an exception from it propagates as it is,
		// without the rollback, the version restore or the DataException wrapping of the catch.
		progress.setProgress(100, "Database Started.");
	}

	private static void upgradeDatabase(ProgressListener progress,
			Connection con) throws UpgradeException {

		// The percentages that follow are per-step labels, not a steadily rising total. The 1.08b
		// step reports 10 and then 100, later steps report 10 to 85, and every 11.05 step reports
		// 90.
		progress.begin("Upgrading Database", "Upgrading ..");

		// versions 1.00 and 1.02 cannot be upgraded
		if (!isVersionSupported()) {
			// This check runs before any step, so an unsupported database throws with nothing
			// changed by this method.
			throw new UpgradeException(
					"Version 1.00 and 1.02 are no longer supported");
		}
		// each step below runs only when its version marker is missing
		if (!hasCurrentVersion()) {
			progress.setProgress(10, "Upgrading To 1.08b");
			upgradeTo108b(con);
			progress.setProgress(100, "Updated To 1.08b");
		}

		if (!isUpgradeApplied()) {
			progress.setProgress(10, "Upgrading To 3.11");
			upgradeToBaseVersion(con, true, progress);
		}

		if (!isVersion212a()) {
			upgradeTo212a(con, progress);
			progress.setProgress(20, "Upgrading Database To 3.11");
		}

		if (!isVersion212b()) {
			upgradeTo212b(progress);
		}

		if (!isVersion212c()) {
			upgradeTo212c(progress);
		}

		if (!isVersion212d()) {
			upgradeTo212d(con, progress);
		}

		if (!isVersion212e()) {
			upgradeTo212e(progress);
		}

		if (!isVersion311()) {
			upgradeTo311(con, progress);
			progress.setProgress(30, "Upgrading Database To 3.11");
		}

		if (!isVersion311a()) {
			upgradeTo311a(progress);
			progress.setProgress(35, "Upgrading Database To 3.11a");
		}

		if (!isVersion311b()) {
			upgradeTo311b(progress);
			progress.setProgress(40, "Upgrading Database To 3.11b");
		}

		if (!isVersion311c()) {
			upgradeTo311c(progress);
			progress.setProgress(45, "Upgrading Database To 3.11c");
		}

		if (!isVersionAtLeast("llmax_v311d")) {
			upgradeTo311d(progress);
			progress.setProgress(47, "Upgrading Database To 3.11d");
		}

		if (!isVersionAtLeast("llmax_v311e")) {
			upgradeTo311e(con, progress);
			progress.setProgress(50, "Upgrading Database To 3.11e");
		}

		if (!isVersionAtLeast("llmax_v311f")) {
			upgradeTo311f(progress);
			progress.setProgress(52, "Upgrading Database To 3.11f");
		}

		if (!isVersionAtLeast("llmax_v605")) {
			upgradeVersion605(con, progress);
			progress.setProgress(60, "Upgrading Database To 6.05");
		}

		if (!isVersionAtLeast("llmax_v605a")) {
			upgradeVersion605a(progress);
			progress.setProgress(62, "Upgrading Database To 6.05a");
		}

		if (!isVersionAtLeast("llmax_v605b")) {
			upgradeVersion605b(progress);
			progress.setProgress(68, "Upgrading Database To 6.05b");
		}

		if (!isVersionAtLeast("llmax_v605c")) {
			upgradeVersion605c(progress);
			progress.setProgress(70, "Upgrading Database To 6.05c");
		}

		if (!isVersionAtLeast("llmax_v605d")) {
			upgradeVersion605d(con, progress);
			progress.setProgress(75, "Upgrading Database To 6.05d");
		}

		if (!isVersionAtLeast("llmax_v605e")) {
			upgradeVersion605e(con, progress);
			progress.setProgress(80, "Upgrading Database To 6.05e");
		}

		if (!isVersionAtLeast("llmax_v605f")) {
			markVersion605f(con, progress);
			progress.setProgress(85, "Upgrading Database To 6.05f");
		}

		if (!isVersionAtLeast("llmax_v1105")) {
			upgradeToLatest1105(con, progress);
			progress.setProgress(90, "Upgrading Database To 11.05");
		}
		if (!isVersionAtLeast("llmax_v1105a")) {
			upgradeTo1105a(con, progress);
			progress.setProgress(90, "Upgrading Database To 11.05a");
		}
		if (!isVersionAtLeast("llmax_v1105b")) {
			upgradeTo1105b(con, progress);
			progress.setProgress(90, "Upgrading Database To 11.05b");
		}
		if (!isVersionAtLeast("llmax_v1105c")) {
			upgradeTo1105c(con, progress);
			progress.setProgress(90, "Upgrading Database To 11.05c");
		}
		if (!isVersionAtLeast("llmax_v1105d")) {
			upgradeTo1105d(con, progress);
			progress.setProgress(90, "Upgrading Database To 11.05d");
		}
		if (!isVersionAtLeast("llmax_v1105e")) {
			upgradeTo1105e(con, progress);
			progress.setProgress(90, "Upgrading Database To 11.05e");
		}
		if (!isVersionAtLeast("llmax_v1105f")) {
			upgradeTo1105f(con, progress);
			progress.setProgress(90, "Upgrading Database To 11.05f");
		}
		if (!isVersionAtLeast("llmax_v1105g")) {
			upgradeTo1105g(con, progress);
			progress.setProgress(90, "Upgrading Database To 11.05g");
		}
		if (!isVersionAtLeast("llmax_v1105h")) {
			upgradeTo1105h(con, progress);
			progress.setProgress(90, "Upgrading Database To 11.05h");
		}
		if (!isVersionAtLeast("llmax_v1105i")) {
			upgradeTo1105i(con, progress);
			progress.setProgress(90, "Upgrading Database To 11.05i");
		}
		if (!isVersionAtLeast("llmax_v1105j")) {
			upgradeTo1105j(con, progress);
			progress.setProgress(90, "Upgrading Database To 11.05j");
		}
		if (!isVersionAtLeast("llmax_v1105k")) {
			upgradeTo1105k(con, progress);
			progress.setProgress(90, "Upgrading Database To 11.05k");
		}
		if (!isVersionAtLeast("llmax_v1105l")) {
			upgradeTo1105l(con, progress);
			progress.setProgress(90, "Upgrading Database To 11.05l");
		}
		if (!isVersionAtLeast("llmax_v1105m")) {
			upgradeTo1105m(con, progress);
			progress.setProgress(90, "Upgrading Database To 11.05m");
		}
		if (!isVersionAtLeast("llmax_v1105n")) {
			upgradeTo1105n(con, progress);
			progress.setProgress(90, "Upgrading Database To 11.05n");
		}
		if (!isVersionAtLeast("llmax_v1105o")) {
			upgradeTo1105o(con, progress);
			progress.setProgress(90, "Upgrading Database To 11.05o");
		}
		// This is the last step, and its marker is the one needsUpgrade tests. A new step goes
		// after it with its own marker, the same call goes at the end of createDatabase, and
		// needsUpgrade must then test the new marker.
		if (!isVersionAtLeast("llmax_v1105p")) {
			upgradeImages(con, progress);
			progress.setProgress(90, "Upgrading Database To 11.05p");
		}
	}

	/**
	 * The core tables of a new database, with the version, licence and user tables.
	 */
	private static void createSchema(Connection con) {
		// Resolves to the one-argument createDatabase overload, not to this class's
		// createDatabase(ProgressListener, Connection), so there is no recursion.
		createDatabase(con);
	}

	/**
	 * The tables and columns of version 1.08b (colour codes, preferences).
	 */
	private static void createDataTables() {
		// initialize is also what upgradeTo108b runs, so new and upgraded databases get their
		// 1.08b tables from the same code.
		initialize(ConnectionManager.getConnection());
	}

	/**
	 * The image link tables, reports, generic preferences, indexes and categories of the base
	 * version.
	 */
	private static void createRelationshipTables(Connection con) {
		updateDatabase(con, true);
	}

	/**
	 * createDatabase calls this in place of upgradeToBaseVersion, so a new database only gets the
	 * base-version marker set here and does not run that upgrade.
	 */
	private static void applyBaseVersion(Connection con, boolean dataExisted) {
		markUpgradeApplied();
	}

	private static void upgradeTo108b(Connection con) {
		initialize(con);
	}

	private static void upgradeToBaseVersion(Connection con, boolean dataExisted, ProgressListener progress) {
		upgrade(con, dataExisted, progress);
	}

	private static void upgradeTo311(Connection con, ProgressListener progress) {
		// The connection-first argument order selects another upgradeDatabase overload, so the
		// private upgradeDatabase(ProgressListener, Connection) above is not re-entered.
		upgradeDatabase(con, progress);
	}

	private static void createDatabase(ProgressListener progress, Connection con) {

		// Runs while startDatabase holds an open transaction on con, before that transaction is
		// committed.
		progress.begin("Database Setup", "Creating ..");

		createSchema(con);

		progress.setProgress(60, "Adding Data Tables");

		createDataTables();

		createRelationshipTables(con);

		progress.setProgress(68, "Adding Relationship Tables");

		applyBaseVersion(con, true);
		// From here on the calls match upgradeDatabase's order one for one, from 2.12a through
		// upgradeImages, but without its marker guards, so a new database passes through the same
		// sequence as an upgraded one.
		upgradeTo212a(con, progress);

		upgradeTo212b(progress);

		upgradeTo212c(progress);

		upgradeTo212d(con, progress);

		upgradeTo212e(progress);

		upgradeTo311(con, progress);

		upgradeTo311a(progress);

		upgradeTo311b(progress);

		upgradeTo311c(progress);

		upgradeTo311d(progress);

		upgradeTo311e(con, progress);

		// This is the last progress update during creation; startDatabase moves the bar to 95 once
		// this method returns.
		progress.setProgress(75, "Adding Index Tables");

		upgradeTo311f(progress);

		upgradeVersion605(con, progress);

		upgradeVersion605a(progress);

		upgradeVersion605b(progress);

		upgradeVersion605c(progress);

		upgradeVersion605d(con, progress);

		upgradeVersion605e(con, progress);

		markVersion605f(con, progress);

		upgradeToLatest1105(con, progress);

		upgradeTo1105a(con, progress);

		upgradeTo1105b(con, progress);

		upgradeTo1105c(con, progress);

		upgradeTo1105d(con, progress);

		upgradeTo1105e(con, progress);

		upgradeTo1105f(con, progress);

		upgradeTo1105g(con, progress);

		upgradeTo1105h(con, progress);

		upgradeTo1105i(con, progress);

		upgradeTo1105j(con, progress);

		upgradeTo1105k(con, progress);

		upgradeTo1105l(con, progress);

		upgradeTo1105m(con, progress);

		upgradeTo1105n(con, progress);

		upgradeTo1105o(con, progress);

		upgradeImages(con, progress);

		// store the license for the new database
		String token = LicenseKeys.createToken();
		// Written last, after every schema step and still inside startDatabase's transaction, so a
		// failure here also means nothing of the new database is committed.
		LicenseDao.insertLicense(con,
				LicenseKeys.getLicenseKey(),token);

	}
	
	/**
	 * Runs Apache Derby's SYSCS_UTIL.SYSCS_COMPRESS_TABLE procedure once per table, in
	 * alphabetical order, on the caller's connection. A final argument of 0 selects non-sequential
	 * mode, which is faster than sequential mode but uses more memory and disk. startDatabase does
	 * not call this, and a table added by a later upgrade needs its own call here.
	 */
	public static synchronized void compressTables(Connection con) {

		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'ACCOUNTENTRY', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'APPLIANCE', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'ATTRIBUTES', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'BUILDING', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'BUILDINGIMAGES', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'CATEGORY', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'COLORCODE', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'COMMENT', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'EMPLOYER', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'IMAGES', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'INSURANCE', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'INVOICE', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'LANDLORD', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'LANDLORDBUILDING', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'LEASE', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'MORTGAGE', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'OCCUPANT', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'PAYMENT', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'PREFERENCE', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'RECEIPT', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'RECEIPTPAYMENT', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'REFERENCE', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'SCHEDULEDACCOUNTENTRY', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'SCHEDULEDINVOICE', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'SCHEDULEDINVOICEPAYMENTS', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'SCHEDULEDRECEIPT', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'SCHEDULEDRECEIPTPAYMENTS', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'SUGGESTEDACCOUNTENTRY', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'SUGGESTEDINVOICE', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'SUGGESTEDINVOICEPAYMENTS', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'SUGGESTEDRECEIPT', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'SUGGESTEDRECEIPTPAYMENTS', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'TENANT', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'TENANTEVENT', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'TENANTIMAGES', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'TODO', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'UNIT', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'UNITIMAGES', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'VEHICLE', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'VENDOR', 0)" );
		executeUpdate(
				con,
				"call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'WORKORDER', 0)" );
	}
	
}
