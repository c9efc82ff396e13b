/*
 * Stores and loads the line items of checks in the checkLineItem table through a JDBC Connection
 * that the caller supplies. findByCheck selects one check's rows and turns each into a
 * CheckLineItem through mapRow. save picks one of four paths from status, dataStatus and ID: skip
 * the item, update it (which deletes it when dataStatus is 1), drop a deleted item that was never
 * stored, or insert it and take the generated key as its ID. Updates match on the stored version,
 * and the in-memory version is raised only after a row changes. Statements are closed in finally
 * blocks, and SQL errors are rethrown as DataException.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads and writes the rows of checkLineItem, each belonging to one check through checkID.
 */
public class CheckLineItemDao extends AbstractDao {

    /**
     * These column names are shared by the select, update and insert SQL and by mapRow, so
     * renaming one changes all of them together.
     */
    private static final String dateColumn = "date";
    private static final String descriptionColumn = "description";
    private static final String amountColumn = "amount";
    private static final String checkIdColumn = "checkID";

    private final static String tableName = "checkLineItem";

    private static Logger logger = LoggerFactory.getLogger(CheckLineItemDao.class);

    @SneakyThrows
    public static List<CheckLineItem> findByCheck(Connection connection, int checkId) {
        ResultSet rs = null;
        PreparedStatement ps = null;

        try {
            List<CheckLineItem> checkLineItems = new ArrayList<CheckLineItem>();

            // The int checkId is joined straight into the SQL text. Rows come back in ascending
            // date order, and a check with no rows gives an empty list, not null.
            ps = connection.prepareStatement("SELECT * FROM " + tableName + " WHERE " + checkIdColumn + "=" + checkId + " ORDER BY " + dateColumn + " ASC");
            rs = ps.executeQuery();
            while (rs.next()) {
                CheckLineItem item = mapRow(rs);
                checkLineItems.add(item);
            }

            return checkLineItems;

        } catch (SQLException e) {
            logger.error(e.getMessage(), e);
            // The database message goes only to the log. Callers see this fixed text instead.
            throw new DataException("Error loading check line items from the database");
        } finally {
            closeResultSet(rs);
            closeStatement(ps);
        }
    }

    /**
     * The result matches the input position by position. Unchanged items come back as they were,
     * and deleted items come back as null.
     */
    public static synchronized List<CheckLineItem> saveAll(Connection connection, List<CheckLineItem> checkLineItems)
    {

        List<CheckLineItem> updatedItems = new ArrayList<CheckLineItem>();

        for(CheckLineItem item : checkLineItems)
        {
            updatedItems.add(save(connection, item));
        }

        return updatedItems;
    }


    public static synchronized CheckLineItem save(Connection connection, CheckLineItem item)
    {

        // Status 0 with no delete mark needs no write, so the item is returned untouched.
        if (item.getStatus() == 0 && item.getDataStatus() != 1)
        {
            return item;
        }
        // An ID above -1 means the row is already stored. For example, ID 7 goes to update, while
        // ID -1 with dataStatus 1 was never written, so it becomes null without running any SQL.
        if (item.getID() > -1)
        {
            item = update(connection, item);
        } else if (item.getDataStatus() == 1) {
            item = null;
        } else {
            item = insert(connection, item);
        }
        return item;
    }

