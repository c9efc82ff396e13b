/*
 * Upgrades an embedded Derby database one step at a time. Each upgradeVersion method runs a fixed
 * series of DDL and DML statements over the Connection it is given and, once they all succeed,
 * records its marker string through the DatabaseConnection held by ServiceLocator. Helpers either
 * run one statement through the inherited executeUpdate or read a whole table into a Vector, array
 * or Hashtable, close the result set, and then write rows back one at a time while the same tables
 * are being altered. Failures are logged and rethrown as DataAccessException; upgradeVersion605,
 * upgradeVersion605e and updateDatabase roll back first. updateDatabase stands apart: it takes its
 * own connection for a one-time preference cleanup guarded by a marker row.
 */
package com.selnovik;

import com.drarara.core.data.Image2;
import com.drarara.core.data.accountdata.AccountingEntry;
import com.drarara.core.data.accountdata.Category;
import com.drarara.core.data.accountdata.PaymentType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLSyntaxErrorException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.UUID;
import java.util.Vector;

import lombok.SneakyThrows;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Versioned upgrade steps for the database. Every method is static synchronized, so all of them
 * share one lock on the class and run one at a time. Nested calls take the same lock again, which
 * Java allows.
 */
public class DatabaseUpgrader2 extends DatabaseUpgrader {
	
	protected static final int UPGRADE_LEVEL = 1;
	/**
	 * Shared by the helpers to log the full exception, with its stack trace, before it is wrapped.
	 * The DataAccessExceptions thrown in this class are built from message text rather than from
	 * the caught exception, so this log line is the only place the trace appears.
	 */
	private static Logger log = LoggerFactory.getLogger(DatabaseUpgrader2.class);
	
	/**
	 * This version only needs its marker table dropped.
	 */
	protected synchronized static void markVersion605f(Connection connection, ProgressListener listener) {
		// Runs no SQL of its own. It records llmax_v605f as the current marker through the
		// DatabaseConnection from ServiceLocator, and neither the connection nor the listener
		// passed in is touched.
		ServiceLocator.locator().getInstance(DatabaseConnection.class).setVersion("llmax_v605f");
	}

	@SneakyThrows
	protected synchronized static void upgradeVersion605e(Connection connection, ProgressListener listener) {
		// Only DataException is caught below. Any exception of another type thrown by a step
		// leaves this method without the log line, without the rollback and without the wrapping
		// into DataAccessException.
		try {
			// The order of these steps matters. migratePreferences reads llmaxUser and writes
			// llmaxUserPreference, and addTodoUserColumn and addWorkorderUserColumn copy the user
			// id from llmaxUser. upgradeImages still needs the image and thumbnail columns it
			// drops at its end.
			createUserTable(connection);
			// The preference table is created empty and indexed on userID here, so that
			// migratePreferences, which runs next, has a target for its INSERT ... SELECT of every
			// generic preference.
			createUserPreferenceTable(connection);
			// Besides filling llmaxUserPreference, this step writes rows into the shared
			// preference table and ends by dropping genericPreferences. No step after it may read
			// genericPreferences.
			migratePreferences(connection);
			// Only adds a Management Fee category, and only when neither that name nor its plural
			// exists already. No report table is touched, and the insert also puts the new
			// category into CategoryCache.
			addReceiptListReports(connection);
			// Adds the isEditAllowed column to category and may insert Rent and Late Fee through
			// insertCategory2. Both of those writes go to the database and to CategoryCache.
			addCategoryEditFlag(connection);
			// addUpdateVersionColumns alters the reports table, so it has to run before
			// dropReportsTable drops that table. It also needs llmaxUser and
			// llmaxUserPreference, created just above.
			addUpdateVersionColumns(connection);
			dropReportsTable(connection);
			// Both this step and the next copy the user id out of llmaxUser with a scalar
			// subquery, so they depend on the rows createUserTable wrote at the start of this
			// method.
			addTodoUserColumn(connection);
			addWorkorderUserColumn(connection);
			// Reads the static AppSettings.desktopAuthRequired flag at the moment the upgrade
			// runs. Whether the preference row exists afterwards depends on the setting of the
			// running application, not on data in the database.
			addDesktopAuthPreference(connection);
			// Adds tenant and category indexes to the suggested and scheduled tables. None of
			// these tables is dropped or rebuilt later in this method, so the indexes stay in
			// place.
			createInvoiceIndexes2(connection);
			// managementCompany is created after addUpdateVersionColumns has run, so its DDL
			// carries updateVersionNumber itself rather than getting it from that step.
			createManagementCompany(connection);
			// Sets Derby's page size and page cache size before createUpdateVersionIndexes runs,
			// so every index built there is created after the new properties are in effect.
			setDatabaseProperties(connection);
			// Reports 80 just before the image pass. upgradeImages reads this value back through
			// listener.current() and uses it as the base of its own progress range, so the two
			// numbers must stay in step.
			listener.report(80, "Updating images to new system");
			// migratePreferences has already inserted a reportLogo preference of "-1".
			// migrateReportLogo deletes it before writing its own, so only one reportLogo row
			// remains.
			upgradeImages(connection, listener);
			// These indexes cover every table that addUpdateVersionColumns altered except reports,
			// which dropReportsTable dropped in between.
			createUpdateVersionIndexes(connection);
			// Moves lastSuggestedDate forward once for every row of the three scheduled tables,
			// using each row's own advanceNotice as the step. Running this step twice on the same
			// database would move the dates forward twice.
			updateScheduledDates(connection);
			// Creates an empty hackForUpdate table. updateDatabase then finds no marker row and
			// runs its cleanup once.
			createHackForUpdateTable(connection);
			// The same compression call that upgradeImages issues after dropping the blob columns
			// is issued a second time here.
			createReceiptIndexes(connection);
			// The marker is written only after every step has succeeded. A failed statement
			// before this point skips the write and rolls back.
			ServiceLocator.locator().getInstance(DatabaseConnection.class).setVersion("llmax_v605e");
		} catch (DataException e) {
			log.error(e.getMessage(), e);
			// The rollback runs before the exception is rethrown, so a failed step leaves none of
			// this upgrade's uncommitted changes.
			rollbackTransaction(connection);
			// Only e.getMessage() is passed on, not the exception itself, so the stack trace of
			// the failing step survives only in the log line above.
			throw new DataAccessException("0712120512pm - Error creating or upgrading database", e.getMessage());
		}
	}
	
	// Runs once: a marker row in hackForUpdate records that this update has been applied.
	@SneakyThrows
	public synchronized static void updateDatabase() {
		// Declared before the try so that the catch block can roll back on the same connection
		// that ran the statements.
		Connection databaseConnection = null;
		try {
			// Unlike the upgradeVersion methods, this method obtains its own connection from
			// ConnectionManager instead of receiving one from a caller.
			databaseConnection = ConnectionManager.getConnection();
			// isPreferenceCleanupDone reports true only when hackForUpdate already holds the row with id
			// 1. A missing hackForUpdate table is created on the spot and reported as false, so a
			// database that has never run this pass gets the cleanup on its first start.
			boolean alreadyUpgraded = isPreferenceCleanupDone(databaseConnection);
			// Returning here skips both statements below. Once the marker row exists, later starts
			// do no work in this method beyond the single SELECT inside isPreferenceCleanupDone.
			if (alreadyUpgraded) {
				return;
			}
			// Keeps only the newest row, the largest id, for each (name, userID) pair. For
			// example, rows 4, 9 and 12 with the same name and user reduce to row 12. Rows with a
			// null name or userID are grouped together by GROUP BY, so one row survives per such
			// group.
			executeUpdate(databaseConnection, "DELETE FROM llmaxUserPreference WHERE id NOT IN (SELECT max(id) FROM llmaxUserPreference GROUP BY name, userID)");
			// The marker is written only after the cleanup statement. A failure before this point
			// leaves no marker row, so the cleanup is tried again on the next start.
			executeUpdate(databaseConnection, "INSERT INTO hackForUpdate (id) values (1)");
		} catch (DataAccessException e) {
			log.error(e.getMessage(), e);
			rollbackTransaction(databaseConnection);
			throw new DataAccessException("2504130901pm - Error creating or upgrading database", e.getMessage());
		}
	}

	@SneakyThrows
	private synchronized static boolean isPreferenceCleanupDone(Connection databaseConnection) {
		ResultSet resultSet = null;
		Statement statement = null;
		try {
			statement = databaseConnection.createStatement();
			// The WHERE clause already limits the result to rows whose id is 1. Only the first
			// such row is read, so duplicate marker rows change nothing in the answer.
			resultSet = statement.executeQuery("SELECT id FROM hackForUpdate WHERE id=1");
			// No row with id 1 means this pass has not run yet.
			if (!resultSet.next()) return false;
			// Any row returned by the query above holds id 1, so getInt gives 1 and the comparison
			// yields true. The false result therefore comes only from the empty case above or from
			// the table-creation path below.
			return resultSet.getInt(1) > 0;
		} catch (SQLSyntaxErrorException e) {
			// Only a syntax error whose message ends in "does not exist." is taken as a missing
			// table. Any other syntax error is rethrown, so this depends on the wording of the
			// database's message.
			if (e.getMessage().endsWith("does not exist.")) {
				// The table created here is empty. The false returned next makes updateDatabase
				// run the DELETE and then insert the marker row into this new table in the same
				// pass.
				createHackForUpdateTable(databaseConnection);
				return false;
			}
			// Only the message of the syntax error is carried into the new exception; the
			// SQLSyntaxErrorException itself is not attached.
			throw new DataAccessException(e.getMessage());
		} catch (SQLException e) {
			log.error(e.getMessage(), e);
			throw new DataAccessException(e.getMessage());
		} finally {
			// Runs on every path, including the early returns above and the path that creates the
			// table.
			DatabaseUtil.closeResultAndStatement(resultSet, statement);
		}
	}
	
	/**
	 * Issues only the single compression call below and creates no index. Calling it again simply
	 * compresses LLMAX.IMAGES again.
	 */
	private synchronized static void createReceiptIndexes(Connection connection) {
		// Runs the same Derby compression of LLMAX.IMAGES as upgradeImages, as the last schema
		// step before the 605e marker is written.
		String statement = "call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'IMAGES', 0)";
		executeUpdate(connection, statement);
	}
	
	/**
	 * Called from upgradeVersion605e and from isPreferenceCleanupDone. No existence check is made
	 * here, so callers reach it only when the table is known to be absent. The table has one
	 * nullable INTEGER column and no key, so only the check in updateDatabase keeps the marker row
	 * single.
	 */
	private synchronized static void createHackForUpdateTable(Connection connection) {
		final String statement = "CREATE TABLE hackForUpdate(ID INTEGER)";
		executeUpdate(connection, statement);
	}

	/**
	 * Applies the same date advance to the three scheduled tables in turn. Each table is read
	 * completely and then updated before the next table is read.
	 */
	private synchronized static void updateScheduledDates(Connection connection) throws DataAccessException {
		updateScheduledTable(connection, "scheduledAccountEntry");
		updateScheduledTable(connection, "scheduledInvoice");
		updateScheduledTable(connection, "scheduledReceipt");
	}
	
	/**
	 * tableName is joined into the SQL text both in loadScheduledDates and in
	 * updateLastSuggestedDate, so it must be one of the three fixed names passed by
	 * updateScheduledDates.
	 */
	private synchronized static void updateScheduledTable(Connection connection, String tableName) throws DataAccessException {
		// The whole table is read into memory first, so the updates below run after the result set
		// is closed.
		final Vector<Object[]> dates = loadScheduledDates(connection, tableName);
		for (Object[] dateObjects : dates) {
			// The cast matches loadScheduledDates, which stores a Joda LocalDate in slot 1 of
			// every array. Slot 0 holds the id and slot 2 the step, both as Integer.
			LocalDate lastSuggestedDate = (LocalDate)dateObjects[1];
			// This is the advanceNotice column, read as the step for DateCalculator.nextDate. A
			// null advanceNotice or id reads as -1 through getIntOrMinusOne. An id of -1 matches
			// no row in the update.
			int frequency = (Integer)dateObjects[2];
			// The new date replaces the stored lastSuggestedDate outright. The step used here is
			// read from the row itself, unlike upgradeVersion605, which passes a fixed 8.
			LocalDate nextSuggestedDate = DateCalculator.nextDate(lastSuggestedDate, frequency);
			int id = (Integer)dateObjects[0];
			updateLastSuggestedDate(connection, tableName, id, nextSuggestedDate);
		}
	}
	
	/**
	 * Writes only lastSuggestedDate, matched by id; advanceNotice keeps its stored value. The date
	 * and the id are bound as parameters, while the table name is concatenated into the SQL.
	 */
	private synchronized static void updateLastSuggestedDate(Connection connection, String tableName, int id, LocalDate date) throws DataAccessException{
		PreparedStatement statement = null;
		try {
			String sqlStatement = "UPDATE " + tableName + " SET lastSuggestedDate=? WHERE id=?";
			statement = connection.prepareStatement(sqlStatement);
			// DbUtils.toSqlDate turns the Joda LocalDate into the java.sql.Date that setDate
			// takes.
			statement.setDate(1, DbUtils.toSqlDate(date));
			statement.setInt(2, id);
			statement.execute();
		} catch (SQLException e) {
			throw new DataAccessException(e.getMessage());
		} finally {
			DatabaseUtil.closeStatement(statement);
		}
	}
	
	@SneakyThrows
	private synchronized static Vector<Object[]> loadScheduledDates(Connection connection, String tableName) {
		// There is no WHERE clause, so every row of the table is loaded and later advanced by
		// updateScheduledTable.
		String sqlString = "SELECT id, lastSuggestedDate, advanceNotice FROM " + tableName;
		ResultSet resultSet = null;
		Statement statement = null;
		// Each element is an Object[3] holding id, lastSuggestedDate and advanceNotice in that
		// order. updateScheduledTable casts by these positions, so the order here and there must
		// match.
		Vector<Object[]> dates = new Vector<Object[]>();
		try {
			statement = connection.createStatement();
			resultSet = statement.executeQuery(sqlString);
			while (resultSet.next()) {
				Object[] objectArray = new Object[3];
				// The int is boxed to an Integer when stored in the Object array, which is why
				// updateScheduledTable casts slot 0 and slot 2 back to Integer.
				objectArray[0] = DbUtils.getIntOrMinusOne(resultSet, 1);
				// A null lastSuggestedDate makes Joda's fromDateFields throw, which stops the
				// upgrade.
				objectArray[1] = LocalDate.fromDateFields(resultSet.getDate(2));
				objectArray[2] = DbUtils.getIntOrMinusOne(resultSet, 3);
				dates.add(objectArray);
			}
			return dates;
		} catch (SQLException e) {
			log.error(e.getMessage(),e);
			throw new DataAccessException(e.getMessage());
		} finally {
			DatabaseUtil.closeResultAndStatement(resultSet, statement);
		}
	}

