/*
 * Brings a database up to the schema marked by the version string llmax_v212, either filling a
 * fresh schema or extending one that already held data. upgrade reports progress, runs
 * updateDatabase and then records the version. updateDatabase creates the preferences, image and
 * reports tables, fills reports with fixed rows, adds building and lease columns when asked,
 * builds indexes, and seeds the default categories that are not yet present. All methods are
 * static, and every synchronized one locks the class object, so they share one lock and the static
 * categories array. Failures surface as DataException, thrown unchecked through sneakyThrow.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Category;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Because the synchronized methods lock ReportDatabaseUpgrade.class, a thread inside upgrade keeps
 * the lock through every nested call (Java monitors are reentrant) and blocks other threads
 * calling isUpgradeApplied or markUpgradeApplied until it finishes.
 */
public class ReportDatabaseUpgrade extends SchemaV108Upgrade {
  private static Logger logger = LoggerFactory.getLogger(ReportDatabaseUpgrade.class);

  /**
   * Default categories seeded by insertCategories, seventeen entries in all. These objects are
   * shared static state: insertCategories writes a newly allocated ID into each one it inserts, so
   * an entry keeps the ID from the last run that inserted it. The first two constructor arguments
   * are identical in every entry; the third is 0 for the first fourteen entries and 1 for the last
   * three.
   */
  public static final Category[] categories = {
      new Category("Travel", "Travel", 0)
      , new Category("Maintenance", "Maintenance", 0)
      , new Category("Commissions", "Commissions", 0)
      , new Category("Professional fees", "Professional fees", 0)
      , new Category("Appliances", "Appliances", 0)
      , new Category("Repairs", "Repairs", 0)
      , new Category("Taxes", "Taxes", 0)
      , new Category("Cleaning", "Cleaning", 0)
      , new Category("Utilities", "Utilities", 0)
      , new Category("Condo fees", "Condo fees", 0)
      , new Category("Construction", "Construction", 0)
      , new Category("Mowing", "Mowing", 0)
      , new Category("Snow removal", "Snow removal", 0)
      , new Category("Supplies", "Supplies", 0)
      , new Category("Laundry", "Laundry", 1)
      , new Category("NSF fee", "NSF fee", 1)
      , new Category("Vending", "Vending", 1)
  };

  // Nothing to prepare for this upgrade.
  protected synchronized static void prepareUpgrade(ProgressListener progressListener) {
  }

  /**
   * Delegates to the inherited isVersionAtLeast with the same literal that markUpgradeApplied and
   * upgrade write, so the three strings must change together.
   */
  public synchronized static boolean isUpgradeApplied() {
    return isVersionAtLeast("llmax_v212");
  }

  /**
   * Writes the version marker without touching any table; the DatabaseConnection is fetched from
   * the injector on each call rather than kept in a field.
   */
  protected synchronized static void markUpgradeApplied() {
    final DatabaseConnection databaseConnection = ServiceLocator.getInjector().getInstance(DatabaseConnection.class);
    databaseConnection.setVersion("llmax_v212");
  }

  protected synchronized static void upgrade(final Connection conn, final boolean dataExisted, ProgressListener progress)
  {
    // Progress goes from 75 before the schema work to 85 after it, with nothing reported in
    // between, so the long insert and index steps show no movement.
    progress.setProgress(75, "Upgrading Database To 3.11");
    // addBuildingColumns and addLeaseColumns run on this path only when data already existed.
    updateDatabase(conn, dataExisted);
    progress.setProgress(85, "Upgrading Database To 3.11");

    // The version is written only after updateDatabase returns; when that throws, this line is
    // never reached and the stored marker keeps its earlier value.
    final DatabaseConnection databaseConnection = ServiceLocator.getInjector().getInstance(DatabaseConnection.class);
    databaseConnection.setVersion("llmax_v212");
  }

