/*
 * Reads and writes rows of the suggestedAccountEntry table as AccountEntry2 objects, each of which
 * can carry a workorder ID and a scheduled entry ID. buildSuggestedEntryQuery assembles queries
 * from a fixed joined SELECT plus an optional trailing clause. querySuggestedEntries runs them,
 * readEntryWithRelations maps each row by position, and the list is sorted with
 * EntryDateComparator. Saves route by ID either to an update guarded by updateVersionNumber or to
 * an insert that stores the generated key on the entry; a data status of 1 turns these into a
 * delete or a no-op. Every writing method is static synchronized and shares the class lock, while
 * loads take none.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;
import com.drarara.core.data.Tenant;
import com.drarara.core.data.Vendor;
import com.drarara.core.data.accountdata.Account;
import com.drarara.core.data.accountdata.AccountEntry2;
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
 * The Data Access Object for manipulating suggested accounting entries within the database.
 */
public class SuggestedAccountEntryDao extends AbstractDao
{

	/**
	 * Private, unlike the scheduled DAO's logger, so only this class logs through it.
	 */
	private static Logger logger = LoggerFactory.getLogger(SuggestedAccountEntryDao.class);

	/**
	 * Used in every statement here, including the join SELECT, where it prefixes each foreign key
	 * column.
	 */
	public static final String TABLE_NAME = "suggestedAccountEntry";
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
	public static final String WORKORDER_ID_COLUMN = "workorderID";
	public static final String SCHEDULED_ACCOUNT_ENTRY_ID_COLUMN = "scheduledAccountEntryID";
	public static final String ACCOUNT_ID_COLUMN = "accountID";
	public static final String PAYMENT_TYPE_ID_COLUMN = "paymentTypeID";

	/**
	 * paramString is appended after the last join without any check, so it must be empty or a
	 * complete trailing clause. For example, "" yields the plain join, and "WHERE category.type=1"
	 * filters it.
	 */
	private static String buildSuggestedEntryQuery(String paramString)
	{
		return "SELECT " + SuggestedAccountEntryDao.TABLE_NAME + ".*, category.id AS categoryID, category.name AS categoryname, " + "category.type AS categorytype, " + "building.name AS buildingName, building.address buildingAddress, "
				+ "unit.unitNumber, tenant.type AS tenantType, tenant.firstname AS tenantFirstname, tenant.lastName AS tenantLastname, " + "tenant.companyName AS tenantCompanyName, vendor.name AS vendorName, paymentType.name AS paymentTypeName, " + "account.name AS accountName "
				+ "FROM " + SuggestedAccountEntryDao.TABLE_NAME + " " + "LEFT JOIN category" + " ON " + SuggestedAccountEntryDao.TABLE_NAME + "." + CATEGORY_ID_COLUMN + "=category."
				+ "ID" + " " + "LEFT JOIN building" + " ON " + SuggestedAccountEntryDao.TABLE_NAME + "." + BUILDING_ID_COLUMN + "=building." + "ID" + " "
				+ "LEFT JOIN unit" + " ON " + SuggestedAccountEntryDao.TABLE_NAME + "." + UNIT_ID_COLUMN + "=unit." + "ID" + " " + "LEFT JOIN vendor"
				+ " ON " + SuggestedAccountEntryDao.TABLE_NAME + "." + VENDOR_ID_COLUMN + "=vendor." + "ID" + " " + "LEFT JOIN tenant" + " ON "
				+ SuggestedAccountEntryDao.TABLE_NAME + "." + TENANT_ID_COLUMN + "=tenant." + "ID" + " " + "LEFT JOIN paymentType" + " ON "
				+ SuggestedAccountEntryDao.TABLE_NAME + "." + PAYMENT_TYPE_ID_COLUMN + "=paymentType." + "ID" + " " + "LEFT JOIN account" + " ON "
				+ SuggestedAccountEntryDao.TABLE_NAME + "." + ACCOUNT_ID_COLUMN + "=account." + "ID" + " " + paramString;
	}