	private synchronized static void upgradeImages(Connection connection, ProgressListener listener) throws DataAccessException {
		// PerformanceTimer brackets the id queries and then the conversion, so the elapsed time of
		// each phase shows up in the log under the labels getImagesID and processed images.
		PerformanceTimer.startTimer();
		// All ids are collected up front, so each result set is closed before the images table is
		// altered and updated row by row.
		int[] tenantImageIDs = queryImageIds(connection, "tenantImages");
		int[] buildingImageIDs = queryImageIds(connection, "buildingImages");
		int[] unitImageIDs = queryImageIds(connection, "unitImages");
		// numImages is the total across all three link tables and is the divisor in every progress
		// value computed by convertImages. For example, 3 tenant, 5 building and 2 unit links give
		// 10.
		int numImages = tenantImageIDs.length + buildingImageIDs.length + unitImageIDs.length;
		PerformanceTimer.logElapsed("getImagesID");
		// The column is added before any conversion, because updateImageType writes imageType for
		// every image loaded below.
		executeUpdate(connection, "ALTER TABLE images ADD COLUMN imageType INTEGER");
		
		// Read from the listener after upgradeVersion605e reported 80, so the image progress
		// starts wherever the listener stands at this point.
		int minImageProgress = listener.current();
		// The width of the progress range handed to convertImages. Every report in the image
		// phase, including the two below, stays between minImageProgress and minImageProgress plus
		// 5.
		int progress = 5;
		// The last argument is stored as the image's link type: 1 for tenant, 0 for building and 2
		// for unit. The same string is used to build the link table and column names.
		convertImages(connection, tenantImageIDs, listener, progress, minImageProgress, numImages, "tenant", 1);
		convertImages(connection, buildingImageIDs, listener, progress, minImageProgress, numImages, "building", 0);
		convertImages(connection, unitImageIDs, listener, progress, minImageProgress, numImages, "unit", 2);
		
		// Must run before the image and thumbnail columns are dropped, because findLogoImage
		// selects on thumbnail and reads image.
		migrateReportLogo(connection);
		PerformanceTimer.logElapsed("processed images");

		// Reports minImageProgress plus 5, for example 85 after a start of 80, which is the top of
		// the image range.
		listener.report(minImageProgress + progress, "Cleaning up image database tables");
		// The columns are dropped only after every linked image and the logo have been read and
		// passed to ImageCache. After this, the image bytes are no longer in the images table.
		executeUpdate(connection, "ALTER TABLE images DROP COLUMN image");
		// Dropping thumbnail also removes the column findLogoImage uses to pick out the logo row.
		// After this line migrateReportLogo can no longer find a logo, so it must stay above the
		// two drops.
		executeUpdate(connection, "ALTER TABLE images DROP COLUMN thumbnail");
		
		// Derby's SYSCS_COMPRESS_TABLE on LLMAX.IMAGES gives back the space freed by the two
		// dropped blob columns. The final 0 selects the non-sequential mode.
		String statement = "call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('LLMAX', 'IMAGES', 0)";
		executeUpdate(connection, statement);
				
		// Sends the same value as the report before the drops, now with a completion message, so
		// the progress bar does not move between the two calls.
		listener.report(minImageProgress + progress, "Images update to new system");
	}
	
	/**
	 * Runs after all linked images are converted, so the logo reaches ImageCache after them. Only
	 * the branch that finds a logo writes reportLogoImageType; with no logo, that preference row
	 * is not created.
	 */
	private synchronized static void migrateReportLogo(Connection connection) throws DataAccessException {
		Image2 image = findLogoImage(connection);
		if (hasLogoImage(connection, image)) {
			image.setImageType(imageTypeOf(image));
			saveReportLogo(connection, image);
			// The logo goes into ImageCache after its preference rows are written. Its owner type
			// is the -1 set by findLogoImage, and no owner id is set.
			ImageCache.storeImage(image);
		} else {
			executeUpdate(connection, "DELETE FROM preference WHERE name='reportLogo'");
			insertPreference(connection, "reportLogo", "-1");
		}
	}
	
	private synchronized static boolean hasLogoImage(Connection connection, Image2 image) {
		return image != null;
	}

	private synchronized static void saveReportLogo(Connection connection, Image2 image) throws DataAccessException {
		// The delete comes first so that reportLogo has exactly one row. reportLogoImageType is
		// inserted without a prior delete.
		executeUpdate(connection, "DELETE FROM preference WHERE name='reportLogo'");
		// The id comes from getIntOrMinusOne in findLogoImage, so a null id would be stored as
		// "-1", the same text the no-logo branch writes.
		insertPreference(connection, "reportLogo", Integer.toString(image.getID()));
		// Stores the 1 or 0 computed by imageTypeOf, as text.
		insertPreference(connection, "reportLogoImageType", Integer.toString(image.getImageType()));
	}

	@SneakyThrows
	private synchronized static Image2 findLogoImage(Connection connection) {
		ResultSet resultSet = null;
		Statement statement = null;
		try {
			statement = connection.createStatement();
			// The report logo is taken to be an image row with a null thumbnail. Only the first
			// such row is used. Its link type is -1, because it is linked to no tenant, building
			// or unit.
			resultSet = statement.executeQuery("SELECT id, description, image FROM images WHERE thumbnail IS NULL");
			boolean hasImage = resultSet.next();
			if (!hasImage){
				return null;
			}
			// Only id, description, bytes and an owner type of -1 are filled in. No owner id is
			// set, since the logo has no row in any link table.
			Image2 image = new Image2();
			image.setID(DbUtils.getIntOrMinusOne(resultSet, 1));
			image.setDescription(DbUtils.getStringOrEmpty(resultSet, 2));
			// The whole blob is read into memory and kept on the Image2, so that imageTypeOf can
			// test it and ImageCache can store it.
			byte[] imag = resultSet.getBytes(3);
			image.setBytes(imag);
			image.setOwnerType(-1);
			return image;
		} catch (SQLException e) {
			log.error(e.getMessage(), e);
			throw new DataAccessException(e.getMessage());
		} finally {
			DatabaseUtil.closeResultAndStatement(resultSet, statement);
		}
	}

	/**
	 * Despite its name, tenantImageIDs holds the ids for whichever link type is passed. IDName
	 * selects the link table and column, and name is the int owner type set on each loaded image.
	 * The images are handled one at a time, in the order of the array.
	 */
	private synchronized static void convertImages(Connection connection, int[] tenantImageIDs, ProgressListener listener, int progressArea, int start, int numImages, String IDName, int name) throws DataAccessException {
		for(int i = 0; i < tenantImageIDs.length; i++) {
			int id = tenantImageIDs[i];
			// loadImage computes imageType and stores the image in ImageCache before
			// updateImageType writes the type to the row, so the cache and the table receive the
			// same value.
			Image2 image = loadImage(connection, id, IDName, name);
			// Worked example with progressArea 5, start 80, numImages 20 and i = 9: (10 * 5) / 20
			// + 80 = 82. The division runs only inside the loop, so numImages of 0 never divides.
			// With no images, the loop body never runs.
			int progress = ((i+1)*progressArea)/numImages + start;
			updateImageType(connection, image);
			// The message counts from 0. For example, an array of 3 ids reports "0 of 3", "1 of 3"
			// and "2 of 3".
			listener.report(progress, "Converting " + IDName + " image " + i + " of " + tenantImageIDs.length);
		}
	}
	
	/**
	 * Writes only the imageType column, matched by id. The bytes read for the image are not
	 * written back to the table.
	 */
	private synchronized static void updateImageType(Connection connection, Image2 image) throws DataAccessException {
		PreparedStatement statement = null;
		try {
			final String sql = "UPDATE images SET imageType=? WHERE id=?";
			statement = connection.prepareStatement(sql);
			statement.setInt(1, image.getImageType());
			statement.setInt(2, image.getID());
			statement.execute();
		} catch (SQLException e) {
			throw new DataAccessException(e.getMessage());
		} finally {
			DatabaseUtil.closeStatement(statement);
		}
	}
	
	/**
	 * Combines the read, the type test and the cache store for one image. The caller then uses the
	 * returned image only for its id and its imageType.
	 */
	private synchronized static Image2 loadImage(Connection connection, int id, String IDName, int linkType) {
		Image2 image = loadLinkedImage(connection, id, IDName, linkType);
		image.setImageType(imageTypeOf(image));
		ImageCache.storeImage(image);
		return image;
	}
	
	/**
	 * Uses no connection and no shared state. The result depends only on the bytes of the image
	 * passed in.
	 */
	private static int imageTypeOf(Image2 image) {
		int imageType = 0;
		// imageType is 1 when ImageUtil.isGifData accepts the bytes, and 0 otherwise. The
		// value is stored both on the image and in the images table.
		if (ImageUtil.isGifData(image.getBytes())) {
			imageType = 1;
		}
		return imageType;
	}

	@SneakyThrows
	private synchronized static Image2 loadLinkedImage(Connection connection, int id, String IDName, int linkType) {
		ResultSet resultSet = null;
		Statement statement = null;
		try {
			statement = connection.createStatement();
			// The table and column names come from IDName. "tenant" gives tenantImages and
			// tenantImages.tenantID. IDName is one of the fixed strings passed by upgradeImages,
			// and id is an integer, so both are joined into the SQL text.
			String sql = "SELECT id, description, image, thumbnail, " + IDName + "Images." + IDName + "ID FROM images"
			+		" LEFT JOIN " + IDName + "Images ON " + IDName + "Images.imageID=images.id WHERE id=" + Integer.toString(id);
			// Each call runs its own query, so converting n images costs n queries in addition to
			// the id query run by queryImageIds.
			resultSet = statement.executeQuery(sql);
			// The result of next() is not checked. Each id comes from the inner join in
			// queryImageIds, so a row is expected. If an image is linked more than once, the first
			// joined row supplies linkedId.
			resultSet.next();
			Image2 image = new Image2();
			image.setID(DbUtils.getIntOrMinusOne(resultSet, 1));
			image.setDescription(DbUtils.getStringOrEmpty(resultSet, 2));
			byte[] imag = resultSet.getBytes(3);
			image.setBytes(imag);
			// Column 5 is the owner id from the link table. The left join yields null there when
			// no link row matches, and getIntOrMinusOne turns that null into -1.
			image.setOwnerID(DbUtils.getIntOrMinusOne(resultSet, 5));
			// linkType is the 1, 0 or 2 that upgradeImages passes through convertImages and
			// loadImage.
			image.setOwnerType(linkType); 
			
			return image;
		} catch (SQLException e) {			
			log.error(e.getMessage(), e);
			throw new DataAccessException(e.getMessage());
		} finally {
			DatabaseUtil.closeResultAndStatement(resultSet, statement);
		}
	}
	
	@SneakyThrows
	private synchronized static int[] queryImageIds(Connection connection, String IDName) {
		ResultSet resultSet = null;
		Statement statement = null;
		// The ids are collected as boxed Integers because their count is known only after the
		// result set is drained; they become an int array once at the end.
		ArrayList<Integer> intList = new ArrayList<Integer>();
		try {
			statement = connection.createStatement();
			// The inner join drops link rows whose image no longer exists. An image linked twice
			// appears twice and is converted twice.
			resultSet = statement.executeQuery("SELECT imageID FROM " + IDName + " INNER JOIN images ON " + IDName + ".imageId=images.id");
			while (resultSet.next()) {
				// Read by column label. The inner join on images.id never pairs a null imageId, so
				// the -1 fallback cannot come from a null here.
				int imageID = DbUtils.getIntOrMinusOne(resultSet, "imageID");
				intList.add(imageID);
			}
			Integer[] ac = intList.toArray(new Integer[intList.size()]);
			// ArrayUtils.toPrimitive turns the Integer array into an int array. An empty list
			// gives an empty array, and convertImages then does nothing for that link type.
			return ArrayUtils.toPrimitive(ac);
		} catch (SQLException e) {
			log.error(e.getMessage(), e);
			throw new DataAccessException(e.getMessage());
		} finally {
			DatabaseUtil.closeResultAndStatement(resultSet, statement);
		}
	}

	/**
	 * Both properties are set through Derby's database-wide property procedure, so they are stored
	 * in the database itself and not just on this connection.
	 */
	private synchronized static void setDatabaseProperties(Connection connection) {
		// Derby applies a new pageSize to tables and indexes created after this call.
		// pageCacheSize counts pages, so 10000 cached pages of 32768 bytes each come to
		// 327,680,000 bytes.
		executeUpdate(connection, "CALL SYSCS_UTIL.SYSCS_SET_DATABASE_PROPERTY('derby.storage.pageSize', '32768')");
		executeUpdate(connection, "CALL SYSCS_UTIL.SYSCS_SET_DATABASE_PROPERTY('derby.storage.pageCacheSize', '10000')");
	}

