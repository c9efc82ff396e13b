/*
 * Loads the units of one building, with their tenants, through BuildingUnitDao and converts the
 * returned Vector to a BuildingUnit array so UnitTables can build the table model.
 */
package com.selnovik;

import com.drarara.core.data.BuildingUnit;

import java.sql.Connection;
import java.util.Vector;

import javax.swing.table.TableModel;

public class BuildingUnitTableModels
{

	public static TableModel buildingUnitTable(Connection conn, int buildingId)
		throws DataException
	{
		Vector bunitVector = BuildingUnitDao.findUnitsWithTenantByBuilding(conn,
			buildingId);


		return UnitTables.buildUnitTable(
			(BuildingUnit[])bunitVector.toArray(
			new BuildingUnit[bunitVector.size()]));
	}
}
