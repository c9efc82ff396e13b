/*
 * Loads and stores occupant rows over a JDBC Connection the caller supplies, mapping each row to
 * an Occupant in readOccupant and sorting lists with OccupantComparator. save chooses insert,
 * update or delete from status, data status and ID. update rejects a write with
 * StaleRecordException when updateVersionNumber no longer matches the row. The tenant-scoped load
 * joins the tenant table, so both loading and bulk deletion by tenant see nothing when no tenant
 * row with that id exists.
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

public class OccupantDao extends BaseDao2
{
    private static Logger log = LoggerFactory.getLogger(OccupantDao.class);

    /**
     * Column names shared by the SQL below and readOccupant; updateVersionNumber is written as a
     * literal instead.
     */
    private static final String ID_COLUMN = "id";
    private static final String FIRST_NAME_COLUMN = "firstName";
    private static final String LAST_NAME_COLUMN = "lastName";
    private static final String AGE_COLUMN = "age";
    private static final String RELATION_COLUMN = "relation";
    private static final String COMMENTS_COLUMN = "comments";
    private static final String TENANT_ID_COLUMN = "tenantID";

    /**
     * Loads every occupant, sorted by OccupantComparator. There is no catch, so a
     * DataException passes straight through, and the result set is closed either way.
     */
    public static Occupant[] loadAll(Connection connection)
            throws DataException
    {
        ResultSet resultSet = null;

        try
        {
            resultSet = selectAll(connection, "occupant");

            return readOccupants(resultSet);
        }
        finally
        {
            closeResultSet(resultSet);
        }
    }

    /**
     * Drains and sorts the rows. An empty result gives an empty array, and a SQLException is
     * logged and replaced by a DataException with a fixed message.
     */
    @SneakyThrows
    private static Occupant[] readOccupants(ResultSet resultSet)
    {
        Vector vector = new Vector();

        try
        {
            while ( resultSet.next() )
            {
                vector.add(readOccupant(resultSet));
            }

            Collections.sort(vector, new OccupantComparator());

            Occupant[] occupants = (Occupant[])vector.toArray(new Occupant[vector
                    .size()]);
            return occupants;
        }
        catch ( SQLException ex )
        {
            log.error(ex.getMessage(), ex);
            throw new DataException(
                    "Error loading occupants from the database");
        }
    }

    /**
     * Holds the class lock across the whole loop and saves elements in array order; the first
     * failure stops the loop, and earlier saves are not undone here.
     */
    public static synchronized void saveAll(Connection connection,
            Occupant[] occupants) throws DataException
    {
        for ( int i = 0; i < occupants.length; i++ )
        {
            save(connection, occupants[i]);
        }
    }

    /**
     * The join against tenant keeps occupants only when a tenant row with this id exists, so an id
     * with no tenant row gives an empty array.
     */
    public static synchronized Occupant[] loadByTenant(Connection connection,
            int id) throws DataException
    {
        Statement statement = null;
        ResultSet resultSet = null;

        try
        {
            statement = connection.createStatement();
            String sql = "SELECT occupant.* FROM occupant, tenant "
                    + "WHERE occupant."
                    + TENANT_ID_COLUMN + "=" + id
                    + " AND tenant.id=" + id;
            resultSet = statement.executeQuery(sql);

            return readOccupants(resultSet);
        }
        catch ( SQLException ex )
        {
            // Keeps only the driver message, without logging.
            throw new DataException(ex.getMessage());
        }
        finally
        {
            closeResultAndStatement(resultSet, statement);
        }
    }

    /**
     * Returns without writing when status is 0 and data status is not 1. Example: status 0, data
     * status 1, ID 4 goes to update and deletes row 4; with ID -1 it goes to insert, which writes
     * nothing.
     */
    public static synchronized void save(Connection connection,
            Occupant occupant) throws DataException
    {
        // data status 1 marks a record for deletion
        if ( occupant.getStatus() == 0 &&
                occupant.getDataStatus() != 1 )
        {
            return;
        }

        // -1 marks an occupant that has not been stored; insert replaces it with the generated
        // key.
        if ( occupant.getID() > -1 )
        {
            update(connection, occupant);
        }
        else
        {
            insert(connection, occupant);
        }
    }

    /**
     * Optimistic-lock update: matches the row by id and by the in-memory version, and sets the
     * version one higher.
     */
    private static synchronized void update(Connection connection,
            Occupant occupant) throws DataException
    {
        // A flagged occupant is deleted instead of updated.
        if ( occupant.getDataStatus() == 1 )
        {
            delete(connection, occupant.getID());

            return;
        }

        PreparedStatement preparedStatement = null;

        try
        {
            String sql = "UPDATE occupant"
                    + " SET " + FIRST_NAME_COLUMN + "=?, "
                    + LAST_NAME_COLUMN + "=?, "
                    + AGE_COLUMN + "=?, "
                    + RELATION_COLUMN + "=?, "
                    + COMMENTS_COLUMN + "=?, "
                    + TENANT_ID_COLUMN + "=?,"
                    + "updateVersionNumber" + "=? WHERE "
                    + ID_COLUMN + "=? AND "
                    + "updateVersionNumber" + "=?";
            preparedStatement = connection.prepareStatement(sql);

            preparedStatement.setString(1, occupant.getFirstName());
            preparedStatement.setString(2, occupant.getLastName());
            // Age is bound with setString, matching readOccupant, which reads it through
            // getStringOrEmpty.
            preparedStatement.setString(3, occupant.getAge());
            preparedStatement.setString(4, occupant.getRelation());
            preparedStatement.setString(5, occupant.getComments());
            preparedStatement.setInt(6, occupant.getTenantId());
            // Example: version 2 in memory sets the row to 3 where the id matches and the version
            // is still 2.
            preparedStatement.setInt(7, occupant.getUpdateVersionNumber() + 1);
            preparedStatement.setInt(8, occupant.getID());
            preparedStatement.setInt(9, occupant.getUpdateVersionNumber());

            preparedStatement.execute();
            // Zero rows updated means the row changed or is gone; the message names the occupant
            // by display name, and the in-memory version is left unchanged.
            if ( preparedStatement.getUpdateCount() < 1 )
            {
                throw new StaleRecordException("Occupant "
                        + occupant.getDisplayName());
            }

            // Keeps the object's version equal to the row's new value for the next update.
            occupant.incrementUpdateVersionNumber();
        }
        catch ( SQLException ex )
        {
            throw new DataException(ex.getMessage());
        }
        finally
        {
            closeStatement(preparedStatement);
        }
    }

    private static synchronized void insert(Connection connection,
            Occupant occupant) throws DataException
    {
        // Never stored and flagged for deletion, so there is no row to write or remove.
        if ( occupant.getDataStatus() == 1 )
        {
            return;
        }

        PreparedStatement preparedStatement = null;

        try
        {
            String sql = "INSERT INTO Occupant ("
                    + FIRST_NAME_COLUMN + ","
                    + LAST_NAME_COLUMN + ","
                    + AGE_COLUMN + ","
                    + RELATION_COLUMN + ","
                    + COMMENTS_COLUMN + ","
                    + TENANT_ID_COLUMN + ")"
                    + " VALUES(?,?,?,?,?,?)";

            // RETURN_GENERATED_KEYS lets readGeneratedKey read the assigned id after execute.
            preparedStatement = connection.prepareStatement(sql,
                    PreparedStatement.RETURN_GENERATED_KEYS);

            preparedStatement.setString(1, occupant.getFirstName());
            preparedStatement.setString(2, occupant.getLastName());
            preparedStatement.setString(3, occupant.getAge());
            preparedStatement.setString(4, occupant.getRelation());
            preparedStatement.setString(5, occupant.getComments());
            preparedStatement.setInt(6, occupant.getTenantId());
            preparedStatement.execute();

            int id = readGeneratedKey(preparedStatement);
            // The stored key replaces -1, so the next save goes to update.
            occupant.setID(id);
        }
        catch ( SQLException ex )
        {
            throw new DataException(ex.getMessage());
        }
        finally
        {
            closeStatement(preparedStatement);
        }
    }

    /**
     * Delegates to the inherited deleteRowOrFail with the occupant table name.
     */
    public static synchronized void delete(Connection connection, int id)
    {
        deleteRowOrFail(connection, id, "occupant");
    }

    /**
     * Deletes each occupant returned by loadByTenant one at a time by id, so its tenant join
     * applies here too.
     */
    public static synchronized void deleteByTenant(Connection connection,
            int tenantId) throws DataException
    {
        Occupant[] rentals = loadByTenant(connection, tenantId);

        for ( int i = 0; i < rentals.length; i++ )
        {
            delete(connection, rentals[i].getID());
        }
    }

    @SneakyThrows
    public static Occupant findById(Connection connection, int id)
    {
        ResultSet resultSet = null;
        Statement statement = null;

        try
        {
            statement = connection.createStatement();

            String sql = "SELECT * FROM occupant"
                    + " WHERE " + ID_COLUMN + "=" + id;
            resultSet = statement.executeQuery(sql);
            // Positions the cursor on the first row before mapping.
            resultSet.next();

            return readOccupant(resultSet);
        }
        catch ( SQLException ex )
        {
            log.error(ex.getMessage(), ex);
            throw new DataException(ex.getMessage());
        }
        finally
        {
            closeResultAndStatement(resultSet, statement);
        }
    }

    /**
     * Maps the current row without moving the cursor. getInt reads a SQL NULL tenantID or version
     * as 0.
     */
    private static Occupant readOccupant(ResultSet resultSet) throws SQLException
    {
        Occupant occupant = new Occupant();

        occupant.setID(resultSet.getInt(ID_COLUMN));
        occupant.setFirstName(DbUtils.getStringOrEmpty(resultSet, FIRST_NAME_COLUMN));
        occupant.setLastName(DbUtils.getStringOrEmpty(resultSet, LAST_NAME_COLUMN));
        occupant.setAge(DbUtils.getStringOrEmpty(resultSet, AGE_COLUMN));
        occupant.setRelation(DbUtils.getStringOrEmpty(resultSet, RELATION_COLUMN));
        occupant.setComments(DbUtils.getStringOrEmpty(resultSet, COMMENTS_COLUMN));
        occupant.setTenantId(resultSet.getInt(TENANT_ID_COLUMN));
        // The version read here is what update matches in its WHERE clause.
        occupant.setUpdateVersionNumber(resultSet.getInt("updateVersionNumber"));

        return occupant;
    }
}
