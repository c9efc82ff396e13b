/*
 * Reads and writes rows of the scheduledAccountEntry table and maps them to AccountingEntry
 * objects. Saves are routed by ID. An entry with ID above -1 goes through an update guarded by
 * updateVersionNumber. Any other entry is inserted and given its generated key; when
 * AppSettings2.scheduledEntryProcessingEnabled is set, it is then handed to an
 * EntryGenerationThread, which runs AccountingEntryScheduler.processScheduledEntry with a fresh
 * GenerationContext. Loads read columns by position, so the table's column order and the SELECT
 * list in buildScheduledEntryQuery must match readEntryWithRelations. Every writing method is
 * static synchronized and holds the class lock, while the loading methods take no lock.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;
import com.drarara.core.data.Tenant;
import com.drarara.core.data.Vendor;
import com.drarara.core.data.accountdata.Account;
import com.drarara.core.data.accountdata.AccountingEntry;
import com.drarara.core.data.accountdata.Category;
import com.drarara.core.data.accountdata.PaymentType;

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

/**
 * The Data Access Object for manipulating scheduled accounting entries
 * within the database.
 */
public class ScheduledAccountEntryDao extends AbstractDao
{
	/**
	 * Package-private so EntryGenerationThread can log the DataException and WarningException it
	 * catches through this logger.
	 */
	static Logger logger = LoggerFactory
			.getLogger(ScheduledAccountEntryDao.class);

	/**
	 * These names are used only to build the INSERT, UPDATE and join SQL; reads go by column
	 * position, so renaming one here does not change how rows are read.
	 */
	public static final String ID_COLUMN = "id";
	public static final String DATE_COLUMN = "date";
	public static final String DESCRIPTION_COLUMN = "description";
	public static final String CATEGORY_ID_COLUMN = "categoryID";
	public static final String AMOUNT_COLUMN = "amount";
	public static final String COMMENT_COLUMN = "comment";

	public static final String TENANT_ID_COLUMN = "tenantID";

	public static final String BUILDING_ID_COLUMN = "buildingID";
	public static final String UNIT_ID_COLUMN = "unitID";
	public static final String VENDOR_ID_COLUMN = "vendorID";
	public static final String FREQUENCY_COLUMN = "frequency";
	public static final String START_DATE_COLUMN = "startDate";
	public static final String LAST_SUGGESTED_DATE_COLUMN = "lastSuggestedDate";
	public static final String ACCOUNT_ID_COLUMN = "accountID";

	public static final String ADVANCE_NOTICE_COLUMN = "advanceNotice";

	public static final String PAYMENT_TYPE_ID_COLUMN = "paymentTypeID";

	/**
	 * Returns a list of all the scheduled accounting entries in the system.
	 * 
	 * @return Array of Scheduled Accounting Entries
	 */
	public static AccountingEntry[] getAllScheduledEntries(Connection c)
	{

		// An empty table gives a zero-length array, and the array keeps the order the vector was
		// sorted into.
		Vector<AccountingEntry> entriesV = queryScheduledEntries(c);
		AccountingEntry[] arr = new AccountingEntry[entriesV.size()];
		entriesV.toArray(arr);
		return arr;
	}

	/**
	 * Loads all of the scheduled accounting entries from the database.
	 * 
	 * @return A Vector containing all of the scheduled accounting entries.
	 */
	@SneakyThrows
	public static Vector<AccountingEntry> queryScheduledEntries(Connection c)
	{

		// Both start as null so the finally block can close whatever was opened before a failure.
		Statement stmt = null;
		ResultSet rs = null;
		Vector<AccountingEntry> scheduledEntries = new Vector<AccountingEntry>();

		try
		{
			stmt = c.createStatement();
			// The query returns every scheduledAccountEntry column followed by thirteen joined
			// columns, which is the layout readEntryWithRelations(rs, true) expects.
			rs = stmt.executeQuery(buildScheduledEntryQuery());

			while (rs.next())
			{
				scheduledEntries.add(readEntryWithRelations(rs, true));
			}

			// Sorting runs once, after all rows are read, with EntryDateComparator deciding the
			// order.
			EntryDateComparator comparator = new EntryDateComparator();
			Collections.sort(scheduledEntries, comparator);

		}
		catch (SQLException e)
		{
			logger.error(e.getMessage(), e);
			// The SQLException is logged with its stack first, because the DataException thrown
			// carries only a fixed message.
			throw new DataException(
					"Error loading to scheduled accounting entries from the database");
		}
		finally
		{
			closeResultAndStatement(rs, stmt);
		}
		return scheduledEntries;
	}

