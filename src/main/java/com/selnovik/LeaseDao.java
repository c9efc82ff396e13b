/*
 * Reads and writes lease rows through static JDBC calls and returns Lease objects, arrays or
 * Vectors of them. Each finder builds its SQL as a string, usually joining tenant, building, unit
 * and sometimes landlordBuilding. It adds a date filter from buildDateClause or the base-class
 * date helpers, then maps each row with readLease plus one of the readWith methods that fill the
 * joined fields. save sends a lease to updateLease or insertLease by its ID, and updates use
 * updateVersionNumber as an optimistic lock. After an insert, preferences decide whether a
 * scheduled accounting entry, invoice and receipt are created, each with an optional pro-rated
 * first period.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

import com.drarara.core.data.BuildingUnit;
import com.drarara.core.data.accountdata.AccountEntry2;
import com.drarara.core.data.accountdata.AccountingEntry;
import lombok.SneakyThrows;
import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LeaseDao extends BaseDao2
{
	/**
	 * Shared logger; readLeases, queryLeases and getById log the SQLException before wrapping it.
	 */
	private static Logger log = LoggerFactory.getLogger(LeaseDao.class);
	/**
	 * Column names read by readLease; idColumn is also the key column of the joined table in
	 * loadByForeignKey.
	 */
	private static final String idColumn = "id";
	private static final String moveInDateColumn = "moveInDate";
	private static final String moveOutDateColumn = "moveOutDate";
	private static final String leaseBeginDateColumn = "leaseBeginDate";
	private static final String leaseEndDateColumn = "leaseEndDate";
	private static final String securityDepositColumn = "securityDeposit";
	private static final String securityDepositInterestRateColumn = "securityDepositInterestRate";
	private static final String commentsColumn = "comments";
	private static final String tenantIdColumn = "tenantID";
	private static final String amountColumn = "amount";
	private static final String frequencyColumn = "frequency";
	private static final String buildingIdColumn = "buildingID";
	private static final String unitIdColumn = "unitID";
	private static final String lateFeeColumn = "lateFee";
	private static final String isProRatedColumn = "isProRated";
	private static final String rentIncreaseTypeColumn = "rentIncreaseType";
	private static final String rentIncreaseValueColumn = "rentIncreaseValue";
	/**
	 * Preference names loaded together in save; each value is parsed with Boolean.parseBoolean, so
	 * anything other than the text true (in any case) turns that schedule off.
	 */
	private static final String[] scheduledSettingKeys = 
			{
				"Lease.create.scheduledInvoice",
				"Lease.create.scheduledReceipt",
				"Lease.create.scheduledAccountingEntry"
			};

	/**
	 * Runs no joins, and readLease does not fill tenant name, unit number or building on the
	 * returned leases. The result set is closed in finally even when reading fails.
	 */
	public static Lease[] loadAll(Connection cn)
		throws DataException
	{
		ResultSet rs = null;
		try
		{
			rs = selectAll(cn, "lease");
			return readLeases(rs);

		}
		catch(DataException ex)
		{
			throw ex;
		}
		finally
		{
			closeResultSet(rs);
		}
	}

	/**
	 * Drains the result set into an array in row order, and an empty set yields a zero-length
	 * array. A SQLException while reading is logged and replaced by a DataException with a fixed
	 * message.
	 */
	@SneakyThrows
	private static Lease[] readLeases(ResultSet rs)
	{
		Vector v = new Vector();
		try
		{
			while (rs.next())
			{
				v.add(readLease(rs));
			}
			return (Lease[])v.toArray(new Lease[v.size()]);
		}
		catch(SQLException ex)
		{
			log.error(ex.getMessage(), ex);
			throw new DataException("Error loading leases from the database");
		}
	}

	/**
	 * Saves each element in array order through save, so skipped, deleted, updated and inserted
	 * leases are all handled per element; a failure stops the loop and earlier saves are not
	 * undone here.
	 */
	public static synchronized void saveLeases(Connection cn, Lease[] leases)
		throws DataException
	{
		for(int i = 0; i < leases.length; i++)
		{
			LeaseDao.save(cn, leases[i]);
		}
	}

	/**
	 * The tenant, building and unit lookups share loadByForeignKey, passing the joined table and
	 * the lease column that refers to it.
	 */
	public static synchronized Lease[] loadByTenant(Connection cn, int tenantID)
		throws DataException
	{
		return loadByForeignKey(cn, tenantID, "tenant", tenantIdColumn);
	}

	public static Lease[] loadByBuilding(Connection cn, int buildingID)
		throws DataException
	{
		return loadByForeignKey(cn, buildingID, "building", buildingIdColumn);
	}

	public static Lease[] loadByUnit(Connection cn, int unitID)
		throws DataException
	{
		return loadByForeignKey(cn, unitID, "unit", unitIdColumn);
	}

	/**
	 * Comma-joins lease with the target table and filters both sides on the same ID. For example,
	 * tenant 7 gives WHERE lease.tenantID=7 AND tenant.id=7, so leases come back only when a
	 * target row with that id exists.
	 */
	private static Lease[] loadByForeignKey(Connection cn, int keyID, String targetTable,
		String keyColumn)
		throws DataException
	{

		ResultSet rs = null;
		Statement stmt = null;
		try
		{

			stmt = cn.createStatement();

			StringBuilder builder = new StringBuilder("SELECT lease.* ");
			builder.append("FROM lease, ");
			builder.append(targetTable);
			builder.append(" WHERE lease.");
			builder.append(keyColumn);
			builder.append("=");
			builder.append(keyID);
			builder.append(" AND ");
			builder.append(targetTable);
			builder.append('.');
			builder.append(idColumn);
			builder.append('=');
			builder.append(keyID);
			
			rs = stmt.executeQuery(builder.toString());
			return readLeases(rs);
		}
		catch(SQLException ex)
		{
			// SQL failures become a DataException that carries only the driver's message.
			throw new DataException(ex.getMessage());
		}
		finally
		{
			closeResultAndStatement(rs, stmt);
		}
	}

	/**
	 * Finds all the leases for the building ID that 
	 * have a date start/end date range that overlaps the
	 * passed start date, end date range. Example if passed a start date of
	 * 6/1/2009 and end date of 6/30/2009. The following lease ranges will qualify.
	 * <pre>
	 * <br>1. 5/29/2009 - 06/01/2009
	 * <br>2. 5/29/2009 - 06/02/2009
	 * <br>3. 5/30/2009 - 06/15/2009
	 * <br>4. 06/27/2009 - 06/28/2009
	 * <br>5. 06/30/2009 - 07/01/2009
	 * </pre>
	 * @param c Database  connection
	 * @param buildingID 
	 * @param startDate        
	 * @param endDate 
	 * @return Leases found for a building  for the time period
	 * @throws DataException
	 */
	public static Vector<Lease> findByBuildingInRange(Connection c, int buildingID, LocalDate startDate, LocalDate endDate)
		throws DataException
	{
		Statement s = null;
		ResultSet rs = null;
		Vector<Lease> v = new Vector<Lease>();
		try
		{
			s = c.createStatement();
			StringBuilder q = new StringBuilder();
			// The tenant summary and prefixed building columns are selected because readWithTenant
			// maps them from the same row.
			q.append("SELECT lease.*, ");
			q.append(TenantDao.getTenantSummaryColumns());
			q.append(", ");
			q.append(BuildingDao.getFullColumnList());
			q.append(", ");
			q.append("unit.unitNumber");
			q.append(" ");
			q.append("FROM lease ");
			q.append("LEFT JOIN tenant ON lease.tenantID=tenant.id ");
			q.append("LEFT JOIN building ON lease.buildingID=building.id ");
			q.append("LEFT JOIN unit ON lease.unitID=unit.id ");
			
			// buildOverlapClause starts with AND, so it needs this WHERE ahead of it; with no
			// dates it adds nothing, and every lease of the building is returned.
			q.append("WHERE lease.buildingID=");
			q.append(buildingID);
			q.append(" ").append(LeaseDao.buildOverlapClause(startDate, endDate));
			rs = s.executeQuery(q.toString());
			while(rs.next())
			{
				v.add(readWithTenant(rs));
			}
			return v;
		}
		catch(SQLException ex)
		{
			throw new DataException(ex.getMessage());
		}
		finally
		{
			closeResultAndStatement(rs, s);
		}
	}

	/**
	 * Finds all the leases that overlap the provided range, including
	 * leases that have expired.
	 * @param c Database connection
	 * @param startDate Start of range (optional)
	 * @param endDate End of range (optional)
	 * @return Leases that overlap the provided range.
	 * @throws DataException
	 */
	public static Vector<Lease> findInRange(Connection c, LocalDate startDate, LocalDate endDate)
		throws DataException
	{
		Statement s = null;
		ResultSet rs = null;
		try
		{
			s = c.createStatement();
			StringBuilder q = new StringBuilder();
			q.append("SELECT lease.*, ");
			q.append(TenantDao.getTenantSummaryColumns());
			q.append(", ");
			q.append(BuildingDao.getFullColumnList());
			q.append(", ");
			q.append("unit.unitNumber");
			q.append(" ");
			q.append("FROM lease ");
			q.append("LEFT JOIN tenant ON lease.tenantID=tenant.id ");
			q.append("LEFT JOIN building ON lease.buildingID=building.id ");
			q.append("LEFT JOIN unit ON lease.unitID=unit.id ");
			// There is no other filter here, so the date clause supplies its own WHERE; with both
			// dates unset it is empty, and all leases are returned.
			q.append(LeaseDao.buildWhereClause(startDate, endDate));
			rs = s.executeQuery(q.toString());
			Vector<Lease> v = new Vector<Lease>();
			while(rs.next())
			{
				v.add(readWithTenantAndUnit(rs));
			}
			return v;
		}
		catch(SQLException ex)
		{
			throw new DataException(ex.getMessage());
		}
		finally
		{
			closeResultAndStatement(rs, s);
		}
	}

	/**
	 * Finds an landlord's leases that overlap the provided date range. This
	 * returns all leases that qualify even if they expired.
	 * @param c Database connection
	 * @param landlordID 
	 * @param startDate Start of range (optional)
	 * @param endDate End of range (optional)
	 * @return Leases for a landlord that overlap the provided date range
	 * @throws DataException
	 */
	public static Vector<Lease> findByLandlordInRange(Connection c, int landlordID, LocalDate startDate,
		LocalDate endDate)
		throws DataException
	{
		Statement s = null;
		ResultSet rs = null;
		try
		{
			s = c.createStatement();
			StringBuilder q = new StringBuilder();
			q.append("SELECT lease.*, ");
			q.append(TenantDao.getTenantSummaryColumns());
			q.append(", ");
			q.append(BuildingDao.getFullColumnList());
			q.append(", ");
			q.append("unit.unitNumber");
			q.append(" ");
			q.append("FROM lease ");
			q.append("LEFT JOIN tenant ON lease.tenantID=tenant.id ");
			q.append("LEFT JOIN building ON lease.buildingID=building.id ");
			// Testing landlordBuilding.landlordID in the WHERE drops rows without a link. Despite
			// the LEFT JOIN, only leases in buildings linked to this landlord are returned.
			q.append("LEFT JOIN landlordBuilding ");
			q.append("ON building.id=landlordBuilding.buildingID ");
			q.append("LEFT JOIN unit ON lease.unitID=unit.id ");
			q.append("WHERE landlordBuilding.landlordID=");
			q.append(landlordID);
			q.append(" ");
			q.append(buildOverlapClause(startDate, endDate));
			rs = s.executeQuery(q.toString());
			Vector<Lease> v = new Vector<Lease>();
			while(rs.next())
			{
				v.add(readWithTenantAndUnit(rs));
			}
			return v;
		}
		catch(SQLException ex)
		{
			throw new DataException(ex.getMessage());
		}
		finally
		{
			closeResultAndStatement(rs, s);
		}
	}	
	/**
	 * Finds all the leases that overlap the provided date range. This
	 * returns all leases that qualify even if they expired.
	 * @param c Database connection
	 * @param startDate Start of range (optional)
	 * @param endDate End of range (optional)
	 * @return Leases that overlap the provided date range
	 * @throws DataException
	 */
	public static Vector<Lease> findAllInRange(Connection c, LocalDate startDate, LocalDate endDate)
		throws DataException
	{
		Statement s = null;
		ResultSet rs = null;
		try
		{
			s = c.createStatement();
			StringBuilder q = new StringBuilder();
			q.append("SELECT lease.*, ");
			q.append(TenantDao.getTenantSummaryColumns());
			q.append(", ");
			q.append(BuildingDao.getFullColumnList());
			q.append(", ");
			q.append("unit.unitNumber");
			q.append(" ");
			q.append("FROM lease ");
			q.append("LEFT JOIN tenant ON lease.tenantID=tenant.id ");
			q.append("LEFT JOIN building ON lease.buildingID=building.id ");
			q.append("LEFT JOIN unit ON lease.unitID=unit.id ");
			q.append(buildWhereClause(startDate, endDate));
			rs = s.executeQuery(q.toString());
			Vector<Lease> v = new Vector<Lease>();
			while(rs.next())
			{
				// readWithTenant fills the tenant name, building and unit number, the same fields
				// that readWithTenantAndUnit fills in findInRange.
				v.add(readWithTenant(rs));
			}
			return v;
		}
		catch(SQLException ex)
		{
			throw new DataException(ex.getMessage());
		}
		finally
		{
			closeResultAndStatement(rs, s);
		}
	}

	/**
	 * Finds all the leases for the building ID whose
	 * lease end date falls in the passed date range.
	 * @param cn Database  connection
	 * @param startDate        .
	 * @param endDate        .
	 * @param buildingID Database-ID of the associated entity
	 * @return Array of matching leases
	 */
	public static Lease[] loadByBuildingInRange(Connection cn,int buildingID,
		LocalDate startDate,LocalDate endDate) throws DataException
	{
		Statement s = null;
		ResultSet rs = null;
		try
		{
			s = cn.createStatement();
			// Filters on leaseEndDate through the base-class helper, so a lease matches by when it
			// ends, not by overlap. A blank clause makes the building test the WHERE; otherwise
			// the test is joined with AND. For example, building 3 with no dates gives WHERE
			// lease.buildingID=3.
			String clause = dateWhereClauseColumn(startDate, endDate,leaseEndDateColumn);
			clause += (TextUtils.isNullOrBlank(clause)?"WHERE ":" AND ")+"lease.buildingID="+buildingID;
			StringBuilder q = new StringBuilder();
			q.append("SELECT lease.*, ");
			q.append(TenantDao.getTenantSummaryColumns());
			q.append(", ");
			q.append(BuildingDao.getFullColumnList());
			q.append(", ");
			q.append("unit.unitNumber");
			q.append(" ");
			q.append("FROM lease ");
			q.append("LEFT JOIN tenant ON lease.tenantID=tenant.id ");			
			q.append("LEFT JOIN building ON lease.buildingID=building.id ");
			q.append("LEFT JOIN unit ON lease.unitID=unit.id ");
			q.append(clause);
			rs = s.executeQuery(q.toString());			
			Vector<Lease> v = new Vector<Lease>();
			while(rs.next())
			{
				// readWithUnit sets the tenant name and unit number but leaves the building unset,
				// although the building columns are selected.
				v.add(readWithUnit(rs));
			}
			Lease[] out = new Lease[v.size()];
			return (Lease[])v.toArray(out);
		}
		catch(SQLException ex)
		{
			throw new DataException(ex.getMessage());
		}
		finally
		{
			closeResultAndStatement(rs, s);
		}
	}

	/**
	 * Appends the building test to the overlap clause. With no dates it yields " WHERE
	 * lease.buildingID=5"; with dates it yields " WHERE (...)" followed by " AND
	 * lease.buildingID=5".
	 */
	private static String buildBuildingFilter(int buildingID, 
		LocalDate startDate, LocalDate endDate)
	{
		String clause = buildWhereClause(startDate, endDate);
		clause += (TextUtils.isNullOrBlank(clause)?" WHERE ":" AND ")+"lease.buildingID="+buildingID;
		return clause;
	}
	
	/**
	 * Form that joins an existing WHERE condition with AND.
	 */
	private static String buildOverlapClause(LocalDate startDate, LocalDate endDate)
	{
		return LeaseDao.buildDateClause(" AND ", startDate, endDate);
	}
	/**
	 * Form for queries that have no WHERE yet, so the keyword starts the clause.
	 */
	private static String buildWhereClause(LocalDate startDate, LocalDate endDate)
	{
		return LeaseDao.buildDateClause("WHERE", startDate, endDate);

	}

	/*
	 * Leases whose compared date column holds the empty date always match.
	 */
	private static String buildDateClause(String startConstraint,
		LocalDate startDate, LocalDate endDate)
	{
		// Both bounds unset means no filter, so the result is an empty string, and callers such as
		// findInRange then select every lease.
		if(DateUtils.isUnset(startDate) && DateUtils.isUnset(endDate))
		{
			return "";
		}
		else if(!DateUtils.isUnset(startDate) && DateUtils.isUnset(endDate))
		{
			// Only a start is set: keep leases ending on or after it, or whose end date equals the
			// unset date.
			return " "+startConstraint+" ('"+DbUtils.toSqlDate(startDate)+"'<=leaseEndDate OR '"
				+DbUtils.toSqlDate(DateUtils.getUnsetDate())+"'"
				+"=leaseEndDate)";
		}
		else if(DateUtils.isUnset(startDate) && !DateUtils.isUnset(endDate))
		{
			// Only an end is set: keep leases beginning on or before it, or whose begin date
			// equals the unset date.
			return " "+startConstraint+" ('"+DbUtils.toSqlDate(endDate)+"'>= leaseBeginDate OR '"
				+DbUtils.toSqlDate(DateUtils.getUnsetDate())+"'"
				+"=leaseBeginDate)";
		}
		else
		{
			// Both bounds are set: the interval overlap test, begin <= range end and end >= range
			// start, where either side also passes when its date is unset. Each OR is wrapped in
			// parentheses so it combines with any earlier filter by AND. For example, a lease from
			// the 20th of one month to the 5th of the next overlaps a range covering all of that
			// next month.
			return " "+startConstraint+" (leaseBeginDate<='"+DbUtils.toSqlDate(endDate)+"'"
				+" OR '"+DbUtils.toSqlDate(DateUtils.getUnsetDate())+"'"
				+"=leaseBeginDate)"
				+" AND (leaseEndDate>='"+DbUtils.toSqlDate(startDate)+"'"
				+" OR '"+DbUtils.toSqlDate(DateUtils.getUnsetDate())+"'"
				+"=leaseEndDate)";
		}
		
	}
	
	/**
	 * Gets all leases that overlap a certain date range.
	 * @param c Database connection
	 * @param startDate Start of range (optional)
	 * @param endDate End of range (optional)
	 * @return Leases with contact data that overlap the
	 * date range
	 */
	public static Lease[] loadWithPhoneInRange(Connection c, LocalDate startDate, LocalDate endDate)
	{
		// Unlike the other contact loaders, this selects the short building column list;
		// queryLeases still reads buildingname and buildingaddress, so those columns must be among
		// the selected ones.
		StringBuilder q = new StringBuilder();
		q.append("SELECT lease.*, ");
		q.append(TenantDao.getTenantSummaryColumns());
		q.append(", ");		      
		q.append("tenant.phoneNumber, ");
		q.append(BuildingDao.getShortColumnList());
		q.append(", ");
		q.append("unit.unitNumber");
		q.append(" ");
		q.append("FROM lease ");
		q.append("LEFT JOIN tenant ON lease.tenantID=tenant.id ");
		q.append("LEFT JOIN building ON lease.buildingID=building.id ");
		q.append("LEFT JOIN unit ON lease.unitID=unit.id");
		// The date clause begins with a space, which separates it from the unit join above,
		// written without a trailing one.
		q.append(buildWhereClause(startDate, endDate));
		return LeaseDao.queryLeases(c, q.toString());
	}

	/**
	 * Gets all leases for a landlord that overlap a certain date range.
	 * @param c Database connection
	 * @param landlordID 
	 * @param startDate Start of range (optional)
	 * @param endDate End of range (optional)
	 * @return Leases with contact data that overlap the
	 * date range
	 */
	public static Lease[] loadByLandlordWithContacts(Connection c, int landlordID, LocalDate startDate, 
		LocalDate endDate)
	{
		StringBuilder q = new StringBuilder();
		q.append("SELECT lease.*, ");
		q.append(TenantDao.getTenantSummaryColumns());
		q.append(", ");				
		q.append("tenant.phoneNumber, ");
		q.append(BuildingDao.getFullColumnList());
		q.append(", ");
		q.append("unit.unitNumber");
		q.append(" ");
		q.append("FROM lease ");
		q.append("LEFT JOIN tenant ON lease.tenantID=tenant.id ");
		q.append("LEFT JOIN building ON lease.buildingID=building.id ");
		q.append("LEFT JOIN unit ON lease.unitID=unit.id ");
		q.append("LEFT JOIN landlordbuilding ");
		q.append("ON landlordbuilding.buildingID=lease.buildingID ");
		// The landlord test is the WHERE here, so the date filter uses the AND-prefixed overlap
		// form.
		q.append("WHERE landlordBuilding.landlordID=");
		q.append(landlordID);
		q.append(" ");
		q.append(buildOverlapClause(startDate, endDate));
		return LeaseDao.queryLeases(c, q.toString());
	}
	
	public static Lease[] loadAllWithContacts(Connection c, LocalDate startDate, 
		LocalDate endDate)
	{
		// Same select as loadByBuildingWithContacts without the building filter; with no dates,
		// every lease is returned with contact and building details.
		StringBuilder q = new StringBuilder();
		q.append("SELECT lease.*, "); 
		q.append(TenantDao.getTenantSummaryColumns());
		q.append(", ");				
		q.append("tenant.phoneNumber, ");
		q.append(BuildingDao.getFullColumnList());
		q.append(", ");
		q.append("unit.unitNumber");
		q.append(" ");
		q.append("FROM lease ");
		q.append("LEFT JOIN tenant ON lease.tenantID=tenant.id ");
		q.append("LEFT JOIN building ON lease.buildingID=building.id ");
		q.append("LEFT JOIN unit ON lease.unitID=unit.id ");
		q.append(buildWhereClause(startDate, endDate));
		return LeaseDao.queryLeases(c, q.toString());
	}
	
	public static Lease[] loadByBuildingWithContacts(Connection c, int buildingID, 
		LocalDate startDate, LocalDate endDate)
	{
		StringBuilder q = new StringBuilder();
		q.append("SELECT lease.*, "); 
		q.append(TenantDao.getTenantSummaryColumns());
		q.append(", ");				
		q.append("tenant.phoneNumber, ");
		q.append(BuildingDao.getFullColumnList());
		q.append(", ");		
		q.append("unit.unitNumber");
		q.append(" ");
		q.append("FROM lease ");
		q.append("LEFT JOIN tenant ON lease.tenantID=tenant.id ");
		q.append("LEFT JOIN building ON lease.buildingID=building.id ");
		q.append("LEFT JOIN unit ON lease.unitID=unit.id ");
		// buildBuildingFilter writes WHERE itself, whether or not dates are set.
		q.append(buildBuildingFilter(buildingID, startDate, endDate));
		return LeaseDao.queryLeases(c, q.toString());
	}	
	/**
	 * Gets all leases that expire in a certain date range.
	 * @param c Database connection
	 * @param startDate Start of range (optional)
	 * @param endDate End of range (optional)
	 * @return Leases that expire in the
	 * date range
	 */
	public static Lease[] loadByEndDateInRange(Connection c, LocalDate startDate, LocalDate endDate)
	{
		StringBuilder q = new StringBuilder();
		q.append("SELECT lease.*, ");
		q.append(TenantDao.getTenantSummaryColumns());
		q.append(", ");				
		q.append("tenant.phoneNumber, ");
		q.append(BuildingDao.getFullColumnList());
		q.append(", ");
		q.append("unit.unitNumber");
		q.append(" ");
		q.append("FROM lease ");
		q.append("LEFT JOIN tenant ON lease.tenantID=tenant.id ");
		q.append("LEFT JOIN building ON lease.buildingID=building.id ");
		q.append("LEFT JOIN unit ON lease.unitID=unit.id ");
		// Filters on leaseEndDate only, through the base-class helper, while the overlap clauses
		// test both the begin and end dates.
		q.append(dateWhereClauseColumn(startDate, endDate, LeaseDao.leaseEndDateColumn));
		return LeaseDao.queryLeases(c, q.toString());
	}
	
	/**
	 * Gets all leases for a landlord that expire in a certain date range.
	 * @param c Database connection
	 * @param landlordID 
	 * @param startDate Start of range (optional)
	 * @param endDate End of range (optional)
	 * @return Leases that expire in the
	 * date range
	 */
	public static Lease[] loadByLandlordEndingInRange(Connection c, int landlordID, 
		LocalDate startDate, LocalDate endDate)
	{
		// Date clause on leaseEndDate only. Below, it is attached after the landlord test with
		// AND, and it is dropped when blank so that no dangling AND is written.
		String clause = 
			dateWhereClauseFull(startDate, endDate, leaseEndDateColumn, false);
		StringBuilder q = new StringBuilder();
		q.append("SELECT lease.*, ");	       
		q.append(TenantDao.getTenantSummaryColumns());
		q.append(", ");				
		q.append("tenant.phoneNumber, ");
		q.append(BuildingDao.getFullColumnList());
		q.append(", ");
		q.append("unit.unitNumber");
		q.append(" ");
		q.append("FROM lease ");
		q.append("LEFT JOIN tenant ON lease.tenantID=tenant.id ");
		q.append("LEFT JOIN building ON lease.buildingID=building.id ");
		q.append("LEFT JOIN unit ON lease.unitID=unit.id ");
		q.append("LEFT JOIN landlordBuilding ON building.id=landlordBuilding.buildingID ");
		q.append("WHERE landlordBuilding.landlordID=");
		q.append(landlordID);
		if(!TextUtils.isNullOrBlank(clause.trim()))
		{
			q.append(" AND ");
			q.append(clause);			
		}
		return LeaseDao.queryLeases(c, q.toString());
	}
	
	/**
	 * Runs any query and maps every row with readWithBuildingDetails. The query must select the
	 * lease columns plus the tenant summary, unitNumber, phoneNumber, buildingname and
	 * buildingaddress that reader reads. SQL errors are logged and thrown as DataException
	 * although no throws clause is declared.
	 */
	@SneakyThrows
	public static Lease[] queryLeases(Connection c, String query)
	{
		Statement s = null;
		ResultSet rs = null;
		try
		{
			s = c.createStatement();
			rs = s.executeQuery(query);
			Vector<Lease> v = new Vector<Lease>();
			while(rs.next())
			{
				v.add(readWithBuildingDetails(rs));
			}
			Lease[] out = new Lease[v.size()];
			return (Lease[])v.toArray(out);
		}
		catch(SQLException ex)
		{
			log.error(ex.getMessage(), ex);
			throw new DataException(ex.getMessage());
		}
		finally
		{
			closeResultAndStatement(rs, s);
		}
	}
	
	/**
	 * Saves or updates the Lease entity. A newly inserted lease also gets
	 * the scheduled invoice, receipt and accounting entry enabled in the
	 * preferences.
	 * @param cn Database connection
	 * @param lease Lease entity to save/update
	 */
	public static synchronized void save(Connection cn, Lease lease)
		throws DataException
	{
		// A lease with status 0 is left alone unless its data status is 1; data status 1 is
		// handled as a delete by updateLease and skipped by insertLease.
		if((lease.getStatus()==0 
			&& lease.getDataStatus()!=1))
		{
			return;
		}

		// An ID of -1 or lower marks a lease that is not yet stored; insertLease then assigns the
		// generated ID.
		if(lease.getID()>-1)
		{
			updateLease(cn, lease);
		}
		else
		{
			insertLease(cn, lease);
			// A lease deleted before it was ever stored is not inserted and gets no schedules.
			if(lease.getID()<=-1) return;
			// The building, tenant name and unit number are loaded here because the rent
			// descriptions built below use them. Single-unit buildings and leases with unit -1 get no
			// number.
			lease.setBuilding(BuildingDao.getBuilding(cn, lease.getBuildingID()));
			lease.setTenantName(TenantDao.getTenant(cn, lease.getTenantID()).getFullName());
			if(lease.getBuilding()!=null && lease.getBuilding().isMultiUnit())
			{
				if(lease.getUnitID()!=-1)
				{					
					BuildingUnit b = BuildingUnitDao.getUnitById(cn, lease.getUnitID());
					lease.setUnitNumber(b.getName());
				}
			}
			// A key with no value in the table comes back null, which Boolean.parseBoolean reads
			// as false.
			Hashtable options =
				PreferenceDao.loadByNames(cn, scheduledSettingKeys);			
			boolean createInvoice =
				Boolean.parseBoolean((String)options.get("Lease.create.scheduledInvoice"));
			boolean createReceipt =
				Boolean.parseBoolean((String)options.get("Lease.create.scheduledReceipt"));
			boolean createAccountingEntry = 
				Boolean.parseBoolean((String)options.get("Lease.create.scheduledAccountingEntry"));
			// The primary landlord is looked up only when an invoice or receipt needs it;
			// otherwise ldID stays -1, and the accounting entry does not use it.
			int ldID = -1;
			if(createInvoice || createReceipt)
			{
				ldID = 
					LandlordDao.getPrimaryLandlordId(cn, lease.getBuildingID());
			}
			// Each enabled schedule is created in turn in this order; a failure in one leaves the
			// inserted lease and any earlier schedule stored.
			if(createAccountingEntry)
			{
				LeaseDao.createRentAccountingEntry(cn, lease);
			}
			if(createInvoice)
			{
				LeaseDao.createRentInvoice(cn, lease, ldID);
			}
			if(createReceipt)
			{
				LeaseDao.createRentReceipt(cn, lease, ldID);
			}
		}
	}
	
	/**
	 * Builds a scheduled invoice with one rent line item, then lets addProRatedRentToInvoice
	 * adjust the start date before saving. For example, unit 12 gives "Rent for <name> #12", and a
	 * blank lease amount gives 0.00.
	 */
	private synchronized static ScheduledInvoice createRentInvoice(Connection cn, Lease lease, int ldID)
		throws DataException
	{
		ScheduledInvoice invoice = new ScheduledInvoice();
		// The unit suffix is empty when save loaded no unit number, so single-unit buildings read
		// just "Rent for <name>".
		String unit = TextUtils.isNullOrBlank(lease.getUnitNumber())?"":" #"+lease.getUnitNumber();
		int frequency = lease.getFrequency();
		String amount = TextUtils.isNullOrBlank(lease.getAmount())?"0.00":MoneyUtils.formatAmount(lease.getAmount());
		invoice.setTenantID(lease.getTenantID());
		invoice.setLandlordID(ldID);
		invoice.setStartDate(LeaseDao.effectiveStartDate(lease));
		invoice.setFrequency(frequency);
		invoice.setAdvanceNoticeDays(LeaseDao.advanceNoticeDays(cn));
		InvoiceLineItem item = new InvoiceLineItem();
		item.setDescription("Rent for "+lease.getTenantName()+""+unit);
		item.setAmount(amount);
		invoice.addLineItem(item);
		// Runs after the line item is added and before the save, because it may move the start
		// date to the next month and builds its suggested invoice from this schedule.
		LeaseDao.addProRatedRentToInvoice(cn, lease, unit, invoice);
		return ScheduledInvoiceDao.save(cn, invoice);
	}

	/**
	 * Reads the advance-notice preference and converts its text to days with DateCalculator; all
	 * three create methods call this, so their schedules share the same notice.
	 */
	private static int advanceNoticeDays(Connection cn)
	{
		String noticePeriod = 
			PreferenceDao.getValue(cn, "Lease.create.advanceNotice");
		return DateCalculator.toDays(noticePeriod);		
	}
	
	/**
	 * Counterpart of createRentInvoice for receipts: same description, amount, start date,
	 * frequency and notice, with the rent held as a single payment.
	 */
	private synchronized static ScheduledReceipt createRentReceipt(Connection cn, Lease lease, int ldID)
		throws DataException
	{
		ScheduledReceipt receipt = new ScheduledReceipt();
		
		String unit = TextUtils.isNullOrBlank(lease.getUnitNumber())?"":" #"+lease.getUnitNumber();
		int frequency = lease.getFrequency();
		String amount = TextUtils.isNullOrBlank(lease.getAmount())?"0.00":MoneyUtils.formatAmount(lease.getAmount());
		receipt.setTenantID(lease.getTenantID());
		receipt.setLandlordID(ldID);
		receipt.setStartDate(LeaseDao.effectiveStartDate(lease));
		receipt.setFrequency(frequency);
		receipt.setAdvanceNoticeDays(LeaseDao.advanceNoticeDays(cn));
		ScheduledReceiptPayment receiptPayment = new ScheduledReceiptPayment();
		receiptPayment.setDescription("Rent for "+lease.getTenantName()+""+unit);
		receiptPayment.setAmount(amount);
		receipt.addPayment(receiptPayment);
		// May move the start date and add a pro-rated suggested receipt before the schedule itself
		// is saved.
		LeaseDao.addProRatedRentToReceipt(cn, lease, unit, receipt);
		return ScheduledReceiptStore.save(cn,receipt);
	}

	/**
	 * Builds the recurring rent entry. Its description also carries the amount and the name
	 * PaymentPeriods gives the frequency, as in "Rent for <name> #12 for <amount>/<period>".
	 */
	private static synchronized AccountingEntry createRentAccountingEntry(Connection cn, Lease lease)
		throws DataException
	{
		AccountingEntry entry = new AccountingEntry();
		String unit = TextUtils.isNullOrBlank(lease.getUnitNumber())?"":" #"+lease.getUnitNumber();
		int frequency = lease.getFrequency();
		String amount = TextUtils.isNullOrBlank(lease.getAmount())?"0.00":MoneyUtils.formatAmount(lease.getAmount());
		StringBuilder b = new StringBuilder();
		b.append("Rent for ").append(lease.getTenantName()).append(unit).append(" for ");
		b.append(amount).append('/').append(PaymentPeriods.getPeriodName(frequency));
		entry.setDescription(b.toString());
		// Requires a rent category to exist, since its ID is read straight from the returned
		// object.
		entry.setCategoryID(CategoryDao.getRentCategory(cn).getID());	
		entry.setAmount(amount);
		entry.setTenantID(lease.getTenantID());
		entry.setBuildingID(lease.getBuildingID());
		entry.setUnitID(lease.getUnitID());
		entry.setStartDate(LeaseDao.effectiveStartDate(lease));
		entry.setFrequency(frequency);
		entry.setAdvanceNoticeDays(LeaseDao.advanceNoticeDays(cn));
		LeaseDao.addProRatedRentToAccountingEntry(cn, lease, unit, entry);
		return ScheduledAccountEntryDao.saveScheduledEntry(cn, entry);
	}

	/* Lease begin date, else move-in date, else today. */
	private static LocalDate effectiveStartDate(Lease r)
	{
		return (DateUtils.isUnset(r.getLeaseBeginDate()))
			?(DateUtils.isUnset(r.getMoveInDate()))
				?DateUtils.today()
				:r.getMoveInDate()
			:r.getLeaseBeginDate();
	}
	

	
	/**
	 * Adds a one-off charge for a partial first month. Nothing happens unless the lease is
	 * pro-rated, the schedule does not start on the first of a month, and the frequency code is 4.
	 * Otherwise the schedule moves to the 1st of the next month, and a suggested receipt at the
	 * original start gets the pro-rated amount. For example, a start on the 15th yields a partial
	 * charge on the 15th and regular rent from the following 1st.
	 */
	private synchronized static void addProRatedRentToReceipt(Connection c, Lease l, String unitNumber, ScheduledReceipt schedule)
		throws DataException
	{
		// Captured before any change, so the pro-rated amount and the suggested receipt use the
		// original start rather than the moved one.
		LocalDate beginDate = schedule.getStartDate();
		if(!l.isProRated()) return;
		if(DateUtils.isFirstDayOfMonth(beginDate)) return;;
		if(l.getFrequency()!=4) return;
		schedule.setStartDate(DateUtils.firstDayOfNextMonth(beginDate));
		String amount = Lease.proRatedAmount(beginDate, l.getAmount());		
		// Built after the start date is moved; its first item is then overwritten with the
		// pro-rated amount and a "Pro-rated rent for" description.
		Receipt rent = SuggestedReceiptService.buildSuggestedReceipt(schedule,beginDate);
		((ReceiptItem2)rent.getItems().get(0)).setAmount(amount);
		((ReceiptItem2)rent.getItems().get(0)).setDescription("Pro-rated rent for "+l.getTenantName()+unitNumber);
		SuggestedReceiptStore.save(c, rent);
	}	
	
	/**
	 * Same guards and steps as addProRatedRentToReceipt, applied to the invoice schedule and
	 * stored as a suggested invoice.
	 */
	private synchronized static void addProRatedRentToInvoice(Connection c, Lease l, String unitNumber, ScheduledInvoice schedule)
		throws DataException
	{
		LocalDate beginDate = schedule.getStartDate();
		if(!l.isProRated()) return;
		if(DateUtils.isFirstDayOfMonth(beginDate)) return;;
		if(l.getFrequency()!=4) return;
		schedule.setStartDate(DateUtils.firstDayOfNextMonth(beginDate));
		String amount = Lease.proRatedAmount(beginDate, l.getAmount());		
		// unitNumber is already the " #unit" suffix or empty, so it is appended to the tenant name
		// as is.
		SuggestedInvoice invoice = SuggestedInvoiceService.buildSuggestedInvoice(schedule,beginDate);
		((InvoiceItem)invoice.getItems().get(0)).setAmount(amount);
		((InvoiceItem)invoice.getItems().get(0)).setDescription("Pro-rated rent for "+l.getTenantName()+unitNumber);
		SuggestedInvoiceDao.save(c, invoice);
	}	
	
	/**
	 * Same guards as the receipt and invoice versions; here the accounting entry's start moves,
	 * and a suggested entry at the original date carries the pro-rated amount.
	 */
	private synchronized static void addProRatedRentToAccountingEntry
		(Connection c, Lease l, String unitNumber, AccountingEntry e)
	{
		LocalDate beginDate = e.getStartDate();
		if(!l.isProRated()) return;
		if(DateUtils.isFirstDayOfMonth(beginDate)) return;;
		if(l.getFrequency()!=4) return;
		e.setStartDate(DateUtils.firstDayOfNextMonth(beginDate));
		AccountEntry2 entry = AccountingEntryDao.buildSuggestedEntry(e, beginDate);
		entry.setAmount(Lease.proRatedAmount(beginDate, l.getAmount()));
		entry.setDescription("Pro-rated rent for "+l.getTenantName()+unitNumber);
		SuggestedAccountEntryDao.addSuggestedEntry(c,entry);
	}	
	
	/**
	 * Writes every editable column in one UPDATE, guarded by the id and the version the lease was
	 * read with, and raises the stored version by one.
	 */
	private static synchronized void updateLease(Connection c, Lease lease)
		throws DataException
	{
		/* Data status 1: delete the lease instead of updating it. */
		if(lease.getDataStatus()==1)
		{
			// The delete goes by ID only, with no version check.
			LeaseDao.deleteLeasesById(c, lease.getID());
			return;
		}
		PreparedStatement ps = null;
		try
		{
			ps = c.prepareStatement("UPDATE lease SET moveInDate=?,"
  		+"moveOutDate=?, leaseBeginDate=?, leaseEndDate=?, securityDeposit=?, "
  		+"amount=?, frequency=?, comments=?, tenantID=?,buildingID=?,unitID=?, securityDepositInterestRate=?, "
  		+"lateFee=?,updateVersionNumber=?, isProRated=?, rentIncreaseType=?, rentIncreaseValue=? WHERE id=? AND updateVersionNumber=?");
			// p numbers the placeholders in the order of the SQL text: 17 SET values, then the id
			// and the old version. A new column must take the same position in the SQL and in
			// these calls.
			int p = 1;
			ps.setDate(p++,DbUtils.toSqlDate(lease.getMoveInDate()));
			ps.setDate(p++,DbUtils.toSqlDate(lease.getMoveOutDate()));
			ps.setDate(p++,DbUtils.toSqlDate(lease.getLeaseBeginDate()));
			ps.setDate(p++,DbUtils.toSqlDate(lease.getLeaseEndDate()));
			ps.setString(p++,lease.getSecurityDeposit());
			ps.setString(p++,lease.getAmount());
			ps.setInt(p++,lease.getFrequency());
			ps.setString(p++,lease.getComments());
			ps.setInt(p++,lease.getTenantID());
			ps.setInt(p++, lease.getBuildingID());
			ps.setInt(p++,lease.getUnitID());
			ps.setString(p++,lease.getSecurityDepositInterestRate());			
			ps.setString(p++,lease.getLateFee());
			// The row gets version+1 while the WHERE still matches the old version. For example, a
			// lease read at version 3 is written as 4 only if the row still holds 3.
			ps.setInt(p++,lease.getUpdateVersionNumber()+1);
			ps.setBoolean(p++,lease.isProRated());
			ps.setInt(p++,lease.getRentIncreaseType());
			ps.setString(p++,lease.getRentIncreaseValue());
			/* WHERE */
			ps.setInt(p++, lease.getID());
			ps.setInt(p++, lease.getUpdateVersionNumber());
			ps.execute();
			// No updated row means the row was deleted or changed since this lease was read; the
			// exception names the lease by its begin and end dates.
			if(ps.getUpdateCount()<1)
			{
				throw new StaleRecordException("Lease from "+
					DateUtils.formatDate(lease.getLeaseBeginDate(), "MMM d, yyyy")+" to "+
					DateUtils.formatDate(lease.getLeaseEndDate(), "MMM d, yyyy"));
			}
			// Keeps the in-memory version equal to the stored one, so a second save of the same
			// object passes the version check.
			lease.incrementUpdateVersionNumber();
		}
		catch(SQLException ex)
		{
			throw new DataException(ex.getMessage());
		}
		finally
		{
			closeStatement(ps);
		}
	}
	
	/**
	 * Inserts a lease to the database.
	 * @param c Database connection
	 * @param lease Lease to insert
	 */
	private static synchronized void insertLease(Connection c, Lease lease)
		throws DataException
	{
		// A lease marked for deletion is never inserted, and its ID stays unchanged, which save
		// checks before creating schedules.
		if(lease.getDataStatus()==1)
			return;
		PreparedStatement ps = null;
		try
		{
			// 16 columns match 16 placeholders; id and updateVersionNumber are not written, and
			// the id comes back as a generated key.
			ps = c.prepareStatement("INSERT INTO Lease (moveInDate,moveOutDate,leaseBeginDate,"
				+"leaseEndDate,securityDeposit,amount,frequency,comments,tenantID,buildingID,unitID,"
				+"securityDepositInterestRate,lateFee,isProRated,rentIncreaseType,rentIncreaseValue)"
				+" VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
			int p = 1;
			ps.setDate(p++,DbUtils.toSqlDate(lease.getMoveInDate()));
			ps.setDate(p++,DbUtils.toSqlDate(lease.getMoveOutDate()));
			ps.setDate(p++,DbUtils.toSqlDate(lease.getLeaseBeginDate()));
			ps.setDate(p++,DbUtils.toSqlDate(lease.getLeaseEndDate()));
			ps.setString(p++,lease.getSecurityDeposit());
			ps.setString(p++,lease.getAmount());
			ps.setInt(p++,lease.getFrequency());
			ps.setString(p++,lease.getComments());
			ps.setInt(p++,lease.getTenantID());
			ps.setInt(p++, lease.getBuildingID());
			ps.setInt(p++,lease.getUnitID());
			ps.setString(p++,lease.getSecurityDepositInterestRate());			
			ps.setString(p++,lease.getLateFee());
			ps.setBoolean(p++,lease.isProRated());
			ps.setInt(p++,lease.getRentIncreaseType());
			ps.setString(p++,lease.getRentIncreaseValue());
			ps.execute();
			// The generated key becomes the lease ID, which save then relies on to create
			// schedules.
			lease.setID(readGeneratedKey(ps));
		}
		catch(SQLException ex)
		{
			throw new DataException(ex.getMessage());
		}
		finally
		{
			closeStatement(ps);
		}
	}
	
	/**
	 * Deletes the record with the matching id.
	 * @param c Database connection
	 * @param id Database id of record to delete
	 */
	public static synchronized void deleteLeasesById(Connection c, int id)
	{
		deleteRowOrFail(c, id, "lease");
	}
	
	public static synchronized void deleteByTenant(Connection c, int tenantID)
		throws DataException
	{
		
		// Finds the leases through loadByTenant's join, so nothing is deleted when the tenant row
		// itself is missing; each lease is then deleted by ID.
		Lease[] leases = LeaseDao.loadByTenant(c, tenantID);
		for(int i=0;i<leases.length;i++)
		{
			LeaseDao.deleteLeasesById(c, leases[i].getID());
		}
	}
	/**
	 * Loads the record with the matching id.
	 * @param c Database connection
	 * @param id Database id of record to load
	 */
	@SneakyThrows
	public static Lease getById(Connection c, int id)
	{
		ResultSet rs = null;
		Statement s = null;
		try
		{
			s = c.createStatement();
			// Reads the first row with readLease, so no joined fields such as the tenant name or
			// unit number are filled.
			rs = s.executeQuery("SELECT lease.* FROM lease WHERE id="+id);
			rs.next();
			return readLease(rs);
		}
		catch(SQLException ex)
		{
			log.error(ex.getMessage(), ex);
			throw new DataException(ex.getMessage());
		}
		finally
		{
			closeResultAndStatement(rs, s);
		}
	}
	
	/**
	 * Loads a lease with tenant, unit, phone number and building details
	 * from a result set.
	 * @param rs
	 * @return
	 */
	private static Lease readWithBuildingDetails(ResultSet rs)
		throws SQLException
	{
		Lease lease = readLease(rs);
		lease.setTenantName(TenantDao.mapTenantSummary(rs).getFullName());
		lease.setUnitNumber(DbUtils.getStringOrEmpty(rs, "unitNumber"));
		lease.setPhoneNumber(DbUtils.getStringOrEmpty(rs, "phoneNumber"));
		// The building name and address come from columns named buildingname and buildingaddress,
		// combined by AddressFormatter into one description.
		lease.setBuildingDescription(AddressFormatter.format(DbUtils.getStringOrEmpty(rs, "buildingname"),
			DbUtils.getStringOrEmpty(rs, "buildingaddress")));
		return lease;
	}
	
	/**
	 * Fills the tenant name, a Building mapped from prefixed columns, and the unit number; the
	 * query must select the tenant summary and the full building column list.
	 */
	private static Lease readWithTenant(ResultSet rs)
		throws SQLException
	{
		Lease lease = readLease(rs);
		lease.setTenantName(TenantDao.mapTenantSummary(rs).getFullName());
		lease.setBuilding(BuildingDao.mapPrefixedBuilding(rs));
		lease.setUnitNumber(DbUtils.getStringOrEmpty(rs, "unitNumber"));
		return lease;
	}

	private static Lease readWithTenantAndUnit(ResultSet rs)
		throws SQLException
	{
		Lease lease = readLease(rs);
		lease.setTenantName(TenantDao.mapTenantSummary(rs).getFullName());
		lease.setBuilding(BuildingDao.mapPrefixedBuilding(rs));
		lease.setUnitNumber(DbUtils.getStringOrEmpty(rs, "unitNumber"));
		return lease;
	}
	
	/**
	 * Tenant name and unit number only; the building stays unset.
	 */
	private static Lease readWithUnit(ResultSet rs)
		throws SQLException
	{
		Lease lease = readLease(rs);
		lease.setTenantName(TenantDao.mapTenantSummary(rs).getFullName());
		lease.setUnitNumber(DbUtils.getStringOrEmpty(rs, "unitNumber"));
		return lease;
	}
	
	/**
	 * Maps the lease table's own columns; the updateVersionNumber read here is the value
	 * updateLease later matches in its WHERE.
	 */
	@SneakyThrows
	private static Lease readLease(ResultSet rs)
	{		
  		Lease lease = new Lease();
  		lease.setID(DbUtils.getIntOrMinusOne(rs,idColumn));
  		lease.setMoveInDate(LocalDate.fromDateFields(rs.getDate(moveInDateColumn)));
  		lease.setMoveOutDate(LocalDate.fromDateFields(rs.getDate(moveOutDateColumn)));
  		lease.setLeaseBeginDate(LocalDate.fromDateFields(rs.getDate(leaseBeginDateColumn)));
  		lease.setLeaseEndDate(LocalDate.fromDateFields(rs.getDate(leaseEndDateColumn)));
  		lease.setSecurityDeposit(DbUtils.getStringOrEmpty(rs, securityDepositColumn));
  		lease.setAmount(DbUtils.getStringOrEmpty(rs, amountColumn));
  		lease.setFrequency(DbUtils.getIntOrMinusOne(rs, frequencyColumn));
  		lease.setTenantID(DbUtils.getIntOrMinusOne(rs, tenantIdColumn));
  		lease.setBuildingID(DbUtils.getIntOrMinusOne(rs, buildingIdColumn));
  		lease.setUnitID(DbUtils.getIntOrMinusOne(rs, unitIdColumn));
  		lease.setComments(DbUtils.getStringOrEmpty(rs, commentsColumn));
  		lease.setSecurityDepositInterestRate(DbUtils.getStringOrEmpty(rs, securityDepositInterestRateColumn));
  		lease.setLateFee(DbUtils.getStringOrEmpty(rs, lateFeeColumn));
  		lease.setUpdateVersionNumber(DbUtils.getIntOrMinusOne(rs,"updateVersionNumber"));
  		lease.setProRated(DbUtils.getBooleanOrFalse(rs, isProRatedColumn));
  		lease.setRentIncreaseType(DbUtils.getIntOrMinusOne(rs, rentIncreaseTypeColumn));
			lease.setRentIncreaseValue(DbUtils.getStringOrEmpty(rs, rentIncreaseValueColumn));
  		return lease;
	}
}
