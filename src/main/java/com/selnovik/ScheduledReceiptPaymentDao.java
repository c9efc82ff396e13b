package com.selnovik;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static access to the scheduledReceiptPayments table. The caller owns the connection and no
 * transaction is started here. Rows carry no date, and rows can be mapped from either plain or
 * prefixed column labels (see selectColumns). Updates use optimistic locking through
 * updateVersionNumber.
 */
public class ScheduledReceiptPaymentDao extends AbstractDao {

	/**
	 * Logger for this class.
	 */
	private static Logger log = LoggerFactory.getLogger(ScheduledReceiptPaymentDao.class);

	private static final String idColumn = "id";
	private static final String descriptionColumn = "description";
	private static final String amountColumn = "amount";
	private static final String scheduledReceiptIdColumn = "scheduledReceiptID";

	/**
	 * Gets all the <code>ScheduledReceiptPayment</code>s from the database and
	 * returns the result as a <code>ScheduledReceiptPayment</code> array.
	 * 
	 * @param connection
	 *            A valid JDBC connection object with which to use to query the
	 *            database.
	 * 
	 * @return A <code>ScheduledReceiptPayment[]</code> array containing all
	 *         <code>ScheduledReceiptPayment</code>s.
	 * 
	 * @throws DataException
	 *             If the SQL query does not execute properly.
	 */
	public static ScheduledReceiptPayment[] getAll(final Connection connection) throws DataException {
		ResultSet rs = null;

		try {
			rs = selectAllRaw(connection, "scheduledReceiptPayments");

			return readAllRows(rs);
		} catch (DataException e) {
			// Rethrown as is, so the original stack is kept.
			throw e;
		} finally {
			closeResultSet(rs);
		}
	}

	/**
	 * Gets the payments from the database based on scheduled Receipt Id passed and
	 * returns the result as a <code>ScheduledReceiptPayment</code> Vector.
	 * 
	 * @param connection
	 *            A valid JDBC connection object with which to use to query the
	 *            database.
	 * 
	 * @param scheduledReceiptID
	 *            The foreign key to return all <code>ScheduledReceiptPayment</code>
	 *            s with the same foreign key.
	 * 
	 * @return A Vector <code>ScheduledReceiptPayment</code> containing the
	 *         <code>ScheduledReceiptPayment</code>s with the same scheduled Receipt
	 *         Id passed. If no <code>ScheduledReceiptPayment</code> with the
	 *         foreign key is found, an empty <code>Vector</code> is returned.
	 * 
	 * @throws DataException
	 *             If the SQL query does not execute properly.
	 */
	public static Vector<ScheduledReceiptPayment> getByScheduledReceiptId(final Connection connection,
			final int scheduledReceiptID) throws DataException {
		Statement stmt = null;
		ResultSet rs = null;
		// The vector is created before the query, so an empty vector is returned when no rows
		// match. Rows keep database order, and no sort is applied.
		Vector<ScheduledReceiptPayment> items = new Vector<ScheduledReceiptPayment>();

		try {
			stmt = connection.createStatement();
			rs = stmt.executeQuery("SELECT * FROM scheduledReceiptPayments WHERE scheduledReceiptID="
					+ scheduledReceiptID);

			while (rs.next()) {
				items.add(readRow(rs));
			}
		} catch (SQLException e) {
			// SQL errors are not logged on this path; only the message is kept.
			throw new DataException(e.getMessage());
		} finally {
			closeResultAndStatement(rs, stmt);
		}

		return items;
	}

