/*
 * Reads and writes check records over JDBC: every read selects from the checksSimplifiedView view
 * and every write targets the checks table. Filtered lookups build a SQL WHERE fragment, either
 * with the local AND-joining logic or with dateWhereClause, and pass it to select or queryChecks,
 * which map each row with readCheck. Lookups by ID instead run one joined query that also pulls
 * line items and groups the rows into checks, and ID arrays longer than 100 are split into batches
 * first. A save chooses between insert, an update guarded by a version number, and delete for each
 * check. All write methods are static synchronized, so they serialize on the class monitor.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import lombok.SneakyThrows;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CheckDao extends AbstractDao {
    private static Logger logger = LoggerFactory.getLogger(CheckDao.class);
    
    /**
     * readCheck reads accountName and dataName from this view's rows, and the insert and update
     * never write those columns.
     */
    public static final String CHECKS_SIMPLIFIED_VIEW = "checksSimplifiedView";
    /**
     * Table that inserts, updates and deletes target.
     */
    public static final String CHECKS_TABLE = "checks";
    /**
     * Column names are shared by the SQL built below and by readCheck, so renaming one changes
     * both the queries and the row mapping.
     */
    public static final String ID = "id";
    public static final String CHECK_NUMBER = "checkNumber";
    public static final String DATE = "date";
    public static final String ACCOUNT_ID = "accountID";
    public static final String ACCOUNT_NAME = "accountName";
    public static final String DATA_TYPE = "dataType";
    public static final String DATA_ID = "dataID";
    public static final String DATA_NAME = "dataName";
    public static final String CHECK_STATUS = "checkStatus";
    public static final String MEMO = "memo";
    public static final String AMOUNT = "amount";
    
    /**
     * Filters checks by date, account, data type and status. An accountID of -1, or a dataType or
     * checkStatus of 0, means that column is not filtered. Active conditions are AND-joined in the
     * order date, account, data type, status. For example, with a blank date filter, accountID 5
     * and checkStatus 2, the clause is accountID=5 AND checkStatus=2. Rows come back ordered by
     * date, then check number.
     */
    @SneakyThrows
    public static List<Check> searchChecks(Connection con, CheckFilter filter, int accountID, int dataType, int checkStatus) {
    ResultSet rs = null;
        try {
            Vector<Check> checks = new Vector<Check>();
            
            String dateFilter = dateFilterOrToday(filter);
            
            String accountIDStr = accountID == -1 ? "" : ACCOUNT_ID + "=" + accountID;
            String dataTypeStr = dataType == 0 ? "" : DATA_TYPE + "=" + dataType;
            String checkStatusStr = checkStatus == 0 ? "" : CHECK_STATUS + "=" + checkStatus;
            String myWhereClause = "";
            
            // The outer test only decides whether any fragment is present. Each inner test puts
            // AND before its fragment only when the clause already holds something.
            if(!TextUtils.isNullOrBlank(dateFilter) || !TextUtils.isNullOrBlank(dataTypeStr)
                    || accountID != -1 || !TextUtils.isNullOrBlank(checkStatusStr)) {
                
                    if(!TextUtils.isNullOrBlank(dateFilter))
                        myWhereClause += (TextUtils.isNullOrBlank(myWhereClause) ? dateFilter : " AND " + dateFilter);
                    if(accountID != -1)
                        myWhereClause += (TextUtils.isNullOrBlank(myWhereClause) ? accountIDStr : " AND " + accountIDStr);
                    if(!TextUtils.isNullOrBlank(dataTypeStr))
                        myWhereClause += (TextUtils.isNullOrBlank(myWhereClause) ? dataTypeStr : " AND " + dataTypeStr);
                    if(!TextUtils.isNullOrBlank(checkStatusStr))
                        myWhereClause += (TextUtils.isNullOrBlank(myWhereClause) ? checkStatusStr : " AND " + checkStatusStr);
            }
            
            rs = select(con, CHECKS_SIMPLIFIED_VIEW, myWhereClause, DATE + " ASC, " + CHECK_NUMBER + " ASC");
            while(rs.next()) {
                Check myCheck = readCheck(rs);
                checks.add(myCheck);
            }
            
            return checks;
            
        } catch(SQLException e) {
            logger.error(e.getMessage(), e);
            throw new DataException(e.getMessage());
        } finally {
            closeResultSet(rs);
        }
    }

    /**
     * More than 100 IDs are split with batchCount and batchSlice, and each batch's checks are
     * appended in batch order. Smaller arrays go to a single query. ids must be non-null, because
     * its length is read first.
     */
    public static List<Check> getChecksByIds(Connection con, int[] ids) {
        if (ids.length > 100) {
            int count = batchCount(ids);
            List<Check> combined = new ArrayList<Check>(ids.length);
            for (int b = 0; b < count; b++) {
                combined.addAll(loadChecksByIds(con, batchSlice(ids, b)));
            }
            return combined;
        }
        return loadChecksByIds(con, ids);
    }

    /**
     * Returns null for a null or empty array. Otherwise it returns checks with their line items
     * from one LEFT JOIN query, ordered by check ID rather than by the order of ids. IDs that
     * match no row are simply absent from the list.
     */
    @SneakyThrows
    private static List<Check> loadChecksByIds(Connection con, int[] ids) {
        List<Check> myChecks = null;
        if(ids != null && ids.length > 0) {
            myChecks = new ArrayList<Check>();
            StringBuilder myQueryBuilder = new StringBuilder();
            myQueryBuilder.append("SELECT ");
            myQueryBuilder.append(CHECKS_SIMPLIFIED_VIEW).append(".*, ");
            myQueryBuilder.append("checkLineItem.id AS checkLineItemID, ");
            myQueryBuilder.append("checkLineItem.date AS checkLineItemDate, ");
            myQueryBuilder.append("checkLineItem.amount AS checkLineItemAmount, ");
            myQueryBuilder.append("checkLineItem.description AS checkLineItemDescription, ");
            myQueryBuilder.append("checkLineItem.updateVersionNumber AS checkLineItemUpdateVersionNumber");
            myQueryBuilder.append(" FROM ").append(CHECKS_SIMPLIFIED_VIEW);
            myQueryBuilder.append(" LEFT JOIN checkLineItem");
            myQueryBuilder.append(" ON ").append(CHECKS_SIMPLIFIED_VIEW).append(".ID=checkLineItem.checkID");
            myQueryBuilder.append(" WHERE ").append(CHECKS_SIMPLIFIED_VIEW).append(".ID");
            // joinIds builds the IN list, which is concatenated directly into the SQL text.
            myQueryBuilder.append(" IN (").append(joinIds(ids)).append(") ");
            // Ordering by check ID keeps all rows of one check contiguous, and the grouping loop
            // below depends on this. Within a check, line items come out by date.
            myQueryBuilder.append("ORDER BY ").append(CHECKS_SIMPLIFIED_VIEW).append(".ID");
            myQueryBuilder.append(", ").append("checkLineItemDate");
            
            ResultSet rs = null;
            Statement stmt = null;
            
            try {
                stmt = con.createStatement();
                rs = stmt.executeQuery(myQueryBuilder.toString());
                
                // Starting at -1 makes the first row open a new check.
                int currentID = -1;
                Check currentCheck = null;
                CheckLineItem currentCheckLineItem = null;
                
                while(rs.next()) {
                    // A change of ID starts a new check. For ids {7, 9}, where check 7 has two
                    // items and check 9 has none, rows arrive as (7, itemA), (7, itemB), (9,
                    // null): rows one and three create checks, and rows one and two add items to
                    // check 7.
                    if(DbUtils.getIntOrMinusOne(rs, ID) != currentID) { // New Check
                        currentCheck = readCheck(rs);
                        currentID = currentCheck.getID();
                        myChecks.add(currentCheck);
                    }
                    
                    int checkLineItemID = DbUtils.getIntOrMinusOne(rs, "checkLineItemID");
                    // The LEFT JOIN returns a single row with a null line-item ID for a check
                    // without items, so that row only adds the check.
                    if(checkLineItemID == -1) // no check line items for this check
                        continue;
                    
                    currentCheckLineItem = new CheckLineItem();
                    currentCheckLineItem.setID(checkLineItemID);
                    currentCheckLineItem.setDate(DbUtils.getLocalDate(rs, "checkLineItemDate"));
                    currentCheckLineItem.setDescription(DbUtils.getStringOrEmpty(rs, "checkLineItemDescription"));
                    currentCheckLineItem.setAmount(DbUtils.getLongOrMinusOne(rs, "checkLineItemAmount"));
                    // The check ID comes from the tracked current check, not from a line-item
                    // column.
                    currentCheckLineItem.setCheckID(currentID);
                    currentCheckLineItem.setUpdateVersionNumber(DbUtils.getIntOrMinusOne(rs, "checkLineItemUpdateVersionNumber"));
                    
                    currentCheck.addLineItem(currentCheckLineItem);
                }
                
            } catch(SQLException e) {
                logger.error(e.getMessage(), e);
                throw new DataException(e.getMessage());
            } finally {
                closeResultAndStatement(rs, stmt);
            }
        }
        
        return myChecks;
    }
    
    /**
     * An empty where fragment loads every row of the view, ordered by check number.
     */
    public static List<Check> getAllChecks(Connection con) {
        return queryChecks(con, "");
    }
    
    /**
     * The type code given here becomes the dataType condition, and these helpers only cover
     * today's date range.
     */
    public static List<Check> getTenantChecks(Connection con, int id) {
        return getChecksOfType(con, 1, id);
    }
    
    public static List<Check> getPropertyChecks(Connection con, int id) {
        return getChecksOfType(con, 3, id);
    }
    
    public static List<Check> getOwnerChecks(Connection con, int id) {
        return getChecksOfType(con, 4, id);
    }
    
    /**
     * Uses type code 2 with a fixed data ID of 1.
     */
    public static List<Check> getDefaultChecks(Connection con) {
        return getChecksOfType(con, 2, 1);
    }
        
    
    /**
     * When dateWhereClause returns a non-blank fragment, it is joined to the account condition
     * with AND. Otherwise only the account is filtered.
     */
    public static List<Check> getChecksByAccount(Connection con, int id, LocalDate startDate, LocalDate endDate) {
        String myWhereClause = dateWhereClause(startDate, endDate);
        if(TextUtils.isNotBlank(myWhereClause))
            myWhereClause += " AND ";
        return queryChecks(con, myWhereClause + " " + ACCOUNT_ID + "=" + id);
    }
    
    /**
     * Passes today as both the start and the end date to getChecksByDataItem.
     */
    private static List<Check> getChecksOfType(Connection con, int type, int id) {
        return getChecksByDataItem(con, type, id, DateUtils.today(), DateUtils.today());
    }
    
    /**
     * Combines the date fragment with both dataType and dataID conditions, so only checks for that
     * one data item match.
     */
    public static List<Check> getChecksByDataItem(Connection con, int type, int id, LocalDate startDate, LocalDate endDate) {
        String myWhereClause = dateWhereClause(startDate, endDate);
        if(TextUtils.isNotBlank(myWhereClause))
            myWhereClause += " AND ";
        return queryChecks(con, myWhereClause + DATA_TYPE + "=" + type + " AND " + DATA_ID + "=" + id);
    }
    
     /**
      * Rows arrive ordered by check number and are then re-sorted in memory with
      * CheckDateComparator. Collections.sort is stable, so checks that the comparator treats as
      * equal keep their check-number order.
      */
     public static List<Check> getChecksByDataTypeSorted(Connection con, int type, LocalDate startDate, LocalDate endDate) {
         String myWhereClause = dateWhereClause(startDate, endDate);
        if(TextUtils.isNotBlank(myWhereClause))
            myWhereClause += " AND ";
         
        List<Check> lChecks = queryChecks(con, myWhereClause + DATA_TYPE + "=" + type);
        Collections.sort(lChecks, new CheckDateComparator());
        
        return lChecks;
    }
     
     public static List<Check> getChecksInDateRange(Connection con, LocalDate startDate, LocalDate endDate) {
        return queryChecks(con, dateWhereClause(startDate, endDate));
    }
    
    /**
     * Selects from the view with the given where fragment, where empty means no filter, orders by
     * check number and maps each row with readCheck. On success it returns a list that may be
     * empty but is never null. SQL errors become a DataException with a fixed message, and the
     * driver message only goes to the log.
     */
    @SneakyThrows
    private static List<Check> queryChecks(Connection con, String whereClause) {
        List<Check> checks = null;
        ResultSet rs = null;
        
        try {
            checks = new Vector<Check>();
                
            rs = select(con, CHECKS_SIMPLIFIED_VIEW, whereClause, "checkNumber ASC");
                
            while(rs.next()) {
                Check myCheck = readCheck(rs);
                checks.add(myCheck);
            }
        } catch(SQLException e) {
            logger.error(e.getMessage(), e);
            throw new DataException("Error loading checks from the database");
        } finally {
            closeResultSet(rs);
        }
        
        return checks;
    }
    
    /**
     * Reuses the joined ID query, so the check comes with its line items. An ID with no row yields
     * an empty list and therefore a DataException. The catch logs any DataException raised here or
     * inside loadChecksByIds and rethrows it with the same fixed message.
     */
    @SneakyThrows
    public static Check getCheck(Connection con, int id) {
        try {
            List<Check> checks = loadChecksByIds(con, new int[] {id});

            if(checks == null || checks.size() != 1)
                throw new DataException("Error loading check from the database");

            return checks.get(0);
        } catch(DataException e) {
            logger.error(e.getMessage(), e);
            throw new DataException("Error loading check from the database");
        }
    }
    
    /**
     * static synchronized locks the CheckDao class, so deletes, saves, inserts and updates never
     * overlap within one JVM. Nested calls, such as updateCheck calling deleteCheck, re-enter the
     * same monitor.
     */
    public static synchronized void deleteCheck(Connection con, int id) {
        deleteRowOrFail(con, id, CHECKS_TABLE);
    }
    
    /**
     * Saves in list order with no rollback here. If one save throws, the checks before it have
     * already been written through con.
     */
    public static synchronized void saveChecks(Connection con, List<Check> checks) {
        for(Check check: checks) {
            saveCheck(con, check);
        }
    }
    
    /**
     * A check with status 0 is returned untouched unless its dataStatus is 1. Otherwise, an ID
     * above -1 goes to updateCheck, which deletes the row instead and returns null when dataStatus
     * is 1. An ID of -1 or lower is inserted.
     */
    public static synchronized Check saveCheck(Connection con, Check check) {
        if(check.getStatus() == 0 &&
                check.getDataStatus() != 1)
            return check;
        else if(check.getID() > -1)
            return updateCheck(con, check);
        else
            return insertCheck(con, check);
    }
    
    /**
     * Unlike saveCheck, this skips the status test and always writes. After an insert the check
     * already carries its generated ID, so the loop stamps that ID on every line item before
     * CheckLineItemDao saves them.
     */
    public static synchronized Check saveCheckWithLineItems(Connection con, Check check) {
        Check result = null;
        
        if(check.getID() > -1)
            result = updateCheck(con, check);
        else
            result = insertCheck(con, check);
      
        for(CheckLineItem checkLineItem: check.getLineItems())
            checkLineItem.setCheckID(check.getID());

        CheckLineItemDao.saveAll(con, check.getLineItems());
        
        // Reloads the check so the returned copy holds the saved line items with their database
        // values. A null result, which comes from the delete branch of updateCheck, returns null.
        return result == null ? null : getCheck(con, result.getID());
    }

    /**
     * The row is changed only if its updateVersionNumber still equals the in-memory value, and the
     * stored value becomes that value plus one. With version 4, the statement sets 5 where the
     * version is 4. If another writer already moved it to 5, no row matches and
     * StaleRecordException is raised. A dataStatus of 1 deletes the row instead and returns null.
     */
    @SneakyThrows
    private static synchronized Check updateCheck(Connection con, Check check) {
        if (check.getDataStatus() == 1) {
            deleteCheck(con, check.getID());
            return null;
        }
        PreparedStatement ps = null;

        try {
            ps = con.prepareStatement("UPDATE "
                    + CHECKS_TABLE + " SET "
                    + CHECK_NUMBER + "=?, "
                    + DATE + "=?, "
                    + ACCOUNT_ID + "=?, "
                    + DATA_ID + "=?, "
                    + DATA_TYPE + "=?, "
                    + CHECK_STATUS + "=?, "
                    + MEMO + "=?, "
                    + AMOUNT + "=?, "
                    + "updateVersionNumber=?  WHERE "
                    + ID + "=?" + " AND "
                    + "updateVersionNumber=?");

            ps.setInt(1, check.getCheckNumber());
            ps.setDate(2, DbUtils.toSqlDate(check.getDate()));
            ps.setInt(3, check.getAccountID());
            ps.setInt(4, check.getDataID());
            ps.setInt(5, check.getDataType());
            ps.setInt(6, check.getCheckStatus());
            ps.setString(7, check.getMemo());
            ps.setLong(8, check.getAmount());
            ps.setInt(9, check.getUpdateVersionNumber() + 1);
            ps.setInt(10, check.getID());
            ps.setInt(11, check.getUpdateVersionNumber());

            ps.execute();
            // An update count below 1 also covers a row that no longer exists.
            if (ps.getUpdateCount() < 1) {
                throw new StaleRecordException("Check " + check.getCheckNumber());
            }
            // The version is bumped only after the row changed, so the object matches the stored
            // version and can be saved again.
            check.incrementUpdateVersionNumber();
            return check;
        } catch(SQLException e) {
            logger.error(e.getMessage(), e);
            throw new DataException(e.getMessage());
        } finally {
            closeStatement(ps);
        }
    }

    /**
     * Inserts without the id or updateVersionNumber columns, leaving both to the database, then
     * copies the generated key into the check's ID. The in-memory version number is left
     * unchanged.
     */
    @SneakyThrows
    private static synchronized Check insertCheck(Connection con, Check check) {
        PreparedStatement ps = null;
        
        try {
            ps = con.prepareStatement("INSERT INTO "
                    + CHECKS_TABLE
                    + " (" + CHECK_NUMBER
                    + "," + DATE
                    + "," + ACCOUNT_ID
                    + "," + DATA_ID
                    + "," + DATA_TYPE
                    + "," + CHECK_STATUS
                    + "," + MEMO
                    + "," + AMOUNT
                    + ") VALUES(?,?,?,?,?,?,?,?)",
                    Statement.RETURN_GENERATED_KEYS);
            
            ps.setInt(1, check.getCheckNumber());
            ps.setDate(2, DbUtils.toSqlDate(check.getDate()));
            ps.setInt(3, check.getAccountID());
            ps.setInt(4, check.getDataID());
            ps.setInt(5, check.getDataType());
            ps.setInt(6, check.getCheckStatus());
            ps.setString(7, check.getMemo());
            ps.setLong(8, check.getAmount());
            
            ps.execute();
            
            check.setID(readGeneratedKey(ps));
            
            return check;
        } catch(SQLException e) {
            logger.error(e.getMessage(), e);
            throw new DataException(e.getMessage());
        } finally {
            closeStatement(ps);
        }
    }
    
    /**
     * Maps the current row without moving the cursor. Columns are read by name, so this works both
     * on plain view rows and on the joined rows, whose line-item columns use other aliases. Plain
     * getInt returns 0 for SQL NULL under JDBC, whereas the ID read goes through getIntOrMinusOne.
     */
    private static Check readCheck(ResultSet rs) throws SQLException {
        Check check = new Check();
        check.setID(DbUtils.getIntOrMinusOne(rs, ID));
        check.setCheckNumber(rs.getInt(CHECK_NUMBER));
        check.setDate(DbUtils.getLocalDate(rs, DATE));
        check.setAccountID(rs.getInt(ACCOUNT_ID));
        check.setAccountName(DbUtils.getStringOrEmpty(rs, ACCOUNT_NAME));
        check.setDataID(rs.getInt(DATA_ID));
        check.setDataType(rs.getInt(DATA_TYPE));
        check.setDataName(DbUtils.getStringOrEmpty(rs, DATA_NAME));
        check.setCheckStatus(rs.getInt(CHECK_STATUS));
        check.setMemo(DbUtils.getStringOrEmpty(rs, MEMO));
        check.setAmount(DbUtils.getLongOrMinusOne(rs, AMOUNT));
        check.setUpdateVersionNumber(rs.getInt("updateVersionNumber"));
        
        return check;
    }
}