	private static String buildScheduledEntryQuery()
	{
		// LEFT JOINs keep an entry whose category, building, unit, vendor, tenant, payment type or
		// account has no matching row; those joined columns then come back null. The aliased
		// columns after scheduledAccountEntry.* must stay in the order that readEntryWithRelations
		// reads them after its flag check.
		return "SELECT scheduledAccountEntry.*, category.id AS categoryID, category.name AS categoryname, "
				+ "category.type AS categorytype, building.name AS buildingName, building.address buildingAddress, "
				+ "unit.unitNumber, tenant.type AS tenantType, tenant.firstname AS tenantFirstname, tenant.lastName AS tenantLastname, "
				+ "tenant.companyName AS tenantCompanyName, vendor.name AS vendorName, paymentType.name AS paymentTypeName, "
				+ "account.name AS accountName " + "FROM scheduledAccountEntry " + "LEFT JOIN category"
				+ " ON scheduledAccountEntry." + CATEGORY_ID_COLUMN + "=category.ID"
				+ " " + "LEFT JOIN building" + " ON scheduledAccountEntry." + BUILDING_ID_COLUMN
				+ "=building.ID" + " " + "LEFT JOIN unit" + " ON scheduledAccountEntry." + UNIT_ID_COLUMN
				+ "=unit.ID" + " " + "LEFT JOIN vendor"
				+ " ON scheduledAccountEntry." + VENDOR_ID_COLUMN + "=vendor.ID" + " "
				+ "LEFT JOIN tenant" + " ON scheduledAccountEntry." + TENANT_ID_COLUMN + "=tenant.ID"
				+ " " + "LEFT JOIN paymentType"
				+ " ON scheduledAccountEntry." + PAYMENT_TYPE_ID_COLUMN + "=paymentType.ID"
				+ " " + "LEFT JOIN account"
				+ " ON scheduledAccountEntry." + ACCOUNT_ID_COLUMN + "=account.ID";

	}

	/**
	 * Saves a scheduled accounting entry to the database.
	 * 
	 * @param e The scheduled accounting entry you wish to save to the database.
	 */
	public synchronized static AccountingEntry saveScheduledEntry(Connection c,
			AccountingEntry e) throws DataException
	{

		// This check runs before the ID routing, so neither an update nor an insert runs for a
		// null or unset start date.
		if ((e.getStartDate() == null) || (DateUtils.isUnset(e.getStartDate())))
		{
			throw new DataException(
					"Error Code: 2705090517pm - Scheduled Accounting Entry Start Date is empty");
		}

		// An ID of -1 or less marks an entry not yet stored: ID -1 is inserted, while ID 7 is
		// updated.
		if (e.getID() > -1)
		{
			return updateScheduledEntry(c, e);
		}
		else
		{
			AccountingEntry optionalAccountEntry = insertScheduledEntry(c, e);
			// The generation thread starts only for new entries, never after an update, and only
			// after the insert has assigned the generated ID.
			startGenerationThread(optionalAccountEntry);
			return optionalAccountEntry;
		}

	}

	private synchronized static void startGenerationThread(AccountingEntry scheduledEntry)
	{
		// With processing disabled, the new entry is still saved, but nothing is generated from it
		// here.
		if (AppSettings2.scheduledEntryProcessingEnabled == false)
		{
			return;
		}
		EntryGenerationThread egt = new EntryGenerationThread(
				scheduledEntry);
		// start() returns at once, and the thread's processing runs outside this class lock. Any
		// DataException or WarningException it hits is only logged, never reported to the caller
		// of saveScheduledEntry.
		egt.start();
	}

