/*
 * Reads and writes account entries in the accountEntry table over JDBC, building each query as SQL
 * text that left-joins category and, depending on the finder, building, unit, tenant, vendor,
 * account, payment type or landlordbuilding rows. Public finders assemble the SQL and hand it to a
 * small set of private runners. Each runner executes the SQL, maps every row into an AccountEntry,
 * and then either keeps the database order or sorts the list in memory with a comparator. Most
 * mapping goes through fillEntry, which reads the entry's own columns by name, and joined objects
 * are added on top of it. Two mappers read by column position instead and depend on the exact
 * select order. Writes go through save, which chooses insert, version-checked update or delete
 * from the entry's status flags and then reloads the row by ID.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;
import com.drarara.core.data.Tenant;
import com.drarara.core.data.Vendor;
import com.drarara.core.data.accountdata.Account;
import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.data.accountdata.Category;
import com.drarara.core.data.accountdata.PaymentType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import lombok.SneakyThrows;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Every field and method is static, so no instance state exists. The only shared state is the
 * class lock taken by the synchronized insert, update, delete and ID-batch methods, which makes
 * those calls run one at a time within a JVM.
 */
public class AccountEntryDao extends AbstractDao {
    private static Logger LOG = LoggerFactory.getLogger(AccountEntryDao.class);

    /**
     * Column names of accountEntry. They are used both inside the generated INSERT, UPDATE and
     * WHERE text and as ResultSet labels in fillEntry, so renaming one changes the SQL and the
     * lookup together.
     */
    public static final String ID = "id";
    public static final String DATE = "date";
    public static final String DESCRIPTION = "description";
    public static final String CATEGORY_ID = "categoryID";
    public static final String AMOUNT = "amount";
    public static final String COMMENT = "comment";
    public static final String TENANT_ID = "tenantID";
    public static final String BUILDING_ID = "buildingID";
    public static final String UNIT_ID = "unitID";
    public static final String VENDOR_ID = "vendorID";
    public static final String SUGGESTED_ACCOUNT_ENTRY_ID = "suggestedAccountEntryID";
    public static final String PAYMENT_DUE = "paymentDue";
    public static final String PAYMENT_DUE_DATE = "paymentDueDate";
    public static final String PAYMENT_TYPE = "paymentType";
    public static final String ACCOUNT_ID = "accountID";
    public static final String PAYMENT_TYPE_ID = "paymentTypeID";

    // joined column groups read by mapRowWithColumns
    private static final int NO_JOIN_COLUMN = 0;
    /**
     * Flags passed as an int array to queryWithColumns. mapRowWithColumns reads a joined group
     * only when its flag is present, and the SQL must select that group's columns. For example,
     * {UNIT_JOIN_COLUMN, CATEGORY_JOIN_COLUMN} reads unitID and unitNumber plus the prefixed
     * category columns, and leaves building, tenant, vendor, account and percentage unset.
     */
    private static final int UNIT_JOIN_COLUMN = 1;
    private static final int BUILDING_JOIN_COLUMN = 2;
    private static final int CATEGORY_JOIN_COLUMN = 3;
    private static final int PERCENTAGE_JOIN_COLUMN = 4;
    private static final int TENANT_JOIN_COLUMN = 5;
    private static final int ACCOUNT_JOIN_COLUMN = 6;
    private static final int VENDOR_JOIN_COLUMN = 7;

    // Entries by the name of the building joined to them.
    private static final Comparator<AccountEntry> BUILDING_NAME_ORDER = Comparator.comparing(e -> e.getBuilding().getName());


    /**
     * Copies the date-sorted list from findAllEntries into an array of exactly its size. An empty
     * table gives a zero-length array.
     */
    public static AccountEntry[] findAll(Connection con) {
        Vector<AccountEntry> entries = findAllEntries(con);
        return entries.toArray(new AccountEntry[entries.size()]);
    }
    
    /**
     * Combines up to four conditions, AND-joined in this order: date, category type, category and
     * account. Example with a blank date part, "Expense", a category with ID 7 and account 3: the
     * result is "WHERE category.type=0 AND accountEntry.categoryID=7 AND
     * accountEntry.accountID=3". The rows are fetched with the wide positional select of
     * startsWithWhere and then sorted by entry date.
     */
    public static AccountEntry[] findFiltered(Connection con, CheckFilter theFilter, String pSelectedFilter, Category mSelectedCategory, int accountID) {
        // Holds only the prefix at first. The type value is appended below: 0 when the selection
        // is exactly "Expense", and 1 for any other text, which is then used unless the text is
        // "All entries".
        String creditCardChargeType = "category.type=";
        String dateFilter = dateFilterOrToday(theFilter);
        
        // ALL_CATEGORIES adds no condition. Any other category restricts by its ID, so ID 7 gives
        // accountEntry.categoryID=7.
        String categoryFilter = (EntryFilterConstants.ALL_CATEGORIES.equals(mSelectedCategory)) ? "": "accountEntry.categoryID=" + mSelectedCategory.getID();
                
        creditCardChargeType += ("Expense".equals(pSelectedFilter)) ? 0: 1;
        // "All entries" drops the type condition entirely, so rows of both category types come
        // back.
        String creditCardTypeFilter = ("All entries".equals(pSelectedFilter)) ? "": creditCardChargeType;
        
        // An accountID of -1 means no account restriction. Any other value is matched exactly.
        String accountFilter = (accountID == -1) ? "": "accountEntry.accountID=" + accountID;
        
        String filter = dateFilter;
        
        // Each condition gets an AND only when the filter already holds text. This way the first
        // non-blank condition never starts with a dangling AND, whether or not the date part was
        // blank.
        if(!TextUtils.isNullOrBlank(creditCardTypeFilter)) filter = filter + ((TextUtils.isNullOrBlank(filter)) ? creditCardTypeFilter: " AND " + creditCardTypeFilter);
        if(!TextUtils.isNullOrBlank(categoryFilter)) filter = filter + ((TextUtils.isNullOrBlank(filter)) ? categoryFilter: " AND " + categoryFilter);
        if(!TextUtils.isNullOrBlank(accountFilter)) filter = filter + ((TextUtils.isNullOrBlank(filter)) ? accountFilter: " AND " + accountFilter);
        
        // A date part that already begins with WHERE keeps its own keyword, and the later
        // conditions simply follow it with AND. Otherwise a non-blank filter gets WHERE prepended,
        // and a fully blank filter stays empty so every entry is returned.
        if(!filter.startsWith("WHERE") && !TextUtils.isNullOrBlank(filter)) {
            filter = "WHERE " + filter;
        }

        // Rows arrive in database order, so the date comparator is applied before the array copy.
        Vector<AccountEntry> entries = queryEntries(con, startsWithWhere(filter));
        Collections.sort(entries, new EntryDateComparator());
        return entries.toArray(new AccountEntry[entries.size()]);
    }
    
    /**
     * Builds the select whose column order queryEntries reads by index 1 to 21, then appends
     * filter verbatim. The filter therefore must carry its own WHERE when it restricts rows. Every
     * join is LEFT, so an entry without a category, building, unit, vendor, tenant, payment type
     * or account still appears, with those joined columns NULL.
     */
    private static String startsWithWhere(String filter) {
        String sql = "SELECT accountEntry.id, accountEntry.date, accountEntry.description, accountEntry.amount, accountEntry.paymentDueDate, " +
                "accountEntry.paymentDue, accountEntry.comment, accountEntry.updateVersionNumber, " +
                "category.id AS categoryID, category.name AS categoryname, category.type AS categorytype, building.name AS buildingName, " + 
                "building.address buildingAddress, " +
                "unit.unitNumber, tenant.type AS tenantType, " +
                "tenant.firstname AS tenantFirstname, " + 
                "tenant.lastName AS tenantLastname, tenant.companyName AS tenantCompanyName, vendor.name AS vendorName, paymentType.name AS paymentTypeName, " +
                "account.name AS accountName " +
        		"FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.ID " +
        		"LEFT JOIN building ON accountEntry.buildingID=building.ID " +
        		"LEFT JOIN unit ON accountEntry.unitID=unit.ID " +
        		"LEFT JOIN vendor ON accountEntry.vendorID=vendor.ID " +
        		"LEFT JOIN tenant ON accountEntry.tenantID=tenant.ID " +
        		"LEFT JOIN paymentType ON accountEntry.paymentTypeID=paymentType.ID " +
        		"LEFT JOIN account ON accountEntry.accountID=account.ID ";

        sql += filter;
        return sql;
    }