  /**
   * Adds one (name, title) row per call, in the listed order, with many names sharing one title
   * such as Accounting Entries. A failure in insertReport throws, so later rows are not inserted
   * and earlier ones stay. The longest name, the landlord entries grouped by category adjusted for
   * % owned, is 78 characters, inside the VARCHAR(100) limit that createReportsTable puts on name.
   */
  protected synchronized static void insertReports(final Connection dbConnection)
  {
    insertReport(dbConnection, "Accounting entries for a category", "Accounting Entries");
    insertReport(dbConnection, "Expenses grouped by categories", "Accounting Expenses");
    insertReport(dbConnection, "Revenues grouped by categories", "Accounting Revenues");

    insertReport(dbConnection, "Expenses for a building", "Accounting Expenses");
    insertReport(dbConnection, "Revenues for a building", "Accounting Revenues");
    insertReport(dbConnection, "Accounting entries for a building", "Accounting Entries");

    insertReport(dbConnection, "Expenses for a building unit", "Accounting Expenses");
    insertReport(dbConnection, "Revenues for a building unit", "Accounting Revenues");
    insertReport(dbConnection, "Accounting entries for a building unit", "Accounting Entries");

    insertReport(dbConnection, "Expenses for a tenant", "Accounting Expenses");
    insertReport(dbConnection, "Revenues for a tenant", "Accounting Revenues");
    insertReport(dbConnection, "Accounting entries for a tenant", "Accounting Entries");

    insertReport(dbConnection, "Accounting entries for a vendor", "Accounting Entries");

    insertReport(dbConnection, "All Accounting entries", "Accounting Entries");
    insertReport(dbConnection, "All accounting revenue entries", "Accounting Revenues");
    insertReport(dbConnection, "All accounting expense entries", "Accounting Expenses");

    insertReport(dbConnection, "Accounting entries grouped by categories", "Accounting Entries");

    insertReport(dbConnection, "Expenses grouped by unit for one building", "Accounting Expenses");
    insertReport(dbConnection, "Revenues grouped by unit for one building", "Accounting Revenues");
    insertReport(dbConnection, "Accounting entries grouped by unit for one building", "Accounting Entries");

    insertReport(dbConnection, "Accounting entries grouped by category for one building", "Accounting Entries");
    insertReport(dbConnection, "Revenues grouped by category for one building", "Accounting Revenues");
    insertReport(dbConnection, "Expenses grouped by category for one building", "Accounting Expenses");

    insertReport(dbConnection, "Accounting entries grouped by category for one building unit", "Accounting Entries");
    insertReport(dbConnection, "Revenues grouped by category for one building unit", "Accounting Revenues");
    insertReport(dbConnection, "Expenses grouped by category for one building unit", "Accounting Expenses");

    insertReport(dbConnection, "Accounting entries for a landlord", "Accounting Entries");
    insertReport(dbConnection, "Accounting entries grouped by category for one landlord", "Accounting Entries");
    insertReport(dbConnection, "Accounting entries grouped by building for one landlord", "Accounting Entries");

    // The percent sign is passed as plain text through setString, so it needs no escaping.
    insertReport(dbConnection, "Accounting entries for a landlord (adjusted for % owned)", "Accounting Entries");
    insertReport(dbConnection, "Accounting entries grouped by category for one landlord (adjusted for % owned)", "Accounting Entries");
    insertReport(dbConnection, "Accounting entries grouped by building for one landlord (adjusted for % owned)", "Accounting Entries");

    insertReport(dbConnection, "Revenues for a landlord", "Accounting Revenues");
    insertReport(dbConnection, "Revenues for a landlord (adjusted for % owned)", "Accounting Revenues");
    insertReport(dbConnection, "Revenues grouped by category for one landlord", "Accounting Revenues");
    insertReport(dbConnection, "Revenues grouped by category for one landlord (adjusted for % owned)", "Accounting Revenues");
    insertReport(dbConnection, "Revenues grouped by building for one landlord", "Accounting Revenues");
    insertReport(dbConnection, "Revenues grouped by building for one landlord (adjusted for % owned)", "Accounting Revenues");

    insertReport(dbConnection, "Expenses for a landlord", "Accounting Expenses");
    insertReport(dbConnection, "Expenses for a landlord (adjusted for % owned)", "Accounting Expenses");
    insertReport(dbConnection, "Expenses grouped by category for one landlord", "Accounting Expenses");
    insertReport(dbConnection, "Expenses grouped by category for one landlord (adjusted for % owned)", "Accounting Expenses");
    insertReport(dbConnection, "Expenses grouped by building for one landlord (adjusted for % owned)", "Accounting Expenses");
    insertReport(dbConnection, "Expenses grouped by building for one landlord", "Accounting Expenses");

    insertReport(dbConnection, "Late accounting entries", "Late Accounting Entries");
    insertReport(dbConnection, "Late accounting entries for a category", "Late Accounting Entries");
    insertReport(dbConnection, "Late accounting entries for a building", "Late Accounting Entries");
    insertReport(dbConnection, "Late accounting entries grouped by category", "Late Accounting Entries");
    insertReport(dbConnection, "Late accounting entries for a tenant", "Late Accounting Entries");
    insertReport(dbConnection, "Late accounting entries grouped by tenant", "Late Accounting Entries");
    insertReport(dbConnection, "Late accounting entries grouped by building", "Late Accounting Entries");
    insertReport(dbConnection, "Late accounting entries grouped by units for one building", "Late Accounting Entries");
    insertReport(dbConnection, "Late accounting entries grouped by buildings for one landlord", "Late Accounting Entries");
    insertReport(dbConnection, "Late accounting entries for a landlord", "Late Accounting Entries");
    insertReport(dbConnection, "Late rents", "Late Rents");

    insertReport(dbConnection, "Cashflow for one building", "Cashflow");
    insertReport(dbConnection, "Cashflow grouped by building", "Cashflow");
    insertReport(dbConnection, "Cashflow grouped by unit for one building", "Cashflow");
    insertReport(dbConnection, "Cashflow for one building unit", "Cashflow");
    insertReport(dbConnection, "Cashflow grouped by building for one landlord", "Cashflow");
    insertReport(dbConnection, "Cashflow", "Cashflow");
    insertReport(dbConnection, "Cashflow for one tenant", "Cashflow");
    insertReport(dbConnection, "Cashflow grouped by tenant", "Cashflow");
    insertReport(dbConnection, "Cashflow for one landlord", "Cashflow");

    insertReport(dbConnection, "List all workorders for one building", "Workorder List");
    insertReport(dbConnection, "List all workorders grouped by building", "Workorder List");
    insertReport(dbConnection, "List all workorders for one tenant", "Workorder List");
    insertReport(dbConnection, "List all workorders grouped by tenant", "Workorder List");
    insertReport(dbConnection, "List all workorders for one building unit", "Workorder List");
    insertReport(dbConnection, "List all workorders grouped by building unit for one building", "Workorder List");
    insertReport(dbConnection, "List all workorders for one vendor", "Workorder List");
    insertReport(dbConnection, "List all workorders grouped by vendor", "Workorder List");
    // The unfiltered workorder list uses its own title, while the filtered and grouped variants
    // above share Workorder List; vacancies and security deposits follow the same split.
    insertReport(dbConnection, "List all workorders", "Complete Workorder List");

    insertReport(dbConnection, "List of vacancies", "Complete Vacancy List");
    insertReport(dbConnection, "List of vacancies for one building", "Vacancy List");
    insertReport(dbConnection, "List of vacancies grouped by building", "Vacancy List");
    insertReport(dbConnection, "List of vacancies grouped by building for one landlord", "Vacancy List");

    insertReport(dbConnection, "List of expiring leases grouped by building", "Lease Expiration List");
    insertReport(dbConnection, "List of expiring leases for a building", "Lease Expiration List");
    insertReport(dbConnection, "List of expiring leases", "Lease Expiration List");

    insertReport(dbConnection, "List all invoices", "Invoice List");
    insertReport(dbConnection, "List all invoices for one tenant", "Invoice List");
    insertReport(dbConnection, "List all invoices for one landlord", "Invoice List");

    insertReport(dbConnection, "List of security deposits for one building", "Security Deposit List");
    insertReport(dbConnection, "List of security deposits grouped by building", "Security Deposit List");
    insertReport(dbConnection, "List of security deposits", "Complete Security Deposit List");

    insertReport(dbConnection, "List all categories", "Complete Category List");

    insertReport(dbConnection, "List all tenants", "Complete Tenant List");
    insertReport(dbConnection, "List all tenants for one building", "Tenant List");
    // This report has a title of its own, unlike the other tenant reports, which share Tenant List
    // or use Complete Tenant List.
    insertReport(dbConnection, "List all tenants grouped by building for one landlord", "Tenant List By Building For a Landlord");

    insertReport(dbConnection, "List all units for a building", "Complete Building Unit List");
    insertReport(dbConnection, "List all vendors", "Complete Vendor List");
    insertReport(dbConnection, "List all buildings for one landlord", "Building List For One Landlord");
    insertReport(dbConnection, "List all buildings", "Complete Building List");

    insertReport(dbConnection, "Rent roll", "Rent Roll");
    insertReport(dbConnection, "Rent roll for a building", "Rent Roll");
    insertReport(dbConnection, "Rent roll grouped by building", "Rent Roll");
    insertReport(dbConnection, "Rent roll grouped by building for a landlord", "Rent Roll");
  }