	/**
	 * Updates scheduled accounting entry in the database.
	 * 
	 * @param e The scheduled accounting entry you wish to save to the database.
	 */
	private synchronized static AccountingEntry updateScheduledEntry(
			Connection connection, AccountingEntry e)
			throws DataException
	{
		// A data status of 1 turns the save into a delete of the row with this ID, and the caller
		// gets null instead of the entry.
		if (e.getDataStatus() == 1)
		{
			deleteScheduledEntry(connection, e.getID());
			return null;
		}

		// update the data record
		PreparedStatement pstmt = null;

		try
		{
			// Optimistic locking: the row changes only while its stored updateVersionNumber still
			// equals the entry's, and the next version number is written in the same statement.
			pstmt = connection
					.prepareStatement("UPDATE "
							+ "scheduledAccountEntry"
							+ " SET "
							+ DATE_COLUMN
							+ "=?, "
							+ DESCRIPTION_COLUMN
							+ "=?, "
							+ CATEGORY_ID_COLUMN
							+ "=?,"
							+ AMOUNT_COLUMN
							+ "=?,"
							+ TENANT_ID_COLUMN
							+ "=?,"
							+ BUILDING_ID_COLUMN
							+ "=?,"
							+ UNIT_ID_COLUMN
							+ "=?,"
							+ VENDOR_ID_COLUMN
							+ "=?,"
							+ COMMENT_COLUMN
							+ "=?,"
							+ FREQUENCY_COLUMN
							+ "=?,"
							+ START_DATE_COLUMN
							+ "=?,"
							+ LAST_SUGGESTED_DATE_COLUMN
							+ "=?,"
							+ ACCOUNT_ID_COLUMN
							+ "=?,"
							+ ADVANCE_NOTICE_COLUMN
							+ "=?,"
							+ PAYMENT_TYPE_ID_COLUMN
							+ "=?," + "updateVersionNumber"
							+ "=? WHERE id=? AND "
							+ "updateVersionNumber"
							+ "=?");

			pstmt.setDate(1, DbUtils
					.toSqlDate(e.getDate()));
			pstmt.setString(2, e.getDescription());
			pstmt.setInt(3, e.getCategoryID());

			pstmt.setString(4, e.getAmount());
			pstmt.setInt(5, e.getTenantID());
			pstmt.setInt(6, e.getBuildingID());
			pstmt.setInt(7, e.getUnitID());
			pstmt.setInt(8, e.getVendorID());
			pstmt.setString(9, e.getComment());
			pstmt.setInt(10, e.getFrequency());

			pstmt.setDate(11, DbUtils.toSqlDate(e
					.getStartDate()));
			pstmt.setDate(12, DbUtils
					.toSqlDate(e.getLastSuggestedDate()));
			pstmt.setInt(13, e.getAccountID());
			pstmt.setInt(14, e.getAdvanceNotice());
			pstmt.setInt(15, e.getPaymentTypeID());
			// Example: an entry loaded at version 3 writes 4 and matches WHERE
			// updateVersionNumber=3; if another save has already raised the row to 4, no row
			// matches.
			pstmt.setInt(16, e.getUpdateVersionNumber() + 1);
			pstmt.setInt(17, e.getID());
			pstmt.setInt(18, e.getUpdateVersionNumber());

			// The parameters are bound before this check, but execute is never reached when the
			// start date is unset.
			if (DateUtils.isUnset(e.getStartDate()))
			{
				throw new InvalidStateException("StartDate is empty");
			}

			pstmt.execute();

			// Zero updated rows means the ID is gone or the version has moved on. With
			// AppSettings2.ignoreStaleUpdates set, that outcome is accepted and the entry is still
			// returned.
			if (pstmt.getUpdateCount() < 1 && !AppSettings2.ignoreStaleUpdates)
			{
				throw new StaleRecordException("Scheduled Accounting Entry "
						+ e.getDescription());
			}
			// Reached only after the row count check, so a rejected update leaves the object's
			// version number as it was.
			e.incrementUpdateVersionNumber();

			return e;
		}
		catch (SQLException ex)
		{
			// Only the SQLException's message is carried into the DataException.
			throw new DataException(ex.getMessage());
		}
		finally
		{
			closeStatement(pstmt);
		}
	}

