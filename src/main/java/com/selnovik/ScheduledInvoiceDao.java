/*
 * Reads and writes scheduled invoices over a connection the caller supplies, and reaches their
 * payments through ScheduledInvoicePaymentDao. findAll builds the whole list from one joined
 * query. It folds the several rows an invoice gets, one per payment, back into one object with its
 * tenant summary, payments and running total, then orders the list by invoice date. saveInvoice
 * picks update or insert by ID, can write and re-read the payments, and starts an
 * InvoiceNoticeThread only for a newly inserted invoice. Updates use an updateVersionNumber check
 * for optimistic locking. The static synchronized methods lock ScheduledInvoiceDao.class, which is
 * a different lock from the payment DAO's.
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

/**
 * Data Access object for ScheduledInvoices.
 */

//*****************************************************************************
public class ScheduledInvoiceDao extends AbstractDao {
    //*************************************************************************
    static Logger logger = LoggerFactory.getLogger(ScheduledInvoiceDao.class);

    //*************************************************************************
    public static final String idColumn = "id";
    /**
     * These are the column names readRow reads. In findAll's join, the payment columns that share
     * these names come under prefixed aliases, so they do not compete with them.
     */
    public static final String dateColumn = "date";
    public static final String tenantIdColumn = "tenantID";
    public static final String landlordIdColumn = "landlordID";
    public static final String frequencyColumn = "frequency";
    public static final String startDateColumn = "startDate";
    public static final String lastSuggestedDateColumn = "lastSuggestedDate";
    public static final String advanceNoticeColumn = "advanceNotice";

    /**
     * Returns the same date-ordered result as findAll, copied into an array. An empty table gives
     * an empty array.
     */
    public static ScheduledInvoice[] loadAll(Connection conn)
        throws DataException {
        Vector<ScheduledInvoice> invoices = findAll(conn);
        return (ScheduledInvoice[]) invoices.toArray(
             new ScheduledInvoice[invoices.size()]);
    }

    /*************************************************************************
     * Load all of the payments belonging to this scheduled invoice
     * into the scheduled invoice.
     */
    public static synchronized void loadPayments(Connection conn,
        ScheduledInvoice scheduledInvoice) throws DataException {

        // Read the payments associated with the scheduledInvoice
        InvoiceLineItem[] payments = ScheduledInvoicePaymentDao.listByScheduledInvoice(
                                         conn, scheduledInvoice.getID());
        // Sets on the invoice the payments the table holds for its ID. findById and saveInvoice
        // call this only once the invoice has an ID.
        scheduledInvoice.setPayments(payments);
    }

