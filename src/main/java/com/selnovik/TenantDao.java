/*
 * Reads and writes tenant rows over JDBC and keeps TenantCache in step with every row insert,
 * update and delete made here. Queries are built as SQL strings from ids and status values, run on
 * a plain Statement, and each row becomes a Tenant through buildTenant; mapTenantWithDetails can
 * also attach a unit number and a building. Saving goes through insertTenantRow or
 * updateTenantRow, and the update is guarded by an update version number. The ...WithChildren
 * paths then write each child collection under the tenant's id and reload them all through
 * loadTenantDetails. A status of -1 means no status filter, and most lookups return null or an
 * empty result for an id of -1.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;
import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.Image2;
import com.drarara.core.data.Tenant;
import com.drarara.core.data.User;
import com.drarara.core.data.Vendor;
import com.drarara.core.data.accountdata.AccountEntry;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TenantDao extends AbstractDao {

    private static Logger log = LoggerFactory.getLogger(TenantDao.class);

    /**
     * Column names of the tenant table. buildTenant and mapTenantSummary form result labels from
     * them, with or without a "tenant" prefix, so renaming one changes which result column is
     * read.
     */
    public static final String ID_COLUMN8 = "id";

    public static final String FIRST_NAME_COLUMN = "firstname";

    public static final String LAST_NAME_COLUMN = "lastname";

    public static final String ADDRESS_COLUMN = "address";

    public static final String CITY_COLUMN = "city";

    public static final String STATE_COLUMN = "state";

    public static final String ZIP_COLUMN = "zip";

    public static final String COUNTRY_COLUMN = "country";

    public static final String PHONE_NUMBER_COLUMN = "phoneNumber";

    public static final String CELL_PHONE_COLUMN = "cellPhoneNumber";

    public static final String WORK_PHONE_COLUMN = "workPhoneNumber";

    public static final String STATUS_COLUMN = "status";

    public static final String EMAIL_COLUMN = "email";

    public static final String UNIT_ID_COLUMN = "unitID";

    public static final String DATE_OF_BIRTH_COLUMN = "dateOfBirth";

    public static final String TYPE_COLUMN = "type";

    public static final String COMPANY_NAME_COLUMN = "companyName";

    public static final String CONTACT_NAME_COLUMN = "contactName";

    public static final String FAX_NUMBER_COLUMN = "faxNumber";

    public static final String COMPANY_NUMBER_COLUMN = "companyNumber";

    /**
     * Stored values of tenant.status. The same three ints are also passed to queryTenants as the
     * flags that mapTenantWithDetails and mapTenantRow test.
     */
    private static final int STATUS_CURRENT = 0;
    private static final int STATUS_PAST = 1;
    private static final int STATUS_FUTURE = 2;

    /**
     * Copies the name-sorted vector into an array of the same size; an empty table gives an empty
     * array.
     */
    public static Tenant[] getAllTenants(Connection connection) {
        Vector<Tenant> vector = getAllTenantsSorted(connection);
        Tenant[] tenants = new Tenant[vector.size()];
        vector.copyInto(tenants);
        return tenants;
    }

    public static Tenant getCurrentTenantForBuilding(Connection connection, Building building) throws DataException {
        // Multi-unit buildings are rejected before any query runs.
        if (building.isMultiUnit()) {
            throw new InvalidStateException("1906030155pm");
        }
        // The flag array {STATUS_FUTURE} is {2}, so no unit or building is attached and buildingID
        // is not read for the returned tenant.
        Vector vector = queryTenants(connection, "SELECT tenant.* FROM tenant LEFT JOIN unit ON unit.ID=tenant.unitID LEFT JOIN building ON building.ID=unit.buildingID WHERE building.ID=" + building.getID() + " AND tenant.status=" + STATUS_CURRENT, new int[]{STATUS_FUTURE});
        if (vector.size() == 0) {
            return null;
        }
        // More than one current tenant in the building is treated as an invalid state; the method
        // does not pick one.
        if (vector.size() > 1) {
            throw new InvalidStateException("3007060958pm");
        }
        return (Tenant) vector.elementAt(0);
    }

    /**
     * Administrators, managers and personnel get the cached list for filterId. Any other user type
     * is limited to tenants in buildings where the user's vendor has work orders.
     */
    public static Vector<Tenant> getTenantsForParty(Connection connection, int filterId, int partyId) throws DataException {
        User user = UserDao.findUserById(connection, partyId);
        if (user.getUserType() == User.ROLE_ADMINISTRATOR || user.getUserType() == User.ROLE_MANAGER || user.getUserType() == User.ROLE_PERSONNEL) {
            return TenantCache.getInstance().getListForFilter(filterId);
        }
        return getTenantsForVendor(connection, filterId, user.getVendorID());
    }

    private static Vector<Tenant> getTenantsForVendor(Connection connection, int filterId, int vendorId) throws DataException {
        // Subquery: distinct buildings of this vendor's work orders that are not deleted.
        // buildingID>-1 drops work orders with no building.
        String string = "SELECT DISTINCT buildingID FROM workorder WHERE vendorID=" + vendorId + " AND " + "isDeleted" + "=0" + " " + " AND buildingID>" + -1;
        // Only summary columns are selected, so mapTenantSummary must be used for these rows.
        // Tenants whose unit is not in one of the subquery's buildings are excluded by the IN
        // filter.
        String string2 = "SELECT " + getTenantSummaryColumns() + " FROM tenant LEFT JOIN unit ON tenant.unitID=unit.ID" + " WHERE tenant.id>" + -1 + " AND unit.buildingID IN (" + string + ")";
        Vector vector = new Vector<>();
        ResultSet resultSet = null;
        Statement statement = null;
        try {
            statement = connection.createStatement();
            resultSet = statement.executeQuery(string2);
            Tenant tenant = null;
            while (resultSet.next()) {
                tenant = mapTenantSummary(resultSet);
                vector.add(tenant);
            }
            // Sorting happens before the leading entry is added, so that entry stays at index 0
            // regardless of its name.
            Collections.sort(vector, new TenantNameComparator());
            // filterId 0 uses the Tenant(boolean) constructor; any other value uses an entry
            // labelled "All".
            Tenant newTenant = filterId == 0 ? new Tenant(true) : new Tenant("All", "", true);
            vector.add(0, newTenant);
            return vector;
        } catch (SQLException ex) {
            throw new DataException(ex.getMessage());
        } finally {
            closeResultAndStatement(resultSet, statement);
        }
    }

    /**
     * A landlordId of -1 returns an empty vector without querying. Example: landlord 7 with status
     * -1 lists tenants of every status in all of landlord 7's buildings.
     */
    public static Vector<Tenant> getTenantsByLandlordAndStatus(Connection connection, int landlordId, int status) throws DataException {
        if (landlordId == -1) {
            return new Vector<>();
        }
        String condition = "";
        String string;
        if (status == -1) {
            // tenant.id>-1 also removes rows where the LEFT JOIN found no tenant, because a NULL
            // id does not compare greater than -1.
            string = "SELECT tenant.*, " + BuildingDao.getFullColumnList() + ", " + BuildingUnitDao.getUnitColumnList() + " FROM landlordBuilding LEFT JOIN building ON landlordbuilding.buildingID=building.ID LEFT JOIN unit ON building.ID=unit.buildingID LEFT JOIN tenant ON unit.id=tenant.unitID" + " WHERE landlordbuilding.landlordID=" + landlordId + " AND tenant.id>" + -1;
        } else {
            string = "SELECT tenant.*, " + BuildingDao.getFullColumnList() + ", " + BuildingUnitDao.getUnitColumnList() + " FROM landlordBuilding LEFT JOIN building ON landlordbuilding.buildingID=building.ID LEFT JOIN unit ON building.ID=unit.buildingID LEFT JOIN tenant ON unit.id=tenant.unitID" + " WHERE landlordbuilding.landlordID=" + landlordId + " AND tenant.id>" + -1 + " AND tenant.status=" + status;
        }
        // The flags {0,1} attach both the unit number and the building, and buildingID is read
        // from the row.
        return queryTenants(connection, string, new int[]{STATUS_CURRENT, STATUS_PAST});
    }

    /**
     * Same query and mapping as getTenantsByLandlordAndStatus, but over every building, with no
     * landlord restriction.
     */
    public static Vector<Tenant> getTenantsByStatus(Connection connection, int status) throws DataException {
        String condition = "";
        String string;
        if (status == -1) {
            string = "SELECT tenant.*, " + BuildingDao.getFullColumnList() + ", " + BuildingUnitDao.getUnitColumnList() + " FROM building" + " LEFT JOIN unit ON building.ID=unit.buildingID LEFT JOIN tenant ON unit.id=tenant.unitID" + " WHERE tenant.id>" + -1;
        } else {
            string = "SELECT tenant.*, " + BuildingDao.getFullColumnList() + ", " + BuildingUnitDao.getUnitColumnList() + " FROM building" + " LEFT JOIN unit ON building.ID=unit.buildingID LEFT JOIN tenant ON unit.id=tenant.unitID" + " WHERE tenant.id>" + -1 + " AND tenant.status=" + status;
        }
        return queryTenants(connection, string, new int[]{STATUS_CURRENT, STATUS_PAST});
    }

    /**
     * Runs the given SQL as is and maps each row with the same flag array. No rows give an empty
     * vector. A SQLException becomes a DataException carrying its message. The result set and
     * statement are closed in every case.
     */
    private static Vector<Tenant> queryTenants(Connection connection, String sql, int[] buildingUnitColumns) throws DataException {
        ResultSet resultSet = null;
        Statement statement = null;
        Vector vector = new Vector<>();
        try {
            statement = connection.createStatement();
            resultSet = statement.executeQuery(sql);
            while (resultSet.next()) {
                vector.add(mapTenantWithDetails(resultSet, buildingUnitColumns));
            }
        } catch (SQLException ex) {
            throw new DataException(ex.getMessage());
        } finally {
            closeResultAndStatement(resultSet, statement);
        }
        return vector;
    }

    // 0 = building columns present, 1 = unit columns present, 2 = no buildingID column
    private static Tenant mapTenantWithDetails(ResultSet resultSet, int[] buildingUnitColumns) throws SQLException {
        // Flag 2 is passed through to buildTenant; flags 1 and 0 are applied below. Example:
        // {STATUS_PAST, STATUS_FUTURE} is {1,2}, which attaches only a unit and leaves buildingID
        // unread.
        Tenant newTenant = mapTenantRow(resultSet, buildingUnitColumns);
        if (contains(buildingUnitColumns, 1)) {
            BuildingUnit unit = new BuildingUnit();
            // The unit carries only its number, read from the "unitunitNumber" label; its other
            // fields are left unset.
            unit.setUnitNumber(DbUtils.getStringOrEmpty(resultSet, "unitunitNumber"));
            newTenant.setUnit(unit);
        }
        if (contains(buildingUnitColumns, 0)) {
            Building building = BuildingDao.mapPrefixedBuilding(resultSet);
            newTenant.setBuilding(building);
        }
        return newTenant;
    }

    /**
     * Returns an empty vector for landlordId -1. Rows use the prefixed labels from
     * getTenantColumns and are mapped with mapTenant, so no building, unit or buildingID is set.
     * The tenant.id > -1 filter drops buildings or units with no tenant.
     */
    public static Vector<Tenant> getTenantsByLandlord(Connection connection, int landlordId) throws DataException {
        if (landlordId == -1) {
            return new Vector<>();
        }
        ResultSet resultSet = null;
        Statement statement = null;
        Vector vector = new Vector<>();
        try {
            statement = connection.createStatement();
            resultSet = statement.executeQuery("SELECT landlordbuilding.*, " + getTenantColumns() + " FROM landlordBuilding LEFT JOIN building ON landlordBuilding.buildingID=building.id LEFT JOIN unit ON unit.buildingID=building.id LEFT JOIN tenant ON tenant.unitID=unit.id WHERE " + "landlordID" + "=" + landlordId + " AND tenant." + ID_COLUMN8 + " > " + -1);
            while (resultSet.next()) {
                vector.add(mapTenant(resultSet));
            }
        } catch (SQLException ex) {
            throw new DataException(ex.getMessage());
        } finally {
            closeResultAndStatement(resultSet, statement);
        }
        return vector;
    }

    public static boolean isTenantInBuilding(Connection connection, int tenantId, Building building) throws DataException {
        // A single-unit building is matched only against its current tenant. Other buildings are
        // scanned linearly over tenants of any status.
        if (building.isSingleUnit()) {
            Tenant currentTenant = getCurrentTenantForBuilding(connection, building);
            return currentTenant != null && currentTenant.getID() == tenantId;
        }
        Tenant[] tenants = getTenantsForBuilding(connection, building.getID());
        for (int i = 0; i < tenants.length; i++) {
            if (tenants[i].getID() == tenantId) {
                return true;
            }
        }
        return false;
    }

    @SneakyThrows
    public static Tenant getTenantByUnit(Connection connection, int unitId) {
        if (unitId == -1) {
            return null;
        }
        Statement statement = null;
        ResultSet resultSet = null;
        try {
            statement = connection.createStatement();
            resultSet = statement.executeQuery("SELECT tenant.*, buildingID FROM tenant LEFT JOIN unit ON tenant.unitID=unit.id" + " WHERE " + UNIT_ID_COLUMN + "=" + unitId + " AND tenant." + "isDeleted" + "=0" + " AND status=" + STATUS_CURRENT);
            // Only the first matching row is used; any further current tenants in the unit are
            // ignored.
            if (resultSet.next()) {
                return mapTenantBasic(resultSet);
            }
            return null;
        } catch (SQLException ex) {
            log.error(ex.getMessage(), ex);
            throw new DataException(ex.getMessage());
        } finally {
            closeResultAndStatement(resultSet, statement);
        }
    }

    /**
     * Status -1 includes tenants of every status.
     */
    public static Tenant[] getTenantsForBuilding(Connection connection, int buildingId) throws DataException {
        return getTenantsForBuildingAndStatus(connection, buildingId, -1);
    }

    public static Tenant[] getTenantsForBuildingAndStatus(Connection connection, int buildingId, int status) throws DataException {
        // buildingId -1 returns null rather than an empty array.
        if (buildingId == -1) {
            return null;
        }
        String condition = "";
        String string;
        if (status == -1) {
            string = "SELECT tenant.*, " + BuildingUnitDao.getUnitColumnList() + " FROM tenant LEFT JOIN unit ON tenant.unitID=unit.ID WHERE unit.buildingID=" + buildingId + " AND tenant.id>" + -1;
        } else {
            string = "SELECT tenant.*, " + BuildingUnitDao.getUnitColumnList() + " FROM tenant LEFT JOIN unit ON tenant.unitID=unit.ID WHERE unit.buildingID=" + buildingId + " AND tenant.id>" + -1 + " AND tenant.status=" + status;
        }
        // Flags {1,2}: each tenant gets a unit holding its number, no building is attached, and
        // buildingID is not read.
        Vector vector = queryTenants(connection, string, new int[]{STATUS_PAST, STATUS_FUTURE});
        Collections.sort(vector, new TenantNameComparator());
        Tenant[] tenants = new Tenant[vector.size()];
        vector.copyInto(tenants);
        return tenants;
    }

    @SneakyThrows
    public static Tenant[] getTenantArrayByStatus(Connection connection, int status) {
        if (status == -1) {
            return getAllTenants(connection);
        }
        Statement statement = null;
        ResultSet resultSet = null;
        try {
            statement = connection.createStatement();
            resultSet = statement.executeQuery("SELECT tenant.*, unit.buildingID FROM tenant LEFT JOIN unit ON tenant.unitID=unit.id WHERE tenant.status=" + status);
            Vector<Tenant> vector = new Vector<>();
            while (resultSet.next()) {
                vector.add(mapTenantBasic(resultSet));
            }
            Collections.sort(vector, new TenantNameComparator());
            Tenant[] tenants = new Tenant[vector.size()];
            vector.copyInto(tenants);
            return tenants;
        } catch (SQLException ex) {
            log.error(ex.getMessage(), ex);
            throw new DataException(ex.getMessage());
        } finally {
            closeResultAndStatement(resultSet, statement);
        }
    }

    @SneakyThrows
    public static Tenant[] getVendorWorkOrderTenants(Connection connection, int vendorId) {
        if (vendorId == -1) {
            return null;
        }
        Statement statement = null;
        ResultSet resultSet = null;
        Vector tenantIds = new Vector();
        try {
            statement = connection.createStatement();
            resultSet = statement.executeQuery("SELECT DISTINCT tenantID FROM workorder WHERE vendorID=" + vendorId + " AND " + "isDeleted" + "=0");
            while (resultSet.next()) {
                Integer key = new Integer(resultSet.getInt("tenantID"));
                tenantIds.add(key);
            }
        } catch (SQLException ex) {
            log.error(ex.getMessage(), ex);
            // The SQL message is logged but not passed on; callers get only the generic text.
            throw new DataException("Error loading data from the database");
        } finally {
            closeResultAndStatement(resultSet, statement);
        }
        Vector vector = new Vector();
        for (int i = 0; i < tenantIds.size(); i++) {
            int tenantId = (Integer) tenantIds.elementAt(i);
            // Work orders with tenantID -1 have no tenant and are skipped. For any other id,
            // getTenant throws NotFoundException if the tenant row is gone.
            if (tenantId != -1) {
                vector.add(getTenant(connection, tenantId));
            }
        }
        Collections.sort(vector, new TenantNameComparator());
        Tenant[] tenants = new Tenant[vector.size()];
        vector.copyInto(tenants);
        return tenants;
    }

    public static ResultSet selectTenants(Connection connection) throws DataException {
        return selectAll(connection, "tenant");
    }

    @SneakyThrows
    public static Vector<Tenant> getAllTenantsSorted(Connection connection) {
        ResultSet resultSet = null;
        Statement statement = null;
        try {
            statement = connection.createStatement();
            resultSet = statement.executeQuery("SELECT tenant.*, unit.buildingID FROM tenant LEFT JOIN unit ON tenant.unitID=unit.id");
            Vector vector = new Vector();
            while (resultSet.next()) {
                vector.add(mapTenantBasic(resultSet));
            }
            Collections.sort(vector, new TenantNameComparator());
            return vector;
        } catch (SQLException ex) {
            log.error(ex.getMessage(), ex);
            throw new DataException(ex.getMessage());
        } finally {
            closeResultAndStatement(resultSet, statement);
        }
    }

    /**
     * Passing -1 as the building id applies no building filter.
     */
    public static List<Tenant> getTenantsByStatusName(Connection connection, String statusName) {
        return getFilteredTenants(connection, statusName, -1);
    }

    @SneakyThrows
    public static Vector<Tenant> getFilteredTenants(Connection connection, String statusName, int buildingId) {
        Statement statement = null;
        ResultSet resultSet = null;
        try {
            String condition = "";
            if (!"All".equals(statusName) && buildingId != -1) {
                condition = " WHERE tenant.status=" + TenantStatus.indexOfName(statusName) + " AND unit.buildingID=" + buildingId;
            } else if (!"All".equals(statusName)) {
                condition = " WHERE tenant.status=" + TenantStatus.indexOfName(statusName);
            } else if (buildingId != -1) {
                condition = " WHERE unit.buildingID=" + buildingId;
            }
            statement = connection.createStatement();
            resultSet = statement.executeQuery("SELECT tenant.*, unit.buildingID FROM tenant LEFT JOIN unit ON tenant.unitID=unit.id" + condition);
            Vector<Tenant> vector = new Vector<>();
            while (resultSet.next()) {
                vector.add(mapTenantBasic(resultSet));
            }
            Collections.sort(vector, new TenantNameComparator());
            return vector;
        } catch (SQLException ex) {
            log.error(ex.getMessage(), ex);
            throw new DataException(ex.getMessage());
        } finally {
            closeResultAndStatement(resultSet, statement);
        }
    }

    /**
     * Each collection loaded here is written back in saveChildRecords through the same DAO, for
     * example leases with LeaseDao, vehicles with VehicleDao and employers with EmployerDao.
     * When a getter, setter or DAO changes, keep the load and save pairs matched.
     */
    public static void loadTenantDetails(Connection connection, Tenant tenant, int partyId) throws DataException {
        // Each setter replaces the tenant's collection with a fresh load, so in-memory entries not
        // yet saved are discarded.
        tenant.setTenantEvents(TenantEventDao.findByTenant(connection, tenant.getID()));
        tenant.setLeases(LeaseDao.loadByTenant(connection, tenant.getID()));
        tenant.setVehicles(VehicleDao.findByTenant(connection, tenant.getID()));
        tenant.setEmployers(EmployerDao.loadByTenant(connection, tenant.getID()));
        tenant.setOccupants(OccupantDao.loadByTenant(connection, tenant.getID()));
        tenant.setReferences(ReferenceDao.findByTenant(connection, tenant.getID()));
        // The constant 1 is also passed to CommentDao.deleteForData in deleteTenant and to
        // saveComments in saveTenantPersonData. All three must stay equal for tenant comments to
        // round-trip.
        tenant.setComments(CommentDao.loadForData(connection, 1, tenant.getID()));
        tenant.setVendors(VendorStore.findVendorsForTenant(connection, tenant.getID()));
        // partyId is passed only to the charge, account entry, invoice and receipt loaders, so
        // those four lists can differ between callers.
        tenant.setCharges(EntryDao.findTenantWorkOrders(connection, tenant.getID(), partyId));
        tenant.setContacts(ContactDao.loadByTenant(connection, tenant.getID()));
        tenant.setAccountEntries(AccountEntryDao.findByTenant(connection, tenant.getID(), partyId));
        tenant.setInvoices(InvoiceRepository2.findByTenantForParty(connection, tenant.getID(), partyId));
        tenant.setReceipts(ReceiptDao.loadTenantReceipts(connection, tenant.getID(), partyId));
        tenant.setImages(ImageDao.loadTenantImages(connection, tenant.getID()));
        tenant.setAuditLogs(AuditLogDao.documentsForTenant(connection, tenant.getID()));
        tenant.setChecks(CheckDao.getPropertyChecks(connection, tenant.getID()));
    }

    /**
     * Each tenant goes through saveTenant, so a tenant skipped by its status check is not written.
     */
    public static void saveTenants(Connection connection, Vector<Tenant> tenants) {
        for (int i = 0; i < tenants.size(); i++) {
            Tenant tenant = tenants.elementAt(i);
            saveTenant(connection, tenant);
        }
    }

    /**
     * Child rows are deleted before the tenant row. If any child delete throws, the tenant row and
     * its cache entry remain. Vendors, charges, account entries, invoices, receipts and checks are
     * not deleted by this method.
     */
    public static synchronized boolean deleteTenant(Connection connection, Tenant tenant) throws DataException {
        int id = tenant.getID();
        CommentDao.deleteForData(connection, 1, id);
        TenantEventDao.deleteByTenant(connection, id);
        LeaseDao.deleteByTenant(connection, id);
        VehicleDao.deleteByTenant(connection, id);
        EmployerDao.deleteByTenant(connection, id);
        OccupantDao.deleteByTenant(connection, id);
        ReferenceDao.deleteByTenant(connection, id);
        ContactDao.deleteByTenant(connection, id);
        ImageDao.deleteTenantImages(connection, id);
        AuditLogDao.deleteDocumentsForTenant(connection, id);
        // The result is whatever exists reports for this id in the tenant table after the child
        // rows are removed and before the tenant row is deleted. The cache entry is dropped
        // either way.
        boolean result = exists(connection, id, "tenant");
        deleteRowOrFail(connection, id, "tenant");
        TenantCache.getInstance().removeItem(tenant);
        return result;
    }

    public static synchronized Tenant saveTenant(Connection connection, Tenant tenant) {
        // A tenant whose getStatus() is STATUS_CURRENT is written only when getDataStatus() is 1;
        // otherwise it comes back unchanged. A tenant with any other status is always written. The
        // check uses getStatus(), while the row writers store getTenantStatus().
        if (tenant.getStatus() == STATUS_CURRENT && tenant.getDataStatus() != 1) {
            return tenant;
        }
        // An id above -1 means the row exists and takes the versioned update; -1 means it is
        // inserted.
        if (tenant.getID() > -1) {
            return updateTenantRow(connection, tenant);
        }
        return insertTenantRow(connection, tenant);
    }

    /**
     * Unlike saveTenant, there is no status check here: the row and all child collections are
     * always written and then reloaded.
     */
    public static synchronized Tenant saveTenantAndChildren(Connection connection, Tenant tenant, int partyId) throws DataException {
        Tenant result;
        if (tenant.getID() > -1) {
            result = updateTenantWithChildren(connection, tenant, partyId);
        } else {
            result = insertTenantWithChildren(connection, tenant, partyId);
        }
        return result;
    }

    private static Tenant insertTenantWithChildren(Connection connection, Tenant tenant, int partyId) throws DataException {
        // insertTenantRow sets the generated id on this same tenant object. The child saves that
        // follow therefore stamp the real id instead of -1, so this call must come first.
        Tenant savedTenant = insertTenantRow(connection, tenant);
        saveChildRecords(connection, tenant);
        // The reload replaces every child collection with what the database now holds.
        loadTenantDetails(connection, savedTenant, partyId);
        return savedTenant;
    }

    /**
     * Each helper writes the collection named by its getter through the DAO it calls, not the one
     * its own name suggests. For example, saveReceipts writes getLeases through LeaseDao. Use the
     * getter and DAO inside a helper when matching saves to loads.
     */
    private static void saveChildRecords(Connection connection, Tenant tenant) throws DataException {
        saveContactInfos(connection, tenant);
        saveReceipts(connection, tenant);
        saveReferences(connection, tenant);
        saveSchedules(connection, tenant);
        saveDeposits(connection, tenant);
        saveEmergencyContacts(connection, tenant);
        saveNotes(connection, tenant);
        saveTenantPersonData(connection, tenant);
        saveVendors(connection, tenant);
        saveCharges(connection, tenant);
        saveAccountEntries(connection, tenant);
        saveDocuments(connection, tenant);
        saveAttachments(connection, tenant);
        saveLeases(connection, tenant);
        saveNotices(connection, tenant);
        AuditLogDao.saveForTenant(connection, tenant.getAuditLogs(), tenant.getID());
    }

    private static void saveLeases(Connection connection, Tenant tenant) throws DataException {
        // A null image list is skipped. Images are saved without setting a tenant id, and their
        // list is not pruned afterwards.
        Vector leases = tenant.getImages();
        if (leases == null) {
            return;
        }
        for (int i = 0; i < leases.size(); i++) {
            Image2 lease = (Image2) leases.elementAt(i);
            ImageDao.saveImage(connection, lease);
        }
    }

    private static void saveNotices(Connection connection, Tenant tenant) {
        // There is no null check here; whatever getChecks returns goes straight to
        // CheckDao.saveChecks.
        Vector notices = tenant.getChecks();
        CheckDao.saveChecks(connection, notices);
    }

    private static void saveDocuments(Connection connection, Tenant tenant) throws DataException {
        // The invoice vector is handed over as a whole, with no null check and no tenant id set.
        Vector documents = tenant.getInvoices();
        InvoiceRepository2.saveAll(connection, documents);
    }

    private static void saveAttachments(Connection connection, Tenant tenant) {
        // The receipt vector is handed over as a whole, with no null check and no tenant id set.
        Vector attachments = tenant.getReceipts();
        ReceiptDao.saveAll(connection, attachments);
    }

    private static Tenant updateTenantWithChildren(Connection connection, Tenant tenant, int partyId) throws DataException {
        // If the version check fails, updateTenantRow throws before any child record is written.
        Tenant updatedTenant = updateTenantRow(connection, tenant);
        saveChildRecords(connection, tenant);
        loadTenantDetails(connection, updatedTenant, partyId);
        return updatedTenant;
    }

    private static void saveTenantPersonData(Connection connection, Tenant tenant) throws DataException {
        // Owner ids are set before saving, so comments on a newly inserted tenant get the
        // generated id.
        assignCommentOwner(tenant);
        saveComments(connection, (BaseRecord) tenant, 1);
    }

    private static void assignCommentOwner(Tenant tenant) {
        // Unlike the other collection helpers, the comment list has no null guard.
        for (Comment comment : tenant.getComments()) {
            comment.setOwnerID(tenant.getID());
        }
    }

    private static void saveCharges(Connection connection, Tenant tenant) {
        // A null charge list is skipped. Each Charge goes to EntryDao.save without a tenant id
        // being set.
        Vector charges = tenant.getCharges();
        if (charges == null) {
            return;
        }
        for (int i = 0; i < charges.size(); i++) {
            Charge charge = (Charge) charges.elementAt(i);
            EntryDao.save(connection, charge);
        }
    }

    private static void saveAccountEntries(Connection connection, Tenant tenant) {
        // There is no null guard here, so getAccountEntries must return a vector.
        Vector accountEntries = tenant.getAccountEntries();
        for (int i = 0; i < accountEntries.size(); i++) {
            AccountEntry accountEntry = (AccountEntry) accountEntries.elementAt(i);
            AccountEntryDao.save(connection, accountEntry);
        }
    }

    private static void saveVendors(Connection connection, Tenant tenant) throws DataException {
        // A null vendor list is skipped. Vendors are saved as they are, with no tenant id stamped
        // and no pruning.
        Vector vendors = tenant.getVendors();
        if (vendors == null) {
            return;
        }
        for (int i = 0; i < vendors.size(); i++) {
            Vendor vendor = (Vendor) vendors.elementAt(i);
            VendorStore.saveVendor(connection, vendor);
        }
    }

    private static void saveEmergencyContacts(Connection connection, Tenant tenant) throws DataException {
        Vector contacts = tenant.getReferences();
        if (contacts == null) {
            return;
        }
        for (int i = 0; i < contacts.size(); i++) {
            Contact reference = (Contact) contacts.elementAt(i);
            // The tenant id is stamped on each element before it is saved, so elements added
            // before the tenant was inserted get linked to it.
            reference.setTenantId(tenant.getID());
            ReferenceDao.save(connection, reference);
        }
        // Pruning runs only after every element, including those marked deleted, has been passed
        // to save once.
        DataListUtils.removeDeletedElements(contacts);
    }

    private static void saveNotes(Connection connection, Tenant tenant) {
        // The tenant's contacts are stamped with its id, saved through ContactDao, then pruned, as
        // in the other collection helpers.
        Vector notes = tenant.getContacts();
        if (notes == null) {
            return;
        }
        for (int i = 0; i < notes.size(); i++) {
            Contact info = (Contact) notes.elementAt(i);
            info.setTenantId(tenant.getID());
            ContactDao.save(connection, info);
        }
        DataListUtils.removeDeletedElements(notes);
    }

    private static void saveDeposits(Connection connection, Tenant tenant) throws DataException {
        // The tenant's occupants are stamped with its id, saved through OccupantDao, then pruned.
        Vector deposits = tenant.getOccupants();
        if (deposits == null) {
            return;
        }
        for (int i = 0; i < deposits.size(); i++) {
            Occupant deposit = (Occupant) deposits.elementAt(i);
            deposit.setTenantId(tenant.getID());
            OccupantDao.save(connection, deposit);
        }
        DataListUtils.removeDeletedElements(deposits);
    }

    private static void saveSchedules(Connection connection, Tenant tenant) throws DataException {
        // The tenant's employers are stamped with its id, saved through EmployerDao, then pruned.
        Vector schedules = tenant.getEmployers();
        if (schedules == null) {
            return;
        }
        for (int i = 0; i < schedules.size(); i++) {
            Employer schedule = (Employer) schedules.elementAt(i);
            schedule.setTenantId(tenant.getID());
            EmployerDao.save(connection, schedule);
        }
        DataListUtils.removeDeletedElements(schedules);
    }

    private static void saveReferences(Connection connection, Tenant tenant) throws DataException {
        // The tenant's vehicles are cast to Reference and saved through VehicleDao after being
        // stamped with the tenant id, then pruned.
        Vector references = tenant.getVehicles();
        if (references == null) {
            return;
        }
        for (int i = 0; i < references.size(); i++) {
            Reference employer = (Reference) references.elementAt(i);
            employer.setTenantId(tenant.getID());
            VehicleDao.save(connection, employer);
        }
        DataListUtils.removeDeletedElements(references);
    }

    private static void saveReceipts(Connection connection, Tenant tenant) throws DataException {
        // The tenant's leases are stamped with its id, saved through LeaseDao, then pruned.
        Vector receipts = tenant.getLeases();
        if (receipts == null) {
            return;
        }
        for (int i = 0; i < receipts.size(); i++) {
            Lease vehicle = (Lease) receipts.elementAt(i);
            vehicle.setTenantId(tenant.getID());
            LeaseDao.save(connection, vehicle);
        }
        DataListUtils.removeDeletedElements(receipts);
    }

    private static void saveContactInfos(Connection connection, Tenant tenant) throws DataException {
        // The tenant's events are cast to ContactInfo and saved through TenantEventDao after being
        // stamped with the tenant id, then pruned.
        Vector contactInfos = tenant.getTenantEvents();
        if (contactInfos == null) {
            return;
        }
        for (int i = 0; i < contactInfos.size(); i++) {
            ContactInfo event = (ContactInfo) contactInfos.elementAt(i);
            event.setTenantId(tenant.getID());
            TenantEventDao.save(connection, event);
        }
        DataListUtils.removeDeletedElements(contactInfos);
    }

    // Optimistic locking: the row is only updated when the stored version still matches.
    @SneakyThrows
    private static synchronized Tenant updateTenantRow(Connection connection, Tenant tenant) {
        PreparedStatement statement = null;
        try {
            // Placeholder order must match the setters below: 1–21 are the SET values, 22 is the
            // id and 23 is the version expected in the row.
            statement = connection.prepareStatement("UPDATE tenant SET firstname=?, lastname=?, address=?, city=?, state=?, zip=?, country=?, phoneNumber=?, cellPhoneNumber=?, workPhoneNumber=?, status=?, email=?, unitID=?, isDeleted=?,dateOfBirth=?,updateVersionNumber=?,type=?,companyName=?,contactName=?,faxNumber=?, companyNumber=?  WHERE id=? AND updateVersionNumber=?");
            statement.setString(1, tenant.getFirstName());
            statement.setString(2, tenant.getLastName());
            statement.setString(3, tenant.getAddress());
            statement.setString(4, tenant.getCity());
            statement.setString(5, tenant.getState());
            statement.setString(6, tenant.getZip());
            statement.setString(7, tenant.getCountry());
            statement.setString(8, tenant.getPhoneNumber());
            statement.setString(9, tenant.getCellPhoneNumber());
            statement.setString(10, tenant.getWorkPhoneNumber());
            statement.setInt(11, tenant.getTenantStatus());
            statement.setString(12, tenant.getEmail());
            statement.setInt(13, tenant.getUnitID());
            // isDeleted is always written as false, so an update also clears a deleted flag on the
            // row.
            statement.setBoolean(14, false);
            statement.setDate(15, DbUtils.toSqlDate(tenant.getDateOfBirth()));
            // Example: a tenant read at version 4 writes 5 and matches only rows still at 4. If
            // another save already moved the row to 5, no row matches.
            statement.setInt(16, tenant.getUpdateVersionNumber() + 1);
            statement.setInt(17, tenant.getType());
            statement.setString(18, tenant.getCompanyName());
            statement.setString(19, tenant.getContactName());
            statement.setString(20, tenant.getFaxNumber());
            statement.setString(21, tenant.getCompanyNumber());
            statement.setInt(22, tenant.getID());
            statement.setInt(23, tenant.getUpdateVersionNumber());
            statement.execute();
            // Zero updated rows means the id is missing or the version moved on.
            // StaleRecordException is thrown, and the in-memory version and the cache are left
            // untouched.
            if (statement.getUpdateCount() < 1) {
                throw new StaleRecordException("Tenant " + tenant.getName());
            }
            // The in-memory version is raised only after the row changes, so it matches the stored
            // value for the next update.
            tenant.incrementUpdateVersionNumber();
            TenantCache.getInstance().replaceItem(tenant);
            return tenant;
        } catch (SQLException ex) {
            log.error(ex.getMessage(), ex);
            throw new DataException(ex.getMessage());
        } finally {
            closeStatement(statement);
        }
    }

    @SneakyThrows
    private static synchronized Tenant insertTenantRow(Connection connection, Tenant tenant) {
        PreparedStatement statement = null;
        try {
            // The insert has 20 placeholders. updateVersionNumber is not in the column list, so
            // the tenant object keeps its current version value.
            statement = connection.prepareStatement("INSERT INTO tenant (firstname, lastname, address, city, state, zip, country, phoneNumber, cellPhoneNumber, workPhoneNumber, status, email, unitID, isDeleted, dateOfBirth, type, companyName, contactName, faxNumber, companyNumber) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
            statement.setString(1, tenant.getFirstName());
            statement.setString(2, tenant.getLastName());
            statement.setString(3, tenant.getAddress());
            statement.setString(4, tenant.getCity());
            statement.setString(5, tenant.getState());
            statement.setString(6, tenant.getZip());
            statement.setString(7, tenant.getCountry());
            statement.setString(8, tenant.getPhoneNumber());
            statement.setString(9, tenant.getCellPhoneNumber());
            statement.setString(10, tenant.getWorkPhoneNumber());
            statement.setInt(11, tenant.getTenantStatus());
            statement.setString(12, tenant.getEmail());
            statement.setInt(13, tenant.getUnitID());
            statement.setBoolean(14, false);
            statement.setDate(15, DbUtils.toSqlDate(tenant.getDateOfBirth()));
            statement.setInt(16, tenant.getType());
            statement.setString(17, tenant.getCompanyName());
            statement.setString(18, tenant.getContactName());
            statement.setString(19, tenant.getFaxNumber());
            statement.setString(20, tenant.getCompanyNumber());
            statement.execute();
            // The id comes from the driver's generated keys, requested with RETURN_GENERATED_KEYS
            // above. The cache is updated only after the id is set.
            tenant.setID(readGeneratedKey(statement));
            TenantCache.getInstance().addItem(tenant);
            return tenant;
        } catch (SQLException ex) {
            log.error(ex.getMessage(), ex);
            throw new DataException(ex.getMessage());
        } finally {
            closeStatement(statement);
        }
    }

    public static Tenant getTenant(Connection connection, int tenantId) {
        return getTenantById(connection, tenantId);
    }

    @SneakyThrows
    public static Tenant getTenantById(Connection connection, int tenantId) {
        if (tenantId == -1) {
            return null;
        }
        ResultSet resultSet = null;
        Statement statement = null;
        try {
            statement = connection.createStatement();
            resultSet = statement.executeQuery("SELECT tenant.*, buildingID FROM tenant LEFT JOIN unit ON tenant.unitID=unit.id WHERE tenant.id=" + tenantId);
            if (resultSet.next()) {
                return mapTenantBasic(resultSet);
            }
            throw new NotFoundException("Tenant");
        } catch (SQLException ex) {
            log.error(ex.getMessage(), ex);
            throw new DataException("Unable to retrieve tenant: " + tenantId + " from database");
        } finally {
            closeResultAndStatement(resultSet, statement);
        }
    }

    /**
     * Every alias is "tenant" followed by the column name, which is the label buildTenant reads
     * when applyPrefix is true. JDBC column labels are case-insensitive, so "tenantType" matches
     * "tenant" + "type".
     */
    public static String getTenantColumns() {
        return "tenant.id AS tenantid, tenant.type AS tenantType, tenant.firstname AS tenantfirstname, tenant.lastname AS tenantlastname, tenant.address AS tenantaddress, tenant.city AS tenantcity, tenant.state AS tenantstate, tenant.zip AS tenantzip, tenant.country AS tenantcountry, tenant.phoneNumber AS tenantphoneNumber, tenant.cellPhoneNumber AS tenantcellPhoneNumber, tenant.workPhoneNumber AS tenantworkPhoneNumber, tenant.status AS tenantstatus, tenant.email AS tenantemail, tenant.unitID AS tenantunitID, tenant.isDeleted AS tenantisDeleted, tenant.dateOfBirth AS tenantDateOfBirth, tenant.companyName AS tenantCompanyName, tenant.contactName AS tenantContactName, tenant.faxNumber AS tenantFaxNumber, tenant.companyNumber AS tenantcompanyNumber, tenant.updateVersionNumber AS tenantupdateVersionNumber";
    }

    /**
     * These aliases cover only the fields mapTenantSummary reads. Rows selected this way must not
     * go through buildTenant, because the address, status and unit columns are absent.
     */
    public static String getTenantSummaryColumns() {
        return "tenant.id AS tenantid, tenant.type AS tenantType, tenant.firstname AS tenantfirstname, tenant.lastname AS tenantlastname, tenant.phoneNumber AS tenantPhoneNumber, tenant.companyName AS tenantCompanyName, tenant.contactName AS tenantContactName, tenant.updateVersionNumber AS tenantUpdateVersionNumber";
    }

    /**
     * Reads unprefixed labels. buildingID is skipped when the flags contain 2.
     */
    private static Tenant mapTenantRow(ResultSet resultSet, int[] buildingUnitColumns) throws SQLException {
        return buildTenant(resultSet, false, contains(buildingUnitColumns, 2));
    }

    /**
     * Reads unprefixed labels including buildingID, so the query must select a buildingID column.
     */
    private static Tenant mapTenantBasic(ResultSet resultSet) throws SQLException {
        return buildTenant(resultSet, false, false);
    }

    /**
     * Reads "tenant"-prefixed labels and stops before buildingID; pair it with getTenantColumns.
     */
    public static Tenant mapTenant(ResultSet resultSet) throws SQLException {
        return buildTenant(resultSet, true, true);
    }

    public static Tenant mapTenantSummary(ResultSet resultSet) throws SQLException {
        Tenant tenant = new Tenant();
        tenant.setID(resultSet.getInt("tenant" + ID_COLUMN8));
        // getInt returns 0 for SQL NULL, so wasNull is checked to turn a missing tenant from a
        // LEFT JOIN into id -1.
        if (resultSet.wasNull()) {
            tenant.setID(-1);
        }
        tenant.setType(resultSet.getInt("tenant" + TYPE_COLUMN));
        tenant.setCompanyName(DbUtils.getStringOrEmpty(resultSet, "tenant" + COMPANY_NAME_COLUMN));
        tenant.setContactName(DbUtils.getStringOrEmpty(resultSet, "tenant" + CONTACT_NAME_COLUMN));
        tenant.setFirstName(DbUtils.getStringOrEmpty(resultSet, "tenant" + FIRST_NAME_COLUMN));
        tenant.setLastName(DbUtils.getStringOrEmpty(resultSet, "tenant" + LAST_NAME_COLUMN));
        tenant.setPhoneNumber(DbUtils.getStringOrEmpty(resultSet, "tenant" + PHONE_NUMBER_COLUMN));
        // A NULL version is read as -1.
        tenant.setUpdateVersionNumber(DbUtils.getIntOrMinusOne(resultSet, "tenantupdateVersionNumber"));
        return tenant;
    }

    // applyPrefix: columns are aliased with a "tenant" prefix; skipBuildingId: result has no buildingID column
    private static Tenant buildTenant(ResultSet resultSet, boolean applyPrefix, boolean mapBuildingUnitColumns) throws SQLException {
        String string = applyPrefix ? "tenant" : "";
        Tenant tenant = new Tenant();
        // A NULL id, such as a LEFT JOIN row with no tenant, becomes -1 rather than the 0 that
        // getInt returns.
        tenant.setID(resultSet.getInt(string + ID_COLUMN8));
        if (resultSet.wasNull()) {
            tenant.setID(-1);
        }
        tenant.setType(resultSet.getInt(string + TYPE_COLUMN));
        tenant.setFirstName(DbUtils.getStringOrEmpty(resultSet, string + FIRST_NAME_COLUMN));
        tenant.setLastName(DbUtils.getStringOrEmpty(resultSet, string + LAST_NAME_COLUMN));
        tenant.setCompanyName(DbUtils.getStringOrEmpty(resultSet, string + COMPANY_NAME_COLUMN));
        tenant.setContactName(DbUtils.getStringOrEmpty(resultSet, string + CONTACT_NAME_COLUMN));
        tenant.setAddress(DbUtils.getStringOrEmpty(resultSet, string + ADDRESS_COLUMN));
        tenant.setCity(DbUtils.getStringOrEmpty(resultSet, string + CITY_COLUMN));
        tenant.setState(DbUtils.getStringOrEmpty(resultSet, string + STATE_COLUMN));
        tenant.setZip(DbUtils.getStringOrEmpty(resultSet, string + ZIP_COLUMN));
        tenant.setCountry(DbUtils.getStringOrEmpty(resultSet, string + COUNTRY_COLUMN));
        tenant.setPhoneNumber(DbUtils.getStringOrEmpty(resultSet, string + PHONE_NUMBER_COLUMN));
        tenant.setCellPhoneNumber(DbUtils.getStringOrEmpty(resultSet, string + CELL_PHONE_COLUMN));
        tenant.setWorkPhoneNumber(DbUtils.getStringOrEmpty(resultSet, string + WORK_PHONE_COLUMN));
        tenant.setFaxNumber(DbUtils.getStringOrEmpty(resultSet, string + FAX_NUMBER_COLUMN));
        tenant.setCompanyNumber(DbUtils.getStringOrEmpty(resultSet, string + COMPANY_NUMBER_COLUMN));
        tenant.setTenantStatus(resultSet.getInt(string + STATUS_COLUMN));
        tenant.setUnitID(resultSet.getInt(string + UNIT_ID_COLUMN));
        // A NULL unitID likewise becomes -1.
        if (resultSet.wasNull()) {
            tenant.setUnitID(-1);
        }
        tenant.setEmail(DbUtils.getStringOrEmpty(resultSet, string + EMAIL_COLUMN));
        tenant.setDateOfBirth(DbUtils.getLocalDate(resultSet, string + DATE_OF_BIRTH_COLUMN));
        tenant.setUpdateVersionNumber(resultSet.getInt(string + "updateVersionNumber"));
        // When true, buildingID is left unset and the tenant is returned here.
        if (mapBuildingUnitColumns) {
            return tenant;
        }
        // In every caller here, reaching this point means applyPrefix is false. mapTenant is the
        // only caller that passes true, and it also takes the early return above. So the
        // buildingID read always runs, and the wasNull check below reports on it.
        if (!applyPrefix) {
            tenant.setBuildingID(resultSet.getInt(string + "buildingID"));
        }
        if (resultSet.wasNull()) {
            tenant.setBuildingID(-1);
        }
        return tenant;
    }
}