	private synchronized static void migratePreferences(Connection connection) throws DataAccessException {
		// Takes whichever row the database returns first, since there is no ORDER BY. An empty
		// llmaxUser makes getInt fail after next() returns false, and the failure surfaces as
		// DataAccessException.
		final int userID = getFirstUserId(connection);
		// Every generic preference is copied to the one user from getFirstUserId. The id is an
		// int, so it is joined into the SQL as a literal.
		final String sql = "INSERT INTO llmaxUserPreference (name, value, userID) SELECT genericPreferences.name, genericPreferences.value, " + userID + " FROM genericPreferences";
		// One INSERT ... SELECT copies the rows inside the database without loading them into
		// Java. Name and value are copied as they are, and every copy gets the same userID.
		executeUpdate(connection, sql);
		// genericPreferences is read again after the copy. The table still exists until the DROP
		// at the end of this method.
		Hashtable<String, String> genericPreferences = loadGenericPreferences(connection);
		// Rewrites the copied workorder filter row in llmaxUserPreference, so it has to run after
		// the INSERT above has created that row.
		updateWorkorderFilter(connection, genericPreferences);
		// Each call adds a row to the shared preference table, not to llmaxUserPreference. The
		// stored value is the generic one if present, or the default given here.
		migratePreference(connection, genericPreferences, "Lease.create.scheduledAccountingEntry", Boolean.toString(true));
		migratePreference(connection, genericPreferences, "Lease.create.scheduledInvoice", Boolean.toString(true));
		migratePreference(connection, genericPreferences, "Lease.create.scheduledReceipt", Boolean.toString(true));
		migratePreference(connection, genericPreferences, "Lease.create.advanceNotice", Boolean.toString(true));
		migratePreference(connection, genericPreferences, "Workorder.create.suggestedAccountingEntry", Boolean.toString(true));
		migratePreference(connection, genericPreferences, "Printing.workorder.comments", Boolean.toString(true));
		migratePreference(connection, genericPreferences, "Printing.accounting.comments", Boolean.toString(true));
		migratePreference(connection, genericPreferences, "Printing.todo.comments", Boolean.toString(true));
		migratePreference(connection, genericPreferences, "Printing.receipt.comments", Boolean.toString(true));
		migratePreference(connection, genericPreferences, "Printing.invoice.comments", Boolean.toString(true));
		migratePreference(connection, genericPreferences, "backupOnShutdown", Boolean.toString(true));
		// The default here is the string "-1" rather than a boolean, because reportLogo holds an
		// image id, as saveReportLogo writes it.
		migratePreference(connection, genericPreferences, "reportLogo", "-1");
		// Dropped only after the INSERT, the Hashtable read and every migratePreference call are
		// done. No later step in this class reads genericPreferences.
		executeUpdate(connection, "DROP TABLE genericPreferences");
	}

	private synchronized static void updateWorkorderFilter(Connection connection, Hashtable<String, String> genericPreferences) {
		final String nameKey = "workorderTypeFilter.statusType";
		// Hashtable.get returns null for an absent key, and StringUtils.isEmpty treats that null
		// the same as an empty string.
		final String value = genericPreferences.get(nameKey);
		// A missing or empty filter value leaves the copied row unchanged.
		if (StringUtils.isEmpty(value)) return;
		// Labels that match none of these stay 0, the same value as "All". Every "completed" label
		// except plain "Completed" maps to 4.
		int newValue = 0;
		// Worked example: a stored "Started" passes every check but one, sets newValue to 3, and
		// is written back below as the text '3'. Each check compares the whole string exactly and
		// case-sensitively.
		if ("All".equals(value)) newValue = 0;
		if ("Estimated".equals(value)) newValue = 1;
		if ("Not started".equals(value)) newValue = 2;
		if ("Started".equals(value)) newValue = 3;
		if ("Partially completed".equals(value)) newValue = 4;
		if ("Half completed".equals(value)) newValue = 4;
		if ("Half completed".equals(value)) newValue = 4;
		if ("Mostly completed".equals(value)) newValue = 4;
		if ("Completed".equals(value)) newValue = 5;
		// There is no userID condition, so every user's copy of this preference is rewritten.
		// Right after migratePreferences that means the single copied row.
		String sql = "UPDATE llmaxUserPreference SET value = '" + newValue + "' WHERE name = '" + nameKey + "'";
		executeUpdate(connection, sql);
	}
	
	private synchronized static void migratePreference(Connection connection, Hashtable<String, String> genericPreferences, String key, String defaultValue) throws DataAccessException {
		String value = defaultValue;
		// A key present with an empty value keeps the empty string. The default is used only when
		// the key is absent.
		if (genericPreferences.containsKey(key)) {
			value = genericPreferences.get(key);
		}
		// Each call inserts a new row into preference without looking for an existing row of the
		// same name.
		insertPreference(connection, key, value);
	}

	@SneakyThrows
	private synchronized static Hashtable<String, String> loadGenericPreferences(Connection connection) {
		ResultSet resultSet = null;
		Statement statement = null;
		Hashtable<String, String> preferences = new Hashtable<String, String>();
		try {
			statement = connection.createStatement();
			// This second read sees the same rows that were copied just before, since the INSERT
			// above only reads genericPreferences.
			resultSet = statement.executeQuery("SELECT name, value FROM genericPreferences");
			while (resultSet.next()) {
				// Null names and values are stored as empty strings, since Hashtable rejects null.
				// If a name appears twice, the later row wins.
				preferences.put(DbUtils.getStringOrEmpty(resultSet, "name"), DbUtils.getStringOrEmpty(resultSet, "value"));
			}
			return preferences;
		} catch (SQLException e) {
			log.error(e.getMessage(), e);
			throw new DataAccessException(e.getMessage());
		} finally {
			DatabaseUtil.closeResultAndStatement(resultSet, statement);
		}
	}

	@SneakyThrows
	private synchronized static int getFirstUserId(Connection connection) {
		ResultSet resultSet = null;
		Statement statement = null;
		try {
			statement = connection.createStatement();
			resultSet = statement.executeQuery("SELECT id FROM llmaxUser");
			resultSet.next();
			return resultSet.getInt(1);
		} catch (SQLException e) {
			log.error(e.getMessage(), e);
			throw new DataAccessException(e.getMessage());
		} finally {
			DatabaseUtil.closeResultAndStatement(resultSet, statement);
		}
	}

	private synchronized static void createManagementCompany(Connection connection) throws DataAccessException {
		// The identity column gives the single row inserted next its id, starting from Derby's
		// default of 1. The table carries updateVersionNumber in its own DDL.
		executeUpdate(connection, "CREATE TABLE managementCompany (ID INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY, company long varchar, address long varchar, city varchar(255), state varchar(255), zip varchar(255), country varchar(255), email varchar(320), phoneNumber varchar(255), updateVersionNumber INTEGER DEFAULT 1)");
		// Exactly one managementCompany row is created, with an empty company name and a generated
		// id.
		executeUpdate(connection, "INSERT INTO managementCompany (company) VALUES ('')");
		// Added once, after the table and its single row exist, as a preference row holding
		// "true".
		insertPreference(connection, "InvoiceReceipt.use.managementCompany", Boolean.toString(true));
	}

	/**
	 * Table names such as ScheduledInvoice are unquoted, so Derby folds them to upper case and
	 * they refer to the same tables as scheduledInvoice elsewhere in this class.
	 */
	private synchronized static void createInvoiceIndexes2(Connection connection) {
		executeUpdate(connection, "CREATE INDEX sugInvTenIndex ON suggestedInvoice(tenant)");
		executeUpdate(connection, "CREATE INDEX schInvTenIndex ON ScheduledInvoice(tenantID)");
		executeUpdate(connection, "CREATE INDEX sugRctTenIndex ON suggestedReceipt(tenant)");
		executeUpdate(connection, "CREATE INDEX schRctTenIndex ON ScheduledReceipt(tenantID)");
		executeUpdate(connection, "CREATE INDEX schAcctCatIndex ON ScheduledAccountEntry(categoryID)");
		
	}

	private synchronized static void addTodoUserColumn(Connection connection) {
		executeUpdate(connection, "ALTER TABLE todo ADD COLUMN userID INTEGER");
		executeUpdate(connection, "UPDATE todo SET userID = (SELECT ID FROM llmaxUser)");
		executeUpdate(connection, "CREATE INDEX todoUserIndex ON todo(userID)");
	}

	/**
	 * Same three steps as addTodoUserColumn, applied to workorder: add the column, copy the single
	 * user id into every row, then index it.
	 */
	private synchronized static void addWorkorderUserColumn(Connection connection) {
		executeUpdate(connection, "ALTER TABLE workorder ADD COLUMN userID INTEGER");
		executeUpdate(connection, "UPDATE workorder SET userID = (SELECT ID FROM llmaxUser)");
		executeUpdate(connection, "CREATE INDEX woUserIndex ON workorder(userID)");
	}

	private synchronized static void addDesktopAuthPreference(Connection connection) throws DataAccessException {
		// The preference row is written only when the flag is set. Otherwise no
		// desktopAuthenticationRequired row exists.
		if (AppSettings.desktopAuthRequired) {
			insertPreference(connection, "desktopAuthenticationRequired", Boolean.toString(true));
		}
	}

	/**
	 * Binds name and value as parameters, so a value that contains a quote is stored as given.
	 * There is no duplicate check, and each call adds one row.
	 */
	protected synchronized static void insertPreference(Connection connection, String key, String value) throws DataAccessException {
		PreparedStatement statement = null;
		try {
			final String sql = "INSERT INTO preference (name, value) VALUES (?, ?)";
			statement = connection.prepareStatement(sql);
			statement.setString(1, key);
			statement.setString(2, value);
			statement.execute();
		} catch (SQLException e) {
			throw new DataAccessException(e.getMessage());
		} finally {
			closePreparedStatement(statement);
		}
	}

	private synchronized static void addCategoryEditFlag(Connection connection) throws DataAccessException {
		executeUpdate(connection, "ALTER TABLE category ADD COLUMN isEditAllowed SMALLINT DEFAULT 1");
		// Rent and Late Fee are created as type 1 only when missing. Both are then set to
		// isEditAllowed 0, while every other category keeps the column default of 1.
		if (!categoryExists(connection, "Rent")) {
			insertCategory2(connection, new Category("Rent", "Rent", 1));
		}
		if (!categoryExists(connection, "Late Fee")) {
			insertCategory2(connection, new Category("Late Fee", "Late Fee", 1));
		}
		// Matches by exact name, so any category spelled differently keeps the column default of
		// 1.
		executeUpdate(connection, "UPDATE category SET isEditAllowed = 0 WHERE name='Rent'");
		executeUpdate(connection, "UPDATE category SET isEditAllowed = 0 WHERE name='Late Fee'");
	}
	
	protected synchronized static void insertCategory2(Connection connection, Category category) throws DataAccessException {
		PreparedStatement statement = null;
		try {
			// isDeleted is always written as false. The id is left to the database and read back
			// after execute.
			final String sql = "INSERT INTO category (name, description, type, isDeleted) VALUES(?,?,?,?)";
			// Asks the driver for generated keys, which is what allows the identity value given to
			// the new row to be read once execute has run.
			statement = connection.prepareStatement(sql,  PreparedStatement.RETURN_GENERATED_KEYS);
			statement.setString(1, category.getName());
			statement.setString(2, category.getDescription());
			statement.setInt(3, category.getType());
			statement.setBoolean(4, false);
			statement.execute();
			// The generated key is read back and set on the category before it goes into
			// CategoryCache, so the cached entry carries its database id.
			int id = DatabaseUtil.readGeneratedKey(statement);
			category.setID(id);
			CategoryCache.getInstance().addItem(category);
		} catch (SQLException e) {
			throw new DataAccessException(e.getMessage());
		} finally {
			DatabaseUtil.closeStatement(statement);
		}
	}


	protected synchronized static void addReceiptListReports(Connection connection) throws DataAccessException {
		String categoryName = "Management Fee";
		// Management Fee is added as type 0 only when neither the singular nor the plural name
		// exists. This avoids a second, near-duplicate category.
		if (!categoryExists(connection, categoryName) && !categoryExists(connection, categoryName + "s")) {
			// The name and the description are both "Management Fee", with type 0, while Rent and
			// Late Fee are created as type 1.
			insertCategory2(connection, new Category(categoryName, categoryName, 0));
		}
	}

	@SneakyThrows
	private synchronized static boolean categoryExists(Connection connection, String name) {
		ResultSet resultSet = null;
		try {
			// The name is joined into the SQL text. Callers pass fixed names without quotes.
			resultSet = executeQuery(connection, "SELECT id FROM category WHERE NAME='" + name + "'", false);
			// True when at least one row matched. The id itself is never read.
			return resultSet.next();
		} catch (SQLException e) {
			log.error(e.getMessage(), e);
			throw new DataAccessException("1611121027pm - Error creating or upgrading database to version 6.05e", e.getMessage());
		} finally {
			DatabaseUtil.closeResultSet(resultSet);
		}
	}

	protected synchronized static void dropReportsTable(Connection connection) {
		// Drops reports. addUpdateVersionColumns altered it earlier in the same upgrade.
		executeUpdate(connection, "DROP TABLE reports");
	}

	@SneakyThrows
	protected synchronized static void upgradeVersion605d(Connection connection, ProgressListener listener) {
		try {
			// Replaces each listed table with a copy whose id is an identity column starting after
			// the current maximum, so rows inserted after this step can leave the id out.
			rebuildAllTables(connection);
			// Despite its name, this creates the databaseLicense table and fills it with one row.
			addAccountingReports(connection);
			// Written only after both steps succeed. A SQLException from either step skips it and
			// is rethrown below as DataAccessException.
			ServiceLocator.locator().getInstance(DatabaseConnection.class).setVersion("llmax_v605d");
		} catch (SQLException e) {
			log.error(e.getMessage(), e);
			throw new DataAccessException("090420110424pm - Error creating or upgrading database to version 6.05d", e.getMessage());
		}
	}
	
	/**
	 * This marker step and the two after it change no schema. Each only records its own marker
	 * string.
	 */
	protected synchronized static void upgradeVersion605c(ProgressListener listener) {
		ServiceLocator.locator().getInstance(DatabaseConnection.class).setVersion("llmax_v605c");
	}
		
	protected synchronized static void upgradeVersion605b(ProgressListener listener) {
		ServiceLocator.locator().getInstance(DatabaseConnection.class).setVersion("llmax_v605b");
	}
	
	protected synchronized static void upgradeVersion605a(ProgressListener listener) {
		ServiceLocator.locator().getInstance(DatabaseConnection.class).setVersion("llmax_v605a");
	}
	
