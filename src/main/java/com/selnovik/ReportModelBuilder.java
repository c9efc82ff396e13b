/*
 * Builds Swing table models for vacancy, lease-expiration, security-deposit and rent-roll reports.
 * Most public methods load records through a DAO or finder, flatten each one into an Object[] or
 * String[] row with fixed column positions, and hand the rows to a report table model. Rent-roll
 * reports first expand each lease into dated Rent entries through collectRents, which steps a
 * lease's rent date forward one payment period at a time between the report and lease bounds. That
 * walk changes the rent date stored on each Lease, so those leases are altered after any rent-roll
 * call.
 */
package com.selnovik;

import com.drarara.core.data.reportdata.Rent;
import com.drarara.core.data.reportdata.Vacancy;
import com.drarara.core.tablemodels.reports.lease.LeaseExpirationForBuildingTableModel;
import com.drarara.core.tablemodels.reports.lease.LeaseExpirationTableModel;
import com.drarara.core.tablemodels.reports.other.RentRollByBuildingTableModel;
import com.drarara.core.tablemodels.reports.other.RentRollForBuildingTableModel;
import com.drarara.core.tablemodels.reports.other.RentRollTableModel;
import com.drarara.core.tablemodels.reports.other.VacancyForOneBuildingTableModel;
import com.drarara.core.tablemodels.reports.other.VacancyTableModel;
import com.drarara.core.tablemodels.reports.securityList.SecurityDepositByBuildingTableModel;
import com.drarara.core.tablemodels.reports.securityList.SecurityDepositTableModel;

import java.sql.Connection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

public class ReportModelBuilder
{

	/**
	 * Vacancies for one landlord share the seven-column layout that vacancyReportAll also uses,
	 * through vacancyModel.
	 */
	public static TableModel vacancyReport(Connection conn, int landlordId)
		throws DataException
	{
		Vacancy[] vArray = VacancyFinder.findByLandlord(conn, landlordId);
		return vacancyModel(vArray);
	}


	/**
	 * Column 0 joins property and unit name through AddressFormatter, then address, unit, city,
	 * state, zip and rent follow as plain strings. One row is built per vacancy in the finder's
	 * order, and an empty array yields a model with no rows.
	 */
	private static TableModel vacancyModel(Vacancy[] vArray)
	{
		String[][] data = new String[vArray.length][];
		for(int i = 0; i < vArray.length; i++)
		{
			String[] s = new String[7];
			s[0] = AddressFormatter.format(vArray[i].getPropertyName(), vArray[i].getUnitName());
			s[1] = vArray[i].getAddress();
			s[2] = vArray[i].getUnitName();
			s[3] = vArray[i].getCity();
			s[4] = vArray[i].getState();
			s[5] = vArray[i].getZip();
			s[6] = vArray[i].getRentAmount();

			data[i] = s;
		}
		return new VacancyTableModel(data);
	}


	public static TableModel vacancyReportAll(Connection conn)
		throws DataException
	{
		Vacancy[] vArray = VacancyFinder.findAll(conn);
		return vacancyModel(vArray);
	}


	/**
	 * Builds six columns, leaving out the combined property and unit name that vacancyModel puts
	 * first; the other columns keep the same order.
	 */
	public static TableModel vacancyReportForBuilding(Connection conn,
		int buildingId)throws DataException
	{
		Vacancy[] vArray = VacancyFinder.findByBuilding(conn, buildingId);
		String[][] data = new String[vArray.length][];
		for(int i = 0; i < vArray.length; i++)
		{
			String[] s = new String[6];
			s[0] = vArray[i].getAddress();
			s[1] = vArray[i].getUnitName();
			s[2] = vArray[i].getCity();
			s[3] = vArray[i].getState();
			s[4] = vArray[i].getZip();
			s[5] = vArray[i].getRentAmount();
			data[i] = s;
		}
		return new VacancyForOneBuildingTableModel(data);
	}