  /**
   * Passes 1, the key reportLogo and the string -1 to the inherited insertPreference. The declared
   * SQLException is caught by the catch-all in updateDatabase.
   */
  protected synchronized static void insertReportLogo(final Connection dbConnection) throws SQLException {
    insertPreference(1, "reportLogo", "-1", dbConnection);
  }

  /**
   * Any SQLException is logged and then rethrown as an undeclared DataException carrying
   * only the original message. That stops insertReports at the first failing row and leaves the
   * rows already inserted in place.
   */
  protected synchronized static void insertReport(final Connection conn, String name, String title) {
    try {
      // The insert has no column list, so it relies on reports having exactly name then title, in
      // that order, as createReportsTable defines them; adding a column to that table breaks every
      // insert here.
      final PreparedStatement stmt = conn.prepareStatement("INSERT INTO reports VALUES(?, ?)");
      try {
        stmt.setString(1, name);
        stmt.setString(2, title);
        stmt.execute();
      } finally {
        // Closing in finally releases the statement even when execute throws; a failure from close
        // is itself a SQLException and lands in the catch below.
        stmt.close();
      }
    } catch (SQLException e) {
      logger.error(e.getMessage(), e);
      throw sneakyThrow(new DataException(e.getMessage()));
    }
  }

  /**
   * Indexes are created in the listed order and the first failure stops the rest, leaving those
   * already built in place. The helper groups for account entries, invoices, workorders and
   * tenants run at fixed points among the inline statements.
   */
  protected synchronized static void createIndexes(final Connection dbConnection) {
    try {
      createAccountEntryIndexes(dbConnection);
      executeUpdate(dbConnection, "CREATE INDEX commentDataIndex ON comment(dataID)");
      executeUpdate(dbConnection, "CREATE INDEX insurBuildIndex ON insurance(buildingID)");
      executeUpdate(dbConnection, "CREATE INDEX lbBuildingIndex ON landlordBuilding(buildingID)");
      executeUpdate(dbConnection, "CREATE INDEX lbLandlordIndex ON landlordBuilding(landlordID)");
      executeUpdate(dbConnection, "CREATE INDEX lbDelIndex ON landlordBuilding(isDeleted)");
      createInvoiceIndexes(dbConnection);
      executeUpdate(dbConnection, "CREATE INDEX invPaymentIndex ON payment(invoiceID)");
      executeUpdate(dbConnection, "CREATE INDEX sugActIndex ON suggestedAccountEntry(scheduledAccountEntryID)");
      executeUpdate(dbConnection, "CREATE INDEX sugActDateIndex ON suggestedAccountEntry(date)");
      executeUpdate(dbConnection, "CREATE INDEX schActSugDtIndex ON scheduledAccountEntry(lastSuggestedDate)");
      executeUpdate(dbConnection, "CREATE INDEX schActDateIndex ON scheduledAccountEntry(startDate)");
      executeUpdate(dbConnection, "CREATE INDEX schInvDateIndex ON scheduledInvoicePayments(scheduledInvoiceID)");
      executeUpdate(dbConnection, "CREATE INDEX sugInvDateIndex ON suggestedInvoicePayments(suggestedInvoiceID)");
      executeUpdate(dbConnection, "CREATE INDEX schInvPayIndex ON suggestedInvoicePayments(suggestedInvoiceID)");
      executeUpdate(dbConnection, "CREATE INDEX appUnitIndex ON appliance(unitID)");
      createWorkorderIndexes(dbConnection);
      executeUpdate(dbConnection, "CREATE INDEX contactTntIndex ON contact(tenantID)");
      executeUpdate(dbConnection, "CREATE INDEX refTntIndex ON reference(tenantID)");
      executeUpdate(dbConnection, "CREATE INDEX vendDelIndex ON vendor(isDeleted)");
      executeUpdate(dbConnection, "CREATE INDEX empTntIndex ON employer(tenantID)");
      executeUpdate(dbConnection, "CREATE INDEX tntevtTntIndex ON tenantEvent(tenantID)");
      executeUpdate(dbConnection, "CREATE INDEX leaseTntIndex ON lease(tenantID)");
      executeUpdate(dbConnection, "CREATE INDEX leaseBuildIndex ON lease(buildingID)");
      executeUpdate(dbConnection, "CREATE INDEX leaseUnitIndex ON lease(unitID)");
      executeUpdate(dbConnection, "CREATE INDEX occTntIndex ON occupant(tenantID)");
      executeUpdate(dbConnection, "CREATE INDEX vehTntIndex ON vehicle(tenantID)");
      executeUpdate(dbConnection, "CREATE INDEX buildDelIndex ON building(isDeleted)");
      executeUpdate(dbConnection, "CREATE INDEX unitDelIndex ON unit(isDeleted)");
      executeUpdate(dbConnection, "CREATE INDEX unitBuildIndex ON unit(buildingID)");
      executeUpdate(dbConnection, "CREATE INDEX catDelIndex ON category(isDeleted)");
      createTenantIndexes(dbConnection);
    } catch (Exception e) {
      // Only SQL errors are reported here; anything else passes through unchanged.
      if (!(e instanceof SQLException)) {
        throw sneakyThrow(e);
      }
      logger.error(e.getMessage(), e);
      // The SQL cause is logged here but not attached to the new DataException, which holds only
      // the code and a fixed message; updateDatabase then wraps it again.
      throw sneakyThrow(new DataException("200510090329pm", "Error creating indexes for database"));
    }
  }