    @SneakyThrows
    private static synchronized CheckLineItem update(Connection connection, CheckLineItem item) {
        // A stored item marked for deletion is removed by its id, and null stands in its place in
        // saveAll's result.
        if(item.getDataStatus() == 1)
        {
            deleteById(connection, item.getID());
            return null;
        }

        PreparedStatement ps = null;
        try {

            String sql = "UPDATE " + tableName + " SET " + dateColumn + "=?, " + descriptionColumn
                    + "=?, " + amountColumn + "=?, " + checkIdColumn + "=?"
                    + ", updateVersionNumber=?  WHERE id=?"
                    + " AND updateVersionNumber=?";
            ps = connection.prepareStatement(sql);

            ps.setDate(1, DbUtils.toSqlDate(item.getDate()));
            ps.setString(2, item.getDescription());
            ps.setLong(3, item.getAmount());
            ps.setInt(4, item.getCheckID());

            // Optimistic lock: the write succeeds only while the stored version equals the item's,
            // and it stores that version plus one, for example from 2 to 3.
            ps.setInt(5, item.getUpdateVersionNumber() + 1);
            ps.setInt(6, item.getID());
            ps.setInt(7, item.getUpdateVersionNumber());

            ps.execute();
            // Zero changed rows means either that no row has this id or that the stored version
            // has moved on. The exception names the item by its description.
            if (ps.getUpdateCount() < 1) {
                String errMsg = "Check " + item.getDescription();
                throw new StaleRecordException(errMsg);
            }
            // Raising the version only after a successful write keeps the object in step with the
            // row, for example 3 after a write from 2. Another save of the same object can then
            // pass the version check again.
            item.incrementUpdateVersionNumber();
            return item;
        } catch (SQLException e) {
            logger.error(e.getMessage(), e);
            throw new DataException(e.getMessage());
        } finally {
            closeStatement(ps);
        }
    }

    @SneakyThrows
    private static synchronized CheckLineItem insert(Connection connection, CheckLineItem item) {
        PreparedStatement ps = null;
        try {
            String sql = "INSERT INTO " + tableName + " (" + dateColumn + "," + descriptionColumn
                    + "," + amountColumn + "," + checkIdColumn + ") VALUES(?,?,?,?)";
            // RETURN_GENERATED_KEYS is what lets readGeneratedKey read the new id afterwards. The
            // insert writes no updateVersionNumber value.
            ps = connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);

            ps.setDate(1, DbUtils.toSqlDate(item.getDate()));
            ps.setString(2, item.getDescription());
            ps.setLong(3, item.getAmount());
            ps.setInt(4, item.getCheckID());
            ps.execute();
            int key = readGeneratedKey(ps);
            // With a real ID set, a later save of this same item goes down the update path instead
            // of inserting a second row.
            item.setID(key);
           return item;
        } catch (SQLException e) {
            logger.error(e.getMessage(), e);
            throw new DataException(e.getMessage());
        } finally {
            closeStatement(ps);
        }
    }


    /**
     * Removes every line item of the check. A check with no items is not an error.
     */
    public static synchronized void deleteByCheck(Connection connection, int checkId) throws DataException {
        PreparedStatement ps = null;
        try {
            ps = connection.prepareStatement("DELETE FROM checkLineItem WHERE " + checkIdColumn + "=?");
            ps.setInt(1, checkId);
            ps.execute();
        } catch (SQLException e) {
            // Unlike the other methods, this one does not log the SQLException before wrapping it.
            throw new DataException(e.getMessage());
        } finally {
            closeStatement(ps);
        }
    }

    public static synchronized void deleteById(Connection connection, int id) {
        deleteRowOrFail(connection, id, tableName);
    }

    /**
     * A NULL id becomes -1 and a NULL amount becomes -1. checkID and updateVersionNumber use plain
     * getInt, so NULL reads as 0.
     */
    private static CheckLineItem mapRow(ResultSet rs) throws SQLException {
        CheckLineItem item = new CheckLineItem();

        item.setID(DbUtils.getIntOrMinusOne(rs, "id"));
        item.setDate(DbUtils.getLocalDate(rs, dateColumn));
        item.setDescription(DbUtils.getStringOrEmpty(rs, descriptionColumn));
        item.setAmount(DbUtils.getLongOrMinusOne(rs, amountColumn));
        item.setCheckID(rs.getInt(checkIdColumn));

        // The version read here is the value the next update compares against in its WHERE clause.
        item.setUpdateVersionNumber(rs.getInt("updateVersionNumber"));

        return item;
    }


}
