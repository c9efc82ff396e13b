/*
 * Static data access for the colorCode table, reading each row into an AccountDataItem through
 * readColorCode and writing items back through saveColorCode. An item whose id is above -1 is
 * updated under an optimistic version check; otherwise it is inserted and takes the generated key
 * as its id. existsOtherWithStartDate lets a caller check, before saving, whether another row
 * already uses an item's start date. No cache is kept, so every read goes to the database.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountDataItem;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ColorCodeDao extends AbstractDao

{
    private static Logger log = LoggerFactory.getLogger(ColorCodeDao.class);

    public static final String ID_COLUMN = "id";
    public static final String DESCRIPTION_COLUMN = "description";
    public static final String START_DATE_COLUMN = "startDate";
    public static final String COLOR_COLUMN = "color";
    public static final String EDITABLE_COLUMN = "editable";


    /**
     * The vector is copied to an array first so Arrays.sort can order it with ColorCodeComparator2.
     * The database order is not kept.
     */
    public static AccountDataItem[] getAllColorCodes(Connection conn) throws DataException
    {
        // Raw Vector holding the AccountDataItem objects that queryColorCodes built, which lets
        // copyInto fill the typed array.
        Vector colorVec = queryColorCodes(conn);

        AccountDataItem[] colorArray = new AccountDataItem[colorVec.size()];
        colorVec.copyInto(colorArray);
        Arrays.sort(colorArray, new ColorCodeComparator2());

        return colorArray;
    }

    private static Vector<AccountDataItem> queryColorCodes(Connection conn) throws DataException
    {
        Vector<AccountDataItem> v = new Vector<>();
        ResultSet rs = null;
        Statement s = null;

        try
        {
            s = conn.createStatement();
            // No WHERE or ORDER BY, so every row is read in database order.
            rs = s.executeQuery("SELECT * FROM " + "colorCode");

            while (rs.next())
            {
                v.add(readColorCode(rs));
            }
        }
        catch (SQLException e)
        {
            // The SQL error is logged in full and replaced by a DataException with a fixed
            // message; the finally block closes both resources on either path.
            log.error(e.getMessage(), e);
            throw new DataException("Error loading to Accounting Color Codes from the database");
        }
        finally
        {
            closeResultAndStatement(rs, s);
        }

        return v;
    }

    public static AccountDataItem getColorCodeById(Connection conn, int aID) throws DataException
    {
        // -1 marks an unsaved item, so a blank AccountDataItem comes back without a query.
        if (aID == -1)
        {
            return new AccountDataItem();
        }

        ResultSet rs = null;
        Statement stmt = null;
        try
        {
            stmt = conn.createStatement();
            rs = stmt.executeQuery("SELECT * FROM "
                    + "colorCode"
                    + " WHERE "
                    + ID_COLUMN
                    + "="
                    + aID);
            if (!rs.next())
            {
                // Not caught by the SQLException handler, so it reaches the caller unchanged.
                throw new NotFoundException("Color Code");
            }

            return readColorCode(rs);
        }
        catch (SQLException e)
        {
            log.error(e.getMessage(), e);
            throw new DataException(e.getMessage());
        }
        finally
        {
            closeResultAndStatement(rs, stmt);
        }
    }

    public static boolean existsOtherWithStartDate(Connection conn, AccountDataItem item) throws DataException
    {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try
        {
            // The id inequality keeps an item from matching its own row, so re-saving an item with
            // an unchanged start date gives false. An unsaved item has id -1, so a row with the
            // same start date and any other id gives true. Dates are compared as strings, so only
            // identical text matches.
            ps = conn.prepareStatement(
                    "SELECT * FROM " + "colorCode"
                            + " WHERE " + START_DATE_COLUMN + "=?"
                            + " AND " + ID_COLUMN + "!=?");
            ps.setString(1, item.getStartDate());
            ps.setInt(2, item.getID());
            rs = ps.executeQuery();
            return rs.next();
        }
        catch (SQLException e)
        {
            log.error(e.getMessage(), e);
            throw new DataException("Error loading to Accounting Color Codes from the database");
        }
        finally
        {
            closeResultAndStatement(rs, ps);
        }
    }


    public static synchronized AccountDataItem saveColorCode(Connection conn, AccountDataItem item)
            throws DataException
    {
        // An id of 0 or more means an existing row, and -1 means a new one.
        if (item.getID() > -1)
        {
            return updateColorCode(conn, item);
        }
        return insertColorCode(conn, item);
    }

    private static synchronized AccountDataItem updateColorCode(Connection conn, AccountDataItem item)
            throws DataException
    {

        PreparedStatement ps = null;
        try
        {
            // The row is written only while its stored version equals the item's, and the same
            // statement sets it one higher; for example version 2 becomes 3.
            ps = conn.prepareStatement("UPDATE "
                    + "colorCode"
                    + " SET "
                    + DESCRIPTION_COLUMN + "=?, "
                    + START_DATE_COLUMN + "=?, "
                    + COLOR_COLUMN + "=?, "
                    + EDITABLE_COLUMN + "=?, "
                    + "updateVersionNumber" + "=? "
                    + " WHERE "
                    + ID_COLUMN + "=? AND "
                    + "updateVersionNumber" + "=?");

            ps.setString(1, item.getDescription());
            ps.setString(2, item.getStartDate());
            ps.setInt(3, item.getColor());
            ps.setBoolean(4, item.isEditable());
            ps.setInt(5, item.getUpdateVersionNumber() + 1);
            ps.setInt(6, item.getID());
            ps.setInt(7, item.getUpdateVersionNumber());
            ps.execute();

            // No row changed means the version moved on or the row is gone; the item keeps its old
            // version and the caller gets a ConcurrencyException.
            if (ps.getUpdateCount() < 1)
            {
                throw new ConcurrencyException("Color Code " + item.getDescription());
            }

            // Keeps the in-memory version equal to the stored one so the next save of this item
            // passes the check.
            item.incrementUpdateVersionNumber();
            return item;
        }
        catch (SQLException e)
        {
            log.error(e.getMessage(), e);
            throw new DataException(e.getMessage());
        }

        finally
        {
            closeStatement(ps);
        }

    }

    private static synchronized AccountDataItem insertColorCode(Connection conn, AccountDataItem item)
            throws DataException
    {
        PreparedStatement ps = null;
        try
        {
            // updateVersionNumber is not set by this statement, and the item keeps whatever
            // version it already had.
            ps = conn.prepareStatement("INSERT INTO "
                    + "colorCode"
                    + " ("
                    + DESCRIPTION_COLUMN + ","
                    + START_DATE_COLUMN + ","
                    + COLOR_COLUMN + ","
                    + EDITABLE_COLUMN
                    + ") VALUES(?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
            ps.setString(1, item.getDescription());
            ps.setString(2, item.getStartDate());
            ps.setInt(3, item.getColor());
            ps.setBoolean(4, item.isEditable());
            ps.execute();

            // The generated key replaces the -1 id, so a later save of this item becomes an
            // update.
            item.setID(readGeneratedKey(ps));
            return item;
        }
        catch (SQLException e)
        {
            log.error(e.getMessage(), e);
            throw new DataException(e.getMessage());
        }
        finally
        {
            closeStatement(ps);
        }
    }


    public static synchronized boolean deleteColorCode(Connection conn, int aID) throws DataException
    {
        // Deletes by id alone, with no check for other rows that refer to this color code.
        return deleteRow(conn, aID, "colorCode");
    }

    private static AccountDataItem readColorCode(ResultSet rs)
            throws SQLException
    {
        AccountDataItem item = new AccountDataItem();

        // Plain getInt, so a NULL id, color or version arrives as 0.
        item.setID(rs.getInt(ID_COLUMN));
        item.setDescription(DbUtils.getStringOrEmpty(rs, DESCRIPTION_COLUMN));
        item.setStartDate(DbUtils.getStringOrEmpty(rs, START_DATE_COLUMN));
        item.setColor(rs.getInt(COLOR_COLUMN));
        item.setEditable(rs.getBoolean(EDITABLE_COLUMN));
        item.setUpdateVersionNumber(rs.getInt("updateVersionNumber"));

        return item;
    }
}