	@SneakyThrows
	protected synchronized static void upgradeVersion605(Connection connection, ProgressListener listener) {
		try {
			// Creates account and mainContacts, which createIndexes2 indexes further down in this
			// method.
			createBaseTables(connection);
			upgradeTablesToV6(connection);
			// createPaymentTypes reads accountEntry.paymentType, so it must run after
			// upgradeTablesToV6 and before anything that drops that column.
			createPaymentTypes(connection);
			insertReportNames(connection);		
			// Indexes account, accountEntry.accountID and mainContacts. It depends on
			// createBaseTables above and on the accountID column that addAccountIdColumns adds
			// inside upgradeTablesToV6.
			createIndexes2(connection);
			
			// The advanceNotice columns are added in upgradeTablesToV6, so these updates must come
			// after it. The same 8 is stored as advanceNotice and passed as the step to
			// DateCalculator.nextDate.
			updateScheduledAccountEntries(connection, 8);
			updateScheduledInvoices(connection, 8);
			updateScheduledReceipts(connection, 8);
			
			ServiceLocator.locator().getInstance(DatabaseConnection.class).setVersion("llmax_v605");
		} catch (DataException e) {
			log.error(e.getMessage(), e);
			rollbackTransaction(connection);
			throw new DataAccessException("2105070204pm - Error creating or upgrading database", e.getMessage());
		} catch (ConcurrentEditException e) {
			log.error(e.getMessage(), e);
			rollbackTransaction(connection);
			throw new DataAccessException("2105070204pm - Error creating or upgrading database", e.getMessage());
		}
	}
	
	/**
	 * Inserts twenty rows in this fixed order. Several descriptions share one second argument; the
	 * Accounting Entries constant, for example, is used for seven of them.
	 */
	private synchronized static void insertReportNames(Connection connection) {
		String ACCOUNTING_ENTRY = "Accounting Entries";
		String TENANTS = "Tenants";
		insertReport(connection, "Accounting entries grouped by category for one account", ACCOUNTING_ENTRY);
		insertReport(connection, "Expenses grouped by category for one account", ACCOUNTING_ENTRY);
		insertReport(connection, "Revenues grouped by category for one account", ACCOUNTING_ENTRY);
		insertReport(connection, "List all tenants grouped by building", TENANTS);
		insertReport(connection, "Accounting entries for a category for a landlord", ACCOUNTING_ENTRY);
		insertReport(connection, "Accounting entries for a category for a tenant", ACCOUNTING_ENTRY);
		insertReport(connection, "Accounting entries for an account", ACCOUNTING_ENTRY);
		insertReport(connection, "Expenses for an account", "Accounting Expenses");
		insertReport(connection, "Revenues for an account", "Accounting Revenues");
		insertReport(connection, "Accounting entries grouped by account", ACCOUNTING_ENTRY);
		insertReport(connection, "Expenses grouped by account", "Accounting Expenses");
		insertReport(connection, "Revenues grouped by account", "Accounting Revenues");
		insertReport(connection, "List all accounts", "Account List");
		insertReport(connection, "Late accounting entries for an account", "Late Accounting Entries");
		insertReport(connection, "Late accounting entries grouped by account", "Late Accounting Entries");
		insertReport(connection, "Cashflow for one account", "Cashflow");
		insertReport(connection, "Cashflow grouped by account", "Cashflow");
		insertReport(connection, "List of expiring leases grouped by building for one landlord", "Lease Expiration List");
		insertReport(connection, "List of security deposits grouped by building for one landlord", "Security Deposit List");
		insertReport(connection, "List all contacts", "Contacts");		
	}

	protected synchronized static void addAccountingReports(Connection connection) {
		// Creates databaseLicense with a single random UUID. Every run of this step writes a new
		// value.
		executeUpdate(connection, "CREATE TABLE databaseLicense(id varchar(255))");
		// A UUID string holds only hex digits and hyphens, so joining it into the SQL text needs
		// no quoting or escaping.
		String s = "INSERT INTO databaseLicense VALUES ('" + UUID.randomUUID().toString() + "')";
		executeUpdate(connection, s);
	}
	
	private static void createPaymentTypes(Connection connection) throws DataAccessException {
		executeUpdate(connection, "CREATE TABLE paymentType(id INTEGER NOT NULL PRIMARY KEY, name varchar(255), description varchar(255))");
		// Every existing entry starts at -1 before the mapping below assigns ids by name.
		executeUpdate(connection, "ALTER TABLE accountEntry ADD COLUMN paymentTypeID INTEGER DEFAULT -1");
		// Read before any insert, so the list holds only the free-text payment types already
		// present in accountEntry.
		Vector<String> paymentTypes = loadDistinctPaymentTypes(connection);
		// Ids start at 1 and follow the order in which the distinct values are returned. Empty
		// values are skipped, and the rest are trimmed.
		int index = 1;
		for (String name : paymentTypes) {
			// Worked example: if the distinct values come back as "Cash", "" and " Check " in that
			// order, Cash gets id 1 and Check gets id 2, and the empty value is skipped.
			insertPaymentType(connection, new PaymentType(index++, name, name));
		}
		// The subquery yields null when no name matches. For example, an entry holding "Cash "
		// finds no match, because the stored name was trimmed to "Cash".
		executeUpdate(connection, "UPDATE accountEntry SET paymentTypeID = (SELECT id FROM paymentType WHERE accountEntry.paymentType=paymentType.name)");
		// Null from the subquery is mapped to -1, the same as the column default, so every entry
		// has a non-null paymentTypeID.
		executeUpdate(connection, "UPDATE accountEntry SET paymentTypeID = -1 WHERE paymentTypeID IS NULL");
		executeUpdate(connection, "CREATE INDEX pymtTypeIndex ON paymentType(name)");
		// Runs last, so the names taken from the data keep the low ids and each added default
		// takes an id after them from nextTableId.
		addDefaultPaymentTypes(connection);
		
	}

	/**
	 * Supplies the id explicitly, because paymentType.id was created above as a plain primary key
	 * with no identity.
	 */
	private synchronized static void insertPaymentType(Connection connection, PaymentType paymentType) throws DataAccessException {
		PreparedStatement statement = null;
		try {
			final String sql = "INSERT INTO paymentType (id, name, description) VALUES(?,?,?)";
			statement = connection.prepareStatement(sql);
			statement.setInt(1, paymentType.getID());
			statement.setString(2, paymentType.getName());
			statement.setString(3, paymentType.getDescription());			
			statement.execute();
		} catch (SQLException e) {
			throw new DataAccessException(e.getMessage());
		} finally {
			DatabaseUtil.closeStatement(statement);
		}
	}

	private static void addDefaultPaymentTypes(Connection connection) throws DataAccessException {
		// Loaded once, before the loop. Types inserted inside the loop are not added to this list,
		// so each default is checked only against the types that existed before this method
		// started.
		Vector<PaymentType> paymentTypes = loadPaymentTypes(connection);
		String[] defaultPaymentTypes = new String[] {
				"Check", 
				"Cash",
				"Money Order", 
				"Credit Card",
				"MasterCard", 
				"Visa", 
				"American Express", 
				"Discover", 
				"Debit Card"
			};

		// Nine default names are checked. For each one, the inner loop scans the loaded types
		// until it finds an exact match.
		for (String defaultTypeName : defaultPaymentTypes) {
			boolean typeNotFound = true;
			for (PaymentType paymentType : paymentTypes) {
				// Names are compared exactly and case-sensitively, so "cash" taken from the data
				// does not stop "Cash" from being added.
				if (paymentType.getName().equals(defaultTypeName)) {
					typeNotFound = false;
					break;
				}
			}
			if (typeNotFound) {
				// The name and the description are both set to the default name.
				PaymentType paymentType = new PaymentType(defaultTypeName, defaultTypeName);
				// The id comes from nextTableId, since paymentType.id has no identity and the ids
				// set above start at 1.
				int id = nextTableId(connection, "paymentType");
				paymentType.setID(id);
				insertPaymentTypeChecked(connection, paymentType);
			}
		}
	}
	
	@SneakyThrows
	private synchronized static Vector<PaymentType> loadPaymentTypes(Connection connection) {
		ResultSet resultSet = null;
		Statement statement = null;
		try {
			final String sql = "SELECT * FROM paymentType ORDER BY name ASC";
			statement = connection.createStatement();
			resultSet = statement.executeQuery(sql);
			Vector<PaymentType> paymentTypes = new Vector<PaymentType>();
			while (resultSet.next()) {
				// readPaymentType maps a null name to the empty string, so the getName() call in
				// the comparison never returns null.
				paymentTypes.add(readPaymentType(resultSet));
			}
			return paymentTypes;
		} catch (SQLException e) {
			log.error(e.getMessage(), e);
			throw new DataAccessException(e.getMessage());
		} finally {
			DatabaseUtil.closeResultAndStatement(resultSet, statement);
		}
	}

	/**
	 * Runs the same INSERT as insertPaymentType, but asks for generated keys and returns the
	 * result of execute. That result is false for an INSERT, because an INSERT yields an update
	 * count and no result set.
	 */
	private static boolean insertPaymentTypeChecked(Connection connection, PaymentType paymentType) throws DataAccessException{
		PreparedStatement statement = null;
		try {
			final String sql = "INSERT INTO paymentType (id, name,description) VALUES(?,?,?)";
			statement = connection.prepareStatement(sql, PreparedStatement.RETURN_GENERATED_KEYS);
			statement.setInt(1, paymentType.getID());
			statement.setString(2, paymentType.getName());
			statement.setString(3, paymentType.getDescription()); 
			return statement.execute();
		} catch (SQLException e) {
			throw new DataAccessException(e.getMessage());
		} finally {
			closePreparedStatement(statement);
		}
	}
	
	@SneakyThrows
	private static Vector<String> loadDistinctPaymentTypes(Connection connection){
		Vector<String> paymentTypes = new Vector<String>();
		ResultSet resultSet = null;
		Statement statement = null;
		try {
			statement = connection.createStatement();
			// The table name accountentry is unquoted, so Derby folds it to upper case and matches
			// the accountEntry table.
			resultSet = statement.executeQuery("SELECT DISTINCT paymentType FROM accountentry");
			while (resultSet.next()) {
				String paymentType = DbUtils.getStringOrEmpty(resultSet, "paymentType");
				// Null values arrive from getStringOrEmpty as empty strings, so this one check
				// skips both null and empty. A value made only of spaces passes the check and
				// becomes the empty string after trim.
				if (StringUtils.isEmpty(paymentType)) continue;
				paymentTypes.add(paymentType.trim());
			}
			return paymentTypes;
		} catch (SQLException e) {
			log.error(e.getMessage(), e);
			throw new DataAccessException(e.getMessage());
		} finally {
			DatabaseUtil.closeResultAndStatement(resultSet, statement);
		}
	}
	
	
	/**
	 * Called both from upgradeVersion605 and from finishRebuild. In the rebuild path the tables,
	 * and with them their indexes, were dropped first, which lets the same index names be created
	 * again.
	 */
	private static void createIndexes2(Connection connection) {
		executeUpdate(connection, "CREATE INDEX acctNameIndex ON account(name)");
		executeUpdate(connection, "CREATE INDEX acctActIDIndex ON accountEntry(accountID)");

		executeUpdate(connection, "CREATE INDEX ctFirstIndex ON mainContacts(firstname)");
		executeUpdate(connection, "CREATE INDEX ctLastIndex ON mainContacts(lastname)");
		executeUpdate(connection, "CREATE INDEX ctTypeIndex ON mainContacts(type)");
	}
	
	private synchronized static void createUserTable(Connection connection) {
		// GENERATED BY DEFAULT accepts the explicit IDs copied from usernamePassword. Legacy users
		// therefore keep their ids, and other tables can still refer to them.
		executeUpdate(connection, "CREATE TABLE llmaxUser(ID INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY, username varchar(255) NOT NULL UNIQUE, password varchar(255), firstname long varchar, lastname long varchar, email varchar(320), phoneNumber long varchar, type INTEGER, status INTEGER, linkedDataID INTEGER DEFAULT -1)");
    	// hasLegacyUser looks only at the first legacy row, but when it passes, every
    	// usernamePassword row is copied.
    	if (hasLegacyUser(connection)) {
    	    // Names, email and phone are copied as empty strings, type and status as 0 and
    	    // linkedDataID as -1. Only ID, username and password come from the legacy rows.
    	    String sql1 = "INSERT INTO llmaxUser (ID, username, password, firstname, lastname, email, phoneNumber, type, status, linkedDataID) SELECT ID, username, password, '', '', '', '', 0, 0, -1 FROM usernamePassword";
    	    executeUpdate(connection, sql1);
    	} else {
    		// Without a usable legacy user, a single Admin account is created with a generated id.
    		final String sql3 = "INSERT INTO llmaxUser (username, password, firstname, lastname, email, phoneNumber, type, status, linkedDataID) VALUES ('Admin', 'password', '', '', '', '', 0, 0, -1)";
        	executeUpdate(connection, sql3);
    	}
    	executeUpdate(connection, "CREATE INDEX userTypeIndex ON llmaxUser(type)");
    	executeUpdate(connection, "CREATE INDEX userStatusIndex ON llmaxUser(status)");
    	executeUpdate(connection, "CREATE INDEX userLinkIndex ON llmaxUser(linkedDataID)");
    	executeUpdate(connection, "CREATE INDEX userEmailIndex ON llmaxUser(email)");
    	
        //get rid of the old table
        executeUpdate(connection, "DROP TABLE USERNAMEPASSWORD");	
	}
	
	
	private synchronized static void createUserPreferenceTable(Connection connection) {
		// Values longer than 4096 characters will not fit, which also applies to generic
		// preferences copied in by migratePreferences.
		executeUpdate(connection, "CREATE TABLE llmaxUserPreference(ID INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY, name varchar(255), value varchar(4096), userID INTEGER)");
		executeUpdate(connection, "CREATE INDEX userPrefIndex ON llmaxUserPreference(userID)");
	}

