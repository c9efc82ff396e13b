/*
 * Reads and writes rows of the landlordBuilding table, each linking one landlord to one building
 * with a percentage. Most finders map rows with mapRow, then loadDetails attaches either the
 * building (MODE_BUILDING) or the landlord (any other mode) fetched through BuildingDao or
 * LandlordDao, and finally sort with LandlordBuildingComparator. save updates links that have an
 * id under an optimistic version check, inserts new ones and stores the generated key, and deletes
 * those whose dataStatus is 1. After that it saves the attached building or landlord. In save,
 * MODE_LANDLORD saves the building attached by the MODE_BUILDING load path, and the reverse.
 */
package com.selnovik;

import com.drarara.core.data.Building;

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

public class LandlordBuildingDao extends AbstractDao {

	private static Logger logger19 = LoggerFactory.getLogger(LandlordBuildingDao.class);

    private static final String idColumn = "id";
    public static final String landlordIdColumn = "landlordID";
    public static final String buildingIdColumn = "buildingID";
    private static final String percentageColumn = "percentage";

    public static final int MODE_BUILDING = 0;
    public static final int MODE_LANDLORD = 1;

    @SneakyThrows
    private static LandlordBuildingLink[] readBuildingArray(Connection connection, ResultSet rs, int mode) {
        // Used by findArrayByBuilding, which owns and closes rs and its statement after this
        // method has read it to the end.
        Vector<LandlordBuildingLink> links = new Vector<LandlordBuildingLink>();
        try {
            while (rs.next()) {
                LandlordBuildingLink lf = mapRow(rs);
                links.add(lf);
            }
        } catch (SQLException e) {
            logger19.error(e.getMessage(), e);
            // Errors while reading rows are replaced with a fixed message, and the SQL message
            // only goes to the log.
            throw new DataException("Error loading buildings from the database");
        }
        loadDetails(connection, links, mode);
        Collections.sort(links, new LandlordBuildingComparator());
        return links.toArray(new LandlordBuildingLink[links.size()]);
    }

    @SneakyThrows
    public static Vector<LandlordBuildingLink> findOthersForBuilding(Connection connection, int buildingId, int landlordId) {
        Statement stmt = null;
        ResultSet rs = null;
        try {
            stmt = connection.createStatement();
            // Example: buildingId 7 and landlordId 3 return the links of building 7 to every
            // landlord except 3, each with landlord details attached.
            rs = stmt.executeQuery("SELECT * FROM landlordBuilding WHERE " + buildingIdColumn + "=" + buildingId + " AND " + landlordIdColumn + "<>" + landlordId);
            Vector<LandlordBuildingLink> links = new Vector<LandlordBuildingLink>();
            while (rs.next()) {
                LandlordBuildingLink lf = mapRow(rs);
                links.add(lf);
            }
            loadDetails(connection, links, MODE_LANDLORD);
            Collections.sort(links, new LandlordBuildingComparator());
            return links;
        } catch (SQLException e) {
            logger19.error(e.getMessage(), e);
            throw new DataException(e.getMessage());
        } finally {
            closeResultAndStatement(rs, stmt);
        }
    }

    @SneakyThrows
    private static Vector<LandlordBuildingLink> queryBy(Connection connection, String column, int value, int mode) {
        Statement stmt = null;
        ResultSet rs = null;
        try {
            stmt = connection.createStatement();
            // column is placed into the SQL as given, and the two public callers pass only the
            // column constants.
            rs = stmt.executeQuery("SELECT * FROM landlordBuilding WHERE " + column + "=" + value);
            Vector<LandlordBuildingLink> links = new Vector<LandlordBuildingLink>();
            while (rs.next()) {
                LandlordBuildingLink lf = mapRow(rs);
                links.add(lf);
            }

            loadDetails(connection, links, mode);
            Collections.sort(links, new LandlordBuildingComparator());

            return links;
        } catch (SQLException e) {
            logger19.error(e.getMessage(), e);
            throw new DataException(e.getMessage());
        } finally {
            closeResultAndStatement(rs, stmt);
        }
    }