	/**
	 * Returns a list of all the suggested accounting entries in the system.
	 * 
	 * @return Array of suggested Accounting Entries.
	 */
	public static AccountEntry2[] getAllSuggestedEntries(Connection c)
	{
		// An empty table yields a zero-length array, which keeps the sorted order of the vector.
		Vector<AccountEntry2> entriesV = loadSuggestedEntries(c);
		AccountEntry2[] arr = new AccountEntry2[entriesV.size()];
		entriesV.toArray(arr);
		return arr;
	}

	public static Vector<AccountEntry2> loadSuggestedEntries( Connection connection)
	{
		// Passing an empty clause loads every row along with its related names.
		return querySuggestedEntries( connection,buildSuggestedEntryQuery(""));
	}

	public static AccountEntry2[] getSuggestedEntriesByCategoryType( Connection connection)
	{

		// With LEFT JOINs, a row with no matching category has a null category.type, so it fails
		// this filter along with every type other than 1.
		Vector<AccountEntry2> entriesV = querySuggestedEntries(connection,  buildSuggestedEntryQuery("WHERE category.type=1"));

		AccountEntry2[] arr = new AccountEntry2[entriesV.size()];
		entriesV.toArray(arr);
		return arr;
	}

	/**
	 * Loads the suggested accounting entries returned by the given query from the
	 * database.
	 */
	@SneakyThrows
	public static Vector<AccountEntry2> querySuggestedEntries( Connection c,	String query)
	{
		Statement stmt = null;
		ResultSet rs = null;
		Vector<AccountEntry2> entries = new Vector<AccountEntry2>();
		try
		{
			stmt = c.createStatement();
			rs = stmt.executeQuery(query);

			while (rs.next())
			{
				entries.add(readEntryWithRelations(rs, true)); 
			}

			// Sorting runs once after the loop, with EntryDateComparator deciding the order of the
			// returned vector.
			EntryDateComparator comparator = new EntryDateComparator();
			Collections.sort(entries, comparator);

		}
		catch (SQLException e)
		{
			// The SQLException is logged with its stack first, because the DataException thrown
			// carries only a fixed message.
			logger.error(e.getMessage(), e);
			throw new DataException("Error loading to suggested accounting entries from the database");
		}
		finally
		{
			closeResultAndStatement(rs, stmt);
		}

		return entries;
	}

	/**
	 * Delegates to the base class's exists check with this table's name. Holding the class lock
	 * keeps the check from running in the middle of a save in this class.
	 */
	public static synchronized boolean suggestedEntryExists(Connection c, int id) throws DataException
	{
		return exists(c, id, TABLE_NAME);
	}

	/**
	 * Saves a number of suggested accounting entries to the database.
	 * 
	 * @param entries
	 *            Vector of suggested Accounting Entry objects
	 */
	public static synchronized void saveSuggestedEntries(Connection c, Vector<AccountEntry2> entries)
	{

		// Entries are saved one at a time in vector order. If one throws, the rest are skipped,
		// and this method does not undo those already written.
		for (int i = 0; i < entries.size(); i++)
		{
			saveSuggestedEntry(c, entries.elementAt(i));
		}
	}

	/**
	 * Saves a single suggested accounting entry to the database.
	 * 
	 * @param e
	 *            The suggested accounting entry you wish to save to the database.
	 */
	public static synchronized void saveSuggestedEntry(Connection c, AccountEntry2 e)
	{

		// An ID of -1 or less goes to insert: ID -1 inserts, while ID 12 updates.
		if (e.getID() > -1)
		{
			SuggestedAccountEntryDao.updateSuggestedEntry(c, e);
		}
		else
		{
			SuggestedAccountEntryDao.insertSuggestedEntry(c, e);
		}

	}

	public static synchronized void addSuggestedEntry(Connection c, AccountEntry2 e)
	{

		// Always inserts, whatever the ID. An entry that already has an ID gets a second row, and
		// its ID is replaced by the new key; an entry with data status 1 is skipped and nothing is
		// written.
		SuggestedAccountEntryDao.insertSuggestedEntry(c, e);
	}