	/**
	 * Builds six columns with no building address column, unlike leaseExpiration; deposit and
	 * monthly rent are formatted as money text, and the dates are stored as returned.
	 */
	public static TableModel leaseExpirationForBuilding(Connection conn,
		int buildingId, LocalDate startDate ,LocalDate endDate) throws DataException
	{
		Lease[] leaseArray = LeaseDao.loadByBuildingInRange(conn, buildingId,
			startDate, endDate);
		Vector data = new Vector();
		for(int i = 0; i < leaseArray.length; i++)
		{
			Object[] objArray = new Object[6];
			objArray[0] = leaseArray[i].getStartDate();
			objArray[1] = leaseArray[i].getEndDate();
			objArray[2] = leaseArray[i].getTenantName();
			objArray[3] = leaseArray[i].getUnitName();
			objArray[4] = MoneyUtils.format(leaseArray[i].getSecurityDeposit());
			objArray[5] = MoneyUtils.format(leaseArray[i].getMonthlyRent());

			data.add(objArray);
		}
		return new LeaseExpirationForBuildingTableModel(toRowArray(data));
	}


	/**
	 * Rows have seven columns, with the building address at index 3 between tenant and unit.
	 * Leases come from LeaseDao filtered by end date, and rows keep the DAO's order.
	 */
	public static TableModel leaseExpiration(Connection conn,
		LocalDate startDate, LocalDate endDate)
	{
		Lease[] leaseArray = LeaseDao.loadByEndDateInRange(conn, startDate,
			endDate);

		Vector rowVector = new Vector();

		for(int i = 0; i < leaseArray.length; i++)
		{
			Object[] objArray = new Object[7];
			objArray[0] = leaseArray[i].getStartDate();
			objArray[1] = leaseArray[i].getEndDate();
			objArray[2] = leaseArray[i].getTenantName();
			objArray[3] = leaseArray[i].getBuildingAddress();
			objArray[4] = leaseArray[i].getUnitName();
			objArray[5] = MoneyUtils.format(leaseArray[i].getSecurityDeposit());
			objArray[6] = MoneyUtils.format(leaseArray[i].getMonthlyRent());
			rowVector.add(objArray);
		}

		return new LeaseExpirationTableModel(toRowArray(rowVector));
	}


	/**
	 * Same seven-column layout as leaseExpiration, over the leases LeaseDao returns for one
	 * landlord in the range.
	 */
	public static TableModel leaseExpirationByBuildingForLandlord(Connection conn,
		int landlordId, LocalDate startDate, LocalDate endDate)
	{
		Lease[] leaseArray = LeaseDao.loadByLandlordEndingInRange(conn,
			landlordId, startDate, endDate);

		Vector rowVector = new Vector();

		for(int i= 0; i < leaseArray.length; i++)
		{
			Object[] objArray = new Object[7];
			objArray[0] = leaseArray[i].getStartDate();
			objArray[1] = leaseArray[i].getEndDate();
			objArray[2] = leaseArray[i].getTenantName();
			objArray[3] = leaseArray[i].getBuildingAddress();
			objArray[4] = leaseArray[i].getUnitName();
			objArray[5] = MoneyUtils.format(leaseArray[i].getSecurityDeposit());
			objArray[6] = MoneyUtils.format(leaseArray[i].getMonthlyRent());

			rowVector.add(objArray);
		}

		return new LeaseExpirationTableModel(toRowArray(rowVector));
	}


	/**
	 * Builds seven-column deposit rows for one building; leases that fail the check below are left
	 * out entirely rather than shown with a blank deposit.
	 */
	public static TableModel securityDepositForBuilding(Connection conn,
		int buildingId, LocalDate startDate, LocalDate endDate)
		throws DataException
	{
		Vector objArrayVector = new Vector();
		Vector leaseVector = LeaseDao.findByBuildingInRange(conn, buildingId,
			startDate, endDate);
		for(int i = 0; i < leaseVector.size(); i++)
		{
			Lease lease = (Lease)leaseVector.elementAt(i);
			// A row is kept only if the lease has a building id other than -1, that id equals the
			// requested building, and its deposit is non-blank and parses to a value other than
			// 0.0.
			if (lease.getBuildingId() != -1 && lease.getBuildingId() == buildingId &&
				!TextUtils.isNullOrBlank(lease.getSecurityDeposit()) &&
				MoneyUtils.toDouble(lease.getSecurityDeposit()) != 0.0)
			{
				Object[] objArray = new Object[7];
				objArray[0] = lease.getTenantName();
				String addressString = "";
				// For a multi-unit building the unit name is put in front, so unit "3B" at "12
				// Main St" reads "3B - 12 Main St"; a single-unit building shows only the address.
				if (lease.getBuilding().isMultiUnit())
					addressString += lease.getUnitName() + " - ";
				addressString += lease.getBuilding().getAddress();
				objArray[1] = addressString;
				objArray[2] = lease.getBuilding().getCity();
				objArray[3] = lease.getBuilding().getState();
				objArray[4] = lease.getStartDate();
				objArray[5] = lease.getEndDate();
				objArray[6] = MoneyUtils.format(lease.getSecurityDeposit());
				objArrayVector.add(objArray);
			}
		}
		return new SecurityDepositTableModel(toRowArray(objArrayVector));
	}


