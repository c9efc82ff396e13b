/*
 * Reads and writes invoice rows over JDBC and turns them into Invoice objects, with optional
 * tenant, landlord, payment total and line item data. The finder methods build SQL that LEFT JOINs
 * payments and orders by invoice id. Their row loops then fold consecutive rows of one invoice
 * into a single Invoice that holds a running payment total. mapRow fills the invoice fields by
 * column name, while the narrower queries read columns by position. save chooses insert or update
 * by ID, checks the version number on update, then writes and reloads the invoice's line items;
 * the write methods are static synchronized, so they lock on the class object.
 */
package com.selnovik;

import com.drarara.core.data.Invoice;
import com.drarara.core.data.Tenant;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

import lombok.SneakyThrows;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InvoiceRepository2 extends AbstractDao
{
	/**
	 * Only the paths that turn an SQLException into a DataException log here: loadAllSorted,
	 * queryByIds, findById and queryByIdsNullable.
	 */
	private static Logger log = LoggerFactory.getLogger(InvoiceRepository2.class);

	// Column names
	public static final String ID = "id";
	/**
	 * Column labels that mapRow reads by name, so mapRow works with any result that includes
	 * invoice.* plus extra joined columns.
	 */
	public static final String DATE = "date";
	public static final String TYPE = "type";
	public static final String LANDLORD = "landlord";
	public static final String TENANT = "tenant";
	public static final String START_DATE = "startDate";
	public static final String END_DATE = "endDate";
	public static final String COMMENT = "comment";

	// Relation selectors for queryWithRelations
	private static final int LOAD_LANDLORD = 0;
	/**
	 * Values that queryWithRelations looks for in its relations array to decide which joined
	 * entity to map from the same row.
	 */
	private static final int LOAD_TENANT = 1;

	public static Invoice[] loadAll(Connection conn)
	{
		// The raw Vector is copied into a typed array of exactly its size, so the array keeps the
		// date order that loadAllSorted applied.
		Vector v = loadAllSorted(conn);
		return (Invoice[])v.toArray(new Invoice[v.size()]);
	}
	public static Vector<Invoice> findByDateRange(Connection conn, LocalDate startDate, LocalDate endDate) throws DataException
	{
		// The date condition comes back ready to append after FROM/JOIN, so no WHERE is added
		// here, unlike findByTenant and findByLandlord.
		String whereClause = dateWhereClauseColumn(startDate,endDate,"invoice.date");
		String sql = "SELECT invoice.*, payment.amount AS paymentsTotal, " + TenantDao.getTenantColumns() +
		" FROM invoice " +
		"LEFT JOIN payment ON invoice.ID=payment.invoiceID " +
		"LEFT JOIN tenant ON invoice.tenant=tenant.ID " +
		whereClause +
		" ORDER BY invoice.id ASC";
		// Only tenant columns are joined, so queryWithRelations is told to map the tenant and not
		// the landlord.
		return queryWithRelations(conn, sql, new int[]{LOAD_TENANT});
	}

	/**
	 * Find invoices with date range and optional tenant filter.
	 * Returns lightweight invoices with total payment amounts and tenant name details, with no line items loaded.
	 * Does not load complete landlord data.
	 */
	public static Vector<Invoice> findByFilter(Connection conn, CheckFilter dateRange, int tenantId) throws DataException
	{
		// replaceAll rewrites every "date" in the clause, which qualifies the column for the
		// joined query; for example " WHERE date>='x'" becomes " WHERE invoice.date>='x'".
		String whereDates = dateFilterOrToday(dateRange).replaceAll("date","invoice.date");
		String whereTenant = null;
		// A tenantId of -1 means no tenant filter. Otherwise the tenant condition opens its own
		// WHERE when the date clause is blank, or is joined to it with AND.
		if (tenantId != -1) {
			if (TextUtils.isNullOrBlank(whereDates))
				whereTenant = " WHERE invoice.tenant=" + tenantId;
			else
				whereTenant = whereDates + " AND invoice.tenant=" + tenantId;
		}
		else
			whereTenant = whereDates;

			// The column order of this SELECT is the contract with queryInvoices, which reads by
			// position: 1 id, 2 date, 3 tenant, 4 version, 5 payment amount, 6 to 10 tenant name
			// fields.
			String sql = "SELECT invoice.id, invoice.date, invoice.tenant, invoice.updateVersionNumber, payment.amount AS paymentsTotal, tenant.firstname, tenant.lastname, tenant.type, tenant.companyName, tenant.contactName " +
			"FROM invoice " +
			"LEFT JOIN payment ON invoice.ID=payment.invoiceID " +
			"LEFT JOIN tenant ON invoice.tenant=tenant.ID " +
			whereTenant +
			" ORDER BY invoice.id ASC";

			return queryInvoices(conn, sql);
	}

	/**
	 * Maps the lightweight rows of findByFilter. Line items, landlord, type and start and end
	 * dates stay unset on the resulting invoices.
	 */
	private static Vector<Invoice> queryInvoices(Connection conn, String sql) throws DataException
	{
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Vector vecInvoices = new Vector();
		Invoice newInv, foundInvoice, prevInvoice;
		try
		{
			stmt = conn.prepareStatement(sql);
			rs = stmt.executeQuery();
			// A fresh Invoice acts as the "previous" marker, so that the first row's id differs
			// from it and starts a new invoice.
			prevInvoice = new Invoice();
			while (rs.next())
			{
				newInv = new Invoice();
				newInv.setID(rs.getInt(1));
				// The LEFT JOIN gives one row per payment, and ORDER BY invoice.id keeps those
				// rows next to each other. For example, rows (7, 10), (7, 15), (8, none) give two
				// invoices: 7 gets 10 and then 15 added, and 8 gets one addition. Without the
				// ordering, an invoice would be split into several entries.
				if (newInv.getID() != prevInvoice.getID())
				{
					foundInvoice = newInv;
					foundInvoice.setDate(DbUtils.getLocalDate(rs, 2));
					foundInvoice.setTenantId(rs.getInt(3));
					foundInvoice.setUpdateVersionNumber(rs.getInt(4));

					String firstName = DbUtils.getStringOrEmpty(rs, 6);
					String lastName = DbUtils.getStringOrEmpty(rs, 7);
					int tenantType = DbUtils.getIntOrMinusOne(rs, 8);
					String companyName = DbUtils.getStringOrEmpty(rs, 9);
					String contactName = DbUtils.getStringOrEmpty(rs, 10);
					foundInvoice.setTenant(new Tenant(tenantType, firstName, lastName, companyName, contactName));
					prevInvoice = foundInvoice;
					vecInvoices.add(foundInvoice);
				}
				else
				{
					// On a repeated id, only the payment amount of this row is used; the invoice
					// fields were already set from the first row.
					foundInvoice = prevInvoice;
				}

				// Add this payment to the invoice total
				foundInvoice.setPaymentsTotal(foundInvoice.getPaymentsTotal() + MoneyUtils.parseAmount(DbUtils.getStringOrEmpty(rs, 5)));
			}
			return vecInvoices;
		}
		catch (SQLException e)
		{
			// Only the message is carried over, so the SQLException's stack trace is not kept in
			// the DataException.
			throw new DataException(e.getMessage());
		}
		finally
		{
			closeResultAndStatement(rs, stmt);
		}
	}
	public static Vector<Invoice> findByTenant(Connection conn, int id, LocalDate startDate, LocalDate endDate) throws DataException
	{
		// The last argument is false here. The result is only a condition, so it is prefixed with
		// AND because the SQL already holds a WHERE. An empty result becomes a single space to
		// keep the string well formed.
		String whereClause = dateWhereClauseFull(startDate,endDate,"invoice.date",false);
		if (!TextUtils.isNullOrBlank(whereClause))
			whereClause = " AND " + whereClause;
		else
			whereClause = " ";
		// Landlord summary columns are joined instead of tenant columns, matching LOAD_LANDLORD.
		String sql = "SELECT invoice.*, payment.amount AS paymentsTotal, " + LandlordDao.getSummaryColumns() +
		" FROM invoice " +
		"LEFT JOIN payment ON invoice.ID=payment.invoiceID " +
		"LEFT JOIN landlord ON invoice.landlord=landlord.ID " +
		"WHERE invoice.tenant=" + id + whereClause +
		" ORDER BY invoice.id ASC";
		return queryWithRelations(conn, sql, new int[]{LOAD_LANDLORD});
	}
	public static Vector<Invoice> findByLandlord(Connection conn, int id, LocalDate startDate, LocalDate endDate) throws DataException
	{
		String whereClause = dateWhereClauseFull(startDate,endDate,"invoice.date",false);
		if (!TextUtils.isNullOrBlank(whereClause))
			whereClause = " AND " + whereClause;
		else
			whereClause = " ";
		String sql = "SELECT invoice.*, payment.amount AS paymentsTotal, " + TenantDao.getTenantColumns() +
		" FROM invoice " +
		"LEFT JOIN payment ON invoice.ID=payment.invoiceID " +
		"LEFT JOIN tenant ON invoice.tenant=tenant.ID " +
		"WHERE invoice.landlord=" + id + whereClause +
		" ORDER BY invoice.id ASC";
		return queryWithRelations(conn, sql, new int[]{LOAD_TENANT});
	}

	/**
	 * A common query for the findBy* methods.
	 */
	private static Vector<Invoice> queryWithRelations(Connection conn, String sql, int[] relations) throws DataException
	{
		Statement stmt = null;
		ResultSet rs = null;
		Vector vecInvoices = new Vector();
		Invoice newInv, foundInvoice, prevInvoice = new Invoice();
		try
		{
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			foundInvoice = prevInvoice = new Invoice();
			while (rs.next())
			{
				newInv = mapRow(rs);
				if (newInv.getID() != prevInvoice.getID())
				{
					foundInvoice = newInv;
					// Related entities are mapped only once per invoice, from its first row, since
					// every row of that invoice carries the same joined data.
					if (contains(relations, LOAD_LANDLORD))
						foundInvoice.setLandlord(LandlordDao.readLandlordSummary(rs));
					if (contains(relations, LOAD_TENANT))
						foundInvoice.setTenant(TenantDao.mapTenant(rs));
					prevInvoice = foundInvoice;
					vecInvoices.add(foundInvoice);
				}
				else
				{
					foundInvoice = prevInvoice;
				}

				// Add this payment to the invoice total
				foundInvoice.setPaymentsTotal(foundInvoice.getPaymentsTotal() + MoneyUtils.parseAmount(DbUtils.getStringOrEmpty(rs, "paymentsTotal")));
			}
			return vecInvoices;
		}
		catch (SQLException e)
		{
			throw new DataException(e.getMessage());
		}
		finally
		{
			closeResultAndStatement(rs, stmt);
		}
	}

	/**
	 * Builds an extra condition that starts with AND, so callers must append it after an existing
	 * WHERE. It is empty unless the user's type equals 2, in which case it keeps invoices dated
	 * today or later.
	 */
	private static String dateFilterClause(Connection conn, int userId)
	{
		if (UserDao.findUserById(conn,userId).getUserType() == 2)
			return " AND invoice.date>='" + DateUtils.today() + "'";
		else
			return "";
	}

	/**
	 * For a given tenant, return the invoices.
	 */
	public static Vector<Invoice> findByTenantForParty(Connection conn, int tenantId, int userId) throws DataException
	{
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Vector vecInvoices = new Vector();

		String dateFilter = dateFilterClause(conn,userId);

		// Reads by position depend on invoice.* yielding ten columns in this order: 1 id, 2 date,
		// 3 type, 4 landlord, 5 tenant, 6 startDate, 7 endDate, 10 updateVersionNumber. Then come
		// 11 paymentsTotal and 12 to 15 for the landlord company, first name, last name and type.
		String sql = "SELECT invoice.*, payment.amount AS paymentsTotal, landlord.company, landlord.firstname, landlord.lastname, landlord.type" +
		" FROM invoice " +
		"LEFT JOIN payment ON invoice.ID=payment.invoiceID " +
		"LEFT JOIN landlord ON invoice.landlord=landlord.ID " +
		"WHERE invoice.tenant=" + tenantId + dateFilter +
		" ORDER BY invoice.id ASC";

		Invoice newInv, foundInvoice, prevInvoice = new Invoice();
		try
		{
			stmt = conn.prepareStatement(sql);
			rs = stmt.executeQuery();
			while (rs.next())
			{
				newInv = new Invoice();
				newInv.setID(rs.getInt(1));
				if (newInv.getID() != prevInvoice.getID())
				{
					foundInvoice = newInv;
					// The landlord's type column, at position 15, is read as a boolean to
					// construct the Landlord.
					Landlord landlord = new Landlord(rs.getBoolean(15));
					landlord.setCompany(DbUtils.getStringOrEmpty(rs,12));
					landlord.setFirstName(DbUtils.getStringOrEmpty(rs,13));
					landlord.setLastName(DbUtils.getStringOrEmpty(rs,14));
					foundInvoice.setLandlord(landlord);
					foundInvoice.setDate(DbUtils.getLocalDate(rs, 2));
					foundInvoice.setType(rs.getInt(3));
					foundInvoice.setLandlordId(rs.getInt(4));
					foundInvoice.setTenantId(rs.getInt(5));
					foundInvoice.setStartDate(DbUtils.getLocalDate(rs, 6));
					foundInvoice.setEndDate(DbUtils.getLocalDate(rs, 7));
					// Every invoice loaded here gets status 0, which save treats as needing no
					// write unless its data status is 1.
					foundInvoice.setStatus(0);
					foundInvoice.setUpdateVersionNumber(rs.getInt(10));
					prevInvoice = foundInvoice;
					vecInvoices.add(foundInvoice);
				}
				else
				{
					foundInvoice = prevInvoice;
				}

				// Add this payment to the invoice total
				foundInvoice.setPaymentsTotal(foundInvoice.getPaymentsTotal() + MoneyUtils.parseAmount(DbUtils.getStringOrEmpty(rs,11)));
			}
		}
		catch (SQLException e)
		{
			throw new DataException(e.getMessage());
		}
		finally
		{
			closeResultAndStatement(rs, stmt);
		}
		return vecInvoices;
	}

	/**
	 * For a given landlord, return the invoices.
	 */
	public static Vector<Invoice> findByLandlordForParty(Connection conn, int landlordId, int userId) throws DataException
	{
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Vector vecInvoices = new Vector();

		String dateFilter = dateFilterClause(conn,userId);

		// The same positional layout as findByTenantForParty, except that positions 12 to 16 hold
		// tenant first name, last name, type, company name and contact name.
		String sql = "SELECT invoice.*, payment.amount AS paymentsTotal, tenant.firstname, tenant.lastname, tenant.type, tenant.companyName, tenant.contactName " +
		"FROM invoice " +
		"LEFT JOIN payment ON invoice.ID=payment.invoiceID " +
		"LEFT JOIN tenant ON invoice.tenant=tenant.ID " +
		"WHERE invoice.landlord=" + landlordId +
		dateFilter +  // for user type 2, only invoices dated from the current date on
		" ORDER BY invoice.id ASC";

		Invoice newInv, foundInvoice, prevInvoice = new Invoice();
		try
		{
			stmt = conn.prepareStatement(sql);
			rs = stmt.executeQuery();
			while (rs.next())
			{
				newInv = new Invoice();
				newInv.setID(rs.getInt(1));
				if (newInv.getID() != prevInvoice.getID())
				{
					foundInvoice = newInv;
					foundInvoice.setDate(DbUtils.getLocalDate(rs, 2));
					foundInvoice.setType(rs.getInt(3));
					foundInvoice.setLandlordId(rs.getInt(4));
					foundInvoice.setTenantId(rs.getInt(5));
					foundInvoice.setStartDate(DbUtils.getLocalDate(rs, 6));
					foundInvoice.setEndDate(DbUtils.getLocalDate(rs, 7));

					String firstName = DbUtils.getStringOrEmpty(rs, 12);
					String lastName = DbUtils.getStringOrEmpty(rs, 13);
					int tenantType = DbUtils.getIntOrMinusOne(rs, 14);
					String companyName = DbUtils.getStringOrEmpty(rs, 15);
					String contactName = DbUtils.getStringOrEmpty(rs, 16);
					foundInvoice.setTenant(new Tenant(tenantType, firstName, lastName, companyName, contactName));

					foundInvoice.setStatus(0);
					foundInvoice.setUpdateVersionNumber(rs.getInt(10));
					prevInvoice = foundInvoice;
					vecInvoices.add(foundInvoice);
				}
				else
				{
					foundInvoice = prevInvoice;
				}

				// Add this payment to the invoice total
				foundInvoice.setPaymentsTotal(foundInvoice.getPaymentsTotal() + MoneyUtils.parseAmount(DbUtils.getStringOrEmpty(rs, 11)));
			}
		}
		catch (SQLException e)
		{
			throw new DataException(e.getMessage());
		}
		finally
		{
			closeResultAndStatement(rs, stmt);
		}
		return vecInvoices;
	}

	/**
	 * Lets the checked DataException pass without being declared.
	 */
	@SneakyThrows
	public static Vector<Invoice> loadAllSorted(Connection conn)
	{
		// @SneakyThrows lets the checked DataException from this method and from loadLineItems
		// escape although the method does not declare it.
		ResultSet rs = null;
		Vector vecAllInvoices = new Vector();
		
		try
		{
			rs = selectAll(conn,"invoice");
			while (rs.next())
			{
				vecAllInvoices.add(mapRow(rs));
			}

			// Sorting happens before line items load, so the date order comes from
			// InvoiceDateComparator2 and not from the database order.
			Collections.sort(vecAllInvoices, new InvoiceDateComparator2());

			// TODO Add Line Items in separate method first?
			for (int i=0; i < vecAllInvoices.size(); i++)
			{
				// Each invoice gets its own loadLineItems call, so the number of line item loads
				// grows with the invoice count.
				loadLineItems(conn, (Invoice)vecAllInvoices.elementAt(i));
			}
		}
		catch (SQLException e)
		{
			log.error(e.getMessage(),e);
			throw new DataException("Error loading invoices from the database");
		}
		finally
		{
			closeResultSet(rs);
		}
		return vecAllInvoices;
	}

	public static Vector<Invoice> findByIds(Connection conn, int[] ids)
	{
		// Up to 100 ids go into one IN query. Larger arrays are split into batches by batchCount
		// and batchSlice, and the batch results are appended in order.
		if (ids.length <= 100)
			return queryByIds(conn, ids);
		int batches = batchCount(ids);
		Vector result = new Vector<Invoice>(ids.length);
		for (int batch = 0; batch < batches; batch++)
			result.addAll(queryByIds(conn, batchSlice(ids, batch)));
		return result;
	}

	@SneakyThrows
	private static Vector<Invoice> queryByIds(Connection conn, int[] ids)
	{
		Vector vecInvoices = new Vector();
		Invoice inv;
		// A null or empty id array returns an empty Vector without a query; queryByIdsNullable
		// returns null in that case.
		if (ids != null && ids.length > 0)
		{
			ResultSet rs = null;
			Statement stmt = null;
			try
			{
				stmt = conn.createStatement();
				// One row per invoice id is expected here because no payment table is joined.
				// Tenant and landlord address data are mapped from the same row.
				rs = stmt.executeQuery("SELECT invoice.*, " + TenantDao.getTenantColumns() + ", "
					+ LandlordDao.getAddressColumns() + " FROM invoice "
					+ "LEFT JOIN tenant ON invoice.tenant=tenant.ID "
					+ "LEFT JOIN landlord ON invoice.landlord=landlord.id WHERE invoice.ID IN (" + joinIds(ids) + ")");
				while (rs.next())
				{
					inv = mapRow(rs);
					inv.setLandlord(LandlordDao.readLandlordAddress(rs));
					inv.setTenant(TenantDao.mapTenant(rs));
					loadLineItems(conn,inv);
					vecInvoices.add(inv);
				}
			}
			catch (SQLException e)
			{
				log.error(e.getMessage(),e);
				throw new DataException(e.getMessage());
			}
			finally
			{
				closeResultAndStatement(rs, stmt);
			}
		}
		return vecInvoices;
	}

	public static Invoice loadLineItems(Connection conn, Invoice inv) throws DataException
	{
		// The loaded line items replace whatever the invoice held before, and the same Invoice
		// object is returned for chaining.
		inv.setLineItems(LineItemRepository.loadPaymentsForInvoice(conn,inv.getID()));
		return inv;
	}

	public static synchronized void saveAll(Connection conn, Vector<Invoice> record) throws DataException
	{
		// A null list is ignored. Each element is saved in place, since insert and update set ID
		// and version on the object passed in, so the caller's Vector reflects the saved state.
		if (record == null)
			return;
		for (int i = 0; i < record.size(); i++)
		{
			save(conn,(Invoice)record.elementAt(i));
		}
	}

	public static synchronized Invoice save(Connection conn, Invoice record) throws DataException
	{

		// Skip invoices that need no saving
		if (record.getStatus() == 0 && record.getDataStatus() != 1)
			return record;

		Invoice dbInItem = null;

		// Any ID above -1 is treated as an existing row; -1 or lower leads to an insert that
		// assigns an ID.
		if (record.getID() > -1)
			dbInItem = update(conn,record);
		else
			dbInItem = insert(conn,record);

		// Line items are saved after the invoice, because a new invoice only has its generated ID
		// after insert, and saveLineItems stamps that ID into every line.
		saveLineItems(conn, dbInItem);

		// Reloading replaces the in-memory items with what the line item store now holds.
		loadLineItems(conn, dbInItem);

		return dbInItem;
	}

	private static synchronized void saveLineItems(Connection conn, Invoice invoice)
	{
		    InvoiceLine line;
		    Vector vecItems = invoice.getItems();
			for (int i=0; i < vecItems.size(); i++)
			{
				line = (InvoiceLine)vecItems.elementAt(i);
				line.setInvoiceId(invoice.getID());
			}
			LineItemRepository.saveAll(conn,vecItems);
	}

	private static synchronized Invoice update(Connection conn, Invoice record) throws DataException
	{
		PreparedStatement stmt = null;
		try
		{
			// The version check in the WHERE clause gives optimistic locking. For example, a
			// record at version 4 writes version 5 only if the row still holds 4. isDeleted is
			// always written as false.
			String sql = "UPDATE invoice SET date=?, type=?, landlord=?, tenant=?, startDate=?, endDate=?, isDeleted=?, comment=?,updateVersionNumber=? WHERE id=? AND updateVersionNumber=?";
			stmt = conn.prepareStatement(sql);
			stmt.setDate(1, DbUtils.toSqlDate(record.getDate()));
			stmt.setInt(2, record.getType());
			stmt.setInt(3, record.getLandlordId());
			stmt.setInt(4, record.getTenantId());
			stmt.setDate(5, DbUtils.toSqlDate(record.getStartDate()));
			stmt.setDate(6, DbUtils.toSqlDate(record.getEndDate()));
			stmt.setBoolean(7, false);
			stmt.setString(8, record.getComment());
			stmt.setInt(9, record.getUpdateVersionNumber()+1);
			stmt.setInt(10, record.getID());
			stmt.setInt(11,record.getUpdateVersionNumber());
			stmt.execute();

			// Zero updated rows means the id does not exist or another save changed the version
			// first. That case raises StaleRecordException, labeled with the invoice date.
			if (stmt.getUpdateCount() < 1)
				throw new StaleRecordException("Invoice on " + DateUtils.formatDate(record.getDate(), "MMM d, yyyy"));

			// The in-memory version is moved up to match the value just written, so a later save
			// of the same object passes the version check.
			record.incrementUpdateVersionNumber();
		}
		catch (SQLException e)
		{
			throw new DataException(e.getMessage());
		}
		finally
		{
			closeStatement(stmt);
		}
		return record;
	}

	private static synchronized Invoice insert(Connection conn, Invoice record) throws DataException
	{
		PreparedStatement stmt = null;
		try
		{
			String sql = "INSERT INTO invoice (date,type,landlord,tenant,startDate,endDate,isDeleted,comment) VALUES(?,?,?,?,?,?,?,?)";
			// The generated key is requested because the id column is not in the INSERT.
			// readGeneratedKey then supplies the new ID that save and saveLineItems depend on.
			stmt = conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
			stmt.setDate(1, DbUtils.toSqlDate(record.getDate()));
			stmt.setInt(2, record.getType());
			stmt.setInt(3, record.getLandlordId());
			stmt.setInt(4, record.getTenantId());
			stmt.setDate(5, DbUtils.toSqlDate(record.getStartDate()));
			stmt.setDate(6, DbUtils.toSqlDate(record.getEndDate()));
			stmt.setBoolean(7, false);
			stmt.setString(8, record.getComment());
			stmt.execute();

			record.setID(readGeneratedKey(stmt));
		}
		catch (SQLException e)
		{
			throw new DataException(e.getMessage());
		}
		finally
		{
			closeStatement(stmt);
		}
		return record;
	}

	public static synchronized boolean deleteById(Connection conn, int id) throws DataException
	{
		// Line items for the invoice are deleted before the invoice row, so none are left pointing
		// at a removed id.
		LineItemRepository.deletePaymentsForInvoice(conn,id);
		return deleteRow(conn, id, "invoice");
	}

	@SneakyThrows
	public static Invoice findById(Connection conn, int id)
	{
		// -1 returns null without a query. A valid id with no matching row raises
		// NotFoundException, and SQL errors become a DataException; @SneakyThrows lets both escape
		// undeclared.
		if (id == -1)
			return null;
		Invoice inv = null;
		ResultSet rs = null;
		Statement stmt = null;
		try
		{
			stmt = conn.createStatement();
			rs = stmt.executeQuery("SELECT * FROM invoice WHERE id=" + id);
			if (rs.next())
				inv = mapRow(rs);
			else
				throw new NotFoundException("Invoice");
		}
		catch (SQLException e)
		{
			log.error(e.getMessage(),e);
			throw new DataException(e.getMessage());
		}
		finally
		{
			closeResultAndStatement(rs, stmt);
		}
		return inv;
	}

	/**
	 * Same batching as findByIds, but it queries only the invoice table, without tenant or
	 * landlord data, and loads line items for each invoice.
	 */
	public static Vector<Invoice> findByIdsNullable(Connection conn, int[] ids)
	{
		if (ids.length <= 100)
			return queryByIdsNullable(conn, ids);
		int batches = batchCount(ids);
		Vector result = new Vector<Invoice>(ids.length);
		for (int batch = 0; batch < batches; batch++)
			result.addAll(queryByIdsNullable(conn, batchSlice(ids, batch)));
		return result;
	}

	@SneakyThrows
	private static Vector<Invoice> queryByIdsNullable(Connection conn, int[] ids)
	{
		// The result stays null when ids is null or empty. Callers must check for null rather than
		// for an empty Vector.
		Vector vecInvoices = null;
		Invoice inv;
		if (ids != null && ids.length > 0)
		{
			vecInvoices = new Vector();
			ResultSet rs = null;
			Statement stmt = null;
			try
			{
				stmt = conn.createStatement();
				rs = stmt.executeQuery("SELECT * FROM invoice WHERE id IN (" + joinIds(ids) + ")");
				while (rs.next())
				{
					inv = mapRow(rs);
					loadLineItems(conn,inv);
					vecInvoices.add(inv);
				}
			}
			catch (SQLException e)
			{
				log.error(e.getMessage(),e);
				throw new DataException(e.getMessage());
			}
			finally
			{
				closeResultAndStatement(rs, stmt);
			}
		}
		return vecInvoices;
	}

	/**
	 * Reads only invoice columns by label, so the caller must select them under these names;
	 * related entities and payment totals are left for the caller.
	 */
	private static Invoice mapRow(ResultSet rs) throws SQLException
	{
		Invoice inv;
		inv = new Invoice();
		inv.setID(rs.getInt(ID));
		inv.setDate(DbUtils.getLocalDate(rs, DATE));
		inv.setType(rs.getInt(TYPE));
		inv.setLandlordId(rs.getInt(LANDLORD));
		inv.setTenantId(rs.getInt(TENANT));
		inv.setStartDate(DbUtils.getLocalDate(rs, START_DATE));
		inv.setEndDate(DbUtils.getLocalDate(rs, END_DATE));
		inv.setComment(rs.getString(COMMENT));
		inv.setUpdateVersionNumber(rs.getInt("updateVersionNumber"));
		return inv;
	}
}