	/**
	 * Updates an existing suggested accounting entry stored in the database.
	 */
	@SneakyThrows
	private synchronized static void updateSuggestedEntry(Connection connection, AccountEntry2 e)
	{

		// A data status of 1 deletes the stored row instead of updating it, and the method returns
		// without touching the version number.
		if (e.getDataStatus() == 1)
		{
			removeSuggestedEntry(connection, e.getID());
			return;
		}

		PreparedStatement pstmt = null;
		try
		{
			// The row changes only while its updateVersionNumber equals the entry's, and the next
			// number is written in the same statement.
			pstmt = connection.prepareStatement("UPDATE " + SuggestedAccountEntryDao.TABLE_NAME + " SET " + SuggestedAccountEntryDao.DATE_COLUMN + "=?, "
					+ SuggestedAccountEntryDao.DESCRIPTION_COLUMN + "=?, " + SuggestedAccountEntryDao.CATEGORY_ID_COLUMN + "=?,"
					+ SuggestedAccountEntryDao.AMOUNT_COLUMN + "=?," + SuggestedAccountEntryDao.TENANT_ID_COLUMN + "=?," + SuggestedAccountEntryDao.BUILDING_ID_COLUMN + "=?,"
					+ SuggestedAccountEntryDao.UNIT_ID_COLUMN + "=?," + SuggestedAccountEntryDao.VENDOR_ID_COLUMN + "=?," + SuggestedAccountEntryDao.COMMENT_COLUMN + "=?,"
					+ SuggestedAccountEntryDao.WORKORDER_ID_COLUMN + "=?," + SuggestedAccountEntryDao.SCHEDULED_ACCOUNT_ENTRY_ID_COLUMN + "=?,"
					+ SuggestedAccountEntryDao.ACCOUNT_ID_COLUMN + "=?," + PAYMENT_TYPE_ID_COLUMN + "=?," + "updateVersionNumber" + "=? WHERE id=? AND "
					+ "updateVersionNumber" + "=?");

			pstmt.setDate(1, DbUtils.toSqlDate(e.getDate()));
			pstmt.setString(2, e.getDescription());
			pstmt.setInt(3, e.getCategoryID());

			pstmt.setString(4, e.getAmount());
			pstmt.setInt(5, e.getTenantID());
			pstmt.setInt(6, e.getBuildingID());
			pstmt.setInt(7, e.getUnitID());
			pstmt.setInt(8, e.getVendorID());
			pstmt.setString(9, e.getComment());
			pstmt.setInt(10, e.getWorkorderID());
			pstmt.setInt(11, e.getScheduledAccountEntryID());
			pstmt.setInt(12, e.getAccountID());
			pstmt.setInt(13, e.getPaymentTypeID());
			// Example: an entry at version 5 writes 6 and matches only a row that is still at 5.
			pstmt.setInt(14, e.getUpdateVersionNumber() + 1);
			pstmt.setInt(15, e.getID());
			pstmt.setInt(16, e.getUpdateVersionNumber());

			pstmt.execute();

			// No setting accepts a zero-row update here: a missing row or a newer stored version
			// always raises StaleRecordException.
			if (pstmt.getUpdateCount() < 1)
			{

				throw new StaleRecordException("Suggested AccountEntry " + e.getDescription());

			}
			// Advanced only after the row check, so a rejected update leaves the object's version
			// as it was loaded.
			e.incrementUpdateVersionNumber();
		}
		catch (SQLException sqle)
		{
			// Only the SQLException's message is carried into the DataException.
			throw new DataException(sqle.getMessage());
		}
		finally
		{
			closeStatement(pstmt);
		}

	}

