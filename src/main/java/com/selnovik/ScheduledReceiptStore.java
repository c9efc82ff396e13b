/*
 * Stores scheduled receipts and their payments through JDBC. queryAll joins each receipt to its
 * payment rows and tenant, folds the rows back into one receipt per id with a running payments
 * total, and sorts the result by date. saveReceipt checks the start date, then updates with a
 * version check or inserts, saves and reloads the payments, and may start a ReceiptNotifier for a
 * new receipt. The writing methods are static synchronized, so they run one at a time on the class
 * lock.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScheduledReceiptStore extends AbstractDao {
    /**
     * Package-visible because ReceiptNotifier logs its background failures through it.
     */
    static Logger LOG = LoggerFactory.getLogger(ScheduledReceiptStore.class);
    public static final String ID_COLUMN9 = "id";
    public static final String DATE_COLUMN = "date";
    public static final String TENANT_ID_COLUMN = "tenantID";
    public static final String LANDLORD_ID_COLUMN = "landlordID";
    public static final String FREQUENCY_COLUMN = "frequency";
    public static final String START_DATE_COLUMN = "startDate";
    public static final String LAST_SUGGESTED_DATE_COLUMN = "lastSuggestedDate";
    public static final String ADVANCE_NOTICE_COLUMN = "advanceNotice";

    /**
     * The same grouped, date-sorted receipts as queryAll, returned as an array; an empty table
     * gives an empty array.
     */
    public static ScheduledReceipt[] loadAll(Connection connection) throws DataException {
        Vector vector = queryAll(connection);
        return (ScheduledReceipt[]) vector.toArray(new ScheduledReceipt[vector.size()]);
    }

    /**
     * Replaces the receipt's payments with those stored under its id, so a new receipt must be
     * inserted first to have that id.
     */
    public static void loadPayments(Connection connection, ScheduledReceipt receipt) throws DataException {
        ScheduledReceiptPayment[] payments = ScheduledReceiptPaymentDao.getArrayByScheduledReceiptId(
                connection,
                receipt.getID());
        receipt.setPayments(payments);
    }

    /**
     * The SQL orders rows by receipt id so that all rows of one receipt are adjacent, which the
     * grouping loop needs; sorting by date happens only after grouping.
     */
    public static Vector<ScheduledReceipt> queryAll(Connection connection) throws DataException {
        Statement statement = null;
        ResultSet set = null;
        Vector vector = new Vector();
        StringBuilder sql = new StringBuilder("SELECT scheduledreceipt.*, ")
            .append(ScheduledReceiptPaymentDao.selectColumns())
            .append(", ")
            .append(TenantDao.getTenantSummaryColumns())
            .append(" FROM scheduledreceipt LEFT JOIN scheduledreceiptpayments ON scheduledreceipt.ID=scheduledreceiptpayments.scheduledreceiptID").append(" LEFT JOIN tenant ON scheduledreceipt.tenantid=tenant.ID")
            .append(" ORDER BY scheduledreceipt.id ASC");
        try {
            statement = connection.createStatement();
            set = statement.executeQuery(sql.toString());
            // The blank placeholder stands for the previous receipt; its id must differ from every
            // stored id so that the first row opens a receipt.
            ScheduledReceipt lastReceipt = new ScheduledReceipt();
            lastReceipt = new ScheduledReceipt();
            while (set.next()) {
                ScheduledReceipt receipt = fromResultSet(set);
                // The join yields one row per payment; a new receipt starts when the id changes.
                if (receipt.getID() != lastReceipt.getID()) {
                    // Tenant columns are read once per receipt, from its first row, since every
                    // joined row of a receipt carries the same tenant.
                    receipt.setTenantSummary(TenantDao.mapTenantSummary(set));
                    vector.add(receipt);
                    lastReceipt = receipt;
                }
                // Every row with a payment adds it to the current receipt, and its amount goes into
                // the running total. For example, rows with amounts 100 and 25 leave a total of 125.
                // A receipt without payments yields one row with empty payment columns.
                if (set.getObject("scheduledReceiptPaymentsScheduledReceiptID") != null) {
                    ScheduledReceiptPayment payment = ScheduledReceiptPaymentDao.fromResultSet(set);
                    lastReceipt.addPayment(payment);
                    lastReceipt.setPaymentsTotal(lastReceipt.getPaymentsTotal() + MoneyUtils.parseAmount(payment.getAmount()));
                }
            }
            // Collections.sort is stable, so receipts with the same date keep their ascending id
            // order.
            Collections.sort(vector, new ScheduledReceiptComparator());
            return vector;
        } catch (SQLException e) {
            // Only the message of the SQL error is kept.
            throw new DataException(e.getMessage());
        } finally {
            closeResultAndStatement(set, statement);
        }
    }

    /**
     * Saves the receipt together with its payments.
     */
    public static synchronized ScheduledReceipt save(Connection connection, ScheduledReceipt scheduledReceipt)
            throws DataException {
        return saveReceipt(connection, scheduledReceipt, true);
    }

    public static synchronized ScheduledReceipt saveReceipt(Connection connection,
            ScheduledReceipt receipt,
            boolean saveChildren) throws DataException {
        // A start date is required: one that fails to convert to a SQL date, or that DateUtils
        // treats as unset, stops the save before anything is written.
        if (DbUtils.toSqlDate(receipt.getStartDate()) == null || DateUtils.isUnset(receipt.getStartDate())) {
            throw new DataException("Error Code: 2705090519pm - " + "Scheduled Receipt Start Date is empty");
        }
        // Taken before insert assigns the generated id, so it still marks the receipt as new
        // afterwards; an id of -1 or below means not yet stored.
        boolean isNew = receipt.getID() <= -1;
        ScheduledReceipt savedReceipt = null;
        if (receipt.getID() > -1) {
            savedReceipt = update(connection, receipt);
        } else {
            savedReceipt = insert(connection, receipt);
        }
        // Null means update deleted a receipt with data status 1 or insert skipped one; then
        // payments are not touched and no notification is sent.
        if (savedReceipt == null) {
            return null;
        }
        if (saveChildren) {
            // Payments are stamped and saved, then reloaded, so the receipt holds exactly what is
            // now stored under its id.
            savePayments(connection, savedReceipt);
            loadPayments(connection, savedReceipt);
        }
        if (isNew) {
            // Only a receipt inserted by this call is processed; updates never start a thread.
            notifyAsync(savedReceipt);
        }
        return savedReceipt;
    }

    private static synchronized void notifyAsync(ScheduledReceipt receipt) {
        // With background processing off, the receipt is simply not processed here.
        if (!AppSettings2.backgroundProcessing) {
            return;
        }
        // The save returns without waiting for the thread; failures inside it are only logged.
        new ReceiptNotifier(receipt).start();
    }

    private static synchronized void savePayments(Connection conn, ScheduledReceipt scheduledReceipt)
            throws DataException {
        // Each payment gets the receipt's id first, which for a new receipt is the one insert just
        // generated.
        Vector payments = scheduledReceipt.getPayments();
        for (int i = 0; i < payments.size(); i++) {
            ((ScheduledReceiptPayment) payments.elementAt(i)).setScheduledReceiptId(scheduledReceipt.getID());
        }
        ScheduledReceiptPaymentDao.saveAll(conn, scheduledReceipt.getPayments());
    }

    private static synchronized ScheduledReceipt update(Connection connection, ScheduledReceipt scheduledReceipt)
            throws DataException {
        // Data status 1 turns an update into a call to delete for the receipt's id, and null tells
        // saveReceipt to stop.
        if (scheduledReceipt.getDataStatus() == 1) {
            delete(connection, scheduledReceipt.getID());
            return null;
        }
        PreparedStatement statement = null;
        try {
            // Optimistic locking: the row changes only while its stored version equals the
            // receipt's, and it then gets that version plus one; a receipt at version 3 matches 3
            // and writes 4.
            String sql =
                    "UPDATE scheduledReceipt SET date=?, tenantID=?,landlordID=?,frequency=?,startDate=?,lastSuggestedDate=?,advanceNotice=?,updateVersionNumber=? WHERE id=? AND updateVersionNumber=?";
            statement = connection.prepareStatement(sql);
            statement.setDate(1, DbUtils.toSqlDate(scheduledReceipt.getDate()));
            statement.setInt(2, scheduledReceipt.getTenantId());
            statement.setInt(3, scheduledReceipt.getLandlordId());
            statement.setInt(4, scheduledReceipt.getFrequency());
            statement.setDate(5, DbUtils.toSqlDate(scheduledReceipt.getStartDate()));
            statement.setDate(6, DbUtils.toSqlDate(scheduledReceipt.getLastSuggestedDate()));
            statement.setInt(7, scheduledReceipt.getAdvanceNotice());
            statement.setInt(8, scheduledReceipt.getUpdateVersionNumber() + 1);
            statement.setInt(9, scheduledReceipt.getID());
            statement.setInt(10, scheduledReceipt.getUpdateVersionNumber());
            statement.execute();
            // No updated row means the row is gone or another save changed its version; this
            // throws unless the ignoreUpdateConflicts setting is on.
            if (statement.getUpdateCount() < 1 && !AppSettings2.ignoreUpdateConflicts) {
                throw new StaleRecordException("Scheduled Receipt starting " + DateUtils.formatDate(
                        scheduledReceipt.getStartDate(),
                        "MMM d, yyyy"));
            }
            // Raising the in-memory version keeps the next update matching the row; with conflicts
            // ignored it is raised even when no row changed.
            scheduledReceipt.incrementUpdateVersionNumber();
            return scheduledReceipt;
        } catch (SQLException e) {
            throw new DataException(e.getMessage());
        } finally {
            closeStatement(statement);
        }
    }

    private static synchronized ScheduledReceipt insert(Connection connection, ScheduledReceipt scheduledReceipt)
            throws DataException {
        // A never-stored receipt marked with data status 1 needs no write, and null stops
        // saveReceipt.
        if (scheduledReceipt.getDataStatus() == 1) {
            return null;
        }
        PreparedStatement statement = null;
        try {
            String sql =
                    "INSERT INTO scheduledReceipt (date,tenantID,landlordID,frequency,startDate,lastSuggestedDate,advanceNotice,updateVersionNumber) VALUES(?,?,?,?,?,?,?,?)";
            // The 1 is Statement.RETURN_GENERATED_KEYS, so readGeneratedKey can give the receipt
            // its new id.
            statement = connection.prepareStatement(sql, 1);
            statement.setDate(1, DbUtils.toSqlDate(scheduledReceipt.getDate()));
            statement.setInt(2, scheduledReceipt.getTenantId());
            statement.setInt(3, scheduledReceipt.getLandlordId());
            statement.setInt(4, scheduledReceipt.getFrequency());
            statement.setDate(5, DbUtils.toSqlDate(scheduledReceipt.getStartDate()));
            statement.setDate(6, DbUtils.toSqlDate(scheduledReceipt.getLastSuggestedDate()));
            statement.setInt(7, scheduledReceipt.getAdvanceNotice());
            statement.setInt(8, scheduledReceipt.getUpdateVersionNumber());
            statement.execute();
            scheduledReceipt.setID(readGeneratedKey(statement));
            return scheduledReceipt;
        } catch (SQLException e) {
            throw new DataException(e.getMessage());
        } finally {
            closeStatement(statement);
        }
    }

    /**
     * Payment rows keyed by this receipt id are removed before the receipt row itself.
     */
    public static synchronized void delete(Connection connection, int id) throws DataException {
        ScheduledReceiptPaymentDao.deleteByScheduledReceiptId(connection, id);
        deleteRowOrFail(connection, id, "scheduledReceipt");
    }

    /**
     * Loads one receipt with its payments; an unknown id throws NotFoundException, and checked
     * exceptions leave unchecked through sneakyRethrow.
     */
    public static ScheduledReceipt loadById(Connection connection, int id) {
        try {
            ResultSet set = null;
            Statement statement = null;
            try {
                // The id is an int, so only a number is concatenated into the SQL.
                String sql = "SELECT * FROM scheduledReceipt WHERE id=" + id;
                statement = connection.createStatement();
                set = statement.executeQuery(sql);
                if (set.next()) {
                    ScheduledReceipt receipt = fromResultSet(set);
                    loadPayments(connection, receipt);
                    return receipt;
                }
                throw new NotFoundException("Scheduled Receipt");
            } catch (SQLException e) {
                LOG.error(e.getMessage(), e);
                throw new DataException(e.getMessage());
            } finally {
                closeResultAndStatement(set, statement);
            }
        } catch (Throwable t) {
            throw ScheduledReceiptStore.<RuntimeException>sneakyRethrow(t);
        }
    }

    /**
     * Maps only the scheduledReceipt columns of the current row; payments, total and tenant
     * summary are set by callers. Only lastSuggestedDate is checked for null, and it stays null
     * when absent.
     */
    private static ScheduledReceipt fromResultSet(ResultSet set) {
        try {
            ScheduledReceipt receipt = new ScheduledReceipt();
            receipt.setID(set.getInt("id"));
            receipt.setDate(LocalDate.fromDateFields(set.getDate("date")));
            receipt.setTenantId(set.getInt("tenantID"));
            receipt.setLandlordId(set.getInt("landlordID"));
            receipt.setFrequency(set.getInt("frequency"));
            receipt.setStartDate(LocalDate.fromDateFields(set.getDate("startDate")));
            java.sql.Date lastSuggestedDate = set.getDate("lastSuggestedDate");
            receipt.setLastSuggestedDate(lastSuggestedDate == null ? null : LocalDate.fromDateFields(lastSuggestedDate));
            receipt.setAdvanceNotice(set.getInt("advanceNotice"));
            receipt.setUpdateVersionNumber(set.getInt("updateVersionNumber"));
            return receipt;
        } catch (Throwable t) {
            throw ScheduledReceiptStore.<RuntimeException>sneakyRethrow(t);
        }
    }

    // Rethrows any throwable unchecked, so checked exceptions pass without being declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
