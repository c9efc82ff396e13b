/*
 * Stores suggested receipts, with their payment items kept through SuggestedReceiptPaymentStore.
 * queryAll joins receipts to their payment rows and tenant, adds up the payment amounts while
 * folding rows into one receipt per id, sorts by date, and then loads each receipt's items with
 * one further query per receipt. save writes the receipt first, by versioned update or insert, and
 * then saves its items under its id. Data status 1 deletes a stored receipt row or skips an
 * unsaved one.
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

public class SuggestedReceiptStore extends AbstractDao {
    public static final String TABLE_NAME = "suggestedreceipt";
    public static final String ID_COLUMN11 = "id";
    public static final String DATE_COLUMN = "date";
    public static final String TYPE_COLUMN = "type";
    public static final String LANDLORD_COLUMN = "landlord";
    public static final String TENANT_COLUMN = "tenant";
    public static final String START_DATE_COLUMN = "startDate";
    public static final String END_DATE_COLUMN = "endDate";
    public static final String SCHEDULED_RECEIPT_ID_COLUMN = "scheduledReceiptID";

    /**
     * The same grouped, date-sorted receipts as queryAll, each with its items loaded, as an array.
     */
    public static Receipt[] loadAll(Connection connection) throws DataException {
        Vector vector = queryAll(connection);
        return (Receipt[]) vector.toArray(new Receipt[vector.size()]);
    }

    public static Vector<Receipt> queryAll(Connection connection) throws DataException {
        Statement statement = null;
        ResultSet set = null;
        Vector vector = new Vector();
        // The paymentsTotal column is the amount of one joined payment row, not a sum; the loop
        // adds the rows up per receipt.
        String sql = "SELECT suggestedreceipt.*, suggestedReceiptPayments.amount AS paymentsTotal, "
                + TenantDao.getTenantSummaryColumns()
                + " FROM suggestedreceipt LEFT JOIN suggestedreceiptpayments ON suggestedreceipt.ID=suggestedreceiptpayments.suggestedreceiptID LEFT JOIN tenant ON suggestedreceipt.tenant=tenant.ID ORDER BY suggestedreceipt.id ASC";
        try {
            statement = connection.createStatement();
            set = statement.executeQuery(sql);
            // The blank placeholder stands for the previous receipt; its id must differ from every
            // stored id for the first row to open a receipt.
            Receipt lastReceipt = new Receipt();
            lastReceipt = new Receipt();
            while (set.next()) {
                Receipt receipt = fromResultSet(set);
                // The join yields one row per payment; a new receipt starts when the id changes.
                if (receipt.getID() != lastReceipt.getID()) {
                    // Tenant columns are read once, from the receipt's first row.
                    receipt.setTenantSummary(TenantDao.mapTenantSummary(set));

                    vector.add(receipt);
                    lastReceipt = receipt;
                }
                // Runs on every row, the first of a receipt included; rows with amounts 40 and 60
                // for one receipt add 40 and then 60 to its total.
                lastReceipt
                        .setPaymentsTotal(lastReceipt.getPaymentsTotal() + MoneyUtils.parseAmount(DbUtils.getStringOrEmpty(set,
                                "paymentsTotal")));
            }
            // Collections.sort is stable, so receipts with the same date keep their id order.
            Collections.sort(vector, new SuggestedReceiptComparator());
            // Each receipt is listed with its payments, which its view shows.
            for (Object listed : vector) loadPayments(connection, (Receipt) listed);

            return vector;
        } catch (SQLException e) {
            throw new DataException(e.getMessage());
        } finally {
            closeResultAndStatement(set, statement);
        }
    }

    /**
     * Delegates to AbstractDao's exists for the suggestedreceipt table.
     */
    public static synchronized boolean existsById(Connection connection, int id)
            throws DataException {
        return exists(connection, id, "suggestedreceipt");
    }

    /**
     * The receipt is written first, so a new one has its generated id before savePayments stamps
     * its items with it.
     */
    public static synchronized void save(Connection connection, Receipt receipt)
            throws DataException {
        if (receipt.getID() > -1) {
            update(connection, receipt);
        } else {
            insert(connection, receipt);
        }
        savePayments(connection, receipt);
    }

    /**
     * Replaces the receipt's items with those stored under its id.
     */
    public static void loadPayments(Connection connection, Receipt receipt) {
        ReceiptItem2[] payments = SuggestedReceiptPaymentStore.loadByReceiptId(
                connection,
                receipt.getID());
        receipt.setPayments(payments);
    }

    /**
     * Saves receipts one by one in vector order; a failure stops the loop after earlier receipts
     * were written.
     */
    public static synchronized void saveAll(Connection connection, Vector<Receipt> receipts)
            throws DataException {
        for (int i = 0; i < receipts.size(); i++) {
            save(connection, receipts.elementAt(i));
        }
    }

    private static synchronized void savePayments(Connection connection, Receipt receipt)
            throws DataException {
        Vector payments = receipt.getPayments();
        for (int i = 0; i < payments.size(); i++) {
            ((ReceiptItem2) payments.elementAt(i)).setSuggestedReceiptId(receipt.getID());
        }
        SuggestedReceiptPaymentStore.saveAll(connection, receipt.getPayments());
    }

    private static synchronized void update(Connection connection, Receipt receipt)
            throws DataException {
        // Data status 1 deletes only the receipt row, and save then still passes the receipt's
        // items to savePayments.
        if (receipt.getDataStatus() == 1) {
            deleteById(connection, receipt.getID());
            return;
        }
        PreparedStatement statement = null;
        try {
            // The same optimistic locking as the payment update: it matches the stored version and
            // writes that version plus one.
            String sql =
                    "UPDATE suggestedReceipt SET date=?, type=?, landlord=?, tenant=?, startDate=?, endDate=?, scheduledReceiptID=?,updateVersionNumber=? WHERE id=? AND updateVersionNumber=?";
            statement = connection.prepareStatement(sql);
            statement.setDate(1, DbUtils.toSqlDate(receipt.getDate()));
            statement.setInt(2, receipt.getType());
            statement.setInt(3, receipt.getLandlordId());
            statement.setInt(4, receipt.getTenantId());
            statement.setDate(5, DbUtils.toSqlDate(receipt.getStartDate()));
            statement.setDate(6, DbUtils.toSqlDate(receipt.getEndDate()));
            statement.setInt(7, receipt.getScheduledReceiptId());
            statement.setInt(8, receipt.getUpdateVersionNumber() + 1);
            statement.setInt(9, receipt.getID());
            statement.setInt(10, receipt.getUpdateVersionNumber());
            statement.execute();
            // A version conflict always throws here; no setting ignores it.
            if (statement.getUpdateCount() < 1) {
                throw new StaleRecordException("Suggested Receipt on " + receipt.getDate());
            }
            receipt.incrementUpdateVersionNumber();
        } catch (SQLException e) {
            throw new DataException(e.getMessage());
        } finally {
            closeStatement(statement);
        }
    }

    private static synchronized void insert(Connection connection, Receipt receipt)
            throws DataException {
        // A never-stored receipt marked with data status 1 is not written.
        if (receipt.getDataStatus() == 1) {
            return;
        }
        PreparedStatement statement = null;
        try {
            // updateVersionNumber is not written, and the in-memory version is left as it was.
            String sql =
                    "INSERT INTO suggestedReceipt (date, type, landlord, tenant, startDate, endDate, scheduledReceiptID) VALUES(?,?,?,?,?,?,?)";
            // The 1 is Statement.RETURN_GENERATED_KEYS, so readGeneratedKey can set the new id
            // before the items are stamped.
            statement = connection.prepareStatement(sql, 1);
            statement.setDate(1, DbUtils.toSqlDate(receipt.getDate()));
            statement.setInt(2, receipt.getType());
            statement.setInt(3, receipt.getLandlordId());
            statement.setInt(4, receipt.getTenantId());
            statement.setDate(5, DbUtils.toSqlDate(receipt.getStartDate()));
            statement.setDate(6, DbUtils.toSqlDate(receipt.getEndDate()));
            statement.setInt(7, receipt.getScheduledReceiptId());
            statement.execute();
            receipt.setID(readGeneratedKey(statement));
        } catch (SQLException e) {
            throw new DataException(e.getMessage());
        } finally {
            closeStatement(statement);
        }
    }

    public static synchronized void deleteById(Connection connection, int id) {
        deleteRowOrFail(connection, id, "suggestedReceipt");
    }

    /**
     * Maps only the suggestedreceipt columns; landlord and tenant hold ids, while items, total and
     * tenant summary are set by callers.
     */
    private static Receipt fromResultSet(ResultSet set) {
        try {
            Receipt receipt = new Receipt();
            receipt.setID(set.getInt("id"));
            receipt.setDate(LocalDate.fromDateFields(set.getDate("date")));
            receipt.setType(set.getInt("type"));
            receipt.setLandlordId(set.getInt("landlord"));
            receipt.setTenantId(set.getInt("tenant"));
            receipt.setStartDate(LocalDate.fromDateFields(set.getDate("startDate")));
            receipt.setEndDate(LocalDate.fromDateFields(set.getDate("endDate")));
            receipt.setScheduledReceiptId(set.getInt("scheduledReceiptID"));
            receipt.setUpdateVersionNumber(set.getInt("updateVersionNumber"));
            return receipt;
        } catch (Throwable t) {
            throw SuggestedReceiptStore.<RuntimeException>sneakyRethrow(t);
        }
    }

    // Rethrows any throwable unchecked, so checked exceptions pass without being declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