	/**
	 * Creates one index for each table altered by addUpdateVersionColumns except reports, fifty in
	 * all. Every index covers only updateVersionNumber.
	 */
	private synchronized static void createUpdateVersionIndexes(Connection connection) {
		executeUpdate(connection, "CREATE INDEX acctUpNumIndex ON account(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX actEntUpNumIndex ON accountEntry(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX appUpNumIndex ON appliance(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX attUpNumIndex ON attributes(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX buildUpNumIndex ON building(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX buildImgUpNumIndex ON buildingImages(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX catUpNumIndex ON category(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX ccUpNumIndex ON colorCode(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX cmtUpNumIndex ON comment(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX cntUpNumIndex ON contact(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX dblUpNumIndex ON databaseLicense(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX empUpNumIndex ON employer(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX imgUpNumIndex ON images(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX insUpNumIndex ON insurance(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX invUpNumIndex ON invoice(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX landUpNumIndex ON landlord(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX lbUpNumIndex ON landlordBuilding(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX lseUpNumIndex ON lease(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX licUpNumIndex ON licenseCode(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX llmaxUUpNumIndex ON llmaxUser(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX llmaxUPUpNumIndex ON llmaxUserPreference(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX mnCUpNumIndex ON mainContacts(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX mrtUpNumIndex ON mortgage(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX occUpNumIndex ON occupant(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX pmtUpNumIndex ON payment(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX pmtTpUpNumIndex ON paymentType(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX prefUpNumIndex ON preference(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX recUpNumIndex ON receipt(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX recPmtUpNumIndex ON receiptPayment(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX refUpNumIndex ON reference(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX saeUpNumIndex ON scheduledAccountEntry(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX siUpNumIndex ON scheduledInvoice(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX scipUpNumIndex ON scheduledInvoicePayments(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX srUpNumIndex ON scheduledReceipt(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX srpUpNumIndex ON scheduledReceiptPayments(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX saUpNumIndex ON suggestedAccountEntry(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX sgiUpNumIndex ON suggestedInvoice(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX sgipUpNumIndex ON suggestedInvoicePayments(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX sgrUpNumIndex ON suggestedReceipt(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX sgrpUpNumIndex ON suggestedReceiptPayments(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX tntUpNumIndex ON tenant(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX tntEvUpNumIndex ON tenantEvent(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX tntImgUpNumIndex ON tenantImages(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX tdUpNumIndex ON todo(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX uUpNumIndex ON unit(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX uImgUpNumIndex ON unitImages(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX vecUpNumIndex ON vehicle(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX vendUpNumIndex ON vendor(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX vUpNumIndex ON version(updateVersionNumber)");
		executeUpdate(connection, "CREATE INDEX wkrUpNumIndex ON workorder(updateVersionNumber)");		
	}
	
