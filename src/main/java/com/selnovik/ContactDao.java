/*
 * Reads and writes contact rows over a JDBC Connection the caller supplies, mapping each row to a
 * Contact in readContact and returning lists sorted by ContactComparator. Writes enter through
 * save, which picks insert, update or delete from the object's status, data status and ID. update
 * uses the updateVersionNumber column as an optimistic lock and throws StaleRecordException when
 * the row has changed. Most public methods are static synchronized and so serialize on the class,
 * while loadAll and findById run without that lock. The catch blocks turn SQLExceptions into
 * DataException.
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

public class ContactDao extends BaseDao2
{
    private static Logger log = LoggerFactory.getLogger(ContactDao.class);

    /**
     * Column names shared by the SQL text built below and by readContact, so renaming a column
     * means changing it here; updateVersionNumber is the exception and is written as a literal in
     * each statement.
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

    /**
     * Reads the whole contact table through the inherited selectAll and closes the result set in
     * finally, whether reading succeeds or throws.
     */
    public static Contact[] loadAll(Connection connection)
            throws DataException
    {
        ResultSet resultSet = null;

        try
        {
            resultSet = selectAll(connection, "contact");

            return readContacts(resultSet);
        }
        catch ( DataException ex )
        {
            // Rethrows unchanged, so this catch adds nothing beyond the finally below.
            throw ex;
        }
        finally
        {
            closeResultSet(resultSet);
        }
    }

    /**
     * Returns without writing when status is 0 and data status is not 1; otherwise an ID above -1
     * goes to update and anything else goes to insert, and both of those check data status 1
     * again. Example: status 0, data status 1, ID 7 reaches update, which deletes row 7; the same
     * object with ID -1 reaches insert, which writes nothing.
     */
    public static synchronized void save(Connection connection, Contact contact)
    {
        // data status 1 marks a record for deletion
        if ( contact.getStatus() == 0 &&
                contact.getDataStatus() != 1 )
        {
            return;
        }

        // -1 marks an unsaved object; insert replaces it with the generated key, so a later save
        // of the same object takes the update branch.
        if ( contact.getID() > -1 )
        {
            update(connection, contact);
        }
        else
        {
            insert(connection, contact);
        }
    }

    /**
     * Drains the result set and returns it sorted, so callers never depend on the database's row
     * order. A SQLException is logged with its cause and replaced by a DataException with a
     * fixed message.
     */
    @SneakyThrows
    private static Contact[] readContacts(ResultSet resultSet)
    {
        Vector vector = new Vector();

        try
        {
            while ( resultSet.next() )
            {
                vector.add(readContact(resultSet));
            }

            Collections.sort(vector, new ContactComparator());

            Contact[] contacts = (Contact[])vector.toArray(new Contact[vector
                    .size()]);

            return contacts;
        }
        catch ( SQLException ex )
        {
            log.error(ex.getMessage(), ex);
            throw new DataException(
                    "Error loading contacts from the database");
        }
    }

    /**
     * Saves each element in array order while holding the class lock for the whole loop. A failure
     * on one element stops the loop, and this method does not undo the elements already saved.
     */
    public static synchronized void saveAll(Connection connection,
            Contact[] contacts)
    {

        for ( int i = 0; i < contacts.length; i++ )
        {
            save(connection, contacts[i]);
        }
    }

    /**
     * Returns the tenant's contacts, sorted as in loadAll. The join against tenant keeps rows only
     * when a tenant row with this id also exists, so an id with no tenant row gives an empty array
     * even if contacts carry it.
     */
    public static synchronized Contact[] loadByTenant(Connection connection,
            int id) throws DataException
    {
        Statement statement = null;
        ResultSet resultSet = null;

        try
        {
            statement = connection.createStatement();
            String sql = "SELECT contact.* FROM contact, tenant "
                    + "WHERE contact." + TENANT_ID_COLUMN + "=" + id + " "
                    + "AND tenant.id=" + id;
            resultSet = statement.executeQuery(sql);

            return readContacts(resultSet);
        }
        catch ( SQLException ex )
        {
            // Keeps only the driver's message and does not log it, unlike update and insert.
            throw new DataException(ex.getMessage());
        }
        finally
        {
            closeResultAndStatement(resultSet, statement);
        }
    }

    /**
     * Optimistic-lock update: the WHERE clause matches only while the row still holds the version
     * this object was loaded with, and the SET clause writes that version plus one.
     */
    @SneakyThrows
    private static synchronized void update(Connection connection,
            Contact contact)
    {
        // A record flagged for deletion has its row removed instead of written, and nothing after
        // this point runs.
        if ( contact.getDataStatus() == 1 )
        {
            delete(connection, contact.getID());

            return;
        }

        PreparedStatement preparedStatement = null;

        try
        {
            String sql = "UPDATE contact SET "
                    + NAME_COLUMN + "=?, " + ADDRESS_COLUMN + "=?, "
                    + CITY_COLUMN + "=?, " + STATE_COLUMN + "=?, "
                    + COUNTRY_COLUMN + "=?, " + ZIP_COLUMN + "=?, "
                    + PHONE_NUMBER_COLUMN + "=?, " + COMMENTS_COLUMN + "=?, "
                    + TENANT_ID_COLUMN + "=?," + "updateVersionNumber"
                    + "=? " + "WHERE " + ID_COLUMN + "=? AND "
                    + "updateVersionNumber" + "=?";
            preparedStatement = connection.prepareStatement(sql);
            preparedStatement.setString(1, contact.getName());
            preparedStatement.setString(2, contact.getAddress());
            preparedStatement.setString(3, contact.getCity());
            preparedStatement.setString(4, contact.getState());
            preparedStatement.setString(5, contact.getCountry());
            preparedStatement.setString(6, contact.getZip());
            preparedStatement.setString(7, contact.getPhoneNumber());
            preparedStatement.setString(8, contact.getComments());
            preparedStatement.setInt(9, contact.getTenantId());
            // Example: an object loaded at version 3 sets the row to 4 where the id matches and
            // the version is still 3; if another writer already moved the row to 4, no row
            // matches.
            preparedStatement.setInt(10, contact.getUpdateVersionNumber() + 1);
            preparedStatement.setInt(11, contact.getID());
            preparedStatement.setInt(12, contact.getUpdateVersionNumber());
            preparedStatement.execute();
            // Zero rows means the row changed since loading or no longer exists; the exception is
            // thrown before the increment, so the object keeps its old version.
            if ( preparedStatement.getUpdateCount() < 1 )
            {
                throw new StaleRecordException("Contact "
                        + contact.getName());
            }

            // Keeps the in-memory version equal to the row's new value so the next update's WHERE
            // clause still matches.
            contact.incrementUpdateVersionNumber();
        }
        catch ( SQLException ex )
        {
            log.error(ex.getMessage(), ex);
            throw new DataException(ex.getMessage());
        }
        finally
        {
            closeStatement(preparedStatement);
        }
    }

    @SneakyThrows
    private static synchronized void insert(Connection conn, Contact contact)
    {
        // An object flagged for deletion that was never stored has no row to remove, so nothing is
        // written.
        if ( contact.getDataStatus() == 1 )
        {
            return;
        }

        PreparedStatement preparedStatement = null;

        try
        {
            String sql = "INSERT INTO contact ("
                                          + NAME_COLUMN + ","
                                          + ADDRESS_COLUMN + ","
                                          + CITY_COLUMN + ","
                                          + STATE_COLUMN + ","
                                          + COUNTRY_COLUMN + ","
                                          + ZIP_COLUMN + ","
                                          + PHONE_NUMBER_COLUMN + ","
                                          + COMMENTS_COLUMN + ","
                                          + TENANT_ID_COLUMN + ")"
                    + " VALUES(?,?,?,?,?,?,?,?,?)";

            // RETURN_GENERATED_KEYS makes the database-assigned id available to readGeneratedKey
            // after execute.
            preparedStatement = conn.prepareStatement(sql,
                    PreparedStatement.RETURN_GENERATED_KEYS);

            preparedStatement.setString(1, contact.getName());
            preparedStatement.setString(2, contact.getAddress());
            preparedStatement.setString(3, contact.getCity());
            preparedStatement.setString(4, contact.getState());
            preparedStatement.setString(5, contact.getCountry());
            preparedStatement.setString(6, contact.getZip());
            preparedStatement.setString(7, contact.getPhoneNumber());
            preparedStatement.setString(8, contact.getComments());
            preparedStatement.setInt(9, contact.getTenantId());
            preparedStatement.execute();

            int id = readGeneratedKey(preparedStatement);
            // From here the object's ID is the stored key, which save compares against -1 on the
            // next call.
            contact.setID(id);
        }
        catch ( SQLException ex )
        {
            log.error(ex.getMessage(), ex);
            throw new DataException(ex.getMessage());
        }
        finally
        {
            closeStatement(preparedStatement);
        }
    }

    /**
     * Delegates to the inherited deleteRowOrFail with the contact table name.
     */
    public static synchronized void delete(Connection connection, int id)
    {
        deleteRowOrFail(connection, id, "contact");
    }

    /**
     * Loads the tenant's contacts and deletes them one at a time by id. Because it goes through
     * loadByTenant's join, nothing is deleted when no tenant row with this id exists.
     */
    public static synchronized void deleteByTenant(Connection connection,
            int tenantId) throws DataException
    {
        Contact[] rentals = loadByTenant(connection, tenantId);

        for ( int i = 0; i < rentals.length; i++ )
        {
            delete(connection, rentals[i].getID());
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

            String sql = "SELECT * FROM contact"
                    + " WHERE " + ID_COLUMN + "=" + id;
            resultSet = statement.executeQuery(sql);
            // next() moves to the first row and returns false on an empty result, which is the
            // not-found case.
            if ( !resultSet.next() )
            {
                throw new NotFoundException("Contact");
            }

            return readContact(resultSet);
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
     * Maps the current row without moving the cursor, so callers advance it first. Integer columns
     * use getInt, which reads a SQL NULL tenantID or version as 0; string columns go through
     * DbUtils.getStringOrEmpty.
     */
    private static Contact readContact(ResultSet resultSet) throws SQLException
    {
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
        // The version read here is the one update later puts in its WHERE clause.
        contact.setUpdateVersionNumber(resultSet.getInt("updateVersionNumber"));

        return contact;
    }
}