	/**
	 * Inserts a new scheduled accounting entry into the database.
	 * 
	 * @param e the scheduled accounting entry you wish to
	 * save to the database.
	 */
	@SneakyThrows
	private synchronized static AccountingEntry insertScheduledEntry(
			Connection connection, AccountingEntry e)
	{
		// A data status of 1 on an unsaved entry means there is nothing to write, so null is
		// returned and no row is created.
		if (e.getDataStatus() == 1)
		{
			return null;
		}

		PreparedStatement pstmt = null;

		try
		{
			// id and updateVersionNumber are not in the column list, so the database supplies
			// them; RETURN_GENERATED_KEYS lets the new id be read back afterwards.
			pstmt = connection
					.prepareStatement(
							"INSERT INTO " + "scheduledAccountEntry" + " ("
									+ DATE_COLUMN + "," + DESCRIPTION_COLUMN
									+ "," + CATEGORY_ID_COLUMN + ","
									+ AMOUNT_COLUMN + "," + TENANT_ID_COLUMN
									+ "," + BUILDING_ID_COLUMN + ","
									+ UNIT_ID_COLUMN + "," + VENDOR_ID_COLUMN
									+ "," + COMMENT_COLUMN + ","
									+ FREQUENCY_COLUMN + ","
									+ START_DATE_COLUMN + ","
									+ LAST_SUGGESTED_DATE_COLUMN + ","
									+ ACCOUNT_ID_COLUMN + ","
									+ ADVANCE_NOTICE_COLUMN + ","
									+ PAYMENT_TYPE_ID_COLUMN
									+ ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
							Statement.RETURN_GENERATED_KEYS);

			pstmt.setDate(1, DbUtils
					.toSqlDate(e.getDate()));
			pstmt.setString(2, e.getDescription());
			pstmt.setInt(3, e.getCategoryID());

			pstmt.setString(4, e.getAmount());
			pstmt.setInt(5, e.getTenantID());
			pstmt.setInt(6, e.getBuildingID());
			pstmt.setInt(7, e.getUnitID());
			pstmt.setInt(8, e.getVendorID());
			pstmt.setString(9, e.getComment());
			pstmt.setInt(10, e.getFrequency());

			pstmt.setDate(11, DbUtils.toSqlDate(e
					.getStartDate()));
			pstmt.setDate(12, DbUtils
					.toSqlDate(e.getLastSuggestedDate()));
			pstmt.setInt(13, e.getAccountID());
			pstmt.setInt(14, e.getAdvanceNotice());

			pstmt.setInt(15, e.getPaymentTypeID());

			if (DateUtils.isUnset(e.getStartDate()))
			{
				logger
						.error(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> StartDate is empty "
								+ e.getDescription());
				throw new InvalidStateException("Error ID 1112120426pm:  StartDate is empty");
			}
			pstmt.execute();

			// The passed-in entry is changed in place and returned. It now carries the database
			// ID, so a later save of it takes the update path.
			e.setID(readGeneratedKey(pstmt));
			return e;

		}
		catch (SQLException ex)
		{
			throw new DataException(ex.getMessage());
		}
		finally
		{
			closeStatement(pstmt);
		}
	}

	/**
	 * Deletes the scheduled accounting entry from the database.
	 * 
	 * @param id the database's identifier for the scheduled
	 * entry you wish to delete.
	 */
	public synchronized static void deleteScheduledEntry(Connection c, int id)
	{
		// deleteRowOrFail receives the table name and decides how a missing row is handled.
		deleteRowOrFail(c, id, "scheduledAccountEntry");
	}

