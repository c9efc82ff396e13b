/*
 * Builds one SQL query per filter (category, landlord, building, tenant, account, or none) for
 * account entries that are still open and past due, runs it on the caller's connection and turns
 * each row into an AccountEntry. Most public methods hand their query to queryWithColumns with an
 * int array of flags that tells mapRowWithColumns which joined parts (tenant, unit, building,
 * account) to read. queryByBuilding, queryByTenant and queryByAccount loop over their rows
 * themselves with their own mappers. Each mapper starts with the inherited fillEntry and reads the
 * category through CategoryDao. Every list is sorted before it is returned, and the statement and
 * result set are closed in a finally block.
 */
package com.selnovik;

import com.drarara.core.data.BuildingUnit;
import com.drarara.core.data.User;
import com.drarara.core.data.accountdata.AccountEntry;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Read-only queries for due account entries. An entry counts as due when its date equals
 * DateUtils.getUnsetDate(), its paymentDueDate is strictly before today, and its amount, cast to
 * text, is not 'NSF'. Every result list is sorted in Java by EntryDateComparator, because none of
 * the queries has an ORDER BY.
 */
public class AccountDataDao extends AccountEntryDao {

    /**
     * Shared by every query method to log a SQLException, with its stack trace, before it is
     * rethrown as a DataException.
     */
    private static Logger logger = LoggerFactory.getLogger(AccountDataDao.class);

    /**
     * Get a list of the due entries for this category.
     * For subscription type 4 only the entries of the landlord's buildings are selected.
     */
    public static Vector<AccountEntry> queryByCategoryAndLandlord(final Connection connection, final int categoryID, final int landlordID) throws DataException {
        // The user's subscription type picks the query. findUserById must return a user, because
        // the result is dereferenced at once. The type-4 filter below takes the landlord number
        // from the loaded user's getLandlordID().
        final User aUser = UserDao.findUserById(connection, landlordID);
        String selectAllWHERE = "";
        if (aUser.getSubscriptionType() != 4) {
            // Any subscription type other than 4 returns all due entries of the category, whatever
            // their building. Both branches of this method also select tenant.phoneNumber as
            // tenantphoneNumber, which no other query in this class selects.
            selectAllWHERE = "SELECT accountEntry.*, "
                    + CategoryDao.getSelectColumns() + ", unit.unitnumber, "
                    + TenantDao.getTenantSummaryColumns() + ", "
                    + "tenant.phoneNumber AS tenantphoneNumber, "
                    + BuildingDao.getShortColumnList() +
                    " FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id"
                    + " LEFT JOIN unit ON accountEntry.unitID=unit.id"
                    + " LEFT JOIN tenant ON accountEntry.tenantID=tenant.id"
                    + " LEFT JOIN building ON accountEntry.buildingID=building.id"
                    + " WHERE categoryID=" + categoryID
                    + " AND accountentry.date='" + DbUtils.toSqlDate(DateUtils.getUnsetDate()) + "'"
                    + " AND accountentry.paymentDueDate<'" + DbUtils.toSqlDate(DateUtils.today()) + "'"
                    + " AND CAST(accountEntry.amount AS VARCHAR(128)) <> 'NSF'";
        } else { // Only select the buildings linked to this landlord.
            // For type 4, the WHERE test on landlordbuilding.landlordID drops every row whose LEFT
            // JOIN found no link for that landlord, so the join acts as an inner join. An entry
            // appears once for each matching link row.
            selectAllWHERE = "SELECT accountEntry.*, "
                    + CategoryDao.getSelectColumns() + ", unit.unitnumber, "
                    + TenantDao.getTenantSummaryColumns() + ", "
                    + "tenant.phoneNumber AS tenantphoneNumber, "
                    + BuildingDao.getShortColumnList() +
                    " FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id"
                    + " LEFT JOIN unit ON accountEntry.unitID=unit.id"
                    + " LEFT JOIN tenant ON accountEntry.tenantID=tenant.id"
                    + " LEFT JOIN building ON accountEntry.buildingID=building.id"
                    + " LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordbuilding.buildingID WHERE categoryID=" + categoryID
                    + " AND accountentry.date='" + DbUtils.toSqlDate(DateUtils.getUnsetDate()) + "'"
                    + " AND landlordbuilding.landlordID=" + aUser.getLandlordID()
                    + " AND accountentry.paymentDueDate<'" + DbUtils.toSqlDate(DateUtils.today()) + "'"
                    + " AND CAST(accountEntry.amount AS VARCHAR(128)) <> 'NSF'";
        }

        // Flags 5, 2 and 3 make mapRowWithColumns read the tenant summary, unit number and
        // building summary. The query above selects the columns for each of them.
        return queryWithColumns(connection, selectAllWHERE, new int[]{5, 2, 1, 3});
    }