	/**
	 * Inserts a new suggested accounting entry into the database and stores the
	 * generated id on it.
	 */
	@SneakyThrows
	private synchronized static void insertSuggestedEntry(Connection connection, AccountEntry2 e)
	{
		// An unsaved entry with data status 1 is skipped and gets neither a row nor an ID.
		if (e.getDataStatus() == 1)
		{
			return;
		}

		PreparedStatement pstmt = null;
		try
		{
			// id and updateVersionNumber are left to the database, and RETURN_GENERATED_KEYS makes
			// the new id readable after execute.
			pstmt = connection.prepareStatement("INSERT INTO " + SuggestedAccountEntryDao.TABLE_NAME + " (" + SuggestedAccountEntryDao.DATE_COLUMN + ","
					+ SuggestedAccountEntryDao.DESCRIPTION_COLUMN + "," + SuggestedAccountEntryDao.CATEGORY_ID_COLUMN + "," + SuggestedAccountEntryDao.AMOUNT_COLUMN + ","
					+ SuggestedAccountEntryDao.TENANT_ID_COLUMN + "," + SuggestedAccountEntryDao.BUILDING_ID_COLUMN + "," + SuggestedAccountEntryDao.UNIT_ID_COLUMN + ","
					+ SuggestedAccountEntryDao.VENDOR_ID_COLUMN + "," + SuggestedAccountEntryDao.COMMENT_COLUMN + "," + SuggestedAccountEntryDao.WORKORDER_ID_COLUMN + ","
					+ SuggestedAccountEntryDao.SCHEDULED_ACCOUNT_ENTRY_ID_COLUMN + "," + SuggestedAccountEntryDao.ACCOUNT_ID_COLUMN + "," + SuggestedAccountEntryDao.PAYMENT_TYPE_ID_COLUMN
					+ ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

			pstmt.setDate(1, DbUtils.toSqlDate(e.getDate()));
			pstmt.setString(2, e.getDescription());
			pstmt.setInt(3, e.getCategoryID());

			pstmt.setString(4, e.getAmount());
			pstmt.setInt(5, e.getTenantID());
			pstmt.setInt(6, e.getBuildingID());
			pstmt.setInt(7, e.getUnitID());
			pstmt.setInt(8, e.getVendorID());
			pstmt.setString(9, e.getComment());
			pstmt.setInt(10, e.getWorkorderID());
			pstmt.setInt(11, e.getScheduledAccountEntryID());
			pstmt.setInt(12, e.getAccountID());
			pstmt.setInt(13, e.getPaymentTypeID());

			pstmt.execute();

			// Storing the key on the entry means a later saveSuggestedEntry call for the same
			// object updates the row instead of inserting again.
			e.setID(readGeneratedKey(pstmt));
		}
		catch (SQLException sqle)
		{
			throw new DataException(sqle.getMessage());
		}
		finally
		{
			closeStatement(pstmt);
		}

	}

	/**
	 * Removes the suggested accounting entry from the database.
	 * 
	 * @param id
	 *            the database's internal identifier for the entry you wish to delete.
	 */
	public synchronized static void removeSuggestedEntry(Connection c, int id)
	{
		// Uses the base class delete helper, passing this table's name.
		deleteRowOrFail(c, id, SuggestedAccountEntryDao.TABLE_NAME);
	}

	/**
	 * Loads the details for a single suggested accounting entry.
	 * 
	 * @param id
	 *            The database's internal identifier for the suggested accounting
	 *            entry you would like to have loaded.
	 * @return A object containing all of the details for the desired suggested
	 *         accounting entry.
	 */
	@SneakyThrows
	public static AccountEntry2 getSuggestedEntry(Connection c, int id)
	{
		AccountEntry2 e = null;
		Statement stmt = null;
		ResultSet rs = null;
		try
		{
			stmt = c.createStatement();
			// SELECT * returns only the table's own columns, so the entry is read without related
			// objects.
			rs = stmt.executeQuery("SELECT * FROM " + SuggestedAccountEntryDao.TABLE_NAME + " " + "WHERE id=" + id);
			// The result of rs.next() is not checked. If no row matches, the read that follows
			// throws SQLException, which is reported as DataException.
			rs.next();

			// The related category, building, unit, tenant, vendor, payment type and account stay
			// unset after this read.
			e = readEntry(rs);

		}
		catch (SQLException sqle)
		{
			logger.error(sqle.getMessage(), sqle);
			throw new DataException(sqle.getMessage());
		}
		finally
		{
			closeResultAndStatement(rs, stmt);
		}

		return e;
	}

	private static AccountEntry2 readEntry(ResultSet rs) throws SQLException
	{
		return readEntryWithRelations(rs, false);
	}

	/**
	 * Column positions, counted from 1, are: id, date, description, categoryID, amount, tenantID,
	 * buildingID, unitID, vendorID, comment, workorderID, scheduledAccountEntryID, accountID,
	 * paymentTypeID, updateVersionNumber; the table's column order must match. Integer columns
	 * here are read through DbUtils.getIntOrMinusOne, whereas the scheduled reader uses rs.getInt
	 * for most of them.
	 */
	private static AccountEntry2 readEntryWithRelations(ResultSet rs, boolean includeRelatedObjects) throws SQLException
	{
		AccountEntry2 e = new AccountEntry2();
		int i = 1;
		e.setID(rs.getInt(i++));
		e.setDate(DbUtils.getLocalDate(rs, i++));
		// The original date and amount are set from the loaded values, so right after a load they
		// equal the stored date and amount.
		e.setOriginalDate(DateUtils.copyDate(e.getDate()));
		e.setDescription(DbUtils.getStringOrEmpty(rs, i++));
		e.setCategoryID(DbUtils.getIntOrMinusOne(rs, i++));
		e.setAmount(DbUtils.getStringOrEmpty(rs, i++));
		e.setOriginalAmount(e.getAmount());
		e.setTenantID(DbUtils.getIntOrMinusOne(rs, i++));
		e.setBuildingID(DbUtils.getIntOrMinusOne(rs, i++));
		e.setUnitID(DbUtils.getIntOrMinusOne(rs, i++));
		e.setVendorID(DbUtils.getIntOrMinusOne(rs, i++));
		e.setComment(DbUtils.getStringOrEmpty(rs, i++));
		e.setWorkorderID(DbUtils.getIntOrMinusOne(rs, i++));
		e.setScheduledAccountEntryID(DbUtils.getIntOrMinusOne(rs, i++));
		e.setAccountID(DbUtils.getIntOrMinusOne(rs, i++));
		e.setPaymentTypeID(DbUtils.getIntOrMinusOne(rs, i++));
		e.setUpdateVersionNumber(DbUtils.getIntOrMinusOne(rs, i++));
		// With the flag set, positions 16 to 28 hold the joined columns in this order: category
		// id, name and type; building name and address; unit number; tenant type, first name, last
		// name and company name; vendor name; payment type name; and account name.
		if (includeRelatedObjects)
		{
			e.setCategory(new Category(DbUtils.getIntOrMinusOne(rs, i++),
					DbUtils.getStringOrEmpty(rs, i++), "",
					DbUtils.getIntOrMinusOne(rs, i++)));
			e.setBuilding(new Building("Multi-unit",  DbUtils.getStringOrEmpty(rs, i++),
					DbUtils.getStringOrEmpty(rs, i++)));
			e.setUnit(new BuildingUnit( DbUtils.getStringOrEmpty(rs, i++)));
			e.setTenant(new Tenant(
					DbUtils.getIntOrMinusOne(rs, i++),  DbUtils.getStringOrEmpty(rs, i++),
					DbUtils.getStringOrEmpty(rs, i++),
					DbUtils.getStringOrEmpty(rs, i++),""));
			e.setVendor(new Vendor(
					DbUtils.getStringOrEmpty(rs, i++)));
			e.setPaymentType(new PaymentType(   
					DbUtils.getStringOrEmpty(rs, i++) ));
			
			e.setAccount( new Account(
					DbUtils.getStringOrEmpty(rs, i++) ));	
		}

		return e;
	}
}
