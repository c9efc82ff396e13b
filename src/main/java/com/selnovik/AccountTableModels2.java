/*
 * Builds Swing table models by loading rows through data-access classes and handing them to
 * TableModelFactory.createTableModel; the period variant narrows the load to one account type
 * between two dates and may throw DataException.
 */
package com.selnovik;

import java.sql.Connection;

import javax.swing.table.TableModel;

public class AccountTableModels2
{
	public static TableModel createAccountTableModel(Connection databaseConnection)
	{
		return(TableModelFactory.createTableModel(AccountStore.loadAccounts(databaseConnection)));
	}
	
	public static TableModel createPeriodAccountTableModel(Connection thisConnection, int accountType, org.joda.time.LocalDate startDate, org.joda.time.LocalDate endDate) throws DataException
	{
		return(TableModelFactory.createTableModel(AccountEntryDao.findByCategoryBetween(thisConnection, accountType, startDate, endDate)));
	}
}
