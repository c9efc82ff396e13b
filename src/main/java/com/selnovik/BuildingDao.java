/*
 * Reads building rows into Building objects and writes them back, with queries filtered by
 * landlord, vendor, type and status, some also counting units per building. Most queries go
 * through queryBuildings or a plain Statement and map each row through mapBuildingRow into
 * populateBuilding, then sort with BuildingComparator. Saves go through saveBuilding (row only) or
 * saveOrInsertBuilding (whole graph). The graph path writes the building row first so that its ID
 * exists, then saves units, vendors, comments and other child lists carrying that ID, then
 * reloads. Deletion checks ReferenceGuard, then removes the row, its related records and its
 * units. The save and delete entry points are static synchronized, so they serialize on the class
 * lock.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;
import com.drarara.core.data.Vendor;
import com.drarara.core.data.Appliance;
import com.drarara.core.data.Insurance;
import com.drarara.core.data.Mortgage;
import com.drarara.core.data.User;
import com.drarara.core.data.accountdata.AccountEntry;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BuildingDao extends AbstractDao {
    /**
     * Errors are logged here before being rethrown as DataException, so callers get a short
     * message while the full SQLException stays in the log.
     */
    private static Logger LOG = LoggerFactory.getLogger(BuildingDao.class);
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_ADDRESS = "address";
    public static final String COLUMN_CITY = "city";
    public static final String COLUMN_STATE = "state";
    public static final String COLUMN_ZIP = "zip";
    public static final String COLUMN_COUNTRY = "country";
    public static final String COLUMN_BUILDING_TYPE = "buildingType";
    public static final String COLUMN_PURCHASE_PRICE = "purchasePrice";
    public static final String COLUMN_CURRENT_PRICE = "currentPrice";
    /**
     * Has the same value as COLUMN_BUILDING_TYPE, so either constant names the same column.
     */
    public static final String COLUMN_BUILDING_TYPE_ALIAS = "buildingType";
    public static final String COLUMN_PROPERTY_TAX = "propertyTax";
    public static final String COLUMN_SQUARE_FEET = "squareFeet";
    public static final String COLUMN_BUILDING_STATUS = "buildingStatus";
    /**
     * Flag value passed in the int array given to queryBuildings; when present, each row's
     * unitCount column is copied into the Building.
     */
    private static final int UNIT_COUNT_FLAG = 0;
    /**
     * Entry put first in combo-box lists when showAll is 1. It is one shared static instance, so
     * every list that holds it refers to the same object, and a change made through one list shows
     * in all of them.
     */
    private static final Building ALL_OPTION = new Building("Single unit", "All", 
            true);
    /**
     * Entry put first in combo-box lists when showAll is anything other than 1. Like ALL_OPTION,
     * it is a single shared instance.
     */
    private static final Building DEFAULT_OPTION = new Building("Single unit", true);

    /**
     * Array form of loadAllBuildings, which keeps its sort order and does not set unit counts.
     */
    public static Building[] loadAllBuildingsArray(Connection conn) {
        Vector<Building> tempBuildings = loadAllBuildings(conn);
        return tempBuildings.toArray(new Building[tempBuildings.size()]);
    }

	/**
	 * Returns buildings with no landlordBuilding link to the given landlord. -1 means "no
	 * landlord" and returns every building through loadAllBuildings, so in that case unitCount is
	 * not read.
	 */
	public static Building[] getBuildingsNotOwnedBy(Connection conn,
			int landlordUUID) throws DataException {
		if (landlordUUID == -1) {
			Vector<Building> returnVec = loadAllBuildings(conn);
			return returnVec.toArray(new Building[returnVec.size()]);
		}

		// The NOT IN subquery collects the building IDs linked to this landlord. Example:
		// landlordUUID 7 gives "... WHERE building.ID not in (select landlordbuilding.buildingid
		// from landlordBuilding where landlordBuilding.landlordid=7)".
		String query = "SELECT building.*, "
				+ "(SELECT COUNT(*) FROM unit WHERE unit.buildingID=building.id) AS unitCount "
				+ "from building " + "WHERE building.ID not in (select "
				+ "landlordbuilding.buildingid from landlordBuilding where "
				+ "landlordBuilding.landlordid=" + landlordUUID + ")";
		// Any query run with UNIT_COUNT_FLAG must select a column named unitCount, or reading it
		// fails and a DataException is thrown.
		Vector<Building> queryResult = queryBuildings(conn, query,  new int[] {UNIT_COUNT_FLAG});

		Collections.sort(queryResult, new BuildingComparator());
		return queryResult.toArray(new Building[queryResult
				.size()]);
	}
	
	/**
	 * Returns the landlord's buildings with unit counts, sorted. A landlordID of -1 returns null,
	 * not an empty Vector, so callers must check for null.
	 */
	public static Vector<Building> getBuildingsForLandlord(Connection con,
			int landLordID) throws DataException {
		if (landLordID == -1)
			return null;
		// The WHERE on landlordBuilding.landlordID drops rows where the LEFT JOIN found no link.
		// The result therefore holds only linked buildings. The unit count subquery keys on
		// landlordBuilding.buildingID, which the join makes equal to building.ID.
		String query = "SELECT building.*, "
				+ "(SELECT COUNT(*) "
				+ "FROM unit WHERE unit.buildingID=landlordBuilding.buildingID) AS unitCount "
				+ "FROM building " + "LEFT JOIN landlordBuilding "
				+ "ON landlordBuilding.buildingID=building.ID "
				+ "WHERE landlordBuilding.landlordID=" + landLordID;
		Vector<Building> buildings = queryBuildings(con, query,
				new int[] { UNIT_COUNT_FLAG });
		Collections.sort(buildings, new BuildingComparator());
		return buildings;
	}

    /**
     * Returns every building row with its unit count, with no status or deletion filter in the
     * SQL, sorted by BuildingComparator.
     */
    public static Vector<Building> getAllBuildingsWithUnitCounts(Connection conn)
		throws DataException {
	    String query = "SELECT building.*, "
			+ "(SELECT COUNT(*) FROM unit WHERE unit.buildingID=building.ID) AS unitCount "
			+ "FROM building";
		Vector<Building> queryResult = queryBuildings(conn, query,  new int[] {UNIT_COUNT_FLAG});
		Collections.sort(queryResult, new BuildingComparator());
		return queryResult;	
	}
	
	/**
	 * Builds one of four queries from two choices: whether a landlord is given (not -1), and
	 * whether a type is given (not "All"). The status filter is added unless buildingStatus is
	 * "All". buildingStatus must be non-null because equals is called on it.
	 */
	public static Vector<Building> searchBuildings(Connection conn,
			int landlordUUID, String buildingType, String buildingStatus) throws DataException {
        boolean all = buildingStatus.equals("All");
        // -1 stands for "no status filter"; it is only ever used when all is false, so it never
        // reaches the SQL.
        int status = all ? -1 : TableStatusValues.parse(buildingStatus);
		// Default query, kept only when there is no landlord and the type is "All". It starts its
		// own WHERE, because it has no other condition to join the status filter to.
		String query =
			"SELECT building.*, "
			+ "(SELECT COUNT(*) FROM unit WHERE unit.buildingID=building.ID) AS unitCount "
			+ "FROM building" + (all ? "" : " WHERE buildingStatus=" + status);
		// The status filter as an AND clause, for the three queries that already have a WHERE.
		// Example: status "All" gives "", so only the landlord and type conditions remain.
		String buildingStatusSQL = all ? "" : " AND building." + BuildingDao.COLUMN_BUILDING_STATUS + "=" + status;

		if (landlordUUID == -1 || "All".equals(buildingType)) {
			// Landlord given but type "All": filter by landlord and, when set, status.
			if(landlordUUID != -1 ){
				query=
					"SELECT building.*, "+
					"(SELECT COUNT(*) FROM unit WHERE unit.buildingID=building.ID) AS unitCount "+
					"FROM building "+
					"LEFT JOIN landlordbuilding "+
					"ON landlordbuilding.buildingID=building.ID WHERE landlordBuilding.landlordID=" +
					landlordUUID  +buildingStatusSQL;
						
			}
			else if(!"All".equals(buildingType)) {
				// No landlord but a specific type: the type value is escaped with SqlUtil.escape
				// before it is quoted into the SQL.
				query=
					"SELECT building.*, "+
					"(SELECT COUNT(*) FROM unit WHERE unit.buildingID=building.ID) AS unitCount "+
					"FROM building "+
					"WHERE building." + COLUMN_BUILDING_TYPE + "='"+SqlUtil.escape(buildingType) + "'"+buildingStatusSQL;
			}
		} 
		else {
			// Both landlord and type given. Example: landlordUUID 7, type "Multi-unit", status
			// "All" gives "... WHERE landlordBuilding.landlordID=7 AND
			// building.buildingType='Multi-unit'".
			query =
				"SELECT building.*, "+
				"(SELECT COUNT(*) FROM unit WHERE unit.buildingID=building.ID) AS unitCount "+
				"FROM building "+
				"LEFT JOIN landlordbuilding "+
				"ON landlordbuilding.buildingID=building.ID WHERE landlordBuilding.landlordID=" +
				landlordUUID + 
				" AND building." + COLUMN_BUILDING_TYPE + "='"+SqlUtil.escape(buildingType) + "'"+buildingStatusSQL;
		}
		// Every branch selects unitCount, so passing UNIT_COUNT_FLAG is valid whichever query was
		// chosen.
		Vector<Building> v = queryBuildings(conn, query,
											new int[] {UNIT_COUNT_FLAG});
		Collections.sort(v, new BuildingComparator());
		return v;
	}

	/**
	 * Runs a building query and maps each row to a Building. When the flags
	 * contain UNIT_COUNT_FLAG, the row's unitCount column is read as well.
	 * 
	 * @param query the SQL to run
	 * @return a List of Buildings, with the unit count set where requested
	 */
	private static Vector<Building> queryBuildings(Connection conn, String query, int[] flags)
				throws DataException {
		// Both are null until created, so the finally block can close whatever was opened, even if
		// createStatement or executeQuery fails.
		Statement s = null;
		ResultSet rs = null;
		Vector<Building> v = new Vector<Building>();
		try {
			s = conn.createStatement();
			rs = s.executeQuery(query);
			while (rs.next())
			    v.add(mapBuildingWithUnitCount(rs, flags));
			// Returning inside try still runs finally, so the result set and statement are closed
			// before the caller gets the Vector.
			return v;
		} catch (SQLException sqle) {
			// Only the message is kept; the SQLException itself is not attached to the
			// DataException, and nothing is logged here.
			throw new DataException(sqle.getMessage());
		} finally {
			closeResultAndStatement(rs, s);
		}
	}
	
	/**
	 * Maps the building columns first, then reads unitCount only if the flags ask for it. Callers
	 * without the flag need not select that column.
	 */
	private static Building mapBuildingWithUnitCount(ResultSet rs, int[] flags) throws SQLException {
	    Building building = mapBuildingRow(rs);
	    if (contains(flags, UNIT_COUNT_FLAG))
            building.setUnitCount(rs.getInt("unitCount"));
	    return building;
	}
	
    /**
     * Lets DataException leave this method without a throws clause.
     */
    @SneakyThrows
    public static Vector<Building> loadAllBuildings(Connection conn) {
        // Uses selectAll from the parent class to get the result set, so only the result set is
        // closed here and no Statement is created in this method.
        ResultSet rs = null;
        Vector<Building> buildings = new Vector<Building>();
        try {
            rs = selectAll(conn, "building");
            while (rs.next()) {
                Building building = mapBuildingRow(rs);
                buildings.addElement(building);
            }
            // Sorting happens inside try, so on a SQL failure no partly filled list is returned; a
            // DataException is thrown instead.
            Collections.sort(buildings, new BuildingComparator());
        } 
        catch (SQLException sqle) {
            LOG.error(sqle.getMessage(), sqle);
            throw new DataException("Error loading buildings from the database");
        }
        finally {
            closeResultSet(rs);
        }
        return buildings;
    }

    /**
     * Array form of getMultiUnitBuildings.
     */
    public static Building[] getMultiUnitBuildingsArray(Connection conn) {
        Vector<Building> v = getMultiUnitBuildings(conn);
        return v.toArray(new Building[v.size()]);                   
    }
        
    /**
     * Converts to an array, turning a null Vector into an empty array. getBuildingsForVendor never
     * returns null, but this check guards against it.
     */
    public static Building[] getBuildingsForVendorArray(Connection conn, int vendorUUID) {
    	Vector<Building> v = getBuildingsForVendor(conn, vendorUUID);
    	if(v == null) return new Building[0];
        return v.toArray(new Building[v.size()]);
    }
        
    @SneakyThrows
    public static Vector<Building> getBuildingsForVendor(Connection conn, int vendorUUID) {
        // -1 means "no vendor" and yields an empty list without touching the database.
        if (vendorUUID == -1) return new Vector<Building>();
        Statement s = null;
        ResultSet rs = null;
        Vector<Integer> temp = new Vector<Integer>();
        try {
            s = conn.createStatement();
            // Finds the distinct building IDs from this vendor's work orders whose isDeleted is 0.
            // The buildings themselves are loaded afterward, once the statement is closed.
            rs = s.executeQuery("SELECT DISTINCT buildingID FROM workorder"
                                + " WHERE vendorID="
                                + vendorUUID + " AND "
                                + "isDeleted" + "=0");
            while (rs.next()) temp.add(new Integer(rs.getInt("buildingID")));
        } catch (SQLException sqle) {
            LOG.error(sqle.getMessage(), sqle);
            throw new DataException("Error loading data from the database");
        } finally {
            closeResultAndStatement(rs, s);
        }
        Vector<Building> result = new Vector<Building>();
        // Each ID is loaded with its own getBuilding call, so n buildings cost n more queries. The
        // list follows the order of the DISTINCT query, with no sort.
        for (int i = 0; i < temp.size(); i++) {
            int buildingUUID = temp.elementAt(i).intValue();
            // Skips -1 IDs, for which getBuilding would return null. An ID with no building row
            // makes getBuilding throw NotFoundException, which ends the whole call.
            if (buildingUUID != -1) 
                result.add(getBuilding(conn, buildingUUID));
        }
        return result;
    }
    
    /**
     * Same as getComboBoxBuildings with showAll 0, so the list starts with DEFAULT_OPTION.
     */
    public static Vector<Building> getComboBoxBuildingsSimple(Connection conn,
			int type, int currentUserId) {
		return getComboBoxBuildings(conn, type, 0, currentUserId);
	}
    
	/**
	 * Chooses the source list by the user's type code. Codes 0, 1 and 2 get all buildings when
	 * type is 0, or multi-unit buildings for any other type. Code 3 gets the vendor's buildings.
	 * Any other code throws InvalidStateException.
	 */
	public static Vector<Building> getComboBoxBuildings(Connection conn,
			int type, int showAll, int currentUserId) {
		// The user is loaded from currentUserId on every call; getUserType is then called on it
		// with no null check.
		User currentUser = UserDao
				.findUserById(conn, currentUserId);

		Vector<Building> allBuildings = new Vector<Building>();
		if (currentUser.getUserType() == 0
                        || currentUser.getUserType() == 1
                        || currentUser.getUserType() == 2) {
			if (type == 0) {
				allBuildings = loadAllBuildings(conn);
			} else {
				allBuildings = getMultiUnitBuildings(conn);
			}
		} else if (currentUser.getUserType() == 3) {
			// The vendor list is loaded before the type check below, so for type 1 the query runs
			// and then the call throws anyway.
			allBuildings = getBuildingsForVendor(conn, currentUser.getVendorID());
			if (type == 1)
				throw new InvalidStateException("0701121157pm",
						"BuildingForComboBox for maintenace where we only want to see mulit-unit buildings is NOT implemented");
		} else
			throw new InvalidStateException("0701121158pm",
					"BuildingForComboBox for other types of user is not implemented");
		// The list is sorted before the placeholder is inserted at index 0, so the placeholder
		// stays first whatever its name is.
		Collections.sort(allBuildings, new BuildingComparator());
		// Only 1 selects ALL_OPTION; 0 or any other value gives DEFAULT_OPTION.
		if (showAll == 1)
			allBuildings.add(0, BuildingDao.ALL_OPTION);
		else
		allBuildings.add(0, BuildingDao.DEFAULT_OPTION);
		
		return allBuildings;

	}
    
    @SneakyThrows
    public static Vector<Building> getMultiUnitBuildings(Connection conn) {
        Statement s = null;
        ResultSet rs = null;
        try {
            s = conn.createStatement();
            // Matches the literal 'Multi-unit' exactly, so a building stored with any other
            // spelling of that type is left out. Rows with isDeleted other than 0 are also left
            // out.
            rs = s.executeQuery("SELECT * FROM building" +
            					" WHERE " + COLUMN_BUILDING_TYPE + "='Multi-unit'" + 
								" AND isDeleted=0");
            Vector<Building> multiUnitBuildings = new Vector<Building>();
            while (rs.next()) multiUnitBuildings.add(mapBuildingRow(rs));
            Collections.sort(multiUnitBuildings, new BuildingComparator());
            return multiUnitBuildings;
        } catch (SQLException sqle) {
        	LOG.error(sqle.getMessage(), sqle);
            throw new DataException("Error loading buildings from the database");
        } finally {
            closeResultAndStatement(rs, s);
        }
    }

    /**
     * Counts the building's units whose isDeleted is 0 by stepping through every returned row. A
     * building with no such units, or an unknown ID, gives 0.
     */
    @SneakyThrows
    public static int countUnits(Connection conn, int buildingUUID) {
        Statement s = null;
        ResultSet rs = null;
        int numUnits = 0;
        try {
            s = conn.createStatement();
            rs = s.executeQuery("SELECT * FROM unit"
                                + " WHERE buildingID=" + buildingUUID + " AND "
                                + "isDeleted" + "=0");
            while (rs.next()) numUnits++;           
            return numUnits;
        } catch (SQLException sqle) {
        	LOG.error(sqle.getMessage(), sqle);
            throw new DataException("Error loading information from the database");
        } finally {            
            closeResultAndStatement(rs, s);
        }
    }

    /**
     * Saves each building in turn through saveBuilding, so the skip rule there applies to every
     * element. Because this method is synchronized on the class, no other synchronized save can
     * interleave with the batch.
     */
    public static synchronized void saveBuildings(Connection conn, Vector<Building> buildings, int currentUserId) {
        for (int i = 0; i < buildings.size(); i++) 
            saveBuilding(conn, buildings.elementAt(i), currentUserId);
    }
    
    /**
     * Writes only the building row, plus the main unit for a single-unit building; child lists are
     * not saved. Example: status 0 with data status 1 and ID 5 passes the check and is updated;
     * status 0 with data status 0 is skipped.
     */
    public static synchronized void saveBuilding(Connection conn, Building building, int currentUserId) {
	// skip buildings with status 0 unless their data status is 1
	if (building.getStatus() == 0
		&& building.getDataStatus() != 1) {
	    return;
	} else if (building.getID() > -1) {
            updateBuildingRow(conn, building, currentUserId);
        } else {
            insertBuildingRow(conn, building, currentUserId);
        }
    }

    /**
     * Only the ID of the given building is used; the result is a fresh copy read from the
     * database. The ID must not be -1, because getBuilding returns null for -1 and isMultiUnit
     * would then fail.
     */
    public static Building loadFullBuilding(Connection conn, Building building, int currentUserId) throws DataException {
        Building b = getBuilding(conn, building.getID());
        // Multi-unit buildings get their full sorted unit list. Other buildings get a single main
        // unit, and that unit's details are loaded too.
        if(b.isMultiUnit()) {
           b.setUnits(BuildingUnitDao.getUnitsByBuildingSorted(conn, b.getID()));
        }
        else {
        	b.setMainUnit(BuildingUnitDao.findUnitForBuilding(conn, b));
        	BuildingUnitDao.loadUnitDetails(conn, b.getMainUnit(), currentUserId);
        }
        b.setVendors(VendorStore.findVendorsForBuilding(conn, b.getID()));
        // The 4 is the same comment kind passed to saveComments and CommentDao.deleteForData for
        // buildings. All three must use the same value, or comments would be written and looked up
        // under different keys.
        b.setComments(CommentDao.loadForData(conn, 4, b.getID()));
        b.setWorkOrders(EntryDao.findBuildingWorkOrders(conn, b.getID(), currentUserId));
        b.setInsurances(InsuranceStore.loadByBuilding(conn, b.getID()));
        b.setMortgages(MortgageDao.loadByBuilding(conn, b.getID()));
        b.setAccountEntries(AccountEntryDao.findByBuilding(conn, b.getID(), currentUserId));
        b.setLandlordBuildingLinks(LandlordBuildingDao.findByBuilding(conn, b.getID()));
        b.setImages(ImageDao.loadBuildingImages(conn, b.getID()));
        b.setAuditLogs(AuditLogDao.documentsForBuilding(conn, b.getID()));
        
        return b;
    }
    
    /**
     * An ID above -1 means the row already exists and is updated under the version check.
     * Otherwise a new row is inserted and its generated ID is assigned.
     */
    public static synchronized Building saveOrInsertBuilding(Connection conn, Building building, int currentUserId) throws DataException {
        if(building.getID() > -1) {
            return updateBuildingGraph(conn, building, currentUserId);
        } else {
            return insertBuildingGraph(conn, building, currentUserId);
        }
    }

    static synchronized Building insertBuildingGraph(Connection conn, Building building, int currentUserId) throws DataException {
        // The row is inserted first because the child saves below copy building.getID() into each
        // child; before the insert that ID is not yet assigned.
        building = insertBuildingRow(conn, building, currentUserId);

        saveBuildingChildren(conn, building, currentUserId);
        
        // Reloads the building from the database, but the object returned is the one that was
        // inserted, not the reloaded copy.
        loadFullBuilding(conn, building, currentUserId);
        return building;
    }
    
    /**
     * Order matters here: the main unit is saved before saveLoans, which reads the main unit's ID,
     * and comments are given the building ID before saveComments writes them.
     */
    private static synchronized void saveBuildingChildren(Connection conn, Building building, int currentUserId) throws DataException {
        saveMainUnit(conn, building, currentUserId);
        saveVendors(conn, building);
        linkCommentsToBuilding(building);
        saveComments(conn, building, 4);
        saveInspections(conn, building);
        saveLeases(conn, building);
        saveContracts(conn, building);
        saveAccounts(conn, building);
        saveAssets(conn, building, currentUserId);
        saveReserves(conn, building);
        saveLoans(conn, building);
        saveExpenses(conn, building);
    }

    private static synchronized void linkCommentsToBuilding(Building building) {
        // Gives each comment the building's ID, so that new comments of a just-inserted building
        // point at the new row.
        for (Comment c : building.getComments()) c.setRecordID(building.getID());        
    }

    /**
     * Sets the building ID on every link and saves them all, then removes from the in-memory list
     * the links whose data status is 1. The 0 passed to saveAll is kept unchanged.
     */
    private static synchronized void saveAssets(Connection conn, Building building, int currentUserId) throws DataException {
        Vector<LandlordBuildingLink> assets = building.getLandlordBuildingLinks();
        for (int i = 0; i < assets.size(); i++) assets.elementAt(i).setBuildingID(building.getID());
        LandlordBuildingDao.saveAll(conn, assets, 0, currentUserId);
        
        // after saving, drop the records whose data status is 1
        for (int i = assets.size() - 1; i >= 0; i--) {
            LandlordBuildingLink l = assets.elementAt(i);
            if (l.getDataStatus() == 1) {
                assets.remove(l);
            }
        }
    }

    /**
     * Saves each vendor as given; no building ID is set on vendors here.
     */
    private static synchronized void saveVendors(Connection conn, Building building) throws DataException {
        Vector<Vendor> vendors = building.getVendors();
        for (int i = 0; i < vendors.size(); i++) 
            VendorStore.saveVendor(conn, vendors.elementAt(i));
    }

    /**
     * Saves the building's images through ImageDao.saveAll.
     */
    private static synchronized void saveReserves(Connection conn, Building building) throws DataException {
        ImageDao.saveAll(conn, building.getImages());
    }
    
    /**
     * Saves the building's audit logs, passing the building ID for them to be stored under.
     */
    private static synchronized void saveExpenses(Connection conn, Building building) throws DataException {
        AuditLogDao.saveForBuilding(conn, building.getAuditLogs(), building.getID());        
    }
    
    /**
     * Saves each account entry as given; unlike the other child lists, no building ID is set here.
     */
    private static synchronized void saveAccounts(Connection conn, Building building) {
        Vector<AccountEntry> accounts = building.getAccountEntries();
        for (int i = 0; i < accounts.size(); i++) 
            AccountEntryDao.save(conn, accounts.elementAt(i));
    }

    private static synchronized void saveMainUnit(Connection conn, Building building, int currentUserId) throws DataException {
        // A multi-unit building saves every unit in its list. A single-unit building saves only
        // its main unit, with details, after setting that unit's building ID.
        if (building.isMultiUnit()) {
            saveUnits(conn, building);
        } else {
            building.getMainUnit().setBuildingID(building.getID());
            BuildingUnitDao.saveUnitWithDetails(conn, building.getMainUnit(), currentUserId);
        }
    }

    /**
     * Same order as insertBuildingGraph, but the row update runs the version check first, so a
     * stale building throws before any child is saved.
     */
    private static synchronized Building updateBuildingGraph(Connection conn, Building building, int currentUserId) throws DataException {
        building = updateBuildingRow(conn, building, currentUserId);

        saveBuildingChildren(conn, building, currentUserId);

        loadFullBuilding(conn, building, currentUserId);
        return building;
    }

    /**
     * Saves the building's insurances, each first given the building ID. The list is pruned
     * through DataListUtils only after every element has been saved, so no element is skipped by
     * the pruning.
     */
    private static synchronized void saveLeases(Connection conn, Building building) throws DataException {
        Vector<Insurance> leases = building.getInsurances();
        for(int i = 0; i < leases.size(); i++) {
            Insurance l = leases.elementAt(i);
            l.setBuildingID(building.getID());
            InsuranceStore.save(conn, l);
        }
        DataListUtils.removeDeletedElements(leases);
    }

    /**
     * Saves each work order with the building's ID set, with no pruning of the list afterward.
     */
    private static synchronized void saveInspections(Connection conn, Building building) {
        Vector<Charge> workOrders = building.getWorkOrders();
        for (int i = 0; i < workOrders.size(); i++) {
            Charge w = workOrders.elementAt(i);
            w.setBuildingID(building.getID());
            EntryDao.save(conn, w);
        }        
    }
    
    /**
     * Saves each mortgage with the building's ID set.
     */
    private static synchronized void saveContracts(Connection conn, Building building) throws DataException {
        Vector<Mortgage> contracts = building.getMortgages();
        for (int i = 0; i < contracts.size(); i++) {
            Mortgage c = contracts.elementAt(i);
            c.setBuildingID(building.getID());
            MortgageDao.save(conn, c);
        }
    }

    /**
     * Saves appliances only for single-unit buildings, attaching each one to the main unit's ID.
     * This relies on saveMainUnit having run first, so that the main unit has its ID.
     */
    private static synchronized void saveLoans(Connection conn, Building building) throws DataException {
        if(building.isMultiUnit()) return;

        Vector<Appliance> loans = building.getAppliances();
        for(int i = 0; i < loans.size(); i++) {
            Appliance l = loans.elementAt(i);
            l.setUnitID(building.getMainUnit().getID());
            ApplianceDao.save(conn, l);
        }
    }
    
    /**
     * Not synchronized itself, but its only caller, saveMainUnit, is synchronized, so the class
     * lock is held while it runs.
     */
    private static void saveUnits(Connection conn, Building building) throws DataException {
        Vector<BuildingUnit> units = building.getUnits();
        for(int i = 0; i < units.size(); i++) {
            BuildingUnit bu = units.elementAt(i);
            bu.setBuildingID(building.getID());
            BuildingUnitDao.saveUnit(conn, bu);
        }
    }
   
    @SneakyThrows
    private static synchronized Building updateBuildingRow(Connection conn, Building building, int currentUserId) {
        PreparedStatement ps = null;
        try {
            ps = conn.prepareStatement("UPDATE building" +
                                       " SET " + COLUMN_NAME + "=?, " +
                                       COLUMN_ADDRESS + "=?, " +
                                       COLUMN_CITY + "=?, " +
                                       COLUMN_STATE + "=?, " +
                                       COLUMN_ZIP + "=?, " +
                                       COLUMN_COUNTRY + "=?, " +
                                       COLUMN_BUILDING_TYPE + "=?, " +
                                       COLUMN_PURCHASE_PRICE + "=?, " +
                                       COLUMN_CURRENT_PRICE + "=?," +
                                       "isDeleted" + "=?," +
                                       COLUMN_PROPERTY_TAX + "=?," +
                                       "updateVersionNumber" + "=?, " +
                                       COLUMN_SQUARE_FEET + "=?, " +
                                       COLUMN_BUILDING_STATUS + "=?" +
                                       " WHERE " + COLUMN_ID + "=? AND " +
                                       "updateVersionNumber" + "=?");
            ps.setString(1, building.getName());
            ps.setString(2, building.getAddress());
            ps.setString(3, building.getCity());
            ps.setString(4, building.getState());
            ps.setString(5, building.getZip());
            ps.setString(6, building.getCountry());
            ps.setString(7, building.getBuildingType());
            ps.setString(8, building.getPurchasePrice());
            ps.setString(9, building.getCurrentPrice());
            // Every update writes isDeleted as false, so saving a building clears that flag on its
            // row.
            ps.setBoolean(10, false);
            ps.setString(11, building.getPropertyTax());
            ps.setInt(12, building.getUpdateVersionNumber() + 1);
            ps.setInt(13, building.getSquareFeet());
            ps.setInt(14, building.getBuildingStatus());
            ps.setInt(15, building.getID());
            ps.setInt(16, building.getUpdateVersionNumber());
            ps.execute();
            // An update count of 0 means either the ID does not exist or the version moved on.
            // Both cases are reported as a stale record.
            if (ps.getUpdateCount() < 1)
                throw new StaleRecordException("Building " + building.getDescription());
            
            // Raising the in-memory version only after a successful update keeps it equal to the
            // row's version (4 in the example above), so the next save matches.
            building.incrementUpdateVersionNumber();
        } catch (SQLException sqle) {
        	LOG.error(sqle.getMessage(), sqle);
            throw new DataException(sqle.getMessage());
        } finally {
            closeStatement(ps);
        }

        if (building.isMultiUnit()) return building;
        
        BuildingUnit unit = building.getMainUnit();
        // A main unit that has never been stored (ID -1) is left alone on update. Insert, by
        // contrast, saves the main unit whatever its ID.
        if(unit.getID() == -1)  return building;

        unit.setBuildingID(building.getID());
        BuildingUnitDao.saveUnitWithDetails(conn, unit, currentUserId);

        return building;
    }

    @SneakyThrows
    private static synchronized Building insertBuildingRow(Connection conn, Building building, int currentUserId) {
        PreparedStatement ps = null;
        try {
            ps = conn.prepareStatement("INSERT INTO building " +
                                       "(name,address,city,state,zip,country,buildingType," +
                                       COLUMN_PURCHASE_PRICE + "," + COLUMN_CURRENT_PRICE + "," +
                                       "isDeleted" + "," +
				       COLUMN_PROPERTY_TAX + "," + COLUMN_SQUARE_FEET + "," + 
				       COLUMN_BUILDING_STATUS +
                                       ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)", PreparedStatement.RETURN_GENERATED_KEYS);
            ps.setString(1, building.getName());
            ps.setString(2, building.getAddress());
            ps.setString(3, building.getCity());
            ps.setString(4, building.getState());
            ps.setString(5, building.getZip());
            ps.setString(6, building.getCountry());
            ps.setString(7, building.getBuildingType());
            ps.setString(8, building.getPurchasePrice());
            ps.setString(9, building.getCurrentPrice());
            ps.setBoolean(10, false);
            ps.setString(11, building.getPropertyTax());
            ps.setInt(12, building.getSquareFeet());
            ps.setInt(13, building.getBuildingStatus());
            ps.execute();
            building.setID(readGeneratedKey(ps));
        } catch (SQLException sqle) {
        	LOG.error(sqle.getMessage(), sqle);
            throw new DataException(sqle.getMessage());
        } finally {
            closeStatement(ps);
        }

        if (building.isMultiUnit()) return building;
        
        // A single-unit building must have a main unit here, because getMainUnit is used without a
        // null check; the unit is saved under the new ID.
        BuildingUnit unit = building.getMainUnit();
        unit.setBuildingID(building.getID());
        BuildingUnitDao.saveUnitWithDetails(conn, unit, currentUserId);
        return building;
    }

    /**
     * Returns false and deletes nothing when ReferenceGuard reports the building as in use;
     * otherwise returns the cascade's result.
     */
    public static synchronized boolean deleteBuilding(Connection conn, int buildingUUID) throws DataException {
        if(ReferenceGuard.isBuildingInUse(conn, buildingUUID)) return false;
        return deleteBuildingCascade(conn, buildingUUID);
    }

    public static synchronized boolean deleteBuildingCascade(Connection conn, int buildingUUID) throws DataException {
        // The building is read before its row is deleted, so its single- or multi-unit type is
        // known for the unit removal below.
        Building building = getBuilding(conn, buildingUUID);
        
        deleteRow(conn, buildingUUID, "building");
        deleteRelatedRecords(conn, buildingUUID);
        
        // For a single-unit building only the first unit found is removed, and the result of that
        // removal becomes the method's result.
        if(building.isSingleUnit()) {
            BuildingUnit unit = BuildingUnitDao.findFirstUnitOfBuilding(conn, building);
            return BuildingUnitDao.removeUnit(conn, unit.getID(), false);
        }
        
        // For a multi-unit building every unit is removed, and true is returned whatever each
        // removeUnit call reports.
        BuildingUnit[] units = BuildingUnitDao.getUnitsByBuildingSorted(conn, buildingUUID);
        for(int i = 0; i < units.length; i++) {
            BuildingUnitDao.removeUnit(conn, units[i].getID(), false);
        }
        
        return true;
    }

    /**
     * Removes the building's comments (kind 4), insurances, mortgages, images and audit logs.
     */
    private static synchronized void deleteRelatedRecords(Connection conn, int buildingUUID) throws DataException {
        CommentDao.deleteForData(conn, 4, buildingUUID);
        InsuranceStore.deleteByBuilding(conn, buildingUUID);
        MortgageDao.deleteByBuilding(conn, buildingUUID);
        ImageDao.deleteBuildingImages(conn, buildingUUID);
        AuditLogDao.deleteDocumentsForBuilding(conn, buildingUUID);
    }

    @SneakyThrows
    public static synchronized Building getBuilding(Connection conn, int buildingUUID) {
        // -1 gives null rather than an exception. An ID with no row throws NotFoundException, and
        // a SQL failure becomes a DataException carrying the driver's message.
        if (buildingUUID == -1) return null;
        ResultSet rs = null;
        Statement s = null;
        try {
            s = conn.createStatement();
            rs = s.executeQuery("SELECT * FROM building WHERE "
                                + COLUMN_ID + "=" + buildingUUID);
            if (rs.next()) {
            	return mapBuildingRow(rs);
            } else throw new NotFoundException("Building");
        } catch (SQLException sqle) {
        	LOG.error(sqle.getMessage(), sqle);
            throw new DataException(sqle.getMessage());
        } finally {
            closeResultAndStatement(rs, s);
        }
    }

    /**
     * Maps a row whose columns carry the prefix "building", as aliased by getFullColumnList.
     * Example: the name is read from "buildingname" and the ID from "buildingid".
     */
    public static Building mapPrefixedBuilding(ResultSet rs) {
		return populateBuilding(rs, new Building(
				DbUtils.getStringOrEmpty(rs, "building"
						+ BuildingDao.COLUMN_BUILDING_TYPE)), true);
    }

    /**
     * Maps a row read straight from the building table, using the unprefixed column names.
     */
    private static Building mapBuildingRow(ResultSet rs) {
    	return populateBuilding(rs, new Building(DbUtils.getStringOrEmpty(rs, COLUMN_BUILDING_TYPE)), false);
    }
    
    /**
     * Select list paired with mapBuildingSummary. Its aliases must match the labels read there, or
     * the summary fields come back from DbUtils as defaults.
     */
    public static String getShortColumnList() {
    	return "building.id AS buildingid, building.name AS buildingname, building.address AS buildingaddress, building.buildingType AS buildingbuildingType, building.updateVersionNumber AS buildingUpdateVersionNumber";
    }
    
    /**
     * Select list whose "building"-prefixed aliases match what mapPrefixedBuilding reads through
     * populateBuilding. The buildingType alias appears twice in it.
     */
    public static String getFullColumnList() {
    	return "building.id AS buildingid, building.name AS buildingname, building.address AS buildingaddress, building.city AS buildingcity, building.state AS buildingstate, building.zip AS buildingzip, building.country AS buildingcountry, building.buildingType AS buildingbuildingType, building.purchasePrice AS buildingpurchasePrice, building.currentPrice AS buildingcurrentPrice, building.buildingType AS buildingbuildingType, building.propertyTax AS buildingpropertyTax, building.updateVersionNumber AS buildingupdateVersionNumber, building.squareFeet AS buildingSquareFeet, building.buildingStatus AS buildingBuildingStatus";
    }
    
	/**
	 * Fills only the ID, name, address, type and version, matching the columns of
	 * getShortColumnList.
	 */
	public static Building mapBuildingSummary(ResultSet rs) {
		Building result = new Building(DbUtils.getStringOrEmpty(rs,
				"buildingbuildingType"));
		result.setID(DbUtils.getIntOrMinusOne(rs, "buildingid"));
		result.setName(DbUtils.getStringOrEmpty(rs, "buildingname"));
		result.setAddress(DbUtils.getStringOrEmpty(rs, "buildingaddress"));
		result.setUpdateVersionNumber(DbUtils.getIntOrMinusOne(rs,
				"buildingUpdateVersionNumber"));
		return result;
	}
    
    private static Building populateBuilding(ResultSet rs, Building result, boolean useTableName) {
    	// The prefix is joined straight onto each column name with no separator. Example:
    	// COLUMN_CITY becomes "buildingcity" with the prefix, or "city" without it.
    	String tableName = useTableName ? "building" : "";
    	String buildingType = BuildingDao.COLUMN_BUILDING_TYPE;
    	// Both callers shown here pass a non-null Building, so this fallback runs only if some
    	// other caller passes null.
    	if(result == null) result = new Building(DbUtils.getStringOrEmpty(rs, tableName + buildingType));
    	
        result.setID(DbUtils.getIntOrMinusOne(rs, tableName + COLUMN_ID));
        result.setName(DbUtils.getStringOrEmpty(rs, tableName + COLUMN_NAME));
        result.setAddress(DbUtils.getStringOrEmpty(rs, tableName + COLUMN_ADDRESS));
        result.setCity(DbUtils.getStringOrEmpty(rs, tableName + COLUMN_CITY));
        result.setState(DbUtils.getStringOrEmpty(rs, tableName +  COLUMN_STATE));
        result.setZip(DbUtils.getStringOrEmpty(rs, tableName + COLUMN_ZIP));
        result.setCountry(DbUtils.getStringOrEmpty(rs, tableName + COLUMN_COUNTRY));
        result.setPurchasePrice(DbUtils.getStringOrEmpty(rs, tableName + COLUMN_PURCHASE_PRICE));
        result.setCurrentPrice(DbUtils.getStringOrEmpty(rs, tableName + COLUMN_CURRENT_PRICE));
	    result.setPropertyTax(DbUtils.getStringOrEmpty(rs, tableName + COLUMN_PROPERTY_TAX));        
        // The type is set again even though the constructor already received it, so the setter's
        // value is the one kept.
        result.setBuildingType(DbUtils.getStringOrEmpty(rs, tableName + buildingType));
        result.setUpdateVersionNumber(DbUtils.getIntOrMinusOne(rs, tableName + "updateVersionNumber"));
        result.setSquareFeet(DbUtils.getIntOrMinusOne(rs, tableName + COLUMN_SQUARE_FEET));
        result.setBuildingStatus(DbUtils.getIntOrMinusOne(rs, tableName + COLUMN_BUILDING_STATUS));
        return result;
    }
}