	/**
	 * Gets the payments from the database based on scheduled Receipt Id passed and
	 * returns the result as a <code>ScheduledReceiptPayment</code> array.
	 * 
	 * @param connection
	 *            A valid JDBC connection object with which to use to query the
	 *            database.
	 * 
	 * @param scheduledReceiptID
	 *            The foreign key to return all <code>ScheduledReceiptPayment</code>
	 *            s with the same foreign key.
	 * 
	 * @return A <code>ScheduledReceiptPayment[]</code> array containing the
	 *         <code>ScheduledReceiptPayment</code>s with the same scheduledReceiptID
	 *         passed. If no <code>ScheduledReceiptPayment</code> with the foreign
	 *         key is found, an empty <code>ScheduledReceiptPayment[]</code> is
	 *         returned.
	 * 
	 * @throws DataException
	 *             If the SQL query does not execute properly.
	 */
	public static synchronized ScheduledReceiptPayment[] getArrayByScheduledReceiptId(final Connection connection,
			final int scheduledReceiptID) throws DataException {
		// The array holds the same items in the same order as the vector.
		Vector<ScheduledReceiptPayment> items = getByScheduledReceiptId(connection, scheduledReceiptID);

		return items.toArray(new ScheduledReceiptPayment[items.size()]);
	}

	/**
	 * Reads all of the rows returned from the query and returns a
	 * <code>ScheduledReceiptPayment</code> array.
	 * 
	 * @param rs
	 *            A <code>ResultSet</code> already containing all
	 *            <code>ScheduledReceiptPayment</code> rows of the table after a sql
	 *            query to the database for all.
	 * 
	 * @return A <code>ScheduledReceiptPayment</code> array containing all rows of
	 *         the table already executed with SQL.
	 * 
	 * @throws DataException
	 *             If a <code>SQLException</code> occurs while reading the rows from
	 *             the <code>ResultSet</code>.
	 */
	@SneakyThrows
	private static ScheduledReceiptPayment[] readAllRows(final ResultSet rs) {
		ScheduledReceiptPayment reading = null;
		Vector<ScheduledReceiptPayment> readings = new Vector<ScheduledReceiptPayment>();

		try {
			// No sort is applied, so getAll returns rows in the order the query yields them.
			while (rs.next()) {
				reading = readRow(rs);

				readings.add(reading);
			}

			return readings.toArray(new ScheduledReceiptPayment[readings.size()]);
		} catch (SQLException e) {
			log.error(e.getMessage(), e);
			throw new DataException("Error loading payments from the database");
		}
	}

	/**
	 * Saves each individual <code>ScheduledReceiptPayment</code> passed within in
	 * the database.
	 * 
	 * @param connection
	 *            A valid JDBC connection object with which to use to query the
	 *            database.
	 * 
	 * @param scheduledReceiptPaymentVector
	 *            The <code>Vector</code> of all <code>ScheduledReceiptPayment</code>
	 *            objects that need to be saved.
	 * 
	 * @throws DataException
	 *             If the SQL query does not execute properly.
	 */
	public static synchronized void saveAll(final Connection connection,
			final Vector<ScheduledReceiptPayment> scheduledReceiptPaymentVector) throws DataException {
		// Items are saved in order. If one save throws, the loop stops and earlier items stay
		// written unless the caller's connection rolls them back.
		for (int i = 0; i < scheduledReceiptPaymentVector.size(); i++) {
			save(connection, scheduledReceiptPaymentVector.elementAt(i));
		}
	}

	/**
	 * Saves each individual <code>ScheduledReceiptPayment</code> passed within in
	 * the database. Passes off the each <code>ScheduledReceiptPayment</code> to the
	 * save(Connection, ScheduledReceiptPayment) method which determines whether to
	 * call the insert or update method of the <code>ScheduledReceiptPayment</code>.
	 * 
	 * @param connection
	 *            A valid JDBC connection object with which to use to query the
	 *            database.
	 * 
	 * @param scheduledReceiptPayments
	 *            The <code>ScheduledReceiptPayment</code> array of all
	 *            <code>ScheduledReceiptPayment</code> objects that need to be
	 *            saved.
	 * 
	 * @throws DataException
	 *             If the SQL query does not execute properly.
	 */
	public static synchronized void saveAll(final Connection connection,
			final ScheduledReceiptPayment[] scheduledReceiptPayments) throws DataException {
		for (int i = 0; i < scheduledReceiptPayments.length; i++)
			save(connection, scheduledReceiptPayments[i]);
	}

