/*
 * Stores dated line items of suggested invoices in the suggestedInvoicePayments table, over a
 * connection the caller supplies, and always reads rows by plain column names from SELECT *
 * queries. save sends an item with an ID above -1 to update and any other item to insert. update
 * deletes items marked with data status 1 and otherwise writes under an updateVersionNumber check;
 * insert skips marked items and stores the generated key as the ID. Most public methods are static
 * synchronized on this class, but loadAll, findBySuggestedInvoice and load are not.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

//*****************************************************************************
public class SuggestedInvoicePaymentDao extends AbstractDao {

    private static Logger logger = LoggerFactory.getLogger(SuggestedInvoicePaymentDao.class);
    /**
     * These column names are read as they are, with no prefixed variant, so they must match the
     * table's own column names.
     */
    private static final String idColumn = "id";
    private static final String dateColumn = "date";
    private static final String descriptionColumn = "description";
    private static final String amountColumn = "amount";
    private static final String suggestedInvoiceIdColumn = "suggestedInvoiceID";

    /**
     * Returns every row of the table in the order the database yields it; only the result set is
     * closed here.
     */
    public static InvoiceItem[] loadAll(Connection conn)
        throws DataException {
        ResultSet rs = null;
        try {
            rs = selectAllRaw(conn, "suggestedInvoicePayments");
            return readAll(rs);
        } finally {
            closeResultSet(rs);
        }
    }

    public static Vector<InvoiceItem> findBySuggestedInvoice(
        Connection conn, int suggestedInvoiceID) throws DataException {

        Statement stmt = null;
        ResultSet rs = null;
        Vector<InvoiceItem> ret = new Vector<InvoiceItem>();
        try {
            stmt = conn.createStatement();
            // There is no ORDER BY, so items come back in database order. suggestedInvoiceID is an
            // int, so only a number enters the SQL.
            rs = stmt.executeQuery("SELECT * FROM suggestedInvoicePayments "
                    + "WHERE suggestedInvoiceID=" + suggestedInvoiceID);
            while (rs.next()) {
                ret.add(read(rs));
            }
            return ret;
        } catch (SQLException sqlEx) {
            throw new DataException(sqlEx.getMessage());
        } finally {
            closeResultAndStatement(rs, stmt);
        }
    }

    /**
     * This wrapper is synchronized although the find it calls is not; deleteBySuggestedInvoice
     * uses it to collect IDs.
     */
    public static synchronized InvoiceItem[] listBySuggestedInvoice(
        Connection conn, int suggestedInvoiceID) throws DataException {

        Vector<InvoiceItem> items = findBySuggestedInvoice(conn, suggestedInvoiceID);
        return (InvoiceItem[]) items.toArray(new InvoiceItem[items.size()]);
    }

    @SneakyThrows
    private static InvoiceItem[] readAll(ResultSet rs) {
        Vector<InvoiceItem> items = new Vector<InvoiceItem>();
        try {
            while (rs.next()) {
                items.add(read(rs));
            }
            return (InvoiceItem[]) items.toArray(new InvoiceItem[items.size()]);
        } catch (SQLException e) {
            logger.error(e.getMessage(), e);
            throw new DataException("Error loading payments from the database");
        }
    }

    /**
     * Saves in vector order. The first exception stops the loop, so items before it stay written
     * on the connection and later ones are untouched.
     */
    public static synchronized void saveAll(Connection conn, Vector<InvoiceItem> payments)
        throws DataException {
        for (int i = 0; i < payments.size(); i++) {
            save(conn, (InvoiceItem) payments.elementAt(i));
        }
    }

    public static synchronized void save(Connection conn, InvoiceItem payment)
        throws DataException {

        // An ID above -1 is treated as a stored row; -1 or lower means the item was never
        // inserted.
        if (payment.getID() > -1) {
            update(conn, payment);
        } else {
            insert(conn, payment);
        }
    }

    private static synchronized void update(Connection conn, InvoiceItem payment)
        throws DataException {
        // data status 1 marks a payment to be deleted
        if (payment.getDataStatus() == 1) {
            // Marked items are removed with no version check.
            deleteById(conn, payment.getID());
            return;
        }

        PreparedStatement prepStmt = null;
        try {
            // Optimistic lock: an item read at version 5 writes version 6 only where the row still
            // holds 5; any other stored version changes no row.
            prepStmt = conn.prepareStatement(
                "UPDATE suggestedInvoicePayments SET "
                    + "date=?, "
                    + "description=?, "
                    + "amount=?, "
                    + "suggestedInvoiceID=?,"
                    + "updateVersionNumber=? "
                    + "WHERE id=? AND updateVersionNumber=?");
            // populate SQL parameters
            prepStmt.setDate(1, DbUtils.toSqlDate(payment.getDate()));
            prepStmt.setString(2, payment.getDescription());
            prepStmt.setString(3, payment.getAmount());
            // The parent ID is rewritten on every update, so the row follows whatever
            // suggestedInvoiceID the object holds.
            prepStmt.setInt(4, payment.getSuggestedInvoiceId());
            prepStmt.setInt(5, payment.getUpdateVersionNumber() + 1);
            prepStmt.setInt(6, payment.getID());
            prepStmt.setInt(7, payment.getUpdateVersionNumber());
            // execute the SQL statement
            prepStmt.execute();

            // Zero changed rows raise StaleRecordException; there is no setting here to allow
            // stale writes.
            if (prepStmt.getUpdateCount() < 1) {
                throw new StaleRecordException("Suggested Invoice Payment "
                        + payment.getDescription());
            } else {
                // The version is raised only after success, so a later save from this object
                // checks against the row's new version.
                payment.incrementUpdateVersionNumber();
            }
        } catch (SQLException e) {
            throw new DataException(e.getMessage());
        } finally {
            closeStatement(prepStmt);
        }
    }

    private static synchronized void insert(Connection conn, InvoiceItem payment)
        throws DataException {
        // data status 1 marks a payment to be deleted
        if (payment.getDataStatus() == 1) {
            // A new item marked for deletion is dropped without any database write.
            return;
        }

        PreparedStatement prepStmt = null;
        try {
            // Generated keys are requested so the new ID can be stored. updateVersionNumber is not
            // in the column list.
            prepStmt = conn.prepareStatement("INSERT INTO suggestedInvoicePayments ("
                    + "date,"
                    + "description, "
                    + "amount,"
                    + "suggestedInvoiceID"
                    + ") VALUES(?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
            // populate SQL parameters
            prepStmt.setDate(1, DbUtils.toSqlDate(payment.getDate()));
            prepStmt.setString(2, payment.getDescription());
            prepStmt.setString(3, payment.getAmount());
            prepStmt.setInt(4, payment.getSuggestedInvoiceId());
            // execute the SQL statement
            prepStmt.execute();
            // Store the assigned ID on the object
            payment.setID(readGeneratedKey(prepStmt));
        } catch (SQLException e) {
            throw new DataException(e.getMessage());
        } finally {
            closeStatement(prepStmt);
        }
    }

    public static synchronized void saveAll(Connection conn,
        InvoiceItem[] payments) throws DataException {
        for (int i = 0; i < payments.length; i++) {
            save(conn, payments[i]);
        }
    }

    public static synchronized void deleteById(Connection conn, int ID) {
        deleteRowOrFail(conn, ID, "suggestedInvoicePayments");
    }

    public static synchronized void deleteBySuggestedInvoice(Connection conn,
        int suggestedInvoiceID) throws DataException {
        // Lists the items, then deletes them one at a time by ID; an empty list deletes nothing.
        InvoiceItem[] payments
            = listBySuggestedInvoice(conn, suggestedInvoiceID);
        for (int i = 0; i < payments.length; i++) {
            deleteById(conn, payments[i].getID());
        }
    }

    @SneakyThrows
    public static InvoiceItem load(Connection conn, int ID) {
        ResultSet rs = null;
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            rs = stmt.executeQuery("SELECT * FROM suggestedInvoicePayments "
                    + "WHERE id=" + ID);
            rs.next();
            return read(rs);
        } catch (SQLException e) {
            logger.error(e.getMessage(), e);
            throw new DataException(e.getMessage());
        } finally {
            closeResultAndStatement(rs, stmt);
        }
    }

    /**
     * The cursor must already be on a row; loadAll, findBySuggestedInvoice and load all map their
     * rows through this method.
     */
    private static InvoiceItem read(ResultSet rs) throws SQLException {
        InvoiceItem payment = new InvoiceItem();
        payment.setID(rs.getInt(idColumn));
        // The date is read through DbUtils and written back through DbUtils.toSqlDate in insert
        // and update.
        payment.setDate(DbUtils.getLocalDate(rs, dateColumn));
        payment.setDescription(DbUtils.getStringOrEmpty(rs, descriptionColumn));
        payment.setAmount(DbUtils.getStringOrEmpty(rs, amountColumn));
        payment.setSuggestedInvoiceId(rs.getInt(suggestedInvoiceIdColumn));
        payment.setUpdateVersionNumber(rs.getInt("updateVersionNumber"));
        return payment;
    }
}
//*****************************************************************************
