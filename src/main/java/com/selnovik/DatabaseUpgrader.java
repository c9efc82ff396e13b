/*
 * Brings a database schema forward by running DDL and report inserts through the inherited
 * executeUpdate, executeQuery and insertReport helpers, and records progress by writing an llmax_v
 * version marker through the DatabaseConnection that ServiceLocator returns. upgradeDatabase
 * creates the receipt tables, reports, extra columns and indexes in one pass and then marks
 * llmax_v311. Each upgradeTo method marks one step, and a few first change data or a table. The
 * isVersion helpers let a caller test which marker is reached before choosing a step. Most methods
 * are static synchronized, so they share the class lock and never run at the same time as each
 * other.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DatabaseUpgrader extends ReportDatabaseUpgrade {
    /**
     * Shared by upgradeDatabase and fixDuplicateUnits to record a failure with its full stack
     * trace before a new DataException replaces it.
     */
    private static Logger log = LoggerFactory.getLogger(DatabaseUpgrader.class);

    /**
     * Indexes date, city, status and link columns across the lease, contact, workorder, receipt
     * and scheduling tables, then adds three tenant indexes and one landlord index, so one call
     * creates all of them; every table named must already exist, and upgradeDatabase runs it after
     * createInitialSchema has made the receipt tables.
     */
    protected static void createInvoiceIndexes(Connection conn) {
        executeUpdate(conn, "CREATE INDEX leaseStDateIndex ON lease(leaseBeginDate)");
        executeUpdate(conn, "CREATE INDEX leaseEndDateIndex ON lease(leaseEndDate)");
        executeUpdate(conn, "CREATE INDEX bdgCityIndex ON building(city)");
        executeUpdate(conn, "CREATE INDEX vendorCityIndex ON vendor(city)");
        executeUpdate(conn, "CREATE INDEX empCityIndex ON employer(city)");
        executeUpdate(conn, "CREATE INDEX ctCityIndex ON contact(city)");
        executeUpdate(conn, "CREATE INDEX refCityIndex ON reference(city)");
        executeUpdate(conn, "CREATE INDEX wrkOrdStatIndex ON workorder(status)");
        executeUpdate(conn, "CREATE INDEX rcptTenantIndex ON receipt(tenant)");
        executeUpdate(conn, "CREATE INDEX rcptLandIndex ON receipt(landlord)");
        executeUpdate(conn, "CREATE INDEX rcptStDateIndex ON receipt(startDate)");
        executeUpdate(conn, "CREATE INDEX rcptEndDateIndex ON receipt(endDate)");
        executeUpdate(conn, "CREATE INDEX rcptDelIndex ON receipt(isDeleted)");
        executeUpdate(conn, "CREATE INDEX rcptInvDateIndex ON scheduledReceiptPayments(scheduledReceiptID)");
        executeUpdate(conn, "CREATE INDEX rcptSugDateIndex ON suggestedReceiptPayments(suggestedReceiptID)");
        executeUpdate(conn, "CREATE INDEX rcptInvPayIndex ON suggestedReceiptPayments(suggestedReceiptID)");
        executeUpdate(conn, "CREATE INDEX rcptPaymentIndex ON receiptPayment(receiptID)");
        executeUpdate(conn, "CREATE INDEX sugInvIndex ON suggestedInvoice(scheduledInvoiceID)");
        executeUpdate(conn, "CREATE INDEX sugInv2DateIndex ON suggestedInvoice(date)");
        executeUpdate(conn, "CREATE INDEX schInvSugDtIndex ON scheduledInvoice(lastSuggestedDate)");
        executeUpdate(conn, "CREATE INDEX schInv3DateIndex ON scheduledInvoice(startDate)");
        executeUpdate(conn, "CREATE INDEX sugRcpIndex ON suggestedReceipt(scheduledReceiptID)");
        executeUpdate(conn, "CREATE INDEX sugRcpDateIndex ON suggestedReceipt(date)");
        executeUpdate(conn, "CREATE INDEX schRcpSugDtIndex ON scheduledReceipt(lastSuggestedDate)");
        executeUpdate(conn, "CREATE INDEX schRcpDateIndex ON scheduledReceipt(startDate)");
        executeUpdate(conn, "CREATE INDEX sugActCatIndex ON suggestedAccountEntry(categoryID)");
        createTenantIndexes2(conn);
        createLandlordIndexes(conn);
    }

    /**
     * A single index on landlord city.
     */
    protected static synchronized void createLandlordIndexes(Connection conn) {
        executeUpdate(conn, "CREATE INDEX lrdCityIndex ON landlord(city)");
    }

    /**
     * Indexes tenant unitID, city and status.
     */
    protected static synchronized void createTenantIndexes2(Connection conn) {
        executeUpdate(conn, "CREATE INDEX tntUnitIndex ON tenant(unitID)");
        executeUpdate(conn, "CREATE INDEX tenantCityIndex ON tenant(city)");
        executeUpdate(conn, "CREATE INDEX tenantStatIndex ON tenant(status)");
    }

    /**
     * The duplicate-unit repair runs before the llmax_v212d marker is written. If the repair
     * throws, the drop is never reached. The listener is not consulted.
     */
    public static synchronized void upgradeTo212d(Connection conn, ProgressListener listener) {
        fixDuplicateUnits(conn);
        DatabaseConnection dbCon = ServiceLocator.getLocator().getInstance(DatabaseConnection.class);
        // The marker is set only after fixDuplicateUnits returns normally.
        dbCon.setVersion("llmax_v212d");
    }

    /**
     * Order matters: the receipt table must exist before ALTER TABLE receipt adds its comment
     * column and before the receipt indexes are made, so table creation runs first, the column
     * changes follow the report inserts, and indexes come last; only a DataException is caught and
     * wrapped, so any other runtime exception leaves without being logged here.
     */
    @SneakyThrows
    protected static synchronized void upgradeDatabase(Connection conn, ProgressListener listener) {
        try {
        	// Creates the six receipt-related tables and the receipt indexes.
        	createInitialSchema(conn);
        	addReceiptListReports(conn);
        	// Needs the receipt table from the first step; invoice and mortgage must already
        	// exist.
        	addCommentAndContactColumns(conn);
            createInvoiceIndexes(conn);
            // The llmax_v311 marker is written last, so it goes only after every step above has
            // finished without throwing.
            DatabaseConnection dbCon = ServiceLocator.getLocator().getInstance(DatabaseConnection.class);
            dbCon.setVersion("llmax_v311");
        } catch (DataException e) {
            // Logged here because only e.getMessage() is passed on, so the stack trace survives
            // only in this log.
            log.error(e.getMessage(), e);
            // Statement failures are logged with their stack trace, then rethrown as DataException
            // with a fixed code and the driver message.
            throw new DataException("0509060905pm - Error creating or upgrading database", e.getMessage());
        }
    }

	/**
	 * Adds a comment column to receipt and invoice and three contact columns to mortgage, each a
	 * LONG VARCHAR with an empty-string default.
	 */
	private static synchronized void addCommentAndContactColumns(Connection conn) {
		executeUpdate(conn, "ALTER TABLE receipt ADD COLUMN comment LONG VARCHAR DEFAULT ''");
		executeUpdate(conn, "ALTER TABLE invoice ADD COLUMN comment LONG VARCHAR DEFAULT ''");
		executeUpdate(conn, "ALTER TABLE mortgage ADD COLUMN contact LONG VARCHAR DEFAULT ''");
		executeUpdate(conn, "ALTER TABLE mortgage ADD COLUMN contactPhone LONG VARCHAR DEFAULT ''");
		executeUpdate(conn, "ALTER TABLE mortgage ADD COLUMN contactAddress LONG VARCHAR DEFAULT ''");
	}

	/**
	 * Passes three receipt report descriptions to insertReport, each with the same second
	 * argument, "Receipt List": all receipts, per tenant, per landlord.
	 */
	private static synchronized void addReceiptListReports(Connection conn) {
		insertReport(conn, "List all receipts", "Receipt List");
		insertReport(conn, "List all receipts for one tenant", "Receipt List");
		insertReport(conn, "List all receipts for one landlord", "Receipt List");
	}

	/**
	 * Delegates to createInitialTables and adds nothing of its own.
	 */
	private static synchronized void createInitialSchema(Connection conn) {
		createInitialTables(conn);
	}

    /**
     * Writes the marker with no table or data change, as do upgradeTo311a, 311b, 311c, 311d, 311f,
     * 212b and 212c.
     */
    protected static synchronized void upgradeTo212e(ProgressListener listener) {
        DatabaseConnection dbCon = ServiceLocator.getLocator().getInstance(DatabaseConnection.class);
        dbCon.setVersion("llmax_v212e");
    }

    protected static synchronized void upgradeTo311a(ProgressListener listener) {
        DatabaseConnection dbCon = ServiceLocator.getLocator().getInstance(DatabaseConnection.class);
        dbCon.setVersion("llmax_v311a");
    }
    
    protected static synchronized void upgradeTo311b(ProgressListener listener) {
        DatabaseConnection dbCon = ServiceLocator.getLocator().getInstance(DatabaseConnection.class);
        dbCon.setVersion("llmax_v311b");
    }

    protected static synchronized void upgradeTo311c(ProgressListener listener) {
        DatabaseConnection dbCon = ServiceLocator.getLocator().getInstance(DatabaseConnection.class);
        dbCon.setVersion("llmax_v311c");
    }

    protected static synchronized void upgradeTo311d(ProgressListener listener) {
        DatabaseConnection dbCon = ServiceLocator.getLocator().getInstance(DatabaseConnection.class);
        dbCon.setVersion("llmax_v311d");
    }

    /**
     * The accounting reports are inserted before the llmax_v311e marker is written.
     */
    protected static synchronized void upgradeTo311e(Connection conn, ProgressListener listener) {
    	addAccountingReports(conn);
        DatabaseConnection dbCon = ServiceLocator.getLocator().getInstance(DatabaseConnection.class);
        dbCon.setVersion("llmax_v311e");
    }

    protected static synchronized void upgradeTo311f(ProgressListener listener) {
        DatabaseConnection dbCon = ServiceLocator.getLocator().getInstance(DatabaseConnection.class);
        dbCon.setVersion("llmax_v311f");
    }

	/**
	 * Three "Accounting Entries" reports grouped by tenant: all entries, expenses only, revenues
	 * only.
	 */
	private static synchronized void addAccountingReports(Connection conn) {
		insertReport(conn, "Accounting entries grouped by tenant", "Accounting Entries");
		insertReport(conn, "Expenses grouped by tenant", "Accounting Entries");
		insertReport(conn, "Revenues grouped by tenant", "Accounting Entries");
	}

    /**
     * Finds units that more than one tenant with status 0 points at, and if there are any, sets
     * unitID to -1 for the tenants on those units; any failure is logged and rethrown as a
     * DataException with a fixed code and user message.
     */
    @SneakyThrows
    private static synchronized void fixDuplicateUnits(Connection conn) {
        try {
            // list every dupe
            Vector<String[]> duplicates = new Vector<String[]>();
            // The inner query groups status-0 tenants by unit.id and keeps groups with a count
            // above one; the outer joins fetch unit number, building name and address. A tenant
            // whose unitID matches no unit gets a NULL unit.id from the LEFT JOIN, and
            // count(unit.id) skips NULLs, so that group counts 0 and never appears. Example:
            // active tenants A and B on unit 7 and C on unit 8 return only unit 7.
            ResultSet rs = executeQuery(
                    conn,
                    "SELECT unit.unitNumber, building.name, building.address "
                            + "FROM (SELECT unit.id FROM tenant LEFT JOIN unit ON unit.ID=tenant.unitID LEFT JOIN building ON building.ID=unit.buildingID "
                            + "WHERE tenant.status=0 GROUP BY unit.id HAVING (count(unit.id) > 1)) temp "
                            + "LEFT JOIN unit ON unit.id=temp.id "
                            + "LEFT JOIN building ON unit.buildingID=building.ID", false);

            while (rs.next()) {
                String unit = DbUtils.getStringOrEmpty(rs, "unitNumber");
                String address = DbUtils.getStringOrEmpty(rs, "address");
                String buildingName = DbUtils.getStringOrEmpty(rs, "name");

                // Combines building name and address into one string, stored with the unit number
                // as a two-element array.
                address = AddressFormatter.format(buildingName, address);
                duplicates.add(new String[] {address, unit});
            }
            // Closed before the update runs on the same connection.
            rs.close();

            // do not run the update if upgrade is not needed
            if (duplicates.size() <= 0) {
                // No shared unit was found, so the tenant table is left unchanged.
                return;
            }

            // The status-0 filter sits only in the subquery, so every tenant on a shared unit gets
            // unitID -1 whatever its own status; in the example, A, B and any other tenant on unit
            // 7 move to -1 while C keeps 8.
            executeUpdate(
                    conn,
                    "UPDATE tenant set unitID=-1 " + "WHERE unitId IN " + "(SELECT unit.id FROM tenant "
                            + "LEFT JOIN unit ON unit.ID=tenant.unitID LEFT JOIN building ON building.ID=unit.buildingID "
                            + "WHERE tenant.status=0 GROUP BY unit.id HAVING (count(unit.id) > 1))");
        } catch (Exception e) {
            // Catches every exception, including SQL errors from the query or the update; the
            // driver message reaches only the log, not the new exception.
            log.error(e.getMessage(), e);
            throw new DataException("1408060849pm",
                    "Error upgrading the database to version 2.12d,\nPlease contact ExampleSoft");
        }
    }

    protected static synchronized void upgradeTo212c(ProgressListener listener) {
        DatabaseConnection dbCon = ServiceLocator.getLocator().getInstance(DatabaseConnection.class);
        dbCon.setVersion("llmax_v212c");
    }

    protected static synchronized void upgradeTo212b(ProgressListener listener) {
        DatabaseConnection dbCon = ServiceLocator.getLocator().getInstance(DatabaseConnection.class);
        dbCon.setVersion("llmax_v212b");
    }

    /**
     * The category table is rebuilt before the llmax_v212a marker is written.
     */
    protected static synchronized void upgradeTo212a(Connection conn, ProgressListener listener) {
        rebuildCategoryTable(conn);
        DatabaseConnection dbCon = ServiceLocator.getLocator().getInstance(DatabaseConnection.class);
        dbCon.setVersion("llmax_v212a");
    }

    /************************************** Helper Methods *****************************/

    protected static synchronized boolean isVersion212a() {
        // Each isVersion helper passes its marker to the inherited isVersionAtLeast and returns
        // that answer unchanged.
        return isVersionAtLeast("llmax_v212a");
    }

    protected static synchronized boolean isVersion212b() {
        return isVersionAtLeast("llmax_v212b");
    }

    protected static synchronized boolean isVersion212c() {
        return isVersionAtLeast("llmax_v212c");
    }

    protected static synchronized boolean isVersion212d() {
        return isVersionAtLeast("llmax_v212d");
    }

    protected static synchronized boolean isVersion212e() {
        return isVersionAtLeast("llmax_v212e");
    }
    
    protected static synchronized boolean isVersion311() {
        return isVersionAtLeast("llmax_v311");
    }

    protected static synchronized boolean isVersion311a() {
        return isVersionAtLeast("llmax_v311a");
    }
    
    protected static synchronized boolean isVersion311b() {
        return isVersionAtLeast("llmax_v311b");
    }

    protected static synchronized boolean isVersion311c() {
        return isVersionAtLeast("llmax_v311c");
    }
    
    /**
     * The steps must run in this order: rows are copied before the old table is dropped so they
     * survive, and the drop comes before the rename so the name category is free. Example: a
     * category table with 40 rows fills categoryTemp with 40 rows, which then takes the name
     * category. The new table keeps the same five columns, with name limited to VARCHAR(250).
     */
    protected static synchronized void rebuildCategoryTable(Connection conn) {
        // create a new table with the column the way we want it
        executeUpdate(conn, "CREATE TABLE categoryTemp(id INTEGER NOT NULL PRIMARY KEY, name "
                + "VARCHAR(250), description LONG VARCHAR, type INTEGER, " + "isDeleted SMALLINT)");
        // now transfer the data
        executeUpdate(conn, "INSERT INTO categoryTemp(id, name, description, type, isDeleted) "
                + "SELECT id, name, description, type, isDeleted FROM category");
        // now drop the old table and rename the new table
        executeUpdate(conn, "DROP TABLE category");
        executeUpdate(conn, "RENAME TABLE categoryTemp TO category");
    }

    /**
     * Creates the six receipt tables, then the receipt indexes, which need the receipt table to
     * exist first.
     */
    private static synchronized void createInitialTables(Connection conn) {
        createReceiptTable(conn);
        createReceiptPaymentTable(conn);
        createScheduledReceiptPaymentsTable(conn);
        createSuggestedReceiptPaymentsTable(conn);
        createSuggestedReceiptTable(conn);
        createScheduledReceiptTable(conn);
        createReceiptIndexes(conn);
    }

    /**
     * Holds landlord and tenant as INTEGER ids, a startDate to endDate period and an isDeleted
     * SMALLINT flag.
     */
    protected static synchronized void createReceiptTable(Connection conn) {
        executeUpdate(conn, "CREATE TABLE receipt(id INTEGER NOT NULL PRIMARY KEY, date DATE, type INTEGER, "
                + "landlord INTEGER, tenant INTEGER, startDate DATE, endDate DATE, isDeleted SMALLINT)");
    }

    /**
     * Stores amount as LONG VARCHAR; each payment row points to its receipt through receiptID.
     */
    protected static synchronized void createReceiptPaymentTable(Connection conn) {
        executeUpdate(conn, "CREATE TABLE receiptPayment(id INTEGER NOT NULL PRIMARY KEY, date DATE, "
                + "description LONG VARCHAR, amount LONG VARCHAR, receiptID INTEGER)");
    }

    /**
     * Five indexes on receipt tenant, landlord, both dates and isDeleted; it has no lock of its
     * own and is reached through the synchronized createInitialTables.
     */
    private static void createReceiptIndexes(Connection conn) {
        executeUpdate(conn, "CREATE INDEX receiptTenantIndex ON receipt(tenant)");
        executeUpdate(conn, "CREATE INDEX receiptLandIndex ON receipt(landlord)");
        executeUpdate(conn, "CREATE INDEX rcptStDateIndex ON receipt(startDate)");
        executeUpdate(conn, "CREATE INDEX rcptEndDateIndex ON receipt(endDate)");
        executeUpdate(conn, "CREATE INDEX rcptDelIndex ON receipt(isDeleted)");
    }

    /**
     * Rows point to their schedule through scheduledReceiptID and store amount as LONG VARCHAR.
     */
    protected static synchronized void createScheduledReceiptPaymentsTable(Connection conn) {
        executeUpdate(conn, "CREATE TABLE scheduledReceiptPayments(id INTEGER NOT NULL PRIMARY KEY, "
                + "description " + "LONG VARCHAR, amount LONG VARCHAR, scheduledReceiptID INTEGER)");
    }

    /**
     * Rows point to their suggested receipt through suggestedReceiptID.
     */
    protected static synchronized void createSuggestedReceiptPaymentsTable(Connection conn) {
        executeUpdate(conn, "CREATE TABLE suggestedReceiptPayments(id INTEGER NOT NULL PRIMARY KEY, date DATE, "
                + "description LONG VARCHAR, amount LONG VARCHAR, " + "suggestedReceiptID INTEGER)");
    }

    /**
     * Has the same columns as receipt up to endDate, but ends with scheduledReceiptID linking to
     * its schedule in place of isDeleted.
     */
    protected static synchronized void createSuggestedReceiptTable(Connection conn) {
        executeUpdate(conn, "CREATE TABLE suggestedReceipt(id INTEGER NOT NULL PRIMARY KEY, date DATE, type INTEGER, "
                + "landlord INTEGER, tenant INTEGER, startDate DATE, endDate DATE, scheduledReceiptID INTEGER)");
    }

    /**
     * Keeps frequency as LONG VARCHAR and a lastSuggestedDate next to startDate.
     */
    protected static synchronized void createScheduledReceiptTable(Connection conn) {
        executeUpdate(conn, "CREATE TABLE scheduledReceipt(id INTEGER NOT NULL PRIMARY KEY, date DATE, tenantID "
                + "INTEGER, landlordID INTEGER, frequency LONG VARCHAR, startDate DATE, lastSuggestedDate DATE)");
    }

}
