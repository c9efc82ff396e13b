/*
 * Stores ContactInfo records in the tenantEvent table, following the same read and write path as
 * the other BaseDao2 subclasses. Reads map each row through mapRow, and list reads sort with
 * TenantEventComparator. save routes changed records to insert or update. update deletes records
 * flagged with BaseRecord.DELETE_STATUS or writes them under an optimistic lock on
 * updateVersionNumber. Dates cross between Joda LocalDate on the object and java.sql.Date in the
 * database.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

import lombok.SneakyThrows;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TenantEventDao
	extends BaseDao2
{
	private static Logger LOG = LoggerFactory.getLogger(TenantEventDao.class);

	/**
	 * Labels read by mapRow; the update and insert SQL name the same columns literally.
	 */
	private static final String ID_COLUMN = "id";
	private static final String DATE_COLUMN = "date";
	private static final String DESCRIPTION_COLUMN = "description";
	private static final String COMMENTS_COLUMN = "comments";
	private static final String TENANT_ID_COLUMN = "tenantID";

	public static ContactInfo[] findAll(Connection connection)
		throws DataException
	{
		ResultSet resultSet = null;

		try
		{
			resultSet = selectAll(connection, "tenantEvent");
			return mapRows(resultSet);
		}
		finally
		{
			closeResultSet(resultSet);
		}
	}

	@SneakyThrows
	private static ContactInfo[] mapRows(ResultSet resultSet)
	{
		Vector<ContactInfo> tenantEvents = new Vector<ContactInfo>();

		try
		{
			while (resultSet.next())
			{
				tenantEvents.add(mapRow(resultSet));
			}
			// Returns events in TenantEventComparator's order rather than the database's; no rows
			// gives a zero-length array.
			Collections.sort(tenantEvents, new TenantEventComparator());
			return (ContactInfo[])tenantEvents.toArray(new ContactInfo[tenantEvents
				.size()]);
		}
		catch (SQLException e)
		{
			LOG.error(e.getMessage(), e);
			throw new DataException("Error loading tenantEvants from the database");
		}
	}

	public static synchronized ContactInfo[] findByTenant(Connection connection, int tenantId)
		throws DataException
	{
		Statement statement = null;
		ResultSet resultSet = null;

		try
		{
			statement = connection.createStatement();
			// Joined with tenant on the same id, so an id without a tenant row yields no events.
			String query =
				"SELECT tenantEvent.* FROM tenantEvent"
					+ ", tenant WHERE tenantEvent.tenantID=" + tenantId + " AND tenant.id="
					+ tenantId;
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

	public synchronized static void save(Connection connection, ContactInfo tenantEvent)
		throws DataException
	{
		// status 0 is only written when the data status is 1
		if (tenantEvent.getStatus() == BaseRecord.NO_CHANGE
			&& tenantEvent.getDataStatus() != BaseRecord.DELETE_STATUS)
		{
			return;
		}

		// Records with an ID above -1 are treated as existing rows; insert later replaces the ID
		// with the generated key.
		if (tenantEvent.getID() > -1)
		{
			update(connection, tenantEvent);
		}
		else
		{
			insert(connection, tenantEvent);
		}
	}

	private synchronized static void update(Connection connection, ContactInfo tenantEvent)
		throws DataException
	{
		// a data status of 1 marks the record for deletion
		if (tenantEvent.getDataStatus() == BaseRecord.DELETE_STATUS)
		{
			// The delete takes only the id and does not compare updateVersionNumber.
			deleteById(connection, tenantEvent.getID());
			return;
		}

		PreparedStatement preparedStatement = null;

		try
		{
			String sql =
				"UPDATE tenantEvent"
					+ " SET date=?, description=?, comments=?, tenantID=?, updateVersionNumber=?  WHERE id=? AND updateVersionNumber=?";

			preparedStatement = connection.prepareStatement(sql);
			// Converted by DbUtils.toSqlDate; mapRow does the reverse with
			// LocalDate.fromDateFields.
			preparedStatement.setDate(1, DbUtils.toSqlDate(tenantEvent.getDate()));
			preparedStatement.setString(2, tenantEvent.getDescription());
			preparedStatement.setString(3, tenantEvent.getComments());
			preparedStatement.setInt(4, tenantEvent.getTenantId());
			// Parameters bind by index, so setting 6 before 5 is harmless: 5 is the new version, 6
			// the id, and 7 the version the object was loaded with. Example: version 2 binds 3 and
			// 2, and a row already at 3 matches nothing.
			preparedStatement.setInt(6, tenantEvent.getID());
			preparedStatement.setInt(5, tenantEvent.getUpdateVersionNumber()+1);
			preparedStatement.setInt(7, tenantEvent.getUpdateVersionNumber());

			preparedStatement.execute();
			// no row with the expected version: the record was changed elsewhere
			if (preparedStatement.getUpdateCount() < 1)
			{
				// The message names the event by its date, formatted as abbreviated month, day and
				// year.
				throw new StaleRecordException("Tenant event "
					+ "from "
					+ DateUtils.formatDate(tenantEvent.getDate(), "MMM d, yyyy"));
			}
			// Advanced only after the row count confirms the write, keeping the object equal to
			// the stored version.
			tenantEvent.incrementUpdateVersionNumber();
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

	public synchronized static void saveAll(Connection connection, ContactInfo[] tenantEvents)
		throws DataException
	{
		// Stops at the first exception, leaving earlier events saved; no commit or rollback
		// happens here.
		for (int i = 0; i < tenantEvents.length; i++)
		{
			save(connection, tenantEvents[i]);
		}
	}

	private synchronized static void insert(Connection connection, ContactInfo tenantEvent)
		throws DataException
	{
		// An unsaved event flagged for deletion is dropped without touching the database.
		if (tenantEvent.getDataStatus() == BaseRecord.DELETE_STATUS)
		{
			return;
		}

		PreparedStatement preparedStatement = null;
		try
		{
			String sql =
				"INSERT INTO TenantEvent"
					+ " (date, description, comments, tenantID) VALUES(?,?,?,?)";

			preparedStatement =
				connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);

			preparedStatement.setDate(1, DbUtils.toSqlDate(tenantEvent.getDate()));
			preparedStatement.setString(2, tenantEvent.getDescription());
			preparedStatement.setString(3, tenantEvent.getComments());
			preparedStatement.setInt(4, tenantEvent.getTenantId());

			preparedStatement.execute();
			// Reading the generated key gives the object a database ID for the next save to
			// compare with -1.
			tenantEvent.setID(readGeneratedKey(preparedStatement));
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

	@SneakyThrows
	public static ContactInfo findById(Connection connection, int id)
	{
			ResultSet resultSet = null;
			Statement statement = null;
			try
			{
				statement = connection.createStatement();
				resultSet = statement.executeQuery(
				"SELECT * FROM tenantEvent" +
				" WHERE " + ID_COLUMN + "=" + id
				);
				// The return value of next() is ignored; mapRow then reads from wherever the
				// cursor stands.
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

	public synchronized static void deleteById(Connection connection, int tenantEventId)
	{
		deleteRowOrFail(connection, tenantEventId, "tenantEvent");
	}

	public synchronized static void deleteByTenant(Connection connection, int id)
		throws DataException
	{
		// Relies on findByTenant, so events under an id without a tenant row are not found and
		// therefore not deleted; each found event is removed separately.
		ContactInfo[] tenantEvents = findByTenant(connection, id);
		for (int i = 0; i < tenantEvents.length; i++)
		{
			deleteById(connection, tenantEvents[i].getID());
		}
	}

	@SneakyThrows
	private static ContactInfo mapRow(ResultSet resultSet)
	{
		// SneakyThrows lets an SQLException from these getters escape undeclared; mapRows still
		// catches it, since the exception is still an SQLException at run time.
		ContactInfo tenantEvent = new ContactInfo();
		tenantEvent.setID(resultSet.getInt(ID_COLUMN));
		tenantEvent.setDate(LocalDate.fromDateFields(resultSet.getDate(DATE_COLUMN)));
		tenantEvent.setDescription(DbUtils.getStringOrEmpty(resultSet,
			DESCRIPTION_COLUMN));
		tenantEvent.setTenantId(resultSet.getInt(TENANT_ID_COLUMN));
		tenantEvent.setComments(DbUtils.getStringOrEmpty(resultSet,
			COMMENTS_COLUMN));
		// Unlike ReferenceDao, the version is read with DbUtils.getIntOrMinusOne rather than
		// getInt.
		tenantEvent.setUpdateVersionNumber(DbUtils.getIntOrMinusOne(resultSet,
			"updateVersionNumber"));
		return tenantEvent;
	}
}