	/**
	 * Covers leases from every building in the range, with the same deposit filter as
	 * securityDeposit but no building id check. Rows are built only after the sort below, so they
	 * come out grouped by building name.
	 */
	public static TableModel securityDepositByBuilding(Connection conn,
		LocalDate startDate, LocalDate endDate)
		throws DataException
	{
		Vector leaseVector = LeaseDao.findInRange(conn, startDate,
			endDate);

		// Sorts the DAO's Vector in place by building name; Collections.sort is stable, so leases
		// of the same building keep the order LeaseDao returned.
		Collections.sort(leaseVector, new LeaseNameComparator());

		Vector data = new Vector();
		for(int i = 0; i < leaseVector.size(); i++)
		{
			Lease lease = (Lease)leaseVector.elementAt(i);
			if(!TextUtils.isNullOrBlank(lease.getSecurityDeposit()) &&
				MoneyUtils.toDouble(lease.getSecurityDeposit())!= 0.0)
			{
				Object[] dataRow = new Object[8];
				// Column 0 holds the Building object rather than text; the next seven columns
				// match securityDeposit's row shifted right by one.
				dataRow[0] = lease.getBuilding();
				dataRow[1] = lease.getTenantName();
				String addressString = "";
				if (lease.getBuilding().isMultiUnit())
					addressString += lease.getUnitName() + " - ";
				addressString += lease.getBuilding().getAddress();
				dataRow[2] = addressString;
				dataRow[3] = lease.getBuilding().getCity();
				dataRow[4] = lease.getBuilding().getState();
				dataRow[5] = lease.getStartDate();
				dataRow[6] = lease.getEndDate();
				dataRow[7] = MoneyUtils.format(lease.getSecurityDeposit());
				data.add(dataRow);
			}
		}
		return new SecurityDepositByBuildingTableModel(toRowArray(data));
	}


	/**
	 * Same filter and layout as securityDepositByBuilding, but limited to the leases returned for
	 * this landlord.
	 */
	public static TableModel securityDepositByBuildingForLandlord(Connection conn,
		int landlordId, LocalDate startDate, LocalDate endDate)
		throws DataException
	{
		Vector leaseVector = LeaseDao.findByLandlordInRange(conn, landlordId,
			startDate, endDate);

		// LeaseKeyComparator compares the same building-name key as LeaseNameComparator, so the
		// order matches securityDepositByBuilding.
		Collections.sort(leaseVector, new LeaseKeyComparator());

		Vector data = new Vector();
		for(int i = 0; i < leaseVector.size(); i++)
		{
			Lease lease = (Lease)leaseVector.elementAt(i);
			if(!TextUtils.isNullOrBlank(lease.getSecurityDeposit()) &&
				MoneyUtils.toDouble(lease.getSecurityDeposit())!= 0.0)
			{
				Object[] dataRow = new Object[8];
				dataRow[0] = lease.getBuilding();
				dataRow[1] = lease.getTenantName();
				String addressString = "";
				if (lease.getBuilding().isMultiUnit())
					addressString += lease.getUnitName() + " - ";
				addressString += lease.getBuilding().getAddress();
				dataRow[2] = addressString;
				dataRow[3] = lease.getBuilding().getCity();
				dataRow[4] = lease.getBuilding().getState();
				dataRow[5] = lease.getStartDate();
				dataRow[6] = lease.getEndDate();
				dataRow[7] = MoneyUtils.format(lease.getSecurityDeposit());
				data.add(dataRow);
			}
		}
		return new SecurityDepositByBuildingTableModel(toRowArray(data));
	}


