/*
 * Stores Comment records in the comment table, where dataType and dataID tie each one to an owner.
 * save picks insert or update from the comment's ID and uses its status and data status to skip or
 * delete it. Updates use optimistic locking on updateVersionNumber. Loads read each matching row
 * through readRow and return an array sorted with CommentDateComparator.
 */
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

public class CommentDao extends AbstractDao {
	// ================================================================= CONSTANTS =

	private static Logger logger = LoggerFactory.getLogger(CommentDao.class);

	private static final String ID_COLUMN = "id";
	private static final String DATE_COLUMN = "date";
	private static final String COMMENT_COLUMN = "comment";
	private static final String DATA_TYPE_COLUMN = "dataType";
	private static final String DATA_ID_COLUMN = "dataID";

	public static final int DATA_TYPE_1 = 1;
	public static final int DATA_TYPE_2 = 2;
	public static final int DATA_TYPE_3 = 3;
	public static final int DATA_TYPE_4 = 4;
	public static final int DATA_TYPE_5 = 5;

	// ==================================================================== METHODS =

	public static synchronized void save(Connection conn, Comment comment, int type)
			throws DataException {
		// Skip comments with status 0 unless their data status marks them as removed (1)
		boolean empty = comment.getStatus() == 0;
		// Status 0 with data status 1 still passes, so an unchanged comment marked as removed
		// reaches update and is deleted.
		if (empty == true && comment.getDataStatus() != 1)
			return;

		// An ID of -1 or lower means the comment was never stored; insert assigns the generated
		// id.
		if (comment.getID() > -1) {
			update(conn, comment, type);
		} else {
			insert(conn, comment, type);
		}
	}

	public static void saveAll(Connection conn, Comment comments[])
			throws DataException {
		for (int i = 0; i < comments.length; i++) {
			Comment comment = comments[i];
			// Each comment is saved under its own data type, not under one type passed in.
			save(conn, comment, comment.getDataType());
		}
	}

	public static synchronized void deleteForData(Connection conn, int dataType, int dataID)
			throws DataException {
		// The owner's comments are loaded first and then deleted one by one by id; when there are
		// no rows, nothing is deleted.
		Comment comments[] = loadForData(conn, dataType, dataID);
		for (int i = 0; i < comments.length; i++) {
			deleteComment(conn, comments[i].getID());
		}

	}

	public static Comment[] loadAll(Connection conn) throws DataException {
		ResultSet rs = null;

		try {
			// selectAllRaw with an empty condition reads every comment, and closeResultSet also
			// closes the statement that produced it.
			rs = selectAllRaw(conn, "comment");
			return readAll(rs);
		} finally {
			closeResultSet(rs);
		}

	}

	public static Comment[] loadForData(Connection conn, int dataType, int dataID)
			throws DataException {
		Statement stmt = null;
		ResultSet rs = null;

		try {
			stmt = conn.createStatement();
			// dataType and dataID are ints, so they are concatenated straight into the SQL.
			rs = stmt.executeQuery("SELECT * FROM comment WHERE " + DATA_TYPE_COLUMN + "="
					+ dataType + " AND " + DATA_ID_COLUMN + "=" + dataID);
			return readAll(rs);
		} catch (SQLException e) {
			throw new DataException(e.getMessage());
		} finally {
			closeResultAndStatement(rs, stmt);
		}
	}