    /**
     * Get a list of the due entries for this category
     */
    public static Vector<AccountEntry> queryByCategory(final Connection connection, final int categoryID) throws DataException {
        // Uses the same category and due filters as the non-type-4 branch above, but without the
        // phone column. queryEntries then maps tenant, unit and building.
        String selectAllWHERE = "SELECT accountEntry.*, "
                + CategoryDao.getSelectColumns() + ", unit.unitnumber, "
                + TenantDao.getTenantSummaryColumns() + ", "
                + BuildingDao.getShortColumnList() +
                " FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id"
                + " LEFT JOIN unit ON accountEntry.unitID=unit.id"
                + " LEFT JOIN tenant ON accountEntry.tenantID=tenant.id"
                + " LEFT JOIN building ON accountEntry.buildingID=building.id"
                + " WHERE categoryID=" + categoryID + " AND accountentry.date='" + DbUtils.toSqlDate(DateUtils.getUnsetDate()) + "'"
                + " AND accountentry.paymentDueDate<'" + DbUtils.toSqlDate(DateUtils.today()) + "'"
                + " AND CAST(accountEntry.amount AS VARCHAR(128)) <> 'NSF'";
        return queryEntries(connection, selectAllWHERE);
    }

    /**
     * Get a list of all the due entries for ALL buildings
     */
    public static Vector<AccountEntry> queryAllDue(final Connection connection) throws DataException {
        // No filter beyond the due test: every open entry whose payment due date is before today,
        // across all buildings. Because the comparison is strict, an entry due yesterday is
        // included and one due today is not.
        final String selectAllWHERE = "SELECT accountEntry.*, "
                + CategoryDao.getSelectColumns() + ", unit.unitnumber, "
                + TenantDao.getTenantSummaryColumns() + ", "
                + BuildingDao.getShortColumnList()
                + " FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id"
                + " LEFT JOIN unit ON accountEntry.unitID=unit.id"
                + " LEFT JOIN tenant ON accountEntry.tenantID=tenant.id"
                + " LEFT JOIN building ON accountEntry.buildingID=building.id"
                + " WHERE accountentry.date='" + DbUtils.toSqlDate(DateUtils.getUnsetDate()) + "'"
                + " AND accountentry.paymentDueDate<'" + DbUtils.toSqlDate(DateUtils.today()) + "'"
                + " AND CAST(accountEntry.amount AS VARCHAR(128)) <> 'NSF'";
        return queryEntries(connection, selectAllWHERE);
    }

    /**
     * Get a list of all the due entries for all the landlord's buildings
     */
    public static Vector<AccountEntry> queryByLandlord(final Connection connection, final int landlordID) throws DataException {
        // Works like the type-4 branch of queryByCategoryAndLandlord but across every category,
        // and filters by the landlordID argument. The WHERE test on landlordbuilding makes that
        // LEFT JOIN behave as an inner join.
        final String selectLandlords = "SELECT accountEntry.*, "
                + CategoryDao.getSelectColumns() + ", unit.unitnumber, "
                + TenantDao.getTenantSummaryColumns() + ", "
                + BuildingDao.getShortColumnList()
                + " FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id"
                + " LEFT JOIN unit ON accountEntry.unitID=unit.id"
                + " LEFT JOIN tenant ON accountEntry.tenantID=tenant.id"
                + " LEFT JOIN building ON accountEntry.buildingID=building.id"
                + " LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordbuilding.buildingID WHERE accountentry.date='" + DbUtils.toSqlDate(DateUtils.getUnsetDate()) + "'"
                + " AND landlordbuilding.landlordID=" + landlordID
                + " AND accountentry.paymentDueDate<'" + DbUtils.toSqlDate(DateUtils.today()) + "'"
                + " AND CAST(accountEntry.amount AS VARCHAR(128)) <> 'NSF'";
        // Flags 0, 2 and 3 fill tenant, unit and building from the columns selected above.
        return queryWithColumns(connection, selectLandlords, new int[]{0, 2, 1, 3});
    }