	/**
	 * Deposit rows for all leases in the range: same seven columns and deposit filter as
	 * securityDepositForBuilding, without the building id check.
	 */
	public static TableModel securityDeposit(Connection conn, LocalDate startDate,
		LocalDate endDate) throws DataException
	{
		Vector objArrayVector = new Vector();
		Vector leaseVector = LeaseDao.findAllInRange(conn, startDate,
			endDate);
		for(int i = 0; i < leaseVector.size(); i++)
		{
			Lease lease = (Lease)leaseVector.elementAt(i);
			if (!TextUtils.isNullOrBlank(lease.getSecurityDeposit()) &&
				MoneyUtils.toDouble(lease.getSecurityDeposit()) != 0.0)
			{
				Object[] objArray = new Object[7];
				objArray[0] = lease.getTenantName();
				String addressString = "";
				if (lease.getBuilding().isMultiUnit())
					addressString += lease.getUnitName() + " - ";
				addressString += lease.getBuilding().getAddress();
				objArray[1] = addressString;
				objArray[2] = lease.getBuilding().getCity();
				objArray[3] = lease.getBuilding().getState();
				objArray[4] = lease.getStartDate();
				objArray[5] = lease.getEndDate();
				objArray[6] = MoneyUtils.format(lease.getSecurityDeposit());
				objArrayVector.add(objArray);
			}
		}
		return new SecurityDepositTableModel(toRowArray(objArrayVector));
	}


	/**
	 * Expands every lease into Rent entries with collectRents and writes eight columns per entry,
	 * so RentRollTableModel.COLUMN_COUNT must be at least 8. Rows stay in collectRents' order,
	 * lease by lease; a lease and report that both lack an end date raise ValidationException2.
	 */
	public static TableModel rentRoll(Connection conn, LocalDate startDate,
		LocalDate endDate) throws ValidationException2
	{
		Lease[] leaseArray = LeaseDao.loadWithPhoneInRange(conn, startDate,
			endDate);
		Vector rentVector = collectRents(leaseArray, startDate, endDate);
		Iterator it = rentVector.iterator();
		Vector rowVector = new Vector();
		while(it.hasNext())
		{
			Rent rent = (Rent)it.next();
			Object[] objArray = new Object[RentRollTableModel.COLUMN_COUNT];
			objArray[0] = rent.getBuildingAddress();
			objArray[1] = rent.getUnitName();
			objArray[2] = rent.getTenantName();
			objArray[3] = rent.getPeriodStart();
			objArray[4] = rent.getPeriodEnd();
			objArray[5] = MoneyUtils.format(rent.getSecurityDeposit());
			objArray[6] = MoneyUtils.format(rent.getAmountDue());
			objArray[7] = MoneyUtils.format(rent.getMonthlyRent());

			rowVector.add(objArray);
		}
		return new RentRollTableModel(toRowArray(rowVector));
	}


	public static TableModel rentRollForBuilding(Connection conn,
		int buildingId, LocalDate startDate,
		LocalDate endDate) throws ValidationException2
	{
		Lease[] leaseArray = LeaseDao.loadByBuildingWithContacts(conn, buildingId,
			startDate, endDate);
		// Rents are collected over all of the building's leases in one call, so a start date
		// defaulted to today carries across leases.
		Vector rentVector = collectRents(leaseArray, startDate, endDate);
		Iterator it = rentVector.iterator();
		Vector rowVector = new Vector();
		while(it.hasNext())
		{
			Rent rent = (Rent)it.next();
			// Seven columns without the building address fill indices 0 to 6 of an array sized by
			// RentRollForBuildingTableModel.COLUMN_COUNT.
			Object[] objArray = new Object[RentRollForBuildingTableModel.COLUMN_COUNT];
			objArray[0] = rent.getUnitName();
			objArray[1] = rent.getTenantName();
			objArray[2] = rent.getPeriodStart();
			objArray[3] = rent.getPeriodEnd();
			objArray[4] = MoneyUtils.format(rent.getSecurityDeposit());
			objArray[5] = MoneyUtils.format(rent.getAmountDue());
			objArray[6] = MoneyUtils.format(rent.getMonthlyRent());
			rowVector.add(objArray);
		}
		return new RentRollForBuildingTableModel(toRowArray(rowVector));
	}


