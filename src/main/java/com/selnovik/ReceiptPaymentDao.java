package com.selnovik;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static access to the receiptPayment table. The caller owns the connection and no transaction is
 * started here. Updates use optimistic locking through updateVersionNumber.
 */
public class ReceiptPaymentDao extends AbstractDao {

	/**
	 * Logger for this class.
	 */
	private static Logger log = LoggerFactory.getLogger(ReceiptPaymentDao.class);
	private static final String idColumn = "id";
	private static final String dateColumn = "date";
	private static final String descriptionColumn = "description";
	private static final String amountColumn = "amount";
	private static final String receiptIdColumn = "receiptID";

	/**
	 * Gets all the <code>ReceiptItem</code>s from the database and returns the
	 * result as a <code>ReceiptItem</code> array sorted by
	 * <code>ReceiptPaymentComparator</code>.
	 * 
	 * @param connection
	 *            A valid JDBC connection object with which to use to query the
	 *            database.
	 * 
	 * @return A <code>ReceiptItem</code> array containing all
	 *         <code>ReceiptItem</code>s in the table, sorted.
	 * 
	 * @throws DataException
	 *             If the sql query does not execute properly.
	 */
	public static ReceiptItem[] getAll(final Connection connection) throws DataException {
		ResultSet rs = null;

		try {
			rs = selectAllRaw(connection, "receiptPayment");

			return readAllRows(rs);
		} catch (DataException e) {
			// Rewrapped with the message only, so the original exception and its stack are not
			// carried on.
			throw new DataException(e.getMessage());
		} finally {
			closeResultSet(rs);
		}
	}

	/**
	 * Saves each individual ReceiptItem passed within in the database. It does this
	 * by checking for the ID attribute and then determines whether to perform an
	 * insert or an update query based on that value.
	 * 
	 * @param connection
	 *            A valid JDBC connection object with which to use to query the
	 *            database.
	 * 
	 * @param receiptOfRentVector
	 *            A <code>Vector</code> of all the <code>ReceiptItem</code> objects
	 *            that need to be saved.
	 * 
	 * @throws DataException
	 *             If the sql query does not execute properly.
	 */
	public static synchronized void saveAll(final Connection connection, final Vector<ReceiptItem> receiptOfRentVector) {
		for (int i = 0; i < receiptOfRentVector.size(); i++) {
			save(connection, receiptOfRentVector.elementAt(i));
		}
	}

	/**
	 * Saves each individual ReceiptItem passed within in the database. It does this
	 * by checking for the ID attribute and then determines whether to perform an
	 * insert or an update query based on that value.
	 * 
	 * @param connection
	 *            A valid JDBC connection object with which to use to query the
	 *            database.
	 * 
	 * @param receiptItems
	 *            A <code>ReceiptItem</code> array of all the <code>ReceiptItem</code>
	 *            objects that need to be saved.
	 * 
	 * @throws DataException
	 *             If the sql query does not execute properly.
	 */
	public static void saveAll(final Connection connection, final ReceiptItem[] receiptItems) {
		// This overload is not synchronized itself, but each save call still locks on the class.
		for (int i = 0; i < receiptItems.length; i++)
			save(connection, receiptItems[i]);
	}

	/**
	 * Checks the ID of the <code>ReceiptItem</code> passed. If an ID is present,
	 * then the <code>ReceiptItem</code> is updated, otherwise it is inserted into
	 * the database table. A ReceiptItem in the database is considered the same if
	 * it has the same ID as one passed.
	 * 
	 * @param connection
	 *            A valid JDBC connection object with which to use to query the
	 *            database.
	 * 
	 * @param receiptItem
	 *            The <code>ReceiptItem</code> to store.
	 * 
	 * @throws DataException
	 *             If the sql query does not execute properly.
	 */
	public static synchronized void save(final Connection connection, final ReceiptItem receiptItem) {
		// Any negative ID means the item has never been stored; 0 and above count as stored and go
		// to update.
		if (receiptItem.getID() > -1) {
			update(connection, receiptItem);
		} else {
			insert(connection, receiptItem);
		}
	}

	/**
	 * Reads all of the rows returned from the query and returns a sorted
	 * <code>ReceiptItem</code> array.
	 * 
	 * @param rs
	 *            A <code>ResultSet</code> already containing all <code>ReceiptItem</code>
	 *            rows of the table after an sql query to the database for all.
	 * 
	 * @return A <code>ReceiptItem</code> array containing all rows of the table
	 *         already executed with SQL.
	 * 
	 * @throws DataException
	 *             If a <code>SQLException</code> occurs while reading the rows from
	 *             the <code>ResultSet</code>.
	 */
	@SneakyThrows
	private static ReceiptItem[] readAllRows(final ResultSet rs) {
		Vector<ReceiptItem> receiptItems = new Vector<ReceiptItem>();

		try {
			// All rows are collected before sorting, so the whole result set is read into memory.
			while (rs.next()) {	receiptItems.add(fromResultSet(rs)); } 
			
			// Both getAll and getByReceiptId return items in ReceiptPaymentComparator order, not
			// database order.
			Collections.sort(receiptItems, new ReceiptPaymentComparator());

			return receiptItems.toArray(new ReceiptItem[receiptItems.size()]);
		} catch (SQLException e) {
			log.error(e.getMessage(), e);
			throw new DataException("Error loading receipt payments from the database");
		} 
	}

