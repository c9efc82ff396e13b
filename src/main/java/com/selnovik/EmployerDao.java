/*
 * Loads and stores employer rows over a JDBC Connection the caller supplies, turning each row into
 * an Employer in readEmployer and sorting lists with EmployerComparator. save routes an object to
 * insert, update or delete from its status, data status and ID. update guards against lost writes
 * by matching the updateVersionNumber column and then increasing it. Start and end dates are
 * written as SQL dates through DbUtils.toSqlDate and read back through DbUtils.getLocalDate.
 * Several methods are static synchronized and share the class lock; loadAll, saveAll and findById
 * are not.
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

public class EmployerDao extends BaseDao2
{
    private static Logger log = LoggerFactory.getLogger(EmployerDao.class);

    /**
     * Column names used both in the SQL built below and in readEmployer; updateVersionNumber is
     * instead written as a literal in each statement.
     */
    private static final String ID_COLUMN = "id";
    private static final String COMPANY_COLUMN = "company";
    private static final String CONTACT_NAME_COLUMN = "contactName";
    private static final String POSITION_COLUMN = "position";
    private static final String ADDRESS_COLUMN = "address";
    private static final String CITY_COLUMN = "city";
    private static final String STATE_COLUMN = "state";
    private static final String ZIP_COLUMN = "zip";
    private static final String COUNTRY_COLUMN = "country";
    private static final String PHONE_COLUMN = "phone";
    private static final String START_DATE_COLUMN = "startDate";
    private static final String END_DATE_COLUMN = "endDate";
    private static final String COMMENTS_COLUMN = "comments";
    private static final String TENANT_ID_COLUMN = "tenantID";

    /**
     * Reads the whole employer table and closes the result set in finally on success or failure;
     * the catch only rethrows.
     */
    public static Employer[] loadAll(Connection connection)
            throws DataException
    {
        ResultSet resultSet = null;

        try
        {
            resultSet = selectAll(connection, "employer");

            return readEmployers(resultSet);
        }
        catch ( DataException ex )
        {
            throw ex;
        }
        finally
        {
            closeResultSet(resultSet);
        }
    }

    /**
     * Proceeds only when status is not 0 or data status is 1. Example: status 2, data status 0, ID
     * -1 goes to insert and gets a new id; status 0, data status 0 returns at once, whatever the
     * ID.
     */
    public static synchronized void save(Connection connection, Employer employer)
            throws DataException
    {
        // data status 1 marks a record for deletion
        if ( employer.getStatus() == 0 &&
                employer.getDataStatus() != 1 )
        {
            return;
        }

        // An ID of -1 or lower is treated as unsaved; insert replaces it with the generated key,
        // so later saves take this branch.
        if ( employer.getID() > -1 )
        {
            update(connection, employer);
        }
        else
        {
            insert(connection, employer);
        }
    }

    /**
     * Collects all rows and sorts them with EmployerComparator. A SQLException is logged with its
     * cause and rethrown as a DataException with a fixed message.
     */
    @SneakyThrows
    private static Employer[] readEmployers(ResultSet resultSet)
    {
        Vector vector = new Vector();

        try
        {
            while ( resultSet.next() )
            {
                vector.add(readEmployer(resultSet));
            }

            Collections.sort(vector, new EmployerComparator());

            Employer[] employers = (Employer[])vector.toArray(new Employer[vector
                    .size()]);
            return employers;
        }
        catch ( SQLException ex )
        {
            log.error(ex.getMessage(), ex);
            throw new DataException(
                    "Error loading employers from the database");
        }
    }

    /**
     * Unlike save, this method is not synchronized, so the class lock is taken once per element
     * and other synchronized calls can run between two saves. A failure stops the loop, and
     * earlier elements are not undone here.
     */
    public static void saveAll(Connection connection, Employer[] employers)
            throws DataException
    {
        for ( int i = 0; i < employers.length; i++ )
        {
            save(connection, employers[i]);
        }
    }

    /**
     * Filters on tenantID alone with no join against tenant, so employers are returned even when
     * no tenant row with that id exists. Rows come back sorted through readEmployers.
     */
    public static synchronized Employer[] loadByTenant(Connection connection,
            int id) throws DataException
    {
        Statement statement = null;
        ResultSet resultSet = null;

        try
        {
            statement = connection.createStatement();
            String sql = "SELECT employer.* FROM employer "
                    + "WHERE employer." + TENANT_ID_COLUMN + "=" + id;
            resultSet = statement.executeQuery(sql);

            return readEmployers(resultSet);
        }
        catch ( SQLException ex )
        {
            // Keeps only the driver message; this path does not log.
            throw new DataException(ex.getMessage());
        }
        finally
        {
            closeResultAndStatement(resultSet, statement);
        }
    }

    /**
     * Optimistic-lock update: writes all thirteen data columns plus the increased version, and
     * matches the row by id and by the version held in memory.
     */
    private static synchronized void update(Connection connection,
            Employer employer) throws DataException
    {
        // Flagged for deletion: the row is removed, and no UPDATE is built.
        if ( employer.getDataStatus() == 1 )
        {
            delete(connection, employer.getID());

            return;
        }

        PreparedStatement preparedStatement = null;

        try
        {
            String sql = "UPDATE employer"
                    + " SET " + COMPANY_COLUMN + "=?, "
                    + CONTACT_NAME_COLUMN + "=?, "
                    + POSITION_COLUMN + "=?, "
                    + ADDRESS_COLUMN + "=?, "
                    + CITY_COLUMN + "=?, "
                    + STATE_COLUMN + "=?, "
                    + ZIP_COLUMN + "=?, "
                    + COUNTRY_COLUMN + "=?, "
                    + PHONE_COLUMN + "=?, "
                    + START_DATE_COLUMN + "=?, "
                    + END_DATE_COLUMN + "=?, "
                    + COMMENTS_COLUMN + "=?, "
                    + TENANT_ID_COLUMN + "=?,"
                    + "updateVersionNumber" + "=? WHERE "
                    + ID_COLUMN + "=? AND "
                    + "updateVersionNumber" + "=?";
            preparedStatement = connection.prepareStatement(sql);

            preparedStatement.setString(1, employer.getCompany());
            preparedStatement.setString(2, employer.getContactName());
            preparedStatement.setString(3, employer.getPosition());
            preparedStatement.setString(4, employer.getAddress());
            preparedStatement.setString(5, employer.getCity());
            preparedStatement.setString(6, employer.getState());
            preparedStatement.setString(7, employer.getZip());
            preparedStatement.setString(8, employer.getCountry());
            preparedStatement.setString(9, employer.getPhone());
            // Parameter indexes follow the placeholder order in sql. Indexes 10 and 11 are the
            // start and end dates, converted through DbUtils.toSqlDate.
            preparedStatement.setDate(10, DbUtils.toSqlDate(employer.getStartDate()));
            preparedStatement.setDate(11, DbUtils.toSqlDate(employer.getEndDate()));
            preparedStatement.setString(12, employer.getComments());
            preparedStatement.setInt(13, employer.getTenantId());
            // Example: an in-memory version of 5 sets the row to 6 where the id matches and the
            // version is still 5.
            preparedStatement.setInt(14, employer.getUpdateVersionNumber() + 1);
            preparedStatement.setInt(15, employer.getID());
            preparedStatement.setInt(16, employer.getUpdateVersionNumber());

            preparedStatement.execute();
            // No matching row means another write increased the version or the row was deleted;
            // the exception comes before the increment, so the object stays at its old version.
            if ( preparedStatement.getUpdateCount() < 1 )
            {
                throw new StaleRecordException("Employer "
                        + employer.getCompany());
            }

            // Brings the object's version in line with the row so the next update can match it.
            employer.incrementUpdateVersionNumber();
        }
        catch ( SQLException ex )
        {
            // Only the SQLException's message is carried into DataException; this path does
            // not log it.
            throw new DataException(ex.getMessage());
        }
        finally
        {
            closeStatement(preparedStatement);
        }
    }

    /**
     * Delegates to the inherited deleteRowOrFail with the employer table name.
     */
    public static synchronized void delete(Connection connection, int id)
    {
        deleteRowOrFail(connection, id, "employer");
    }

    /**
     * Because loadByTenant has no tenant join, this removes every employer carrying the tenantID,
     * whether or not the tenant row exists. Each row is deleted by a separate call to delete.
     */
    public static synchronized void deleteByTenant(Connection connection,
            int tenantId) throws DataException
    {
        Employer[] rentals = loadByTenant(connection, tenantId);

        for ( int i = 0; i < rentals.length; i++ )
        {
            delete(connection, rentals[i].getID());
        }
    }

    private static synchronized void insert(Connection connection,
            Employer employer) throws DataException
    {
        // An object flagged for deletion that was never stored needs no row, so nothing is
        // written.
        if ( employer.getDataStatus() == 1 )
        {
            return;
        }

        PreparedStatement preparedStatement = null;

        try
        {
            String sql = "INSERT INTO employer ("
                                            + COMPANY_COLUMN + ","
                                            + CONTACT_NAME_COLUMN + ","
                                            + POSITION_COLUMN + ","
                                            + ADDRESS_COLUMN + ","
                                            + CITY_COLUMN + ","
                                            + STATE_COLUMN + ","
                                            + ZIP_COLUMN + ","
                                            + COUNTRY_COLUMN + ","
                                            + PHONE_COLUMN + ","
                                            + START_DATE_COLUMN + ","
                                            + END_DATE_COLUMN + ","
                                            + COMMENTS_COLUMN + ","
                                            + TENANT_ID_COLUMN + ")"
                                      + " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";

            // RETURN_GENERATED_KEYS lets readGeneratedKey fetch the id the database assigned once
            // execute has run.
            preparedStatement = connection.prepareStatement(sql,
                    PreparedStatement.RETURN_GENERATED_KEYS);

            preparedStatement.setString(1, employer.getCompany());
            preparedStatement.setString(2, employer.getContactName());
            preparedStatement.setString(3, employer.getPosition());
            preparedStatement.setString(4, employer.getAddress());
            preparedStatement.setString(5, employer.getCity());
            preparedStatement.setString(6, employer.getState());
            preparedStatement.setString(7, employer.getZip());
            preparedStatement.setString(8, employer.getCountry());
            preparedStatement.setString(9, employer.getPhone());
            // Dates bind at 10 and 11 as in update; the VALUES list has thirteen placeholders, one
            // for each listed column, and no version value is supplied.
            preparedStatement.setDate(10, DbUtils.toSqlDate(employer.getStartDate()));
            preparedStatement.setDate(11, DbUtils.toSqlDate(employer.getEndDate()));
            preparedStatement.setString(12, employer.getComments());
            preparedStatement.setInt(13, employer.getTenantId());
            preparedStatement.execute();

            int id = readGeneratedKey(preparedStatement);
            // After this the object's ID is the stored key, so the next save takes the update
            // branch.
            employer.setID(id);
        }
        catch ( SQLException ex )
        {
            // Carries the driver message into DataException without logging it.
            throw new DataException(ex.getMessage());
        }
        finally
        {
            closeStatement(preparedStatement);
        }
    }

    @SneakyThrows
    public static Employer findById(Connection connection, int id)
    {
        Statement statement = null;
        ResultSet resultSet = null;

        try
        {
            statement = connection.createStatement();

            String sql = "SELECT * FROM employer"
                    + " WHERE " + ID_COLUMN + "=" + id;
            resultSet = statement.executeQuery(sql);
            // Moves the cursor to the first row once before mapping.
            resultSet.next();

            return readEmployer(resultSet);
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

    @SneakyThrows
    private static Employer readEmployer(ResultSet resultSet)
    {
        Employer employer = new Employer();

        employer.setID(resultSet.getInt(ID_COLUMN));
        employer.setCompany(DbUtils.getStringOrEmpty(resultSet, COMPANY_COLUMN));
        employer.setContactName(DbUtils.getStringOrEmpty(resultSet, CONTACT_NAME_COLUMN));
        employer.setPosition(DbUtils.getStringOrEmpty(resultSet, POSITION_COLUMN));
        employer.setAddress(DbUtils.getStringOrEmpty(resultSet, ADDRESS_COLUMN));
        employer.setCity(DbUtils.getStringOrEmpty(resultSet, CITY_COLUMN));
        employer.setState(DbUtils.getStringOrEmpty(resultSet, STATE_COLUMN));
        employer.setZip(DbUtils.getStringOrEmpty(resultSet, ZIP_COLUMN));
        employer.setCountry(DbUtils.getStringOrEmpty(resultSet, COUNTRY_COLUMN));
        employer.setPhone(DbUtils.getStringOrEmpty(resultSet, PHONE_COLUMN));
        // A null date column is read as the unset date, the value a new Employer starts with.
        employer.setStartDate(DbUtils.getLocalDate(resultSet, START_DATE_COLUMN));
        employer.setEndDate(DbUtils.getLocalDate(resultSet, END_DATE_COLUMN));
        employer.setComments(DbUtils.getStringOrEmpty(resultSet, COMMENTS_COLUMN));
        employer.setTenantId(resultSet.getInt(TENANT_ID_COLUMN));
        // This version is the value update matches in its WHERE clause on the next save.
        employer.setUpdateVersionNumber(resultSet.getInt("updateVersionNumber"));

        return employer;
    }
}
