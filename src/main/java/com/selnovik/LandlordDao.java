/*
 * Reads and writes landlord rows over a caller-supplied JDBC connection, and saves and loads the
 * collections attached to a landlord through other DAO classes. saveLandlordWithDetails first
 * inserts or updates the landlord row so that its id is known. It then passes each child
 * collection to its DAO and finally reloads everything through loadLandlordDetails. Every row is
 * read through mapLandlord, whose detail level decides how many columns are read and whether their
 * names carry the "landlord" prefix used by getSummaryColumns and getAddressColumns. Updates check
 * updateVersionNumber, so a row changed since it was read is rejected.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LandlordDao extends AbstractDao {

    private static Logger logger = LoggerFactory.getLogger(LandlordDao.class);

    //------------------------------------------------------------------------------
    // Wrapper methods
    //------------------------------------------------------------------------------
    
    public static List<Landlord> getLandlords(Connection con) {
        // Gives the same result as getAllLandlords: every landlord row, unfiltered and sorted.
        return getAllLandlords(con);
    }
    
    /**
     * The match on "All" is case-sensitive, and a null status fails it. Any other value is turned
     * into a landlordStatus value by ColorChoiceLists.getValue and added to the SQL filter text.
     */
    public static List<Landlord> findByStatus(Connection con, String status) {

        // if status value is all, return all landlords
        if ("All".equals(status))
            return getAllLandlords(con);
        else
            return queryLandlords(con, "landlordStatus=" + ColorChoiceLists.getValue(status));
    }

    /**
     * An ID above -1 means the row exists and is updated, which throws StaleRecordException if the
     * stored version moved on. Otherwise an insert assigns a generated ID. The ID must be set
     * before the child saves, because saveBuildingLinks and saveLandlordComments copy it into
     * their items and saveBankAccounts passes it on. The method returns a freshly loaded Landlord,
     * not the object passed in.
     */
    public static synchronized Landlord saveLandlordWithDetails(Connection con, Landlord landlord, int userId) throws DataException {

        // save landlord        
        if (landlord.getID() > -1)
            landlord = updateLandlord(con, landlord);
        else
            landlord = insertLandlord(con, landlord);

        // save addresses
        saveAddresses(con, landlord, userId);
        
        // save landlord-building links
        saveBuildingLinks(con, landlord, userId);

        // save contacts
        saveContacts(con, landlord);

        // save properties
        saveProperties(con, landlord);

        // save websites
        saveWebsites(con, landlord);

        // save comments
        saveLandlordComments(con, landlord);

        // save insurance
        saveInsurance(con, landlord);

        // save credit cards
        saveCreditCards(con, landlord);

        // save bank accounts
        saveBankAccounts(con, landlord);

        // save extras
        saveLandlordExtras(con, landlord);

        // load landlord details and return landlord
        return loadLandlordDetails(con, landlord.getID(), userId);
    }
    
    /**
     * Returns the landlord of the building link with the largest percentage, or -1 when the
     * building has no links. Because the test is strict greater-than, the earliest link wins a
     * tie. Example: links (7, 40.0), (9, 60.0), (4, 60.0) give 9.
     */
    public static synchronized int getPrimaryLandlordId(Connection con, int bId) {

        Vector llbList = LandlordBuildingDao.findByBuilding(con, bId);

        if (llbList.size() == 0) {
            return -1;
        }
        else {
            int llId = -1;
            double greatestOwnership = -1;
            double percentage = -1;

            for (Iterator itr = llbList.iterator(); itr.hasNext(); ) {
                LandlordBuildingLink llb = (LandlordBuildingLink)itr.next();
                percentage = llb.getPercentageValue();
                if (greatestOwnership < percentage) {
                    greatestOwnership = percentage;
                    llId = llb.getLandlordId();
                }
            }
            return llId;
        }
    }
    
    /**
     * Starts from every landlord and removes those linked to building id, keeping the sorted
     * order. An id of -1 skips the building lookup, so every landlord is returned. Vector.contains
     * and remove compare with Landlord.equals.
     */
    public static Landlord[] getLandlordsNotInBuilding(Connection con, int id) {

        Vector temp = new Vector();
        if (id != -1) {
            temp = getLandlordsForBuilding(con, id);
        }
        Vector all = getAllLandlords(con);

        for (int i = 0; i < temp.size(); i++) {
            if (all.contains(temp.elementAt(i)))
                all.remove(temp.elementAt(i));
        }
        Landlord[] ret = new Landlord[all.size()];

        // The array is sized exactly, so toArray fills and returns that same array.
        return (Landlord[])all.toArray(ret);
    }

    /**
     * Works in two phases. It collects distinct landlord ids from non-deleted link rows and closes
     * that query, then loads each landlord through getLandlord, which opens its own statement. It
     * returns null, not an empty Vector, for id -1. A linked id with no landlord row makes
     * getLandlord throw NotFoundException.
     */
    @SneakyThrows
    public static Vector<Landlord> getLandlordsForBuilding(Connection con, int id) {
        
        if (id == -1)
            return null;

        ResultSet result = null;
        Statement statement = null;
        Vector ids = new Vector();
        try {

            // query for landlord ids
            statement = con.createStatement();
            // DISTINCT loads a landlord only once even when several link rows name it, and
            // isDeleted=0 leaves out soft-deleted links.
            result = statement.executeQuery("SELECT DISTINCT landlordID FROM landlordBuilding WHERE buildingID=" + id + " AND " + "isDeleted" + "=0");

            // collect all the landlord ids
            while (result.next())
                ids.add(new Integer(result.getInt("landlordID")));
        } catch (SQLException ex) {
            logger.error(ex.getMessage(), ex);
            throw new DataException("Error loading data from the database");
        } finally {
            // Closed before the loop below, so the per-id loads do not run while this result set
            // is still open.
            closeResultAndStatement(result, statement);
        }

        // load all the landlords specified by the ids
        Vector returnList = new Vector();
        for (int i = 0; i < ids.size(); i++) {
            int landlordId = (Integer)ids.elementAt(i);
            // An id of -1 is skipped and adds no entry.
            if (landlordId != -1)
                returnList.add(getLandlord(con, landlordId));
        }

        return returnList;
    }

    //------------------------------------------------------------------------------
    // Save methods
    //------------------------------------------------------------------------------
    
    private static synchronized void saveLandlordComments(Connection con, Landlord landlord) throws DataException {
        // Each comment must carry the landlord ID before saving. The value 3 is the same one that
        // loadLandlordDetails and deleteLandlordRecord pass to CommentDao.
        assignCommentsToLandlord(landlord);
        saveComments(con, landlord, 3);        
    }

    private static void assignCommentsToLandlord(Landlord landlord) {
        for (Comment comment : landlord.getComments()) {
            comment.setDataId(landlord.getID());
        }
    }

    private static synchronized void saveAddresses(Connection con, Landlord landlord, int userId) {
        BuildingDao.saveBuildings(con, landlord.getBuildings(), userId);
    }
    
    /**
     * Stamps the landlord ID on every link, saves them all through LandlordBuildingDao.saveAll
     * with 1 and userId, then drops from the in-memory Vector the links whose data status is 1.
     */
    private static synchronized void saveBuildingLinks(Connection con, Landlord landlord, int userId) throws DataException {

        Vector l = landlord.getLandlordBuildings();

        for (int i = 0; i < l.size(); i++) {

            LandlordBuildingLink llb = (LandlordBuildingLink)l.elementAt(i);
            llb.setLandlordId(landlord.getID());

        }

        // save landlord - building links
        LandlordBuildingDao.saveAll(con, l, 1, userId);

        // remove the deleted items from the list
        for (int i = 0; i < l.size(); i++) {
            LandlordBuildingLink llb = (LandlordBuildingLink)l.elementAt(i);
            if (llb.getDataStatus() == 1) {
                l.remove(llb);
                // Removing shifts the later elements down, so stepping back keeps the next one
                // from being skipped. Example: for [a(status 1), b(status 0)], a is removed at
                // i=0, i goes to -1 and then 0, and b is checked.
                i--;
            }
        }
    }
    
    /**
     * Saves only the checks list, through CheckDao.saveChecks.
     */
    private static synchronized void saveLandlordExtras(Connection con, Landlord landlord) {

        // save checks
        CheckDao.saveChecks(con, landlord.getChecks());

    }
    
    /**
     * Passes the landlord's audit logs and ID to AuditLogDao.saveForLandlord.
     */
    private static synchronized void saveBankAccounts(Connection con, Landlord landlord) throws DataException {

        // save bank accounts
        AuditLogDao.saveForLandlord(con, landlord.getAuditLogs(), landlord.getID());
    }
    
    /**
     * Saves the landlord's entries list through EntryDao.
     */
    private static synchronized void saveWebsites(Connection con, Landlord landlord) {
        EntryDao.saveAll(con, landlord.getEntries());
    }
    
    /**
     * Saves the landlord's invoices through InvoiceRepository2.
     */
    private static synchronized void saveInsurance(Connection con, Landlord landlord) throws DataException {
        InvoiceRepository2.saveAll(con, landlord.getInvoices());
    }

    /**
     * Saves the landlord's receipts through ReceiptDao.
     */
    private static synchronized void saveCreditCards(Connection con, Landlord landlord) {
        ReceiptDao.saveAll(con, landlord.getReceipts());
    }

    /**
     * Saves the landlord's account entries through AccountEntryDao.
     */
    private static synchronized void saveProperties(Connection con, Landlord landlord) {
        AccountEntryDao.saveAll(con, landlord.getAccountEntries());
    }
    
    /**
     * Saves the landlord's tenants through TenantDao.
     */
    private static synchronized void saveContacts(Connection con, Landlord landlord) {
        TenantDao.saveTenants(con, landlord.getTenants());
    }   
    
    //------------------------------------------------------------------------------
    // Delete methods
    //------------------------------------------------------------------------------

    public static synchronized void deleteLandlordById(Connection con, int id) {
        // Calls the inherited deleteRowOrFail for table "landlord". Unlike deleteLandlordRecord,
        // it does not remove comments or audit logs first.
        deleteRowOrFail(con, id, "landlord");
    }
    
    //------------------------------------------------------------------------------
    // Data loading methods
    //------------------------------------------------------------------------------
    
    public static Landlord loadLandlordDetails(Connection con, int id, int userId) throws DataException {

        // getLandlord throws NotFoundException when the id has no row, so no child collection is
        // loaded in that case. Each setter below then replaces a collection with freshly queried
        // data.
        Landlord landlord = getLandlord(con, id);
        landlord.setBuildings(BuildingDao.getBuildingsForLandlord(con, landlord.getID()));
        landlord.setLandlordBuildings(LandlordBuildingDao.findByLandlord(con, landlord.getID()));
        landlord.setTenants(TenantDao.getTenantsByLandlord(con, landlord.getID()));
        landlord.setAccountEntries(AccountEntryDao.findByLandlord(con, landlord.getID()));
        landlord.setEntries(EntryDao.findByLandlord(con, landlord.getID()));
        landlord.setComments(CommentDao.loadForData(con, 3, landlord.getID()));
        // Invoices and receipts are filtered by userId as well as by landlord ID.
        landlord.setInvoices(InvoiceRepository2.findByLandlordForParty(con, landlord.getID(), userId));
        landlord.setReceipts(ReceiptDao.loadLandlordReceipts(con, landlord.getID(), userId));
        landlord.setAuditLogs(AuditLogDao.documentsForLandlord(con, landlord.getID()));
        landlord.setChecks(CheckDao.getTenantChecks(con, landlord.getID()));

        return landlord;
    }
    
    /**
     * Writes only the landlord row, never child collections. It does nothing when status is 0 and
     * the data status is not 1.
     */
    public static synchronized void saveLandlord(Connection con, Landlord landlord) throws DataException {

        if (landlord.getStatus() == 0 &&
            landlord.getDataStatus() != 1)
            return;

        if (landlord.getID() > -1)
            updateLandlord(con, landlord);
        else
            insertLandlord(con, landlord);
    }

    /**
     * Uses an optimistic version check. The row is updated only while its updateVersionNumber
     * still equals the in-memory value, and it is set to that value plus one. Example: in memory 4
     * needs the row to hold 4, which becomes 5.
     */
    private static synchronized Landlord updateLandlord(Connection con, Landlord landlord) throws DataException {

        PreparedStatement statement = null;
        try {
            String myQuery =
                "UPDATE landlord SET firstName=?, lastName=?, company=?, contactName=?, address=?, " +
                "city=?, state=?, country=?, zip=?, phoneNumber=?, workPhoneNumber=?, cellPhoneNumber=?, " +
                "type=?, email=?," +
                "updateVersionNumber" + "=?," +
                "landlordStatus=? " +
                "WHERE id=? AND " +
                "updateVersionNumber" +
                "=?";
            statement = con.prepareStatement(myQuery);
            statement.setString(1, landlord.getFirstName());
            statement.setString(2, landlord.getLastName());
            statement.setString(3, landlord.getCompany());
            statement.setString(4, landlord.getContactName());
            statement.setString(5, landlord.getAddress());
            statement.setString(6, landlord.getCity());
            statement.setString(7, landlord.getState());
            statement.setString(8, landlord.getCountry());
            statement.setString(9, landlord.getZip());
            statement.setString(10, landlord.getPhoneNumber());
            statement.setString(11, landlord.getWorkPhoneNumber());
            statement.setString(12, landlord.getCellPhoneNumber());
            statement.setInt(13, landlord.getType());
            statement.setString(14, landlord.getEmail());
            statement.setInt(15, landlord.getUpdateVersionNumber() + 1);
            statement.setInt(16, landlord.getLandlordStatus());
            statement.setInt(17, landlord.getID());
            statement.setInt(18, landlord.getUpdateVersionNumber());
            statement.execute();
            // Zero rows are updated when another writer changed the version or when the id no
            // longer exists. Both cases become StaleRecordException.
            if (statement.getUpdateCount() < 1) {
                throw new StaleRecordException("Landlord " + landlord.getDisplayName());
            }
            // Incremented only after a successful update, so the object's version matches the
            // row's version for the next save.
            landlord.incrementUpdateVersionNumber();
        } catch (SQLException ex) {
            throw new DataException(ex.getMessage());
        } finally {
            closeStatement(statement);
        }
        return landlord;
    }
    
    public static Vector<Landlord> getAllLandlords(Connection con) {
        return queryLandlords(con, "");
    }
    
    /**
     * where is raw SQL filter text passed to the inherited select. Rows are read at full detail
     * and sorted with ItemComparator. Only the result set is closed here.
     */
    @SneakyThrows
    public static Vector<Landlord> queryLandlords(Connection con, String where) {

        ResultSet result = null;
        Vector landlords = new Vector();
        try {

            // query for landlords
            result = select(con, "landlord", where, "");

            // collect all the landlords
            while (result.next())
                landlords.add(readLandlord(result));

            // sort and return the landlords
            Collections.sort(landlords, new ItemComparator());
            return landlords;

        } catch (SQLException ex) {
            logger.error(ex.getMessage(), ex);
            throw new DataException("Error loading landlords from the database");
        } finally {
            closeResultSet(result);
        }
    }
    
    /**
     * Returns false and deletes nothing while ReferenceGuard reports the landlord as in use.
     */
    public static synchronized boolean removeLandlord(Connection con, int landlordId) throws DataException {

        if (ReferenceGuard.isLandlordInUse(con, landlordId))
            return false;

        return deleteLandlordRecord(con, landlordId);
    }
    
    /**
     * Removes the landlord's comments (data type 3) and audit-log documents before the row itself.
     * The return value comes from deleteRow for the landlord row.
     */
    public static synchronized boolean deleteLandlordRecord(Connection con, int landlordId) throws DataException {
        
        // delete comment record
        CommentDao.deleteForData(con, 3, landlordId);

        // delete audit log
        AuditLogDao.deleteDocumentsForLandlord(con, landlordId);
        
        return deleteRow(con, landlordId, "landlord");
    }
    
    /**
     * Inserts with isDeleted false. The landlord's ID is replaced by the generated key.
     * updateVersionNumber is not in the column list, so the object's version value is left as it
     * was.
     */
    @SneakyThrows
    private static synchronized Landlord insertLandlord(Connection con, Landlord landlord) {

        PreparedStatement statement = null;
        try {
            String myQuery =
                "INSERT INTO landlord (" +
                "firstName," +
                "lastName," +
                "company," +
                "contactName," +
                "address," +
                "city," +
                "state," +
                "country," +
                "zip," +
                "phoneNumber," +
                "workPhoneNumber," +
                "cellPhoneNumber," +
                "type," +
                "email," +
                "isDeleted" + "," +
                "landlordStatus) " +
                "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            statement = con.prepareStatement(myQuery, PreparedStatement.RETURN_GENERATED_KEYS);
            statement.setString(1, landlord.getFirstName());
            statement.setString(2, landlord.getLastName());
            statement.setString(3, landlord.getCompany());
            statement.setString(4, landlord.getContactName());
            statement.setString(5, landlord.getAddress());
            statement.setString(6, landlord.getCity());
            statement.setString(7, landlord.getState());
            statement.setString(8, landlord.getCountry());
            statement.setString(9, landlord.getZip());
            statement.setString(10, landlord.getPhoneNumber());
            statement.setString(11, landlord.getWorkPhoneNumber());
            statement.setString(12, landlord.getCellPhoneNumber());
            statement.setInt(13, landlord.getType());
            statement.setString(14, landlord.getEmail());
            statement.setBoolean(15, false);
            statement.setInt(16, landlord.getLandlordStatus());
            statement.execute();
            // Needs RETURN_GENERATED_KEYS in the prepareStatement call above to get the new ID.
            landlord.setID(readGeneratedKey(statement));
        } catch (SQLException ex) {
            logger.error(ex.getMessage(), ex);
            throw new DataException(ex.getMessage());
        } finally {
            closeStatement(statement);
        }
        return landlord;
    }
    
    /**
     * Reads one row at full detail. A missing id throws NotFoundException instead of returning
     * null.
     */
    @SneakyThrows
    public static Landlord getLandlord(Connection con, int id) {

        ResultSet result = null;
        Statement statement = null;
        try {

            // query for landlord
            statement = con.createStatement();
            result = statement.executeQuery("SELECT * FROM landlord WHERE id=" + id);

            // check if any landlord is found.
            if (result.next()) {
                return readLandlord(result);
            }
            else {
                throw new NotFoundException("Landlord");
            }
        } catch (SQLException ex) {
            logger.error(ex.getMessage(), ex);
            throw new DataException(ex.getMessage());
        } finally {
            closeResultAndStatement(result, statement);
        }
    }

    /**
     * Follows tenant to unit to building to landlordBuilding to landlord for a tenant with status
     * 0. Each joined row is one landlord together with its link percentage. It returns the
     * landlord with the highest percentage, the earlier one on a tie, or null when none is found.
     * Example: percentages 30 and 70 give the 70 landlord.
     */
    @SneakyThrows
    public static Landlord getPrimaryLandlordForTenant(Connection con, int tId) {

        ResultSet result = null;
        PreparedStatement pstmt = null;
        Vector list = new Vector();
        try {

            // get all the landlords
            String query = "SELECT landlord.*, landlordBuilding.percentage AS percentage " +
                           "FROM tenant " +
                           "LEFT JOIN unit ON tenant.unitID = unit.id " +
                           "LEFT JOIN building ON unit.buildingID = building.id " +
                           "LEFT JOIN landlordBuilding ON building.id = landlordBuilding.buildingID " +
                           "LEFT JOIN landlord ON landlordBuilding.landlordID = landlord.id " +
                           "WHERE tenant.status = 0 " +
                           "AND tenant.id = ? " +
                           "AND landlord.id > -1";
            // The condition landlord.id > -1 is not true for the NULL ids that unmatched LEFT
            // JOINs produce, so those rows are dropped.
            pstmt = con.prepareStatement(query);
            pstmt.setInt(1, tId);
            result = pstmt.executeQuery();

            while (result.next()) {
                Landlord l = readLandlord(result);
                // The percentage is read as text and parsed into a double for the comparison
                // below.
                l.setPercentage(Double.parseDouble(DbUtils.getStringOrEmpty(result, "percentage")));
                list.add(l);
            }

            if(list.size() <= 0)
                return null;
            
            // get the landlord that has the highest ownership
            Landlord l = (Landlord)list.get(0);
            for (Iterator itr = list.iterator(); itr.hasNext(); ) {
                Landlord nextL = (Landlord)itr.next();
                if (nextL.getPercentage() > l.getPercentage())
                    l = nextL;
            }
            return l;

        } catch (SQLException ex) {
            logger.error(ex.getMessage(), ex);
            throw new DataException("Error loading landlords from the database");
        } finally {
            closeResultSet(result);
        }
    }
    
    /**
     * Full detail: unprefixed column names and every field.
     */
    private static Landlord readLandlord(ResultSet result) throws SQLException {
        return mapLandlord(result, 0);
    }

    /**
     * For rows selected with getSummaryColumns: prefixed names, and base fields only.
     */
    public static Landlord readLandlordSummary(ResultSet result) throws SQLException {
        return mapLandlord(result, 1);
    }

    /**
     * For rows selected with getAddressColumns: prefixed names, base fields and address fields.
     */
    public static Landlord readLandlordAddress(ResultSet result) throws SQLException {
        return mapLandlord(result, 2);
    }

    /**
     * Levels above DETAIL_FULL read names prefixed with "landlord" to match the aliases in
     * getSummaryColumns and getAddressColumns. Example: summary reads "landlordid" and
     * "landlordfirstName". JDBC matches column labels without regard to case, so the second
     * matches the alias landlordfirstname. Summary returns after the base fields, address after
     * the address fields, and full also reads the contact fields.
     */
    private static Landlord mapLandlord(ResultSet result, int detailLevel) throws SQLException {

        String prefix = (detailLevel > DETAIL_FULL) ? "landlord" : "";

        // create the landlord and set its values
        Landlord landlord = new Landlord();
        landlord.setID(result.getInt(prefix + ID));
        landlord.setFirstName(DbUtils.getStringOrEmpty(result, prefix + FIRST_NAME));
        landlord.setLastName(DbUtils.getStringOrEmpty(result, prefix + LAST_NAME));
        landlord.setCompany(DbUtils.getStringOrEmpty(result, prefix + COMPANY));
        landlord.setType(result.getInt(prefix + TYPE));
        landlord.setUpdateVersionNumber(result.getInt(prefix + "updateVersionNumber"));
        landlord.setLandlordStatus(result.getInt(prefix + LANDLORD_STATUS));

        if (detailLevel == DETAIL_SUMMARY)
            return landlord;

        landlord.setAddress(DbUtils.getStringOrEmpty(result, prefix + ADDRESS));
        landlord.setCity(DbUtils.getStringOrEmpty(result, prefix + CITY));
        landlord.setState(DbUtils.getStringOrEmpty(result, prefix + STATE));
        landlord.setZip(DbUtils.getStringOrEmpty(result, prefix + ZIP));
        landlord.setCountry(DbUtils.getStringOrEmpty(result, prefix + COUNTRY));

        if (detailLevel == DETAIL_ADDRESS)
            return landlord;

        // Reached only at DETAIL_FULL, where the prefix is empty, so these unprefixed names match
        // the plain landlord columns.
        landlord.setContactName(DbUtils.getStringOrEmpty(result, CONTACT_NAME));
        landlord.setPhoneNumber(DbUtils.getStringOrEmpty(result, PHONE_NUMBER));
        landlord.setWorkPhoneNumber(DbUtils.getStringOrEmpty(result, WORK_PHONE_NUMBER));
        landlord.setCellPhoneNumber(DbUtils.getStringOrEmpty(result, CELL_PHONE_NUMBER));
        landlord.setEmail(DbUtils.getStringOrEmpty(result, EMAIL));

        return landlord;
    }
    
    //------------------------------------------------------------------------------
    // Columns
    //------------------------------------------------------------------------------

    // column names in the landlord table
    public static final String ID = "id";
    public static final String FIRST_NAME = "firstName";
    public static final String LAST_NAME = "lastName";
    public static final String COMPANY = "company";
    public static final String CONTACT_NAME = "contactName";
    public static final String ADDRESS = "address";
    public static final String CITY = "city";
    public static final String STATE = "state";
    public static final String ZIP = "zip";
    public static final String COUNTRY = "country";
    public static final String PHONE_NUMBER = "phoneNumber";
    public static final String WORK_PHONE_NUMBER = "workPhoneNumber";
    public static final String CELL_PHONE_NUMBER = "cellPhoneNumber";
    public static final String TYPE = "type";
    public static final String EMAIL = "email";
    public static final String LANDLORD_STATUS = "landlordStatus";

    /**
     * Aliased column list for joined queries that readLandlordSummary will read. The "landlord"
     * alias prefix keeps these names apart from the other tables' columns.
     */
    public static String getSummaryColumns() {
        return "landlord.id AS landlordid, landlord.firstname AS landlordfirstname, landlord.lastname AS landlordlastname, landlord.company AS landlordcompany, landlord.type AS landlordtype, landlord.landlordStatus AS landlordLandlordStatus, landlord.updateVersionNumber AS landlordUpdateVersionNumber";
    }
    /**
     * The summary columns plus address, city, state, country and zip, matching what
     * readLandlordAddress reads.
     */
    public static String getAddressColumns() {
        return "landlord.id AS landlordid, landlord.firstname AS landlordfirstname, landlord.lastname AS landlordlastname, landlord.company AS landlordcompany, landlord.type AS landlordtype, landlord.address AS landlordaddress, landlord.city AS landlordcity, landlord.state AS landlordstate, landlord.country AS landlordcountry, landlord.zip AS landlordzip, landlord.landlordStatus AS landlordLandlordStatus, landlord.updateVersionNumber AS landlordUpdateVersionNumber";
    }

    // details levels
    public static final int DETAIL_FULL = 0;
    /**
     * mapLandlord chooses the prefix by comparing against DETAIL_FULL with greater-than, so both
     * non-full levels must stay above 0.
     */
    public static final int DETAIL_SUMMARY = 1;
    public static final int DETAIL_ADDRESS = 2;
    
    
}