    /**
     * Get a list of all the entries for a particular building that are due
     */
    public static Vector<AccountEntry> queryByBuilding(final Connection connection, final int buildingID) throws DataException {
        Statement stmt = null;
        ResultSet results = null;
        // This is a raw Vector, so the adds below and the return as Vector<AccountEntry> compile
        // as unchecked operations without a cast.
        final Vector vector = new Vector();

        try {
            stmt = connection.createStatement();
            // There is no building join, because every row already belongs to the given building.
            // The building summary columns are therefore absent, so the mapping below must not
            // include flag 3.
            final String selectBuildingWHERE = "SELECT accountEntry.*, "
                    + CategoryDao.getSelectColumns() + ", unit.unitnumber, "
                    + TenantDao.getTenantSummaryColumns()
                    + " FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id"
                    + " LEFT JOIN unit ON accountEntry.unitID=unit.id"
                    + " LEFT JOIN tenant ON accountEntry.tenantID=tenant.id"
                    + " WHERE accountEntry.buildingID=" + buildingID + " AND accountentry.date='" + DbUtils.toSqlDate(DateUtils.getUnsetDate()) + "'"
                    + " AND accountentry.paymentDueDate<'" + DbUtils.toSqlDate(DateUtils.today()) + "'"
                    + " AND CAST(accountEntry.amount AS VARCHAR(128)) <> 'NSF'";
            results = stmt.executeQuery(selectBuildingWHERE);
            while (results.next()) {
                // Flags 1, 2 and 0 give the tenant summary and unit number only, matching the
                // tenant and unit columns selected above.
                vector.add(mapRowWithColumns(results, new int[]{1, 2, 0}));
            }
            // Sorted with EntryDateComparator before return. Collections.sort is stable, so rows
            // the comparator ranks equal keep the order the database returned them in.
            Collections.sort(vector, new EntryDateComparator());
        } catch (SQLException sqle) {
            logger.error(sqle.getMessage(), sqle);
            // Only the message travels in the DataException; the full stack trace is in the log
            // line above.
            throw new DataException(sqle.getMessage());
        } finally {
            // Runs on success and on failure, so the result set and statement are released even
            // when executeQuery or a mapper throws. Either may still be null here if
            // createStatement failed.
            closeResultAndStatement(results, stmt);
        }
        return vector;
    }

    /**
     * Get all the entries for a particular tenant that are due
     */
    public static Vector<AccountEntry> queryByTenant(final Connection connection, final int tenantID) throws DataException {
        final Vector vector = new Vector();
        Statement stmt = null;
        ResultSet results = null;

        try {
            stmt = connection.createStatement();
            // Neither the tenant table nor its columns are joined, because every row belongs to
            // this tenant. mapRow therefore sets the unit number, building and category but no
            // tenant.
            final String selectTenantWHERE = "SELECT accountEntry.*, "
                    + CategoryDao.getSelectColumns() + ", unit.unitnumber, "
                    + BuildingDao.getShortColumnList() +
                    " FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id"
                    + " LEFT JOIN unit ON accountEntry.unitID=unit.id"
                    + " LEFT JOIN building ON accountEntry.buildingID=building.id"
                    + " WHERE tenantID=" + tenantID + " AND accountentry.date='" + DbUtils.toSqlDate(DateUtils.getUnsetDate()) + "'"
                    + " AND accountentry.paymentDueDate<'" + DbUtils.toSqlDate(DateUtils.today()) + "'"
                    + " AND CAST(accountEntry.amount AS VARCHAR(128)) <> 'NSF'";
            results = stmt.executeQuery(selectTenantWHERE);
            while (results.next()) {
                vector.add(mapRow(results));
            }
            Collections.sort(vector, new EntryDateComparator());
        } catch (SQLException sqle) {
            logger.error(sqle.getMessage(), sqle);
            throw new DataException(sqle.getMessage());
        } finally {
            closeResultAndStatement(results, stmt);
        }
        return vector;
    }

