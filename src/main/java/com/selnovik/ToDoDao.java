package com.selnovik;

import com.drarara.core.data.BaseRecord;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.core.data.ToDo;

import lombok.SneakyThrows;

public class ToDoDao extends AbstractDao
{
	private static Logger LOG =  LoggerFactory.getLogger(ToDoDao.class);
	public static final String idColumn = "id";
	public static final String dateColumn = "date";
	public static final String descriptionColumn = "description";
	public static final String statusColumn = "status";
	public static final String commentColumn = "comment";
	public static final String priorityColumn = "priority";
	public static final String userIdColumn = "userID";
	
	public static ToDo[] listByUser(Connection connection, int userId) 
	{
		// Passes the ALL date filter with 0 for both status and priority, so only the userID
		// condition and whatever ALL yields for the date remain.
		CheckFilter never_all_of_them = DateRangeConstants.ALL;
		return query(connection, never_all_of_them, 0, 0, userId);
	}
	
	/**
	 * Builds a WHERE clause from the date, status and priority filters, joined with AND, and
	 * always adds the user condition. Rows are sorted in memory by due date, so an empty result
	 * gives an empty array. A SQLException is logged and rethrown as DataException.
	 */
	@SneakyThrows
	public static ToDo[] query(Connection connection, CheckFilter status, int taskStatusFilter, int taskPriorityFilter, int userId) {
		String clause = dateFilterOrToday(status);
		String statusClause = statusClause(taskStatusFilter);
		String priorityClause = priorityClause(taskPriorityFilter);
		if(!TextUtils.isNullOrBlank(statusClause))
		{
			// Each extra condition is appended bare when nothing precedes it and with AND
			// otherwise, so no stray leading AND is produced.
			clause += TextUtils.isNullOrBlank(clause) ? statusClause : " AND "+statusClause;
		}
		if(!TextUtils.isNullOrBlank(priorityClause))
		{
			clause += TextUtils.isNullOrBlank(clause) ? priorityClause : " AND "+priorityClause;
		}
		// From here on the clause always holds the user condition. Example: with an empty date
		// clause, status filter 2, priority 0 and user 7, it becomes "status > 0 AND status < 5
		// AND userID=7"; with no filters at all it becomes " userID=7".
		clause = clause+(TextUtils.isNullOrBlank(clause) ? " " : " AND ")+"userID="+userId;
		// The prefix is skipped when the date clause already supplied WHERE; otherwise the example
		// above becomes "WHERE status > 0 AND status < 5 AND userID=7".
		if(!clause.startsWith("WHERE") && !TextUtils.isNullOrBlank(clause))
			clause = "WHERE "+clause;
		
		ResultSet rs = null;
		PreparedStatement ps = null;
		Vector<ToDo> list = new Vector<ToDo>(); 
		try
		{
			ps = connection.prepareStatement("SELECT * FROM todo "+clause);
			rs = ps.executeQuery();
			while(rs.next())
			{
				list.add(fromResultSet(rs));
			}
			Collections.sort(list, new ToDoDueDateComparator());
			return list.toArray(new ToDo[list.size()]);
		} catch (SQLException sqle)
		{
			LOG.error(sqle.getMessage(),sqle);
			throw new DataException("Error loading to do's from the database");
		} finally
		{
			closeResultAndStatement(rs, ps);
		}
	}

	private static String priorityClause(int taskPriorityFilter) {
		// Maps the filter to the stored priority one below it: 1 selects priority 0, 2 selects 1
		// and 3 selects 2; 0 adds no condition and any other value throws InvalidStateException.
		if(taskPriorityFilter == 0)
			return "";
		else if(taskPriorityFilter == 1)
			return "priority = 0";
		else if(taskPriorityFilter == 2)
			return "priority = 1";
		else if(taskPriorityFilter == 3)
			return "priority = 2";
		else
			throw new InvalidStateException("1212120104am - Task Status filter is in an incorrect state");
	}

	/**
	 * A filter value of 0 adds no status condition.
	 * @param taskStatusFilter
	 * @return
	 */
	private static String statusClause(int taskStatusFilter) {
		// 1 selects status 0, 2 selects statuses 1 through 4, and 3 selects status 5; values
		// outside 0 to 3 throw InvalidStateException.
		if(taskStatusFilter == 0)
			return "";
		else if(taskStatusFilter == 1)
			return "status = 0";
		else if(taskStatusFilter == 2)
			return "status > 0 AND status < 5";
		else if(taskStatusFilter == 3)
			return "status = 5";
		else
			throw new InvalidStateException("1212120104am - Task Priority filter is in an incorrect state");
	}
	
