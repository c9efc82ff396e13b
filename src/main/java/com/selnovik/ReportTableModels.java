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
	 * The trailing number is passed through to cashflowByGroup and differs per report.
	 * By building and by building for a landlord both use 0, by tenant uses 2, by account 3, and
	 * by unit 1.
	 */
	public static TableModel createCashflowByBuildingModel(Connection thisConnection, org.joda.time.LocalDate startDate, org.joda.time.LocalDate endDate) throws DataException
	{
		return(CashflowReports.cashflowByGroup(AccountEntryDao.findBuildingEntriesSorted(thisConnection, startDate, endDate), 0));
	}
	
	public static TableModel createCashflowByTenantModel(Connection thisConnection, org.joda.time.LocalDate startDate, org.joda.time.LocalDate endDate) throws DataException
	{
		return(CashflowReports.cashflowByGroup(AccountEntryDao.findTenantEntriesSorted(thisConnection, startDate, endDate), 2));
	}
	
	public static TableModel createCashflowByAccountModel(Connection thisConnection, org.joda.time.LocalDate startDate, org.joda.time.LocalDate endDate) throws DataException
	{
		return(CashflowReports.cashflowByGroup(AccountEntryDao.findAccountEntries(thisConnection, startDate, endDate), 3));
	}
	
	public static TableModel createCashflowByUnitForBuildingModel(Connection thisConnection, int buildingID, org.joda.time.LocalDate startDate, org.joda.time.LocalDate endDate) throws DataException
	{
		return(CashflowReports.cashflowByGroup(AccountEntryDao.findSortedByUnit(thisConnection, buildingID, startDate, endDate), 1));
	}
	
	/**
	 * Differs from createCashflowByUnitForBuildingModel in its query and in passing 0 instead of 1.
	 * Unlike its neighbours, it declares no checked exception.
	 */
	public static TableModel createCashflowByBuildingForLandlordModel(Connection thisConnection, int landlordID, org.joda.time.LocalDate startDate, org.joda.time.LocalDate endDate)
	{
		return(CashflowReports.cashflowByGroup(AccountEntryDao.findByLandlordWithBuilding(thisConnection, landlordID, startDate, endDate), 0));
	}
}