    /**
     * Get all the entries for a particular account that are due
     */
    public static Vector<AccountEntry> queryByAccount(final Connection connection, final int accountID) throws DataException {
        final Vector vector = new Vector();
        Statement stmt = null;
        ResultSet results = null;

        try {
            stmt = connection.createStatement();
            // This is the widest select: building, tenant and account columns all come along, and
            // mapRowWithCategory reads each of them.
            final String selectAllWHERE = "SELECT accountEntry.*, "
                    + CategoryDao.getSelectColumns() + ", unit.unitnumber, "
                    + BuildingDao.getShortColumnList() + ", "
                    + TenantDao.getTenantSummaryColumns() + ", "
                    + AccountStore.accountColumns() +
                    " FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id"
                    + " LEFT JOIN unit ON accountEntry.unitID=unit.id"
                    + " LEFT JOIN building ON accountEntry.buildingID=building.id"
                    + " LEFT JOIN tenant ON accountEntry.tenantID=tenant.id"
                    + " LEFT JOIN account ON accountEntry.accountID=account.id"
                    + " WHERE accountID=" + accountID + " AND accountentry.date='" + DbUtils.toSqlDate(DateUtils.getUnsetDate()) + "'"
                    + " AND accountentry.paymentDueDate<'" + DbUtils.toSqlDate(DateUtils.today()) + "'"
                    + " AND CAST(accountEntry.amount AS VARCHAR(128)) <> 'NSF'";
            results = stmt.executeQuery(selectAllWHERE);
            while (results.next()) {
                // Unlike the queryWithColumns path, this one stores the unit as a plain string
                // through setUnitNumber rather than as a BuildingUnit.
                vector.add(mapRowWithCategory(results));
            }
            Collections.sort(vector, new EntryDateComparator());
        } catch (SQLException sqle) {
            logger.error(sqle.getMessage(), sqle);
            throw new DataException(sqle.getMessage());
        } finally {
            closeResultAndStatement(results, stmt);
        }
        return vector;
    }

    /**
     * Maps a row from queryByTenant: inherited entry fields, unit number, building summary and
     * category. The label unitNumber matches the selected unit.unitnumber because JDBC column
     * lookup by label ignores case.
     */
    private static AccountEntry mapRow(final ResultSet results) throws SQLException {
        final AccountEntry entry = new AccountEntry();
        fillEntry(entry, results);
        entry.setUnitNumber(results.getString("unitNumber"));
        entry.setBuilding(BuildingDao.mapBuildingSummary(results));
        entry.setCategory(CategoryDao.readPrefixedCategory(results));
        // A null category name becomes an empty string, so readers of the name never see null.
        // This relies on readPrefixedCategory returning a category object, since getCategory() is
        // dereferenced here.
        if (entry.getCategory().getName() == null) {
            entry.getCategory().setName("");
        }
        return entry;
    }

    /**
     * Maps a row from queryByAccount. Besides what mapRow reads, it needs the tenant summary and
     * account columns that mapTenantSummary and mapAccount read.
     */
    private static AccountEntry mapRowWithCategory(final ResultSet results) throws SQLException {
        final AccountEntry entry = new AccountEntry();
        fillEntry(entry, results);
        entry.setUnitNumber(results.getString("unitNumber"));
        entry.setBuilding(BuildingDao.mapBuildingSummary(results));
        entry.setTenant(TenantDao.mapTenantSummary(results));
        entry.setAccount(AccountStore.mapAccount(results));
        entry.setCategory(CategoryDao.readPrefixedCategory(results));
        if (entry.getCategory().getName() == null) {
            entry.getCategory().setName("");
        }
        return entry;
    }