	public static synchronized ToDo save(Connection connection, ToDo todo) 
			throws DataException {
		// Unchanged records come back untouched, except one whose data status is DELETE_STATUS,
		// which still goes on to update or insert.
		if (todo.getStatus() == BaseRecord.NO_CHANGE && todo.getDataStatus() != BaseRecord.DELETE_STATUS) {
			return todo;
		}
		// records that already have an ID are updated, the others inserted
		if (todo.getID() > -1) {
			return update(connection, todo);
		}
		return insert(connection, todo);
	}
	
	private static synchronized ToDo update(Connection connection, final ToDo todo) 
			throws DataException {
		PreparedStatement dbStatement = null;
		try {
			dbStatement = connection
					.prepareStatement("UPDATE toDo SET date=?, description=?, status=?, comment=?,"
							+ "priority=?, updateVersionNumber=?,userID=? WHERE " 
							+ idColumn + "=? AND updateVersionNumber=?");
			dbStatement.setDate(1, DbUtils.toSqlDate(todo.getDate()));
			dbStatement.setString(2, todo.getDescription());
			dbStatement.setInt(3, todo.getTaskStatus());
			dbStatement.setString(4, todo.getComment());
			dbStatement.setInt(5, todo.getPriority());
			dbStatement.setInt(6, todo.getUpdateVersionNumber() + 1);
			dbStatement.setInt(7, todo.getUserID());
			dbStatement.setInt(8, todo.getID());
			dbStatement.setInt(9, todo.getUpdateVersionNumber());
			
			dbStatement.execute();
			if (dbStatement.getUpdateCount() < 1) {
				throw new StaleRecordException("To Do " + todo.getDescription());
			}
			
			// Brings the in-memory version up to the value just written, so a further save of the
			// same object still matches.
			todo.incrementUpdateVersionNumber();
			return todo;
		} catch (SQLException e) {
			throw new DataException(e.getMessage());
		}
		finally { closeStatement(dbStatement); }
	}

	private static synchronized ToDo insert(Connection connection, ToDo todo) 
			throws DataException {
		PreparedStatement dbStatement = null;
		try {
			dbStatement = connection
					.prepareStatement("INSERT INTO toDo (date, description, status, comment, priority, userID) VALUES(?,?,?,?,?,?)",
							java.sql.Statement.RETURN_GENERATED_KEYS);
			dbStatement.setDate(1, DbUtils.toSqlDate(todo.getDate()));
			dbStatement.setString(2, todo.getDescription());
			dbStatement.setInt(3, todo.getTaskStatus());
			dbStatement.setString(4, todo.getComment());
			dbStatement.setInt(5, todo.getPriority());
			dbStatement.setInt(6, todo.getUserID());
			
			dbStatement.execute();
			
			int generatedKey = readGeneratedKey(dbStatement);
			todo.setID(generatedKey);
			return todo;
		} catch (SQLException e) {
			throw new DataException(e.getMessage());
		} 
		finally { closeStatement(dbStatement); }
	}
	
	public static synchronized boolean delete(Connection connection, final int toDoID) 
			throws DataException {
		String sql = "DELETE FROM " + "todo WHERE " + "id=?";
		PreparedStatement dbStatement = null; 
		try {
			dbStatement = connection.prepareStatement(sql);
			dbStatement.setInt(1, toDoID);
			
			// JDBC execute returns true only when the first result is a ResultSet, so for this
			// DELETE it reports false whether or not a row was removed.
			return dbStatement.execute();
		} catch (SQLException e) {
			throw new DataException(e.getMessage());
		} finally { closeStatement(dbStatement); }
	}
	
	@SneakyThrows
	public static ToDo getById(Connection connection, int toDoID) 
	{
		Statement dbStatement = null;
		ResultSet result = null;
		try {
			dbStatement = connection.createStatement();
			result = dbStatement.executeQuery("SELECT * FROM " + "toDo WHERE "+idColumn+"="+toDoID);
			
			// A missing row raises NotFoundException instead of returning null.
			if (!result.next()) {
				throw new NotFoundException("Task");
			}
			return fromResultSet(result);
		} catch (SQLException e) {
			LOG.error(e.getMessage(), e);
			throw new DataException(e.getMessage());
		} finally { 
			closeResultAndStatement(result, dbStatement);
		}
	}
	
	private static ToDo fromResultSet(ResultSet result) throws SQLException
	{
		ToDo todo = new ToDo();
		// Columns are read by name, and the version read here is the value update later matches
		// against.
		todo.setID(result.getInt(idColumn));
		todo.setDate(DbUtils.getLocalDate(result, dateColumn ));
		todo.setDescription(DbUtils.getStringOrEmpty(result, descriptionColumn));
		todo.setTaskStatus(result.getInt(statusColumn));
		todo.setComment(DbUtils.getStringOrEmpty(result, commentColumn));
		todo.setPriority(result.getInt(priorityColumn));
		todo.setUserID(result.getInt(userIdColumn));
		todo.setUpdateVersionNumber(result.getInt("updateVersionNumber"));
		return todo;
	}
}