    @SneakyThrows
    private static Vector<AccountEntry> queryEntries(Connection con, String sql) {
        Vector<AccountEntry> entries = new Vector<AccountEntry>();
        
        PreparedStatement stmt = null;
        ResultSet rs = null;
        
        try {
            stmt = con.prepareStatement(sql);
            rs = stmt.executeQuery();
                        
            // Columns are read by position, matching startsWithWhere one for one: 1 to 8 are the
            // entry's own columns, 9 to 11 the category, 12 and 13 the building, 14 the unit
            // number, 15 to 18 the tenant, and 19 to 21 the vendor, payment type and account
            // names. Adding or reordering a selected column shifts every later index.
            while(rs.next()) {
                AccountEntry accountEntry = new AccountEntry();
                accountEntry.setID(DbUtils.getIntOrMinusOne(rs, 1));
                // LocalDate.fromDateFields throws on a null Date, so a row with a NULL date or
                // paymentDueDate fails the whole query here.
                accountEntry.setDate(LocalDate.fromDateFields(rs.getDate(2))); 
                accountEntry.setDescription(DbUtils.getStringOrEmpty(rs, 3));      
                accountEntry.setAmount(DbUtils.getStringOrEmpty(rs, 4));
                accountEntry.setPaymentDueDate(LocalDate.fromDateFields(rs.getDate(5)));
                accountEntry.setPaymentDue(DbUtils.getStringOrEmpty(rs, 6));
                accountEntry.setComment(DbUtils.getStringOrEmpty(rs, 7));         
                accountEntry.setUpdateVersionNumber(DbUtils.getIntOrMinusOne(rs, 8));  
                accountEntry.setCategoryID(DbUtils.getIntOrMinusOne(rs, 9));
                
                // The joined objects are rebuilt only from the name-like columns in this select.
                // The entry's tenant, building, unit, vendor and account ID fields are not set
                // here, because the select list does not contain them.
                accountEntry.setCategory(new Category(accountEntry.getCategoryID(), DbUtils.getStringOrEmpty(rs, 10), "", DbUtils.getIntOrMinusOne(rs, 11)));
                // Each Building built here gets the literal "Multi-unit" as its first argument,
                // whatever the stored building holds. Name and address come from positions 12 and
                // 13.
                accountEntry.setBuilding(new Building("Multi-unit", DbUtils.getStringOrEmpty(rs, 12), DbUtils.getStringOrEmpty(rs, 13)));
                accountEntry.setUnit(new BuildingUnit(DbUtils.getStringOrEmpty(rs, 14)));
                // Position 15 is the int tenant.type. Positions 16 to 18 are first name, last name
                // and company name, and the last argument is an empty string.
                accountEntry.setTenant(new Tenant(DbUtils.getIntOrMinusOne(rs, 15), DbUtils.getStringOrEmpty(rs, 16), DbUtils.getStringOrEmpty(rs, 17), DbUtils.getStringOrEmpty(rs, 18), ""));
                accountEntry.setVendor(new Vendor(DbUtils.getStringOrEmpty(rs, 19)));
                accountEntry.setPaymentType(new PaymentType(DbUtils.getStringOrEmpty(rs, 20)));
                accountEntry.setAccount(new Account(DbUtils.getStringOrEmpty(rs, 21)));
                entries.add(accountEntry);                                        
            }
        } catch (SQLException e) {
            // The stack trace is logged here because only the message text travels on in the
            // DataException.
            LOG.error(e.getMessage(), e);
            throw new DataException(e.getMessage());
        } finally {
            // Runs whether the loop finishes or a mapping call throws, so the result set and
            // statement are released on both paths.
            closeResultAndStatement(rs, stmt);
        }
        return entries;
    }
                              
    /**
     * The filter is placed directly after the FROM clause by queryWhere. It must therefore include
     * its own WHERE when it restricts rows. The result is sorted by entry date.
     */
    public static AccountEntry[] findArrayWhere(Connection con, String filter) {
        Vector<AccountEntry> entries = findWhere(con, filter);
        return entries.toArray(new AccountEntry[entries.size()]);
    }

    /**
     * Passes null for both dates; how missing bounds shape the range is decided by
     * dateRangeCondition. The rows are mapped by position through querySortedByDate.
     */
    public static Vector<AccountEntry> findByLandlord(Connection con, int landlordID) {
        return findByLandlordSorted(con, landlordID, null,null);
    }

    /**
     * Returns the vendor's entries with their category, in database order, since findByColumnWhere
     * adds no ORDER BY and no sort.
     */
    public static Vector<AccountEntry> findByVendor(Connection con, int vendorID) throws DataException {
        return findByColumnValue(con, VENDOR_ID, vendorID);
    }
    
    public static Vector<AccountEntry> findByTenant(Connection con, int tenantID, int landlordID) throws DataException {
        // Costs one extra query to load the landlord's user record on every call. For type 2, only
        // category type 1 entries are returned, over DateUtils.getUnsetDate() bounds. Other types
        // get every entry for the tenant.
        if(UserDao.findUserById(con, landlordID).getType() == 2) {
            //only income entries are listed for this landlord type
            return findIncomeByTenantInRange(con, tenantID, DateUtils.getUnsetDate(), DateUtils.getUnsetDate());
        }
        // This is the non-type-2 path: all entries carrying this tenantID, with their category and
        // no date limit.
        return findByColumnValue(con, TENANT_ID, tenantID); 
    }
    
    public static Vector<AccountEntry> findByBuilding(Connection con, int buildingID, int landlordID) throws DataException {
        // For a type 2 landlord, findIncomeByUnitAndBuilding is used instead. Its rows also carry
        // unit ID and number and come ordered by date.
        if(UserDao.findUserById(con, landlordID).getType() == 2) {
            //only income entries are listed for this landlord type
            return findIncomeByUnitAndBuilding(con, buildingID, DateUtils.getUnsetDate(), DateUtils.getUnsetDate());
        }
        return findByColumnValue(con, BUILDING_ID, buildingID); 
    }
    
    public static Vector<AccountEntry> findByUnit(Connection con, int unitID, int landlordID) throws DataException {
        // Same landlord-type switch as findByTenant, narrowing type 2 landlords to category type 1
        // entries for the unit.
        if(UserDao.findUserById(con, landlordID).getType() == 2) {
            //only income entries are listed for this landlord type
            return findIncomeByUnit(con, unitID, DateUtils.getUnsetDate(), DateUtils.getUnsetDate());
        }
        return findByColumnValue(con, UNIT_ID, unitID); 
    }
    
    public static Vector<AccountEntry> findByCategory(Connection con, int categoryID) throws DataException {
        return findByColumnValue(con, CATEGORY_ID, categoryID);
    }
    
    /**
     * Delegates to findByColumnWhere with the range text placed after the category condition. No
     * sort is applied here, unlike findByCategoryWhere.
     */
    public static Vector<AccountEntry> findByCategoryBetween(Connection con, int categoryID, LocalDate startDate, LocalDate endDate) throws DataException {
        String filter = dateRangeCondition(startDate, endDate);
        return findByColumnWhere(con, CATEGORY_ID, categoryID, filter);        
    }

    public static Vector<AccountEntry> findByCategoryAndTenant(Connection con, int categoryID, int tenantID, LocalDate startDate, LocalDate endDate) throws DataException {
        // The range text follows a complete condition after a single space. It must therefore be
        // empty or begin with its own connector for the SQL to parse.
        String sql = "SELECT accountEntry.*, " + CategoryDao.getSelectColumns() + " FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id WHERE accountEntry.categoryID=" + 
                categoryID + 
                " AND accountEntry.tenantID=" + tenantID +
                " " + dateRangeCondition(startDate, endDate);
                
        Vector<AccountEntry> entries = queryUnsorted(con, sql);
        Collections.sort(entries, new EntryDateComparator());
        return entries;
    }
    
    /**
     * Although landlordbuilding is LEFT-joined, the WHERE test on landlordBuilding.landlordID
     * drops entries whose building has no link row for this landlord, because NULL never equals
     * the ID. An entry linked to the landlord through more than one landlordbuilding row would
     * appear once per row.
     */
    public static Vector<AccountEntry> findByCategoryAndLandlord(Connection con, int categoryID, int landlordID, LocalDate startDate, LocalDate endDate) throws DataException {
        String sql = "SELECT accountEntry.*, " + CategoryDao.getSelectColumns() + " FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id"+
                " LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordBuilding.buildingID WHERE accountEntry.categoryID=" +
                 categoryID + " AND landlordBuilding.landlordID=" + landlordID +
                " " + dateRangeCondition(startDate, endDate);
                                
        Vector<AccountEntry> entries = queryUnsorted(con, sql);
        Collections.sort(entries, new EntryDateComparator());
        return entries;
    }
    
    /**
     * The caller's filter is appended after the categoryID condition, so it must start with a
     * connector such as AND. The rows are re-sorted by entry date afterwards.
     */
    public static Vector<AccountEntry> findByCategoryWhere(Connection con, int categoryID, String filter) throws DataException {
        Vector<AccountEntry> entries = findByColumnWhere(con, CATEGORY_ID, categoryID, filter);
        Collections.sort(entries, new EntryDateComparator());
        return entries;
    }
    
    public static Vector<AccountEntry> findBetween(Connection con, LocalDate startDate, LocalDate endDate) {
        return findBetweenWhere(con, startDate, endDate, "");
    }

    /**
     * The date clause comes first, directly after FROM, and the extra filter follows after a
     * space. queryWhere then sorts the result by entry date.
     */
    public static Vector<AccountEntry> findBetweenWhere(Connection con, LocalDate fromDate, LocalDate toDate, String filter) {
        String dateCondition = dateWhereClause(fromDate, toDate);
        return queryWhere(con, dateCondition, filter);
    }

    /**
     * Category type 0 is the value findFiltered uses for "Expense". The SQL order by category name
     * survives because queryUnsorted does not re-sort. Entries within one category arrive in
     * whatever order the database gives.
     */
    public static Vector<AccountEntry> findExpensesBetween(Connection con, LocalDate startDate, LocalDate endDate) throws DataException {
        String date = dateRangeCondition(startDate, endDate);
        String filter = "WHERE category.type=0 " + date;
        
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT accountEntry.*, ");
        sql.append(CategoryDao.getSelectColumns());
        sql.append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id ");
        sql.append(filter);
        sql.append(" ORDER BY category.name ASC");
        return queryUnsorted(con, sql.toString());
    }
    
    public static Vector<AccountEntry> findAllSortedByCategory(Connection con, LocalDate startDate, LocalDate endDate) throws DataException {
        // Uses dateRangeWhere rather than dateRangeCondition because this text stands directly
        // after FROM with no earlier condition. It therefore has to provide the WHERE keyword
        // itself when it is non-empty.
        String date = dateRangeWhere(startDate, endDate);
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT accountEntry.*, ");
        sql.append(CategoryDao.getSelectColumns());
        sql.append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id ");
        sql.append(date);
        sql.append(" ORDER BY category.id ASC, category.name ASC");
        
        return queryUnsorted(con, sql.toString());
    }

    public static Vector<AccountEntry> findByBuildingBetween(Connection con, int buildingID, LocalDate startDate, LocalDate endDate) throws DataException {
        // BUILDING_ID is inserted unqualified as "buildingID", so the condition names the
        // accountEntry column. The SQL ordering by category is kept as returned.
        String filter = "WHERE " + BUILDING_ID + "=" + buildingID + " " +  dateRangeCondition(startDate, endDate);   
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT accountEntry.*, ");
        sql.append(CategoryDao.getSelectColumns());
        sql.append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id ");
        sql.append(filter);
        sql.append(" ORDER BY category.id ASC, category.name ASC");
        return queryUnsorted(con, sql.toString());
    }