    //*************************************************************************
    public static Vector<ScheduledInvoice> findAll(Connection conn)
        throws DataException {
        Statement stmt = null;
        ResultSet rs = null;
		Vector<ScheduledInvoice> ret =new Vector<ScheduledInvoice>();
		// The LEFT JOINs keep invoices that have no payments or no tenant: such an invoice still
		// yields one row, with NULL in the payment and tenant columns. Ordering by startDate and
		// then ID keeps all rows of one invoice next to each other, which the change-of-ID test in
		// the loop below depends on.
		String query = "SELECT scheduledinvoice.*, "
			+ ScheduledInvoicePaymentDao.selectColumns()
			+ ", "
			+ TenantDao.getTenantSummaryColumns()
            + " FROM scheduledinvoice "
			+ "LEFT JOIN scheduledinvoicepayments "
			+ "ON scheduledinvoice.ID="
			+ "scheduledinvoicepayments.scheduledinvoiceID "
			+ "LEFT JOIN tenant "
			+ "ON scheduledinvoice.tenantid=tenant.ID "
			+ "ORDER BY scheduledinvoice.startDate ASC, scheduledinvoice.ID ASC";
		try {
			stmt = conn.createStatement();
            rs = stmt.executeQuery(query);
			// Gives the first ID comparison in the loop a non-null object to compare against.
			ScheduledInvoice lastScheduledInvoice = new ScheduledInvoice();
			ScheduledInvoice scheduledInvoice = new ScheduledInvoice();
			while (rs.next()) {
				scheduledInvoice = readRow(rs);
				// A new ID starts a new invoice, and only its first row supplies the invoice and
				// tenant fields; later rows with the same ID only add payments to
				// lastScheduledInvoice. Example: rows (7, payment A), (7, payment B), (9, no
				// payment) produce two invoices, 7 holding A and B and 9 holding none.
				if (scheduledInvoice.getID() != lastScheduledInvoice.getID()) {
					scheduledInvoice
						.setTenant(TenantDao.mapTenantSummary(rs));
					ret.add(scheduledInvoice);
					lastScheduledInvoice = scheduledInvoice;
				}
                // A LEFT JOIN row with no matching payment has NULL in this aliased column. Such
                // an invoice stays in the list but gets no payment and no addition to its total.
                if (rs.getObject("scheduledInvoicePaymentsScheduledInvoiceID") == null) {
                    continue;
                }
                // Every row with a payment adds one payment, the first row of an invoice included; it
                // is read through the prefixed aliases of selectColumns.
                InvoiceLineItem payment = ScheduledInvoicePaymentDao.read(rs);
				lastScheduledInvoice.addPayment(payment);
                // Amounts are stored as strings, so each one is parsed before it is added to the
                // invoice's running total. The total is built only here; findById does not compute
                // it.
                double total = lastScheduledInvoice.getTotal()
                    + MoneyUtils.parseAmount(payment.getAmount());
                lastScheduledInvoice.setTotal(total);
            }
            // Collections.sort is stable, so invoices with equal dates keep the startDate-then-ID
            // order of the query. The comparator orders by getDate(), not by startDate.
            Collections.sort(ret, new ScheduledInvoiceDateComparator());
            return ret;
		} catch (SQLException sqlEx) {
			// Only the message is carried into the DataException; the SQLException itself is not
			// attached.
			throw new DataException(sqlEx.getMessage());
		} finally {
            // Runs on success and on failure alike. The connection stays open; it belongs to the
            // caller.
            closeResultAndStatement(rs, stmt);
        }
	}

    //*************************************************************************
    public static synchronized ScheduledInvoice save(Connection conn,
        ScheduledInvoice scheduledInvoice) throws DataException {
        // This always saves the payments as well; call saveInvoice with false to write only the
        // invoice row.
        return saveInvoice(conn, scheduledInvoice, true);
    }

    //*************************************************************************
    public static synchronized ScheduledInvoice saveInvoice(Connection conn,
        ScheduledInvoice scheduledInvoice,
        boolean updatePayments) throws DataException {
        // Validate the start date
        if (DbUtils.toSqlDate(scheduledInvoice.getStartDate()) == null
            || DateUtils.isUnset(scheduledInvoice.getStartDate())) {
            // Either a null SQL conversion or a date that DateUtils reports as unset rejects the
            // save before any database write.
            throw new DataException(
                "Error Code: 2705090518pm - "
                + "Scheduled Invoice Start Date is empty");
        }
        // Computed before the insert, because insert stores the generated key as the ID, and
        // afterwards the invoice would no longer look new.
        boolean isNewInvoice = false;
        if (scheduledInvoice.getID() <= -1) {
            isNewInvoice = true;
        }

        // An ID above -1 names an existing row; -1 or lower means the invoice was never inserted.
        if (scheduledInvoice.getID() > -1) {
            scheduledInvoice = ScheduledInvoiceDao.update(conn, scheduledInvoice);
        } else {
            scheduledInvoice = ScheduledInvoiceDao.insert(conn, scheduledInvoice);
        }
        // Null means no invoice row was written: update deleted a row marked with data status 1,
        // or insert skipped one. In that case no payments are saved and no notice is started.
        if (scheduledInvoice == null) {
            return null;
        } else if (updatePayments) {
            // The payments get the invoice ID first, which a new invoice only has after insert.
            // Re-reading them then picks up the IDs assigned to inserted payments and the versions
            // raised by updates, and it leaves out the payments that were deleted.
            savePayments(conn, scheduledInvoice);
            loadPayments(conn, scheduledInvoice);
        }
        if (isNewInvoice) {
            // Runs last, after any payment save. The thread receives the same object that is
            // returned to the caller.
            scheduleNotice(scheduledInvoice);
        }
        return scheduledInvoice;
    }