    public static Vector<LandlordBuildingLink> findByLandlord(Connection connection, int landlordID) {
        // Links found by landlord get building details, because the landlord side is already
        // known.
        return queryBy(connection, landlordIdColumn, landlordID, MODE_BUILDING);
    }

    public static Vector<LandlordBuildingLink> findByBuilding(Connection connection, int buildingID) {
        // Links found by building get landlord details for the same reason.
        return queryBy(connection, buildingIdColumn, buildingID, MODE_LANDLORD);
    }

    /**
     * Check if landlord to building association exists
     */
    public static boolean exists(Connection connection, int landlordID, int buildingID) throws DataException {
        Statement stmt = null;
        ResultSet rs = null;
        try {
            stmt = connection.createStatement();
            rs = stmt.executeQuery(
                    "SELECT * FROM landlordBuilding WHERE " + landlordIdColumn + "=" + landlordID + " AND " + buildingIdColumn + "=" + buildingID);
            // True when at least one matching row exists, whatever its isDeleted value.
            return rs.next();
        } catch (SQLException e) {
            throw new DataException(e.getMessage());
        } finally {
            closeResultAndStatement(rs, stmt);
        }
    }

    public static LandlordBuildingLink[] findArrayByBuilding(Connection connection, int buildingID) throws DataException {
        Statement stmt = null;
        ResultSet rs = null;
        try {
            stmt = connection.createStatement();
            rs = stmt.executeQuery("SELECT * FROM landlordBuilding WHERE " + buildingIdColumn + "=" + buildingID);
            // Returns the same rows as findByBuilding, but as a sorted array.
            return readBuildingArray(connection, rs, MODE_LANDLORD);
        } catch (SQLException e) {
            throw new DataException(e.getMessage());
        } finally {
            closeResultAndStatement(rs, stmt);
        }
    }

    @SneakyThrows
    public static Vector<LandlordBuildingLink> findAll(Connection connection) {
        // Unlike the other finders, this one attaches no details and does not sort, so getBuilding
        // and getLandlord stay unset on these links.
        Vector<LandlordBuildingLink> links = new Vector<LandlordBuildingLink>();

        ResultSet rs = null;
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            rs = stmt.executeQuery("SELECT * FROM landlordBuilding");

            while (rs.next()) {
                LandlordBuildingLink lf = mapRow(rs);
                links.add(lf);
            }
        } catch (SQLException e) {
            logger19.error(e.getMessage(), e);
            throw new DataException("Error loading buildings from the database");
        } finally {
            closeResultAndStatement(rs, stmt);
        }

