/*
 * Loads and stores rows of the scheduledWorkorder table as Record objects over a Connection
 * supplied by the caller. Every read path builds its records through mapScheduledWorkorder, which
 * reads columns by position. The per-user listing first loads the User through UserDao and narrows
 * the rows by vendor or by landlord building. save sends a record with an existing ID to update,
 * which uses an optimistic updateVersionNumber check, and a new record to insert, after which a
 * background ScheduledWorkorderSyncThread may start. The write methods are static synchronized on
 * the class. SQL failures become DataException, and lombok @SneakyThrows lets checked exceptions
 * escape without being declared.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import com.drarara.core.data.User;
import lombok.SneakyThrows;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScheduledWorkorderDao extends AbstractDao {
    /**
     * Package-visible so that ScheduledWorkorderSyncThread logs through it too, which means errors
     * from background generation appear under this class's logger name.
     */
    static Logger logger = LoggerFactory.getLogger(ScheduledWorkorderDao.class);

    public static final String idColumn = "id";
    public static final String descriptionColumn = "description";
    public static final String statusColumn = "status";
    public static final String costColumn = "cost";
    public static final String commentColumn = "comment";
    public static final String categoryIdColumn = "categoryID";
    public static final String paymentDueDateColumn = "paymentDueDate";
    public static final String tenantIdColumn = "tenantID";
    public static final String vendorIdColumn = "vendorID";
    public static final String buildingIdColumn = "buildingID";
    public static final String unitIdColumn = "unitID";
    public static final String priorityColumn = "priority";
    public static final String frequencyColumn = "frequency";
    public static final String startDateColumn = "startDate";
    public static final String lastSuggestedDateColumn = "lastSuggestedDate";
    public static final String advanceNoticeColumn = "advanceNotice";

    /**
     * Array form of listScheduledWorkordersForUser with the same user filtering; when nothing
     * matches, the result is a zero-length array rather than null.
     */
    public static Record[] listScheduledWorkorders(final Connection connection, final int userId) {
        final Vector<Record> listScheduledWorkordersForUser = listScheduledWorkordersForUser(connection, userId);
        return listScheduledWorkordersForUser.toArray(new Record[listScheduledWorkordersForUser.size()]);
    }

    /**
     * Returns whatever rows AbstractDao.selectAll yields for the table, with no user filter; an
     * empty table gives an empty Vector, and the ResultSet is closed in finally whether mapping
     * succeeds or throws.
     */
    @SneakyThrows
    public static Vector<Record> listAllScheduledWorkorders(final Connection connection) {
        ResultSet resultSet = null;
        try {
            final Vector<Record> vector = new Vector<>();
            resultSet = selectAll(connection, "scheduledWorkorder");
            while (resultSet.next()) {
                vector.add(mapScheduledWorkorder(resultSet));
            }
            return vector;
        }
        catch (SQLException ex) {
            // The driver exception is logged here with its stack trace, because the DataException
            // thrown next carries only a fixed message and no cause.
            ScheduledWorkorderDao.logger.error(ex.getMessage(), ex);
            throw new DataException("Error loading to Scheduled Workorders from the database");
        }
        finally {
            closeResultSet(resultSet);
        }
    }

    /**
     * Narrows rows by user type: type 3 keeps rows whose vendorID equals the user's linkedDataId,
     * type 4 joins landlordBuilding and keeps buildings of the linked landlord, and any other type
     * gets no WHERE clause and sees every row. An unknown userId surfaces as the DataException
     * from UserDao.findUserById.
     */
    @SneakyThrows
    public static Vector<Record> listScheduledWorkordersForUser(final Connection connection, final int userId) {
        final User user = UserDao.findUserById(connection, userId);
        // vendor and landlord users without linked data see no workorders
        if ((user.getType() == 3 || user.getType() == 4) && user.getLinkedDataId() == -1) {
            return new Vector<Record>();
        }
        final String buildUserFilter = buildUserFilter(user);
        // buildUserFilter returns an empty string for types other than 3 and 4, so in that case
        // the query has no WHERE at all.
        final String whereClause = TextUtils.isNullOrBlank(buildUserFilter) ? "" : ("WHERE " + buildUserFilter);
        // With the join, SELECT * appends landlordBuilding's columns after scheduledWorkorder's;
        // mapScheduledWorkorder reads by position from column 1, so it still picks up only the
        // workorder columns.
        final String joinClause = (user.getType() == 4) ? " LEFT JOIN landlordBuilding ON scheduledWorkorder.buildingID=landlordBuilding.buildingID " : "";
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            final Vector<Record> vector = new Vector<>();
            preparedStatement = connection.prepareStatement("SELECT * FROM scheduledWorkorder " + joinClause + whereClause);
            resultSet = preparedStatement.executeQuery();
            while (resultSet.next()) {
                vector.add(mapScheduledWorkorder(resultSet));
            }
            return vector;
        }
        catch (SQLException ex) {
            ScheduledWorkorderDao.logger.error(ex.getMessage(), ex);
            throw new DataException("Error loading to Scheduled Workorders from the database");
        }
        finally {
            closeResultAndStatement(resultSet, preparedStatement);
        }
    }

    /**
     * Returns the condition without the WHERE keyword, with linkedDataId concatenated as an int;
     * for example, a type 3 user linked to 12 gives "vendorID = 12".
     */
    private static String buildUserFilter(final User user) {
        if (user.getType() == 3) {
            return "vendorID = " + user.getLinkedDataId();
        }
        if (user.getType() == 4) {
            return "landlordBuilding.landlordID = " + user.getLinkedDataId();
        }
        return "";
    }

    /**
     * Rejects a missing or unset start date before touching the database. An ID above -1 means an
     * existing row to update; otherwise the record is inserted. Only inserts start the sync
     * thread, so updates and deletions trigger no generation. Because the method is static
     * synchronized, it shares one class lock with update, insert and delete.
     */
    public static synchronized Record save(final Connection connection, final Record record) throws DataException {
        if (record.getStartDate() == null || DateUtils.isUnset(record.getStartDate())) {
            throw new DataException("Error Code: 1406141151pm - Scheduled Workorder Start Date is empty");
        }
        if (record.getID() > -1) {
            return update(connection, record);
        }
        final Record inserted = insert(connection, record);
        // Runs after insert has written the generated key into the record, so the scheduler
        // receives the record with its ID.
        startSyncThread(inserted);
        return inserted;
    }

    private static synchronized void startSyncThread(final Record record) {
        // With AppSettings2.autoGenerateWorkorders off, saving a new scheduled workorder generates
        // nothing immediately.
        if (!AppSettings2.autoGenerateWorkorders) {
            return;
        }
        new ScheduledWorkorderSyncThread(record).start();
    }

    /**
     * A record with data status 1 is deleted by ID instead, and null is returned, so callers of
     * save must handle null. Otherwise the UPDATE matches only while the stored
     * updateVersionNumber still equals the record's, and it writes that number plus one; for
     * example, a record at version 3 writes 4 where version is 3, and on success the in-memory
     * record is also raised to 4.
     */
    private static synchronized Record update(final Connection connection, final Record record) throws DataException {
        if (record.getDataStatus() == 1) {
            deleteScheduledWorkorder(connection, record.getID());
            return null;
        }
        PreparedStatement preparedStatement = null;
        try {
            preparedStatement = connection.prepareStatement("UPDATE scheduledWorkorder SET description=?, status=?, cost=?, comment=?, categoryID=?, paymentDueDate=?, tenantID=?, vendorID=?, buildingID=?, unitID=?,isDeleted=?,priority=?,startDate=?,lastSuggestedDate=?,advanceNotice=?, frequency=?,updateVersionNumber=? WHERE id=?  AND updateVersionNumber=?");
            preparedStatement.setString(1, record.getDescription());
            preparedStatement.setInt(2, record.getStatus());
            preparedStatement.setString(3, record.getCost());
            preparedStatement.setString(4, record.getComment());
            preparedStatement.setInt(5, record.getCategoryId());
            preparedStatement.setDate(6, DbUtils.toSqlDate(record.getPaymentDueDate()));
            preparedStatement.setInt(7, record.getTenantId());
            preparedStatement.setInt(8, record.getVendorId());
            preparedStatement.setInt(9, record.getBuildingId());
            preparedStatement.setInt(10, record.getUnitId());
            // isDeleted is written as false on every update, so saving a record clears that flag
            // on the row.
            preparedStatement.setBoolean(11, false);
            preparedStatement.setInt(12, record.getPriority());
            preparedStatement.setDate(13, DbUtils.toSqlDate(record.getStartDate()));
            preparedStatement.setDate(14, DbUtils.toSqlDate(record.getLastSuggestedDate()));
            preparedStatement.setInt(15, record.getAdvanceNotice());
            preparedStatement.setInt(16, record.getFrequency());
            preparedStatement.setInt(17, record.getUpdateVersionNumber() + 1);
            preparedStatement.setInt(18, record.getID());
            preparedStatement.setInt(19, record.getUpdateVersionNumber());
            if (DateUtils.isUnset(record.getStartDate())) {
                throw new InvalidStateException("StartDate is empty");
            }
            preparedStatement.execute();
            // Zero affected rows means the stored version moved on or the row is gone. With
            // AppSettings2.ignoreStaleUpdates set, no exception is thrown and the local version is
            // still incremented.
            if (preparedStatement.getUpdateCount() < 1 && !AppSettings2.ignoreStaleUpdates) {
                throw new StaleRecordException("Scheduled Workorder " + record.getDescription());
            }
            record.incrementUpdateVersionNumber();
            return record;
        }
        catch (SQLException ex) {
            // Write failures are not logged here; only the driver's message is carried into the
            // DataException.
            throw new DataException(ex.getMessage());
        }
        finally {
            closeStatement(preparedStatement);
        }
    }

    /**
     * Inserts with isDeleted false and copies the database-generated key into the record's ID. A
     * record with data status 1 is skipped and null is returned without any SQL being run.
     */
    @SneakyThrows
    private static synchronized Record insert(final Connection connection, final Record record) {
        if (record.getDataStatus() == 1) {
            return null;
        }
        PreparedStatement preparedStatement = null;
        try {
            // The argument 1 is JDBC's Statement.RETURN_GENERATED_KEYS, which readGeneratedKey
            // needs in order to read back the new id. updateVersionNumber is not in the column
            // list, so the new row takes the column's default.
            preparedStatement = connection.prepareStatement("INSERT INTO scheduledWorkorder (description, status, cost, comment, categoryID, paymentDueDate, tenantID, vendorID, buildingID, unitID, isDeleted, priority, startDate, lastSuggestedDate, advanceNotice, frequency) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", 1);
            preparedStatement.setString(1, record.getDescription());
            preparedStatement.setInt(2, record.getStatus());
            preparedStatement.setString(3, record.getCost());
            preparedStatement.setString(4, record.getComment());
            preparedStatement.setInt(5, record.getCategoryId());
            preparedStatement.setDate(6, DbUtils.toSqlDate(record.getPaymentDueDate()));
            preparedStatement.setInt(7, record.getTenantId());
            preparedStatement.setInt(8, record.getVendorId());
            preparedStatement.setInt(9, record.getBuildingId());
            preparedStatement.setInt(10, record.getUnitId());
            preparedStatement.setBoolean(11, false);
            preparedStatement.setInt(12, record.getPriority());
            preparedStatement.setDate(13, DbUtils.toSqlDate(record.getStartDate()));
            preparedStatement.setDate(14, DbUtils.toSqlDate(record.getLastSuggestedDate()));
            preparedStatement.setInt(15, record.getAdvanceNotice());
            preparedStatement.setInt(16, record.getFrequency());
            if (DateUtils.isUnset(record.getStartDate())) {
                ScheduledWorkorderDao.logger.error(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> StartDate is empty " + record.getDescription());
                throw new InvalidStateException("Error ID 1506141203am:  StartDate is empty");
            }
            preparedStatement.execute();
            record.setID(readGeneratedKey(preparedStatement));
            return record;
        }
        catch (SQLException ex) {
            throw new DataException(ex.getMessage());
        }
        finally {
            closeStatement(preparedStatement);
        }
    }

    /**
     * Delegates to AbstractDao.deleteRowOrFail with this table's name; update also reaches it for
     * records with data status 1.
     */
    public static synchronized void deleteScheduledWorkorder(final Connection connection, final int id) {
        deleteRowOrFail(connection, id, "scheduledWorkorder");
    }

    /**
     * Loads one row by ID. When no row matches, reading from the unpositioned cursor raises
     * SQLException; if isInvalidCursor recognises that exception it becomes NotFoundException, and
     * otherwise it is logged and rethrown as DataException.
     */
    @SneakyThrows
    public static Record getScheduledWorkorder(final Connection connection, final int id) {
        ResultSet resultSet = null;
        Statement statement = null;
        try {
            statement = connection.createStatement();
            resultSet = statement.executeQuery("SELECT * FROM scheduledWorkorder WHERE id=" + id);
            // The boolean from next() is ignored, so a missing row is detected only through the
            // exception from the first column read.
            resultSet.next();
            return mapScheduledWorkorder(resultSet);
        }
        catch (SQLException ex) {
            if (isInvalidCursor(ex)) {
                throw new NotFoundException("Scheduled Workorder");
            }
            ScheduledWorkorderDao.logger.error(ex.getMessage(), ex);
            throw new DataException(ex.getMessage());
        }
        finally {
            closeResultAndStatement(resultSet, statement);
        }
    }

    /**
     * Reads strictly by position, so it depends on the table's column order: id, description,
     * status, cost, comment, categoryID, paymentDueDate, tenantID, vendorID, buildingID, unitID,
     * isDeleted, priority, startDate, lastSuggestedDate, advanceNotice, frequency,
     * updateVersionNumber. Inserting or reordering a column shifts every later field.
     */
    private static Record mapScheduledWorkorder(final ResultSet resultSet) throws SQLException {
        final Record record = new Record();
        int n = 1;
        record.setID(DbUtils.getIntOrMinusOne(resultSet, n++));
        record.setDescription(DbUtils.getStringOrEmpty(resultSet, n++));
        // status, priority, advanceNotice and updateVersionNumber use plain getInt, so a SQL NULL
        // there maps to 0, whereas the ids and frequency use getIntOrMinusOne.
        record.setStatus(resultSet.getInt(n++));
        record.setCost(DbUtils.getStringOrEmpty(resultSet, n++));
        record.setComment(DbUtils.getStringOrEmpty(resultSet, n++));
        record.setCategoryId(DbUtils.getIntOrMinusOne(resultSet, n++));
        record.setPaymentDueDate(DbUtils.getLocalDate(resultSet, n++));
        record.setTenantId(DbUtils.getIntOrMinusOne(resultSet, n++));
        record.setVendorId(DbUtils.getIntOrMinusOne(resultSet, n++));
        record.setBuildingId(DbUtils.getIntOrMinusOne(resultSet, n++));
        record.setUnitId(DbUtils.getIntOrMinusOne(resultSet, n++));
        // skip the isDeleted column
        ++n;
        // After the skip, n is 13, so priority reads column 13 and updateVersionNumber ends on
        // column 18.
        record.setPriority(resultSet.getInt(n++));
        record.setStartDate(DbUtils.getLocalDate(resultSet, n++));
        record.setLastSuggestedDate(DbUtils.getLocalDate(resultSet, n++));
        record.setAdvanceNotice(resultSet.getInt(n++));
        record.setFrequency(DbUtils.getIntOrMinusOne(resultSet, n++));
        record.setUpdateVersionNumber(resultSet.getInt(n++));
        return record;
    }
}