	/**
	 * Retrieves all the <code>ReceiptItem</code>s from the database based on
	 * receiptID passed and returns the result as a <code>ReceiptItem</code> array.
	 * 
	 * @param connection
	 *            A valid JDBC connection object with which to use to query the
	 *            database.
	 * 
	 * @param receiptID
	 *            The foreign key to return all <code>ReceiptItem</code>s with the
	 *            same foreign key.
	 * 
	 * @return A <code>ReceiptItem</code> array containing the <code>ReceiptItem</code>s
	 *         with the same receiptID passed. If no <code>ReceiptItem</code> with
	 *         the foreign key is found, an empty <code>ReceiptItem</code> array is
	 *         returned.
	 * 
	 * @throws DataException
	 *             If the sql query does not execute properly.
	 */
	@SneakyThrows
	public static synchronized ReceiptItem[] getByReceiptId(final Connection connection, final int receiptID) {
		Statement stmt = null;
		ResultSet rs = null;

		try {
			stmt = connection.createStatement();

			// receiptID is an int, so only a number can be concatenated into the query.
			rs = stmt.executeQuery("SELECT * FROM receiptPayment WHERE receiptID=" + receiptID);

			return readAllRows(rs);
		} catch (SQLException e) {
			throw new DataException(e.getMessage());
		} finally {
			closeResultAndStatement(rs, stmt);
		}
	}

	/**
	 * Updates a <code>ReceiptItem</code> based on the unique key (the ID attribute).
	 * 
	 * @param connection
	 *            A valid JDBC connection object with which to use to query the
	 *            database.
	 * 
	 * @param receiptItem
	 *            The <code>ReceiptItem</code> to update.
	 * 
	 * @throws DataException
	 *             If the sql query does not execute properly.
	 */
	@SneakyThrows
	private static synchronized void update(final Connection connection, final ReceiptItem receiptItem) {
		// data status 1: the record is marked for removal
		if (receiptItem.getDataStatus() == 1) {
			// A stored item marked for removal is deleted instead of updated, and its version is
			// not touched.
			deleteById(connection, receiptItem.getID());
			return;
		}

		PreparedStatement stmt = null;

		try {
			// The WHERE clause matches the old version as well as the id. For example, an item
			// read at version 3 writes version 4 only if the row is still at 3.
			stmt = connection.prepareStatement("UPDATE receiptPayment SET date=?, description=?, amount=?, "
					+ "receiptID=?,updateVersionNumber=? WHERE id=? AND updateVersionNumber=?");

			stmt.setDate(1, DbUtils.toSqlDate(receiptItem.getDate()));
			stmt.setString(2, receiptItem.getDescription());
			stmt.setString(3, receiptItem.getAmount());
			stmt.setInt(4, receiptItem.getReceiptId());
			stmt.setInt(5, receiptItem.getUpdateVersionNumber() + 1);
			stmt.setInt(6, receiptItem.getID());
			stmt.setInt(7, receiptItem.getUpdateVersionNumber());
			stmt.execute();

			// No matching row means the row was changed or deleted since it was read. The local
			// version is left as it was in that case.
			if (stmt.getUpdateCount() < 1) {
				throw new StaleRecordException("Receipt payment " + receiptItem.getDescription());
			}
			
			// The version is raised only after a successful write, so the object keeps matching
			// the stored row for its next update.
			receiptItem.incrementUpdateVersionNumber();
		} catch (SQLException e) {
			log.error(e.getMessage(), e);
			throw new DataException(e.getMessage());
		} finally {
			closeStatement(stmt);
		}
	}