	/**
	 * Alters fifty-one tables, including reports and the two llmax user tables created earlier in
	 * the same upgrade. DEFAULT 1 gives every existing row the value 1, so all rows start at
	 * update version 1.
	 */
	private synchronized static void addUpdateVersionColumns(Connection connection) {
		executeUpdate(connection, "ALTER TABLE account ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE accountEntry ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE appliance ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE attributes ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE building ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE buildingImages ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE category ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE colorCode ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE comment ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE contact ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE databaseLicense ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE employer ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE images ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE insurance ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE invoice ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE landlord ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE landlordBuilding ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE lease ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE licenseCode ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE llmaxUser ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE llmaxUserPreference ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE mainContacts ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE mortgage ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE occupant ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE payment ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE paymentType ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE preference ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE receipt ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE receiptPayment ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE reference ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE reports ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE scheduledAccountEntry ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE scheduledInvoice ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE scheduledInvoicePayments ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE scheduledReceipt ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE scheduledReceiptPayments ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE suggestedAccountEntry ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE suggestedInvoice ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE suggestedInvoicePayments ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE suggestedReceipt ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE suggestedReceiptPayments ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE tenant ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE tenantEvent ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE tenantImages ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE todo ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE unit ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE unitImages ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE vehicle ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE vendor ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE version ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
		executeUpdate(connection, "ALTER TABLE workorder ADD COLUMN updateVersionNumber INTEGER DEFAULT 1");
	}
	
	@SneakyThrows
	private synchronized static boolean hasLegacyUser(Connection connection) {
		ResultSet resultSet = null;
		Statement statement = null;
		try {
			statement = connection.createStatement();
			resultSet = statement.executeQuery("SELECT username, password FROM usernamePassword");
			// Only the first row is checked. A table that is empty, or whose first row has both
			// username and password empty, counts as having no legacy user.
			if (!resultSet.next()) return false;
			final String username = resultSet.getString(1);
			final String password = resultSet.getString(2);
			// For example, a first row with an empty username and a non-empty password still
			// counts as a legacy user. Null and empty are treated alike by isEmpty.
			return !StringUtils.isEmpty(username) || !StringUtils.isEmpty(password);
		} catch (SQLException e) {
			log.error(e.getMessage(), e);
			throw new DataAccessException(e.getMessage());
		} finally {
			DatabaseUtil.closeResultAndStatement(resultSet, statement);
		}
	}
	
	/**
	 * rebuildTenantTable recreates tenant without dateOfBirth, so addTenantBirthDate must run
	 * after it. Otherwise the new column would be lost in the rebuild.
	 */
	private synchronized static void upgradeTablesToV6(Connection connection) {
		// None of the three tables altered here is rebuilt by the steps below, so the new
		// accountID columns keep their data.
		addAccountIdColumns(connection);
		// Existing vendors get an empty email rather than null.
		executeUpdate(connection, "ALTER TABLE vendor ADD COLUMN email varchar(320) DEFAULT ''");
		rebuildTenantTable(connection);
		rebuildLandlordTable(connection);
		addAdvanceNoticeColumns(connection);
		addTenantBirthDate(connection);
		addScheduledPaymentTypeColumns(connection);
	}
	
	/**
	 * The two new columns default to -1, the same value createPaymentTypes gives accountEntry rows
	 * that have no matching payment type.
	 */
	private static void addScheduledPaymentTypeColumns(Connection connection) {
		executeUpdate(connection, "ALTER TABLE scheduledAccountEntry ADD COLUMN paymentTypeID INTEGER DEFAULT -1");
		executeUpdate(connection, "ALTER TABLE suggestedAccountEntry ADD COLUMN paymentTypeID INTEGER DEFAULT -1");		
	}

	private static void addTenantBirthDate(Connection connection) {
		// Existing tenants get '1800-01-01' as their birth date.
		executeUpdate(connection, "ALTER TABLE tenant ADD COLUMN dateOfBirth DATE DEFAULT '1800-01-01'");		
	}

	/**
	 * Every existing row of the three tables gets -1 in the new accountID column.
	 */
	private static void addAccountIdColumns(Connection connection) {
		executeUpdate(connection, "ALTER TABLE accountEntry ADD COLUMN accountID INTEGER DEFAULT -1");
		executeUpdate(connection, "ALTER TABLE scheduledAccountEntry ADD COLUMN accountID INTEGER DEFAULT -1");
		executeUpdate(connection, "ALTER TABLE suggestedAccountEntry ADD COLUMN accountID INTEGER DEFAULT -1");
	}

	/**
	 * advanceNotice starts at 0 for every row. upgradeVersion605 then rewrites it to 8 for each
	 * row its update helpers load.
	 */
	private synchronized static void addAdvanceNoticeColumns(Connection connection) {
		executeUpdate(connection, "ALTER TABLE scheduledAccountEntry ADD COLUMN advanceNotice INTEGER DEFAULT 0");
		executeUpdate(connection, "ALTER TABLE scheduledInvoice ADD COLUMN advanceNotice INTEGER DEFAULT 0");
		executeUpdate(connection, "ALTER TABLE scheduledReceipt ADD COLUMN advanceNotice INTEGER DEFAULT 0");
	}

	private synchronized static void rebuildTenantTable(Connection connection) {
		// The new table has no dateOfBirth column and no identity on ID, so the ids are copied as
		// they are and nothing is generated.
		executeUpdate(connection, "CREATE TABLE tenantTemp(ID INTEGER NOT NULL PRIMARY KEY, firstname long varchar, lastname long varchar, address long varchar, city varchar(255), state varchar(255), zip long varchar, country varchar(255), phoneNumber long varchar, cellPhoneNumber long varchar, workPhoneNumber long varchar, status int, email varchar(320), unitID integer, isDeleted smallint)");
		// email is cast to VARCHAR(320) to fit the new column type. The other columns are copied
		// as they are.
		executeUpdate(connection, "INSERT INTO tenantTemp(ID, firstname, lastname, address, city, state, zip, country, phoneNumber, cellPhoneNumber, workPhoneNumber, status, email, unitID, isDeleted) SELECT ID, firstname, lastname, address, city, state, zip, country, phoneNumber, cellPhoneNumber, workPhoneNumber, status, CAST(email AS VARCHAR(320)), unitID, isDeleted FROM tenant");
		// The tenant indexes are dropped before the table, and both helper calls recreate them on
		// the renamed table.
		executeUpdate(connection, "DROP INDEX tntUnitIndex");
		executeUpdate(connection, "DROP INDEX tenantCityIndex");
		executeUpdate(connection, "DROP INDEX tenantStatIndex");
		executeUpdate(connection, "DROP INDEX tntDelIndex");
		executeUpdate(connection, "DROP TABLE tenant");
		executeUpdate(connection, "RENAME TABLE tenantTemp TO tenant");
		createTenantIndexes(connection);
		createTenantIndexes2(connection);
	}
	
	private synchronized static void rebuildLandlordTable(Connection connection) {
		executeUpdate(connection, "CREATE TABLE landlordTemp(ID INTEGER NOT NULL PRIMARY KEY, firstname long varchar, lastname long varchar, company long varchar, contactName long varchar, address long varchar, city varchar(255), state varchar(255), country varchar(255), zip long varchar, phoneNumber long varchar, workPhoneNumber long varchar, cellPhoneNumber long varchar, type INTEGER, email varchar(320), isDeleted smallint)");
		// Unlike the tenant copy, email is copied here without a cast.
		executeUpdate(connection, "INSERT INTO landlordTemp(ID, firstname, lastname, company, contactName, address, city, state, country, zip, phoneNumber, workPhoneNumber, cellPhoneNumber, type, email, isDeleted) SELECT ID, firstname, lastname, company, contactName, address, city, state, country, zip, phoneNumber, workPhoneNumber, cellPhoneNumber, type, email, isDeleted FROM landlord");
		// The landlord city index is dropped here and recreated by createLandlordIndexes once the
		// rename is done.
		executeUpdate(connection, "DROP INDEX lrdCityIndex");
		executeUpdate(connection, "DROP TABLE landlord");
		executeUpdate(connection, "RENAME TABLE landlordTemp TO landlord");
		createLandlordIndexes(connection);
	}

	private synchronized static void createBaseTables(Connection connection) {
		createInitialTables(connection);
		// The second call creates the mainContacts table; together with the first call it provides
		// the two tables that createIndexes2 indexes.
		fixDuplicateUnits(connection);
	}
	
	protected synchronized static void fixDuplicateUnits(Connection connection) {
    	// Creates the mainContacts table, which createIndexes2 indexes later in upgradeVersion605.
    	executeUpdate(connection, "CREATE TABLE mainContacts(id INTEGER NOT NULL PRIMARY KEY, " +	
    			 "firstname varchar(100), " +
    			 "lastname varchar(100), " +
    			 "company varchar(100), " +
    			 "phoneNumber varchar(100), " +
				 "cellPhoneNumber varchar(100)," +
				 "otherPhoneNumber varchar(100), " +
				 "workPhoneNumber varchar(100), " +
				 "address  varchar(100), " +
				 "city  varchar(100), " +
				 "state varchar(100)," +
				 "zip varchar(100), " +
				 "country varchar(100), " +
				 "email varchar(320), " +
				 "website varchar(255),"+
				 "type varchar(100), " +
				 "notes LONG VARCHAR)");
	}
	
	/**
	 * Creates only the account table, with an explicit integer primary key and no identity.
	 */
	protected synchronized static void createInitialTables(Connection connection) {
    	executeUpdate(connection, "CREATE TABLE account(id INTEGER NOT NULL PRIMARY KEY, " +
				 "name varchar(100), " +
				 "description LONG VARCHAR, " +
				 "typeOfAccount VARCHAR(100), " +
				 "financialInstitution VARCHAR(255))");
	}
	
	@SneakyThrows
	private synchronized static Vector<AccountingEntry> loadScheduledAccountEntries(Connection connection) {
		ResultSet resultSet = null;
		Statement statement = null;
		Vector<AccountingEntry>savedScheduledAccountEntries = new Vector<AccountingEntry>();
		try {
			statement = connection.createStatement();
			resultSet = statement.executeQuery("SELECT scheduledAccountEntry.* FROM scheduledAccountEntry");
			while (resultSet.next()) {
				// readScheduledAccountEntry fills only the id and the three date fields. Every
				// other field of the object keeps its default.
				AccountingEntry se = readScheduledAccountEntry(resultSet);
				savedScheduledAccountEntries.add(se);
			}
		} catch (SQLException e) {
			log.error(e.getMessage(), e);
			throw new DataAccessException("2009121001pm", "Error updating Scheduled Accounting Entries: " + e.getMessage());
		} finally {
			DatabaseUtil.closeResultAndStatement(resultSet, statement);
		}
		return savedScheduledAccountEntries;
	}

	@SneakyThrows
	private synchronized static void updateScheduledAccountEntries(Connection connection, int advanceNotice) {
		try {
			Vector<AccountingEntry> savedScheduledAccountEntries = loadScheduledAccountEntries(connection);
			for (int i = 0; i < savedScheduledAccountEntries.size(); i++) {
				AccountingEntry se = savedScheduledAccountEntries.elementAt(i);
				// Set on the object first, so saveScheduledAccountEntry writes the new
				// advanceNotice together with the moved date.
				se.setAdvanceNotice(advanceNotice);
				// lastSuggestedDate is moved forward by DateCalculator.nextDate using the new
				// advanceNotice. The row is then saved with both values.
				LocalDate lastSuggestedDate = DateCalculator.nextDate(se.getLastSuggestedDate(), advanceNotice);
				se.setLastSuggestedDate(lastSuggestedDate);
				saveScheduledAccountEntry(connection, se);
			}			
		} catch (DataAccessException e) {
			log.error(e.getMessage(), e);
			throw new DataAccessException("201107260424pm", "Error updating Scheduled Accounting Entries: " + e.getMessage());
		}			
	}

	private synchronized static void saveScheduledAccountEntry(Connection connection, AccountingEntry entry) throws DataAccessException {
		PreparedStatement statement = null;
		try {
			final String sql = "UPDATE scheduledAccountEntry SET lastSuggestedDate=?,advanceNotice=? WHERE id=?";
			statement = connection.prepareStatement(sql);
			statement.setDate(1, DbUtils.toSqlDate(entry.getLastSuggestedDate()));
			statement.setInt(2, entry.getAdvanceNotice());
			statement.setInt(3, entry.getID());
			statement.execute();
		} catch (SQLException e) {
			throw new DataAccessException(e.getMessage());
		} finally {
			DatabaseUtil.closeStatement(statement);
		}
			
	}

	@SneakyThrows
	private synchronized static void updateScheduledInvoices(Connection connection, int advanceNotice) {
		try {
			Vector<ScheduledInvoice> savedScheduledInvoices = loadScheduledInvoices(connection);
			for (int i = 0; i < savedScheduledInvoices.size(); i++) {
				ScheduledInvoice invoice = (ScheduledInvoice)savedScheduledInvoices.elementAt(i);
				invoice.setAdvanceNotice(advanceNotice);
				LocalDate lastSuggestedDate = DateCalculator.nextDate(invoice.getLastSuggestedDate(), advanceNotice);
				invoice.setLastSuggestedDate(lastSuggestedDate);
				saveScheduledInvoice(connection, invoice);
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new DataAccessException("201107260423pm", "Error updating Scheduled Invoices: " + e.getMessage());
		}			
	}

	private synchronized static void saveScheduledInvoice(Connection connection, ScheduledInvoice scheduledInvoice) throws DataAccessException {
		PreparedStatement statement = null;
		try {
			final String sql = "UPDATE scheduledInvoice SET lastSuggestedDate=?,advanceNotice=? WHERE id=?";
			statement = connection.prepareStatement(sql);
			statement.setDate(1, DbUtils.toSqlDate(scheduledInvoice.getLastSuggestedDate()));
			statement.setInt(2, scheduledInvoice.getAdvanceNotice());
			statement.setInt(3, scheduledInvoice.getID());
			statement.execute();
		} catch (SQLException e) {
			// The message text is fixed and does not include the text of the SQLException.
			throw new DataAccessException("2009121026pm", "Error updating Scheduled Invoice to include Advance Notice");
		} finally {
			DatabaseUtil.closeStatement(statement);
		}
	}

	private synchronized static Vector<ScheduledInvoice> loadScheduledInvoices(Connection connection) throws DataAccessException {
		Statement statement = null;
		ResultSet resultSet = null;
		Vector<ScheduledInvoice> scheduledInvoice = new Vector<ScheduledInvoice>();
		try {
			statement = connection.createStatement();
			resultSet = statement.executeQuery("SELECT scheduledinvoice.* FROM scheduledinvoice");
			while (resultSet.next()) {
				ScheduledInvoice invoice = readScheduledInvoice(resultSet);
				scheduledInvoice.add(invoice);
			}
			return scheduledInvoice;
		} catch (SQLException e) {
			throw new DataAccessException(e.getMessage());
		} finally {
			DatabaseUtil.closeResultAndStatement(resultSet, statement);
		}
	}

	@SneakyThrows
	private synchronized static void updateScheduledReceipts(Connection connection, int advanceNotice) {
		try {
			Vector<ScheduledReceipt> savedScheduledReceipts = loadScheduledReceipts(connection);
			for (int i = 0; i < savedScheduledReceipts.size(); i++) {
				ScheduledReceipt receipt = (ScheduledReceipt)savedScheduledReceipts.elementAt(i);
				receipt.setAdvanceNotice(advanceNotice);
				// Same advance as for account entries: the stored date moves forward by nextDate
				// with the new advanceNotice.
				LocalDate lastSuggestedDate = DateCalculator.nextDate(receipt.getLastSuggestedDate(), advanceNotice);
				receipt.setLastSuggestedDate(lastSuggestedDate);
				saveScheduledReceipt(connection, receipt);
			}			
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new DataAccessException("201107260425pm", "Error updating Scheduled Receipt: " + e.getMessage());
		}
	}

	private synchronized static void saveScheduledReceipt(Connection connection, ScheduledReceipt savedScheduledReceipt) throws DataAccessException {
		PreparedStatement statement = null;
		try {
			final String sql = "UPDATE scheduledReceipt SET lastSuggestedDate=?,advanceNotice=? WHERE id=?";
			statement = connection.prepareStatement(sql);
			statement.setDate(1, DbUtils.toSqlDate(savedScheduledReceipt.getLastSuggestedDate()));
			statement.setInt(2, savedScheduledReceipt.getAdvanceNotice());
			statement.setInt(3, savedScheduledReceipt.getID());
			statement.execute();
		} catch (SQLException e) {
			throw new DataAccessException(e.getMessage());
		} finally {
			DatabaseUtil.closeStatement(statement);
		}
	}

	private synchronized static Vector<ScheduledReceipt> loadScheduledReceipts(Connection connection) throws DataAccessException {
		Statement statement = null;
		ResultSet resultSet = null;
		Vector<ScheduledReceipt> scheduledReceipt = new Vector<ScheduledReceipt>();
		try {
			statement = connection.createStatement();
			resultSet = statement.executeQuery("SELECT scheduledreceipt.* FROM scheduledreceipt");
			while (resultSet.next()) {
				scheduledReceipt.add(readScheduledReceipt(resultSet));
			}
			return scheduledReceipt;
		} catch (SQLException e) {
			throw new DataAccessException(e.getMessage());
		} finally {
			DatabaseUtil.closeResultAndStatement(resultSet, statement);
		}
	}

	/**
	 * The rebuild runs in a fixed order: create empty copies, fill them, drop the originals,
	 * rename the copies into place, then recreate the indexes. Dropping before copying would lose
	 * the data.
	 */
	private synchronized static void rebuildAllTables(Connection connection) throws DataAccessException, SQLException {
		// The copies are created while the old tables still exist, because each START WITH value
		// is read from the old table.
		createTempTables(connection);
		copyTablesToTemp(connection);
		// Dropping a table also drops its indexes. finishRebuild recreates them on the renamed
		// tables.
		dropOldTables(connection);
		// Runs only after every old table is dropped, since renaming onto a name still in use
		// would clash.
		renameTempTables(connection);
		finishRebuild(connection);
	}

	/**
	 * createIndexes and createInvoiceIndexes are inherited. createIndexes2 creates again the
	 * account, accountEntry and mainContacts indexes that were lost when those tables were
	 * dropped.
	 */
	private synchronized static void finishRebuild(Connection connection) {
		createIndexes(connection);
		createInvoiceIndexes(connection);
    	createIndexes2(connection);
	}

	/**
	 * These forty-four renames match dropOldTables one for one. Mixed case is fine, because Derby
	 * folds unquoted names to upper case.
	 */
	private synchronized static void renameTempTables(Connection connection) {
		executeUpdate(connection, "RENAME TABLE accountTemp to account");
		executeUpdate(connection, "RENAME TABLE accountEntryTemp to accountEntry");
		executeUpdate(connection, "RENAME TABLE applianceTemp to appliance");
		executeUpdate(connection, "RENAME TABLE attributesTemp to attributes");
		executeUpdate(connection, "RENAME TABLE buildingTemp to building");
		executeUpdate(connection, "RENAME TABLE categoryTemp to category");
		executeUpdate(connection, "RENAME TABLE colorCodeTemp to colorCode");
		executeUpdate(connection, "RENAME TABLE commentTemp to comment");
		executeUpdate(connection, "RENAME TABLE contactTemp to contact");
		executeUpdate(connection, "RENAME TABLE employerTemp to employer");
		executeUpdate(connection, "RENAME TABLE imagesTemp to images");
		executeUpdate(connection, "RENAME TABLE insuranceTemp to insurance");
		executeUpdate(connection, "RENAME TABLE invoiceTemp to invoice");
		executeUpdate(connection, "RENAME TABLE landlordTemp to landlord");
		executeUpdate(connection, "RENAME TABLE LANDLORDBUILDINGTemp to LANDLORDBUILDING");
		executeUpdate(connection, "RENAME TABLE leaseTemp to lease");
		executeUpdate(connection, "RENAME TABLE LICENSECODETemp to LICENSECODE");
		executeUpdate(connection, "RENAME TABLE MAINCONTACTSTemp to MAINCONTACTS");
		executeUpdate(connection, "RENAME TABLE MORTGAGETemp to MORTGAGE");
		executeUpdate(connection, "RENAME TABLE OCCUPANTTemp to OCCUPANT");
		executeUpdate(connection, "RENAME TABLE PAYMENTTemp to PAYMENT");
		executeUpdate(connection, "RENAME TABLE PAYMENTTYPETemp to PAYMENTTYPE");
		executeUpdate(connection, "RENAME TABLE PREFERENCETemp to PREFERENCE");
		executeUpdate(connection, "RENAME TABLE RECEIPTTemp to RECEIPT");
		executeUpdate(connection, "RENAME TABLE RECEIPTPAYMENTTemp to RECEIPTPAYMENT");
		executeUpdate(connection, "RENAME TABLE REFERENCETemp to REFERENCE");
		executeUpdate(connection, "RENAME TABLE SCHEDULEDACCOUNTENTRYTemp to SCHEDULEDACCOUNTENTRY");
		executeUpdate(connection, "RENAME TABLE SCHEDULEDINVOICETemp to SCHEDULEDINVOICE");
		executeUpdate(connection, "RENAME TABLE SCHEDULEDINVOICEPAYMENTSTemp to SCHEDULEDINVOICEPAYMENTS");
		executeUpdate(connection, "RENAME TABLE SCHEDULEDRECEIPTTemp to SCHEDULEDRECEIPT");
		executeUpdate(connection, "RENAME TABLE SCHEDULEDRECEIPTPAYMENTSTemp to SCHEDULEDRECEIPTPAYMENTS");
		executeUpdate(connection, "RENAME TABLE SUGGESTEDACCOUNTENTRYTemp to SUGGESTEDACCOUNTENTRY");
		executeUpdate(connection, "RENAME TABLE SUGGESTEDINVOICETemp to SUGGESTEDINVOICE");
		executeUpdate(connection, "RENAME TABLE SUGGESTEDINVOICEPAYMENTSTemp to SUGGESTEDINVOICEPAYMENTS");
		executeUpdate(connection, "RENAME TABLE SUGGESTEDRECEIPTTemp to SUGGESTEDRECEIPT");
		executeUpdate(connection, "RENAME TABLE SUGGESTEDRECEIPTPAYMENTSTemp to SUGGESTEDRECEIPTPAYMENTS");
		executeUpdate(connection, "RENAME TABLE TENANTTemp to TENANT");
		executeUpdate(connection, "RENAME TABLE TENANTEVENTTemp to TENANTEVENT");
		executeUpdate(connection, "RENAME TABLE TODOTemp to TODO");
		executeUpdate(connection, "RENAME TABLE UNITTemp to UNIT");
		executeUpdate(connection, "RENAME TABLE USERNAMEPASSWORDTemp to USERNAMEPASSWORD");
		executeUpdate(connection, "RENAME TABLE VEHICLETemp to VEHICLE");
		executeUpdate(connection, "RENAME TABLE VENDORTemp to VENDOR");
		executeUpdate(connection, "RENAME TABLE WORKORDERTemp to WORKORDER");	
	}

	/**
	 * Drops the same forty-four tables in the same order as the renames. Only tables that have a
	 * matching copy in createTempTables may appear here.
	 */
	private synchronized static void dropOldTables(Connection connection) {
		executeUpdate(connection, "DROP TABLE account");
		executeUpdate(connection, "DROP TABLE accountEntry");
		executeUpdate(connection, "DROP TABLE appliance");
		executeUpdate(connection, "DROP TABLE attributes");
		executeUpdate(connection, "DROP TABLE building");
		executeUpdate(connection, "DROP TABLE category");
		executeUpdate(connection, "DROP TABLE colorCode");
		executeUpdate(connection, "DROP TABLE comment");
		executeUpdate(connection, "DROP TABLE contact");
		executeUpdate(connection, "DROP TABLE employer");
		executeUpdate(connection, "DROP TABLE images");
		executeUpdate(connection, "DROP TABLE insurance");
		executeUpdate(connection, "DROP TABLE invoice");
		executeUpdate(connection, "DROP TABLE landlord");
		executeUpdate(connection, "DROP TABLE LANDLORDBUILDING");
		executeUpdate(connection, "DROP TABLE lease");
		executeUpdate(connection, "DROP TABLE LICENSECODE");
		executeUpdate(connection, "DROP TABLE MAINCONTACTS");
		executeUpdate(connection, "DROP TABLE MORTGAGE");
		executeUpdate(connection, "DROP TABLE OCCUPANT");
		executeUpdate(connection, "DROP TABLE PAYMENT");
		executeUpdate(connection, "DROP TABLE PAYMENTTYPE");
		executeUpdate(connection, "DROP TABLE PREFERENCE");
		executeUpdate(connection, "DROP TABLE RECEIPT");
		executeUpdate(connection, "DROP TABLE RECEIPTPAYMENT");
		executeUpdate(connection, "DROP TABLE REFERENCE");
		executeUpdate(connection, "DROP TABLE SCHEDULEDACCOUNTENTRY");
		executeUpdate(connection, "DROP TABLE SCHEDULEDINVOICE");
		executeUpdate(connection, "DROP TABLE SCHEDULEDINVOICEPAYMENTS");
		executeUpdate(connection, "DROP TABLE SCHEDULEDRECEIPT");
		executeUpdate(connection, "DROP TABLE SCHEDULEDRECEIPTPAYMENTS");
		executeUpdate(connection, "DROP TABLE SUGGESTEDACCOUNTENTRY");
		executeUpdate(connection, "DROP TABLE SUGGESTEDINVOICE");
		executeUpdate(connection, "DROP TABLE SUGGESTEDINVOICEPAYMENTS");
		executeUpdate(connection, "DROP TABLE SUGGESTEDRECEIPT");
		executeUpdate(connection, "DROP TABLE SUGGESTEDRECEIPTPAYMENTS");
		executeUpdate(connection, "DROP TABLE TENANT");
		executeUpdate(connection, "DROP TABLE TENANTEVENT");
		executeUpdate(connection, "DROP TABLE TODO");
		executeUpdate(connection, "DROP TABLE UNIT");
		executeUpdate(connection, "DROP TABLE USERNAMEPASSWORD");
		executeUpdate(connection, "DROP TABLE VEHICLE");
		executeUpdate(connection, "DROP TABLE VENDOR");
		executeUpdate(connection, "DROP TABLE WORKORDER");	
	}

	private synchronized static void copyTablesToTemp(Connection connection) {
		// INSERT ... SELECT * matches columns by position. Each temp table must list the same
		// columns, in the same order, as the live table.
		executeUpdate(connection, "INSERT INTO accountTemp SELECT * FROM account");
		executeUpdate(connection, "INSERT INTO accountEntryTemp SELECT * FROM accountEntry");
		executeUpdate(connection, "INSERT INTO applianceTemp SELECT * FROM appliance");
		executeUpdate(connection, "INSERT INTO attributesTemp SELECT * FROM attributes");
		executeUpdate(connection, "INSERT INTO buildingTemp SELECT * FROM building");
		executeUpdate(connection, "INSERT INTO categoryTemp SELECT * FROM category");
		executeUpdate(connection, "INSERT INTO colorCodeTemp SELECT * FROM colorCode");
		executeUpdate(connection, "INSERT INTO commentTemp SELECT * FROM comment");
		executeUpdate(connection, "INSERT INTO contactTemp SELECT * FROM contact");
		executeUpdate(connection, "INSERT INTO employerTemp SELECT * FROM employer");
		executeUpdate(connection, "INSERT INTO imagesTemp SELECT * FROM images");
		executeUpdate(connection, "INSERT INTO insuranceTemp SELECT * FROM insurance");
		executeUpdate(connection, "INSERT INTO invoiceTemp SELECT * FROM invoice");
		executeUpdate(connection, "INSERT INTO landlordTemp SELECT * FROM landlord");
		executeUpdate(connection, "INSERT INTO LANDLORDBUILDINGTemp SELECT * FROM LANDLORDBUILDING");
		executeUpdate(connection, "INSERT INTO leaseTemp SELECT * FROM lease");
		executeUpdate(connection, "INSERT INTO LICENSECODETemp SELECT * FROM LICENSECODE");
		executeUpdate(connection, "INSERT INTO MAINCONTACTSTemp SELECT * FROM MAINCONTACTS");
		executeUpdate(connection, "INSERT INTO MORTGAGETemp SELECT * FROM MORTGAGE");
		executeUpdate(connection, "INSERT INTO LICENSECODETemp SELECT * FROM LICENSECODE");
		executeUpdate(connection, "INSERT INTO OCCUPANTTemp SELECT * FROM OCCUPANT");
		executeUpdate(connection, "INSERT INTO PAYMENTTemp SELECT * FROM PAYMENT");
		executeUpdate(connection, "INSERT INTO PAYMENTTYPETemp SELECT * FROM PAYMENTTYPE");
		executeUpdate(connection, "INSERT INTO PREFERENCETemp SELECT * FROM PREFERENCE");
		executeUpdate(connection, "INSERT INTO RECEIPTTemp SELECT * FROM RECEIPT");
		executeUpdate(connection, "INSERT INTO RECEIPTPAYMENTTemp SELECT * FROM RECEIPTPAYMENT");
		executeUpdate(connection, "INSERT INTO REFERENCETemp SELECT * FROM REFERENCE");
		executeUpdate(connection, "INSERT INTO SCHEDULEDACCOUNTENTRYTemp SELECT * FROM SCHEDULEDACCOUNTENTRY");
		executeUpdate(connection, "INSERT INTO SCHEDULEDINVOICETemp SELECT * FROM SCHEDULEDINVOICE");
		executeUpdate(connection, "INSERT INTO SCHEDULEDINVOICEPAYMENTSTemp SELECT * FROM SCHEDULEDINVOICEPAYMENTS");
		executeUpdate(connection, "INSERT INTO SCHEDULEDRECEIPTTemp SELECT * FROM SCHEDULEDRECEIPT");
		executeUpdate(connection, "INSERT INTO SCHEDULEDRECEIPTPAYMENTSTemp SELECT * FROM SCHEDULEDRECEIPTPAYMENTS");
		executeUpdate(connection, "INSERT INTO SUGGESTEDACCOUNTENTRYTemp SELECT * FROM SUGGESTEDACCOUNTENTRY");
		executeUpdate(connection, "INSERT INTO SUGGESTEDINVOICETemp SELECT * FROM SUGGESTEDINVOICE");
		executeUpdate(connection, "INSERT INTO SUGGESTEDINVOICEPAYMENTSTemp SELECT * FROM SUGGESTEDINVOICEPAYMENTS");
		executeUpdate(connection, "INSERT INTO SUGGESTEDRECEIPTTemp SELECT * FROM SUGGESTEDRECEIPT");
		executeUpdate(connection, "INSERT INTO SUGGESTEDRECEIPTPAYMENTSTemp SELECT * FROM SUGGESTEDRECEIPTPAYMENTS");
		executeUpdate(connection, "INSERT INTO TENANTTemp SELECT * FROM TENANT");
		executeUpdate(connection, "INSERT INTO TENANTEVENTTemp SELECT * FROM TENANTEVENT");
		executeUpdate(connection, "INSERT INTO TODOTemp SELECT * FROM TODO");
		executeUpdate(connection, "INSERT INTO UNITTemp SELECT * FROM UNIT");
		executeUpdate(connection, "INSERT INTO USERNAMEPASSWORDTemp SELECT * FROM USERNAMEPASSWORD");
		executeUpdate(connection, "INSERT INTO VEHICLETemp SELECT * FROM VEHICLE");
		executeUpdate(connection, "INSERT INTO VENDORTemp SELECT * FROM VENDOR");
		executeUpdate(connection, "INSERT INTO WORKORDERTemp SELECT * FROM WORKORDER");		
	}

	private synchronized static void createTempTables(Connection connection) throws DataAccessException, SQLException {
		// START WITH is the current maximum id plus one. For example, with account ids up to 41,
		// new rows start at 42. GENERATED BY DEFAULT lets the copied rows keep their own ids.
		executeUpdate(connection, "CREATE TABLE accountTemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "account") + ", INCREMENT BY 1), " +
				 "name varchar(100), " +
				 "description LONG VARCHAR, " +
				 "typeOfAccount VARCHAR(100), " +
				 "financialInstitution VARCHAR(255))");
	
		// ACCOUNTID and PAYMENTTYPEID are columns added by upgradeVersion605, so this rebuild
		// expects a database that has already passed that step.
		executeUpdate(connection, "CREATE TABLE accountEntryTemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "accountEntry") + ", INCREMENT BY 1), " +
				 "DATE date, " +
				 "DESCRIPTION long varchar, " +
				 "CATEGORYID int, " +
				 "AMOUNT long varchar, " +
				 "TENANTID int, " +
				 "BUILDINGID int, " +
				 "UNITID int, " +
				 "VENDORID int, " +
				 "SUGGESTEDACCOUNTENTRYID int, " +
				 "COMMENT long varchar, " +
				 "PAYMENTDUE long varchar, " +
				 "PAYMENTDUEDATE date, " +
				 "PAYMENTTYPE varchar(255), " +
				 "ACCOUNTID int, " +
				 "PAYMENTTYPEID int)");
		
		executeUpdate(connection, "CREATE TABLE applianceTemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "appliance") + ", INCREMENT BY 1), " +
				 "TYPE long varchar, " +
				 "MAKE long varchar, " +
				 "MODEL long varchar, " +
				 "KYEAR long varchar, " +
				 "COST long varchar, " +
				 "COMMENTS long varchar, " +
				 "UNITID int)");	
	
