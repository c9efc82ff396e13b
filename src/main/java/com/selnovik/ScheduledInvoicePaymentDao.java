/*
 * Stores the line items of scheduled invoices in the scheduledInvoicePayments table, over a
 * connection the caller supplies. save sends an item with an ID above -1 to update and any other
 * item to insert. update deletes items marked with data status 1 and otherwise writes under an
 * updateVersionNumber check; insert skips marked items and stores the generated ID. A single
 * routine, mapRow, maps rows either from plain SELECT * results or from joined results whose
 * columns carry the aliases built by selectColumns, as ScheduledInvoiceDao.findAll uses them. The
 * static synchronized methods lock ScheduledInvoicePaymentDao.class, so nested calls such as save,
 * then update, then deleteById re-enter the same lock.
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
public class ScheduledInvoicePaymentDao extends AbstractDao {
    //*************************************************************************
    private static Logger logger = LoggerFactory.getLogger(ScheduledInvoicePaymentDao.class);

    //*************************************************************************
    private static final String idColumn = "id";
    /**
     * These are plain column names; mapRow puts the table name in front of them when it reads
     * joined rows.
     */
    private static final String descriptionColumn = "description";
    private static final String amountColumn = "amount";
    private static final String scheduledInvoiceIdColumn = "scheduledInvoiceID";

    //*************************************************************************
    public static InvoiceLineItem[] loadAll(Connection conn)
        throws DataException {
        ResultSet rs = null;
        try {
            // Only the result set is closed in the finally block; by then readAll has already
            // copied every row into objects.
            rs = selectAllRaw(conn, "scheduledInvoicePayments");
            return readAll(rs);
        } finally {
            closeResultSet(rs);
        }
    }

    //*************************************************************************
    public static synchronized Vector<InvoiceLineItem> findByScheduledInvoice(
        Connection conn, int invoiceID) throws DataException {

        Statement stmt = null;
        ResultSet rs = null;
        Vector<InvoiceLineItem> ret = new Vector<>();
        try {
            stmt = conn.createStatement();
            // invoiceID is an int, so only a number enters the WHERE clause. There is no ORDER BY,
            // so payments come back in whatever order the database returns them.
            rs = stmt.executeQuery("SELECT * FROM scheduledInvoicePayments "
                    + "WHERE scheduledInvoiceID=" + invoiceID);
            while (rs.next()) {
                ret.add(readRow(rs));
            }
            return ret;
        } catch (SQLException sqlEx) {
            throw new DataException(sqlEx.getMessage());
        } finally {
            closeResultAndStatement(rs, stmt);
        }
    }

    //*************************************************************************
    public static synchronized InvoiceLineItem[] listByScheduledInvoice(
        Connection conn, int invoiceID) throws DataException {

        // Used by ScheduledInvoiceDao.loadPayments and by deleteByScheduledInvoice. No rows gives
        // an empty array.
        Vector<InvoiceLineItem> payments = findByScheduledInvoice(conn, invoiceID);
        return (InvoiceLineItem[]) payments.toArray(new InvoiceLineItem[payments.size()]);
    }

    //*************************************************************************
    @SneakyThrows
    private static InvoiceLineItem[] readAll(ResultSet rs) {
        // @SneakyThrows lets the checked DataException out without a throws clause; the
        // cause is logged here and callers get only the generic message.
        Vector<InvoiceLineItem> loans = new Vector<InvoiceLineItem>();
        try {
            while (rs.next()) {
                loans.add(readRow(rs));
            }
            return (InvoiceLineItem[]) loans.toArray(new InvoiceLineItem[loans.size()]);
        } catch (SQLException e) {
            logger.error(e.getMessage(), e);
            throw new DataException("Error loading payments from the database");
        }
    }

    //*************************************************************************
    public static synchronized void saveAll(Connection conn,
        Vector<InvoiceLineItem> payments) throws DataException {
        // Saves one item at a time in vector order. An exception stops the loop, leaving earlier
        // items written on the connection and later ones untouched.
        for (int i = 0; i < payments.size(); i++) {
            save(conn, payments.elementAt(i));
        }
    }

    //*************************************************************************
    public static synchronized void saveAll(Connection conn,
        InvoiceLineItem[] payments) throws DataException {
        for (int i = 0; i < payments.length; i++) {
            save(conn, payments[i]);
        }
    }

    //*************************************************************************
    public static synchronized void save(Connection conn, InvoiceLineItem payment)
        throws DataException {

        // An ID above -1 is taken as an existing row; -1 or lower means the item was never
        // inserted.
        if (payment.getID() > -1) {
            update(conn, payment);
        } else {
            insert(conn, payment);
        }
    }

    //*************************************************************************
    private static synchronized void update(Connection conn,
        InvoiceLineItem payment) throws DataException {
        // data status 1 marks a payment to be deleted
        if (payment.getDataStatus() == 1) {
            // The row is deleted and the method returns without any version check, so a marked
            // item is removed even if its version is out of date.
            deleteById(conn, payment.getID());
            return;
        }

        PreparedStatement prepStmt = null;
        try {
            // Example: an object at version 2 writes version 3 into the row, but only where the
            // row still holds 2; otherwise zero rows change.
            prepStmt = conn.prepareStatement(
                "UPDATE scheduledInvoicePayments SET "
                    + "description=?, "
                    + "amount=?, "
                    + "scheduledInvoiceID=?,"
                    + "updateVersionNumber=? "
                    + "WHERE id=? AND updateVersionNumber=?");

            prepStmt.setString(1, payment.getDescription());

            // The amount is written as the string held on the item; ScheduledInvoiceDao.findAll
            // parses it when it sums totals.
            prepStmt.setString(2, payment.getAmount());
            // Because scheduledInvoiceID is rewritten on every update, the row follows whatever
            // invoice ID the object holds; savePayments sets that ID to the owning invoice before
            // saving.
            prepStmt.setInt(3, payment.getScheduledInvoiceId());
            prepStmt.setInt(4, payment.getUpdateVersionNumber() + 1);
            prepStmt.setInt(5, payment.getID());
            prepStmt.setInt(6, payment.getUpdateVersionNumber());

            prepStmt.execute();
            // Unlike the invoice update, this check has no allowStaleUpdates setting: zero changed
            // rows raise StaleRecordException.
            if (prepStmt.getUpdateCount() < 1) {
                throw new StaleRecordException("Payment "
                        + payment.getDescription());
            } else {
                // The version is raised only after a successful update, so the object matches the
                // row's new version.
                payment.incrementUpdateVersionNumber();
            }
        } catch (SQLException e) {
            throw new DataException(e.getMessage());
        } finally {
            closeStatement(prepStmt);
        }
    }

      //***********************************************************************
	private static synchronized boolean insert(
        Connection conn, InvoiceLineItem payment) throws DataException {
		// data status 1 marks a payment to be deleted
		if (payment.getDataStatus() == 1) {
			// Returns true without touching the database.
			return true;
		}

		PreparedStatement prepStmt = null;
		try {
			prepStmt = conn.prepareStatement("INSERT INTO scheduledInvoicePayments ("
					+ "description,"
					+ "amount,"
					+ "scheduledInvoiceID"
					+ ") VALUES(?,?,?)", Statement.RETURN_GENERATED_KEYS);

			prepStmt.setString(1, payment.getDescription());
            prepStmt.setString(2, payment.getAmount());
            prepStmt.setInt(3, payment.getScheduledInvoiceId());
			// For an INSERT, execute() returns false because no result set is produced. A real
			// insert therefore reports false while a skipped one reports true; save ignores the
			// value.
			boolean result = prepStmt.execute();
            // Store the assigned ID on the object
			payment.setID(readGeneratedKey(prepStmt));
			return result;
		} catch (SQLException e) {
			throw new DataException(e.getMessage());
		} finally {
			closeStatement(prepStmt);
		}
	}

    //***********************************************************************
    public static synchronized void deleteById(Connection conn, int ID) {
        deleteRowOrFail(conn, ID, "scheduledInvoicePayments");
    }

    //*************************************************************************
    public static synchronized void deleteByScheduledInvoice(Connection conn,
        int scheduledInvoiceID) throws DataException {
        // Reads the invoice's payments, then deletes them one statement per payment. If none are
        // found, nothing is deleted.
        InvoiceLineItem[] payments
            = listByScheduledInvoice(conn, scheduledInvoiceID);
        for (int i = 0; i < payments.length; i++) {
            deleteById(conn, payments[i].getID());
        }
    }

    //*************************************************************************
    @SneakyThrows
    public static InvoiceLineItem load(Connection conn, int ID) {
        ResultSet rs = null;
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            rs = stmt.executeQuery("SELECT * FROM scheduledInvoicePayments "
                    + "WHERE id=" + ID);
            rs.next();
            return readRow(rs);
        } catch (SQLException e) {
            logger.error(e.getMessage(), e);
            throw new DataException(e.getMessage());
        } finally {
            closeResultAndStatement(rs, stmt);
        }
    }

    // *****************************************************************************
    public static String selectColumns() {
        // Each alias is the table name joined to the column name, which is what mapRow looks up
        // when prefixed is true. Two aliases capitalise the column part, while mapRow asks for
        // scheduledInvoiceID and updateVersionNumber. JDBC column labels match without regard to
        // case, so "scheduledInvoicePaymentsscheduledInvoiceID" finds
        // "scheduledInvoicePaymentsScheduledInvoiceID". The last alias has no trailing comma
        // because findAll appends its own separator.
        return new StringBuffer()
            .append("scheduledInvoicePayments.id AS scheduledInvoicePaymentsid, ")
            .append("scheduledInvoicePayments.description AS scheduledInvoicePaymentsdescription, ")
            .append("scheduledInvoicePayments.amount AS scheduledInvoicePaymentsamount, ")
            .append("scheduledInvoicePayments.scheduledInvoiceID AS scheduledInvoicePaymentsScheduledInvoiceID, ")
            .append("scheduledInvoicePayments.updateVersionNumber AS scheduledInvoicePayments"
                    + "UpdateVersionNumber")
            .toString();
    }

    // *****************************************************************************
    public static InvoiceLineItem read(ResultSet rs) throws SQLException {
        // Reads rows of a join built with selectColumns; the caller must already have moved the
        // cursor onto the row.
        return mapRow(rs, true);
    }

    //*************************************************************************
    private static InvoiceLineItem readRow(ResultSet rs) throws SQLException {
        // Reads rows of SELECT * on the payments table by their bare column names.
        return mapRow(rs, false);
    }

    //*************************************************************************
    // Columns of a joined query carry the table name as prefix
    private static InvoiceLineItem mapRow(ResultSet rs, boolean prefixed) throws SQLException {
        // Example: with prefixed true, the id is read from "scheduledInvoicePaymentsid"; with
        // false, it is read from "id".
        String prefix = prefixed ? "scheduledInvoicePayments" : "";
        InvoiceLineItem payment = new InvoiceLineItem();

        payment.setID(rs.getInt(prefix + idColumn));
        payment.setDescription(DbUtils.getStringOrEmpty(rs, prefix + descriptionColumn));
        payment.setAmount(DbUtils.getStringOrEmpty(rs, prefix + amountColumn));
        payment.setScheduledInvoiceId(rs.getInt(prefix
				+ scheduledInvoiceIdColumn));
        payment.setUpdateVersionNumber(rs.getInt(prefix
            + "updateVersionNumber"));
        return payment;
    }
}
// *****************************************************************************
