package com.selnovik;

import java.sql.Connection;
import java.util.Vector;

import javax.swing.table.TableModel;

import com.drarara.core.data.accountdata.AccountEntry;

public class ReportTableModels
{
	public static TableModel createTableModelFromList(Vector<AccountEntry> entryList)
	{
		return(CashflowReports.cashflowTotals(entryList));
	}
	
	/**
	 * The trailing number is passed through to createTableModelOfType and differs per report.
	 * Income and the Alt variant both use 0, expense uses 2, transfer 3, and the account period
	 * uses 1.
	 */
	public static TableModel createIncomeTableModel(Connection thisConnection, org.joda.time.LocalDate startDate, org.joda.time.LocalDate endDate) throws DataException
	{
		return(CashflowReports.cashflowByGroup(AccountEntryDao.findBuildingEntriesSorted(thisConnection, startDate, endDate), 0));
	}
	
	public static TableModel createExpenseTableModel(Connection thisConnection, org.joda.time.LocalDate startDate, org.joda.time.LocalDate endDate) throws DataException
	{
		return(CashflowReports.cashflowByGroup(AccountEntryDao.findTenantEntriesSorted(thisConnection, startDate, endDate), 2));
	}
	
	public static TableModel createTransferTableModel(Connection thisConnection, org.joda.time.LocalDate startDate, org.joda.time.LocalDate endDate) throws DataException
	{
		return(CashflowReports.cashflowByGroup(AccountEntryDao.findAccountEntries(thisConnection, startDate, endDate), 3));
	}
	
	public static TableModel createAccountPeriodTableModel(Connection thisConnection, int accountID, org.joda.time.LocalDate startDate, org.joda.time.LocalDate endDate) throws DataException
	{
		return(CashflowReports.cashflowByGroup(AccountEntryDao.findSortedByUnit(thisConnection, accountID, startDate, endDate), 1));
	}
	
	/**
	 * Differs from createAccountPeriodTableModel in its query and in passing 0 instead of 1.
	 * Unlike its neighbours, it declares no checked exception.
	 */
	public static TableModel createAccountPeriodTableModelAlt(Connection thisConnection, int accountID, org.joda.time.LocalDate startDate, org.joda.time.LocalDate endDate)
	{
		return(CashflowReports.cashflowByGroup(AccountEntryDao.findByLandlordWithBuilding(thisConnection, accountID, startDate, endDate), 0));
	}
}