		executeUpdate(connection, "CREATE TABLE attributesTemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "attributes") + ", INCREMENT BY 1), " +
				 "NAME long varchar, " +
				 "VALUE long varchar)");	
	
		executeUpdate(connection, "CREATE TABLE buildingTemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "building") + ", INCREMENT BY 1), " +
				 "NAME long varchar, " +
				 "ADDRESS long varchar, " +
				 "CITY varchar(255), " +
				 "STATE varchar(255), " +
				 "ZIP long varchar, " +
				 "COUNTRY varchar(255), " +
				 "BUILDINGTYPE varchar(20), " +
				 "PURCHASEPRICE long varchar, " +
				 "CURRENTPRICE long varchar, " +
				 "ISDELETED smallint, " +
				 "PROPERTYTAX long varchar)");	
	
		// categoryTemp has no isEditAllowed column; addCategoryEditFlag adds it in
		// upgradeVersion605e.
		executeUpdate(connection, "CREATE TABLE categoryTemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "category") + ", INCREMENT BY 1), " +
				 "NAME varchar(250), " +
				 "DESCRIPTION long varchar, " +
				 "TYPE int, " +
				 "ISDELETED smallint)");	
	
		executeUpdate(connection, "CREATE TABLE colorCodeTemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "colorCode") + ", INCREMENT BY 1), " +
				 "DESCRIPTION long varchar, " +
				 "STARTDATE varchar(11), " +
				 "COLOR int, " +
				 "EDITABLE smallint)");	
	
		executeUpdate(connection, "CREATE TABLE commentTemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "comment") + ", INCREMENT BY 1), " +
				 "DATE date, " +
				 "COMMENT long varchar, " +
				 "DATATYPE int, " +
				 "DATAID int)");	
	
		executeUpdate(connection, "CREATE TABLE contactTemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "contact") + ", INCREMENT BY 1), " +
				 "NAME long varchar, " +
				 "ADDRESS long varchar, " +
				 "CITY varchar(255), " +
				 "STATE varchar(255), " +
				 "COUNTRY varchar(255), " +
				 "ZIP long varchar, " +
				 "PHONENUMBER long varchar, " +
				 "COMMENTS long varchar, " +
				 "TENANTID int)");		
	
		executeUpdate(connection, "CREATE TABLE employerTemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "employer") + ", INCREMENT BY 1), " +
				 "COMPANY long varchar, " +
				 "CONTACTNAME long varchar, " +
				 "POSITION long varchar, " +
				 "ADDRESS long varchar, " +
				 "CITY varchar(255), " +
				 "STATE varchar(255), " +
				 "COUNTRY varchar(255), " +
				 "ZIP long varchar, " +
				 "PHONE long varchar, " +
				 "STARTDATE date, " +
				 "ENDDATE date, "+
				 "COMMENTS long varchar, " +
				 "TENANTID int)");		
	
		// IMAGE holds up to 104857600 bytes (100 MiB) and THUMBNAIL up to 1048576 bytes (1 MiB).
		executeUpdate(connection, "CREATE TABLE imagesTemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "images") + ", INCREMENT BY 1), " +
				 "DESCRIPTION long varchar, " +
				 "IMAGE blob(104857600), " +
				 "THUMBNAIL blob(1048576))");	
	
		executeUpdate(connection, "CREATE TABLE insuranceTemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "insurance") + ", INCREMENT BY 1), " +
				 "NAME long varchar, " +
				 "POLICYNUMBER long varchar, " +
				 "COMPANY long varchar, " +
				 "CONTACT long varchar, " +
				 "PHONE long varchar, " +
				 "COVERAGE long varchar, " +
				 "STARTDATE date, " +
				 "ENDDATE date, " +
				 "COST long varchar, " +
				 "FREQUENCY long varchar, " +
				 "BUILDINGID int, " +
				 "COMMENT long varchar)");	
	
		executeUpdate(connection, "CREATE TABLE invoiceTemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "invoice") + ", INCREMENT BY 1), " +
				 "DATE date, " +
				 "TYPE int, " +
				 "LANDLORD int, " +
				 "TENANT int, " +
				 "STARTDATE date, " +
				 "ENDDATE date, " +
				 "ISDELETED smallint, " +
				 "COMMENT long varchar)");			
	
		executeUpdate(connection, "CREATE TABLE landlordTemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "landlord") + ", INCREMENT BY 1), " +
				 "FIRSTNAME long varchar, " +
				 "LASTNAME long varchar, " +
				 "COMPANY long varchar, " +
				 "CONTACTNAME long varchar, " +
				 "ADDRESS long varchar, " +
				 "CITY varchar(255), " +
				 "STATE varchar(255), " +
				 "COUNTRY varchar(255), " +
				 "ZIP long varchar, " +
				 "PHONENUMBER long varchar, " +
				 "WORKPHONENUMBER long varchar, " +
				 "CELLPHONENUMBER long varchar, " +
				 "TYPE int, " +
				 "EMAIL varchar(320), " +
				 "ISDELETED smallint)");		
	
		executeUpdate(connection, "CREATE TABLE LANDLORDBUILDINGTemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "landlordBuilding") + ", INCREMENT BY 1), " +
				 "LANDLORDID int, " +
				 "BUILDINGID int, " +
				 "PERCENTAGE long varchar, " +
				 "ISDELETED smallint)");	
	
		executeUpdate(connection, "CREATE TABLE leaseTemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "lease") + ", INCREMENT BY 1), " +
				 "MOVEINDATE date, " +
				 "MOVEOUTDATE date, " +
				 "LEASEBEGINDATE date, " +
				 "LEASEENDDATE date, " +
				 "SECURITYDEPOSIT long varchar, " +
				 "AMOUNT long varchar, " +
				 "FREQUENCY long varchar, " +
				 "COMMENTS long varchar, " +
				 "TENANTID int, " +
				 "BUILDINGID int, " +
				 "UNITID int, " +
				 "SECURITYDEPOSITINTERESTRATE long varchar, " +
				 "LATEFEE long varchar)");	
	
		executeUpdate(connection, "CREATE TABLE LICENSECODETemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "licenseCode") + ", INCREMENT BY 1), " +
				 "NAME varchar(255), " +
				 "CODE varchar(255))");	
	
		executeUpdate(connection, "CREATE TABLE MAINCONTACTSTemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "mainContacts") + ", INCREMENT BY 1), " +
				 "FIRSTNAME varchar(100), " +
				 "LASTNAME varchar(100), " +
				 "COMPANY varchar(100), " +
				 "PHONENUMBER varchar(100), " +
				 "CELLPHONENUMBER varchar(100), " +
				 "OTHERPHONENUMBER varchar(100), " +
				 "WORKPHONENUMBER varchar(100), " +
				 "ADDRESS varchar(100), " +
				 "CITY varchar(100), " +
				 "STATE varchar(100), " +
				 "ZIP varchar(100), " +
				 "COUNTRY varchar(100), " +
				 "EMAIL varchar(320), " +
				 "WEBSITE varchar(255), " +
				 "TYPE varchar(100), " +
				 "NOTES long varchar)");	
	
		executeUpdate(connection, "CREATE TABLE MORTGAGETemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "mortgage") + ", INCREMENT BY 1), " +
				 "AMOUNT long varchar, " +
				 "DATESTARTED date, " +
				 "INTERESTRATE long varchar, " +
				 "LENGTH long varchar, " +
				 "BANK long varchar, " +
				 "TYPE long varchar, " +
				 "COMMENT long varchar, " +
				 "PAYMENTAMOUNT long varchar, " +
				 "BUILDINGID int, " +
				 "MORTGAGENUMBER long varchar, " +
				 "PAYMENTFREQUENCY long varchar, " +
				 "CONTACT long varchar, " +
				 "CONTACTPHONE long varchar, " +
				 "CONTACTADDRESS long varchar)");	
	
		executeUpdate(connection, "CREATE TABLE OCCUPANTTemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "occupant") + ", INCREMENT BY 1), " +
				 "FIRSTNAME long varchar, " +
				 "LASTNAME long varchar, " +
				 "AGE long varchar, " +
				 "RELATION long varchar, " +
				 "COMMENTS long varchar, " +
				 "TENANTID int)");	
	
		executeUpdate(connection, "CREATE TABLE PAYMENTTemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "payment") + ", INCREMENT BY 1), " +
				 "DATE date, " +
				 "DESCRIPTION long varchar, " +
				 "AMOUNT long varchar, " +
				 "INVOICEID int)");	
	
		// After this rebuild paymentType.id becomes an identity column, where createPaymentTypes
		// had made it a plain primary key.
		executeUpdate(connection, "CREATE TABLE PAYMENTTYPETemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "paymentType") + ", INCREMENT BY 1), " +
				 "NAME varchar(255), " +
				 "DESCRIPTION varchar(255))");		
	
		executeUpdate(connection, "CREATE TABLE PREFERENCETemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "preference") + ", INCREMENT BY 1), " +
				 "NAME varchar(255), " +
				 "VALUE long varchar)");	
	
		executeUpdate(connection, "CREATE TABLE RECEIPTTemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "receipt") + ", INCREMENT BY 1), " +
				 "DATE date, " +
				 "TYPE int, " +
				 "LANDLORD int, " +
				 "TENANT int, " +
				 "STARTDATE date, " +
				 "ENDDATE date, " +
				 "ISDELETED smallint, " +
				 "COMMENT long varchar)");			
	
		executeUpdate(connection, "CREATE TABLE RECEIPTPAYMENTTemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "receiptPayment") + ", INCREMENT BY 1), " +
				 "DATE date, " +
				 "DESCRIPTION long varchar, " +
				 "AMOUNT long varchar, " +
				 "RECEIPTID int)");	
	
		executeUpdate(connection, "CREATE TABLE REFERENCETemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "reference") + ", INCREMENT BY 1), " +
				 "NAME long varchar, " +
				 "ADDRESS long varchar, " +
				 "CITY varchar(255), " +
				 "STATE varchar(255), " +
				 "COUNTRY varchar(255), " +
				 "ZIP long varchar, " +
				 "PHONENUMBER long varchar, " +
				 "COMMENTS long varchar, " +
				 "TENANTID int)");		
	
		executeUpdate(connection, "CREATE TABLE SCHEDULEDACCOUNTENTRYTemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "scheduledAccountEntry") + ", INCREMENT BY 1), " +
				 "DATE date, " +
				 "DESCRIPTION long varchar, " +
				 "CATEGORYID int, " +
				 "AMOUNT long varchar, " +
				 "TENANTID int, " +
				 "BUILDINGID int, " +
				 "UNITID int, " +
				 "VENDORID int, " +
				 "COMMENT long varchar, " +
				 "FREQUENCY long varchar, " +
				 "STARTDATE date, " +
				 "LASTSUGGESTEDDATE date, " +
				 "ACCOUNTID int, " +
				 "ADVANCENOTICE int, " + 
				 "PAYMENTTYPEID int)");						
	
		executeUpdate(connection, "CREATE TABLE SCHEDULEDINVOICETemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "scheduledInvoice") + ", INCREMENT BY 1), " +
				 "DATE date, " +
				 "TENANTID int, " +
				 "LANDLORDID int, " +
				 "FREQUENCY long varchar, " +
				 "STARTDATE date, " +
				 "LASTSUGGESTEDDATE date, " +
				 "ADVANCENOTICE int)");		
	
		executeUpdate(connection, "CREATE TABLE SCHEDULEDINVOICEPAYMENTSTemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "scheduledInvoicePayments") + ", INCREMENT BY 1), " +
				 "DESCRIPTION long varchar, " +
				 "AMOUNT long varchar, " +
				 "SCHEDULEDINVOICEID int)");	
	
		executeUpdate(connection, "CREATE TABLE SCHEDULEDRECEIPTTemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "scheduledReceipt") + ", INCREMENT BY 1), " +
				 "DATE date, " +
				 "TENANTID int, " +
				 "LANDLORDID int, " +
				 "FREQUENCY long varchar, " +
				 "STARTDATE date, " +
				 "LASTSUGGESTEDDATE date, " +
				 "ADVANCENOTICE int)");					 
	
		executeUpdate(connection, "CREATE TABLE SCHEDULEDRECEIPTPAYMENTSTemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "scheduledReceiptPayments") + ", INCREMENT BY 1), " +
				 "DESCRIPTION long varchar, " +
				 "AMOUNT long varchar, " +
				 "SCHEDULEDRECEIPTID int)");	
	
		executeUpdate(connection, "CREATE TABLE SUGGESTEDACCOUNTENTRYTemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "suggestedAccountEntry") + ", INCREMENT BY 1), " +
				 "DATE date, " +
				 "DESCRIPTION long varchar, " +
				 "CATEGORYID int, " +
				 "AMOUNT long varchar, " +
				 "TENANTID int, " +
				 "BUILDINGID int, " +
				 "UNITID int, " +
				 "VENDORID int, " +
				 "COMMENT long varchar, " +
				 "WORKORDERID int, " +
				 "SCHEDULEDACCOUNTENTRYID int, " +
				 "ACCOUNTID int, " +
				 "PAYMENTTYPEID int)");						
	
		executeUpdate(connection, "CREATE TABLE SUGGESTEDINVOICETemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "suggestedInvoice") + ", INCREMENT BY 1), " +
				 "DATE date, " +
				 "TYPE int, " +
				 "LANDLORD int, " +
				 "TENANT int, " +
				 "STARTDATE date, " +
				 "ENDDATE date, " +
				 "SCHEDULEDINVOICEID int)");		
	
		executeUpdate(connection, "CREATE TABLE SUGGESTEDINVOICEPAYMENTSTemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "suggestedInvoicePayments") + ", INCREMENT BY 1), " +
				 "DATE date, " +
				 "DESCRIPTION long varchar, " +
				 "AMOUNT long varchar, " +
				 "SUGGESTEDINVOICEID int)");	
	
		executeUpdate(connection, "CREATE TABLE SUGGESTEDRECEIPTTemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "suggestedReceipt") + ", INCREMENT BY 1), " +
				 "DATE date, " +
				 "TYPE int, " +
				 "LANDLORD int, " +
				 "TENANT int, " +
				 "STARTDATE date, " +
				 "ENDDATE date, " +
				 "SCHEDULEDRECEIPTID int)");		
	
		executeUpdate(connection, "CREATE TABLE SUGGESTEDRECEIPTPAYMENTSTemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "suggestedReceiptPayments") + ", INCREMENT BY 1), " +
				 "DATE date, " +
				 "DESCRIPTION long varchar, " +
				 "AMOUNT long varchar, " +
				 "SUGGESTEDRECEIPTID int)");	
	
		// TENANTTemp ends with DATEOFBIRTH, the column that addTenantBirthDate adds after
		// rebuildTenantTable, so the copy by position keeps it.
		executeUpdate(connection, "CREATE TABLE TENANTTemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "tenant") + ", INCREMENT BY 1), " +
				 "FIRSTNAME long varchar, " +
				 "LASTNAME long varchar, " +
				 "ADDRESS long varchar, " +
				 "CITY varchar(255), " +
				 "STATE varchar(255), " +
				 "ZIP long varchar, " +
				 "COUNTRY varchar(255), " +
				 "PHONENUMBER long varchar, " +
				 "CELLPHONENUMBER long varchar, " +
				 "WORKPHONENUMBER long varchar, " +
				 "STATUS int, " +
				 "EMAIL varchar(320), " +
				 "UNITID int, " +
				 "ISDELETED smallint, " +	
				 "DATEOFBIRTH date)");		
	
		executeUpdate(connection, "CREATE TABLE TENANTEVENTTemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "tenantEvent") + ", INCREMENT BY 1), " +
				 "DATE date, " +
				 "DESCRIPTION long varchar, " +
				 "COMMENTS long varchar, " +
				 "TENANTID int)");	

		executeUpdate(connection, "CREATE TABLE TODOTemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "todo") + ", INCREMENT BY 1), " +
				 "DATE date, " +
				 "DESCRIPTION long varchar, " +
				 "STATUS int, " +
				 "COMMENT long varchar, " +
				 "PRIORITY int)");	

		executeUpdate(connection, "CREATE TABLE UNITTemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "unit") + ", INCREMENT BY 1), " +
				 "UNITNUMBER long varchar, " +
				 "DESCRIPTION long varchar, " +
				 "CLASSIFIEDAD long varchar, " +
				 "BUILDINGID int, " +
				 "ISDELETED smallint)");	
			
		// usernamePassword is carried through this rebuild. createUserTable copies it into
		// llmaxUser and then drops it.
		executeUpdate(connection, "CREATE TABLE USERNAMEPASSWORDTemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "usernamePassword") + ", INCREMENT BY 1), " +
				 "USERNAME varchar(128), " +
				 "PASSWORD varchar(128))");					
	
		executeUpdate(connection, "CREATE TABLE VEHICLETemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "vehicle") + ", INCREMENT BY 1), " +
				 "MAKE long varchar, " +
				 "MODEL long varchar, " +
				 "KYEAR long varchar, " +
				 "COLOR long varchar, " +
				 "LICENSE long varchar, " +
				 "COMMENT long varchar, " +
				 "TENANTID int)");	
	
		executeUpdate(connection, "CREATE TABLE VENDORTemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "vendor") + ", INCREMENT BY 1), " +
				 "NAME long varchar, " +
				 "CONTACT long varchar, " +
				 "ADDRESS long varchar, " +
				 "CITY varchar(255), " +
				 "STATE varchar(255), " +
				 "COUNTRY varchar(255), " +
				 "ZIP long varchar, " +
				 "PHONENUMBER long varchar, " +
				 "ISDELETED smallint, " +
				 "EMAIL varchar(320))");		

		// WORKORDERTemp has no userID column either; addWorkorderUserColumn adds it in
		// upgradeVersion605e.
		executeUpdate(connection, "CREATE TABLE WORKORDERTemp(" +
				 "id INTEGER NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH " + nextIdFor(connection, "workorder") + ", INCREMENT BY 1), " +
				 "DATE date, " +
				 "DESCRIPTION long varchar, " +
				 "STATUS int, " +
				 "COST long varchar, " +
				 "COMMENT long varchar, " +
				 "CATEGORYID int, " +
				 "PAYMENTDUEDATE date, " +
				 "TENANTID int, " +
				 "VENDORID int, " +
				 "BUILDINGID int, " +
				 "UNITID int, " +
				 "ISDELETED smallint, " +
				 "PRIORITY int)");
	}

	private synchronized static int nextIdFor(Connection connection, String tableName) throws DataAccessException, SQLException {
		ResultSet resultSet = null;
		try {
			// tableName is joined into the SQL text, and every caller passes a fixed table name.
			String sql = "SELECT MAX(id) from " + tableName;
			resultSet = executeQuery(connection, sql, false);
			// MAX over an empty table returns one row holding NULL. getInt reads that as 0, so the
			// identity starts at 1.
			resultSet.next();
			return resultSet.getInt(1) + 1;
		} catch (Exception e) {
			// Any failure, including an unknown table name, becomes this fixed message, and the
			// cause is not passed on.
			throw new DataAccessException("0910110450pm", "Error creating new id's");
		} finally {
			// The result set is closed in finally on every path. A failure of close itself leaves
			// as a SQLException, which the signature declares.
			if (resultSet != null) {
				resultSet.close();
			}
		}
	}

	@SneakyThrows
	private synchronized static AccountingEntry readScheduledAccountEntry(ResultSet resultSet) {
		AccountingEntry se = new AccountingEntry();
		// Columns are read by label. Only ID, DATE, STARTDATE and LASTSUGGESTEDDATE are read, and
		// a null in any of the three dates makes LocalDate.fromDateFields throw.
		se.setID(resultSet.getInt("ID")); 
		se.setDate(LocalDate.fromDateFields(resultSet.getDate("DATE")));
		se.setStartDate(LocalDate.fromDateFields(resultSet.getDate("STARTDATE")));
		se.setLastSuggestedDate(LocalDate.fromDateFields(resultSet.getDate("LASTSUGGESTEDDATE")));
		return se;
	}

	@SneakyThrows
	private synchronized static ScheduledInvoice readScheduledInvoice(ResultSet resultSet) {
		ScheduledInvoice invoice = new ScheduledInvoice();
		invoice.setID(resultSet.getInt("id"));
		invoice.setDate(LocalDate.fromDateFields(resultSet.getDate("date")));
		invoice.setStartDate(LocalDate.fromDateFields(resultSet.getDate("startDate")));
		invoice.setLastSuggestedDate(LocalDate.fromDateFields(resultSet.getDate("lastSuggestedDate")));
		return invoice;
	}
	
	@SneakyThrows
	private synchronized static ScheduledReceipt readScheduledReceipt(ResultSet resultSet) {
		ScheduledReceipt receipt  = new ScheduledReceipt();
		receipt.setID(resultSet.getInt("id"));
		receipt.setDate(LocalDate.fromDateFields(resultSet.getDate("date")));
		receipt.setStartDate(LocalDate.fromDateFields(resultSet.getDate("startDate")));
		receipt.setLastSuggestedDate(LocalDate.fromDateFields(resultSet.getDate("lastSuggestedDate")));
		return receipt;
	}

	private synchronized static PaymentType readPaymentType(ResultSet resultSet) {
		PaymentType paymentType = new PaymentType();
		// Null values become -1 and empty strings, so a loaded payment type never has a null name.
		paymentType.setID(DbUtils.getIntOrMinusOne(resultSet, "id"));
		paymentType.setName(DbUtils.getStringOrEmpty(resultSet, "name"));
		paymentType.setDescription(DbUtils.getStringOrEmpty(resultSet, "description"));
		return paymentType;
	}
}
