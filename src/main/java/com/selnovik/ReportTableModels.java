package com.selnovik;

import java.sql.Connection;
import java.util.Vector;

import javax.swing.table.TableModel;

import com.drarara.core.data.accountdata.AccountEntry;

public class ReportTableModels
{
	public static TableModel createCashflowTotalsModel(Vector<AccountEntry> entryList)
	{
		return(CashflowReports.cashflowTotals(entryList));
	}
	
	/**
	 * The trailing grouping constant is passed through to cashflowByGroup and differs per report.
	 * By building and by building for a landlord both use BY_BUILDING.
	 */
	public static TableModel createCashflowByBuildingModel(Connection thisConnection, org.joda.time.LocalDate startDate, org.joda.time.LocalDate endDate) throws DataException
	{
		return(CashflowReports.cashflowByGroup(AccountEntryDao.findBuildingEntriesSorted(thisConnection, startDate, endDate), CashflowReports.BY_BUILDING));
	}
	
	public static TableModel createCashflowByTenantModel(Connection thisConnection, org.joda.time.LocalDate startDate, org.joda.time.LocalDate endDate) throws DataException
	{
		return(CashflowReports.cashflowByGroup(AccountEntryDao.findTenantEntriesSorted(thisConnection, startDate, endDate), CashflowReports.BY_TENANT));
	}
	
	public static TableModel createCashflowByAccountModel(Connection thisConnection, org.joda.time.LocalDate startDate, org.joda.time.LocalDate endDate) throws DataException
	{
		return(CashflowReports.cashflowByGroup(AccountEntryDao.findAccountEntries(thisConnection, startDate, endDate), CashflowReports.BY_ACCOUNT));
	}
	
	public static TableModel createCashflowByUnitForBuildingModel(Connection thisConnection, int buildingID, org.joda.time.LocalDate startDate, org.joda.time.LocalDate endDate) throws DataException
	{
		return(CashflowReports.cashflowByGroup(AccountEntryDao.findSortedByUnit(thisConnection, buildingID, startDate, endDate), CashflowReports.BY_UNIT));
	}
	
	/**
	 * Differs from createCashflowByUnitForBuildingModel in its query and in passing BY_BUILDING
	 * instead of BY_UNIT.
	 * Unlike its neighbours, it declares no checked exception.
	 */
	public static TableModel createCashflowByBuildingForLandlordModel(Connection thisConnection, int landlordID, org.joda.time.LocalDate startDate, org.joda.time.LocalDate endDate)
	{
		return(CashflowReports.cashflowByGroup(AccountEntryDao.findByLandlordWithBuilding(thisConnection, landlordID, startDate, endDate), CashflowReports.BY_BUILDING));
	}
}
