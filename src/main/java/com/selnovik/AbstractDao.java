/*
 * Static JDBC helpers shared by the DAO subclasses: they run SELECT and DELETE statements on a
 * named table, build date-filter SQL fragments, split id arrays into batches of BATCH_SIZE, read
 * generated keys and close JDBC resources. The select methods return an open ResultSet whose
 * statement stays open, so callers must pass it to closeResultSet, which closes that statement as
 * well. SQLExceptions are wrapped in DataException, and methods marked @SneakyThrows throw it
 * without declaring it. The date helpers build SQL text with DbUtils.toSqlDate values inside
 * quotes, and the variants differ in whether they emit the WHERE keyword, parentheses or a leading
 * AND.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import lombok.SneakyThrows;

import org.apache.commons.lang3.ArrayUtils;
import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.core.data.BaseRecord;

public class AbstractDao {

	private static Logger logger = LoggerFactory.getLogger(AbstractDao.class);

	public static final String IS_DELETED_COLUMN = "isDeleted";
	public static final String ID_COLUMN = "id";
	public static final String UPDATE_VERSION_COLUMN = "updateVersionNumber";

	/**
	 * These are the standard SQLSTATE codes: 23505 is a unique-constraint violation and 24000 is
	 * an invalid cursor state, which isInvalidCursor checks for.
	 */
	public static final String UNIQUE_VIOLATION_STATE = "23505";
	public static final String INVALID_CURSOR_STATE = "24000";

	/**
	 * Maximum number of ids in one batch for batchCount and batchSlice.
	 */
	protected static final int BATCH_SIZE = 100;

	// ==================================================================== METHODS =

	protected static ResultSet selectAll(Connection conn, String tableName)
			throws DataException {
		// An empty condition and sort make select run an unfiltered, unsorted query.
		return select(conn, tableName, "", "");
	}

	/**
	 * Runs SELECT * on the table. A condition that does not already start with WHERE (checked
	 * after trimming, ignoring case) gets one prepended, and a non-blank sort gets ORDER BY.
	 * Condition id=3 with sort date gives SELECT * FROM t  WHERE id=3  ORDER BY date. The returned
	 * ResultSet keeps its statement open, so release it with closeResultSet.
	 */
	protected static ResultSet select(Connection conn, String tableName, String condition,
			String sort) throws DataException {
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {

			if (TextUtils.isNullOrBlank(condition))
				condition = "";
			else if (startsWithWhere(condition) == false)
				condition = " WHERE " + condition;

			stmt = conn.prepareStatement("SELECT * FROM " + tableName + " " + condition + " "
					+ ((TextUtils.isNullOrBlank(sort) == false) ? " ORDER BY " : "") + sort);
			rs = stmt.executeQuery();
		} catch (SQLException e) {
			// The statement is closed here only on failure; on success it must stay open for the
			// returned ResultSet.
			closeStatement(stmt);
			throw new DataException(e.getMessage());
		}

		return rs;
	}

	private static boolean startsWithWhere(String condition) {
		return TextUtils.trim(condition).toUpperCase().startsWith("WHERE");
	}

	protected static boolean isInvalidCursor(SQLException e) {
		return INVALID_CURSOR_STATE.equals(e.getSQLState());
	}

	protected static ResultSet selectAllRaw(Connection conn, String tableName)
			throws DataException {
		return selectRaw(conn, tableName, "", "");
	}

	public static ResultSet selectWhereRaw(Connection conn, String tableName, String whereCls)
			throws DataException {
		return selectRaw(conn, tableName, whereCls, "");
	}

	/**
	 * Unlike select, condition and sort are pasted in verbatim, so the caller must include the
	 * WHERE and ORDER BY keywords itself. A plain Statement is used and is left open with the
	 * result.
	 */
	public static ResultSet selectRaw(Connection conn, String tableName, String condition,String sort)
			throws DataException {
		Statement stmt = null;
		ResultSet rs = null;

		try {
			
	            stmt = conn.createStatement();
	            rs   = stmt.executeQuery("SELECT * FROM "+tableName+" "+condition+" "+sort);
	            
	        } catch (SQLException e) {
	            closeStatement(stmt);
	            throw new DataException(e.getMessage());
	        }
		
		return rs;
		
	}

	protected static synchronized void saveComments(Connection conn, BaseRecord current,
			int dataType) throws DataException {
		// Every comment is saved before the vector is pruned by
		// DataListUtils.removeDeletedElements, so elements it drops still reach CommentDao.save
		// first.
		Vector v = current.getComments();
		for (int i = 0; i < v.size(); i++) {
			CommentDao.save(conn, (Comment) v.elementAt(i), dataType);
		}
		DataListUtils.removeDeletedElements(v);
	}

	// ============================================================== DELETE METHODS =

	/**
	 * Methods to delete single row from a table where id column matching is
	 * referenced.
	 * 
	 */
	public static synchronized boolean deleteRow(Connection conn, int id, String tableName)
			throws DataException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("DELETE FROM " + tableName + " WHERE id=?");
			stmt.setInt(1, id);
			stmt.execute();
			// Returns true whenever the statement runs, whether or not a row matched; failures
			// surface as DataException.
			return true;
		} catch (SQLException e) {
			throw new DataException(e.getMessage());
		} finally {
			closeStatement(stmt);
		}
	}

	/**
	 * Method to delete a single row from the database table
	 */
	@SneakyThrows
	public static synchronized void deleteRowOrFail(Connection conn, int id, String tableName) {
		// An id with no matching row completes without error. Only an SQLException fails, and it
		// is rethrown unchecked as DataException.
		PreparedStatement stmt = null;

		try {
			stmt = conn.prepareStatement("DELETE FROM " + tableName + " WHERE id= ?");
			stmt.setInt(1, id);
			stmt.execute();
		} catch (SQLException e) {
			throw new DataException(e.getMessage());
		} finally {
			closeStatement(stmt);
		}
	}

	protected static boolean exists(Connection conn, int id, String tableName)
			throws DataException {
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			stmt = conn.prepareStatement("SELECT * FROM " + tableName + " WHERE id= ?");
			stmt.setInt(1, id);
			rs = stmt.executeQuery();
			// True when at least one row has the id.
			return rs.next();
		} catch (SQLException e) {
			throw new DataException(e.getMessage());
		} finally {
			closeResultAndStatement(rs, stmt);
		}
	}

	/**
	 * Linear scan; an empty array gives false.
	 */
	protected static boolean contains(int ids[], int id) {
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] == id)
				return true;
		}
		return false;
	}

	// ============================================================ SQL BUILDING =

	/**
	 * Returns a where clause segment that may be used to filter the results on
	 * dates. If neither date is set, a single space is returned.
	 * 
	 * @param st
	 *            Start date for filtering
	 * @param end
	 *            End date for filtering
	 * @return Where clause segment to add to a SQL statement
	 */
	public static String dateRangeWhere(LocalDate st, LocalDate end) {
		// With start S and end E this yields WHERE  date>='S' AND date<='E'; with only E it yields
		// WHERE date<='E'. The AND is written only when a start clause comes before it.
		StringBuffer where = new StringBuffer();
		if (DateUtils.isUnset(st) == false) {
			where.append(" date>='" + DbUtils.toSqlDate(st) + "' ");
		}

		if (DateUtils.isUnset(end) == false) {
			if (DateUtils.isUnset(st) == false) {
				where.append("AND date<='" + DbUtils.toSqlDate(end) + "'");
			} else {
				where.append("date<='" + DbUtils.toSqlDate(end) + "'");
			}
		}

		// With neither date set the buffer stays empty and a single space is returned, so callers
		// can concatenate the result unconditionally.
		return (TextUtils.isNullOrBlank(where.toString()) == true ? " " : "WHERE " + where.toString());
	}

	public static String dateRangeCondition(LocalDate st, LocalDate end) {
		return dateRangeAnd("date", st, end);
	}

	/**
	 * Returns "AND"-prefixed conditions restricting the given column to the
	 * date range.
	 */
	public static String dateRangeAnd(String columnName, LocalDate st, LocalDate end) {
		// Each bound carries its own leading AND, so the result can be appended to an existing
		// WHERE clause. Start S and end E give AND col>='S' AND col<='E'; with neither date set
		// the result is an empty string.
		StringBuffer where = new StringBuffer();

		if (DateUtils.isUnset(st) == false) {
			where.append("AND " + columnName + ">='" + DbUtils.toSqlDate(st) + "' ");
		}

		if (DateUtils.isUnset(end) == false) {
			where.append("AND " + columnName + "<='" + DbUtils.toSqlDate(end) + "'");
		}

		return where.toString();
	}

	public static String dateFilterOrToday(CheckFilter filter) {
		// Wraps the date range in an OR with today's date T. With both dates, WHERE (range)
		// becomes WHERE ((range) OR date='T') because the first parenthesis is doubled. With one
		// date, WHERE date>='S' becomes WHERE (date>='S'  OR date='T') because a parenthesis is
		// inserted after WHERE. The closing parenthesis is added when any ( is present, which is
		// the case after either branch.
		String where = dateWhereClause(filter.getStartDate(), filter.getEndDate());

		// When no dates are set, the blank clause is returned as it is, without the today
		// condition.
		if (TextUtils.isNullOrBlank(where) == true)
			return where;

		if (where.indexOf("(") > -1)
			where = where.substring(0, where.indexOf("(")) + "("
					+ where.substring(where.indexOf("("));
		else
			where = where.replaceFirst("WHERE ", "WHERE (");

		where += " OR date='" + DbUtils.toSqlDate(DateUtils.today()) + "'";
		if (where.lastIndexOf("(") > -1) {
			where += ")";
		}

		return where;
	}

	public static String dateWhereClause(LocalDate st, LocalDate end) {
		return dateWhereClauseFull(st, end, "date", true);
	}

	public static String dateWhereClauseOptional(LocalDate st, LocalDate end, boolean isFirst) {
		return dateWhereClauseFull(st, end, "date", isFirst);
	}

	public static String dateWhereClauseColumn(LocalDate st, LocalDate end, String column) {
		return dateWhereClauseFull(st, end, column, true);
	}

	/**
	 * Builds the date condition for columnName. WHERE is written only when isFirst is true and a
	 * date is set, and the pair is wrapped in parentheses only when both dates are set. Start S,
	 * end E and isFirst true give WHERE (col>='S'  AND col<='E'); only E with isFirst false gives
	 * col<='E'; neither date gives an empty string.
	 */
	public static String dateWhereClauseFull(LocalDate st, LocalDate end, String columnName,
			boolean isFirst) {
		StringBuffer sql = new StringBuffer();
		if ((DateUtils.isUnset(st) == false || DateUtils.isUnset(end) == false) && isFirst == true) {
			sql.append("WHERE ");
		}

		if ((DateUtils.isUnset(st) == false && DateUtils.isUnset(end) == false)) {
			sql.append("(");
		}

		if (DateUtils.isUnset(st) == false)
			sql.append(columnName + ">='" + DbUtils.toSqlDate(st) + "' ");

		if ((DateUtils.isUnset(st) == false && DateUtils.isUnset(end) == false)) {
			sql.append(" AND ");
		}

		if (DateUtils.isUnset(end) == false)
			sql.append(columnName + "<='" + DbUtils.toSqlDate(end) + "'");

		if ((DateUtils.isUnset(st) == false && DateUtils.isUnset(end) == false)) {
			sql.append(")");
		}

		return sql.toString();
	}

	// =============================================================== BATCH METHODS =

	/**
	 * Returns the number of batches required to process all the given IDs.
	 */
	protected static int batchCount(int ids[]) {
		// Zero ids also count as one batch.
		if (ids.length <= BATCH_SIZE)
			return 1;

		// Ceiling division: 250 ids make 2 full batches with 50 left over, so 3 batches.
		int batches = ids.length / BATCH_SIZE;
		if ((ids.length % BATCH_SIZE) > 0) {
			batches++;
		}

		return batches;
	}

	/**
	 * Returns the IDs required for the specific batch, from the set of all IDs
	 * to be processed.
	 */
	protected static int[] batchSlice(int ids[], int batch) {
		// The batch index starts at zero. For 250 ids, batch 2 has start 200 and end 300, which is
		// cut to 251; ArrayUtils.subarray then limits the end to the array length and returns the
		// last 50 ids.
		int start = batch * BATCH_SIZE;
		int end = (batch + 1) * BATCH_SIZE;
		if (end > ids.length)
			end = ids.length + 1;

		return ArrayUtils.subarray(ids, start, end);
	}

	/**
	 * Returns a comma separated string in the format 'id1,id2,id3,...'
	 */
	public static String joinIds(int ids[]) {
		// Each id is followed by a comma and the last character is cut off, so {4,7} gives 4,7.
		// The array must not be empty for the substring bounds to hold.
		StringBuffer c = new StringBuffer();
		for (int i : ids) {
			c.append(i + ",");
		}
		return c.substring(0, c.length() - 1);
	}

	// =========================================================== CONNECTION CLOSE =

	/**
	 * Closes the result set and its statement if the result set is not null
	 * and not already closed.
	 * 
	 * @param rs
	 *            The result set to be closed
	 */
	@SneakyThrows
	public static void closeResultSet(ResultSet rs) {
		if (rs == null)
			return;
		try {
			if (rs.isClosed() == true) {
				return;
			}
			// The statement that produced the result set is closed first, which releases both.
			// closeStatement accepts a null statement.
			closeStatement(rs.getStatement());
			rs.close();
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
			throw new DataException("1207100544pm",
					"Error closing database result set: " + e.getMessage());
		}
	}

	/**
	 * Closes the statement if it is not null and not already closed.
	 */
	@SneakyThrows
	public static void closeStatement(Statement stmt) {
		try {
			// A null or already closed statement is ignored, so a second call on the same
			// statement does nothing.
			if (stmt != null && stmt.isClosed() == false)
				stmt.close();
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
			throw new DataException("1207100545pm",
					"Error closing database statement : " + e.getMessage());
		}
	}

	// The statement is closed together with the result set
	public static void closeResultAndStatement(ResultSet rs, Statement stmt) {
		// When stmt produced rs, closeResultSet has already closed it, and the isClosed check
		// makes this second call a no-op.
		closeResultSet(rs);
		closeStatement(stmt);
	}

	/**
	 * Returns the key generated by the last insert of the given statement.
	 */
	public static int readGeneratedKey(PreparedStatement stmt) throws DataException {
		ResultSet rs = null;
		try {
			// Reads the first column of the first generated-key row. The statement must have been
			// prepared with Statement.RETURN_GENERATED_KEYS and already executed.
			rs = stmt.getGeneratedKeys();
			if (rs == null)
				throw new DataException("Not able to retrieve generated ID");
			rs.next();
			return rs.getInt(1);
		} catch (SQLException e) {
			throw new DataException(e.getMessage());
		} finally {
			closeResultSet(rs);
		}
	}

	@SneakyThrows
	public static void closeConnection(Connection conn) {
		try {
			// A null connection is a no-op.
			if (conn == null)
				return;
			conn.close();

		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
			throw new DataException("1204110712pm",
					"Error releasing database connection: " + e.getMessage());
		}
	}

	@SneakyThrows
	protected static void executeSql(Connection conn, String sql) {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(sql);
			stmt.execute();
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
			throw new DataException(e.getMessage());
		} finally {
			closeResultAndStatement(rs, stmt);
		}
	}

}