        return links;
    }

    public static synchronized void saveAll(Connection connection, Vector<LandlordBuildingLink> links, int mode, int currentId) throws DataException {
        // Links are saved in vector order, and a DataException from one stops the loop, so later
        // links are not saved.
        for (int i = 0; i < links.size(); i++) {
            LandlordBuildingLink lf = links.elementAt(i);
            save(connection, lf, mode, currentId);
        }
    }

    public static synchronized void save(Connection connection, LandlordBuildingLink lf, int mode, int currentId)
            throws DataException {
        // An id of -1 marks a link not yet stored, which is also what mapRow gives a null id.
        if (lf.getID() > -1) {
            update(connection, lf);
        } else {
            insert(connection, lf);
        }

        // the association row was deleted above, so the linked record is not saved
        if (lf.getDataStatus() == 1) {
            return;
        } else if (mode == MODE_LANDLORD)
        {
            // currentId is used only on this path and is passed on to BuildingDao.saveBuilding.
            saveBuilding(connection, lf, currentId);
        } else {
            saveLandlord(connection, lf);
        }
    }

    private static synchronized void saveLandlord(Connection connection, LandlordBuildingLink lf) throws DataException {
        Landlord ld = lf.getLandlord();
        LandlordDao.saveLandlord(connection, ld);
    }

    private static synchronized void saveBuilding(Connection connection, LandlordBuildingLink lf, int currentId) {
        Building bld = lf.getBuilding();
        BuildingDao.saveBuilding(connection,bld, currentId);
    }

    private static synchronized void update(Connection connection, LandlordBuildingLink lf) throws DataException {
        // A link marked with dataStatus 1 is removed by id, and the update is skipped.
        if (lf.getDataStatus() == 1) {
            deleteById(connection, lf.getID());
            return;
        }

        PreparedStatement ps = null;
        try {
            String sql = "UPDATE landlordBuilding SET landlordID=?, buildingID=?, percentage=?, isDeleted=?, updateVersionNumber=?  WHERE ";
            sql += idColumn + "=? AND updateVersionNumber=?";
            ps = connection.prepareStatement(sql);
            ps.setInt(1, lf.getLandlordID());
            ps.setInt(2, lf.getBuildingID());
            ps.setString(3, lf.getPercentage());
            // isDeleted is always written as false, so a saved link is never soft-deleted here.
            ps.setBoolean(4, false);
            // Same version scheme as the automation update: example, version 2 is written as 3
            // only where the row still holds 2.
            ps.setInt(5, lf.getUpdateVersionNumber() + 1);
            ps.setInt(6, lf.getID());
            ps.setInt(7, lf.getUpdateVersionNumber());

            ps.execute();
            if (ps.getUpdateCount() < 1) {
                throw new StaleRecordException("Landlord and Building association");
            }
            // Brings the link's version in step with the row so it can be saved again.
            lf.incrementUpdateVersionNumber();
        } catch (SQLException e) {
            throw new DataException(e.getMessage());
        } finally {
            closeStatement(ps);
        }
    }

    private static synchronized void insert(Connection connection, LandlordBuildingLink lf) throws DataException {
        if (lf.getDataStatus() == 1) {
            deleteById(connection, lf.getID());
            return;
        }

        PreparedStatement ps = null;
        try {
            String sql = "INSERT INTO landlordBuilding (" + landlordIdColumn + "," + buildingIdColumn + "," + percentageColumn + "," + "isDeleted"
                    + ") VALUES(?,?,?,?)";
            // Generated keys are requested so the new row's id can be stored on the link.
            ps = connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            ps.setInt(1, lf.getLandlordID());
            ps.setInt(2, lf.getBuildingID());
            ps.setString(3, lf.getPercentage());
            ps.setBoolean(4, false);
            ps.execute();
            // Once it has an id, a later save of this link goes to update rather than inserting a
            // second row.
            lf.setID(readGeneratedKey(ps));
        } catch (SQLException e) {
            throw new DataException(e.getMessage());
        } finally {
            closeStatement(ps);
        }
    }

    @SneakyThrows
    public static LandlordBuildingLink findById(Connection connection, int id, int mode) {
        Statement stmt = null;
        ResultSet rs = null;
        try {
            stmt = connection.createStatement();
            rs = stmt.executeQuery("SELECT * FROM landlordBuilding WHERE id=" + id);
            // The result of next is not checked before mapRow reads the current row.
            rs.next();
            LandlordBuildingLink lf = mapRow(rs);
            // mode is applied as in loadDetails, but to one link, and no sorting is needed.
            loadDetailsFor(connection, lf, mode);

            return lf;
        } catch (SQLException e) {
            logger19.error(e.getMessage(), e);
            throw new DataException(e.getMessage());
        } finally {
            closeResultAndStatement(rs, stmt);
        }
    }

    private static void loadDetails(Connection connection, Vector<LandlordBuildingLink> links, int mode) {
        // This runs one extra lookup per link, so loading N links costs N further queries.
        for (int i = 0; i < links.size(); i++) {
            LandlordBuildingLink lf = links.elementAt(i);
            // Only MODE_BUILDING selects building details, and any other value, not just
            // MODE_LANDLORD, selects landlord details.
            if (mode == MODE_BUILDING) {
                fillBuildingDetails(connection, lf);
            } else {
                fillLandlordDetails(connection, lf);
            }
        }
    }

    private static void loadDetailsFor(Connection connection, LandlordBuildingLink lf, int mode) {
        if (mode == MODE_BUILDING) {
            fillBuildingDetails(connection, lf);
        } else {
            fillLandlordDetails(connection, lf);
        }
    }

    private static void fillBuildingDetails(Connection connection, LandlordBuildingLink lf) {
        Building building = BuildingDao.getBuilding(connection, lf.getBuildingID());
        // Kept on the link: saving the landlord's links saves this building with them.
        lf.setBuilding(building);

        // fill in additional details
        lf.setBuildingName(building.getName());
        lf.setAddress(building.getAddress());
        lf.setCity(building.getCity());
        lf.setAddress2(building.getAddress2());
        lf.setState(building.getState());
        lf.setCountry(building.getCountry());
        lf.setZip(building.getZip());
        lf.setBuildingPhone(building.getPhone());
        lf.setBuildingFax(building.getFax());
        lf.setBuildingType(building.getBuildingType());
        // Stored apart from the link's own updateVersionNumber, which guards only the
        // landlordBuilding row.
        lf.setDetailUpdateVersionNumber(building.getUpdateVersionNumber());
    }

    private static void fillLandlordDetails(Connection connection, LandlordBuildingLink lf) {
        Landlord ld = LandlordDao.getLandlord(connection, lf.getLandlordID());
        // Kept on the link: saving the building's links saves this landlord with them.
        lf.setLandlord(ld);

        // Entity type 1 (a company) fills company and contact name. Any other type fills first and
        // last name instead, and the other pair is left unset.
        if (ld.getEntityType() != 1) {
            lf.setFirstName(ld.getFirstName());
            lf.setLastName(ld.getLastName());
        } else {
            lf.setCompanyName(ld.getCompanyName());
            lf.setContactName(ld.getContactName());
        }

        // These address setters are the same ones fillBuildingDetails uses, so a link carries the
        // address of whichever side was loaded.
        lf.setAddress(ld.getAddress());

        lf.setCity(ld.getCity());
        lf.setState(ld.getState());
        lf.setCountry(ld.getCountry());
        lf.setZip(ld.getZip());

        lf.setPhone(ld.getPhone());
        lf.setFax(ld.getFax());
        lf.setEmail(ld.getEmail());

        lf.setEntityType(ld.getEntityType());
        lf.setNotes(ld.getNotes());
        lf.setDetailUpdateVersionNumber(ld.getUpdateVersionNumber());

    }

    public static synchronized void deleteById(Connection connection, int id) {
        // Used by update and insert for links marked with dataStatus 1, as well as by outside
        // callers.
        deleteRowOrFail(connection, id, "landlordBuilding");
    }

    private static LandlordBuildingLink mapRow(ResultSet rs) throws SQLException {

        LandlordBuildingLink lh = new LandlordBuildingLink();
        lh.setID(rs.getInt(idColumn));
        // wasNull refers to the most recent getInt, so each check must follow its own read
        // directly, and a null id becomes -1.
        if (rs.wasNull())
            lh.setID(-1);

        lh.setLandlordID(rs.getInt(landlordIdColumn));
        if (rs.wasNull())
            lh.setLandlordID(-1);

        lh.setBuildingID(rs.getInt(buildingIdColumn));
        if (rs.wasNull())
            lh.setBuildingID(-1);

        // The percentage is kept as a string, read and written unparsed.
        lh.setPercentage(DbUtils.getStringOrEmpty(rs, percentageColumn));
        lh.setUpdateVersionNumber(DbUtils.getIntOrMinusOne(rs, "updateVersionNumber"));

        return lh;
    }

}