	/**
	 * Checks the ID of the <code>ScheduledReceiptPayment</code> passed. If an ID is
	 * present, then the <code>ScheduledReceiptPayment</code> is updated, otherwise
	 * it is inserted into the database table. A <code>ScheduledReceiptPayment</code>
	 * in the database is considered the same if it has the same ID as one passed.
	 * 
	 * @param connection
	 *            A valid JDBC connection object with which to use to query the
	 *            database.
	 * 
	 * @param scheduledRent
	 *            The <code>ScheduledReceiptPayment</code> to store.
	 * 
	 * @throws DataException
	 *             If the SQL query does not execute properly.
	 */
	public static synchronized void save(final Connection connection, final ScheduledReceiptPayment scheduledRent)
			throws DataException {
		// Any negative ID means the item has never been stored; 0 and above count as stored and go
		// to update.
		if (scheduledRent.getID() > -1) {
			update(connection, scheduledRent);
		} else {
			insert(connection, scheduledRent);
		}
	}

	/**
	 * Updates a <code>ScheduledReceiptPayment</code> based on the unique key (the
	 * ID attribute).
	 * 
	 * @param connection
	 *            A valid JDBC connection object with which to use to query the
	 *            database.
	 * 
	 * @param scheduledRent
	 *            The <code>ScheduledReceiptPayment</code> to update.
	 * 
	 * @throws DataException
	 *             If the SQL query does not execute properly.
	 */
	private static synchronized void update(final Connection connection, final ScheduledReceiptPayment scheduledRent)
			throws DataException {
		// data status 1: the record is marked for removal
		if (scheduledRent.getDataStatus() == 1) {
			// A stored item marked for removal is deleted instead of updated, and its version is
			// not touched.
			deleteById(connection, scheduledRent.getID());
			return;
		}

		PreparedStatement stmt = null;

		try {
			// The WHERE clause matches the old version as well as the id. For example, an item
			// read at version 3 writes version 4 only if the row is still at 3.
			stmt = connection.prepareStatement("UPDATE scheduledReceiptPayments SET description=?, amount=?, "
					+ "scheduledReceiptID=?,updateVersionNumber=? WHERE id=? AND updateVersionNumber=?");
			stmt.setString(1, scheduledRent.getDescription());
			stmt.setString(2, scheduledRent.getAmount());
			stmt.setInt(3, scheduledRent.getScheduledReceiptId());
			stmt.setInt(4, scheduledRent.getUpdateVersionNumber() + 1);
			stmt.setInt(5, scheduledRent.getID());
			stmt.setInt(6, scheduledRent.getUpdateVersionNumber());
			stmt.execute();

			// No matching row means the row was changed or deleted since it was read. The local
			// version is not raised in that case.
			if (stmt.getUpdateCount() < 1)
				throw new StaleRecordException("Scheduled Receipt Payment " + scheduledRent.getDescription());
			
			// Raised only after a successful write, so the object keeps matching the stored row.
			scheduledRent.incrementUpdateVersionNumber();
		} catch (SQLException e) {
			// Not logged here, unlike getById; only the message is kept.
			throw new DataException(e.getMessage());
		} finally {
			closeStatement(stmt);
		}
	}