    //*************************************************************************
    private static synchronized void savePayments(Connection conn,
        ScheduledInvoice scheduledInvoice) throws DataException {

        // Stamps every payment with the invoice ID before saving, so payments added to a
        // just-inserted invoice point at the new row. An empty vector saves nothing.
        Vector<InvoiceLineItem> payments = scheduledInvoice.getPayments();
        for (int i = 0; i < payments.size(); i++) {
            ((InvoiceLineItem) payments.elementAt(i)).setScheduledInvoiceId(
                scheduledInvoice.getID());
        }
        // Save the payments
        ScheduledInvoicePaymentDao.saveAll(conn, scheduledInvoice.getPayments());
    }

    //*************************************************************************
    private static synchronized void scheduleNotice(ScheduledInvoice scheduledInvoice) {
        // Make sure notices are enabled.
        if (!AppSettings2.noticesEnabled) {
            // With notices off, new invoices are still saved, but no ledger processing is started.
            return;
        }
        // Otherwise spawn a thread.
        InvoiceNoticeThread ent = new InvoiceNoticeThread(scheduledInvoice);
        // start() returns at once. The ledger work runs alongside the caller, and its exceptions
        // are logged by the thread rather than passed on.
        ent.start();
    }

    //*************************************************************************
    private static synchronized ScheduledInvoice update(Connection conn,
        ScheduledInvoice scheduledInvoice) throws DataException {
        // data status 1 marks an invoice to be deleted
        if (scheduledInvoice.getDataStatus() == 1) {
            // A marked invoice is deleted together with its payments, and null is returned, so
            // saveInvoice skips the payments and the notice.
            ScheduledInvoiceDao.deleteById(conn, scheduledInvoice.getID());
            return null;
        }

        PreparedStatement prepStmt = null;
        try {
            // Optimistic lock: the row is written only if its stored version still equals the one
            // that was read, and the same statement raises the version by one. Example: an object
            // read at version 3 sets version 4 WHERE updateVersionNumber=3; if another save
            // already made it 4, no row matches.
            prepStmt = conn.prepareStatement(
                "UPDATE scheduledInvoice SET "
                    + "date=?, "
                    + "tenantID=?,"
                    + "landlordID=?,"
                    + "frequency=?,"
                    + "startDate=?,"
                    + "lastSuggestedDate=?,"
                    + "advanceNotice=?,"
                    + "updateVersionNumber=? "
                    + "WHERE id=? AND updateVersionNumber=?");

            prepStmt.setDate(1, DbUtils.toSqlDate(scheduledInvoice.getDate()));
            prepStmt.setInt(2, scheduledInvoice.getTenantId());
            prepStmt.setInt(3, scheduledInvoice.getLandlordId());
            prepStmt.setInt(4, scheduledInvoice.getFrequency());
            prepStmt.setDate(5, DbUtils.toSqlDate(scheduledInvoice.getStartDate()));
            prepStmt.setDate(6, DbUtils.toSqlDate(scheduledInvoice.getLastSuggestedDate()));
            prepStmt.setInt(7, scheduledInvoice.getAdvanceNotice());
            prepStmt.setInt(8, scheduledInvoice.getUpdateVersionNumber() + 1);
            prepStmt.setInt(9, scheduledInvoice.getID());
            prepStmt.setInt(10, scheduledInvoice.getUpdateVersionNumber());
            prepStmt.execute();

            // An update count below 1 means the row is gone or was changed since it was read.
            // StaleRecordException is raised for this only while allowStaleUpdates is off.
            if (prepStmt.getUpdateCount() < 1
                && !AppSettings2.allowStaleUpdates) {
                throw new StaleRecordException("Scheduled Invoice for "
                        + (DateUtils.formatDate(scheduledInvoice.getStartDate(),
                                                "MMM d, yyyy")));
            }
            // Keeps the object in step with the row's new version, so a second save from the same
            // object passes the version check.
            scheduledInvoice.incrementUpdateVersionNumber();
            return scheduledInvoice;
        } catch (SQLException e) {
            throw new DataException(e.getMessage());
        } finally {
            closeStatement(prepStmt);
        }
    }