	/**
	 * Passes false, so column 0 holds the building address text and RowComparator is built with
	 * false.
	 */
	public static TableModel rentRollByBuilding(Connection conn,
		LocalDate startDate, LocalDate endDate) throws ValidationException2
	{
		Lease[]	leaseArray = LeaseDao.loadAllWithContacts(conn, startDate, endDate);

		return rentRollModel(leaseArray, startDate, endDate, false);
	}


	public static TableModel rentRollByBuildingForLandlord(Connection conn,
		int landlordId, LocalDate startDate, LocalDate endDate)
		throws ValidationException2
	{
		Lease[]	leaseArray = LeaseDao.loadByLandlordWithContacts(conn, landlordId, startDate, endDate);
		return rentRollModel(leaseArray, startDate, endDate, false);
	}


	/**
	 * The flag picks both the content of column 0, either the Building object or its address, and
	 * the mode given to RowComparator. All rows are gathered first and sorted once, so entries
	 * from different leases can interleave in the final table.
	 */
	private static TableModel rentRollModel(Lease[] leaseArray, LocalDate startDate,
		LocalDate endDate, boolean sortByBuilding)	throws ValidationException2
	{
		Vector<Object[]> rowVector = new Vector<Object[]>();

		for(int i = 0; i < leaseArray.length; i++)
		{
			// Calling collectRents one lease at a time means a start date it replaces with today
			// applies only to that lease, not to the leases after it.
			Vector<Rent> rentVector = collectRentsForLease(leaseArray[i],
				startDate, endDate);
			for(Rent rent: rentVector)
			{
				Object[] objArray = new Object[RentRollByBuildingTableModel.COLUMN_COUNT];
				if(sortByBuilding)
					objArray[0] = rent.getBuilding(); // building of unit
				else
					objArray[0] = rent.getBuildingAddress();
				objArray[1] = rent.getUnitName();
				objArray[2] = rent.getTenantName();
				objArray[3] = rent.getPeriodStart();
				objArray[4] = rent.getPeriodEnd();
				objArray[5] = MoneyUtils.format(rent.getSecurityDeposit());
				objArray[6] = MoneyUtils.format(rent.getAmountDue());
				objArray[7] = MoneyUtils.format(rent.getMonthlyRent());

				rowVector.add(objArray);
			}
		}
		Collections.sort(rowVector, new RowComparator(sortByBuilding));
		return new RentRollByBuildingTableModel(toRowArray(rowVector));
	}


	/**
	 * Returns false only when endDate is set and the date falls after it; a null or unset endDate
	 * counts as open-ended, and the end day itself is included.
	 */
	private static boolean isEndDateWithin(LocalDate date, LocalDate endDate)
	{
		boolean res = true;
		if(endDate == null || DateUtils.isUnset(endDate))
			res =  true; // open ended
		else if(DateUtils.isBefore(date, endDate))
			res = true;
		else if(DateUtils.isSameDay(date, endDate))
			res = true;
		else
			res = false;

		return res;
	}


	/**
	 * Same test as isEndDateWithin, here applied to the lease's own end date, except that endDate
	 * is passed to DateUtils.isUnset without a null check first.
	 */
	private static boolean isRangeValid(LocalDate date, LocalDate endDate)
	{
		boolean res = false;

		if(DateUtils.isUnset(endDate))
			res = true; // open ended

		else if(DateUtils.isBefore(date, endDate))
			res = true;
		else if(DateUtils.isSameDay(date, endDate))
			res = true;
		else
			res = false;

		return res;
	}


