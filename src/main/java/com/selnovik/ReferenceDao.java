/*
 * Stores Contact records in the reference table over a Connection the caller supplies. The list
 * reads, findAll and findByTenant, map rows through mapRows, which sorts them with
 * ContactComparator. Writes start at save or saveAll: save skips unchanged records and routes the
 * rest by ID to update or insert. update either deletes a record flagged for deletion or writes it
 * under an optimistic lock on updateVersionNumber. The write methods and findByTenant are static
 * synchronized and share the class lock; findAll and findById are not.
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

public class ReferenceDao
	extends BaseDao2
{
	private static Logger LOG = LoggerFactory.getLogger(ReferenceDao.class);

	/**
	 * Labels read by mapRow; the SQL in update and insert spells the same columns out literally,
	 * so a rename must change both places.
	 */
	private static final String ID_COLUMN = "id";
	private static final String NAME_COLUMN = "name";
	private static final String ADDRESS_COLUMN = "address";
	private static final String CITY_COLUMN = "city";
	private static final String STATE_COLUMN = "state";
	private static final String COUNTRY_COLUMN = "country";
	private static final String ZIP_COLUMN = "zip";
	private static final String PHONE_NUMBER_COLUMN = "phoneNumber";
	private static final String COMMENTS_COLUMN = "comments";
	private static final String TENANT_ID_COLUMN = "tenantID";

	public static Contact[] findAll(Connection connection)
		throws DataException
	{
		ResultSet resultSet = null;

		try
		{
			resultSet = selectAll(connection, "reference");
			return mapRows(resultSet);
		}
		finally
		{
			// Runs whether mapping succeeds or throws.
			closeResultSet(resultSet);
		}
	}

	/**
	 * Example: ID 7 with status 0 and data status 1 goes on to update, which deletes row 7. ID -1
	 * with status 0 and data status 0 returns without touching the database. Any other record goes
	 * to update when its ID is above -1 and to insert otherwise.
	 */
	public synchronized static void save(Connection connection, Contact reference)
		throws DataException
	{
		// status 0 is only written when the data status is 1
		if (reference.getStatus() == 0
			&& reference.getDataStatus() != 1)
		{
			return;
		}

		if (reference.getID() > -1)
		{
			update(connection, reference);
		}
		else
		{
			insert(connection, reference);
		}
	}

	/**
	 * SneakyThrows lets DataException leave this method without being declared.
	 */
	@SneakyThrows
	private static Contact[] mapRows(ResultSet resultSet)
	{
		Vector<Contact> references = new Vector<Contact>();

		try
		{
			while (resultSet.next())
			{
				references.add(mapRow(resultSet));
			}
			// Sorting here gives callers ContactComparator's order rather than the database's; a
			// result with no rows gives a zero-length array.
			Collections.sort(references, new ContactComparator());
			return (Contact[])references.toArray(new Contact[references.size()]);
		}
		catch (SQLException e)
		{
			// Logged with its stack trace because the DataException below carries only a fixed
			// message.
			LOG.error(e.getMessage(), e);
			throw new DataException("Error loading references from the database");
		}
	}

	public synchronized static void saveAll(Connection connection, Contact[] references)
		throws DataException
	{
		// An exception stops the loop with earlier elements already saved; nothing here commits or
		// rolls back.
		for (int i = 0; i < references.length; i++)
		{
			save(connection, references[i]);
		}
	}

	public static synchronized Contact[] findByTenant(Connection connection, int id)
		throws DataException
	{
		Statement statement = null;
		ResultSet resultSet = null;

		try
		{
			statement = connection.createStatement();
			// The join also requires a tenant row with this id, so without one the result is empty
			// even if reference rows carry that tenantID.
			String query =
				"SELECT reference.* FROM reference"
					+ ", tenant WHERE reference.tenantID=" + id + " AND tenant.id=" + id;
			resultSet = statement.executeQuery(query);
			return mapRows(resultSet);
		}
		catch (SQLException e)
		{
			throw new DataException(e.getMessage());
		}
		finally
		{
			closeResultAndStatement(resultSet, statement);
		}
	}

	private synchronized static void update(Connection connection, Contact reference)
		throws DataException
	{
		// a data status of 1 marks the record for deletion
		if (reference.getDataStatus() == 1)
		{
			// Only the id is passed on, so a delete does not check updateVersionNumber.
			deleteById(connection, reference.getID());
			return;
		}

		PreparedStatement preparedStatement = null;

		try
		{
			String sql =
				"UPDATE reference"
					+ " SET name=?, address=?, city=?, state=?, country=?, zip=?, phoneNumber=?, comments=?, tenantID=?, updateVersionNumber=?  WHERE id=? AND updateVersionNumber=?";

			preparedStatement = connection.prepareStatement(sql);
			preparedStatement.setString(1, reference.getName());
			preparedStatement.setString(2, reference.getAddress());
			preparedStatement.setString(3, reference.getCity());
			preparedStatement.setString(4, reference.getState());
			preparedStatement.setString(5, reference.getCountry());
			preparedStatement.setString(6, reference.getZip());
			preparedStatement.setString(7, reference.getPhoneNumber());
			preparedStatement.setString(8, reference.getComments());
			preparedStatement.setInt(9, reference.getTenantId());
			// Optimistic lock: for an object loaded at version 4, the row is set to 5 (parameter
			// 10) only where it still holds 4 (parameter 12). If another writer already moved it
			// to 5, no row matches.
			preparedStatement.setInt(10, reference.getUpdateVersionNumber()+1);
			preparedStatement.setInt(11, reference.getID());
			preparedStatement.setInt(12, reference.getUpdateVersionNumber());
			preparedStatement.execute();

			// no row with the expected version: the record was changed elsewhere
			if (preparedStatement.getUpdateCount() < 1)
			{
				throw new StaleRecordException("Reference "
				                               + reference.getName());
			}
			// Advanced only after the write is confirmed, so the object matches the row's new
			// version and a second save passes the check.
			reference.incrementUpdateVersionNumber();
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

	private synchronized static void insert(Connection connection, Contact reference)
		throws DataException
	{
		// A new record already flagged for deletion has no row to write.
		if (reference.getDataStatus() == 1)
		{
			return;
		}

		PreparedStatement preparedStatement = null;
		try
		{
			String sql =
				"INSERT INTO reference"
					+ " (name,address,city,state,country,zip,phoneNumber,comments,tenantID) VALUES(?,?,?,?,?,?,?,?,?)";

			preparedStatement =
				connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);

			preparedStatement.setString(1, reference.getName());
			preparedStatement.setString(2, reference.getAddress());
			preparedStatement.setString(3, reference.getCity());
			preparedStatement.setString(4, reference.getState());
			preparedStatement.setString(5, reference.getCountry());
			preparedStatement.setString(6, reference.getZip());
			preparedStatement.setString(7, reference.getPhoneNumber());
			preparedStatement.setString(8, reference.getComments());
			preparedStatement.setInt(9, reference.getTenantId());

			preparedStatement.execute();
			// The generated id replaces the object's ID, which save compares with -1 to pick
			// update or insert next time.
			reference.setID(readGeneratedKey(preparedStatement));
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

	public synchronized static void deleteById(Connection connection, int referenceId)
	{
		deleteRowOrFail(connection, referenceId, "reference");
	}

	public synchronized static void deleteByTenant(Connection connection, int id)
		throws DataException
	{
		Contact[] references = findByTenant(connection, id);
		for (int i = 0; i < references.length; i++)
		{
			// Rows are deleted one at a time from findByTenant's result, so a failure part way
			// leaves the earlier rows deleted.
			deleteById(connection, references[i].getID());
		}
	}

	@SneakyThrows
	public static Contact findById(Connection connection, int id)
	{
			ResultSet resultSet = null;
			Statement statement = null;
			try
			{
				statement = connection.createStatement();
				resultSet = statement.executeQuery(
				"SELECT * FROM reference" +
				" WHERE " + ID_COLUMN + "=" + id
				);
				// Its boolean result is not checked, unlike in VehicleDao.findById, which returns
				// null when no row matches.
				resultSet.next();
				return mapRow(resultSet);
			}
			catch (SQLException e)
			{
				LOG.error(e.getMessage(), e);
				throw new DataException(e.getMessage());
			}
			finally
			{
				closeResultAndStatement(resultSet, statement);
			}
	}

	private static Contact mapRow(ResultSet resultSet) throws SQLException
	{
		// id, tenantID and updateVersionNumber come from getInt, which yields 0 for SQL NULL; text
		// columns go through DbUtils.getStringOrEmpty.
		Contact contact = new Contact();
		contact.setID(resultSet.getInt(ID_COLUMN));
		contact.setName(DbUtils.getStringOrEmpty(resultSet, NAME_COLUMN));
		contact.setAddress(DbUtils.getStringOrEmpty(resultSet, ADDRESS_COLUMN));
		contact.setCity(DbUtils.getStringOrEmpty(resultSet, CITY_COLUMN));
		contact.setState(DbUtils.getStringOrEmpty(resultSet, STATE_COLUMN));
		contact.setZip(DbUtils.getStringOrEmpty(resultSet, ZIP_COLUMN));
		contact.setCountry(DbUtils.getStringOrEmpty(resultSet, COUNTRY_COLUMN));
		contact.setPhoneNumber(DbUtils.getStringOrEmpty(resultSet, PHONE_NUMBER_COLUMN));
		contact.setComments(DbUtils.getStringOrEmpty(resultSet, COMMENTS_COLUMN));
		contact.setTenantId(resultSet.getInt(TENANT_ID_COLUMN));
		contact.setUpdateVersionNumber(resultSet.getInt("updateVersionNumber"));
		return contact;
	}
}
