/*
 * Maps rows of the unit table to BuildingUnit objects and back over JDBC, and coordinates a unit's
 * related records through the other DAO classes. Rows read as units go through populateUnit, and
 * the list methods sort their results with BuildingUnitComparator. Writes choose insert or update
 * by whether the ID is above -1, and updates use updateVersionNumber as an optimistic lock. The
 * WithDetails save paths write the unit row first so its ID exists. They then save child records
 * that need that ID, and finally reload everything for the given calendar year through
 * loadUnitDetails.
 */
package com.selnovik;

import com.drarara.core.data.Appliance;
import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;
import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.Tenant;
import com.drarara.core.data.Vendor;
import com.drarara.core.data.accountdata.AccountEntry;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BuildingUnitDao extends AbstractDao {

  private static Logger log = LoggerFactory.getLogger(BuildingUnitDao.class);
  
  /**
   * Names of the unit table's columns; the SQL below spells the same names inline.
   */
  public static final String idColumn = "id";
  public static final String unitNumberColumn = "unitNumber";
  public static final String descriptionColumn = "description";
  public static final String classifiedAdColumn = "classifiedAd";
  public static final String buildingIdColumn = "buildingID";
  public static final String squareFeetColumn = "squareFeet";
 


  /**
   * Wraps loadAllUnits, copying the already sorted vector into an array; an empty table gives a
   * zero-length array.
   */
  public static BuildingUnit[] getAllUnits(Connection conn) {
    Vector buildingUnits = loadAllUnits(conn);
    return (BuildingUnit[]) buildingUnits.toArray(new BuildingUnit[buildingUnits.size()]);
  }

  @SneakyThrows
  public static Vector<BuildingUnit> loadAllUnits(Connection conn) {
    ResultSet rs = null;
    Vector<BuildingUnit> buildingUnits = new Vector<BuildingUnit>();
    try {
      rs = selectAll(conn, "unit");
      while (rs.next()) {
        BuildingUnit buildingUnit = readUnit(rs);
        buildingUnits.add(buildingUnit);
      }
      // Sorted in memory with BuildingUnitComparator, giving the same order as the other list
      // methods here.
      Collections.sort(buildingUnits, new BuildingUnitComparator());
    } catch (SQLException sqle) {
      log.error(sqle.getMessage(), sqle);
      throw new DataException("Error loading building units from the database");
    } finally {
      closeResultSet(rs);
    }
    return buildingUnits;
  }
  
  /**
   * Only rows with isDeleted=0 are returned, sorted, as an array.
   */
  public static BuildingUnit[] getUnitsByBuilding(Connection conn, int buildingID) throws DataException {
    Vector<BuildingUnit> units = findActiveUnitsByBuilding(conn, buildingID);
    return units.toArray(new BuildingUnit[units.size()]);
  }

  public static Vector<BuildingUnit> findUnitsWithTenantByBuilding(Connection conn, int buildingID) throws DataException {
    // The tenant condition sits in the LEFT JOIN's ON clause rather than in WHERE, so a unit with
    // no tenant of status 0 still appears, with null tenant columns.
    String sql = "SELECT unit.*, " + TenantDao.getTenantColumns()+ " FROM unit" 
      + " LEFT JOIN tenant ON " 
        + "(unit.id=tenant.unitID"
        + " AND tenant.status=0)"
      + " WHERE buildingID=" + buildingID 
        + " AND unit.isDeleted=0";
    // Passing true makes queryUnits read each row with readUnitWithTenant, matching the joined
    // column list.
    return queryUnits(conn, sql, true);
    
  }

  
  public static Vector<BuildingUnit> findActiveUnitsByBuilding(Connection conn, int buildingID) throws DataException {
    String selectSQL = "SELECT * FROM unit WHERE " +
    		"buildingID=" + buildingID + " AND " 
        + "isDeleted"
        + "=0";
    return queryUnits(conn, selectSQL, false);
  }


  /**
   * Runs a SELECT exactly as given and reads every row either as a plain unit or together with the
   * joined tenant columns, so the flag must match the query's columns. Any SQLException becomes a
   * DataException carrying only its message, and the result set and statement are closed in every
   * case.
   */
  public static Vector<BuildingUnit> queryUnits(Connection conn, String selectSQL, boolean includeTenant) throws DataException {
    ResultSet rs = null;
    Statement currentStatement = null;
    try {
      currentStatement = conn.createStatement();
      rs = currentStatement.executeQuery(selectSQL);
      Vector<BuildingUnit> units = new Vector<BuildingUnit>();
      while (rs.next()) {
        if (includeTenant) {
          units.add(readUnitWithTenant(rs));
        } else {
          units.add(readUnit(rs));
        }
      }
      Collections.sort(units, new BuildingUnitComparator());
      return units;
    } catch (SQLException sqle) {
      throw new DataException(sqle.getMessage());
    } finally {
      closeResultAndStatement(rs, currentStatement);
    }
  }

  /**
   * Reload the given unit's row and its related data. The unit ID must be set.
   * 
   * @param conn
   * @param buildingUnit
   * @param calendarYear
   * @throws DataException
   */
  public static void loadUnitDetails(Connection conn, BuildingUnit buildingUnit, int calendarYear) throws DataException {
    // A null unit, or one with ID -1 that was never inserted, is left untouched because there is
    // no row to reload.
    if (buildingUnit == null || buildingUnit.getID() == -1) {
      return;
    }
    // Overwrites the object's column fields, including its version number, with the stored row
    // before the related lists are replaced.
    refreshUnit(conn, buildingUnit);
    buildingUnit.setAppliances(ApplianceDao.listByUnit(conn, buildingUnit.getID()));
    // Work orders and account entries are limited to calendarYear; the other lists are not.
    buildingUnit.setWorkOrders(EntryDao.findUnitWorkOrders(conn, buildingUnit.getID(), calendarYear));
    // The code 5 here is the same one passed to CommentDao.deleteForData in removeUnit and to
    // saveComments in saveUnitChildren.
    buildingUnit.setComments(CommentDao.loadForData(conn, 5, buildingUnit.getID()));
    buildingUnit.setVendors(VendorStore.findVendorsForUnit(conn, buildingUnit.getID()));
    buildingUnit.setAccountEntries(AccountEntryDao.findByUnit(conn, buildingUnit.getID(), calendarYear));
    // The tenant currently linked to the unit sets tenantId; with no tenant, or one whose ID is
    // -1, tenantId becomes -1. updateTenantAssignments later reads this value as the previous
    // tenant.
    Tenant t = TenantDao.getTenantByUnit(conn, buildingUnit.getID()); 
    if (t != null && t.getID() != -1) {
      buildingUnit.setTenantId(TenantDao.getTenantByUnit(conn, buildingUnit.getID()).getID());
    } else {
      buildingUnit.setTenantId(-1);
    }
    buildingUnit.setImages(ImageDao.loadUnitImages(conn, buildingUnit.getID()));
    buildingUnit.setAuditLog(AuditLogDao.documentsForUnit(conn, buildingUnit.getID()));
  }
  
  /**
   * Save the given {@link BuildingUnit} in the database
   * 
   * @param conn
   * @param buildingUnit
   * @throws DataException
   */
  public static synchronized BuildingUnit saveUnit(Connection conn, BuildingUnit buildingUnit)
    throws DataException {
    // A unit whose status is 0 and whose data status is not 1 is returned unsaved. Otherwise an ID
    // above -1 means an existing row: ID 12 is updated, while ID -1 is inserted and given its
    // generated key.
    if (buildingUnit.getStatus() == 0 && buildingUnit.getDataStatus() != 1) {
      return buildingUnit;
    }
    else if (buildingUnit.getID() > -1) {
      return updateUnit(conn, buildingUnit);
    }
    else {
      return insertUnit(conn, buildingUnit);
    }
  }
  
  /**
   * Deletes the unit unless it is still referenced.
   * 
   * @param conn
   * @param id
   * @return
   * @throws DataException
   */
  public static synchronized boolean deleteUnit(Connection conn, int id) throws DataException {
    return removeUnit(conn, id, true);
  }

  /**
   * Deletes the unit without checking for references.
   * 
   * @param conn
   * @param id
   * @return
   * @throws DataException
   */
  public static synchronized boolean purgeUnit(Connection conn, int id) throws DataException {
    return removeUnit(conn, id, false);
  }
/**
 * @param conn
 * @param id
 * @param isSoftDelete
 * @return
 * @throws DataException
 */
  public static synchronized boolean removeUnit(Connection conn, int id, boolean isSoftDelete) throws DataException {
    // With isSoftDelete true, ReferenceGuard is consulted first and a referenced unit is kept,
    // returning false; purgeUnit passes false and skips that check. Comments, appliances, images
    // and audit-log documents are removed before the unit row, and the result is deleteRow's.
    if (isSoftDelete && ReferenceGuard.isUnitInUse(conn, id)) {
      return false;
    }
    CommentDao.deleteForData(conn, 5, id);
    ApplianceDao.deleteByUnit(conn, id);
    ImageDao.deleteUnitImages(conn, id);
    AuditLogDao.deleteDocumentsForUnit(conn, id);
     return deleteRow(conn, id, "unit");
  }
  
  /**
   * Chooses insert or update by ID like saveUnit, but without saveUnit's status check, and also
   * writes the child records and reloads details for calendarYear.
   */
  public static synchronized BuildingUnit saveUnitWithDetails(Connection conn, BuildingUnit buildingUnit, int calendarYear)
  throws DataException{
    if (buildingUnit.getID() > -1) {
      return updateUnitWithDetails(conn, buildingUnit, calendarYear);
    }
    else {
      return insertUnitWithDetails(conn, buildingUnit, calendarYear);
    }
  }

  private static BuildingUnit insertUnitWithDetails(Connection conn, BuildingUnit p, int calendarYear) throws DataException {
      // insertUnit sets the generated ID on p itself and returns p, so savedBuildingUnit and p are
      // the same object and the children see the new ID.
      BuildingUnit savedBuildingUnit = insertUnit(conn, p);
      saveUnitChildren(conn, p);
      loadUnitDetails(conn, savedBuildingUnit, calendarYear);
      return savedBuildingUnit;
  }

  /**
   * Both callers here run this after the unit row is written, because several steps copy the
   * unit's ID into child records; comment IDs are stamped before saveComments persists them.
   */
  protected static void saveUnitChildren(Connection conn, BuildingUnit p)
      throws DataException {
          saveUnitDocuments(conn, p);
          saveUnitAttachments(conn, p);
          saveUnitComments(p);
          saveComments(conn, (BaseRecord) p, 5);
          
          saveUnitVendors(conn, p);
          
          updateTenantAssignments(conn, p);

          saveUnitAccounts(conn, p);
          saveUnitAssets(conn, p);
          saveUnitCharges(conn, p);
  }

  private static void saveUnitComments(BuildingUnit p) {
    // Only stamps each comment with the unit's ID; nothing is written to the database here.
    Iterator<Comment> iter = p.getComments().iterator();
    Comment c;
    while (iter.hasNext()) {
      c = iter.next();
      c.setDataId(p.getID());
    }
  }

  private static void saveUnitAssets(Connection conn, BuildingUnit p) throws DataException {
    // Images are saved as held on the unit; no unit ID is assigned to them here.
    ImageDao.saveAll(conn, p.getImages());
  }


  private static void saveUnitCharges(Connection conn, BuildingUnit p) throws DataException {
    // Audit-log documents are saved with the unit's ID passed alongside.
    AuditLogDao.saveForUnit(conn, p.getAuditLog(), p.getID());
  }
  
 

  /**
   * getTenantId holds the tenant loaded by loadUnitDetails, and getAssignedTenantId holds the one
   * to link now; -1 in either means none. The previous tenant is unlinked first, so if both are
   * tenant 7, it is saved with unitID -1 and then saved again with the unit's ID, ending linked.
   */
  protected static void updateTenantAssignments(Connection conn, BuildingUnit savedBuildingUnit) {
    if (savedBuildingUnit.getTenantId() != -1) {
      //Have to update previous assigned tenant.
      Tenant prevTenant = TenantDao.getTenant(conn, savedBuildingUnit.getTenantId());
      prevTenant.setUnitID(-1);
      TenantDao.saveTenant(conn, prevTenant);
    }
    if (savedBuildingUnit.getAssignedTenantId() != -1) {
      Tenant assignedTenant = TenantDao.getTenant(conn, savedBuildingUnit.getAssignedTenantId());
      assignedTenant.setUnitID(savedBuildingUnit.getID());
      TenantDao.saveTenant(conn, assignedTenant);
    }
  }

  private static BuildingUnit updateUnitWithDetails(Connection conn, BuildingUnit p, int calendarYear) throws DataException {
    BuildingUnit savedBuildingUnit = updateUnit(conn, p);
    saveUnitChildren(conn, savedBuildingUnit);
    loadUnitDetails(conn, savedBuildingUnit, calendarYear);
    return savedBuildingUnit;
  }
  
  private static void saveUnitDocuments(Connection conn, BuildingUnit p) {
    // Work orders are read as Charge objects, and each gets the unit's ID before EntryDao.save.
    Vector docs = p.getWorkOrders();
    for (int i = 0; i < docs.size(); i++) {
      Charge w = (Charge) docs.elementAt(i);
      w.setUnitID(p.getID());
      EntryDao.save(conn, w);
    }
  }

  private static void saveUnitVendors(Connection conn, BuildingUnit p) throws DataException {
    // Vendors are saved as they are, without any unit ID being set here.
    Vector vendors = p.getVendors();
    for (int i = 0; i < vendors.size(); i++) {
      VendorStore.saveVendor(conn, (Vendor) vendors.elementAt(i));
    }
  }
  
  private static void saveUnitAccounts(Connection conn, BuildingUnit p) {
    // Account entries are saved as they are, without any unit ID being set here.
    Vector accounts = p.getAccountEntries();
    for (int i = 0; i < accounts.size(); i++) {
      AccountEntryDao.save(conn, (AccountEntry) accounts.elementAt(i));
    }
  }
  
  private static void saveUnitAttachments(Connection conn, BuildingUnit p) throws DataException {
    Vector appliances = p.getAppliances();
    for (int i = 0; i < appliances.size(); i++) {
      Appliance app = (Appliance) appliances.elementAt(i);
      app.setUnitID(p.getID());
      ApplianceDao.save(conn, app);
    }
    // Runs after every appliance has been saved, so each one is written before the vector is
    // passed to DataListUtils.removeDeletedElements.
    DataListUtils.removeDeletedElements(appliances);
  }

  /**
   * Update the given {@link BuildingUnit} in the database
   * 
   * @param conn
   * @param buildingUnit
   * @throws DataException
   */
  protected synchronized static BuildingUnit updateUnit(Connection conn, BuildingUnit buildingUnit)
    throws DataException {
    PreparedStatement currentStatement = null;
    try {
      // Optimistic lock: the row must still carry the version the object was read with. For
      // example, an object at version 3 writes version 4 only where updateVersionNumber is 3; if
      // another save already moved it to 4, no row matches.
      currentStatement = conn.prepareStatement("UPDATE unit SET "
          + "unitNumber=?, " 
          + "description=?, "
          + "classifiedAd=?, "
          + "buildingID=?," 
          + "isDeleted=?," 
          + "updateVersionNumber=?,"
          + "squareFeet=?" 
          + " WHERE " 
          + "id"
          +"=? AND " 
          + "updateVersionNumber=?"
          );
      currentStatement.setString(1, buildingUnit.getName());
      currentStatement.setString(2, buildingUnit.getDescription());
      currentStatement.setString(3, buildingUnit.getClassifiedAd());
      currentStatement.setInt(4, buildingUnit.getBuildingID());
      // isDeleted is always written as false, so saving leaves the row active.
      currentStatement.setBoolean(5,false);
      currentStatement.setInt(6, buildingUnit.getUpdateVersionNumber()+1);
      currentStatement.setInt(7, buildingUnit.getSquareFeet());
      currentStatement.setInt(8, buildingUnit.getID());
      currentStatement.setInt(9, buildingUnit.getUpdateVersionNumber());
      
      currentStatement.execute(); 
      // no row matched the expected version: the record was changed elsewhere
      if (currentStatement.getUpdateCount() < 1) {
        throw new StaleRecordException("Building Unit "+buildingUnit.getName());
      }
      // incrementUpdateVersionNumber is called only after the row changed, keeping the object
      // equal to the stored version for the next save.
      buildingUnit.incrementUpdateVersionNumber();
      
      return buildingUnit;
    } catch (java.sql.SQLException sqle) {
      throw new DataException(sqle.getMessage());
    } finally {
      closeStatement(currentStatement);
    }
  }

  /**
   * Insert the given {@link BuildingUnit} into the database
   * 
   * @param conn
   * @param rule
   * @throws DataException
   */
  public synchronized static BuildingUnit insertUnit(Connection conn, BuildingUnit rule)
    throws DataException {
    PreparedStatement currentStatement = null;
    try {
      // updateVersionNumber is not in the column list, so the new row gets that column's database
      // default; RETURN_GENERATED_KEYS lets readGeneratedKey obtain the new id.
      currentStatement = conn.prepareStatement("INSERT INTO unit (unitNumber, description, classifiedAd"
          +", buildingID, isDeleted, squareFeet) VALUES(?,?,?,?,?,?)",
          Statement.RETURN_GENERATED_KEYS);
      currentStatement.setString(1, rule.getName());
      currentStatement.setString(2, rule.getDescription());
      currentStatement.setString(3, rule.getClassifiedAd());
      currentStatement.setInt(4, rule.getBuildingID());
      currentStatement.setBoolean(5, false);
      currentStatement.setInt(6, rule.getSquareFeet());
      currentStatement.execute();
      rule.setID(readGeneratedKey(currentStatement));
      return rule;
    } catch (java.sql.SQLException sqle) {
      throw new DataException(sqle.getMessage());
    } finally {
      closeStatement(currentStatement);
    }
  }

  public static BuildingUnit getUnitById(Connection conn, int unitId) throws DataException {
    // Looks up by ID regardless of isDeleted, and returns null when no row matches.
    String selectSQL = "SELECT * FROM unit WHERE id="+unitId;
    return queryUnit(conn, selectSQL);
  }
  
  private static BuildingUnit queryUnit(Connection conn, String selectSQL) throws DataException {
    ResultSet rs = null;
    Statement currentStatement = null;
    try {
      currentStatement = conn.createStatement();
      rs = currentStatement.executeQuery(selectSQL);
      // Only the first row is read and later rows are ignored; null is returned after closing when
      // there is none.
      if (rs.next()) {
        return readUnit(rs);
      }
    } catch (SQLException sqle) {
      throw new DataException(sqle.getMessage());
    } finally {
      closeResultAndStatement(rs, currentStatement);
    }
    return null;
  
  }

  /**
   * Reloads the row into the existing object rather than creating a new one, reading unprefixed
   * column names.
   */
  private static void refreshUnit(Connection conn, BuildingUnit u) throws DataException {
    ResultSet rs = null;
    Statement currentStatement = null;
    try {
      currentStatement = conn.createStatement();
      String selectSQL = "SELECT * FROM unit WHERE id="+u.getID();
      rs = currentStatement.executeQuery(selectSQL);
      rs.next();
      populateUnit(rs, u, false);
    } catch (SQLException sqle) {
      throw new DataException(sqle.getMessage());
    } finally {
      closeResultAndStatement(rs, currentStatement);
    }
  }

  /**
   * @param conn
   * @param b
   * @return
   * @throws DataException
   */
  public static BuildingUnit findFirstUnitOfBuilding(Connection conn, Building b)
      throws DataException {
    // A deleted building is rejected before any query. The query has no ORDER BY, so the result is
    // whichever active row the database returns first, or null when the building has none.
    if (b.isDeleted()) {
      throw new InvalidStateException("1106030919pm");
    }
    String selectSQL = "SELECT * FROM unit WHERE buildingID="
        + b.getID()
        + " AND isDeleted=0";
    return queryUnit(conn, selectSQL);
  }

  /**
   * @param rs
   * @param b
   * @param isJoin whether the columns carry the "unit" prefix
   * @throws SQLException
   */
  protected static void populateUnit(ResultSet rs, BuildingUnit b, boolean isJoin) throws SQLException {
    // With isJoin true every column name gets the prefix "unit", e.g. "unitid", matching the
    // aliases built in getUnitColumnList; with false the table's own names are read.
    String prefix = "";
    if (isJoin) {
      prefix = "unit";
    }
    b.setID(DbUtils.getIntOrMinusOne(rs, prefix+"id"));
    b.setName(DbUtils.getStringOrEmpty(rs, prefix+"unitNumber"));
    b.setDescription(DbUtils.getStringOrEmpty(rs, prefix+"description"));
    b.setClassifiedAd(DbUtils.getStringOrEmpty(rs, prefix+"classifiedAd"));
    b.setBuildingID(DbUtils.getIntOrMinusOne(rs, prefix+"buildingID"));
    // isDeleted is read as a boolean into the data status.
    b.setDataStatus(rs.getBoolean(prefix+"isDeleted"));
    b.setUpdateVersionNumber(rs.getInt(prefix+"updateVersionNumber"));
    b.setSquareFeet(DbUtils.getIntOrMinusOne(rs, prefix+"squareFeet"));
  }

  /**
   * Expects unit.* plus the tenant columns in one row, as selected by
   * findUnitsWithTenantByBuilding, so the unit columns are read unprefixed.
   */
  protected static BuildingUnit readUnitWithTenant(ResultSet rs) throws SQLException {
    BuildingUnit b = new BuildingUnit();
    populateUnit(rs, b, false);
    b.setTenant(TenantDao.mapTenant(rs));
    return b;
  }
  
    /**
     * For result sets built with getUnitColumnList, whose unit columns carry the "unit" prefix.
     */
    public static BuildingUnit readUnitWithPrefix(ResultSet rs) throws SQLException {
      return readUnitRow(rs, true);
}

    private static BuildingUnit readUnit(ResultSet rs)
          throws SQLException {
        return readUnitRow(rs, false);
    }
    
  protected static BuildingUnit readUnitRow(ResultSet rs, boolean isJoin) throws SQLException {
    BuildingUnit b = new BuildingUnit();
    populateUnit(rs, b, isJoin);
    return b;
  }


  @SneakyThrows
  public static BuildingUnit findUnitForBuilding(Connection conn, Building b) {
    // Deleted buildings are rejected; an unsaved building with ID -1 gets a fresh unit carrying
    // that building ID, and no query runs.
    if (b.isDeleted()) {
      throw new InvalidStateException("0306030814pm");
    }
    if (b.getID() == -1) {
      BuildingUnit bu = new BuildingUnit();
      bu.setBuildingID(b.getID());
      return bu;
    }
    ResultSet rs = null;
    Statement currentStatement = null;
    try {
      currentStatement = conn.createStatement();
      // This query has no isDeleted filter. Only the first row's id is used, and the full unit is
      // read again through getUnitById; a building without units gives null.
      String selectSQL = "SELECT * FROM unit WHERE buildingID="+b.getID();
      rs = currentStatement.executeQuery(selectSQL);
      if (!rs.next()) {
        return null;
      }
      return getUnitById(conn, rs.getInt("id"));
    } catch (SQLException sqle) {
      log.error(sqle.getMessage(), sqle);
      throw new DataException("Error loading buildingUnit from the database");
    } finally {
      closeResultAndStatement(rs, currentStatement);
    }
  }


  @SneakyThrows
  public static synchronized BuildingUnit[] getUnitsByBuildingSorted(Connection conn, int buildingID) {
    BuildingUnit[] result = null;
    ResultSet rs = null;
    Statement currentStatement = null;
    try {
      currentStatement = conn.createStatement();
      String selectSQL = "SELECT * FROM unit WHERE buildingID=" + buildingID + " AND isDeleted=0";

      rs = currentStatement.executeQuery(selectSQL);
      Vector units = new Vector();
      while (rs.next()) {
        BuildingUnit aUnit = readUnit(rs);
        units.add(aUnit);
      }
      Collections.sort(units, new BuildingUnitComparator());
      result = (BuildingUnit[]) units.toArray(new BuildingUnit[units.size()]);
    } catch (SQLException sqle) {
      log.error(sqle.getMessage(), sqle);
      throw new DataException("Error loading buildingUnits from the database");
    } finally {
      closeResultAndStatement(rs, currentStatement);
    }
    return result;
  }
  
  @SneakyThrows
  public static int countUnits(Connection conn) {
    ResultSet rs=null;
    Statement currentStatement = null;
    try {
      currentStatement = conn.createStatement();
      // COUNT(*) always yields exactly one row, so the single next() lands on it; with no filter,
      // deleted rows are counted too.
      String selectSQL = "SELECT COUNT(*) FROM unit";
      rs = currentStatement.executeQuery(selectSQL);
      rs.next();
      return DbUtils.getIntOrMinusOne(rs, 1);
    } catch (SQLException sqle) {
      log.error(sqle.getMessage(), sqle);
      throw new DataException(sqle.getMessage());
    } finally {
      closeResultAndStatement(rs, currentStatement);   
    } 
  }

  /**
   * Builds a select list whose aliases put "unit" before each column name, so a join with other
   * tables can be read by populateUnit with isJoin true; for example, unit.id becomes unitid.
   */
  public static String getUnitColumnList() {
    String prefix = "unit";
    return prefix+".id AS unitid, "
    +prefix+".unitNumber AS unitunitNumber, "
    +prefix+".description AS unitdescription, "
    +prefix+".classifiedAd AS unitclassifiedAd, "
    +prefix+".buildingID AS unitbuildingID, "
    +prefix+".isDeleted AS unitisDeleted, "
    +prefix+".updateVersionNumber as unitUpdateVersionNumber, "
    +prefix+".squareFeet AS unitSquareFeet";
  }
  
}