  /**
   * A single-statement group that is called last from createIndexes.
   */
  protected synchronized static void createTenantIndexes(final Connection dbConnection) {
    executeUpdate(dbConnection, "CREATE INDEX tntDelIndex ON tenant(isDeleted)");
  }

  /**
   * Not synchronized itself; its only caller, createIndexes, already holds the class lock when it
   * runs.
   */
  private static void createWorkorderIndexes(Connection dbConnection) {
    executeUpdate(dbConnection, "CREATE INDEX wrkOrdDelIndex ON workorder(isDeleted)");
    executeUpdate(dbConnection, "CREATE INDEX wrkOrdTntIndex ON workorder(tenantID)");
    executeUpdate(dbConnection, "CREATE INDEX wrkOrdBuildIndex ON workorder(buildingID)");
    executeUpdate(dbConnection, "CREATE INDEX wrkOrdUnitIndex ON workorder(unitID)");
    executeUpdate(dbConnection, "CREATE INDEX wrkOrdDateIndex ON workorder(date)");
  }

  /**
   * Like createWorkorderIndexes, this runs under the lock taken by createIndexes, between the
   * landlordBuilding indexes and the payment index.
   */
  private static void createInvoiceIndexes(Connection dbConnection) {
    executeUpdate(dbConnection, "CREATE INDEX invoiceTenantIndex ON invoice(tenant)");
    executeUpdate(dbConnection, "CREATE INDEX invoiceLandIndex ON invoice(landlord)");
    executeUpdate(dbConnection, "CREATE INDEX invStDateIndex ON invoice(startDate)");
    executeUpdate(dbConnection, "CREATE INDEX invEndDateIndex ON invoice(endDate)");
    executeUpdate(dbConnection, "CREATE INDEX invDelIndex ON invoice(isDeleted)");
  }