	/**
	 * Loads the details for a single scheduled accounting entry.
	 * 
	 * @param id The database's identifier for the scheduled
	 * accounting entry you would like to have loaded.
	 * @return A object containing all of the details for
	 * the desired scheduled accounting entry.
	 */
	@SneakyThrows
	public static AccountingEntry getScheduledEntry(Connection c, int id)
	{

		Statement stmt = null;
		ResultSet rs = null;

		try
		{
			stmt = c.createStatement();
			// SELECT * returns only the table's own columns, so the entry is read without related
			// objects.
			rs = stmt.executeQuery("SELECT * FROM " + "scheduledAccountEntry"
					+ " " + "WHERE id=" + id);
			rs.next();

			// The related category, building, unit, tenant, vendor, payment type and account are
			// not set by this read.
			return readEntry(rs);
		}
		catch (SQLException e)
		{
			// The result of rs.next() is not checked. An SQLException that isInvalidCursor
			// recognises is reported as NotFoundException; any other becomes DataException.
			if (isInvalidCursor(e))
			{
				throw new NotFoundException("AccountEntry");
			}
			logger.error(e.getMessage(), e);
			throw new DataException(e.getMessage());
		}
		finally
		{
			closeResultAndStatement(rs, stmt);
		}
	}

	private static AccountingEntry readEntry(ResultSet rs) throws SQLException
	{
		return readEntryWithRelations(rs, false);
	}

	/**
	 * Column positions, counted from 1, are: id, date, description, categoryID, amount, tenantID,
	 * buildingID, unitID, vendorID, comment, startDate, lastSuggestedDate, accountID,
	 * advanceNotice, paymentTypeID, updateVersionNumber, frequency. The table must hold its
	 * columns in this order.
	 */
	private static AccountingEntry readEntryWithRelations(ResultSet rs, boolean includeRelatedObjects) throws SQLException
	{
		AccountingEntry e = new AccountingEntry();
		int i = 1;
		e.setID(rs.getInt(i++));
		e.setDate(DbUtils.getLocalDate(rs, i++));
		e.setDescription(DbUtils.getStringOrEmpty(rs, i++));
		e.setCategoryID(rs.getInt(i++));
		e.setAmount(DbUtils.getStringOrEmpty(rs, i++));
		e.setTenantID(rs.getInt(i++));
		e.setBuildingID(rs.getInt(i++));
		e.setUnitID(rs.getInt(i++));
		e.setVendorID(rs.getInt(i++));
		e.setComment(DbUtils.getStringOrEmpty(rs, i++));
		e.setStartDate(DbUtils.getLocalDate(rs, i++));
		e.setLastSuggestedDate(DbUtils.getLocalDate(rs, i++));
		e.setAccountID(rs.getInt(i++));
		e.setAdvanceNotice(rs.getInt(i++));
		e.setPaymentTypeID(rs.getInt(i++));
		e.setUpdateVersionNumber(rs.getInt(i++));
		e.setFrequency(DbUtils.getIntOrMinusOne(rs, i++));

		// With the flag set, positions 18 to 30 are the joined columns in buildScheduledEntryQuery
		// order. The Category gets an empty third argument, and the Building gets a fixed
		// "Multi-unit" first argument.
		if (includeRelatedObjects)
		{
			e.setCategory(new Category(DbUtils.getIntOrMinusOne(rs, i++), DbUtils.getStringOrEmpty(rs, i++), "",
					DbUtils.getIntOrMinusOne(rs, i++)));
			e.setBuilding(new Building("Multi-unit", DbUtils.getStringOrEmpty(rs, i++), DbUtils.getStringOrEmpty(rs,
					i++)));
			e.setUnit(new BuildingUnit(DbUtils.getStringOrEmpty(rs, i++)));
			e.setTenant(new Tenant(  DbUtils.getIntOrMinusOne(rs, i++), DbUtils.getStringOrEmpty(rs, i++), DbUtils.getStringOrEmpty(rs, i++), DbUtils.getStringOrEmpty(rs,
					i++),""));
			e.setVendor(new Vendor(DbUtils.getStringOrEmpty(rs, i++)));
			e.setPaymentType(new PaymentType(DbUtils.getStringOrEmpty(rs, i++)));
			e.setAccount( new Account( DbUtils.getStringOrEmpty(rs, i++)));
		}

		return e;
	}

}
