/*
 * Creates one embedded Derby database in a temporary folder, registers it so that
 * ConnectionManager.getConnection opens new connections to it, and builds the schema with
 * SchemaBuilder before any test runs. The tests share this database, and each one opens its own
 * connection and closes it in a finally block. After all tests, Derby is shut down through its
 * url.
 */
package com.selnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Builds a new database with the project's schema code in an embedded Derby folder and runs the
 * connection helpers and DAO base methods against it.
 */
public class SchemaBuilderDerbyTest {

	private static String url;

	@BeforeClass
	public static void createDatabase() throws Exception {
		File dir = Files.createTempDirectory("schema").toFile();
		// The url has no attributes; ";create=true" is added only for the first connection, which
		// creates the database and is closed at once.
		url = "jdbc:derby:" + new File(dir, "db").getAbsolutePath();
		DriverManager.getConnection(url + ";create=true").close();
		// ConnectionManager takes its DatabaseConnection from the DAO injector when it initializes;
		// here only getConnection is needed, each call opening a new Derby connection.
		ScreenTestSupport.registerDatabase(url);
		Connection connection = ConnectionManager.getConnection();
		try {
			// The connection is closed in finally, so it is closed even when the schema build
			// throws.
			SchemaBuilder.createDatabase(connection);
		} finally {
			ConnectionManager.closeConnection(connection);
		}
	}

	@AfterClass
	public static void shutdown() {
		try {
			DriverManager.getConnection(url + ";shutdown=true");
		} catch (SQLException expected) {
			// Derby reports a completed shutdown as an exception.
		}
	}

	@Test
	public void newDatabaseIsSupportedVersion() {
		assertTrue(ConnectionManager.isStoredVersionSupported("1.00"));
	}

	@Test
	public void nextIdFollowsTheHighestStoredId() throws SQLException {
		Connection connection = ConnectionManager.getConnection();
		try {
			// An empty table gives 1. After a row with id 41 is inserted, it gives 42, one above
			// the highest stored id, while the row count is 1.
			assertEquals(1, ConnectionManager.selectNextId(connection, "todo"));
			Statement st = connection.createStatement();
			st.execute("INSERT INTO todo(id, description, status) VALUES (41, 'paint', 0)");
			st.close();
			assertEquals(42, ConnectionManager.selectNextId(connection, "todo"));
			assertEquals(1, ConnectionManager.countRows(connection, "todo"));
		} finally {
			ConnectionManager.closeConnection(connection);
		}
	}

	@Test
	public void queriedRowsCanBeRead() throws SQLException {
		Connection connection = ConnectionManager.getConnection();
		try {
			// count(*) always returns one row, here with 0, because no appliance has id -1.
			ResultSet rs = ConnectionManager.queryOn(connection, "SELECT count(*) FROM appliance WHERE id = -1");
			assertTrue(rs.next());
			assertEquals(0, rs.getInt(1));
			// queryOn returns only the ResultSet, so its statement is closed through it.
			rs.getStatement().close();
		} finally {
			ConnectionManager.closeConnection(connection);
		}
	}

	@Test
	public void deleteRowRemovesOnlyThatRow() throws SQLException {
		Connection connection = ConnectionManager.getConnection();
		try {
			Statement st = connection.createStatement();
			st.execute("INSERT INTO appliance(id, type) VALUES (7, 'fridge')");
			st.execute("INSERT INTO appliance(id, type) VALUES (8, 'stove')");
			st.close();
			// Of the rows with ids 7 and 8, only row 7 should be gone.
			AbstractDao.deleteRowOrFail(connection, 7, "appliance");
			assertFalse(AbstractDao.exists(connection, 7, "appliance"));
			assertTrue(AbstractDao.exists(connection, 8, "appliance"));
		} finally {
			ConnectionManager.closeConnection(connection);
		}
	}

	@Test
	public void deleteFromMissingTableFailsAsDataException() {
		Connection connection = ConnectionManager.getConnection();
		try {
			AbstractDao.deleteRowOrFail(connection, 1, "noSuchTable");
			fail("expected DataException");
		} catch (DataException expected) {
			// the driver message is passed on
			assertTrue(expected.getMessage().toUpperCase().contains("NOSUCHTABLE"));
		} finally {
			ConnectionManager.closeConnection(connection);
		}
	}

	@Test
	public void endTransactionRestoresAutoCommitAndCloses() throws SQLException {
		Connection connection = ConnectionManager.getConnection();
		// The connection is not closed in a finally block because endTransaction itself closes it,
		// and the assertion checks that it did.
		ConnectionManager.beginTransaction(connection);
		assertFalse(connection.getAutoCommit());
		ConnectionManager.rollbackTransaction(connection);
		ConnectionManager.endTransaction(connection);
		assertTrue(connection.isClosed());
	}
}
