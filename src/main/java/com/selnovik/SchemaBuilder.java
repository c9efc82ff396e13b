/*
 * Builds the full schema on a caller's connection. createDatabase creates the core tables, whose
 * last step adds the invoice, payment and landlord tables. It then creates the mortgage and
 * workorder tables, and finally the version, licenseCode and usernamePassword tables, seeding
 * category, version and usernamePassword with starting rows. Most DDL goes through the inherited
 * executeUpdate, which turns SQLException into DataException; a few statements run directly and
 * throw SQLException, and createDatabase catches both kinds. Every method is static synchronized,
 * so all of them share the SchemaBuilder class lock, which is separate from the ConnectionManager
 * lock.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SchemaBuilder extends ConnectionManager {
	private static Logger logger = LoggerFactory.getLogger(SchemaBuilder.class);

	public static final int DEFAULT_FLAG = 0;

	public static final int ALTERNATE_FLAG = 1;

	/**
	 * Determine if the version used to store this database is supported and not
	 * too old.
	 * 
	 * @return If this database version is supported.
	 */
	protected synchronized static boolean isVersionSupported() {
		// Passes the special-cased "1.7.2_RC1": an exact stored match succeeds, and otherwise the
		// stored version must reach llmax_v102c. So "llmax_v102c" and "llmax_v103" pass,
		// "llmax_v102b" fails on its suffix, and a non-local database fails before any comparison.
		return isVersionAtLeast("1.7.2_RC1");
	}

	protected synchronized static void rejectUpgrade() {
		// Never returns normally: every call throws SupportException.
		throw new SupportException("3005040919am");
	}

	protected synchronized static void createDatabase(Connection con) {
		try {
			// No transaction is begun here, so statements that ran before a failure are not rolled
			// back by this method. Every failure, checked or unchecked, ends as the same
			// DataException after the cause is logged.
			createCoreTables(con);
			createFinanceTables(con);
			// The version row written here is "11.05", which isStoredVersionSupported accepts. Changing
			// one without the other makes a newly built database report itself as unsupported.
			createVersionTable(con);
			// licenseCode is created with no rows, while usernamePassword gets one seeded row.
			createLicenseCodeTable(con);
			createUsernamePasswordTable(con);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new DataException("Error creating the database");
		}
	}

	protected synchronized static void createCoreTables(Connection connection) throws SQLException {

		// None of this DDL declares foreign keys, so this order is not forced by constraints; link
		// columns such as tenantID or buildingID are plain integers.
		createTenantTable(connection);
		createBuildingTable(connection);
		createUnitTable(connection);
		createAttributesTable(connection);
		createVendorTable(connection);
		createVehicleTable(connection);
		createOccupantTable(connection);

		createLeaseTable(connection);
		createEmployerTable(connection);
		createContactTable(connection);
		createReferenceTable(connection);
		createTenantEventTable(connection);
		createCommentTable(connection);

		createTodoTable(connection);
		createApplianceTable(connection);

		createAccountEntryTable(connection);
		createScheduledAccountEntryTable(connection);
		createSuggestedAccountEntryTable(connection);
		createCategoryTable(connection);

		createInsuranceTable(connection);

		// createSecondaryTables runs as the last core step, so its tables exist before
		// createDatabase moves on to the finance tables.
		createSecondaryTables(connection);
	}

	protected synchronized static void createSecondaryTables(Connection connection) {

		createInvoiceTable(connection);
		createPaymentTable(connection);
		createLandlordBuildingTable(connection);

		// scheduledInvoice rows are referenced by suggestedInvoice and scheduledInvoicePayments
		// through scheduledInvoiceID, and suggestedInvoicePayments points at suggestedInvoice
		// through suggestedInvoiceID, mirroring payment's invoiceID.
		createScheduledInvoiceTable(connection);
		createScheduledInvoicePaymentsTable(connection);

		createSuggestedInvoiceTable(connection);
		createSuggestedInvoicePaymentsTable(connection);

		createLandlordTable(connection);
	}

	protected synchronized static void createFinanceTables(Connection connection) {
		// Finance Tables and other tables
		createMortgageTable(connection);
		createWorkorderTable(connection);
	}

	protected synchronized static void createCommentTable(Connection connection) {
		// Rows are not tied to one table by a fixed link column; each stores a dataType and dataID
		// integer pair instead.
		String comment = "CREATE TABLE comment(id INTEGER NOT NULL PRIMARY KEY, date DATE, comment LONG VARCHAR, dataType INTEGER, dataID INTEGER)";
		executeUpdate(connection, comment);
	}

	protected synchronized static void createInsuranceTable(Connection connection) {

		// Money-like fields such as cost are LONG VARCHAR here and in most tables, so values are
		// stored as text and any arithmetic happens after reading.
		String insurance = "CREATE TABLE insurance(id INTEGER NOT NULL PRIMARY KEY, name LONG VARCHAR, policyNumber LONG VARCHAR, "
				+ "company LONG VARCHAR, contact LONG VARCHAR, phone LONG VARCHAR, coverage LONG VARCHAR, startDate DATE, "
				+ "endDate DATE, cost LONG VARCHAR, frequency LONG VARCHAR, buildingID INTEGER, comment LONG VARCHAR)";
		executeUpdate(connection, insurance);
	}

	protected synchronized static void createLandlordBuildingTable(Connection connection) {
		// One row links a landlordID to a buildingID; percentage is also stored as text.
		String landlordBuilding = "CREATE TABLE landlordBuilding(id INTEGER NOT NULL PRIMARY KEY, landlordID INTEGER, "
				+ "buildingID INTEGER, percentage LONG VARCHAR, isDeleted SMALLINT)";
		executeUpdate(connection, landlordBuilding);
	}

	protected synchronized static void createInvoiceTable(Connection connection) {
		// The landlord and tenant columns here are plain INTEGER ids, named without the ID suffix
		// that scheduledInvoice uses.
		String invoice = "CREATE TABLE invoice(id INTEGER NOT NULL PRIMARY KEY, date DATE, type INTEGER, landlord INTEGER, tenant INTEGER, startDate DATE, endDate DATE, isDeleted SMALLINT)";
		executeUpdate(connection, invoice);
	}

	protected synchronized static void createPaymentTable(Connection connection) {
		String payment = "CREATE TABLE payment(id INTEGER NOT NULL PRIMARY KEY, date DATE, description LONG VARCHAR, amount LONG VARCHAR, invoiceID INTEGER)";
		executeUpdate(connection, payment);
	}

	protected synchronized static void createSuggestedAccountEntryTable(Connection connection) {
		// suggestedAccountEntry carries scheduledAccountEntryID and workorderID, and accountEntry
		// carries suggestedAccountEntryID, so an entry can be traced back through its suggestion
		// to its schedule.
		String suggestedAccountEntry = "CREATE TABLE suggestedAccountEntry(id INTEGER NOT NULL PRIMARY KEY, date DATE, description LONG VARCHAR, categoryID INTEGER, amount LONG VARCHAR, tenantID INTEGER, buildingID INTEGER, unitID INTEGER, vendorID INTEGER, comment LONG VARCHAR, workorderID INTEGER, scheduledAccountEntryID INTEGER)";
		executeUpdate(connection, suggestedAccountEntry);
	}

	protected synchronized static void createScheduledAccountEntryTable(Connection connection) {
		// Holds the accountEntry columns except the suggestedAccountEntryID link, plus frequency,
		// startDate and lastSuggestedDate.
		String scheduledAccountEntry = "CREATE TABLE scheduledAccountEntry(id INTEGER NOT NULL PRIMARY KEY, date DATE, description LONG VARCHAR, categoryID INTEGER, amount LONG VARCHAR, tenantID INTEGER, buildingID INTEGER, unitID INTEGER, vendorID INTEGER, comment LONG VARCHAR, frequency LONG VARCHAR, startDate DATE, lastSuggestedDate DATE)";
		executeUpdate(connection, scheduledAccountEntry);
	}

	protected synchronized static void createScheduledInvoicePaymentsTable(Connection connection) {
		// Unlike suggestedInvoicePayments, this table has no date column.
		String scheduledInvoicePayments = "CREATE TABLE scheduledInvoicePayments(id INTEGER NOT NULL PRIMARY KEY, description LONG VARCHAR, amount LONG VARCHAR, scheduledInvoiceID INTEGER)";
		executeUpdate(connection, scheduledInvoicePayments);
	}

	protected synchronized static void createSuggestedInvoicePaymentsTable(Connection connection) {
		String suggestedInvoicePayments = "CREATE TABLE suggestedInvoicePayments(id INTEGER NOT NULL PRIMARY KEY, date DATE, description LONG VARCHAR, amount LONG VARCHAR, suggestedInvoiceID INTEGER)";
		executeUpdate(connection, suggestedInvoicePayments);
	}

	protected synchronized static void createSuggestedInvoiceTable(Connection connection) {
		String suggestedInvoice = "CREATE TABLE suggestedInvoice(id INTEGER NOT NULL PRIMARY KEY, date DATE, type INTEGER, landlord INTEGER, tenant INTEGER, startDate DATE, endDate DATE, scheduledInvoiceID INTEGER)";
		executeUpdate(connection, suggestedInvoice);
	}

	protected synchronized static void createScheduledInvoiceTable(Connection connection) {
		String scheduledInvoice = "CREATE TABLE scheduledInvoice(id INTEGER NOT NULL PRIMARY KEY, date DATE, tenantID INTEGER, landlordID INTEGER, frequency LONG VARCHAR, startDate DATE, lastSuggestedDate DATE)";
		executeUpdate(connection, scheduledInvoice);
	}

	protected synchronized static void createAccountEntryTable(Connection connection) {
		String accountEntry = "CREATE TABLE accountEntry(id INTEGER NOT NULL PRIMARY KEY, date DATE, description LONG VARCHAR, categoryID INTEGER, amount LONG VARCHAR, tenantID INTEGER, buildingID INTEGER, unitID INTEGER, vendorID INTEGER, suggestedAccountEntryID INTEGER, comment LONG VARCHAR)";
		executeUpdate(connection, accountEntry);
	}

	protected synchronized static void createCategoryTable(Connection connection) throws SQLException {
		// The column order id, name, description, type, isDeleted must match the five positional
		// parameters that insertCategory binds.
		String template = "CREATE TABLE category(id INTEGER NOT NULL PRIMARY KEY, name LONG VARCHAR, description LONG VARCHAR, type INTEGER, isDeleted SMALLINT)";
		executeUpdate(connection, template);

		// Ids 1 to 7 are fixed, so a later selectNextId on category returns 8. Type 1 is used for
		// the two income rows and 0 for the rest.
		insertCategory(connection, 1, "Rent", "Rental income", 1);
		insertCategory(connection, 2, "Parking", "Parking income", 1);
		insertCategory(connection, 3, "Mortgage", "Mortgage payment", 0);
		insertCategory(connection, 4, "Condo fees", "Condo fees", 0);
		insertCategory(connection, 5, "Advertising", "Advertising for property", 0);
		insertCategory(connection, 6, "Insurance", "Insurance fees", 0);
		insertCategory(connection, 7, "Property taxes", "Property taxes", 0);
	}

	protected synchronized static void insertCategory(Connection connection, int id, String name, String description,
			int incexType) throws SQLException {
		// Each call prepares, executes and closes its own statement. The close runs in finally,
		// and an SQLException from prepare or execute reaches the caller unchanged; isDeleted is
		// bound with setBoolean although the column is SMALLINT.
		PreparedStatement categoryInsert = connection.prepareStatement("INSERT INTO category VALUES(?, ?, ?, ?, ?)");
		try {
			categoryInsert.setInt(1, id);
			categoryInsert.setString(2, name);
			categoryInsert.setString(3, description);
			categoryInsert.setInt(4, incexType);
			categoryInsert.setBoolean(5, false); // IS DELETED

			categoryInsert.execute();
		} finally {
			categoryInsert.close();
		}
	}

	protected synchronized static void createUsernamePasswordTable(Connection connection) throws SQLException {
		// username and password are limited to 128 characters, unlike the LONG VARCHAR text
		// columns elsewhere.
		String insert = "CREATE TABLE usernamePassword(id INTEGER NOT NULL PRIMARY KEY, username varchar(128), password varchar(128))";
		executeUpdate(connection, insert);
		// Seeds exactly one row with id 1. The insert bypasses executeUpdate, so its SQLException
		// propagates to createDatabase.
		PreparedStatement passwordInsert = connection.prepareStatement("INSERT INTO usernamePassword VALUES(?, ?, ?)");
		try {
			passwordInsert.setInt(1, 1);
			passwordInsert.setString(2, "");
			passwordInsert.setString(3, "");
			passwordInsert.execute();
		} finally {
			passwordInsert.close();
		}
	}

	protected synchronized static void createLicenseCodeTable(Connection connection) {
		String insert = "CREATE TABLE licenseCode(" + "id INTEGER NOT NULL PRIMARY KEY, "
				+ "name VARCHAR(255), code VARCHAR(255))";

		executeUpdate(connection, insert);
	}

	protected synchronized static void createVersionTable(Connection connection) throws SQLException {
		// id is the primary key and holds the version string, so each version string can appear
		// only once. isStoredVersionSupported reads only the first row.
		String insert = "CREATE TABLE version(id varchar(255) NOT NULL PRIMARY KEY)";
		executeUpdate(connection, insert);

		// The version literal is written into the SQL rather than bound, and the statement is
		// closed in finally even if the insert fails.
		PreparedStatement ps = connection.prepareStatement("INSERT INTO version VALUES('11.05')");
		try {
			ps.execute();
		} finally {
			ps.close();
		}
	}

	protected synchronized static void createMortgageTable(Connection connection) {
		// interestRate, length and paymentFrequency are stored as text, like the amounts.
		String mortgage = "CREATE TABLE mortgage(id INTEGER NOT NULL PRIMARY KEY, amount LONG VARCHAR, dateStarted DATE, interestRate LONG VARCHAR, length LONG VARCHAR, bank LONG VARCHAR, type LONG VARCHAR, comment LONG VARCHAR, paymentAmount LONG VARCHAR, buildingID INTEGER, mortgageNumber LONG VARCHAR, paymentFrequency LONG VARCHAR)";
		executeUpdate(connection, mortgage);
	}

	protected synchronized static void createApplianceTable(Connection connection) {
		// kyear is LONG VARCHAR, not a numeric column, as it is in vehicle.
		String appliance = "CREATE TABLE appliance(id INTEGER NOT NULL PRIMARY KEY, type LONG VARCHAR, make LONG VARCHAR, model LONG VARCHAR, kyear LONG VARCHAR, cost LONG VARCHAR, comments LONG VARCHAR, unitID INTEGER)";
		executeUpdate(connection, appliance);
	}

	protected synchronized static void createWorkorderTable(Connection connection) {
		// status is INTEGER while cost is text; categoryID, tenantID, vendorID, buildingID and
		// unitID refer to other tables by plain integer ids.
		String workorder = "CREATE TABLE workorder(id INTEGER NOT NULL PRIMARY KEY, date DATE, description LONG VARCHAR, status INTEGER, cost LONG VARCHAR, comment LONG VARCHAR, categoryID INTEGER, paymentDueDate DATE, tenantID INTEGER, vendorID INTEGER, buildingID INTEGER, unitID INTEGER, isDeleted SMALLINT)";
		executeUpdate(connection, workorder);
	}

	protected synchronized static void dropLandlordTable(Connection connection) {
		// Any SQL failure of the drop comes back from executeUpdate as DataException rather than
		// SQLException.
		String sx = "DROP TABLE landlord";
		executeUpdate(connection, sx);
	}

	protected synchronized static void createLandlordTable(Connection connection) {
		// city, state and country are limited to 255 characters while the other text columns are
		// LONG VARCHAR, the same split used by tenant, vendor, contact and reference.
		String landlord = "CREATE TABLE landlord (id INTEGER NOT NULL PRIMARY KEY, "
				+ "firstName LONG VARCHAR, lastName LONG VARCHAR, company LONG VARCHAR, contactName LONG VARCHAR,"
				+ "address LONG VARCHAR, city VARCHAR(255), state VARCHAR(255), country VARCHAR(255), zip LONG VARCHAR, "
				+ "phoneNumber LONG VARCHAR, workPhoneNumber LONG VARCHAR, cellPhoneNumber LONG VARCHAR, type INTEGER, "
				+ "email LONG VARCHAR, isDeleted SMALLINT)";

		executeUpdate(connection, landlord);
	}

	protected synchronized static void createTodoTable(Connection connection) {
		String todo = "CREATE TABLE todo (id INTEGER NOT NULL PRIMARY KEY, date DATE, description LONG VARCHAR, status INTEGER, comment LONG VARCHAR)";
		executeUpdate(connection, todo);
	}

	protected synchronized static void createContactTable(Connection connection) {
		// contact and reference have identical columns, and each attaches to a tenant through
		// tenantID.
		String contact = "CREATE TABLE contact (id INTEGER NOT NULL PRIMARY KEY, name LONG VARCHAR, address LONG VARCHAR, city VARCHAR(255), state VARCHAR(255), country VARCHAR(255), zip LONG VARCHAR, phoneNumber LONG VARCHAR, comments LONG VARCHAR, tenantID INTEGER)";
		executeUpdate(connection, contact);
	}

	protected synchronized static void createReferenceTable(Connection connection) {
		String reference = "CREATE TABLE reference (id INTEGER NOT NULL PRIMARY KEY, name LONG VARCHAR, address LONG VARCHAR, city VARCHAR(255), state VARCHAR(255), country VARCHAR(255), zip LONG VARCHAR, phoneNumber LONG VARCHAR, comments LONG VARCHAR, tenantID INTEGER)";
		executeUpdate(connection, reference);
	}

	protected synchronized static void createVendorTable(Connection connection) {
		String vendor = "CREATE TABLE vendor (id INTEGER NOT NULL PRIMARY KEY, name LONG VARCHAR, contact LONG VARCHAR, address LONG VARCHAR, city VARCHAR(255), state VARCHAR(255), country VARCHAR(255), zip LONG VARCHAR, phoneNumber LONG VARCHAR, isDeleted SMALLINT)";
		executeUpdate(connection, vendor);
	}

	protected synchronized static void createEmployerTable(Connection connection) {
		// employer rows attach to a tenant through tenantID and carry their own startDate and
		// endDate.
		String employer = "CREATE TABLE employer (id INTEGER NOT NULL PRIMARY KEY, company LONG VARCHAR, contactName LONG VARCHAR, position LONG VARCHAR, address LONG VARCHAR, city VARCHAR(255), state VARCHAR(255), country VARCHAR(255), zip LONG VARCHAR, phone LONG VARCHAR, startDate DATE, endDate DATE, comments LONG VARCHAR, tenantID INTEGER)";
		executeUpdate(connection, employer);
	}

	protected synchronized static void createTenantEventTable(Connection connection) {
		String tenantEvent = "CREATE TABLE tenantEvent (id INTEGER NOT NULL PRIMARY KEY, date DATE, description LONG VARCHAR, comments LONG VARCHAR, tenantID INTEGER)";
		executeUpdate(connection, tenantEvent);
	}

	protected synchronized static void createLeaseTable(Connection connection) {
		// One lease row ties together tenantID, buildingID and unitID; amount, securityDeposit and
		// frequency are text.
		String lease = "CREATE TABLE lease (id INTEGER NOT NULL PRIMARY KEY, moveInDate DATE, moveOutDate DATE, leaseBeginDate DATE, leaseEndDate DATE, securityDeposit LONG VARCHAR, amount LONG VARCHAR, frequency LONG VARCHAR, comments LONG VARCHAR, tenantID INTEGER, buildingID INTEGER,unitID INTEGER)";
		executeUpdate(connection, lease);
	}

	protected synchronized static void createOccupantTable(Connection connection) {
		// age is stored as text, so it is not checked as a number.
		String occupant = "CREATE TABLE occupant (id INTEGER NOT NULL PRIMARY KEY, firstName LONG VARCHAR, lastName LONG VARCHAR, age LONG VARCHAR, relation LONG VARCHAR, comments LONG VARCHAR, tenantID INTEGER)";
		executeUpdate(connection, occupant);
	}

	protected synchronized static void createVehicleTable(Connection connection) {
		String vehicle = "CREATE TABLE vehicle (id INTEGER NOT NULL PRIMARY KEY, make LONG VARCHAR, model LONG VARCHAR, kyear LONG VARCHAR, color LONG VARCHAR, license LONG VARCHAR, comment LONG VARCHAR, tenantID INTEGER)";
		executeUpdate(connection, vehicle);
	}

	protected synchronized static void createAttributesTable(Connection connection) {
		// Stores free pairs of name and value text with no link to other tables.
		String vehicle = "CREATE TABLE attributes (id INTEGER NOT NULL PRIMARY KEY, name LONG VARCHAR, value LONG VARCHAR)";
		executeUpdate(connection, vehicle);
	}

	private synchronized static void createTenantTable(Connection connection) {
		// A tenant points at its unit through unitID and has an INTEGER status alongside the
		// shared address columns.
		String tenant = "CREATE TABLE tenant (id INTEGER NOT NULL PRIMARY KEY, "
				+ "firstname LONG VARCHAR, lastname LONG VARCHAR, address LONG VARCHAR, city VARCHAR(255), state VARCHAR(255), "
				+ "zip LONG VARCHAR, country VARCHAR(255), phoneNumber LONG VARCHAR, cellPhoneNumber LONG VARCHAR, "
				+ "workPhoneNumber LONG VARCHAR, status INTEGER, email LONG VARCHAR, unitID INTEGER, isDeleted SMALLINT)";

		executeUpdate(connection, tenant);
	}

	private synchronized static void createBuildingTable(Connection connection) {
		// buildingType is limited to 20 characters, much shorter than the other bounded columns.
		String building = "CREATE TABLE building (id INTEGER NOT NULL PRIMARY KEY, name LONG VARCHAR, "
				+ "address LONG VARCHAR, city VARCHAR(255), state VARCHAR(255), zip LONG VARCHAR, "
				+ "country VARCHAR(255), buildingType VARCHAR(20), purchasePrice LONG VARCHAR, currentPrice LONG VARCHAR, "
				+ "isDeleted SMALLINT)";

		executeUpdate(connection, building);
	}

	private synchronized static void createUnitTable(Connection connection) throws SQLException {
		// Uses its own Statement instead of executeUpdate, so a failure throws SQLException
		// directly; the statement is closed in finally.
		Statement statement = connection.createStatement();
		try {
			statement.execute("CREATE TABLE unit (id INTEGER NOT NULL PRIMARY KEY, unitNumber LONG VARCHAR, "
					+ "description LONG VARCHAR, classifiedAd LONG VARCHAR, buildingID INTEGER, isDeleted SMALLINT)");
		} finally {
			statement.close();
		}

	}
}
