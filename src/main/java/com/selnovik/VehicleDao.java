/*
 * Stores Reference records, which hold a vehicle's make, model, year, color, license and comment,
 * in the vehicle table. List reads map rows through mapRows, sorted by VehicleComparator. findById
 * maps a single row and returns null when none matches. save and saveAll route changed records to
 * insert or update by ID. update deletes records flagged with BaseRecord.DELETE_STATUS or writes
 * them under an optimistic lock on updateVersionNumber, throwing StaleRecordException when the
 * stored version has moved.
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VehicleDao
	extends BaseDao2
{
	private static Logger LOG = LoggerFactory.getLogger(VehicleDao.class);

	private static final String ID_COLUMN = "id";
	private static final String MAKE_COLUMN = "make";
	private static final String MODEL_COLUMN = "model";
	/**
	 * The year lives in the kyear column and is handled as a string both ways: setString when
	 * writing and getStringOrEmpty in mapRow.
	 */
	private static final String YEAR_COLUMN = "kyear";
	private static final String COLOR_COLUMN = "color";
	private static final String LICENSE_COLUMN = "license";
	private static final String COMMENT_COLUMN = "comment";
	private static final String TENANT_ID_COLUMN = "tenantID";

	public static Reference[] findAll(Connection connection)
		throws DataException
	{
		ResultSet resultSet = null;

		try
		{
			// The finally closes the result set whether mapping succeeds or throws.
			resultSet = selectAll(connection, "vehicle");
			return mapRows(resultSet);
		}
		finally
		{
			closeResultSet(resultSet);
		}
	}

	@SneakyThrows
	private static Reference[] mapRows(ResultSet resultSet)
	{
		Vector<Reference> vehicles = new Vector<Reference>();

		try
		{
			while (resultSet.next())
			{
				vehicles.add(mapRow(resultSet));
			}
			// Callers get VehicleComparator's order rather than the database's; an empty result
			// gives a zero-length array.
			Collections.sort(vehicles, new VehicleComparator());
			return (Reference[])vehicles.toArray(new Reference[vehicles.size()]);
		}
		catch (SQLException e)
		{
			LOG.error(e.getMessage(), e);
			// The cause is logged here because this DataException carries only a fixed message.
			throw new DataException("Error loading vehicles from the database");
		}
	}

	public synchronized static Reference[] findByTenant(Connection connection, int id)
		throws DataException
	{
		Statement statement = null;
		ResultSet resultSet = null;

		try
		{
			statement = connection.createStatement();
			// The join keeps only rows whose tenant id also exists in tenant, so an id without a
			// tenant row yields no vehicles.
			String query =
				"SELECT vehicle.* FROM vehicle"
					+ ", tenant WHERE vehicle.tenantID=" + id + " AND tenant.id=" + id;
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

	public synchronized static void saveAll(Connection connection, Reference[] vehicles)
		throws DataException
	{
		// Saves in order and stops at the first exception with earlier vehicles already written;
		// there is no commit or rollback here.
		for (int i = 0; i < vehicles.length; i++)
		{
			save(connection, vehicles[i]);
		}
	}

	/**
	 * Worked case: an unchanged vehicle with ID 12 is skipped unless it is flagged for deletion,
	 * in which case update removes row 12.
	 */
	public synchronized static void save(Connection connection, Reference vehicle)
		throws DataException
	{
		// status 0 is only written when the data status is 1
		if (vehicle.getStatus() == BaseRecord.NO_CHANGE
			&& vehicle.getDataStatus() != BaseRecord.DELETE_STATUS)
		{
			return;
		}

		if (vehicle.getID() > -1)
		{
			update(connection, vehicle);
		}
		else
		{
			insert(connection, vehicle);
		}
	}

	private synchronized static void update(Connection connection, Reference vehicle)
		throws DataException
	{
		// a data status of 1 marks the record for deletion
		if (vehicle.getDataStatus() == BaseRecord.DELETE_STATUS)
		{
			// The delete uses only the id, with no version check.
			deleteById(connection, vehicle.getID());
			return;
		}

		PreparedStatement preparedStatement = null;

		try
		{
			String sql =
				"UPDATE vehicle"
					+ " SET make=?, model=?, kyear=?, color=?, license=?, comment=?, tenantID=?, updateVersionNumber=?  WHERE id=? AND updateVersionNumber=?";

			preparedStatement = connection.prepareStatement(sql);
			preparedStatement.setString(1, vehicle.getMake());
			preparedStatement.setString(2, vehicle.getModel());
			preparedStatement.setString(3, vehicle.getYear());
			preparedStatement.setString(4, vehicle.getColor());
			preparedStatement.setString(5, vehicle.getLicense());
			preparedStatement.setString(6, vehicle.getComment());
			preparedStatement.setInt(7, vehicle.getTenantId());
			// Example: a vehicle loaded at version 0 writes 1 where the row still has 0. If
			// another save already wrote 1, no row matches and the exception below is thrown.
			preparedStatement.setInt(8, vehicle.getUpdateVersionNumber()+1);
			preparedStatement.setInt(9, vehicle.getID());
			preparedStatement.setInt(10, vehicle.getUpdateVersionNumber());

			preparedStatement.execute();
			// no row with the expected version: the record was changed elsewhere
			if (preparedStatement.getUpdateCount() < 1)
			{
				throw new StaleRecordException("Vehicle "
					+ vehicle.getMake()
					+ " "
					+ vehicle.getModel());
			}
			// Incremented only after a confirmed write, so the object can be saved again against
			// the row's new version.
			vehicle.incrementUpdateVersionNumber();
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

	private synchronized static void insert(Connection connection, Reference vehicle)
		throws DataException
	{
		// A vehicle never stored but already flagged for deletion is simply not written.
		if (vehicle.getDataStatus() == BaseRecord.DELETE_STATUS)
		{
			return;
		}

		PreparedStatement preparedStatement = null;
		try
		{
			String sql =
				"INSERT INTO vehicle"
					+ " (make, model, kyear, color, license, comment, tenantID) VALUES(?,?,?,?,?,?,?)";

			preparedStatement =
				connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);

			preparedStatement.setString(1, vehicle.getMake());
			preparedStatement.setString(2, vehicle.getModel());
			preparedStatement.setString(3, vehicle.getYear());
			preparedStatement.setString(4, vehicle.getColor());
			preparedStatement.setString(5, vehicle.getLicense());
			preparedStatement.setString(6, vehicle.getComment());
			preparedStatement.setInt(7, vehicle.getTenantId());

			preparedStatement.execute();
			// The new key replaces the ID that save compares with -1 on the next call.
			vehicle.setID(readGeneratedKey(preparedStatement));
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
	public static Reference findById(Connection connection, int id)
	{
			ResultSet resultSet = null;
			Statement statement = null;
			try
			{
				statement = connection.createStatement();
				resultSet = statement.executeQuery(
				"SELECT * FROM vehicle" +
				" WHERE " + ID_COLUMN + "=" + id
				);
				// Returns null when no row matches, so callers must check for it.
				if (!resultSet.next())
				{
					return null;
				}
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

	public synchronized static void deleteById(Connection connection, int id)
	{
		// Passes the table name to the parent's deleteRowOrFail.
		deleteRowOrFail(connection, id, "vehicle");
	}

	public synchronized static void deleteByTenant(Connection connection, int id)
		throws DataException
	{
		// Finds vehicles through findByTenant, so the tenant-row requirement applies, and deletes
		// them one by one; an exception part way leaves earlier rows deleted.
		Reference[] vehicles = findByTenant(connection, id);
		for (int i = 0; i < vehicles.length; i++)
		{
			deleteById(connection, vehicles[i].getID());
		}
	}

	private static Reference mapRow(ResultSet resultSet)
		throws SQLException
	{
		Reference vehicle = new Reference();
		// id and tenantID come from getInt, which yields 0 for SQL NULL, and the version from
		// DbUtils.getIntOrMinusOne.
		vehicle.setID(resultSet.getInt(ID_COLUMN));
		vehicle.setMake(DbUtils.getStringOrEmpty(resultSet, MAKE_COLUMN));
		vehicle.setModel(DbUtils.getStringOrEmpty(resultSet, MODEL_COLUMN));
		vehicle.setYear(DbUtils.getStringOrEmpty(resultSet, YEAR_COLUMN));
		vehicle.setColor(DbUtils.getStringOrEmpty(resultSet, COLOR_COLUMN));
		vehicle.setLicense(DbUtils.getStringOrEmpty(resultSet, LICENSE_COLUMN));
		vehicle.setTenantId(resultSet.getInt(TENANT_ID_COLUMN));
		vehicle.setComment(DbUtils.getStringOrEmpty(resultSet, COMMENT_COLUMN));
		vehicle.setUpdateVersionNumber(DbUtils.getIntOrMinusOne(resultSet,
			"updateVersionNumber"));
		return vehicle;
	}
}