  /**
   * Gives accountEntry eight single-column indexes, run first in createIndexes. UnitID differs in
   * case from the other column names, but unquoted SQL identifiers are case-insensitive, so it
   * names the same column.
   */
  protected synchronized static void createAccountEntryIndexes(final Connection dbConnection) {
    executeUpdate(dbConnection, "CREATE INDEX acctCatIndex ON accountEntry(categoryID)");
    executeUpdate(dbConnection, "CREATE INDEX acctPayDateIndex ON accountEntry(date)");
    executeUpdate(dbConnection, "CREATE INDEX acctDueDateIndex ON accountEntry(paymentDueDate)");
    executeUpdate(dbConnection, "CREATE INDEX acctBuildIndex ON accountEntry(buildingID)");
    executeUpdate(dbConnection, "CREATE INDEX acctVendorIndex ON accountEntry(vendorID)");
    executeUpdate(dbConnection, "CREATE INDEX acctTenantIndex ON accountEntry(tenantID)");
    executeUpdate(dbConnection, "CREATE INDEX acctUnitIndex ON accountEntry(UnitID)");
    executeUpdate(dbConnection, "CREATE INDEX acctSuggIndex ON accountEntry(suggestedAccountEntryID)");
  }

  /**
   * The order matters: the reports table must exist before insertReports fills it, and the
   * building and lease columns are added before createIndexes touches those tables. The update
   * flag only gates the two column-adding calls; every other step runs on both paths. Category
   * seeding runs last, so it happens only when every earlier step succeeded.
   */
  protected synchronized static void updateDatabase(final Connection dbConnection, final boolean update) {
    try {
      insertReportLogo(dbConnection);
      createGenericPreferencesTable(dbConnection);
      createImageTables(dbConnection);
      createReportsTable(dbConnection);
      insertReports(dbConnection);

      if (update) {
        addBuildingColumns(dbConnection);
        addLeaseColumns(dbConnection);
      }

      createIndexes(dbConnection);
      insertCategories(dbConnection);
    } catch (Exception e) {
      // Every failure, including the DataException already thrown by createIndexes or
      // insertReport, is wrapped again under this code. A null message becomes the text "null" in
      // the concatenation.
      logger.error(e.getMessage(), e);
      throw sneakyThrow(new DataException("1225110416pm", "Error updating database: " + e.getMessage()));
    }
  }