	/**
	 * Inserts a new <code>ScheduledReceiptPayment</code> into the database and
	 * stores the generated ID on it.
	 * 
	 * @param connection
	 *            A valid JDBC connection object with which to use to query the
	 *            database.
	 * 
	 * @param scheduledRent
	 *            The <code>ScheduledReceiptPayment</code> to insert into the
	 *            database.
	 * 
	 * @throws DataException
	 *             If the SQL query does not execute properly.
	 */
	private static synchronized boolean insert(final Connection connection, final ScheduledReceiptPayment scheduledRent)
			throws DataException {
		// data status 1: the record is marked for removal
		if (scheduledRent.getDataStatus() == 1) {
			// An item marked for removal that was never stored needs no write. Its ID stays
			// negative.
			return true;
		}

		PreparedStatement stmt = null;

		try {
			stmt = connection.prepareStatement("INSERT INTO scheduledReceiptPayments "
					+ "(description,amount,scheduledReceiptID) VALUES(?,?,?)", Statement.RETURN_GENERATED_KEYS);
			stmt.setString(1, scheduledRent.getDescription());
			stmt.setString(2, scheduledRent.getAmount());
			stmt.setInt(3, scheduledRent.getScheduledReceiptId());

			// execute() returns true only when the first result is a result set, which an INSERT
			// does not produce. save ignores this value.
			boolean success = stmt.execute();
			// Storing the generated key makes the ID non-negative, so a later save updates the row
			// instead of inserting it again.
			int id = readGeneratedKey(stmt);
			scheduledRent.setID(id);

			return success;
		} catch (SQLException e) {
			throw new DataException(e.getMessage());
		} finally {
			closeStatement(stmt);
		}
	}

	/**
	 * Deletes the <code>ScheduledReceiptPayment</code> from the database using the
	 * ID passed.
	 * 
	 * @param connection
	 *            A valid JDBC connection object with which to use to query the
	 *            database.
	 * 
	 * @param id
	 *            The unique identifier to search by for the
	 *            <code>ScheduledReceiptPayment</code> that needs to be deleted.
	 * 
	 * @throws DataException
	 *             If the SQL query does not execute properly.
	 */
	public static synchronized void deleteById(final Connection connection, final int id) {
		deleteRowOrFail(connection, id, "scheduledReceiptPayments");
	}

	/**
	 * Deletes all <code>ScheduledReceiptPayment</code> rows from the database using
	 * the ScheduledReceiptID passed. Calls deleteByID for each row.
	 * 
	 * @param connection
	 *            A valid JDBC connection object with which to use to query the
	 *            database.
	 * 
	 * @param scheduledReceiptID
	 *            The foreign key to delete all <code>ScheduledReceiptPayment</code>
	 *            objects with the same foreign key.
	 * 
	 * @throws DataException
	 *             If the SQL query does not execute properly.
	 */
	public static synchronized void deleteByScheduledReceiptId(final Connection connection,
			final int scheduledReceiptID) throws DataException {
		// Rows are loaded first and then deleted one at a time, each through deleteRowOrFail.
		ScheduledReceiptPayment[] scheduledRentArray = getArrayByScheduledReceiptId(connection, scheduledReceiptID);

		for (int i = 0; i < scheduledRentArray.length; i++)
			deleteById(connection, scheduledRentArray[i].getID());
	}

	/**
	 * Gets the <code>ScheduledReceiptPayment</code> from the database which is
	 * unique based on the ID passed and returns it.
	 * 
	 * @param connection
	 *            A valid JDBC connection object with which to use to query the
	 *            database.
	 * 
	 * @param id
	 *            The unique identifier for a <code>ScheduledReceiptPayment</code>.
	 * 
	 * @return The <code>ScheduledReceiptPayment</code> with the unique ID attribute
	 *         passed.
	 * 
	 * @throws DataException
	 *             If the SQL query does not execute properly.
	 */
	@SneakyThrows
	public static ScheduledReceiptPayment getById(final Connection connection, final int id) {
		ResultSet rs = null;
		Statement stmt = null;

		try {
			stmt = connection.createStatement();
			rs = stmt.executeQuery("SELECT * FROM scheduledReceiptPayments WHERE id=" + id);

			// The result of next() is not checked. If no row matches, reading columns without a
			// current row raises SQLException, which surfaces as DataException.
			rs.next();

			return readRow(rs);
		} catch (SQLException e) {
			log.error(e.getMessage(), e);
			throw new DataException(e.getMessage());
		} finally {
			closeResultAndStatement(rs, stmt);
		}
	}

