/*
 * Reads and writes rows of the suggestedWorkorder table as SuggestedWorkorder objects over JDBC,
 * using helpers from AbstractDao and DbUtils. Loading narrows rows by the requesting user's type:
 * type 3 sees rows whose vendorID is its linked entity, type 4 sees rows whose building is joined
 * through landlordBuilding to its landlordID, and other types get every row. save sends an object
 * to update or insert depending on whether its ID is above -1, and a data status of 1 turns either
 * path into a delete or a no-op. Updates use updateVersionNumber as an optimistic lock and bump
 * the object's version only after the row changes. mapRow reads columns by position, so it depends
 * on the table's column order.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SuggestedWorkorderDao extends AbstractDao {
	private static Logger LOG = LoggerFactory.getLogger(SuggestedWorkorderDao.class);

	

	public static final String TABLE_NAME = "suggestedWorkorder";

	public static final String ID_COLUMN19 = "id";

	public static final String DATE_COLUMN = "date";

	public static final String DESCRIPTION_COLUMN = "description";

	public static final String STATUS_COLUMN = "status";

	public static final String COST_COLUMN = "cost";

	public static final String COMMENT_COLUMN = "comment";

	public static final String CATEGORY_ID_COLUMN = "categoryID";

	public static final String PAYMENT_DUE_DATE_COLUMN = "paymentDueDate";

	public static final String TENANT_ID_COLUMN = "tenantID";

	public static final String VENDOR_ID_COLUMN = "vendorID";

	public static final String BUILDING_ID_COLUMN = "buildingID";

	public static final String UNIT_ID_COLUMN = "unitID";
	
	public static final String PRIORITY_COLUMN = "priority";
	
	public static final String WORKORDER_ID_COLUMN = "workorderID";
	
	public static final String SCHEDULED_WORKORDER_ID_COLUMN = "scheduledWorkorderID";

	/**
	 * The array is sized to the vector, so an empty result gives an empty array rather than null.
	 */
	public static SuggestedWorkorder[] loadArray(Connection con, int userID) {
		Vector<SuggestedWorkorder> suggestedWorkorders = SuggestedWorkorderDao.loadSuggestedWorkorders(con, userID);
		return (SuggestedWorkorder[]) suggestedWorkorders.toArray(new SuggestedWorkorder[suggestedWorkorders.size()]);
	}

	@SneakyThrows
	@SuppressWarnings("hiding")
	public static Vector<SuggestedWorkorder> loadSuggestedWorkorders(Connection con, int userID) {
		ResultSet rs = null;
		PreparedStatement ps = null;
		com.drarara.core.data.User usr = UserDao.findUserById(con, userID);
		// Vendor and landlord users with no linked entity (-1) get an empty list without any query
		// being run.
		if (usr.getUserType() == 3 || usr.getUserType() == 4) {
			if (usr.getLinkedEntityId() == -1) {
				return new Vector<SuggestedWorkorder>();
			}
		}
		String filter = buildFilter(usr);
		// An empty filter leaves out the WHERE clause entirely, so users of other types load the
		// whole table.
		filter = TextUtils.isNullOrBlank(filter) ? "" :
				"WHERE " + filter;
		String join = "";
		// The type 4 filter names landlordBuilding.landlordID, so it needs this join. For example,
		// a type 4 user linked to 7 runs SELECT * FROM suggestedWorkorder LEFT JOIN
		// landlordBuilding ON ... WHERE landlordBuilding.landlordID = 7 ORDER BY date ASC. SELECT
		// * puts the joined columns after the suggestedWorkorder ones, so the positional reads in
		// mapRow still line up.
		if (usr.getUserType() == 4) {
			join = " LEFT JOIN landlordBuilding ON suggestedWorkorder.buildingID=landlordBuilding.buildingID ";
		}
		final Vector<SuggestedWorkorder> listObj = new Vector<SuggestedWorkorder>();
		try {
			ps = con.prepareStatement("SELECT * FROM " + TABLE_NAME + " " + join + filter + " ORDER BY "
					+ DATE_COLUMN + " ASC");

			rs = ps.executeQuery();

			while (rs.next()) {
				listObj.add(mapRow(rs));
			}

		} catch (SQLException e) {
			LOG.error(e.getMessage(), e);
			// The SQLException is logged with its stack trace and then replaced by a DataException
			// with a fixed message.
			throw new DataException("Error loading to Suggested Workorders from the database");
		} finally {
			closeResultAndStatement(rs, ps);
		}
		return listObj;
	}

	private static String buildFilter(com.drarara.core.data.User usr) {
		String filter = "";
		if (usr.getUserType() == 3) {
			filter = VENDOR_ID_COLUMN + " = " + usr.getLinkedEntityId();
		} else if (usr.getUserType() == 4) {
			filter = "landlordBuilding.landlordID = " + usr.getLinkedEntityId();
		}
		return filter;
	}

	/**
	 * Every synchronized static method here locks the class object, so saves, deletes and exists
	 * checks run one at a time across threads; the two load methods take no lock.
	 */
	public static synchronized boolean exists(Connection con, int suggestedWorkorderID) throws DataException {
		return exists(con, suggestedWorkorderID, TABLE_NAME);
	}

	/**
	 * Elements are saved in order, and an exception from one stops the loop, leaving the later
	 * elements unsaved.
	 */
	public static synchronized void saveAll(Connection con, Vector<SuggestedWorkorder> suggestedWorkorders) throws DataException {
		for (int i = 0; i < suggestedWorkorders.size(); i++) {
			SuggestedWorkorderDao.save(con, (SuggestedWorkorder) suggestedWorkorders.elementAt(i));
		}
	}

	public static synchronized void save(java.sql.Connection con, SuggestedWorkorder suggestedWorkorder) throws DataException {
		// An ID of -1 or lower means the object has no row yet; after insert the generated key
		// replaces it, so a second save of the same object becomes an update.
		if (suggestedWorkorder.getID() > -1) {
			SuggestedWorkorderDao.update(con, suggestedWorkorder);
		} else {
			SuggestedWorkorderDao.insert(con, suggestedWorkorder);
		}

	}

	public static synchronized void delete(java.sql.Connection con, SuggestedWorkorder suggestedWorkorder) throws DataException {
		SuggestedWorkorderDao.deleteById(con, suggestedWorkorder.getID());
	}

	private static synchronized void update(java.sql.Connection con, SuggestedWorkorder suggestedWorkorder) throws DataException {
		// A data status of 1 marks the object for removal, so update deletes the row instead of
		// writing it.
		if (suggestedWorkorder.getDataStatus() == 1) {
			SuggestedWorkorderDao.deleteById(con, suggestedWorkorder.getID());
			return;
		}

		PreparedStatement ps = null;
		try {
			ps = con.prepareStatement(
					"UPDATE " + TABLE_NAME + " SET " + DATE_COLUMN + "=?, " + DESCRIPTION_COLUMN + "=?, "
							+ STATUS_COLUMN + "=?, " + COST_COLUMN + "=?, " + COMMENT_COLUMN + "=?, "
							+ CATEGORY_ID_COLUMN + "=?, " + PAYMENT_DUE_DATE_COLUMN + "=?, " + TENANT_ID_COLUMN
							+ "=?, " + VENDOR_ID_COLUMN + "=?, " + BUILDING_ID_COLUMN + "=?, " + UNIT_ID_COLUMN
							+ "=?," + "isDeleted" + "=?,"
							+ PRIORITY_COLUMN + "=?,"
							+ SCHEDULED_WORKORDER_ID_COLUMN + "=?,"
							+ "updateVersionNumber" + "=?" + " WHERE " + ID_COLUMN19
							+ "=?  AND " + "updateVersionNumber" + "=?");

			
			ps.setDate(1, DbUtils.toSqlDate(suggestedWorkorder.getDate()));
			ps.setString(2, suggestedWorkorder.getDescription());
			ps.setInt(3, suggestedWorkorder.getStatus());
			ps.setString(4, suggestedWorkorder.getCost());
			ps.setString(5, suggestedWorkorder.getComment());
			ps.setInt(6, suggestedWorkorder.getCategoryId());
			ps.setDate(7, DbUtils.toSqlDate(suggestedWorkorder.getPaymentDueDate()));
			ps.setInt(8, suggestedWorkorder.getTenantId());
			ps.setInt(9, suggestedWorkorder.getVendorId());
			ps.setInt(10, suggestedWorkorder.getBuildingId());
			ps.setInt(11, suggestedWorkorder.getUnitId());
			// isDeleted is written as false on every update, clearing any earlier flag.
			ps.setBoolean(12, false);
			ps.setInt(13, suggestedWorkorder.getPriority());
			ps.setInt(14, suggestedWorkorder.getScheduledWorkorderId());
			// Parameter 15 is the new version and parameter 17 is the expected old one. For
			// example, an object at version 4 changes the row only if the row still holds 4, and
			// the row is then set to 5.
			ps.setInt(15, suggestedWorkorder.getUpdateVersionNumber() + 1);
			ps.setInt(16, suggestedWorkorder.getID());
			ps.setInt(17, suggestedWorkorder.getUpdateVersionNumber());
			ps.execute();
			int cnt = ps.getUpdateCount();
			// No row changed means that either the ID is gone or another writer has already moved
			// the version on; this is reported as a StaleRecordException.
			if (cnt < 1) {
				throw new StaleRecordException("Suggested Workorder " + suggestedWorkorder.getDescription());
			}
			// The object's version is raised only after the row has changed, so it keeps matching
			// the stored version for the next update.
			suggestedWorkorder.incrementUpdateVersionNumber();
		} catch (java.sql.SQLException e) {
			throw new DataException(e.getMessage());
		} finally {
			closeStatement(ps);
		}
	}

	private static synchronized void insert(java.sql.Connection con, SuggestedWorkorder suggestedWorkorder) throws DataException {
		// An object marked for removal that was never stored has no row to delete, so nothing is
		// done.
		if (suggestedWorkorder.getDataStatus() == 1) {
			return;
		}

		PreparedStatement ps = null;
		try {
			// updateVersionNumber is not listed, so a new row takes whatever default the column
			// has.
			ps = con.prepareStatement(
					"INSERT INTO " + TABLE_NAME + " (" + DATE_COLUMN + ", " + DESCRIPTION_COLUMN + ", "
							+ STATUS_COLUMN + ", " + COST_COLUMN + ", " + COMMENT_COLUMN + ", " + CATEGORY_ID_COLUMN
							+ ", " + PAYMENT_DUE_DATE_COLUMN + ", " + TENANT_ID_COLUMN + ", " + VENDOR_ID_COLUMN
							+ ", " + BUILDING_ID_COLUMN + ", " + UNIT_ID_COLUMN + ", " 
							+ "isDeleted" + ", " 
							+ PRIORITY_COLUMN + ", " 
							+ SCHEDULED_WORKORDER_ID_COLUMN + ")"
							+ " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

			
			ps.setDate(1, DbUtils.toSqlDate(suggestedWorkorder.getDate()));
			ps.setString(2, suggestedWorkorder.getDescription());
			ps.setInt(3, suggestedWorkorder.getStatus());
			ps.setString(4, suggestedWorkorder.getCost());
			ps.setString(5, suggestedWorkorder.getComment());
			ps.setInt(6, suggestedWorkorder.getCategoryId());
			ps.setDate(7, DbUtils.toSqlDate(suggestedWorkorder.getPaymentDueDate()));
			ps.setInt(8, suggestedWorkorder.getTenantId());
			ps.setInt(9, suggestedWorkorder.getVendorId());
			ps.setInt(10, suggestedWorkorder.getBuildingId());
			ps.setInt(11, suggestedWorkorder.getUnitId());
			ps.setBoolean(12, false);
			ps.setInt(13, suggestedWorkorder.getPriority());
			ps.setInt(14, suggestedWorkorder.getScheduledWorkorderId());
			
			ps.execute();
			// Storing the generated key makes later saves of this object go through update.
			suggestedWorkorder.setID(readGeneratedKey(ps));
		} catch (java.sql.SQLException e) {
			throw new DataException(e.getMessage());
		} finally {
			closeStatement(ps);
		}
	}

	public static synchronized void deleteById(java.sql.Connection con, int suggestedWorkorderID) {
		deleteRowOrFail(con, suggestedWorkorderID, TABLE_NAME);
	}

	@SneakyThrows
	public static SuggestedWorkorder findById(Connection con, int workorderID) {
		ResultSet rs = null;
		Statement stmt = null;
		try {
			stmt = con.createStatement();
			rs = stmt.executeQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + ID_COLUMN19 + "=" + workorderID);
			rs.next();
			return mapRow(rs);
		} catch (SQLException e) {
			LOG.error(e.getMessage(), e);
			// As in the list loader, the error is logged and rethrown as a DataException, which
			// here keeps the driver's message.
			throw new DataException(e.getMessage());
		} finally {
			closeResultAndStatement(rs, stmt);
		}
	}

	/**
	 * Columns are read by position: id, date, description, status, cost, comment, categoryID,
	 * paymentDueDate, tenantID, vendorID, buildingID, unitID, isDeleted (skipped), priority,
	 * scheduledWorkorderID, updateVersionNumber. Adding or reordering table columns shifts every
	 * read after the change.
	 */
	private static SuggestedWorkorder mapRow(ResultSet rs) throws SQLException {
		SuggestedWorkorder wrkr = new SuggestedWorkorder();
		int i = 1;
		wrkr.setID(DbUtils.getIntOrMinusOne(rs, i++));
		wrkr.setDate(DbUtils.getLocalDate(rs, i++));
		wrkr.setDescription(DbUtils.getStringOrEmpty(rs, i++));
		wrkr.setStatus(DbUtils.getIntOrMinusOne(rs, i++));
		wrkr.setCost(DbUtils.getStringOrEmpty(rs, i++));
		wrkr.setComment(DbUtils.getStringOrEmpty(rs, i++));
		// rs.getInt returns 0 for SQL NULL, so categoryID, priority and scheduledWorkorderID come
		// back as 0 when null, unlike the fields read through getIntOrMinusOne.
		wrkr.setCategoryId(rs.getInt(i++));
		wrkr.setPaymentDueDate(DbUtils.getLocalDate(rs, i++));
		wrkr.setTenantId(DbUtils.getIntOrMinusOne(rs, i++));
		wrkr.setVendorId(DbUtils.getIntOrMinusOne(rs, i++));
		wrkr.setBuildingId(DbUtils.getIntOrMinusOne(rs, i++));
		wrkr.setUnitId(DbUtils.getIntOrMinusOne(rs, i++));
		// skip the isDeleted column
		i++;
		wrkr.setPriority(rs.getInt(i++));
		wrkr.setScheduledWorkorderId(rs.getInt(i++));
		wrkr.setUpdateVersionNumber(rs.getInt(i++));
		return wrkr;
	}
}
