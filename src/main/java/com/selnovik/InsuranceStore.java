/*
 * Reads and writes Insurance records in the insurance table over a caller-supplied JDBC
 * Connection, mapping each row to an object through fromResultSet. The load methods collect rows
 * into a Vector or a sorted array, and the write path runs save, which sends each record to update
 * or insert depending on its ID and status flags. Updates use an updateVersionNumber column for
 * optimistic locking, so the in-memory version must match the stored row. The write and delete
 * methods are static synchronized, so they serialize on the class object.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

import com.drarara.core.data.Insurance;
import lombok.SneakyThrows;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InsuranceStore extends AbstractDao {
    private static Logger log = LoggerFactory.getLogger(InsuranceStore.class);

    /**
     * Column names read by fromResultSet; updateVersionNumber is named inline there and in the
     * UPDATE statement.
     */
    private static final String idColumn = "id";
    private static final String nameColumn = "name";
    private static final String policyNumberColumn = "policyNumber";
    private static final String companyColumn = "company";
    private static final String contactColumn = "contact";
    private static final String phoneColumn = "phone";
    private static final String coverageColumn = "coverage";
    private static final String startDateColumn = "startDate";
    private static final String endDateColumn = "endDate";
    private static final String costColumn = "cost";
    private static final String frequencyColumn = "frequency";
    private static final String buildingIdColumn = "buildingID";
    private static final String commentColumn = "comment";

    /**
     * SneakyThrows lets the DataException thrown below leave the method without a throws clause.
     */
    @SneakyThrows
    public static Vector<Insurance> loadAll(Connection conn) {
        ResultSet rs = null;
        try {
            rs = selectAllRaw(conn, "insurance");
            Vector<Insurance> result = new Vector<>();
            while (rs.next()) {
                // Rows are kept in database order here, unlike loadByBuilding, which sorts them
                // through readAll.
                result.add(fromResultSet(rs));
            }
            return result;
        } catch (SQLException e) {
            log.error(e.getMessage(), e);
            throw new DataException("Error loading insurance entries from the database");
        } finally {
            closeResultSet(rs);
        }
    }

    public static Insurance[] loadByBuilding(Connection conn, int buildingID) throws DataException {
        Statement s = null;
        ResultSet rs = null;
        try {
            s = conn.createStatement();
            // buildingID is an int, so only a number can be concatenated into the query text.
            rs = s.executeQuery("SELECT * FROM insurance WHERE buildingID=" + buildingID);
            return readAll(rs);
        } catch (SQLException ex) {
            throw new DataException(ex.getMessage());
        } finally {
            closeResultAndStatement(rs, s);
        }
    }

    /**
     * Each element goes through save, so records that need no write are skipped. Deleted, inserted
     * and updated records change their IDs or versions in place.
     */
    public static synchronized void saveAll(Connection conn, Vector<Insurance> list) throws DataException {
        for (int i = 0; i < list.size(); i++) {
            save(conn, list.elementAt(i));
        }
    }

    @SneakyThrows
    private static Insurance[] readAll(ResultSet rs) {
        Vector<Insurance> result = new Vector<>();
        try {
            while (rs.next()) {
                result.add(fromResultSet(rs));
            }
            // Sorting here gives loadByBuilding, and so deleteByBuilding, a fixed
            // InsuranceComparator order.
            Collections.sort(result, new InsuranceComparator());
            return result.toArray(new Insurance[result.size()]);
        } catch (SQLException e) {
            log.error(e.getMessage(), e);
            throw new DataException("Error loading insurances from the database");
        }
    }

    public static synchronized void deleteById(Connection conn, int keyId) {
        deleteRowOrFail(conn, keyId, "insurance");
    }

    public static synchronized void deleteByBuilding(Connection conn, int buildingID) throws DataException {
        // Each matching row is loaded first, then deleted one at a time by its own ID.
        Insurance[] data = loadByBuilding(conn, buildingID);
        for (int i = 0; i < data.length; i++) {
            deleteById(conn, data[i].getID());
        }
    }

    public static synchronized void save(Connection conn, Insurance r) throws DataException {
        // A record with status 0 is skipped unless its dataStatus is 1, since dataStatus 1 still
        // has to reach update to delete an existing row.
        if (r.getStatus() == 0 && r.getDataStatus() != 1) {
            return;
        }

        // An ID of -1 or lower means the record has no row yet, so it is inserted. For example, ID
        // -1 goes to insert and ID 5 goes to update.
        if (r.getID() > -1) {
            update(conn, r);
        } else {
            insert(conn, r);
        }
    }

    private static synchronized void update(Connection conn, Insurance r) throws DataException {
        // dataStatus 1 makes update delete the row by ID instead of writing the fields.
        if (r.getDataStatus() == 1) {
            deleteById(conn, r.getID());
            return;
        }

        PreparedStatement ps = null;
        try {
            ps = conn.prepareStatement("UPDATE insurance SET name=?, policyNumber=?, company=?, contact=?, phone=?, coverage=?, startDate=?, endDate=?, cost=?, frequency=?, buildingID=?, comment=?,updateVersionNumber=? WHERE id=? AND updateVersionNumber=?");
            ps.setString(1, r.getName());
            ps.setString(2, r.getPolicyNumber());
            ps.setString(3, r.getCompany());
            ps.setString(4, r.getContact());
            ps.setString(5, r.getPhone());
            ps.setString(6, r.getCoverage());
            ps.setDate(7, DbUtils.toSqlDate(r.getStartDate()));
            ps.setDate(8, DbUtils.toSqlDate(r.getEndDate()));
            ps.setString(9, r.getCost());
            ps.setString(10, r.getFrequency());
            ps.setInt(11, r.getBuildingID());
            ps.setString(12, r.getComment());

            // update version
            ps.setInt(13, r.getUpdateVersionNumber() + 1);
            ps.setInt(14, r.getID());
            ps.setInt(15, r.getUpdateVersionNumber());

            ps.execute();
            // A count of zero means another writer already changed the version or removed the row,
            // so the stale record is reported instead of being overwritten.
            if (ps.getUpdateCount() < 1) {
                throw new StaleRecordException("Insurance " + r.getName());
            }
            // The object's version is raised only after the row was written, so it matches the
            // stored value for the next save.
            r.incrementUpdateVersionNumber();
        } catch (SQLException ex) {
            throw new DataException(ex.getMessage());
        } finally {
            closeStatement(ps);
        }
    }

    private static synchronized void insert(Connection conn, Insurance r) throws DataException {
        // A record with dataStatus 1 and no row yet has nothing to delete, so it is not inserted.
        if (r.getDataStatus() == 1) {
            return;
        }

        PreparedStatement ps = null;
        try {
            ps = conn.prepareStatement(
                "INSERT INTO insurance (name,policyNumber,company,contact,phone,coverage,startDate,endDate,cost,frequency,buildingID,comment) " +
                "VALUES(?,?,?,?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

            ps.setString(1, r.getName());
            ps.setString(2, r.getPolicyNumber());
            ps.setString(3, r.getCompany());
            ps.setString(4, r.getContact());
            ps.setString(5, r.getPhone());
            ps.setString(6, r.getCoverage());
            ps.setDate(7, DbUtils.toSqlDate(r.getStartDate()));
            ps.setDate(8, DbUtils.toSqlDate(r.getEndDate()));
            ps.setString(9, r.getCost());
            ps.setString(10, r.getFrequency());
            ps.setInt(11, r.getBuildingID());
            ps.setString(12, r.getComment());
            ps.execute();

            // The generated key replaces the negative ID, so a later save of the same object goes
            // to update.
            r.setID(readGeneratedKey(ps));
        } catch (SQLException ex) {
            throw new DataException(ex.getMessage());
        } finally {
            closeStatement(ps);
        }
    }

    @SneakyThrows
    public static Insurance loadById(Connection conn, int keyId) {
        ResultSet rs = null;
        Statement s = null;
        try {
            s = conn.createStatement();
            rs = s.executeQuery("SELECT * FROM insurance WHERE id=" + keyId);
            // Only the first row is mapped; id is matched exactly, so at most one row is expected.
            rs.next();
            return fromResultSet(rs);
        } catch (SQLException ex) {
            log.error(ex.getMessage(), ex);
            throw new DataException(ex.getMessage());
        } finally {
            closeResultAndStatement(rs, s);
        }
    }

    private static Insurance fromResultSet(ResultSet rs) throws SQLException {
        Insurance r = new Insurance();
        // The ID and buildingID are read as plain ints, while the text columns go through
        // DbUtils.getStringOrEmpty.
        r.setID(rs.getInt(idColumn));

        r.setName(DbUtils.getStringOrEmpty(rs, nameColumn));
        r.setPolicyNumber(DbUtils.getStringOrEmpty(rs, policyNumberColumn));
        r.setCompany(DbUtils.getStringOrEmpty(rs, companyColumn));
        r.setContact(DbUtils.getStringOrEmpty(rs, contactColumn));
        r.setPhone(DbUtils.getStringOrEmpty(rs, phoneColumn));
        r.setCoverage(DbUtils.getStringOrEmpty(rs, coverageColumn));
        r.setStartDate(DbUtils.getLocalDate(rs, startDateColumn));
        r.setEndDate(DbUtils.getLocalDate(rs, endDateColumn));
        r.setCost(DbUtils.getStringOrEmpty(rs, costColumn));
        r.setFrequency(DbUtils.getStringOrEmpty(rs, frequencyColumn));
        r.setBuildingID(rs.getInt(buildingIdColumn));
        r.setComment(DbUtils.getStringOrEmpty(rs, commentColumn));
        r.setUpdateVersionNumber(DbUtils.getIntOrMinusOne(rs, "updateVersionNumber"));
        return r;
    }
}
