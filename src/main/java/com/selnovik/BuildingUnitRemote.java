/*
 * Client-side stubs for building units, routed as service 25. Each method builds a PropertyBag
 * with a code that differs for each method in this class. It carries either a single argument
 * passed through the constructor or several named properties set with setProperty. The bag goes
 * through ServerConnection.sendRequest, and the reply is cast from getValue or read with getInt.
 * The keys given to setProperty are plain strings, so renaming one still compiles but changes what
 * is sent. No fields are kept, so the methods can be called in any order.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;

import java.util.Vector;

// Forwards each building unit operation to the server as a request bag (service 25).
public class BuildingUnitRemote implements BuildingUnitRepository
{
    @Override
    public BuildingUnit[] getAllUnits()
    {
        PropertyBag pb = new PropertyBag(25, 5);
        return (BuildingUnit[])(ServerConnection.sendRequest(pb).getValue());
    }
    
    @Override
    public Vector<BuildingUnit> getUnitList()
    {
        PropertyBag pb = new PropertyBag(25, 7);
        return (Vector<BuildingUnit>)(ServerConnection.sendRequest(pb).getValue());
    }
    
    @Override
    public int countUnits()
    {
        PropertyBag pb = new PropertyBag(25, 15);
        // Unlike the other methods here, the count is read with getInt rather than by casting
        // getValue.
        return ServerConnection.sendRequest(pb).getInt();
    }

    @Override
    public BuildingUnit[] getUnitsArray(int buildingID)
    {
        // Here the building ID travels as the named property "buildingID" rather than as the
        // constructor argument that getUnitsByBuilding uses.
        PropertyBag pb = new PropertyBag(25, 4);
        pb.setProperty("buildingID", buildingID);
        return (BuildingUnit[])(ServerConnection.sendRequest(pb).getValue());
    }

    @Override
    public Vector<BuildingUnit> getUnitsByBuilding(int buildingID)
    {
        PropertyBag pb = new PropertyBag(25, 8, buildingID);
        return (Vector<BuildingUnit>)(ServerConnection.sendRequest(pb).getValue());
    }

    @Override
    public Vector<BuildingUnit> getActiveUnitsByBuilding(int buildingID)
    {
        PropertyBag pb = new PropertyBag(25, 6);
        pb.setProperty("buildingID", buildingID);
        return (Vector<BuildingUnit>)(ServerConnection.sendRequest(pb).getValue());
    }

    @Override
    public BuildingUnit saveUnit(BuildingUnit unit)
    {
        PropertyBag pb = new PropertyBag(25, 9, unit);
        return (BuildingUnit)(ServerConnection.sendRequest(pb).getValue());
    }

    @Override
    public boolean deleteUnit(int unitID)
    {
        PropertyBag pb = new PropertyBag(25, 0, unitID);
        // The reply is cast to Boolean and then unboxed, so a null reply value throws
        // NullPointerException, as in the other boolean methods of this class.
        return (Boolean)(ServerConnection.sendRequest(pb).getValue());
    }

    @Override
    public boolean purgeUnit(int unitID)
    {
        PropertyBag pb = new PropertyBag(25, 2, unitID);
        return (Boolean)(ServerConnection.sendRequest(pb).getValue());
    }

    @Override
    public boolean removeUnit(int unitID, boolean flag)
    {
        PropertyBag pb = new PropertyBag(25, 1);
        // Both values are sent as separate named properties, with the boolean under the key
        // "test".
        pb.setProperty("unitID", unitID);
        pb.setProperty("test", flag);
        return (Boolean)(ServerConnection.sendRequest(pb).getValue());
    }

	@Override
	public BuildingUnit getUnitForBuilding(Building building)
	{
        PropertyBag pb = new PropertyBag(25, 10, building);
        return (BuildingUnit)(ServerConnection.sendRequest(pb).getValue());
	}

	@Override
	public BuildingUnit getFirstUnitForBuilding(Building b)
	{
        PropertyBag pb = new PropertyBag(25, 11, b);
        return (BuildingUnit)(ServerConnection.sendRequest(pb).getValue());
	}
	
    @Override
    public BuildingUnit[] getUnitsForTenant(int tenantID)
    {
        PropertyBag pb = new PropertyBag(25, 12, tenantID);
        return (BuildingUnit[])(ServerConnection.sendRequest(pb).getValue());
    }
    
	@Override
	public BuildingUnit loadUnitWithDetails(int unitID, int userID)
	{
        PropertyBag pb = new PropertyBag(25, 13);
        // The unit and user IDs are sent as two named properties, "unitID" and "userID", rather
        // than through the constructor.
        pb.setProperty("unitID", unitID);
        pb.setProperty("userID", userID);
        return (BuildingUnit)(ServerConnection.sendRequest(pb).getValue());
	}

	@Override
	public BuildingUnit saveUnitWithDetails(BuildingUnit unit, int userID)
	{
        PropertyBag pb = new PropertyBag(25, 14);
        // The unit object and the user ID go in the same bag, so both reach the server in a single
        // request.
        pb.setProperty("unit", unit);
        pb.setProperty("userID", userID);
        return (BuildingUnit)(ServerConnection.sendRequest(pb).getValue());
	}

    @Override
    public BuildingUnit getUnitById(int accountID)
    {
        PropertyBag pb = new PropertyBag(25, 3, accountID);
        return (BuildingUnit)(ServerConnection.sendRequest(pb).getValue());
    }
}