	/**
	 * Walks each lease in turn, setting its rent date to a starting point, adding an optional
	 * prorated first entry, then stepping by the lease frequency while the date stays within both
	 * the report end and the lease end. A Rent is added only when the date also falls inside the
	 * report range. The Leases are modified: each one's rent date ends at the first step past the
	 * loop.
	 */
	public static Vector<Rent> collectRents(Lease[] leaseArray,
		LocalDate startDate, LocalDate endDate) throws ValidationException2
	{
		Vector<Rent> rentVector = new Vector<Rent>();
		for(int i = 0; i < leaseArray.length; i++)
		{
			if (DateUtils.isUnset(leaseArray[i].getEndDate())&&
				DateUtils.isUnset(endDate))
			{
				// With both end dates unset, isEndDateWithin and isRangeValid return true for
				// every date, so the stepping loop below would have no bound.
				throw new ValidationException2(
					"At least one lease will never terminate." +
					"\n\nPlease enter in either a an " +
					"\"End date\" for \nthis report or "+
					"for the lease for\n\nTenant: " +
					leaseArray[i].getTenantName() + "\n\n");
			}
			// This reassigns the parameter, so later leases in the same call also use today as the
			// report start, including in their isWithinRange checks.
			if (DateUtils.isUnset(leaseArray[i].getStartDate())&&
				DateUtils.isUnset(startDate))
			{
				// set the report start date equal to today
				startDate = DateUtils.today();
			}
			// Lease start is preferred; the report start is the fallback, and it was set to today
			// just above when both were unset.
			leaseArray[i].setRentDate(effectiveDate(leaseArray[i].getStartDate(), startDate));
			// isPeriodicLease reads the rent date set on the line above, so these two steps must
			// stay in this order.
			if (isPeriodicLease(leaseArray[i]))
			{
				// add a prorated rent for the partial first month if its
				// date is within the range of dates
				if (DateUtils.isWithinRange(leaseArray[i].getRentDate(),
					startDate, endDate))
				{
					Rent tmpRent = Rent.fromLease(leaseArray[i]);
					// Only this first entry gets a prorated amount, computed from the rent date
					// and the monthly rent.
					tmpRent.setAmountDue(Lease.prorateRent(
						leaseArray[i].getRentDate(),
						leaseArray[i].getMonthlyRent()));
					rentVector.add(tmpRent);
				}


				// Moves to the first of the next month whether or not the prorated entry fell
				// inside the range, so later periods start on a month boundary.
				leaseArray[i].setRentDate(
					DateUtils.firstDayOfNextMonth(leaseArray[i].getRentDate()));

			}
			while(isEndDateWithin(leaseArray[i].getRentDate(), endDate) &&
				isRangeValid(leaseArray[i].getRentDate(), leaseArray[i].getEndDate()))
			{

				/* is the rent date within the range entered by the user */
				if(DateUtils.isWithinRange(leaseArray[i].getRentDate(),
					startDate, endDate))
				{
					rentVector.add(Rent.fromLease(leaseArray[i]));
				}
				// Dates before the report start are still stepped through, just not recorded; the
				// step size comes from the lease frequency through PaymentPeriods.addPeriod.
				leaseArray[i].setRentDate(
					PaymentPeriods
					.addPeriod(leaseArray[i].getRentDate(),
						leaseArray[i].getFrequency()));
			}
		}

		// An empty lease array returns an empty Vector with no checks made.
		return rentVector;
	}


	// prorated lease of frequency 4 whose rent date is not on the first of a month
	private static boolean isPeriodicLease(Lease lease)
	{
		// A lease whose rent date is already the first of a month gets no prorated entry and goes
		// straight to the regular stepping loop.
		if (lease.isProrated() &&
			!DateUtils.isFirstDayOfMonth(lease.getRentDate())
			&&
			lease.getFrequency() == 4)
			return true;
		else
			return false;
	}


	/**
	 * Returns the first set date among lease start and report start, and today's date if neither
	 * is set.
	 */
	private static LocalDate effectiveDate(LocalDate leaseStartDate, LocalDate reportStartDate)
	{
		if(!DateUtils.isUnset(leaseStartDate))
			return leaseStartDate;
		if(!DateUtils.isUnset(reportStartDate))
			return reportStartDate;
		return DateUtils.today();
	}


	private static Vector<Rent> collectRentsForLease(Lease lease,
		LocalDate startDate, LocalDate endDate) throws ValidationException2
	{

		// Wraps the lease in a one-element array, so every check and side effect of collectRents
		// applies as usual.
		return collectRents(new Lease[]{lease}, startDate, endDate);
	}


	/**
	 * Copies row references in Vector order without copying their contents; an empty Vector gives
	 * a zero-length array.
	 */
	private static Object[][] toRowArray(Vector<Object[]> rowVector)
	{
		Object[][] rowArray = new Object[rowVector.size()][];
		for(int i = 0; i < rowVector.size(); i++)
		{
			rowArray[i] = rowVector.elementAt(i);
		}
		return rowArray;
	}
}
