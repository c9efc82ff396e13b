/*
 * Stores per-user name/value preferences in llmaxUserPreference as Link objects. findByUser
 * returns a user's preferences keyed by name. save is an upsert keyed on user and name: it looks
 * the row up with findByName, then calls update with the found id or insert. update guards with
 * updateVersionNumber like the other DAOs, using the version held by the caller's object. Unlike
 * them, this class extends AbstractDao directly and binds every value, ids included, as a
 * PreparedStatement parameter.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserPreferenceDao
	extends AbstractDao
{
	private static Logger LOG = LoggerFactory.getLogger(UserPreferenceDao.class);

	/**
	 * The queries alias their columns to these labels so mapRow can read them; USER_ID_COLUMN is
	 * used only in deleteByUser's SQL.
	 */
	private static final String ID_COLUMN = "id";
	private static final String NAME_COLUMN = "name";
	private static final String VALUE_COLUMN = "value";
	private static final String USER_ID_COLUMN = "userID";

	@SneakyThrows
	public static HashMap<String, KeyValue> findByUser(Connection connection, int id)
	{
		ResultSet resultSet = null;
		PreparedStatement preparedStatement = null;
		HashMap<String, KeyValue> preferences = new HashMap<String, KeyValue>();
		try
		{
			// The LEFT JOIN filters nothing: preferences come back even when no joined user row
			// matches, and the WHERE clause alone selects by userID.
			String query =
				"SELECT llmaxUserPreference.id AS id, llmaxUserPreference.name AS name, "
					+ "llmaxUserPreference.value AS value, llmaxUserPreference.updateVersionNumber "
					+ "AS updateVersionNumber "
					+ "FROM llmaxUserPreference "
					+ "LEFT JOIN llmaxUSER ON llmaxUserPreference.userID=llmaxUser.ID "
					+ "WHERE llmaxUserPreference.userID=?";

			preparedStatement = connection.prepareStatement(query);
			preparedStatement.setInt(1, id);

			resultSet = preparedStatement.executeQuery();
			while (resultSet.next())
			{
				Link preference = mapRow(resultSet);
				// Keyed by name, so if two rows share a name the later one read replaces the
				// earlier in the map; no rows give an empty map.
				preferences.put(preference.getName(), preference);
			}

			return preferences;
		}
		catch (SQLException e)
		{
			LOG.error(e.getMessage(), e);
			throw new DataException(e.getMessage());
		}
		finally
		{
			closeResultAndStatement(resultSet, preparedStatement);
		}
	}

	public synchronized static void deleteByUser(Connection connection, int userID)
		throws DataException
	{
		PreparedStatement preparedStatement = null;
		try
		{
			String sql =
				"DELETE FROM llmaxUserPreference WHERE " + USER_ID_COLUMN + "=?";
			preparedStatement = connection.prepareStatement(sql);
			preparedStatement.setInt(1, userID);
			// Deleting zero rows is not an error; the update count is not checked.
			preparedStatement.execute();
		}
		catch (SQLException e)
		{
			throw new DataException(e.getMessage());
		}
		finally
		{
			closeStatement(preparedStatement);
		}
	}

	public synchronized static Link save(Connection connection, int userId,
		Link preference)
		throws DataException
	{
		// The lookup and the write are separate statements; synchronized only keeps other threads
		// out of this class's synchronized methods and does not lock the database row.
		Link existing = findByName(connection, userId, preference.getName());
		if (existing != null)
		{
			// Only the id comes from the found row. The version compared in update is the one held
			// by the caller's preference, so it must carry the version last read.
			return update(connection, existing.getID(), preference);
		}
		return insert(connection, userId, preference);
	}

	@SneakyThrows
	private synchronized static Link findByName(Connection connection, int userId,
		String name)
	{
		ResultSet resultSet = null;
		PreparedStatement preparedStatement = null;

		try
		{
			String query =
				"SELECT llmaxUserPreference.id AS id, llmaxUserPreference.name AS name, "
					+ "llmaxUserPreference.value AS value, llmaxUserPreference.updateVersionNumber "
					+ "AS updateVersionNumber "
					+ "FROM llmaxUserPreference "
					+ "LEFT JOIN llmaxUSER ON llmaxUserPreference.userID=llmaxUser.ID "
					+ "WHERE llmaxUserPreference.name=? AND llmaxUserPreference.userID=?";

			preparedStatement = connection.prepareStatement(query);
			preparedStatement.setString(1, name);
			preparedStatement.setInt(2, userId);

			resultSet = preparedStatement.executeQuery();
			// Only the first matching row is mapped; no match returns null, which sends save to
			// insert.
			if (resultSet.next())
			{
				return mapRow(resultSet);
			}
			return null;
		}
		catch (SQLException e)
		{
			LOG.error(e.getMessage(), e);
			throw new DataException(e.getMessage());
		}
		finally
		{
			closeResultAndStatement(resultSet, preparedStatement);
		}
	}

	@SneakyThrows
	private synchronized static Link update(Connection connection, int id,
		Link preference)
	{
		PreparedStatement preparedStatement = null;
		try
		{
			String sql =
				"UPDATE llmaxUserPreference"
					+ " SET name=?, value=?, updateVersionNumber=?  WHERE id=? "
					+ "AND updateVersionNumber=?";

			preparedStatement = connection.prepareStatement(sql);
			preparedStatement.setString(1, preference.getName());
			preparedStatement.setString(2, preference.getValue());
			// Example: a preference holding version 2 writes 3 where the row still has 2;
			// otherwise zero rows change.
			preparedStatement.setInt(3, preference.getUpdateVersionNumber()+1);
			preparedStatement.setInt(4, id);
			preparedStatement.setInt(5, preference.getUpdateVersionNumber());

			preparedStatement.execute();
			// Set before the count check, so the object carries the id even when
			// StaleRecordException follows.
			preference.setID(id);

			// no row with the expected version: the record was changed elsewhere
			if (preparedStatement.getUpdateCount() < 1)
			{
				throw new StaleRecordException("Preference "
					+ preference.getName());
			}
			// Advanced only after a confirmed write, so the returned object matches the stored
			// version.
			preference.incrementUpdateVersionNumber();
			return preference;
		}
		catch (SQLException e)
		{
			LOG.error(e.getMessage(), e);
			throw new DataException(e.getMessage());
		}
		finally
		{
			closeStatement(preparedStatement);
		}
	}

	private synchronized static Link insert(Connection connection, int userId,
		Link preference)
		throws DataException
	{
		PreparedStatement preparedStatement = null;
		try
		{
			String sql =
				"INSERT INTO llmaxUserPreference"
					+ " (name,value,userID) VALUES(?,?,?)";

			preparedStatement =
				connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);

			preparedStatement.setString(1, preference.getName());
			preparedStatement.setString(2, preference.getValue());
			preparedStatement.setInt(3, userId);

			preparedStatement.execute();
			// The generated key becomes the object's id, which is returned to save's caller.
			preference.setID(readGeneratedKey(preparedStatement));
			return preference;
		}
		catch (SQLException e)
		{
			throw new DataException(e.getMessage());
		}
		finally
		{
			closeStatement(preparedStatement);
		}
	}

	private static Link mapRow(ResultSet resultSet)
		throws SQLException
	{
		Link preference = new Link();
		// The version goes through DbUtils.getIntOrMinusOne, the text columns through
		// getStringOrEmpty.
		preference.setID(resultSet.getInt(ID_COLUMN));
		preference.setName(DbUtils.getStringOrEmpty(resultSet, NAME_COLUMN));
		preference.setValue(DbUtils.getStringOrEmpty(resultSet, VALUE_COLUMN));
		preference.setUpdateVersionNumber(DbUtils.getIntOrMinusOne(resultSet,
			"updateVersionNumber"));
		return preference;
	}
}
