/*
 * Maps the vendor table to Vendor objects through static JDBC methods. In the "with details" paths
 * it also writes and reloads, through other DAOs, the records that hang off a vendor. A single
 * vendor is written by an insert that takes a generated key or by an update guarded by
 * updateVersionNumber, and each is mirrored into VendorCache once it succeeds. The detail paths
 * write the vendor row first so that a new vendor has its ID before comments and work orders are
 * linked to it; they then save each dependent collection and replace it with what the database
 * holds. Lookups by unit, building or tenant find vendors through the work orders that name them.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.Building;
import com.drarara.core.data.Tenant;
import com.drarara.core.data.Vendor;
import com.drarara.core.data.accountdata.AccountEntry;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VendorStore extends AbstractDao {

	private static Logger log = LoggerFactory.getLogger(VendorStore.class);

	/**
	 * Column names shared by the row mapper and vendorColumns; the UPDATE and INSERT strings spell
	 * them out separately.
	 */
	public static final String ID = "id";
	public static final String NAME = "name";
	public static final String CONTACT = "contact";
	public static final String ADDRESS = "address";
	public static final String CITY = "city";
	public static final String STATE = "state";
	public static final String ZIP = "zip";
	public static final String COUNTRY = "country";
	public static final String PHONE_NUMBER = "phoneNumber";
	public static final String EMAIL = "email";

	/**
	 * Same content and order as queryAllVendors, returned as an array.
	 */
	public static Vendor[] loadVendors(Connection connection)
			throws DataException {
		Vector allVendors = queryAllVendors(connection);
		return (Vendor[]) allVendors.toArray(new Vendor[allVendors.size()]);
	}

	/**
	 * Every row selectAll returns for the vendor table is mapped unprefixed and sorted by
	 * VendorComparator; only the result set is closed here.
	 */
	public static Vector<Vendor> queryAllVendors(Connection connection)
			throws DataException {
		ResultSet resultSet = null;
		Vector vendors = new Vector();
		try {
			resultSet = selectAll(connection, "vendor");
			while (resultSet.next()) {
				Vendor vendor = mapVendorUnprefixed(resultSet);
				vendors.add(vendor);
			}
			Collections.sort(vendors, new VendorComparator());
			return vendors;
		} catch (SQLException sqle) {
			log.error(sqle.getMessage(), sqle);
			throw new DataException("Error loading vendors from the database");
		} finally {
			closeResultSet(resultSet);
		}
	}

	/**
	 * An ID of -1 returns null, not an empty Vector, so callers must check for it. Otherwise the
	 * subquery collects each vendor ID named by a work order of that unit, skipping vendorID -1 or
	 * lower, and the join keeps only vendors with isDeleted=0. A vendor named on several work
	 * orders appears once.
	 */
	public static Vector<Vendor> findVendorsForUnit(Connection connection,
			int unitId) throws DataException {
		if (unitId == -1) {
			return null;
		}
		Vector res = selectVendors(
				connection,
				"SELECT vendor.* from vendor INNER JOIN (SELECT DISTINCT"
						+ " workorder.vendorID FROM workorder WHERE"
						+ " workorder.vendorID>-1 AND workorder.unitID="
						+ unitId + ") AS temp ON vendor.ID=temp.vendorID"
						+ " AND isDeleted=0");
		Collections.sort(res, new VendorComparator());
		return res;
	}

	/**
	 * Same query as findVendorsForUnit, keyed on workorder.buildingID; -1 again returns null.
	 */
	public static Vector<Vendor> findVendorsForBuilding(Connection connection,
			int buildingId) throws DataException {
		if (buildingId == -1) {
			return null;
		}
		Vector res = selectVendors(
				connection,
				"SELECT vendor.* from vendor INNER JOIN (SELECT DISTINCT"
						+ " workorder.vendorID FROM workorder WHERE"
						+ " workorder.vendorID>-1 AND workorder.buildingID="
						+ buildingId + ") AS temp ON vendor.ID=temp.vendorID"
						+ " AND isDeleted=0");
		Collections.sort(res, new VendorComparator());
		return res;
	}

	/**
	 * Same query keyed on workorder.tenantID; -1 returns null.
	 */
	public static Vector<Vendor> findVendorsForTenant(Connection connection,
			int tenantId) throws DataException {
		if (tenantId == -1) {
			return null;
		}
		Vector res = selectVendors(
				connection,
				"SELECT vendor.* from vendor INNER JOIN (SELECT DISTINCT"
						+ " workorder.vendorID FROM workorder WHERE"
						+ " workorder.vendorID>-1 AND workorder.tenantID="
						+ tenantId + ") AS temp ON vendor.ID=temp.vendorID"
						+ " AND isDeleted=0");
		Collections.sort(res, new VendorComparator());
		return res;
	}

	/**
	 * The query must return unaliased vendor columns such as vendor.*, because rows are mapped
	 * unprefixed. Results keep database order, and the callers sort them.
	 */
	private static Vector<Vendor> selectVendors(Connection connection,
			String query) throws DataException {
		Statement statement = null;
		ResultSet resultSet = null;
		Vector vendors = new Vector();
		try {
			statement = connection.createStatement();
			resultSet = statement.executeQuery(query);
			while (resultSet.next()) {
				vendors.add(mapVendorUnprefixed(resultSet));
			}
		} catch (SQLException sqle) {
			log.error(sqle.getMessage(), sqle);
			throw new DataException("Error loading vendors from the database");
		} finally {
			closeResultAndStatement(resultSet, statement);
		}
		return vendors;
	}

	/**
	 * Replaces every dependent collection on the vendor with fresh database content; only the work
	 * orders are limited by userId, the reading user.
	 */
	public static void loadVendorDetails(Connection connection, Vendor vendor,
			int userId) throws DataException {
		// Data type 2 is the same value that saveVendorComments and deleteVendor use, so all three
		// must change together.
		vendor.setComments(CommentDao.loadForData(connection, 2, vendor.getID()));

		vendor.setTenants(
				TenantDao.getVendorWorkOrderTenants(connection,
						vendor.getID()));

		vendor.setBuildings(
				BuildingDao.getBuildingsForVendorArray(
						connection, vendor.getID()));

		vendor.setWorkOrders(EntryDao.findVendorWorkOrders(connection, vendor.getID(), userId));

		vendor.setAccountEntries(AccountEntryDao.findByVendor(connection, vendor.getID()));

		vendor.setAuditLogs(AuditLogDao.documentsForVendor(connection, vendor.getID()));

		vendor.setChecks(CheckDao.getOwnerChecks(connection, vendor.getID()));
	}

	/**
	 * A vendor with status NO_CHANGE is returned unwritten unless its data status is
	 * DELETE_STATUS. Every other vendor goes to update or insert, and the same instance comes back
	 * changed in place.
	 */
	public static synchronized Vendor saveVendor(Connection connection,
			Vendor vendor) throws DataException {
		if (vendor.getStatus() == BaseRecord.NO_CHANGE && vendor.getDataStatus() != BaseRecord.DELETE_STATUS) {
			return vendor;

		}
		Vendor returnVendor;
		if (vendor.getID() > -1)
			returnVendor = updateVendor(connection, vendor);
		else
			returnVendor = insertVendor(connection, vendor);

		return returnVendor;
	}

	/**
	 * Unlike saveVendor, this always writes the vendor row, even when nothing is marked changed,
	 * and then writes the details.
	 */
	public static synchronized Vendor saveVendorWithDetails(
			Connection connection, Vendor vendor, int userId)
			throws DataException {
		Vendor record;
		if (vendor.getID() > -1)
			record = updateVendorWithDetails(connection, vendor, userId);
		else
			record = insertVendorWithDetails(connection, vendor, userId);

		return record;
	}

	private static Vendor insertVendorWithDetails(Connection connection,
			Vendor vendor, int userId) throws DataException {
		// Inserting first gives the vendor its generated ID, which the detail saves use to link
		// comments and work orders.
		Vendor newVendor = insertVendor(connection, vendor);
		saveVendorDetails(connection, newVendor, userId);
		// Reloading replaces each collection with stored content, so the returned vendor shows
		// what the database holds rather than what was passed in.
		loadVendorDetails(connection, newVendor, userId);
		return newVendor;
	}

	/**
	 * Each dependent collection is saved by its own DAO call, with no transaction here. If one
	 * call fails, the earlier ones stay written and the later ones are skipped.
	 */
	private static void saveVendorDetails(Connection connection, Vendor vendor,
			int userId) throws DataException {
		saveVendorComments(connection, vendor);

		saveVendorTenants(connection, vendor);

		saveVendorBuildings(connection, vendor, userId);

		saveVendorMaintenanceItems(connection, vendor);

		saveVendorAccounts(connection, vendor);

		saveVendorAttachments(connection, vendor);

		saveVendorLinkedRecords(connection, vendor);
	}

	private static void saveVendorLinkedRecords(Connection connection,
			Vendor vendor) {
		CheckDao.saveChecks(connection, vendor.getChecks());
	}

	private static void saveVendorAttachments(Connection connection,
			Vendor vendor) throws DataException {
		AuditLogDao.saveForVendor(connection, vendor.getAuditLogs(), vendor.getID());
	}

	private static Vendor updateVendorWithDetails(Connection connection,
			Vendor vendor, int userId) throws DataException {
		Vendor newVendor = updateVendor(connection, vendor);
		saveVendorDetails(connection, newVendor, userId);
		loadVendorDetails(connection, newVendor, userId);
		return newVendor;
	}

	private static void saveVendorComments(Connection connection, Vendor vendor)
			throws DataException {
		// Comments are pointed at the vendor ID first, because a vendor inserted just before had
		// no ID when its comments were created.
		linkVendorComments(vendor);

		saveComments(connection, vendor, 2);
	}

	private static void linkVendorComments(Vendor vendor) {
		for (Comment tempComment : vendor.getComments())
			tempComment.setDataId(vendor.getID());
	}

	private static void saveVendorMaintenanceItems(Connection connection,
			Vendor vendor) {
		Vector maintenanceItems = vendor.getWorkOrders();
		for (int i = 0; i < maintenanceItems.size(); i++) {
			// Each element must be a Charge or the cast throws ClassCastException. Its vendorID is
			// set before saving so the work order links to this vendor.
			Charge workOrder = (Charge) maintenanceItems.elementAt(i);
			workOrder.setVendorID(vendor.getID());
			EntryDao.save(connection, workOrder);
		}
	}

	private static void saveVendorAccounts(Connection connection, Vendor vendor) {
		for (AccountEntry accountEntry : vendor.getAccountEntries())
			AccountEntryDao.save(connection, accountEntry);
	}

	/**
	 * Tenants and buildings are saved as they are; only the buildings are given the user ID.
	 */
	private static void saveVendorTenants(Connection connection, Vendor vendor) {
		Vector tenants = vendor.getTenants();
		for (int i = 0; i < tenants.size(); i++)
			TenantDao.saveTenant(connection, (Tenant) tenants.elementAt(i));
	}

	private static void saveVendorBuildings(Connection connection,
			Vendor vendor, int userId) {
		Vector buildings = vendor.getBuildings();
		for (int i = 0; i < buildings.size(); i++)
			BuildingDao.saveBuilding(connection, (Building) buildings.elementAt(i), userId);
	}

	/**
	 * Uses the same optimistic check as accounts: version n+1 is written only where the row still
	 * holds n, otherwise StaleRecordException is thrown. isDeleted is always written as false, so
	 * an update clears that flag.
	 */
	private static synchronized Vendor updateVendor(Connection connection,
			Vendor vendor) throws DataException {
		PreparedStatement preparedStatement = null;
		try {
			preparedStatement =
					connection
							.prepareStatement("UPDATE vendor SET name=?, contact=?, address=?, city=?, state=?, country=?, zip=?, phoneNumber=?,isDeleted=?,email=?,updateVersionNumber=? WHERE id=? AND updateVersionNumber=?");
			// Parameters follow the SQL column order, in which country comes before zip.
			preparedStatement.setString(1, vendor.getName());
			preparedStatement.setString(2, vendor.getContactName());
			preparedStatement.setString(3, vendor.getAddress());
			preparedStatement.setString(4, vendor.getCity());
			preparedStatement.setString(5, vendor.getState());
			preparedStatement.setString(6, vendor.getCountry());
			preparedStatement.setString(7, vendor.getZip());
			preparedStatement.setString(8, vendor.getPhoneNumber());
			preparedStatement.setBoolean(9, false);
			preparedStatement.setString(10, vendor.getEmail());
			preparedStatement.setInt(11, vendor.getUpdateVersionNumber() + 1);
			preparedStatement.setInt(12, vendor.getID());
			preparedStatement.setInt(13, vendor.getUpdateVersionNumber());

			preparedStatement.execute();

			// no row matched the stored version: the record was changed elsewhere
			if (preparedStatement.getUpdateCount() < 1) {
				throw new StaleRecordException("Vendor " + vendor.getName());
			}
			VendorCache.getInstance().replaceItem(vendor);
			vendor.incrementUpdateVersionNumber();
			return vendor;
		} catch (SQLException exception) {
			throw new DataException(exception.getMessage());
		} finally {
			closeStatement(preparedStatement);
		}
	}

	private static synchronized Vendor insertVendor(Connection connection,
			Vendor vendor) throws DataException {
		PreparedStatement preparedStatement = null;
		try {
			preparedStatement = connection
					.prepareStatement("INSERT INTO vendor (name, contact, address, city, state, country, zip, phoneNumber, isDeleted, email) VALUES(?,?,?,?,?,?,?,?,?,?)", 1);
			preparedStatement.setString(1, vendor.getName());
			preparedStatement.setString(2, vendor.getContactName());
			preparedStatement.setString(3, vendor.getAddress());
			preparedStatement.setString(4, vendor.getCity());
			preparedStatement.setString(5, vendor.getState());
			preparedStatement.setString(6, vendor.getCountry());
			preparedStatement.setString(7, vendor.getZip());
			preparedStatement.setString(8, vendor.getPhoneNumber());
			preparedStatement.setBoolean(9, false);
			preparedStatement.setString(10, vendor.getEmail());
			preparedStatement.execute();

			vendor.setID(readGeneratedKey(preparedStatement));
			VendorCache.getInstance().addItem(vendor);
			return vendor;
		} catch (SQLException exception) {
			throw new DataException(exception.getMessage());
		} finally {
			closeStatement(preparedStatement);
		}
	}

	/**
	 * A vendor still referenced is kept and false is returned; otherwise the vendor goes through
	 * deleteVendor.
	 */
	public static synchronized boolean removeVendorIfUnused(
			Connection connection, Vendor vendor) throws DataException {
		if (ReferenceGuard.isVendorInUse(connection, vendor.getID())) {
			return false;
		}

		return deleteVendor(connection, vendor);
	}

	/**
	 * Comments and audit-log documents for the vendor are deleted before its row, each as a
	 * separate call. The cache entry is dropped whatever deleteRow reported.
	 */
	public static synchronized boolean deleteVendor(Connection connection,
			Vendor vendor) throws DataException {
		CommentDao.deleteForData(connection, 2, vendor.getID());

		AuditLogDao.deleteDocumentsForVendor(connection, vendor.getID());

		boolean res = deleteRow(connection, vendor.getID(), "vendor");

		VendorCache.getInstance().removeItem(vendor);
		return res;
	}

	public static Vendor getVendorById(Connection connection, int id)
			throws DataException {
		// Here -1 returns null, whereas AccountStore.getAccountById returns a blank object.
		if (id == -1) {
			return null;
		}
		return findVendor(connection, ID + "=" + id);
	}

	/**
	 * The name is bound as a parameter. When several vendors share it, only the first row returned
	 * is used; no match raises NotFoundException.
	 */
	public static Vendor getVendorByName(Connection connection, String name)
			throws DataException {
		ResultSet resultSet = null;
		PreparedStatement statement = null;
		try {
			statement = connection.prepareStatement("SELECT * FROM vendor WHERE " + NAME + "=?");
			statement.setString(1, name);
			resultSet = statement.executeQuery();
			if (resultSet.next()) {
				return mapVendorUnprefixed(resultSet);
			}
			throw new NotFoundException("Vendor");
		} catch (SQLException sqlex) {
			log.error(sqlex.getMessage(), sqlex);
			throw new DataException(sqlex.getMessage());
		} finally {
			closeResultAndStatement(resultSet, statement);
		}
	}

	/**
	 * whereClause is appended as written, so it must be a complete SQL condition over vendor
	 * columns, for example "id=7". Only the first matching row is mapped.
	 */
	public static Vendor findVendor(Connection connection, String whereClause)
			throws DataException {
		ResultSet resultSet = null;
		Statement statement = null;
		try {
			statement = connection.createStatement();
			resultSet = statement.executeQuery("SELECT * FROM vendor WHERE " + whereClause);
			if (resultSet.next()) {
				return mapVendorUnprefixed(resultSet);
			}
			throw new NotFoundException("Vendor");
		} catch (SQLException sqlex) {
			log.error(sqlex.getMessage(), sqlex);
			throw new DataException(sqlex.getMessage());
		} finally {
			closeResultAndStatement(resultSet, statement);
		}
	}

	private static Vendor mapVendorUnprefixed(ResultSet resultSet)
			throws SQLException {
		return mapVendorRow(resultSet, false);
	}

	public static Vendor mapVendor(ResultSet resultSet) throws SQLException {
		return mapVendorRow(resultSet, true);
	}

	private static Vendor mapVendorRow(ResultSet resultSet, boolean prefixed)
			throws SQLException {
		// With prefixed set, the names carry the "vendor" alias prefix from vendorColumns.
		String tablePrefix = prefixed ? "vendor" : "";
		Vendor vendor = new Vendor();
		vendor.setID(resultSet.getInt(tablePrefix + ID));
		// getInt returns 0 for SQL NULL, so without wasNull a row with no ID would map to 0 and
		// saveVendor would treat it as an existing row.
		if (resultSet.wasNull()) {
			vendor.setID(-1);
		}
		vendor.setVendorName(DbUtils.getStringOrEmpty(resultSet, tablePrefix + NAME));
		vendor.setContactName(DbUtils.getStringOrEmpty(resultSet, tablePrefix + CONTACT));
		vendor.setAddress(DbUtils.getStringOrEmpty(resultSet, tablePrefix + ADDRESS));
		vendor.setCity(DbUtils.getStringOrEmpty(resultSet, tablePrefix + CITY));
		vendor.setState(DbUtils.getStringOrEmpty(resultSet, tablePrefix + STATE));
		vendor.setZip(DbUtils.getStringOrEmpty(resultSet, tablePrefix + ZIP));
		vendor.setCountry(DbUtils.getStringOrEmpty(resultSet, tablePrefix + COUNTRY));
		vendor.setPhoneNumber(DbUtils.getStringOrEmpty(resultSet, tablePrefix + PHONE_NUMBER));
		vendor.setEmail(DbUtils.getStringOrEmpty(resultSet, tablePrefix + EMAIL));
		// vendorColumns selects no updateVersionNumber alias, so a prefixed vendor keeps whatever
		// version a new Vendor starts with.
		if (!prefixed) {
			vendor.setUpdateVersionNumber(DbUtils.getIntOrMinusOne(resultSet, tablePrefix + "updateVersionNumber"));
		}
		return vendor;

	}

	/**
	 * Select list for joins that aliases each column with a "vendor" prefix, such as "vendor.id AS
	 * vendorid", for mapVendor to read; it includes no version column.
	 */
	public static String vendorColumns() {
		return "vendor." + ID + " AS vendor" + ID
				+ ", vendor." + NAME + " AS vendor" + NAME
				+ ", vendor." + CONTACT + " AS vendor" + CONTACT
				+ ", vendor." + ADDRESS + " AS vendor" + ADDRESS
				+ ", vendor." + CITY + " AS vendor" + CITY
				+ ", vendor." + STATE + " AS vendor" + STATE
				+ ", vendor." + ZIP + " AS vendor" + ZIP
				+ ", vendor." + COUNTRY + " AS vendor" + COUNTRY
				+ ", vendor." + PHONE_NUMBER + " AS vendor" + PHONE_NUMBER
				+ ", vendor." + EMAIL + " AS vendorEmail";
	}

}
