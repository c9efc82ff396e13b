/*
 * Stores ReceiptItem2 payment items of suggested receipts in the suggestedReceiptPayments table.
 * Loading maps each row through fromResultSet, for the whole table, for one receipt id or for one
 * item id. save sends an item with an id above -1 to update and any other to insert; data status 1
 * deletes a stored item and skips an unsaved one. Updates guard against concurrent changes with
 * updateVersionNumber, and the writing methods are static synchronized on the class lock.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SuggestedReceiptPaymentStore extends AbstractDao {
    private static Logger LOG = LoggerFactory.getLogger(SuggestedReceiptPaymentStore.class);
    private static final String ID_COLUMN10 = "id";
    private static final String DATE_COLUMN = "date";
    private static final String DESCRIPTION_COLUMN = "description";
    private static final String AMOUNT_COLUMN = "amount";
    private static final String SUGGESTED_RECEIPT_ID_COLUMN = "suggestedReceiptID";

    /**
     * A DataException passes through unchanged, and the result set from selectAllRaw is closed
     * either way.
     */
    public static ReceiptItem2[] loadAll(Connection connection) throws DataException {
        ResultSet set = null;
        try {
            set = selectAllRaw(connection, "suggestedReceiptPayments");
            return readAll(set);
        } catch (DataException ce) {
            throw ce;
        } finally {
            closeResultSet(set);
        }
    }

    /**
     * Items of one suggested receipt in database order, since no ORDER BY is given; no match gives
     * an empty vector.
     */
    public static Vector<ReceiptItem2> queryByReceiptId(Connection connection, int receiptId) {
        try {
            ResultSet set = null;
            Statement statement = null;
            Vector vector = new Vector();
            try {
                String sql =
                        "SELECT * FROM suggestedReceiptPayments WHERE suggestedReceiptID=" + receiptId;
                statement = connection.createStatement();
                set = statement.executeQuery(sql);
                while (set.next()) {
                    ReceiptItem2 payment = fromResultSet(set);
                    vector.add(payment);
                }
                return vector;
            } catch (SQLException e) {
                throw new DataException(e.getMessage());
            } finally {
                closeResultAndStatement(set, statement);
            }
        } catch (Throwable t) {
            throw SuggestedReceiptPaymentStore.<RuntimeException>sneakyRethrow(t);
        }
    }

    /**
     * Array form of queryByReceiptId, in the same order.
     */
    public static ReceiptItem2[] loadByReceiptId(Connection connection, int receiptId) {
        Vector vector = queryByReceiptId(connection, receiptId);
        return (ReceiptItem2[]) vector.toArray(new ReceiptItem2[vector.size()]);
    }

    /**
     * Reads every remaining row of a set that the caller opened and closes; a SQL error is logged
     * and replaced by a DataException with a fixed message.
     */
    private static ReceiptItem2[] readAll(ResultSet set) {
        try {
            Vector vector = new Vector();
            try {
                while (set.next()) {
                    ReceiptItem2 payment = fromResultSet(set);
                    vector.add(payment);
                }
            } catch (SQLException e) {
                LOG.error(e.getMessage(), e);
                throw new DataException("Error loading payments from the database");
            }
            return (ReceiptItem2[]) vector.toArray(new ReceiptItem2[vector.size()]);
        } catch (Throwable t) {
            throw SuggestedReceiptPaymentStore.<RuntimeException>sneakyRethrow(t);
        }
    }

    /**
     * Saves items one by one in vector order; a failure stops the loop, and items before it stay
     * written through the connection.
     */
    public static synchronized void saveAll(Connection connection, Vector<ReceiptItem2> payments)
            throws DataException {
        for (int i = 0; i < payments.size(); i++) {
            save(connection, payments.elementAt(i));
        }
    }

    public static synchronized void save(Connection connection, ReceiptItem2 payment)
            throws DataException {
        // An id above -1 marks an item already stored.
        if (payment.getID() > -1) {
            update(connection, payment);
        } else {
            insert(connection, payment);
        }
    }

    private static synchronized void update(Connection connection, ReceiptItem2 payment)
            throws DataException {
        // Data status 1 on a stored item deletes its row instead of updating it.
        if (payment.getDataStatus() == 1) {
            delete(connection, payment.getID());
            return;
        }
        PreparedStatement statement = null;
        try {
            // Optimistic locking: the row changes only while its version equals the item's, and it
            // then gets that version plus one, so version 0 becomes 1.
            String sql =
                    "UPDATE suggestedReceiptPayments SET date=?, description=?, amount=?, suggestedReceiptID=?,updateVersionNumber=? WHERE id=? AND updateVersionNumber=?";
            statement = connection.prepareStatement(sql);
            statement.setDate(1, DbUtils.toSqlDate(payment.getDate()));
            statement.setString(2, payment.getDescription());
            statement.setString(3, payment.getAmount());
            statement.setInt(4, payment.getSuggestedReceiptId());
            statement.setInt(5, payment.getUpdateVersionNumber() + 1);
            statement.setInt(6, payment.getID());
            statement.setInt(7, payment.getUpdateVersionNumber());
            statement.execute();
            // A version conflict always throws here; no setting ignores it.
            if (statement.getUpdateCount() < 1) {
                throw new StaleRecordException("Suggested Receipt Payment " + payment.getDescription());
            }
            // Keeps the in-memory version equal to the row's so that the next update matches.
            payment.incrementUpdateVersionNumber();
        } catch (SQLException e) {
            throw new DataException(e.getMessage());
        } finally {
            closeStatement(statement);
        }
    }

    private static synchronized void insert(Connection connection, ReceiptItem2 payment)
            throws DataException {
        // An unsaved item marked with data status 1 has nothing to remove.
        if (payment.getDataStatus() == 1) {
            return;
        }
        PreparedStatement statement = null;
        try {
            // updateVersionNumber is not written, and the item's in-memory version is left as it
            // was.
            String sql =
                    "INSERT INTO suggestedReceiptPayments (date, description, amount, suggestedReceiptID) VALUES(?,?,?,?)";
            // The 1 is Statement.RETURN_GENERATED_KEYS, which readGeneratedKey needs to set the
            // new id.
            statement = connection.prepareStatement(sql, 1);
            statement.setDate(1, DbUtils.toSqlDate(payment.getDate()));
            statement.setString(2, payment.getDescription());
            statement.setString(3, payment.getAmount());
            statement.setInt(4, payment.getSuggestedReceiptId());
            statement.execute();
            payment.setID(readGeneratedKey(statement));
        } catch (SQLException e) {
            throw new DataException(e.getMessage());
        } finally {
            closeStatement(statement);
        }
    }

    /**
     * Array overload with the same order and stop-at-first-failure behaviour.
     */
    public static synchronized void saveAll(Connection connection, ReceiptItem2[] payments)
            throws DataException {
        for (int i = 0; i < payments.length; i++) {
            save(connection, payments[i]);
        }
    }

    public static synchronized void delete(Connection connection, int id) {
        deleteRowOrFail(connection, id, "suggestedReceiptPayments");
    }

    /**
     * Deletes each stored item of the receipt by id, one statement per item; a receipt without
     * items deletes nothing.
     */
    public static synchronized void deleteByReceiptId(Connection connection, int id) {
        ReceiptItem2[] payments = loadByReceiptId(connection, id);
        for (int i = 0; i < payments.length; i++) {
            delete(connection, payments[i].getID());
        }
    }

    public static ReceiptItem2 loadById(Connection connection, int id) {
        try {
            ResultSet set = null;
            Statement statement = null;
            try {
                // The id is an int, so only a number is concatenated; SQL errors are logged before
                // being wrapped.
                String sql = "SELECT * FROM suggestedReceiptPayments WHERE id=" + id;
                statement = connection.createStatement();
                set = statement.executeQuery(sql);
                set.next();
                return fromResultSet(set);
            } catch (SQLException e) {
                LOG.error(e.getMessage(), e);
                throw new DataException(e.getMessage());
            } finally {
                closeResultAndStatement(set, statement);
            }
        } catch (Throwable t) {
            throw SuggestedReceiptPaymentStore.<RuntimeException>sneakyRethrow(t);
        }
    }

    /**
     * Description and amount are read through DbUtils.getStringOrEmpty. The amount stays a
     * string, and callers parse it.
     */
    private static ReceiptItem2 fromResultSet(ResultSet set) {
        try {
            ReceiptItem2 payment = new ReceiptItem2();
            payment.setID(set.getInt("id"));
            payment.setDate(LocalDate.fromDateFields(set.getDate("date")));
            payment.setDescription(DbUtils.getStringOrEmpty(set, "description"));
            payment.setAmount(DbUtils.getStringOrEmpty(set, "amount"));
            payment.setSuggestedReceiptId(set.getInt("suggestedReceiptID"));
            payment.setUpdateVersionNumber(set.getInt("updateVersionNumber"));
            return payment;
        } catch (Throwable t) {
            throw SuggestedReceiptPaymentStore.<RuntimeException>sneakyRethrow(t);
        }
    }

    // Rethrows any throwable unchecked, so checked exceptions pass without being declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
