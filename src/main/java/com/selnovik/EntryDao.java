/*
 * Loads and stores work order rows (the Charge type) in the workorder table through plain JDBC,
 * using static methods only. Every read maps the leading sixteen columns by position through
 * mapRow, so queries put workorder.* first. Any joined vendor, tenant, unit or building columns
 * come after it, for mapWithJoins or mapWithDetails to read. Filter methods build SQL condition
 * strings and pass them to queryWorkOrders, runQuery or findFiltered, while save chooses between
 * an insert and a versioned update by ID. Results from queryWorkOrders, findByColumn,
 * queryByIdChunk and findByLandlord are sorted with WorkOrderComparator, findFiltered orders by id
 * in SQL, and the other runQuery readers keep the database's order.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

import com.drarara.core.data.User;
import com.drarara.core.data.accountdata.AccountEntry2;
import lombok.SneakyThrows;
import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EntryDao extends AbstractDao
{
    private static Logger log = LoggerFactory.getLogger(EntryDao.class);

    /**
     * Column names used to build SQL conditions. mapRow's positional reads and the parameter lists
     * of updateWorkOrder and insertWorkOrder spell the same columns out separately, so renaming a
     * column here does not change them.
     */
    public static final String ID_COLUMN = "id";
    public static final String DATE_COLUMN = "date";
    public static final String DESCRIPTION_COLUMN = "description";
    public static final String STATUS_COLUMN = "status";
    public static final String COST_COLUMN = "cost";
    public static final String COMMENT_COLUMN = "comment";
    public static final String CATEGORY_ID_COLUMN = "categoryID";
    public static final String PAYMENT_DUE_DATE_COLUMN = "paymentDueDate";
    public static final String TENANT_ID_COLUMN = "tenantID";
    public static final String VENDOR_ID_COLUMN = "vendorID";
    public static final String BUILDING_ID_COLUMN = "buildingID";
    public static final String UNIT_ID_COLUMN = "unitID";
    public static final String PRIORITY_COLUMN = "priority";

    public static final String USER_ID_COLUMN = "userID";

    // joined tables whose columns are read along with the workorder row
    private static final int VENDOR_JOIN = 0;
    /**
     * Selector values for the laJoins array of runQuery. mapWithJoins tests each one on its own
     * with contains, so one array may request several joined objects, and an empty array maps only
     * the work order columns.
     */
    private static final int TENANT_JOIN = 1;
    private static final int UNIT_JOIN = 2;
    private static final int BUILDING_JOIN = 3;

    /**
     * Returns every work order as an array: queryWorkOrders with an empty condition, sorted with
     * WorkOrderComparator, then copied into an array of the vector's size.
     */
    public static Charge[] getAllWorkOrders( Connection loEntityManager)
    {
        Vector vWorkOrders = queryWorkOrders( loEntityManager, "");

        Collections.sort( vWorkOrders, new WorkOrderComparator());

        Charge[] oReturn = new Charge[vWorkOrders.size()];

        vWorkOrders.copyInto( oReturn );

        return oReturn;
    }

    /**
     * Passes null rather than an empty string as the extra condition; queryWorkOrders sorts the
     * result.
     */
    public static Vector<Charge> findAll( Connection loEntityManager)
    {
        return queryWorkOrders( loEntityManager,null);
    }

    /**
     * Runs select on the workorder table with the caller's extra condition and returns the rows
     * sorted by WorkOrderComparator. SQL errors are logged and replaced by DataException
     * with a fixed message, and the result set is closed either way.
     */
    @SneakyThrows
    public static Vector<Charge> queryWorkOrders( Connection loEntityManager, String lsAdditionalWhere)
    {
        ResultSet loRS = null;
        Vector<Charge> vReturn = new Vector<Charge>();

        try
        {
            // Each row must begin with the workorder columns in table order, because mapRow reads
            // them by position.
            loRS = select( loEntityManager, "workorder", lsAdditionalWhere, "" );
            while( loRS.next() )
            {
                vReturn.add( mapRow(loRS));
            }
            Collections.sort( vReturn, new WorkOrderComparator());
        }
        catch( SQLException loSQE )
        {
            log.error(loSQE.getMessage(), loSQE);
            throw new DataException( "Error loading workorders from the database" );
        }
        finally
        {
            closeResultSet(loRS);
        }
        return vReturn;
    }

    /**
     * Lists work orders that have a tenant, meaning tenantID is not -1, inside the date range,
     * each carrying the tenant read from the joined columns. The concatenation "<>"+ -1+" "
     * produces "tenantID<>-1 ", and the date range text follows it directly. The rows keep
     * database order because runQuery does not sort.
     */
    public static Vector<Charge> findTenantWorkOrdersBetween( Connection loEntityManager, LocalDate ldStart, LocalDate ldEnd) throws DataException
    {
        return runQuery(loEntityManager,
                "SELECT workorder.*, "+TenantDao.getTenantColumns()+" FROM workorder LEFT JOIN tenant ON workorder.tenantID=tenant.id WHERE " +
                        TENANT_ID_COLUMN+"<>"+ -1+" "+ dateRangeCondition(ldStart, ldEnd)
                    , new int[]{ TENANT_JOIN});
    }

    /**
     * Lists the work orders of one building that are tied to a unit, each carrying the unit read
     * from the joined unit columns. For building 12 the condition starts "workorder.buildingID=12
     * AND workorder.unitID<>-1 ", followed by the date range text. The columns carry the workorder
     * prefix because the unit table is joined into the same query.
     */
    public static Vector<Charge> findBuildingUnitWorkOrdersBetween( Connection loEntityManager, int liBuildingID, LocalDate ldStart, LocalDate ldEnd) throws DataException
    {
        return runQuery(loEntityManager,
                "SELECT workorder.*, "+ BuildingUnitDao.getUnitColumnList() +" FROM workorder LEFT JOIN unit ON workorder.unitID=unit.id WHERE workorder." +
                        BUILDING_ID_COLUMN+"="+liBuildingID+" AND workorder." + UNIT_ID_COLUMN + "<>"+ -1+" "+ dateRangeCondition(ldStart, ldEnd)
                , new int[]{ UNIT_JOIN});

    }

    /**
     * Same shape as the tenant variant, joining vendor on vendorID and mapping each row's vendor.
     * Rows whose vendorID is -1 are excluded, and the order is the database's.
     */
    public static Vector<Charge> findVendorWorkOrdersBetween( Connection loEntityManager, LocalDate ldStart, LocalDate ldEnd) throws DataException
    {
        return runQuery(loEntityManager,
                "SELECT workorder.*, "+VendorStore.vendorColumns()+" FROM workorder LEFT JOIN vendor ON workorder.vendorID=vendor.id WHERE " +
                        VENDOR_ID_COLUMN+"<>"+ -1+" "+ dateRangeCondition(ldStart, ldEnd)
                , new int[]{ VENDOR_JOIN});
    }

    /**
     * Executes a complete query and maps each row with the join mappers named in laJoins.
     * workorder.* must come first in the select list because mapRow reads by position. Results are
     * not sorted here. The statement and result set are closed in all cases, and SQL errors become
     * DataException carrying the driver message.
     */
    private static Vector<Charge> runQuery( Connection loEntityManager, String lsQuery, int[] laJoins) throws DataException
    {
        Statement loST = null;
        ResultSet loRS = null;
        Vector<Charge> vReturn = new Vector<Charge>();

        try
        {
            loST = loEntityManager.createStatement();
            loRS = loST.executeQuery(lsQuery);
            while (loRS.next())
            {
                vReturn.add( mapWithJoins(loRS,laJoins) );
            }
            // The return inside try still runs the finally block, so the statement and result set
            // are closed before the caller receives the vector.
            return vReturn;
        }
        catch( SQLException loSQE )
        {
            // Unlike queryWorkOrders, nothing is logged here; the driver message travels inside
            // the exception.
            throw new DataException(loSQE.getMessage());
        }
        finally
        {
            closeResultAndStatement(loRS, loST);
        }
    }

    /**
     * Restricts findBetween to one building. For example, liBuildingID 5 adds "buildingID=5" after
     * the date condition, joined with AND.
     */
    public static Vector<Charge> findByBuildingBetween( Connection connection, int liBuildingID, LocalDate ldStart, LocalDate ldEnd)
    {
        return findBetween(connection, ldStart, ldEnd,
                BUILDING_ID_COLUMN+"=" + liBuildingID);
    }

    /**
     * Vendor counterpart of findByBuildingBetween, adding "vendorID=<id>".
     */
    public static Vector<Charge> findByVendorBetween( Connection connection, int liVendorID, LocalDate ldStart, LocalDate ldEnd)
    {
        return findBetween(connection, ldStart, ldEnd,
                VENDOR_ID_COLUMN+"=" + liVendorID);
    }

    /**
     * Unit counterpart of findByBuildingBetween, adding "unitID=<id>".
     */
    public static Vector<Charge> findByUnitBetween( Connection connection, int liUnitID, LocalDate ldStart, LocalDate ldEnd)
    {
        return findBetween(connection, ldStart, ldEnd,
                UNIT_ID_COLUMN+"=" + liUnitID);
    }

    /**
     * Tenant counterpart of findByBuildingBetween, adding "tenantID=<id>".
     */
    public static Vector<Charge> findByTenantBetween( Connection connection, int liTenantID, LocalDate ldStart, LocalDate ldEnd)
    {
         return findBetween(connection, ldStart, ldEnd,
                TENANT_ID_COLUMN+"=" + liTenantID);
    }

    /**
     * Lists work orders linked to any building (buildingID not -1) in the date range, each with
     * its building mapped from the joined columns. Like the other runQuery readers, the result is
     * left in database order.
     */
    public static Vector<Charge> findBuildingWorkOrdersBetween( Connection loEntityManager, LocalDate ldStart, LocalDate ldEnd) throws DataException
    {
        String lsQuery = "SELECT workorder.*, "+ BuildingDao.getFullColumnList() +" FROM workorder LEFT JOIN building ON workorder.buildingID=building.id WHERE workorder." +
                BUILDING_ID_COLUMN+"<>"+ -1+" "+ dateRangeCondition(ldStart, ldEnd);
        return runQuery(loEntityManager, lsQuery , new int[]{ BUILDING_JOIN});
    }


    /**
     * With an empty extra condition, findBetween uses only the date bounds, or no condition at all
     * when both dates are unset.
     */
    public static Vector<Charge> findAllBetween( Connection connection, LocalDate ldStart, LocalDate ldEnd)
    {
        return findBetween(connection, ldStart, ldEnd, "");
    }

    /**
     * Builds one query from the list filters and the requesting user's role. Each non-blank clause
     * is appended, with AND added once the string is non-empty, and "WHERE " is prefixed unless
     * the date part already starts with it. For example, an empty date part, status 1, priority 2,
     * the other filters at -1 and a role with no restriction give "WHERE status = 0 AND priority =
     * 1". Rows come back ordered by id ascending, not by WorkOrderComparator.
     */
    @SneakyThrows
    public static Vector<Charge> findFiltered(Connection loConnection, CheckFilter loCheckFilter, int liStatusFilter, int liPriorityFilter, int liBuildingFilter, int liUnitFilter, int liUserID ) {

        User loUser = UserDao.findUserById(loConnection, liUserID);
        // vendor (3) and landlord (4) users only see work orders when they are linked to a record
        if( loUser.getType() == User.ROLE_LANDLORD || loUser.getType() == User.ROLE_MAINTENANCE) {
            // A landlord or maintenance user whose entity ID is -1 has no linked record, so an
            // empty vector is returned without querying.
            if(loUser.getEntityID() == -1) {
                return new Vector<Charge>();
            }
        }

        String lsDate = dateFilterOrToday(loCheckFilter);
        String lsNewWHERE = lsDate;

        String lsStatusFilter = buildStatusClause(liStatusFilter);
        String lsPriorityFilter = buildPriorityClause(liPriorityFilter);
        String lsBuildingFilter = buildBuildingClause(liBuildingFilter);
        String lsUnitFilter = buildUnitClause(liUnitFilter);
        String lsUserFilter = buildUserClause(loUser);

        // The ternary omits AND when nothing precedes the clause, so the first clause never starts
        // with a connective; the later filters follow the same pattern.
        if(TextUtils.isNullOrBlank(lsStatusFilter) == false) {
            lsNewWHERE += ((TextUtils.isNullOrBlank(lsNewWHERE)) ? lsStatusFilter : (" AND " + lsStatusFilter) );
        }
        if(TextUtils.isNullOrBlank(lsPriorityFilter) == false) {
            lsNewWHERE += ((TextUtils.isNullOrBlank(lsNewWHERE)) ? lsPriorityFilter : (" AND " + lsPriorityFilter) );
        }
        if(TextUtils.isNullOrBlank(lsBuildingFilter) == false) {
            lsNewWHERE += ((TextUtils.isNullOrBlank(lsNewWHERE)) ? lsBuildingFilter : (" AND " + lsBuildingFilter) );
        }
        if(TextUtils.isNullOrBlank(lsUnitFilter) == false) {
            lsNewWHERE += ((TextUtils.isNullOrBlank(lsNewWHERE)) ? lsUnitFilter : (" AND " + lsUnitFilter) );
        }
        if(TextUtils.isNullOrBlank(lsUserFilter) == false) {
            lsNewWHERE += ((TextUtils.isNullOrBlank(lsNewWHERE)) ? lsUserFilter : (" AND " + lsUserFilter) );
        }
        // An empty string stays empty, so with no filters at all the statement has no WHERE and
        // selects every row.
        if( lsNewWHERE.startsWith("WHERE") == false && TextUtils.isNullOrBlank(lsNewWHERE) == false ) {
            lsNewWHERE = "WHERE " + lsNewWHERE;
        }

        ResultSet  loRS = null;
        PreparedStatement loPR = null;
        Vector<Charge> vReturn = new Vector<Charge>();

        // The landlord clause from buildUserClause refers to landlordBuilding.landlordID, so that
        // table is joined only for landlord users, and the join and the clause must change
        // together. SELECT * then also returns landlordBuilding's columns after workorder's;
        // mapRow ignores them because it reads only the first sixteen positions.
        String lsJoin = (loUser.getType() == User.ROLE_LANDLORD) ? (" LEFT JOIN landlordBuilding ON workorder.buildingID=landlordBuilding.buildingID ") : "";

        try
        {
            // The statement is prepared but binds no parameters; every filter value is already
            // written into lsNewWHERE.
            loPR = loConnection.prepareStatement( "SELECT * FROM workorder "+  lsJoin + lsNewWHERE + " ORDER BY " +
                                                  ID_COLUMN + " ASC");

            loRS = loPR.executeQuery();

            while( loRS.next() )
            {
                vReturn.add( mapRow(loRS) );
            }

        }
        catch( SQLException loSQE )
        {
            log.error(loSQE.getMessage(),loSQE);
            throw new DataException( "Error loading workorders from the database");
        }
        finally
        {
            closeResultAndStatement(loRS, loPR);
        }
        return vReturn;
    }

    /**
     * A maintenance user sees only the orders of its vendor entity, and a landlord user only
     * orders on buildings linked to it. Any other role gets an empty string and therefore no user
     * restriction.
     */
    private static String buildUserClause(User loUser) {
        if(loUser.getType() == User.ROLE_MAINTENANCE) {
            return VENDOR_ID_COLUMN +" = " + loUser.getEntityID();
        } else if(loUser.getType() == User.ROLE_LANDLORD) {
            return "landlordBuilding.landlordID = " + loUser.getEntityID();
        }
        return "";
    }

    /**
     * -1 means no building was chosen and yields no clause. The workorder prefix is required
     * because the landlord join brings in landlordBuilding.buildingID as well.
     */
    private static String buildBuildingClause(int liBuildingFilter) {
        return (liBuildingFilter == -1) ? "" : "workorder." + BUILDING_ID_COLUMN+" = " + liBuildingFilter;
    }

    /**
     * Uses the same -1 convention as the building filter, for units.
     */
    private static String buildUnitClause(int liUnitFilter) {
        return (liUnitFilter == -1) ? "" : "workorder." + UNIT_ID_COLUMN+" = " + liUnitFilter;
    }

    /**
     * Maps the filter list index to a stored priority one lower: 0 means no filter, and 1 to 3
     * select priorities 0 to 2. For example, index 2 gives "priority = 1". Any other index throws
     * InvalidStateException.
     */
    private static String buildPriorityClause(int liPriority) {
        if( liPriority == 0 ) {
            return "";
        } else if( liPriority == 1) {

            return PRIORITY_COLUMN+" = 0";

        } else if( liPriority == 2) {

            return PRIORITY_COLUMN+" = 1";
        } else if( liPriority == 3) {

            return PRIORITY_COLUMN+" = 2";

        } else {
            throw new InvalidStateException("1512120301pm - Workorder Priority filter is in an incorrect state");
        }
    }

    /**
     * Maps the status filter index as follows: 1 selects 0, 2 selects 1, 3 selects 2 through 5, 4
     * selects everything below 6 (0 to 5 together), and 5 selects exactly 6. Any other value
     * throws InvalidStateException.
     */
    private static String buildStatusClause(int liStatus) {
        // 0 is the empty selection of the filter list
        if( liStatus == 0 ) {
            return "";
        } else if( liStatus == 1) {

            return STATUS_COLUMN+" = 0";

        } else if( liStatus == 2) {

            return STATUS_COLUMN+" = 1";
        } else if( liStatus == 3) {

            return STATUS_COLUMN+" > 1 AND "+ STATUS_COLUMN+" < 6";

        } else if( liStatus == 4 ) {

            return STATUS_COLUMN+" < 6";

        } else if( liStatus == 5) {

            return "status = 6";

        } else {
            throw new InvalidStateException("1512120411pm - Workorder Status filter is in an incorrect state");
        }

    }

    /**
     * Builds date bounds and combines them with the caller's extra condition. A start alone gives
     * "date>='<start>' ", an end alone gives "date<='<end>'", and both together give both bounds
     * joined by AND. The three branches avoid a leading or trailing AND: with no dates only the
     * extra condition is sent, with no extra condition only the dates, otherwise both joined by
     * AND. Dates pass through DbUtils.toSqlDate and are quoted into the text.
     */
    public static Vector<Charge> findBetween( Connection connection, LocalDate ldStart, LocalDate ldEnd, String lsAdditionalWhereClause)
    {
        StringBuffer lsWhereClause = new StringBuffer();
        if( DateUtils.isUnset(ldStart)==false )
        {
            lsWhereClause.append(DATE_COLUMN+">='"+ DbUtils.toSqlDate(ldStart) +"' ");
        }

        if( DateUtils.isUnset(ldStart)==false && DateUtils.isUnset(ldEnd)==false)
        {
            lsWhereClause.append(" AND ");
        }

        if( DateUtils.isUnset(ldEnd)==false )
        {
            lsWhereClause.append(DATE_COLUMN+"<='"+ DbUtils.toSqlDate(ldEnd) +"'");
        }

        Vector vReturn;

        if( TextUtils.isNullOrBlank(lsWhereClause.toString()) )
        {
            vReturn = queryWorkOrders(connection, lsAdditionalWhereClause);
        }
        else if( TextUtils.isNullOrBlank(lsAdditionalWhereClause) )
        {
            vReturn = queryWorkOrders(connection, lsWhereClause.toString());
        }
        else
        {
            vReturn = queryWorkOrders(connection, lsWhereClause.toString() + " AND " + lsAdditionalWhereClause );
        }

        return vReturn;
    }

    /**
     * Returns the vendor's non-deleted orders as a sorted array. The date limit depends on the
     * reading user, as decided in buildDateClause.
     */
    public static Charge[] findVendorWorkOrders(Connection loEntityManager, int liVendorID, int liReadingUserID)
    {
        return findByColumn(loEntityManager, VENDOR_ID_COLUMN, liVendorID, liReadingUserID);
    }

    /**
     * Same as findVendorWorkOrders, keyed by tenantID.
     */
    public static Charge[] findTenantWorkOrders(Connection loEntityManager, int liTenantID, int liReadingUserID)
    {
        return findByColumn(loEntityManager, TENANT_ID_COLUMN, liTenantID, liReadingUserID);
    }

    /**
     * Same as findVendorWorkOrders, keyed by buildingID.
     */
    public static Charge[] findBuildingWorkOrders(Connection loEntityManager, int liBuildingID, int liReadingUserID)
    {
        return findByColumn(loEntityManager, BUILDING_ID_COLUMN, liBuildingID, liReadingUserID);
    }
    /**
     * Same as findVendorWorkOrders, keyed by unitID.
     */
    public static Charge[] findUnitWorkOrders(Connection loEntityManager, int liUnitID, int liReadingUserID)
    {
        return findByColumn(loEntityManager, UNIT_ID_COLUMN, liUnitID, liReadingUserID);
    }

    /**
     * Selects rows where the given column equals the id and isDeleted=0, plus the reading user's
     * date limit, then sorts them with WorkOrderComparator into an array. For example, column
     * vendorID, id 7 and a reading user of type 2 give "SELECT * FROM workorder WHERE vendorID=7
     * AND isDeleted=0 AND date>='<today>'". The user lookup runs before the statement is created.
     */
    @SneakyThrows
    private static Charge[] findByColumn(Connection loEntityManager, String lsColumn, int liID, int liReadingUserID)
    {
        ResultSet loRS = null;
        Statement loST = null;
        Charge loReturn[];

        String lsDateClause = buildDateClause(loEntityManager, liReadingUserID);

        try
        {
            loST = loEntityManager.createStatement();
            loRS = loST.executeQuery("SELECT * FROM workorder WHERE " +
                                        lsColumn+"="+ liID +" AND " +
                                        "isDeleted=0"+lsDateClause);
            Vector vT = new Vector();
            while( loRS.next() )
            {
                vT.add( mapRow(loRS));
            }
            //noinspection unchecked
            Collections.sort(vT, new WorkOrderComparator());
            loReturn = (Charge[])vT.toArray(new Charge[vT.size()]);
        }
        catch( SQLException loSQE )
        {
            log.error(loSQE.getMessage(),loSQE);
            throw new DataException( "Error loading workorders from the database");
        }
        finally
        {
            closeResultAndStatement(loRS, loST);
        }
        return loReturn;
    }

    /**
     * Up to 100 ids go into a single IN list; longer arrays are split with batchCount and
     * batchSlice, and each slice is queried separately. Each chunk is sorted on its own, so above
     * 100 ids the combined vector is ordered within each batch but not across batches. Ids without
     * a row are simply absent from the result.
     */
    public static Vector<Charge> findByIds( Connection loEntityManager, int[] laIds)
    {
        // larger id lists are queried in batches
        if( laIds.length <= 100) {
            return queryByIdChunk(loEntityManager, laIds);
        } else {

            int liBatchCount = batchCount(laIds);
            int[] lsBatch;

            Vector<Charge> vReturn = new Vector<Charge>(laIds.length);
            for (int i = 0; i < liBatchCount; i++) {
                lsBatch = batchSlice( laIds, i);
                vReturn.addAll(queryByIdChunk( loEntityManager, lsBatch));
            }
            return vReturn;
        }
    }

    /**
     * Selects each work order together with its building, unit, tenant summary and vendor columns.
     * LEFT JOINs keep orders that lack any of these links, with the joined columns null.
     * workorder.* comes first for mapRow, and mapWithDetails' mappers read the remaining column
     * lists.
     */
    @SneakyThrows
    private static Vector<Charge> queryByIdChunk( Connection loEntityManager, int[] lsBatch) {

        ResultSet loRS = null;
        Statement loST = null;
        Vector<Charge> vReturn=null;

        String lsQuery = "SELECT workorder.*, " + BuildingDao.getFullColumnList() + ", " + TenantDao.getTenantSummaryColumns()
                + ", " + BuildingUnitDao.getUnitColumnList() + ", " + VendorStore.vendorColumns()
                + " " + "FROM workorder " + "LEFT JOIN building ON workorder.buildingID = building.ID "
                + "LEFT JOIN unit ON workorder.unitID = unit.ID " + "LEFT JOIN tenant ON workorder.tenantID = tenant.ID "
                + "LEFT JOIN vendor ON workorder.vendorID = vendor.ID " + "WHERE workorder.id IN ("
                + joinIds(lsBatch) + ")";

        try {
            loST = loEntityManager.createStatement();
            loRS = loST.executeQuery(lsQuery);
            vReturn = new Vector<Charge>();
            while (loRS.next()) {
                vReturn.add(mapWithDetails(loRS));
            }

            //noinspection unchecked
            Collections.sort(vReturn, new WorkOrderComparator());

        } catch (SQLException loSQE) {
            log.error(loSQE.getMessage(), loSQE);
            throw new DataException("Error loading workorders from the database");
        } finally {
            closeResultAndStatement(loRS, loST);
        }
        return vReturn;

    }

    /**
     * Reading users of type 2 see only orders dated today or later; every other type gets an empty
     * clause and no date limit.
     */
    private static String buildDateClause(Connection loEntityManager, int liReadingUserID)
    {
        User loUser = UserDao.findUserById(loEntityManager, liReadingUserID);

        return ( loUser.getType()== 2) ? " AND date>='"+ DateUtils.today()+"'" : "";
    }


    public static void saveComments(Connection loEntityManager, Charge loWorkOrder )
    {

    }

    /**
     * Saves each element in order while holding the class lock. If one save throws, the remaining
     * elements are not saved, while those before it have already gone through save.
     */
    public synchronized static void saveAll( Connection loEntityManager, Vector<Charge> vWorkOrdersFromLocal)
    {
        for( int i=0;i<vWorkOrdersFromLocal.size(); i++){
            save(loEntityManager, vWorkOrdersFromLocal.elementAt(i));
        }
    }

    /**
     * Returns orders on buildings linked to the landlord through landlordBuilding. Because the
     * WHERE tests landlordBuilding.landlordID, orders on unlinked buildings drop out despite the
     * LEFT JOIN. A landlord ID of -1 returns an empty vector without querying. The empty join
     * array maps only work order columns, and the sort happens here because runQuery does not
     * sort.
     */
    public static Vector<Charge> findByLandlord(Connection loEntityManager, int liLandlordID) throws DataException {

        if( liLandlordID == -1) {
            return new Vector<Charge>();
        }
        
        Vector<Charge> vReturn = runQuery(loEntityManager,
                "SELECT workorder.* from workorder LEFT JOIN landlordBuilding ON workorder.buildingID=landlordBuilding.buildingID WHERE landlordBuilding.landlordID="
                        +liLandlordID
                , new int[0]);

        Collections.sort( vReturn, new WorkOrderComparator());
        return vReturn;

    }


    /**
     * Saves one work order: an ID above -1 updates the existing row, otherwise a new row is
     * inserted. An order whose getStatus is 0 and whose data status is not 1 is returned unchanged
     * without touching the database. After an insert only, a suggested accounting entry is also
     * stored when the preference "Workorder.create.suggestedAccountingEntry" reads "true" in any
     * letter case. parseBoolean turns a missing or different value into false.
     */
    public synchronized static Charge save( Connection loEntityManager, Charge loWorkOrder)
    {
        if( loWorkOrder.getStatus() == 0 && loWorkOrder.getDataStatus() != 1 )
        {
            return loWorkOrder;
        }

        Charge loChargeReturn;

        if( loWorkOrder.getID()>-1 )
        {
            loChargeReturn = updateWorkOrder( loEntityManager, loWorkOrder );
        }
        else
        {
            loChargeReturn = insertWorkOrder( loEntityManager, loWorkOrder );
            boolean lbSystemSetting = (Boolean.parseBoolean(PreferenceDao.getValue(loEntityManager, "Workorder.create.suggestedAccountingEntry")));
            if(lbSystemSetting ) {
                saveSuggestedEntry(loEntityManager, loChargeReturn);
            }
        }

        return loChargeReturn;
    }

    /**
     * Deletes the work order's row; the list screen's Delete comes here (request 27/19).
     */
    @SneakyThrows
    public static void delete(Connection loEntityManager, Charge loWorkOrder) {
        // Removes the row outright rather than setting isDeleted. The driver message is logged and
        // rethrown as DataException.
        PreparedStatement loSE = null;
        try
        {
            loSE = loEntityManager.prepareStatement("DELETE FROM workorder WHERE id=?");
            loSE.setInt( 1, loWorkOrder.getID() );
            loSE.execute();
        }
        catch( SQLException loEx )
        {
            log.error(loEx.getMessage(),loEx);
            throw new DataException( loEx.getMessage() );
        }
        finally
        {
            closeStatement(loSE);
        }
    }

    private static void saveSuggestedEntry(Connection loEntityManager, Charge loWorkOrder) {
        SuggestedAccountEntryDao.saveSuggestedEntry(loEntityManager, toAccountEntry2(loWorkOrder));
    }

    /**
     * Copies fields into a new AccountEntry2. The entry date is the payment due date, not the work
     * order date, and the cost string becomes the amount. The work order ID is not copied.
     */
    private static AccountEntry2 toAccountEntry2(Charge loWorkOrder) {
        AccountEntry2 loReturn = new AccountEntry2();
        loReturn.setDate( loWorkOrder.getPaymentDueDate() );

        loReturn.setDescription(loWorkOrder.getDescription());
        loReturn.setCategoryID(loWorkOrder.getCategoryID());
        loReturn.setAmount(loWorkOrder.getCost());
        loReturn.setComment(loWorkOrder.getComment());
        loReturn.setTenantID(loWorkOrder.getTenantID());
        loReturn.setBuildingID(loWorkOrder.getBuildingID());
        loReturn.setUnitID(loWorkOrder.getUnitID());
		loReturn.setVendorID(loWorkOrder.getVendorID());

        return loReturn;
    }

    /**
     * Uses optimistic locking. The WHERE requires the stored updateVersionNumber to equal the
     * object's, and the SET writes that number plus one. For example, an object at version 4
     * updates only a row still at 4 and moves it to 5; if another save has already moved the row
     * to 5, nothing matches, the update count is 0 and StaleRecordException is thrown. isDeleted
     * is always written as false.
     */
    @SneakyThrows
    private synchronized static Charge updateWorkOrder(Connection loEntityManager, Charge loWorkOrder)
    {
        PreparedStatement loSE = null;

        try
        {
            loSE =  loEntityManager.prepareStatement("UPDATE workorder SET date=?, description=?, status=?, cost=?, comment=?, categoryID=?, paymentDueDate=?, tenantID=?, vendorID=?, buildingID=?, unitID=?,isDeleted=?,priority=?,updateVersionNumber=?,"+USER_ID_COLUMN+"=? WHERE id=?  AND updateVersionNumber=?");
            loSE.setDate( 1, DbUtils.toSqlDate(loWorkOrder.getDate()) );
            loSE.setString( 2, loWorkOrder.getDescription() );
            loSE.setInt( 3, loWorkOrder.getWorkOrderStatus() );
            loSE.setString( 4, loWorkOrder.getCost() );
            loSE.setString( 5, loWorkOrder.getComment() );
            loSE.setInt( 6, loWorkOrder.getCategoryID() );
            loSE.setDate( 7, DbUtils.toSqlDate(loWorkOrder.getPaymentDueDate()) );
            loSE.setInt( 8, loWorkOrder.getTenantID() );
            loSE.setInt( 9, loWorkOrder.getVendorID() );
            loSE.setInt( 10, loWorkOrder.getBuildingID() );
            loSE.setInt( 11, loWorkOrder.getUnitID() );
            loSE.setBoolean( 12, false );
            loSE.setInt( 13, loWorkOrder.getPriority() );
            loSE.setInt( 14, loWorkOrder.getUpdateVersionNumber() + 1 );
            loSE.setInt( 15, loWorkOrder.getUserID() );
            loSE.setInt( 16, loWorkOrder.getID() );
            loSE.setInt( 17, loWorkOrder.getUpdateVersionNumber() );
            
            loSE.execute();

            if( loSE.getUpdateCount() < 1 )
            {
                throw new StaleRecordException( "Workorder " + loWorkOrder.getDescription());
            }
            // Brings the in-memory version up to the row's new value, so the same object can be
            // saved again without a stale error.
            loWorkOrder.incrementUpdateVersionNumber();
            return loWorkOrder;
        }
        catch( SQLException loEx )
        {
            log.error(loEx.getMessage(),loEx);
            throw new DataException( loEx.getMessage() );
        }
        finally
        {
            closeStatement(loSE);
        }
    }

    /**
     * Inserts the same fields as the update, without id and version, with isDeleted set to false.
     * The generated key is read back into the object's ID, so a later save of the same object
     * takes the update path.
     */
    @SneakyThrows
    private synchronized static Charge insertWorkOrder(Connection loEntityManager, Charge loWorkOrder)
    {
        PreparedStatement loSE = null;

        try
        {
            loSE =  loEntityManager.prepareStatement("INSERT INTO workorder (date, description, status, cost, comment, categoryID, paymentDueDate, tenantID, vendorID, buildingID, unitID, isDeleted, priority, "+USER_ID_COLUMN+") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)", PreparedStatement.RETURN_GENERATED_KEYS);
            loSE.setDate( 1, DbUtils.toSqlDate(loWorkOrder.getDate()) );
            loSE.setString( 2, loWorkOrder.getDescription() );
            loSE.setInt( 3, loWorkOrder.getWorkOrderStatus() );
            loSE.setString( 4, loWorkOrder.getCost() );
            loSE.setString( 5, loWorkOrder.getComment() );
            loSE.setInt( 6, loWorkOrder.getCategoryID() );
            loSE.setDate( 7, DbUtils.toSqlDate(loWorkOrder.getPaymentDueDate()) );
            loSE.setInt( 8, loWorkOrder.getTenantID() );
            loSE.setInt( 9, loWorkOrder.getVendorID() );
            loSE.setInt( 10, loWorkOrder.getBuildingID() );
            loSE.setInt( 11, loWorkOrder.getUnitID() );
            loSE.setBoolean( 12, false );
            loSE.setInt( 13, loWorkOrder.getPriority() );
            loSE.setInt( 14, loWorkOrder.getUserID() );

            loSE.execute();
            loWorkOrder.setID(readGeneratedKey(loSE));
        }
        catch( SQLException loEx )
        {

            log.error(loEx.getMessage(),loEx);
            throw new DataException( loEx.getMessage() );
        }
        finally
        {
            closeStatement(loSE);
        }
        return loWorkOrder;
    }

    /**
     * Delegates to the shared existence check, passing the workorder table name.
     */
    public synchronized static boolean exists( Connection connection, int liWorkOrderID) throws DataException
    {
        return exists(connection, liWorkOrderID, "workorder");
    }

    /**
     * Reads one work order by id. When no row matches, NotFoundException is thrown; SQL errors are
     * logged and rethrown as DataException with the driver message.
     */
    @SneakyThrows
    public static Charge findById( Connection loEntityManager, int liWorkOrderID )
    {
        ResultSet loRS = null;
        Statement loST = null;
        Charge loReturn = null;

        try
        {
            loST = loEntityManager.createStatement();
            loRS = loST.executeQuery("SELECT * FROM workorder WHERE id="+ liWorkOrderID );
            if( loRS.next() )
            {
                loReturn = mapRow(loRS);
            }
            else
            {
                throw new NotFoundException("Workorder");
            }
        }
        catch( SQLException loSQE )
        {
            log.error(loSQE.getMessage(),loSQE);
            throw new DataException( loSQE.getMessage() );
        }
        finally
        {
            closeResultAndStatement(loRS, loST);
        }
        return loReturn;
    }

    /**
     * Maps the work order columns, then the building, unit, tenant summary and vendor from the
     * joined columns. It fits only queryByIdChunk's select list.
     */
    private static Charge mapWithDetails(ResultSet loRS) throws SQLException {
        Charge loGoodState = mapRow(loRS);

        loGoodState.setBuilding(BuildingDao.mapPrefixedBuilding(loRS));
        loGoodState.setUnit(BuildingUnitDao.readUnitWithPrefix(loRS));
        // Also get the tenant who was associated
        loGoodState.setTenant(TenantDao.mapTenantSummary(loRS));
        loGoodState.setVendor(VendorStore.mapVendor(loRS));

        return loGoodState;
    }

    /**
     * Reads columns 1 to 16 by position, so the select must start with the workorder columns in
     * table order: id, date, description, status, cost, comment, categoryID, paymentDueDate,
     * tenantID, vendorID, buildingID, unitID, isDeleted, priority, updateVersionNumber, userID.
     * Adding or reordering a table column shifts every later read.
     */
    private static Charge mapRow(ResultSet loRS) throws SQLException
    {
        Charge loGoodState = new Charge();
        int i=1;
        loGoodState.setID(DbUtils.getIntOrMinusOne(loRS, i++));
        loGoodState.setDate(DbUtils.getLocalDate(loRS,i++));
        loGoodState.setDescription(DbUtils.getStringOrEmpty(loRS,i++));
        // Status and priority use plain getInt, so an SQL NULL reads as 0 instead of passing
        // through DbUtils.
        loGoodState.setWorkOrderStatus(loRS.getInt(i++));
        loGoodState.setCost( DbUtils.getStringOrEmpty(loRS,i++));
        loGoodState.setComment( DbUtils.getStringOrEmpty(loRS,i++));
        loGoodState.setCategoryID( DbUtils.getIntOrMinusOne(loRS,i++));
        loGoodState.setPaymentDueDate( DbUtils.getLocalDate(loRS,i++));
        loGoodState.setTenantID( DbUtils.getIntOrMinusOne(loRS,i++));
        loGoodState.setVendorID( DbUtils.getIntOrMinusOne(loRS,i++));
        loGoodState.setBuildingID( DbUtils.getIntOrMinusOne(loRS,i++));
        loGoodState.setUnitID( DbUtils.getIntOrMinusOne(loRS,i++));
        // Position 13 is skipped, so priority is read from 14; the flag is not stored on the
        // object.
        i++; // isdeleted
        loGoodState.setPriority(loRS.getInt(i++));
        loGoodState.setUpdateVersionNumber( DbUtils.getIntOrMinusOne(loRS,i++));
        loGoodState.setUserID( DbUtils.getIntOrMinusOne(loRS,i++));
        
        return loGoodState;
    }

    /**
     * Adds each joined object named in laJoins on top of mapRow's fields. The tenant branch uses
     * the full mapTenant, unlike the summary mapping in mapWithDetails.
     */
    private static Charge mapWithJoins(ResultSet loRS, int[] laJoins) throws SQLException
    {
        Charge loGoodState = mapRow(loRS);
        if( contains(laJoins, VENDOR_JOIN)) {
            loGoodState.setVendor(VendorStore.mapVendor(loRS));
        }
        if( contains(laJoins, TENANT_JOIN)) {
            loGoodState.setTenant(TenantDao.mapTenant(loRS));
        }
        if( contains(laJoins, UNIT_JOIN)) {
            loGoodState.setUnit(BuildingUnitDao.readUnitWithPrefix(loRS));
        }
        if( contains(laJoins, BUILDING_JOIN)) {
            loGoodState.setBuilding(BuildingDao.mapPrefixedBuilding(loRS));
        }

        return loGoodState;
    }

}