	/**
	 * Inserts a new <code>ReceiptItem</code> into the database and stores the
	 * generated ID on it.
	 * 
	 * @param connection
	 *            A valid JDBC connection object with which to use to query the
	 *            database.
	 * 
	 * @param receiptItem
	 *            The <code>ReceiptItem</code> to insert into the database.
	 * 
	 * @throws DataException
	 *             If the sql query does not execute properly.
	 */
	@SneakyThrows
	private static synchronized void insert(final Connection connection, final ReceiptItem receiptItem) {
		// data status 1: the record is marked for removal
		if (receiptItem.getDataStatus() == 1) {
			// An item marked for removal that was never stored needs no write. Its ID stays
			// negative.
			return;
		}

		PreparedStatement stmt = null;

		try {
			// updateVersionNumber is not written here, and the object's version field is left
			// unchanged.
			stmt = connection.prepareStatement("INSERT INTO receiptPayment "
					+ "(date,description,amount,receiptID) VALUES(?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

			stmt.setDate(1, DbUtils.toSqlDate(receiptItem.getDate()));
			stmt.setString(2, receiptItem.getDescription());
			stmt.setString(3, receiptItem.getAmount());
			stmt.setInt(4, receiptItem.getReceiptId());
			stmt.execute();

			// Storing the generated key makes the ID non-negative, so a later save updates the row
			// instead of inserting it again.
			int id = ReceiptPaymentDao.readGeneratedKey(stmt);
			receiptItem.setID(id);
		} catch (SQLException e) {
			log.error(e.getMessage(), e);
			throw new DataException(e.getMessage());
		} finally {
			closeStatement(stmt);
		}
	}

	/**
	 * Deletes the <code>ReceiptItem</code> from the database using the ID passed.
	 * 
	 * @param connection
	 *            A valid JDBC connection object with which to use to query the
	 *            database.
	 * 
	 * @param id
	 *            The unique identifier for the <code>ReceiptItem</code> that needs
	 *            to be deleted.
	 * 
	 * @throws DataException
	 *             If the sql query does not execute properly.
	 */
	public static synchronized void deleteById(final Connection connection, final int id) {
		deleteRowOrFail(connection, id, "receiptPayment");
	}

	/**
	 * Deletes all <code>ReceiptItem</code> rows from the database using the
	 * receiptID passed.
	 * 
	 * @param connection
	 *            A valid JDBC connection object with which to use to query the
	 *            database.
	 * 
	 * @param receiptID
	 *            The foreign key to delete all <code>ReceiptItem</code> objects
	 *            with the same foreign key.
	 * 
	 * @throws DataException
	 *             If the sql query does not execute properly.
	 */
	public static synchronized void deleteByReceiptId(final Connection connection, final int receiptID) {
		// Rows are loaded first and then deleted one at a time, each through deleteRowOrFail.
		ReceiptItem[] receiptItems = getByReceiptId(connection, receiptID);

		for (int i = 0; i < receiptItems.length; i++) {
			deleteById(connection, receiptItems[i].getID());
		}
	}

	/**
	 * Gets the <code>ReceiptItem</code> from the database which is unique based on
	 * the ID passed and returns it.
	 * 
	 * @param connection
	 *            A valid JDBC connection object with which to use to query the
	 *            database.
	 * 
	 * @param id
	 *            an <code>int</code> is the unique identifier for a
	 *            <code>ReceiptItem</code>.
	 * 
	 * @return The <code>ReceiptItem</code> with the unique ID attribute passed.
	 * 
	 * @throws DataException
	 *             If the sql query does not execute properly.
	 */
	@SneakyThrows
	public static ReceiptItem getById(final Connection connection, int id) {
		ResultSet rs = null;
		Statement stmt = null;

		try {
			stmt = connection.createStatement();
			rs = stmt.executeQuery("SELECT * FROM receiptPayment WHERE id=" + id);
			// The result of next() is not checked. If no row matches, reading columns without a
			// current row raises SQLException, which surfaces as DataException.
			rs.next();

			return fromResultSet(rs);
		} catch (SQLException e) {
			log.error(e.getMessage(), e);
			throw new DataException(e.getMessage());
		} finally {
			closeResultAndStatement(rs, stmt);
		}
	}

	/**
	 * Builds a <code>ReceiptItem</code> from the current row of the passed in
	 * <code>ResultSet</code>.
	 * 
	 * @param rs
	 *            a <code>ResultSet</code> positioned on a receiptPayment row.
	 * 
	 * @return A <code>ReceiptItem</code> with all the values from the current row
	 *         of the result set.
	 * 
	 * @throws SQLException
	 */
	private static ReceiptItem fromResultSet(final ResultSet rs) throws SQLException {
		ReceiptItem receiptItem = new ReceiptItem();

		receiptItem.setID(rs.getInt(idColumn));

		// getInt returns 0 for SQL NULL. wasNull turns a NULL id into -1, so saving this item
		// would insert it.
		if(rs.wasNull()) {
			receiptItem.setID(-1);
		}
		
		receiptItem.setDate(DbUtils.getLocalDate(rs, dateColumn));
		receiptItem.setDescription(DbUtils.getStringOrEmpty(rs, descriptionColumn));
		receiptItem.setAmount(DbUtils.getStringOrEmpty(rs, amountColumn));
		receiptItem.setReceiptId(rs.getInt(receiptIdColumn));
		
		if(rs.wasNull()) {
			// A NULL receiptID likewise becomes -1 rather than 0.
			receiptItem.setReceiptId(-1);
		}
		
		receiptItem.setUpdateVersionNumber(DbUtils.getIntOrMinusOne(rs, "updateVersionNumber"));
		
		return receiptItem;
	}
}