    /**
     * Restricts to one unit's type 0 entries. The rows are mapped through queryWithColumns with
     * only the category group, so each entry gets its category but no unit, building or tenant
     * objects, and they keep the SQL order of category name, then date.
     */
    public static Vector<AccountEntry> findExpensesByUnit(Connection con, int unitID, LocalDate startDate, LocalDate endDate) throws DataException {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT accountEntry.*, ");
        sql.append(CategoryDao.getSelectColumns());
        sql.append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id WHERE category.type=" + 0 +
                " AND accountEntry.unitID=" + unitID + " " + dateRangeCondition(startDate, endDate) +
                " ORDER BY category.NAME ASC, accountEntry.date ASC");
        return queryWithColumns(con, sql.toString(), new int[]{CATEGORY_JOIN_COLUMN});
    }
    
    /**
     * Mirror of findExpensesByUnit for category type 1, with the same SQL ordering and the same
     * category-only mapping.
     */
    public static Vector<AccountEntry> findIncomeByUnit(Connection con, int unitID, LocalDate startDate, LocalDate endDate) throws DataException {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT accountEntry.*, ");
        sql.append(CategoryDao.getSelectColumns());
        sql.append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id WHERE category.type=" + 1 +
                " AND accountEntry.unitID=" + unitID + " " + dateRangeCondition(startDate, endDate) +
                " ORDER BY category.NAME ASC, accountEntry.date ASC");
        return queryWithColumns(con, sql.toString(), new int[]{CATEGORY_JOIN_COLUMN});
    }

    public static Vector<AccountEntry> findExpensesByBuilding(Connection con, int buildingID, LocalDate startDate, LocalDate endDate) throws DataException {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT accountEntry.*, ");
        // The unit.id alias is also named unitID, like the accountEntry column. accountEntry.*
        // comes first in the list, so a lookup by that label reads the first matching column.
        sql.append("unit.id AS unitID, ");
        sql.append("unit.unitNumber");
        sql.append(", ");
        sql.append(CategoryDao.getSelectColumns());
        sql.append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id ");
        sql.append("LEFT JOIN unit ON accountEntry.unitID=unit.id WHERE accountEntry.buildingID=" + buildingID +
                " AND category.type=" + 0 + " " + dateRangeCondition(startDate, endDate) + " ORDER BY "+
                "accountEntry.date ASC");
        // Both the unit and category flags are passed, so each entry gets a BuildingUnit with ID
        // and number in addition to its category. The SQL orders by date only.
        return queryWithColumns(con, sql.toString(), new int[]{UNIT_JOIN_COLUMN, CATEGORY_JOIN_COLUMN});
    }

    /**
     * The SQL has no ORDER BY, so the date comparator is applied in memory after mapping. Only the
     * category group is mapped.
     */
    public static Vector<AccountEntry> findIncomeByLandlord(Connection con, int landlordID, LocalDate startDate, LocalDate endDate) throws DataException {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT accountEntry.*, ");
        sql.append(CategoryDao.getSelectColumns());
        sql.append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id");
        sql.append(" LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordBuilding.buildingID WHERE landlordBuilding.landlordID=");
        sql.append(landlordID);
        sql.append(" AND category.type=" + 1 + " " + dateRangeCondition(startDate, endDate));
        Vector<AccountEntry> entries = queryWithColumns(con, sql.toString(), new int[]{CATEGORY_JOIN_COLUMN});
        Collections.sort(entries, new EntryDateComparator());
        return entries;
    }

    /**
     * Same as findIncomeByLandlord with category type 0: category-only mapping, then an in-memory
     * date sort.
     */
    public static Vector<AccountEntry> findExpensesByLandlord(Connection con, int landlordID, LocalDate startDate, LocalDate endDate) throws DataException {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT accountEntry.*, ");
        sql.append(CategoryDao.getSelectColumns());
        sql.append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id");
        sql.append(" LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordBuilding.buildingID WHERE landlordBuilding.landlordID=");
        sql.append(landlordID);
        sql.append(" AND category.type=" + 0 + " " + dateRangeCondition(startDate, endDate));
        Vector<AccountEntry> entries = queryWithColumns(con, sql.toString(), new int[]{CATEGORY_JOIN_COLUMN});
        Collections.sort(entries, new EntryDateComparator());
        return entries;
    }

    /**
     * Type 1 entries for the landlord, with building, category and landlord percentage mapped,
     * sorted by entry date through findSortedByCategoryType.
     */
    public static Vector<AccountEntry> findIncomes(Connection con, int landlordID, LocalDate startDate, LocalDate endDate) throws DataException {
        return findByCategoryType(con, landlordID, startDate, endDate, 1);
    }
    
    /**
     * Type 0 counterpart of findIncomes, with the same columns and date order.
     */
    public static Vector<AccountEntry> findExpenses(Connection con, int landlordID, LocalDate startDate, LocalDate endDate) throws DataException {
        return findByCategoryType(con, landlordID, startDate, endDate, 0);
    }

    public static Vector<AccountEntry> findByVendorBetween(Connection con, int vendorID, LocalDate startDate, LocalDate endDate) throws DataException {
        return findByColumnBetween(con, VENDOR_ID, vendorID, startDate, endDate);
    }

    /**
     * Covers both category types, because findSorted does not filter by type. The rows come from
     * findByLandlordDetailed and are reordered with CategoryComparator2.
     */
    public static Vector<AccountEntry> findSortedByCategory(Connection con, int landlordID, LocalDate startDate, LocalDate endDate) throws DataException {
        return findSorted(con, landlordID, startDate, endDate, new CategoryComparator2());    
    }   
    
    /**
     * Type 1 only, with building, category and percentage mapped, then ordered with
     * CategoryComparator2.
     */
    public static Vector<AccountEntry> findIncomeSortedByCategory(Connection con, int landlordID, LocalDate startDate, LocalDate endDate) throws DataException {
        return findSortedByCategoryType(con, landlordID, startDate, endDate, new CategoryComparator2(), 1);    
    }

    public static Vector<AccountEntry> findExpenseSortedByCategory(Connection con, int landlordID, LocalDate startDate, LocalDate endDate) throws DataException {
        return findSortedByCategoryType(con, landlordID, startDate, endDate, new CategoryComparator2(), 0);    
    }
    
    /**
     * Same rows as findSortedByCategory, ordered with NameComparator instead.
     */
    public static Vector<AccountEntry> findSortedByName(Connection con, int landlordID, LocalDate startDate, LocalDate endDate) throws DataException {
        return findSorted(con, landlordID, startDate, endDate, new NameComparator());    
    }
    
    public static Vector<AccountEntry> findIncomeSortedByName(Connection con, int landlordID, LocalDate startDate, LocalDate endDate) throws DataException {
        return findSortedByCategoryType(con, landlordID, startDate, endDate, new NameComparator(), 1);    
    }
    
    public static Vector<AccountEntry> findExpenseSortedByName(Connection con, int landlordID, LocalDate startDate, LocalDate endDate) throws DataException {
        return findSortedByCategoryType(con, landlordID, startDate, endDate, new NameComparator(), 0);    
    }    

    /**
     * Loads the landlord's detailed rows over the range and orders them with EntryDateComparator.
     */
    public static Vector<AccountEntry> findSortedByDate(Connection con, int landlordID, LocalDate startDate, LocalDate endDate) throws DataException {
        return findSorted(con, landlordID, startDate, endDate, new EntryDateComparator());    
    }
    
    /**
     * The category type is passed straight into the SQL, so any int is accepted. Rows match only
     * when category.type equals it.
     */
    public static Vector<AccountEntry> findByCategoryType(Connection con, int landlordID, LocalDate startDate, LocalDate endDate, int categoryType) throws DataException {
        return findSortedByCategoryType(con, landlordID, startDate, endDate, new EntryDateComparator(), categoryType);    
    }
    
    /**
     * Unlike findExpensesByLandlord, the order comes from the SQL (category name, then date) and
     * is kept, since queryUnsorted does not sort. No building data is mapped.
     */
    public static Vector<AccountEntry> findExpensesForLandlord(Connection con, int landlordID, LocalDate startDate, LocalDate endDate) throws DataException {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT accountEntry.*, ");
        sql.append(CategoryDao.getSelectColumns());
        sql.append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordBuilding.buildingID WHERE landlordBuilding.landlordID=");
        sql.append(landlordID);
        sql.append(" AND category.type=" + 0 + " " + dateRangeCondition(startDate, endDate) +
                   " ORDER BY category.NAME ASC, accountEntry.date ASC");
        return queryUnsorted(con, sql.toString());    
    }

    public static Vector<AccountEntry> findLandlordSorted(Connection con, int landlordID, LocalDate startDate, LocalDate endDate) throws DataException {
        // Ordered in SQL by category ID, then name, then entry date. The landlord condition is
        // followed directly by the range text.
        String sql = "SELECT accountEntry.*, " + CategoryDao.getSelectColumns() +
                " FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id"+
                " LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordBuilding.buildingID WHERE landlordBuilding.landlordID="+ landlordID +
                 dateRangeCondition(startDate, endDate) +
                " ORDER BY category.ID ASC, category.NAME ASC, accountEntry.date ASC";
        return queryUnsorted(con, sql);
    }

    /**
     * The building columns are selected and flagged, so each entry carries its Building object.
     * The list is re-sorted by date in memory because the SQL has no ORDER BY.
     */
    public static Vector<AccountEntry> findIncomeByLandlordBuilding(Connection con, int landlordID, LocalDate startDate, LocalDate endDate) throws DataException {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT accountEntry.*, ");
        sql.append(BuildingDao.getFullColumnList());
        sql.append(", ");
        sql.append(CategoryDao.getSelectColumns());
        sql.append(" FROM accountEntry LEFT JOIN building ON accountEntry.buildingID=building.id LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordBuilding.buildingID WHERE landlordBuilding.landlordID=");
        sql.append(landlordID);
        sql.append(" AND category.type=" + 1 + " " + dateRangeCondition(startDate, endDate));
        Vector<AccountEntry> entries = queryWithColumns(con, sql.toString(), new int[]{BUILDING_JOIN_COLUMN, CATEGORY_JOIN_COLUMN});
        Collections.sort(entries, new EntryDateComparator());
        return entries;
    }
    
    /**
     * No landlord or building restriction applies: every type 1 entry in the range is returned, in
     * database order.
     */
    public static Vector<AccountEntry> findIncomeBetween(Connection con, LocalDate startDate, LocalDate endDate) throws DataException {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT accountEntry.*, ");
        sql.append(CategoryDao.getSelectColumns());
        sql.append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id WHERE category.type=" + 1 + " ");
        sql.append(dateRangeCondition(startDate, endDate));
        return queryWithColumns(con, sql.toString(), new int[]{CATEGORY_JOIN_COLUMN});
    }

    
    /**
     * The comparator is the only thing that varies. Rows of both category types come from
     * findByLandlordDetailed, with category, building and percentage mapped.
     */
    public static Vector<AccountEntry> findSorted(Connection con, int landlordID, LocalDate startDate, LocalDate endDate, Comparator<AccountEntry> comp) throws DataException {
        Vector<AccountEntry> entries = findByLandlordDetailed(con, landlordID, startDate, endDate);
        Collections.sort(entries, comp);
        return entries;
    }
    
    public static Vector<AccountEntry> findSortedByCategoryType(Connection con, int landlordID, LocalDate startDate, LocalDate endDate, Comparator<AccountEntry> comp, int categoryType) throws DataException {
        // Three groups are joined here: building, category and landlordBuilding.percentage. The
        // flags passed to queryWithColumns below must match this list, or the matching lookups in
        // mapRowWithColumns fail.
        String sql = "SELECT accountEntry.*, " + BuildingDao.getFullColumnList() + ", " +
                CategoryDao.getSelectColumns() +
                ", landlordBuilding.percentage " +
                " FROM accountEntry LEFT JOIN building ON accountEntry.buildingID=building.id"+
                 " LEFT JOIN category ON accountEntry.categoryID=category.id" +
                 " LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordBuilding.buildingID WHERE " +
                 "category.type=" + categoryType + " AND landlordBuilding.landlordID="+ landlordID +" " + dateRangeCondition(startDate, endDate);

        Vector<AccountEntry> entries = queryWithColumns(con, sql, new int[]{BUILDING_JOIN_COLUMN, CATEGORY_JOIN_COLUMN, PERCENTAGE_JOIN_COLUMN});
        Collections.sort(entries, comp);
        return entries;        
    }
    
    /**
     * No landlord or type filter applies. Because the building group is mapped,
     * BUILDING_NAME_ORDER can read each entry's building name. The comparator throws if a building
     * or its name is null.
     */
    public static Vector<AccountEntry> findBuildingEntriesSorted(Connection con, LocalDate startDate, LocalDate endDate) throws DataException {
        String sql = "SELECT accountEntry.*, " + BuildingDao.getFullColumnList() + ", " +
                CategoryDao.getSelectColumns() +
                " FROM accountEntry LEFT JOIN building ON accountEntry.buildingID=building.id" +
                " LEFT JOIN category ON accountEntry.categoryID=category.id " +
                dateRangeWhere(startDate, endDate);
        
        Vector<AccountEntry> entries = queryWithColumns(con, sql, new int[]{BUILDING_JOIN_COLUMN, CATEGORY_JOIN_COLUMN});
        Collections.sort(entries, BUILDING_NAME_ORDER);
        return entries;
    }

    public static Vector<AccountEntry> findTenantEntriesSorted(Connection con, LocalDate startDate, LocalDate endDate) throws DataException {
        // The test tenant.ID>-1 removes entries with no matching tenant row, since the LEFT JOIN
        // leaves tenant.ID NULL and NULL>-1 is not true. Building, unit, category and tenant
        // groups are all mapped before sorting with TenantNameComparator2.
        String sql = "SELECT accountEntry.*, " + BuildingDao.getFullColumnList() + ", " +
                CategoryDao.getSelectColumns() +
                ", unit.id AS unitID, unit.unitNumber, " + TenantDao.getTenantColumns() +
                " FROM accountEntry LEFT JOIN building ON accountEntry.buildingID=building.id" +
                " LEFT JOIN category ON accountEntry.categoryID=category.id "+
                "LEFT JOIN unit ON accountEntry.unitID=unit.ID " +
                "LEFT JOIN tenant ON accountEntry.tenantID=tenant.ID " + 
                "WHERE tenant.ID>-1 " +
                dateRangeCondition(startDate, endDate);

        Vector<AccountEntry> entries = queryWithColumns(con, sql, new int[]{BUILDING_JOIN_COLUMN, UNIT_JOIN_COLUMN, CATEGORY_JOIN_COLUMN, TENANT_JOIN_COLUMN});
        Collections.sort(entries, new TenantNameComparator2());
        return entries;
    }

    public static Vector<AccountEntry> findVendorEntries(Connection con, LocalDate startDate, LocalDate endDate) throws DataException {
        // accountEntry.vendorID>-1 keeps only entries whose stored vendor ID is zero or more. A
        // vendor ID of -1 or NULL is excluded.
        String sql = "SELECT accountEntry.*, " + VendorStore.vendorColumns() + ", " +
                CategoryDao.getSelectColumns() +
                " FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id "+
                "LEFT JOIN vendor ON accountEntry.vendorID=vendor.ID " +
                "WHERE accountEntry.vendorID>-1 " +
                dateRangeCondition(startDate, endDate);
        Vector<AccountEntry> entries = queryWithColumns(con, sql, new int[]{VENDOR_JOIN_COLUMN, CATEGORY_JOIN_COLUMN});
        Collections.sort(entries, new VendorNameComparator());
        return entries;
    }    

    public static Vector<AccountEntry> findVendorEntriesForLandlord(Connection con, int landlordID, LocalDate startDate, LocalDate endDate) throws DataException {
        // Adds the landlordbuilding restriction to findVendorEntries. Entries whose building is
        // not linked to this landlord drop out even when they have a vendor.
        String sql = "SELECT accountEntry.*, " + VendorStore.vendorColumns() + ", " +
                CategoryDao.getSelectColumns() +
                " FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id "+
                "LEFT JOIN vendor ON accountEntry.vendorID=vendor.ID " +
                "LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordBuilding.buildingID " +                 
                "WHERE accountEntry.vendorID>-1 " +
                "AND landlordBuilding.landlordID=" + landlordID + " " + dateRangeCondition(startDate, endDate);
        Vector<AccountEntry> entries = queryWithColumns(con, sql, new int[]{VENDOR_JOIN_COLUMN, CATEGORY_JOIN_COLUMN});
        Collections.sort(entries, new VendorNameComparator());
        return entries;
    }
 
    public static Vector<AccountEntry> findAccountEntries(Connection con, LocalDate startDate, LocalDate endDate) throws DataException {
        // Keeps entries with an accountID of zero or more, maps the account and category groups,
        // and orders them with AccountNameComparator.
        String sql = "SELECT accountEntry.*, " + AccountStore.accountColumns() + ", " +
                CategoryDao.getSelectColumns() +
                " FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id "+
                "LEFT JOIN account ON accountEntry.accountID=account.ID " +
                "WHERE accountEntry.accountID>-1 " +
                dateRangeCondition(startDate, endDate);
        Vector<AccountEntry> entries = queryWithColumns(con, sql, new int[]{ACCOUNT_JOIN_COLUMN, CATEGORY_JOIN_COLUMN});
        Collections.sort(entries, new AccountNameComparator());  
        return entries;
    }

    public static Vector<AccountEntry> findExpensesByTenant(Connection con, LocalDate startDate, LocalDate endDate) throws DataException {
        // The type 0 counterpart of findIncomeByTenant. The tenant.ID>-1 test drops entries
        // without a matching tenant row, and the rows are ordered with TenantNameComparator2.
        String sql = "SELECT accountEntry.*, " + BuildingDao.getFullColumnList() + ", " +
                CategoryDao.getSelectColumns() +
                ", unit.id AS unitID, unit.unitNumber, " + TenantDao.getTenantColumns() + 
                " FROM accountEntry LEFT JOIN building ON accountEntry.buildingID=building.id" +
                " LEFT JOIN category ON accountEntry.categoryID=category.id "+
                "LEFT JOIN unit ON accountEntry.unitID=unit.ID " +
                "LEFT JOIN tenant ON accountEntry.tenantID=tenant.ID " + 
                "WHERE category.type=" + 0 + " AND tenant.ID>-1 " + dateRangeCondition(startDate, endDate);

        Vector<AccountEntry> entries = queryWithColumns(con, sql, new int[]{BUILDING_JOIN_COLUMN, UNIT_JOIN_COLUMN, CATEGORY_JOIN_COLUMN, TENANT_JOIN_COLUMN});
        Collections.sort(entries, new TenantNameComparator2());
        return entries;      
    }

    public static Vector<AccountEntry> findExpensesByAccount(Connection con, LocalDate startDate, LocalDate endDate) throws DataException {
        // Tests account.ID of the joined row rather than accountEntry.accountID. An entry pointing
        // to a missing account is therefore excluded, as well as one with no account.
        String sql = "SELECT accountEntry.*, " +
                CategoryDao.getSelectColumns() + ", " +
                AccountStore.accountColumns() +
                " FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id "+
                "LEFT JOIN account ON accountEntry.accountID=account.ID " +
                "WHERE category.type=" + 0 + " AND account.ID>-1 " + dateRangeCondition(startDate, endDate);

        Vector<AccountEntry> entries = queryWithColumns(con, sql, new int[]{ACCOUNT_JOIN_COLUMN, CATEGORY_JOIN_COLUMN});
        Collections.sort(entries, new AccountNameComparator());
        return entries;      
    }

    public static Vector<AccountEntry> findIncomeByTenant(Connection con, LocalDate startDate, LocalDate endDate) throws DataException {
        // Same joins and mapping as findExpensesByTenant, restricted to category type 1.
        String sql = "SELECT accountEntry.*, " + BuildingDao.getFullColumnList() + ", " +
                CategoryDao.getSelectColumns() +
                ", unit.id AS unitID, unit.unitNumber, " + TenantDao.getTenantColumns() + 
                " FROM accountEntry LEFT JOIN building ON accountEntry.buildingID=building.id" +
                " LEFT JOIN category ON accountEntry.categoryID=category.id "+
                "LEFT JOIN unit ON accountEntry.unitID=unit.ID " +
                "LEFT JOIN tenant ON accountEntry.tenantID=tenant.ID " + 
                "WHERE category.type=" + 1 + " AND tenant.ID>-1 " + dateRangeCondition(startDate, endDate);

        Vector<AccountEntry> entries = queryWithColumns(con, sql, new int[]{BUILDING_JOIN_COLUMN, UNIT_JOIN_COLUMN, CATEGORY_JOIN_COLUMN, TENANT_JOIN_COLUMN});
        Collections.sort(entries, new TenantNameComparator2());
        return entries;  
    }
    
    public static Vector<AccountEntry> findIncomeByAccount(Connection con, LocalDate startDate, LocalDate endDate) throws DataException {
        // Same filter as findExpensesByAccount but for category type 1. Only the join order
        // differs, and that does not change which rows match.
        String sql = "SELECT accountEntry.*, " +
                CategoryDao.getSelectColumns() + ", " +
                AccountStore.accountColumns() +
                " FROM accountEntry LEFT JOIN account ON accountEntry.accountID=account.id" +
                " LEFT JOIN category ON accountEntry.categoryID=category.id "+
                "WHERE category.type=" + 1 + " AND account.ID>-1 " + dateRangeCondition(startDate, endDate);

        Vector<AccountEntry> entries = queryWithColumns(con, sql, new int[]{ACCOUNT_JOIN_COLUMN, CATEGORY_JOIN_COLUMN});
        Collections.sort(entries, new AccountNameComparator());
        return entries;  
    }

    /**
     * Fetches every entry of the landlord's linked buildings with category, building and landlord
     * percentage, in database order, with no type filter. SQL errors are wrapped without logging.
     */
    public static Vector<AccountEntry> findByLandlordDetailed(Connection con, int landlordID, LocalDate startDate, LocalDate endDate) throws DataException { 
        Vector<AccountEntry> entries = new Vector<AccountEntry>();
        Statement stmt = null;
        ResultSet rs = null;
        
        try { 
            stmt = con.createStatement();
            String sql = "SELECT accountEntry.*, " + CategoryDao.getSelectColumns() + ", " + 
                BuildingDao.getFullColumnList() + 
                ", landlordBuilding.percentage " +
                "FROM accountEntry " +
                "LEFT JOIN category ON accountEntry.categoryID=category.id " +
                "LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordBuilding.buildingID " +
                "LEFT JOIN building ON accountEntry.buildingID=building.ID" +
                " WHERE landlordBuilding.landlordID=" + landlordID + dateRangeCondition(startDate, endDate);
                    
            rs = stmt.executeQuery(sql);
            while(rs.next()) {
                entries.add(mapRowWithPercentage(rs));
            }
        } catch (SQLException e) {
            throw new DataException(e.getMessage());
        } finally {
            closeResultAndStatement(rs, stmt);
        }
        return entries;
    }
       
 
    /**
     * Uses INNER JOINs throughout, so entries lacking a category, a building row or a
     * landlordBuilding link for this landlord are excluded even before the WHERE clause.
     */
    public static Vector<AccountEntry> findByBuildingLandlordType(Connection con, int buildingID, int landlordID, LocalDate date1, LocalDate date2 ,int categoryType ) throws DataException {
        Vector<AccountEntry> result = new Vector<AccountEntry>();
        Statement stmt = null;
        ResultSet rs = null;

        try {
            stmt = con.createStatement();
            String sql = "SELECT accountEntry.*, " + CategoryDao.getSelectColumns() + ", " + BuildingDao.getFullColumnList() + ", landlordBuilding.percentage " +
            "FROM accountEntry INNER JOIN landlordBuilding ON accountEntry.buildingID=landlordBuilding.buildingID " +
            "INNER JOIN building ON accountEntry.buildingID=building.id " +
            "INNER JOIN category ON accountEntry.categoryID=category.id WHERE accountEntry.buildingID=" + buildingID +
            " AND landlordBuilding.landlordID=" + landlordID + " AND accountEntry.buildingID=" + buildingID +
            " AND category.type=" + categoryType + " " + dateRangeCondition(date1, date2);
            rs = stmt.executeQuery(sql);
            while(rs.next()) {
                result.add(mapRowWithPercentage(rs));
            }
            // Sorting happens inside the try. The return there still runs the finally block, so
            // the result set and statement are closed before the caller gets the list.
            Collections.sort(result, new EntryDateComparator());
            return result;
        } catch (SQLException e) {
            throw new DataException(e.getMessage());
        } finally {
            closeResultAndStatement(rs, stmt);
        }
    }

    /**
     * Selects accountEntry.* followed by the category columns, in exactly the layout mapRowFull
     * reads by position. querySortedByDate already sorts by date, and the list is sorted by date
     * again here.
     */
    public static Vector<AccountEntry> findByLandlordSorted(Connection con, int landlordID, LocalDate startDate, LocalDate endDate) {
        String sql = "SELECT accountEntry.*, " + CategoryDao.getSelectColumns() +
                " FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id"+
                " LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordBuilding.buildingID WHERE landlordBuilding.landlordID="+ landlordID +
                 dateRangeCondition(startDate, endDate);

        Vector<AccountEntry> entries = querySortedByDate(con, sql);
        Collections.sort(entries, new EntryDateComparator());
        return entries;
    }

    @SneakyThrows
    public static Vector<AccountEntry> findByLandlordWithBuilding(Connection con, int landlordID, LocalDate startDate, LocalDate endDate) {
        Vector<AccountEntry> entries = new Vector<AccountEntry>();
        
        Statement stmt = null;
        ResultSet rs = null;
        
        try {
            stmt = con.createStatement();
                       
            String filter = dateRangeCondition(startDate, endDate);
            String sql = "SELECT accountEntry.*, " + CategoryDao.getSelectColumns() + ", " +  BuildingDao.getFullColumnList() +
                " FROM accountEntry " + 
                "LEFT JOIN category ON accountEntry.categoryID=category.id " + 
                "LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordBuilding.buildingID " +
                "LEFT JOIN building ON building.ID=landlordBuilding.buildingID " +
                "WHERE landlordBuilding.landlordID=" + landlordID + filter;
                                    
            rs = stmt.executeQuery(sql);
            while(rs.next()) {
                // The category is mapped first from the prefixed columns, and the building is then
                // read from the prefixed building columns of the same row.
                AccountEntry entry = mapRowWithCategory(rs);
                entry.setBuilding(BuildingDao.mapPrefixedBuilding(rs));
                entries.add(entry); 
            }
            // Sorting by building name needs the building set on every entry. Every entry reaching
            // here has one, since each gets a building just above.
            Collections.sort(entries, BUILDING_NAME_ORDER);
        } catch (SQLException e) {
            LOG.error(e.getMessage(), e);
            throw new DataException(e.getMessage());
        } finally {
            closeResultAndStatement(rs, stmt);
        }
        return entries;
    }
    
    /**
     * Type 1 entries of the landlord with their building and category, ordered by building name.
     * BUILDING_NAME_ORDER throws if a building name is null.
     */
    public static Vector<AccountEntry> findIncomeByLandlordSorted(Connection con, int landlordID, LocalDate startDate, LocalDate endDate) throws DataException {
        String sql = "SELECT accountEntry.*, " + BuildingDao.getFullColumnList() + ", " +
            CategoryDao.getSelectColumns() +
            " FROM accountEntry LEFT JOIN building ON accountEntry.buildingID=building.id LEFT JOIN category ON accountEntry.categoryID=category.id"+
                     " LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordBuilding.buildingID " +
                     "WHERE category.type=" + 1 + " AND landlordBuilding.landlordID=" + landlordID + " " + dateRangeCondition(startDate, endDate);

        Vector<AccountEntry> entries = queryWithColumns(con, sql, new int[]{BUILDING_JOIN_COLUMN, CATEGORY_JOIN_COLUMN});
        Collections.sort(entries, BUILDING_NAME_ORDER);
        return entries;
    }
    
    /**
     * Type 0 version of findIncomeByLandlordSorted, with the same mapping and building-name
     * ordering.
     */
    public static Vector<AccountEntry> findExpensesByLandlordSorted(Connection con, int landlordID, LocalDate startDate, LocalDate endDate) throws DataException {
        String sql = "SELECT accountEntry.*, " + BuildingDao.getFullColumnList() + ", " + CategoryDao.getSelectColumns() +
            " FROM accountEntry LEFT JOIN building ON accountEntry.buildingID=building.id " +
            "LEFT JOIN category ON accountEntry.categoryID=category.id "+
                "LEFT JOIN landlordbuilding ON accountEntry.buildingID=landlordBuilding.buildingID " +
                "WHERE category.type=" + 0 + " AND landlordBuilding.landlordID=" + landlordID + " " + dateRangeCondition(startDate, endDate);

        Vector<AccountEntry> entries = queryWithColumns(con, sql, new int[]{BUILDING_JOIN_COLUMN, CATEGORY_JOIN_COLUMN});
        Collections.sort(entries, BUILDING_NAME_ORDER);
        return entries;
    }



    /**
     * The key is inserted into SQL as a column name, so callers pass one of the name constants
     * here. The range text follows the key condition, and the rows are sorted by entry date.
     */
    private static Vector<AccountEntry> findByColumnBetween(Connection con, String key, int value, LocalDate startDate, LocalDate endDate) throws DataException {
        String filter = dateRangeCondition(startDate, endDate);
        Vector<AccountEntry> entries = findByColumnWhere(con, key, value, filter);
        Collections.sort(entries, new EntryDateComparator());
        return entries;
    }

    /**
     * All entries for one building within the dates, each with its category, sorted by entry date.
     */
    public static Vector<AccountEntry> findByBuildingInRange(Connection con, int id, LocalDate startDate, LocalDate endDate) throws DataException {
        return findByColumnBetween(con, BUILDING_ID, id, startDate, endDate);
    }

    public static Vector<AccountEntry> findByTenantInRange(Connection con, int tenantID, LocalDate startDate, LocalDate endDate) throws DataException {
        return findByColumnBetween(con, TENANT_ID, tenantID, startDate, endDate);
    }
    
    public static Vector<AccountEntry> findByAccountInRange(Connection con, int accountID, LocalDate startDate, LocalDate endDate) throws DataException {
        return findByColumnBetween(con, ACCOUNT_ID, accountID, startDate, endDate);
    }

    /**
     * No ORDER BY and no in-memory sort are applied, so the order is whatever the database
     * returns. Only the category group is mapped.
     */
    public static Vector<AccountEntry> findIncomeByTenantInRange(Connection con, int tenantID, LocalDate startDate, LocalDate endDate) throws DataException {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT accountEntry.*, ");
        sql.append(CategoryDao.getSelectColumns());
        sql.append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id WHERE accountEntry.tenantID=");
        sql.append(tenantID);
        sql.append(" AND category.type=" + 1 + " ");
        sql.append(dateRangeCondition(startDate, endDate));
        
        return queryWithColumns(con, sql.toString(), new int[]{CATEGORY_JOIN_COLUMN});
    }
    
    /**
     * Account counterpart of findIncomeByTenantInRange, for category type 1, also in database
     * order.
     */
    public static Vector<AccountEntry> findIncomeByAccountInRange(Connection con, int accountID, LocalDate startDate, LocalDate endDate) throws DataException {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT accountEntry.*, ");
        sql.append(CategoryDao.getSelectColumns());
        sql.append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id WHERE accountEntry.accountID=");
        sql.append(accountID);
        sql.append(" AND category.type=" + 1 + " ");
        sql.append(dateRangeCondition(startDate, endDate));
        
        return queryWithColumns(con, sql.toString(), new int[]{CATEGORY_JOIN_COLUMN});
    }    

    /**
     * Type 0 version of findIncomeByTenantInRange, with the same category-only mapping and no
     * sorting.
     */
    public static Vector<AccountEntry> findExpensesByTenantInRange(Connection con, int tenantID, LocalDate startDate, LocalDate endDate) throws DataException {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT accountEntry.*, ");
        sql.append(CategoryDao.getSelectColumns());
        sql.append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id WHERE accountEntry.tenantID=");
        sql.append(tenantID);
        sql.append(" AND category.type=" + 0 + " ");
        sql.append(dateRangeCondition(startDate, endDate));
        
        return queryWithColumns(con, sql.toString(), new int[]{CATEGORY_JOIN_COLUMN});
    }
    
    /**
     * Type 0 version of findIncomeByAccountInRange, also returned in database order.
     */
    public static Vector<AccountEntry> findExpensesByAccountInRange(Connection con, int accountID, LocalDate startDate, LocalDate endDate) throws DataException {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT accountEntry.*, ");
        sql.append(CategoryDao.getSelectColumns());
        sql.append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id WHERE accountEntry.accountID=");
        sql.append(accountID);
        sql.append(" AND category.type=" + 0 + " ");
        sql.append(dateRangeCondition(startDate, endDate));
        
        return queryWithColumns(con, sql.toString(), new int[]{CATEGORY_JOIN_COLUMN});
    }

    public static Vector<AccountEntry> findByUnitInRange(Connection con, int unitID, LocalDate startDate, LocalDate endDate) throws DataException {
        return findByColumnBetween(con, UNIT_ID, unitID, startDate, endDate);
    }

    /**
     * Orders by entry date in SQL and keeps that order. Each entry carries its unit ID and number
     * together with its category.
     */
    public static Vector<AccountEntry> findIncomeByUnitAndBuilding(Connection con, int buildingID, LocalDate startDate, LocalDate endDate) throws DataException {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT accountEntry.*, unit.id AS unitID, ");
        sql.append("unit.unitNumber");
        sql.append(", ");
        sql.append(CategoryDao.getSelectColumns());
        sql.append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN unit ON accountEntry.unitID=unit.id WHERE accountEntry.buildingID=" + buildingID +
                " AND category.type=" + 1 + " " + dateRangeCondition(startDate, endDate) + " ORDER BY accountEntry.date ASC");
        return queryWithColumns(con, sql.toString(), new int[]{UNIT_JOIN_COLUMN, CATEGORY_JOIN_COLUMN});
    }

    /**
     * Runs a prepared statement that has no parameters; the whole query is already in the text.
     * Each row is mapped according to the flag array, and SQL errors become DataException without
     * logging.
     */
    private static Vector<AccountEntry> queryWithColumns(Connection con, String sql, int[] columns) throws DataException {
        Vector<AccountEntry> result = new Vector<AccountEntry>();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        
        try {
            stmt = con.prepareStatement(sql);
            rs = stmt.executeQuery();
            while(rs.next()) {
                result.add(mapRowWithColumns(rs, columns));
            }
        } catch (SQLException e) {
            throw new DataException(e.getMessage());
        } finally {
            closeResultAndStatement(rs, stmt);
        }
        return result;
    }

    /**
     * The SQL orders by date and UnitNumberComparator reorders by unit afterwards.
     * Collections.sort is stable, so entries of the same unit keep their date order. For example,
     * unit A dated March and January comes out as January, then March.
     */
    public static Vector<AccountEntry> findSortedByUnit(Connection con, int buildingID, LocalDate startDate, LocalDate endDate) throws DataException {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT accountEntry.*, unit.id AS unitID, ");
        sql.append("unit.unitNumber").append(", ");
        sql.append(CategoryDao.getSelectColumns());
        sql.append(" FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id LEFT JOIN unit ON accountEntry.unitID=unit.id WHERE accountEntry.buildingID=");
        sql.append(buildingID ).append(" ");
        sql.append(dateRangeCondition(startDate, endDate));
        sql.append(" ORDER BY accountEntry.date ASC");
        Vector<AccountEntry> entries = queryWithColumns(con, sql.toString(), new int[]{UNIT_JOIN_COLUMN, CATEGORY_JOIN_COLUMN});
        Collections.sort(entries, new UnitNumberComparator());
        return entries;
    }

    private static Vector<AccountEntry> querySorted(Connection con, String sql) throws DataException {
        Statement stmt = null;
        ResultSet rs = null;
        Vector<AccountEntry> entries = new Vector<AccountEntry>();
        
        try {
            stmt = con.createStatement();
            rs = stmt.executeQuery(sql);
            while(rs.next()) {
                AccountEntry entry = mapRow(rs);
                entries.add(entry);
            }
            Collections.sort(entries, new EntryDateComparator());
        } catch (SQLException e) {
            throw new DataException(e.getMessage());
        } finally {
            closeResultAndStatement(rs, stmt);
        }
        return entries;
    }

    /**
     * The key and value become the first WHERE condition, and the filter follows after a space. An
     * empty filter therefore matches every row with that column value.
     */
    private static Vector<AccountEntry> findByColumnWhere(Connection con, String key, int value, String filter) throws DataException {
        String sql = "SELECT accountEntry.*, " + CategoryDao.getSelectColumns() + 
                " FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id WHERE " + 
                key + "=" + value + " " + filter;
                             
        return queryUnsorted(con, sql);
    }

    public static Vector<AccountEntry> findByTenantDueBetween(Connection con, int tenantID, LocalDate startDate, LocalDate endDate) throws DataException {
        // The range applies to paymentDueDate rather than the entry date. The sort below still
        // orders by entry date, not by due date.
        String filter = dateRangeAnd(PAYMENT_DUE_DATE, startDate, endDate);
        String sql = "SELECT accountEntry.*, " + CategoryDao.getSelectColumns() +
        " FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id WHERE tenantID=" + tenantID +
        " " + filter;
        Vector<AccountEntry> entries = queryUnsorted(con, sql);
        Collections.sort(entries, new EntryDateComparator());
        return entries;
    }
    
    public static Vector<AccountEntry> findAllByDueDate(Connection con, LocalDate startDate, LocalDate endDate) throws DataException {
        String filter = dateRangeAnd(PAYMENT_DUE_DATE, startDate, endDate);
        // The range text is built to follow other conditions. With nothing before it here, its
        // first AND becomes WHERE, so "AND x" turns into "WHERE x". Text that does not start with
        // AND is used unchanged.
        if(filter.startsWith("AND")) {
            filter = filter.replaceFirst("AND", "WHERE");
        }
        String sql = "SELECT accountEntry.*, " + CategoryDao.getSelectColumns() + 
        " FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id " +
        filter;
        Vector<AccountEntry> entries = queryUnsorted(con, sql);
        Collections.sort(entries, new EntryDateComparator());
        return entries;
    }

    /**
     * Maps each row with its category and keeps database order. Callers that need an order either
     * put ORDER BY in the SQL or sort the result themselves.
     */
    private static Vector<AccountEntry> queryUnsorted(Connection con, String sql) throws DataException {
        Statement stmt = null;
        ResultSet rs = null;
        Vector<AccountEntry> entries = new Vector<AccountEntry>();
        
        try {
            stmt = con.createStatement();
            rs = stmt.executeQuery(sql);
            while(rs.next()) {
                AccountEntry entry = mapRowWithCategory(rs);
                entries.add(entry);
            }
        } catch (SQLException e) {
            throw new DataException(e.getMessage());
        } finally {
            closeResultAndStatement(rs, stmt);
        }
        return entries;
    }

    @SneakyThrows
    private static Vector<AccountEntry> querySortedByDate(Connection con, String sql) {
        Statement stmt = null;
        ResultSet rs = null;
        Vector<AccountEntry> entries = new Vector<AccountEntry>();
        
        try {
            stmt = con.createStatement();
            rs = stmt.executeQuery(sql);
            while(rs.next()) {
                AccountEntry entry = mapRowFull(rs);
                entries.add(entry);
            }
            // Puts the list into entry-date order before returning, regardless of the order the
            // SQL produced.
            Collections.sort(entries, new EntryDateComparator());
        } catch (SQLException e) {
            LOG.error(e.getMessage(), e);
            throw new DataException(e.getMessage());
        } finally {
            closeResultAndStatement(rs, stmt);
        }
        return entries;
    }

    /**
     * Passes an empty filter, leaving the key condition as the whole WHERE clause.
     */
    private static Vector<AccountEntry> findByColumnValue(Connection con, String key, int value) throws DataException {
        return findByColumnWhere(con, key, value, "");
    }

    /**
     * Both clauses are empty, so every entry is returned with its category, sorted by entry date.
     */
    public static Vector<AccountEntry> findAllEntries(Connection con) {
        return queryWhere(con, "", "");
    }    
    
    /**
     * The filter goes into the first clause position, directly after FROM. It therefore needs its
     * own WHERE keyword to restrict rows.
     */
    public static Vector<AccountEntry> findWhere(Connection con, String filter) {
        return queryWhere(con, filter,"");
    }
    
    @SneakyThrows
    public static Vector<AccountEntry> queryWhere(Connection con, String dateFilter, String filter) {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Vector<AccountEntry> entries = new Vector<AccountEntry>();
        
        try {
            String sql = "SELECT accountEntry.*, " +
                    CategoryDao.getSelectColumns() +
                    " FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id " +
                    dateFilter + " " + filter;
                    
            stmt = con.prepareStatement(sql);
            rs = stmt.executeQuery();
                        
            while(rs.next()) {
                AccountEntry entry = mapRowWithCategory(rs);
                entries.add(entry);               
            }
            Collections.sort(entries, new EntryDateComparator());
        } catch (SQLException e) {
            LOG.error(e.getMessage(), e);
            throw new DataException(e.getMessage());
        } finally {
            closeResultAndStatement(rs, stmt);
        }
        return entries;
    }
    
    /**
     * Saves entries one by one in vector order, and the reloaded copies that save returns are
     * discarded. The originals still change: insert sets their ID and update raises their version.
     * An exception stops the loop, and entries already saved stay written.
     */
    public static void saveAll(Connection con, Vector<AccountEntry> entries) {
        for(int i = 0; i < entries.size(); i++) {
            save(con, entries.elementAt(i));
        }
    }
    
    public static AccountEntry save(Connection con, AccountEntry entry) {
        AccountEntry result = entry;
        // A record is written when its status has changed, or when its data status is
        // DELETE_STATUS even with no other change. Unchanged records return at once without
        // touching the database.
        if((entry.getStatus() != BaseRecord.NO_CHANGE) || (entry.getDataStatus() == BaseRecord.DELETE_STATUS)) {
            // An ID of -1 or below marks a record with no row yet. Such a record is inserted,
            // while any record with an ID of zero or more goes through the versioned update.
            if(entry.getID() > -1) {
                result = update(con, entry);
            } else {
                result = insert(con, entry);
            }
        } else {
            return result;
        }            
        // A deleted or unwritten entry has no row to reload.
        if(result == null) return result;
        // insert does not write updateVersionNumber, so reloading is how the returned object gets
        // the stored version and category. Example: a new entry gets ID 42 from insert, and
        // findById(42) returns the fresh copy.
        result = findById(con, entry.getID());  
        return result;
    }
                
    @SneakyThrows
    private static synchronized AccountEntry update(Connection con, AccountEntry entry) {
        AccountEntry result = null;
        // The result stays null when the entry is marked for deletion.
        if(entry.getDataStatus() == BaseRecord.DELETE_STATUS) {
            deleteById(con, entry.getID());
        } else {  
            PreparedStatement stmt = null;
            try {
                // Optimistic locking: the row changes only if its stored updateVersionNumber still
                // equals the entry's. The version is raised by one in the same statement.
                stmt = con.prepareStatement("UPDATE accountEntry SET " + AccountEntryDao.DATE + "=?, " +
                        DESCRIPTION + "=?, " +
                        CATEGORY_ID + "=?," +
                        AMOUNT + "=?," +
                        TENANT_ID + "=?," +
                        BUILDING_ID + "=?," +
                        UNIT_ID + "=?," +
                        VENDOR_ID + "=?," +
                        SUGGESTED_ACCOUNT_ENTRY_ID + "=?," +
                        COMMENT + "=?," +
                        PAYMENT_DUE + "=?," +
                        PAYMENT_DUE_DATE + "=?," +
                        ACCOUNT_ID + "=?," +
                        PAYMENT_TYPE + "=?," +
                         PAYMENT_TYPE_ID + "=?," +
                        "updateVersionNumber" + "=?" +
                        " WHERE id=? AND updateVersionNumber=?");                          
                // Parameter indices follow the SET list exactly. Here accountID comes before
                // paymentType, which is the reverse of the INSERT order, so the two setter
                // sequences cannot be copied between methods.
                int i=1;
                stmt.setDate(i++, DbUtils.toSqlDate(entry.getDate()));
                stmt.setString(i++, entry.getDescription());
                stmt.setInt(i++, entry.getCategoryID());
                stmt.setString(i++, entry.getAmount());
                stmt.setInt(i++, entry.getTenantID());
                stmt.setInt(i++, entry.getBuildingID());
                stmt.setInt(i++, entry.getUnitID());
                stmt.setInt(i++, entry.getVendorID());
                stmt.setInt(i++, entry.getSuggestedAccountEntryID()); //suggested account entry ID
                stmt.setString(i++, entry.getComment()); //comment
                stmt.setString(i++, entry.getPaymentDue()); //paymentDue
                stmt.setDate(i++, DbUtils.toSqlDate(entry.getPaymentDueDate())); //paymentDueDate
                stmt.setInt(i++, entry.getAccountID()); //accountID
                // paymentType is written as an empty string on every update. The payment type
                // itself is carried by paymentTypeID.
                stmt.setString(i++, ""); //paymentType
                stmt.setInt(i++, entry.getPaymentTypeID()); //paymentTypeID
                // Example: an entry read with version 3 writes version 4 under WHERE id=? AND
                // updateVersionNumber=3. If another writer had already moved the row to 4, no row
                // matches.
                stmt.setInt(i++, entry.getUpdateVersionNumber() + 1);
                stmt.setInt(i++, entry.getID());
                stmt.setInt(i++, entry.getUpdateVersionNumber());
                stmt.execute();
                // Zero affected rows means the row's version changed or the row is gone, and
                // StaleRecordException is raised. The in-memory entry keeps its old version in
                // that case.
                if(stmt.getUpdateCount() < 1) {
                    throw new StaleRecordException("AcccountEntry " + entry.getDescription());
                }
                // Keeps the object's version equal to the row's new value, so a later update from
                // the same object passes the version check.
                entry.incrementUpdateVersionNumber();
                result = entry;
            } catch (SQLException e) {
                LOG.error(e.getMessage(), e);
                throw new DataException(e.getMessage());
            } finally {
                closeStatement(stmt);
            }
        }
        return result;
    }
    
    @SneakyThrows
    private static synchronized AccountEntry insert(Connection con, AccountEntry entry) {
        PreparedStatement stmt = null;
        AccountEntry result = null;
        if(entry.getDataStatus() == BaseRecord.DELETE_STATUS) {
            return result;
        }        
        try {
            // Generated keys are requested so that the new row's ID can be read back after
            // execute. The updateVersionNumber column is not listed, so the table's default
            // applies.
            stmt = con.prepareStatement("INSERT INTO accountEntry (" + DATE + "," + DESCRIPTION + ","+ CATEGORY_ID + "," + AMOUNT +
                    "," + TENANT_ID + "," + BUILDING_ID + "," + UNIT_ID + "," + VENDOR_ID + "," + SUGGESTED_ACCOUNT_ENTRY_ID + "," + COMMENT + 
                    "," + PAYMENT_DUE + "," + PAYMENT_DUE_DATE + "," + PAYMENT_TYPE + "," + ACCOUNT_ID + "," + PAYMENT_TYPE_ID + ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
            int i = 1;
            stmt.setDate(i++, DbUtils.toSqlDate(entry.getDate()));
            stmt.setString(i++, entry.getDescription());
            stmt.setInt(i++, entry.getCategoryID());
            stmt.setString(i++, entry.getAmount());
            stmt.setInt(i++, entry.getTenantID());
            stmt.setInt(i++, entry.getBuildingID());
            stmt.setInt(i++, entry.getUnitID());
            stmt.setInt(i++, entry.getVendorID());
            stmt.setInt(i++, entry.getSuggestedAccountEntryID()); //suggested account entry ID
            stmt.setString(i++, entry.getComment()); //comment
            stmt.setString(i++, entry.getPaymentDue()); //paymentDue
            stmt.setDate(i++, DbUtils.toSqlDate(entry.getPaymentDueDate())); //paymentDueDate
            // In this column list, paymentType precedes accountID, and the setters follow that
            // order.
            stmt.setString(i++, ""); //paymentType
            stmt.setInt(i++, entry.getAccountID()); //accountID
            stmt.setInt(i++, entry.getPaymentTypeID()); //paymentTypeID
            stmt.execute();
            // The generated ID is written into the caller's entry object, which is how save
            // reloads the right row and how saveAll's originals learn their IDs.
            int id = readGeneratedKey(stmt);
            entry.setID(id);
            result = entry;            
        } catch (SQLException e) {
            throw new DataException(e.getMessage());
        } finally {
            closeStatement(stmt);
        }
        return result;
    }

    /**
     * Wraps the single ID in an array and takes the batched delete path.
     */
    public synchronized static void deleteById(Connection con, int entryID) {
        deleteByIds(con, new int[]{entryID});
    }
    
    public synchronized static void deleteByIds(Connection con, int[] entryIDs) {        
        if(entryIDs.length <= 100) deleteBatch(con, entryIDs);
        
        // The IDs are split with batchCount and batchSlice, and each slice is deleted with its own
        // DELETE ... IN statement.
        int numberOfBatches = batchCount(entryIDs);
        for(int i=0;i<numberOfBatches;i++) {
            int[] batch = batchSlice(entryIDs, i);
            deleteBatch(con, batch);
        }
    }
    
    /**
     * Null or empty input returns an empty list without a query. Up to 100 IDs use a single IN
     * query, and larger arrays are queried slice by slice. Results follow database order within
     * each slice, not the order of the ids argument. IDs with no row are simply absent, and a
     * repeated ID still yields one row.
     */
    public synchronized static List<AccountEntry> findByIds(Connection con, int[] ids) {        
        if(ids == null || ids.length <= 0) return new ArrayList<AccountEntry>();
        if(ids.length <= 100) return queryByIds(con, ids);
        
        int numberOfBatches = batchCount(ids);
        List<AccountEntry> all = new ArrayList<AccountEntry>(ids.length); 
        for(int i=0;i<numberOfBatches;i++) {
            int[] batch = batchSlice(ids, i);
            all.addAll(queryByIds(con, batch));
        }
        return all;
    }
    
    @SneakyThrows
    private synchronized static List<AccountEntry> queryByIds(Connection con, int[] ids) {
        // The guard avoids building an empty IN () list, which is not valid SQL.
        if(ids == null || ids.length <= 0) return new ArrayList<AccountEntry>();

        List<AccountEntry> list = new ArrayList<AccountEntry>();
        ResultSet rs = null;
        Statement stmt = null;       

        try {
            stmt = con.createStatement();
            String sql = "SELECT accountEntry.*, " + CategoryDao.getSelectColumns() +
                    " FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id " +
                    "WHERE accountEntry.ID IN (" + joinIds(ids) + ")";
            rs = stmt.executeQuery(sql);
            while(rs.next()) {
                AccountEntry entry = mapRowWithCategory(rs);
                list.add(entry);
            }
            
        } catch (SQLException e) {
            LOG.error(e.getMessage(), e);
            throw new DataException(e.getMessage());
        } finally {
            closeResultAndStatement(rs, stmt);
        }
        return list;
    }

    /**
     * The null or empty guard returns before any statement is created, so deleting nothing never
     * sends SQL.
     */
    @SneakyThrows
    private synchronized static void deleteBatch(Connection con, int[] entryIDs) {
        if(entryIDs == null || entryIDs.length <= 0) return;
        
        Statement stmt = null;
        try {
            stmt = con.createStatement();
            // All IDs of the batch are removed in one statement. IDs with no matching row are
            // ignored by the database, and no affected-row count is checked.
            stmt.execute("DELETE FROM accountEntry WHERE ID IN (" + joinIds(entryIDs) + ")");
        } catch (SQLException e) {
            LOG.error(e.getMessage(), e);
            throw new DataException(e.getMessage());
        } finally {
            closeStatement(stmt);
        }
    }

    @SneakyThrows
    public static AccountEntry findById(Connection con, int entryID) {
        AccountEntry entry = null;
        Statement stmt = null;
        ResultSet rs = null;
        
        try {
            stmt = con.createStatement();
            String sql = "SELECT accountEntry.*, " +
                    CategoryDao.getSelectColumns() +
                    " FROM accountEntry LEFT JOIN category ON accountEntry.categoryID=category.id WHERE accountEntry.ID=" + entryID;
            rs = stmt.executeQuery(sql);
            rs.next();
            entry = mapRowWithCategory(rs);
        } catch (SQLException e) {
            // A SQLException recognised by isInvalidCursor is reported as NotFoundException for
            // AccountEntry. Any other SQL error is logged and wrapped in DataException.
            if(isInvalidCursor(e)) {
                throw new NotFoundException("AccountEntry");
            }
            LOG.error(e.getMessage(), e);
            throw new DataException(e.getMessage());
        } finally {
            closeResultAndStatement(rs, stmt);
        }
        return entry;
    }
    
    private static AccountEntry mapRow(ResultSet rs) {
        AccountEntry entry = new AccountEntry();
        fillEntry(entry, rs);
        return entry; 
    }

    /**
     * Starts from the entry's own columns by name, then adds each joined group whose flag is
     * present. Every group is read by column label, so the order of the checks has no effect on
     * the result.
     */
    private static AccountEntry mapRowWithColumns(ResultSet rs, int[] columns) throws SQLException {
        AccountEntry entry = new AccountEntry();
        fillEntry(entry, rs);
        if(contains(columns, CATEGORY_JOIN_COLUMN)) {
            entry.setCategory(CategoryDao.readPrefixedCategory(rs));
        }
        if(contains(columns, ACCOUNT_JOIN_COLUMN)) {
            entry.setAccount(AccountStore.mapAccount(rs));
        }        
        if(contains(columns, UNIT_JOIN_COLUMN)) {
            // The unit is built from the unitID and unitNumber labels. Because accountEntry.*
            // precedes the alias in the select, the label unitID resolves to the first matching
            // column.
            BuildingUnit unit = new BuildingUnit();
            unit.setID(DbUtils.getIntOrMinusOne(rs, "unitID"));
            unit.setUnitNumber(DbUtils.getStringOrEmpty(rs, "unitNumber"));
            entry.setUnit(unit);
        }
        if(contains(columns, TENANT_JOIN_COLUMN)) {
            entry.setTenant(TenantDao.mapTenant(rs));
        }
        if(contains(columns, BUILDING_JOIN_COLUMN)) {
            entry.setBuilding(BuildingDao.mapPrefixedBuilding(rs));
        }
        // The landlord percentage is read as a string. It is present only in queries that select
        // landlordBuilding.percentage.
        if(contains(columns, PERCENTAGE_JOIN_COLUMN)) {            
            entry.setPercentage(DbUtils.getStringOrEmpty(rs, "percentage"));
        }
        if(contains(columns, VENDOR_JOIN_COLUMN)) {            
            entry.setVendor(VendorStore.mapVendor(rs));
        }
        return entry; 
    }


    /**
     * Used wherever a query selects accountEntry.* plus CategoryDao.getSelectColumns(). The
     * category is read from its prefixed columns, so column positions do not matter.
     */
    private static AccountEntry mapRowWithCategory(ResultSet rs) throws SQLException {
        AccountEntry entry = new AccountEntry();
        fillEntry(entry, rs);
        entry.setCategory(CategoryDao.readPrefixedCategory(rs));
        return entry; 
    }
    
    @SneakyThrows
    private static AccountEntry mapRowFull(ResultSet rs) {
        AccountEntry accountEntry = new AccountEntry();
        accountEntry.setID(DbUtils.getIntOrMinusOne(rs, 1));
        accountEntry.setDate(LocalDate.fromDateFields(rs.getDate(2)));
        accountEntry.setDescription(DbUtils.getStringOrEmpty(rs, 3));      
        accountEntry.setCategoryID(DbUtils.getIntOrMinusOne(rs, 4));
        accountEntry.setAmount(DbUtils.getStringOrEmpty(rs, 5));
        accountEntry.setTenantID(DbUtils.getIntOrMinusOne(rs, 6));
        accountEntry.setBuildingID(DbUtils.getIntOrMinusOne(rs, 7));
        accountEntry.setUnitID(DbUtils.getIntOrMinusOne(rs, 8));
        accountEntry.setVendorID(DbUtils.getIntOrMinusOne(rs, 9));
        accountEntry.setSuggestedAccountEntryID(DbUtils.getIntOrMinusOne(rs, 10));
        accountEntry.setComment(DbUtils.getStringOrEmpty(rs, 11));  
        accountEntry.setPaymentDue(DbUtils.getStringOrEmpty(rs, 12));
        accountEntry.setPaymentDueDate(LocalDate.fromDateFields(rs.getDate(13))); 
        DbUtils.getStringOrEmpty(rs, 14); //paymentType, read but not used
        accountEntry.setAccountID(DbUtils.getIntOrMinusOne(rs, 15)); //accountID
        accountEntry.setPaymentTypeID(DbUtils.getIntOrMinusOne(rs, 16)); //paymentTypeID
        accountEntry.setUpdateVersionNumber(DbUtils.getIntOrMinusOne(rs, 17));
        Category category = CategoryDao.readCategoryAt(rs, 18);
        accountEntry.setCategory(category);                
        return accountEntry;
    }
    
    
    @SneakyThrows
    public static void fillEntry(AccountEntry accountEntry, ResultSet rs) {
        accountEntry.setID(DbUtils.getIntOrMinusOne(rs, ID));
        accountEntry.setDate(LocalDate.fromDateFields(rs.getDate(DATE)));
        accountEntry.setDescription(DbUtils.getStringOrEmpty(rs, DESCRIPTION));      
        accountEntry.setCategoryID(DbUtils.getIntOrMinusOne(rs, CATEGORY_ID));
        accountEntry.setAmount(DbUtils.getStringOrEmpty(rs, AMOUNT));
        accountEntry.setTenantID(DbUtils.getIntOrMinusOne(rs, TENANT_ID));
        accountEntry.setBuildingID(DbUtils.getIntOrMinusOne(rs, BUILDING_ID));
        accountEntry.setUnitID(DbUtils.getIntOrMinusOne(rs, UNIT_ID));
        accountEntry.setVendorID(DbUtils.getIntOrMinusOne(rs, VENDOR_ID));
        accountEntry.setAccountID(DbUtils.getIntOrMinusOne(rs, ACCOUNT_ID));
        accountEntry.setSuggestedAccountEntryID(DbUtils.getIntOrMinusOne(rs, SUGGESTED_ACCOUNT_ENTRY_ID));
        accountEntry.setComment(DbUtils.getStringOrEmpty(rs, COMMENT));
        accountEntry.setPaymentDueDate(LocalDate.fromDateFields(rs.getDate(PAYMENT_DUE_DATE)));
        accountEntry.setPaymentDue(DbUtils.getStringOrEmpty(rs, PAYMENT_DUE));
        DbUtils.getStringOrEmpty(rs, PAYMENT_TYPE);
        accountEntry.setPaymentTypeID(DbUtils.getIntOrMinusOne(rs, PAYMENT_TYPE_ID));                
        // The version read here is what update later compares against. A row mapped with a wrong
        // version would fail its next update with StaleRecordException.
        accountEntry.setUpdateVersionNumber(DbUtils.getIntOrMinusOne(rs, "updateVersionNumber"));
    }

    /**
     * Needs the category, building and landlordBuilding.percentage columns in the select, as the
     * queries in findByLandlordDetailed and findByBuildingLandlordType provide.
     */
    private static AccountEntry mapRowWithPercentage(ResultSet rs) throws SQLException {
        AccountEntry entry = new AccountEntry();
        fillEntry(entry, rs);
        entry.setCategory(CategoryDao.readPrefixedCategory(rs));
        entry.setPercentage(DbUtils.getStringOrEmpty(rs, "percentage"));
        entry.setBuilding(BuildingDao.mapPrefixedBuilding(rs));
        return entry;
    }


    
}