	/**
	 * Use to get a subset of an SQL query for a ScheduledReceiptPayment.
	 * 
	 * @return A SQL string of all the scheduled receipt payment columns.
	 */
	public static String selectColumns() {
		// Each alias is "scheduledReceiptPayments" plus the column name, which is what mapRow
		// looks up when prefixed is true. For example, "scheduledReceiptPayments" + "id" gives
		// scheduledReceiptPaymentsid. Some aliases differ from the looked-up label only in letter
		// case, which JDBC column-label lookup ignores. Renaming an alias here requires the same
		// change in mapRow.
		return "scheduledReceiptPayments.id AS scheduledReceiptPaymentsid, "
				+ "scheduledReceiptPayments.description AS scheduledReceiptPaymentsdescription, "
				+ "scheduledReceiptPayments.amount AS scheduledReceiptPaymentsamount, "
				+ "scheduledReceiptPayments.scheduledReceiptID AS scheduledReceiptPaymentsScheduledReceiptID, "
				+ "scheduledReceiptPayments.updateVersionNumber AS scheduledReceiptPaymentsUpdateVersionNumber";
	}

	/**
	 * Builds a <code>ScheduledReceiptPayment</code> from the current row, whose
	 * column labels are prefixed with scheduledReceiptPayments (see
	 * selectColumns()).
	 * 
	 * @param rs
	 *            the result set whose current row is being mapped.
	 * 
	 * @throws SQLException
	 */
	public static ScheduledReceiptPayment fromResultSet(final ResultSet rs) throws SQLException {
		// For queries that select this table's columns through selectColumns, typically alongside
		// other tables.
		return mapRow(rs, true);
	}

	/**
	 * Builds a <code>ScheduledReceiptPayment</code> from the current row, whose
	 * column labels are not prefixed.
	 */
	private static ScheduledReceiptPayment readRow(final ResultSet rs) throws SQLException {
		return mapRow(rs, false);
	}

	/**
	 * Maps columns in the result set row to a Scheduled Receipt Payment object.
	 * Field names may be prefixed if required.
	 * 
	 * @param rs
	 *            the result set whose current row is being mapped.
	 * 
	 * @param prefixed
	 *            Set to true if the column names are prefixed with
	 *            scheduledReceiptPayments. Set to false if the plain column names
	 *            are used.
	 * 
	 * @return A fully populated Scheduled Receipt Payment object.
	 * @throws SQLException
	 */
	private static ScheduledReceiptPayment mapRow(final ResultSet rs, boolean prefixed) throws SQLException {
		// An empty prefix gives the plain column names used by SELECT * queries.
		String prefix = "";
		
		if(prefixed) {
			prefix = "scheduledReceiptPayments";
		} 
		
		ScheduledReceiptPayment scheduledReceiptPayments = new ScheduledReceiptPayment();

		// Unlike ReceiptPaymentDao there is no wasNull check, so a NULL id or scheduledReceiptID
		// is read as 0. An id of 0 counts as stored, so save would update rather than insert.
		scheduledReceiptPayments.setID(rs.getInt(prefix + idColumn));
		scheduledReceiptPayments.setDescription(DbUtils.getStringOrEmpty(rs, prefix + descriptionColumn));
		scheduledReceiptPayments.setAmount(DbUtils.getStringOrEmpty(rs, prefix + amountColumn));
		scheduledReceiptPayments.setScheduledReceiptId(rs.getInt(prefix + scheduledReceiptIdColumn));
		// Read directly with getInt, so a NULL version becomes 0.
		scheduledReceiptPayments.setUpdateVersionNumber(rs.getInt(prefix + "updateVersionNumber"));

		return scheduledReceiptPayments;
	}
}