    //*************************************************************************
    private static synchronized ScheduledInvoice insert(Connection conn,
        ScheduledInvoice scheduledInvoice) throws DataException {
        // data status 1 marks an invoice to be deleted
        if (scheduledInvoice.getDataStatus() == 1) {
            // A new invoice marked for deletion is never written, and null tells saveInvoice to
            // stop there.
            return null;
        }

        PreparedStatement prepStmt = null;
        try {
            // Generated keys are requested so the new ID can be read back. updateVersionNumber is
            // not among the inserted columns.
            prepStmt = conn.prepareStatement("INSERT INTO scheduledInvoice ("
                                             + "date,tenantID,landlordID,frequency,"
                                             + "startDate,lastSuggestedDate,advanceNotice"
                                             + ") VALUES(?,?,?,?,?,?,?)",
                                             Statement.RETURN_GENERATED_KEYS);

            prepStmt.setDate(1, DbUtils.toSqlDate(scheduledInvoice.getDate()));
            prepStmt.setInt(2, scheduledInvoice.getTenantId());
            prepStmt.setInt(3, scheduledInvoice.getLandlordId());
            prepStmt.setInt(4, scheduledInvoice.getFrequency());
            prepStmt.setDate(5, DbUtils.toSqlDate(scheduledInvoice.getStartDate()));
            prepStmt.setDate(6, DbUtils.toSqlDate(scheduledInvoice.getLastSuggestedDate()));
            prepStmt.setInt(7, scheduledInvoice.getAdvanceNotice());
            prepStmt.execute();
            // The ID set here is the one saveInvoice, savePayments and scheduleNotice use
            // afterwards.
            scheduledInvoice.setID(readGeneratedKey(prepStmt));
            return scheduledInvoice;
		} catch (SQLException e) {
			throw new DataException(e.getMessage());
		} finally {
			closeStatement(prepStmt);
		}
	}

	//***********************************************************************
	public static synchronized boolean deleteById(Connection conn, int id)
        throws DataException {
        // Payments are deleted first, so no payment row is left carrying this invoice's ID once
        // the invoice row is removed.
        ScheduledInvoicePaymentDao.deleteByScheduledInvoice(conn, id);
        deleteRowOrFail(conn, id, "scheduledInvoice");
        // Returns true whenever it returns at all; a failed delete can only show up as an
        // exception from the calls above.
        return true;
    }

    //*************************************************************************
    @SneakyThrows
    public static ScheduledInvoice findById(Connection conn, int ID) {
        ScheduledInvoice ret = null;
        ResultSet rs = null;
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            // ID is an int, so the concatenation puts only a number into the SQL.
            rs = stmt.executeQuery("SELECT * FROM scheduledInvoice WHERE id="
                                   + ID);
            // An empty result throws NotFoundException. @SneakyThrows lets it, and DataException,
            // leave without a throws clause.
            if (!rs.next()) {
                // Not found
                throw new NotFoundException("Scheduled Invoice");
            } else {
                ret = readRow(rs);
            }
            // Load the payments in the invoice
            loadPayments(conn, ret);
            // Unlike findAll, the result has no tenant summary set, and its total is not summed
            // from the payments.
            return ret;
        } catch (SQLException e) {
            // Logged here with the stack trace, because the DataException keeps only the message.
            logger.error(e.getMessage(), e);
            throw new DataException(e.getMessage());
        } finally {
            closeResultAndStatement(rs, stmt);
        }
    }

    //*************************************************************************
    private static ScheduledInvoice readRow(ResultSet rs) throws SQLException {
        ScheduledInvoice scheduledInvoice = new ScheduledInvoice();
        // Reads only the scheduled-invoice columns, by their plain names; callers attach the
        // tenant and the payments.
        scheduledInvoice.setID(rs.getInt(idColumn));
        scheduledInvoice.setDate(DbUtils.getLocalDate(rs, dateColumn));
        scheduledInvoice.setTenantId(rs.getInt(tenantIdColumn));
        scheduledInvoice.setLandlordId(rs.getInt(landlordIdColumn));
        scheduledInvoice.setFrequency(rs.getInt(frequencyColumn));
        scheduledInvoice.setStartDate(DbUtils.getLocalDate(rs, startDateColumn));
        scheduledInvoice.setLastSuggestedDate(DbUtils.getLocalDate(rs, lastSuggestedDateColumn));
        scheduledInvoice.setAdvanceNotice(rs.getInt(advanceNoticeColumn));
        // The version read here is the one that update later checks in its WHERE clause.
        scheduledInvoice.setUpdateVersionNumber(rs
                                                .getInt("updateVersionNumber"));
        return scheduledInvoice;
    }
}
// *****************************************************************************
