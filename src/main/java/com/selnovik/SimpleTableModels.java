/*
 * Builds building-list table models with BuildingReportTables.createBuildingTable, either from all
 * buildings with their unit counts or from one landlord's buildings; both loads may throw
 * DataException.
 */
package com.selnovik;

import java.sql.Connection;

import javax.swing.table.TableModel;

public class SimpleTableModels
{
	public static TableModel createListTableModel(Connection thisConnection) throws DataException
	{
		return(BuildingReportTables.createBuildingTable(BuildingDao.getAllBuildingsWithUnitCounts(thisConnection)));
	}
	
	public static TableModel createListTableModelForId(Connection thisConnection, int landlordID) throws DataException
	{
		return(BuildingReportTables.createBuildingTable(BuildingDao.getBuildingsForLandlord(thisConnection, landlordID)));
	}
}