	public static Comment loadById(Connection conn, int id) throws DataException {
		ResultSet rs = null;
		Statement stmt = null;

		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery("SELECT * FROM comment WHERE " + ID_COLUMN + "=" + id);
			// The cursor is moved to the first row before readRow reads it.
			rs.next();
			return readRow(rs);
		} catch (SQLException e) {
			throw new DataException(e.getMessage());
		} finally {
			closeResultAndStatement(rs, stmt);
		}

	}

	// =============================================================== HELPER METHODS =

	private static synchronized void update(Connection conn, Comment comment, int type)
			throws DataException {
		// If the entity is set to be removed still, remove from the database
		if (comment.getDataStatus() == 1) {
			// A stored comment marked as removed (data status 1) is deleted instead of updated.
			deleteComment(conn, comment.getID());
			return;
		}

		PreparedStatement stmt = null;
		try {
			// Optimistic lock: the row is updated only if its version still equals the comment's,
			// and the version goes up by one. A comment at version 4 matches only a row at 4 and
			// leaves it at 5.
			stmt = conn
					.prepareStatement("UPDATE comment SET " + DATE_COLUMN + "=?, " + COMMENT_COLUMN
							+ "=?, " + DATA_TYPE_COLUMN + "=?, " + DATA_ID_COLUMN + "=?,"
							+ UPDATE_VERSION_COLUMN + "=? WHERE " + ID_COLUMN + "=? AND "
							+ UPDATE_VERSION_COLUMN + "=?");

			stmt.setDate(1, DbUtils.toSqlDate(comment.getDate()));
			stmt.setString(2, comment.getComment());
			stmt.setInt(3, type);
			stmt.setInt(4, comment.getDataID());
			stmt.setInt(5, comment.getUpdateVersionNumber() + 1);
			stmt.setInt(6, comment.getID());
			stmt.setInt(7, comment.getUpdateVersionNumber());
			stmt.execute();

			// No row matched, so another writer changed or removed the row after it was read; the
			// in-memory version stays as it was.
			if (stmt.getUpdateCount() < 1)
				throw new StaleRecordException("Comment: " + comment.getComment());
			// Keeps the object's version in step with the row (4 to 5 in the example) so that the
			// next update matches.
			comment.incrementUpdateVersionNumber();

		} catch (SQLException e) {
			throw new DataException(e.getMessage());
		} finally {
			closeStatement(stmt);
		}
	}

	public static synchronized void deleteComment(Connection conn, int id) {
		deleteRowOrFail(conn, id, "comment");
	}

	private static synchronized void insert(Connection conn, Comment comment, int type)
			throws DataException {
		if (comment.getDataStatus() == 1)
			return; // Do nothing - the object was removed before it was ever stored
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("INSERT INTO comment (" + DATE_COLUMN + ","
					+ COMMENT_COLUMN + "," + DATA_TYPE_COLUMN + "," + DATA_ID_COLUMN
					+ ") VALUES(?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
			stmt.setDate(1, DbUtils.toSqlDate(comment.getDate()));
			stmt.setString(2, comment.getComment());
			stmt.setInt(3, type);
			stmt.setInt(4, comment.getDataID());
			stmt.execute();
			// The generated key replaces the -1 ID, so a later save takes the update path.
			comment.setID(readGeneratedKey(stmt));

		} catch (SQLException e) {
			throw new DataException(e.getMessage());
		} finally {
			closeStatement(stmt);
		}
	}

	private static Comment readRow(ResultSet rs) throws SQLException {
		Comment comment = new Comment();
		comment.setID(rs.getInt(ID_COLUMN));
		comment.setDate(DbUtils.getLocalDate(rs, DATE_COLUMN));
		comment.setComment(DbUtils.getStringOrEmpty(rs, COMMENT_COLUMN));
		// dataID is read as text and parsed. A null or non-numeric value throws
		// NumberFormatException, which readAll does not turn into DataException.
		comment.setDataID(Integer.parseInt(rs.getString(DATA_ID_COLUMN)));
		comment.setDataType(rs.getInt(DATA_TYPE_COLUMN));
		comment.setUpdateVersionNumber(rs.getInt(UPDATE_VERSION_COLUMN));
		return comment;
	}

	/**
	 * SneakyThrows lets DataException escape without a throws clause.
	 */
	@SneakyThrows
	private static Comment[] readAll(ResultSet rs) {
		Vector<Comment> v = new Vector<Comment>();
		try {
			while (rs.next()) {
				Comment comment = readRow(rs);
				v.add(comment);
			}
			// The list is sorted with CommentDateComparator before it becomes an array; an empty
			// result gives an array of length zero.
			Collections.sort(v, new CommentDateComparator());
			return (Comment[]) v.toArray(new Comment[v.size()]);

		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
			throw new DataException("Error loading comments from the database");
		}

	}
}