  /**
   * Each name is checked with existsByNameLike before inserting, so a rerun skips categories that
   * are already there. For example, if only Mowing and Vending exist, the loop allocates an ID and
   * inserts a row for each of the other fifteen entries, one at a time and in array order.
   */
  protected synchronized static void insertCategories(Connection dbConnection) throws DataException {
    for (int i = 0; i < categories.length; i++) {
      if (!CategoryDao.existsByNameLike(dbConnection, categories[i].getName())) {
        // A new ID is drawn just before each insert, so each drawn ID is used by the row inserted
        // right after it.
        int categoryID = selectNextId(dbConnection, "category");
        // This changes the shared static array element, so the ID from this run stays on the
        // object after the method returns.
        categories[i].setID(categoryID);
        insertCategory(dbConnection, categories[i]);
      }
    }
  }

  protected synchronized static void createImageTables(final Connection dbConnection) {
    // Only images has a primary key; the three link tables below hold pairs of integer ids with no
    // key or foreign key, so the schema does not reject duplicate or dangling pairs. Stored images
    // may be up to 100M and thumbnails up to 1M.
    executeUpdate(dbConnection, "CREATE TABLE images(id INTEGER NOT NULL PRIMARY KEY, description LONG VARCHAR, image BLOB(100M), thumbnail BLOB(1M))");
    executeUpdate(dbConnection, "CREATE TABLE buildingImages(buildingID INTEGER NOT NULL, imageID INTEGER NOT NULL)");
    executeUpdate(dbConnection, "CREATE TABLE tenantImages(tenantID INTEGER NOT NULL, imageID INTEGER NOT NULL)");
    executeUpdate(dbConnection, "CREATE TABLE unitImages(unitID INTEGER NOT NULL, imageID INTEGER NOT NULL)");
  }

  protected synchronized static void createGenericPreferencesTable(final Connection dbConnection) {
    // The table has no primary key, so id is not unique at the schema level; name and value are
    // free-form text.
    executeUpdate(dbConnection, "CREATE TABLE genericPreferences(id INTEGER NOT NULL, name LONG VARCHAR, value LONG VARCHAR)");
  }

  protected synchronized static void createReportsTable(final Connection conn) {
    // name is the only NOT NULL column, and with no key, inserting the same name twice stores two
    // rows.
    executeUpdate(conn, "CREATE TABLE reports(name VARCHAR(100) NOT NULL, title LONG VARCHAR)");
  }

  protected synchronized static void addLeaseColumns(final Connection dbConnection) {
    // DEFAULT '' gives every existing lease row an empty string in the new columns rather than
    // null.
    executeUpdate(dbConnection, "ALTER TABLE lease ADD COLUMN securityDepositInterestRate LONG VARCHAR DEFAULT ''");
    executeUpdate(dbConnection, "ALTER TABLE lease ADD COLUMN lateFee LONG VARCHAR DEFAULT ''");
  }

  protected synchronized static void addBuildingColumns(final Connection dbConnection) {
    // Runs only on the update path of updateDatabase; existing building rows get an empty string
    // in the new column.
    executeUpdate(dbConnection, "ALTER TABLE building ADD COLUMN propertyTax LONG VARCHAR DEFAULT ''");
  }

  // Rethrows any throwable, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable propagates unchanged and T
    // is inferred as RuntimeException at each call site. Callers write throw sneakyThrow(...) so
    // the compiler treats the statement as ending the method, even though this method never
    // returns normally.
    throw (T) thrown;
  }
}
