/*
 * Turns the landlords loaded by LandlordDao into a table model through
 * LandlordReports.landlordTable.
 */
package com.selnovik;

import java.sql.Connection;

import javax.swing.table.TableModel;

public class StatementTableModels
{
	public static TableModel createStatementTableModel(Connection thisConnection)
	{
		return(LandlordReports.landlordTable(LandlordDao.getLandlords(thisConnection)));
	}
}