    /**
     * Base of mapRowWithColumns: only the inherited fields and the category, with the same
     * empty-name rule as the other mappers. Every query passed through it must therefore select
     * the category columns.
     */
    private static AccountEntry mapRowFull(final ResultSet results) throws SQLException {
        final AccountEntry entry = new AccountEntry();
        fillEntry(entry, results);
        entry.setCategory(CategoryDao.readPrefixedCategory(results));
        if (entry.getCategory().getName() == null) {
            entry.getCategory().setName("");
        }
        return entry;
    }

    /**
     * Get a list of all the entries that are due, with tenant, unit and building
     */
    public static Vector<AccountEntry> queryDueForDisplay(final Connection connection) throws DataException {
        // Same query as queryAllDue, with the same flags in a different order. contains() tests
        // only membership, so the order of the flags does not change the mapping.
        final String selectDueWhere = "SELECT accountEntry.*, "
                + CategoryDao.getSelectColumns() + ", unit.unitnumber, "
                + TenantDao.getTenantSummaryColumns() + ", "
                + BuildingDao.getShortColumnList()
                + " FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id"
                + " LEFT JOIN unit ON accountEntry.unitID=unit.id"
                + " LEFT JOIN tenant ON accountEntry.tenantID=tenant.id"
                + " LEFT JOIN building ON accountEntry.buildingID=building.id WHERE accountentry.date='"
                + DbUtils.toSqlDate(DateUtils.getUnsetDate()) + "'"
                + " AND accountentry.paymentDueDate<'" + DbUtils.toSqlDate(DateUtils.today()) + "'"
                + " AND CAST(accountEntry.amount AS VARCHAR(128)) <> 'NSF'";
        return queryWithColumns(connection, selectDueWhere, new int[]{0, 2, 1, 3});
    }

    /**
     * Get a list of all the entries that are due, with tenant, unit and building
     */
    public static Vector<AccountEntry> queryDueEntries(final Connection connection) throws DataException {
        // The query text and flag set equal those of queryDueForDisplay, so a change meant for
        // both must be made in both.
        final String selectAllWHERE = "SELECT accountEntry.*, "
                + CategoryDao.getSelectColumns() + ", unit.unitnumber, "
                + TenantDao.getTenantSummaryColumns() + ", "
                + BuildingDao.getShortColumnList()
                + " FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id"
                + " LEFT JOIN unit ON accountEntry.unitID=unit.id"
                + " LEFT JOIN tenant ON accountEntry.tenantID=tenant.id"
                + " LEFT JOIN building ON accountEntry.buildingID=building.id WHERE accountentry.date='" + DbUtils.toSqlDate(DateUtils.getUnsetDate())
                + "'" + " AND accountentry.paymentDueDate<'" + DbUtils.toSqlDate(DateUtils.today()) + "'"
                + " AND CAST(accountEntry.amount AS VARCHAR(128)) <> 'NSF'";
        return queryWithColumns(connection, selectAllWHERE, new int[]{0, 2, 1, 3});
    }

    /**
     * Get a list of all the entries that are due, including their accounts
     */
    public static Vector<AccountEntry> queryDueWithAccounts(final Connection connection) throws DataException {
        // The column list is kept apart from the FROM clause. AccountStore.accountColumns must
        // stay paired with the account join below, because flag 4 reads those columns.
        final String columns = "accountEntry.*, "
                + CategoryDao.getSelectColumns() + ", unit.unitnumber, "
                + TenantDao.getTenantSummaryColumns() + ", "
                + BuildingDao.getShortColumnList() + ", "
                + AccountStore.accountColumns();
        final String fromAndJoin = " FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id"
                + " LEFT JOIN unit ON accountEntry.unitID=unit.id"
                + " LEFT JOIN tenant ON accountEntry.tenantID=tenant.id"
                + " LEFT JOIN building ON accountEntry.buildingID=building.id"
                + " LEFT JOIN account ON accountEntry.accountID=account.id"
                + " WHERE accountentry.date='" + DbUtils.toSqlDate(DateUtils.getUnsetDate()) + "'"
                + " AND accountentry.paymentDueDate<'" + DbUtils.toSqlDate(DateUtils.today()) + "'"
                + " AND CAST(accountEntry.amount AS VARCHAR(128)) <> 'NSF'";
        // Flag 4 adds the account through AccountStore.mapAccount on top of tenant, unit and
        // building.
        return queryWithColumns(connection, "SELECT " + columns + fromAndJoin, new int[]{0, 2, 1, 3, 4});
    }

    /**
     * Runs a query built by the caller with flags 1, 2, 0 and 3. The query must select every
     * accountEntry column plus the category, tenant summary, unit number and building summary
     * columns.
     */
    public static Vector<AccountEntry> queryEntries(final Connection connection, final String query) throws DataException {
        return queryWithColumns(connection, query, new int[]{1, 2, 0, 3});
    }

    /**
     * The query parameter must select on ALL the columns of AccountEntry
     */
    private static Vector<AccountEntry> queryWithColumns(final Connection connection, final String query, int[] columns) throws DataException {
        // An empty result gives an empty Vector, never null; a SQL failure throws DataException
        // instead of returning.
        final Vector entries = new Vector();
        Statement stmt = null;
        ResultSet result = null;
        try {
            stmt = connection.createStatement();
            result = stmt.executeQuery(query);
            while (result.next()) {
                entries.add(mapRowWithColumns(result, columns));
            }

            Collections.sort(entries, new EntryDateComparator());
        } catch (SQLException sqle) {
            logger.error(sqle.getMessage(), sqle);
            throw new DataException(sqle.getMessage());
        } finally {
            closeResultAndStatement(result, stmt);
        }
        return entries;
    }

    /**
     * Columns that can be included in data
     * 0. Tenant
     * 2. unit
     * 3. Building
     * 4. Account
     * 5. Tenant
     */
    private static AccountEntry mapRowWithColumns(final ResultSet results, final int[] columns) throws SQLException {
        // Always starts from the inherited fields and category, then adds each part whose flag is
        // present. Flags are tested by membership, so {0,2,1,3} and {1,2,0,3} map a row the same
        // way.
        final AccountEntry entry = mapRowFull(results);

        // Flags 0 and 5 both read the tenant summary through mapTenantSummary. When both are
        // present it is read twice and the second object replaces the first.
        if (contains(columns, 0)) {
            entry.setTenant(TenantDao.mapTenantSummary(results));
        }

        if (contains(columns, 5)) { // Includes email and phone number
            entry.setTenant(TenantDao.mapTenantSummary(results));
        }

        if (contains(columns, 2)) {
            // The unit is wrapped in a new BuildingUnit built from the unitNumber column only.
            entry.setUnit(new BuildingUnit(DbUtils.getStringOrEmpty(results, "unitNumber")));
        }
        if (contains(columns, 3)) {
            // Needs BuildingDao.getShortColumnList in the select, which is why queryByBuilding,
            // lacking those columns, leaves out flag 3.
            entry.setBuilding(BuildingDao.mapBuildingSummary(results));
        }

        if (contains(columns, 4)) {
            // Only queries that join account and select AccountStore.accountColumns may pass flag
            // 4; here that is queryDueWithAccounts.
            entry.setAccount(AccountStore.mapAccount(results));
        }

        return entry;
    }

    /**
     * Get a list of all the entries that are due, with tenant, unit and building
     */
    public static Vector<AccountEntry> queryDueWithTenants(final Connection connection) throws DataException {
        // Same query and flag set as queryDueForDisplay and queryDueEntries.
        final String selectAllWHERE = "SELECT accountEntry.*, "
                + CategoryDao.getSelectColumns() + ", unit.unitnumber, "
                + TenantDao.getTenantSummaryColumns() + ", "
                + BuildingDao.getShortColumnList()
                + " FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id"
                + " LEFT JOIN unit ON accountEntry.unitID=unit.id"
                + " LEFT JOIN tenant ON accountEntry.tenantID=tenant.id"
                + " LEFT JOIN building ON accountEntry.buildingID=building.id WHERE accountentry.date='"
                + DbUtils.toSqlDate(DateUtils.getUnsetDate()) + "'" + " AND accountentry.paymentDueDate<'" + DbUtils.toSqlDate(DateUtils.today()) + "'"
                + " AND CAST(accountEntry.amount AS VARCHAR(128)) <> 'NSF'";
        return queryWithColumns(connection, selectAllWHERE, new int[]{0, 2, 1, 3});
    }


}
