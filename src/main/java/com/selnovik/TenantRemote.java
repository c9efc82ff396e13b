/*
 * Client-side stubs for tenants under service 23. Every method builds one PropertyBag with a code
 * that differs for each method in this class, carrying either one constructor argument or named
 * properties set with setProperty. It sends the bag through ServerConnection.sendRequest and
 * returns the reply, either cast from getValue or read with getBoolean. A cast from getValue
 * throws ClassCastException when the reply's type doesn't match. Property keys are plain strings,
 * so a renamed key still compiles but changes what is sent. No fields are held, so calls carry no
 * state between them.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.Tenant;

import java.util.List;
import java.util.Vector;

// Forwards each tenant operation to the server as a request bag (service 23).
public class TenantRemote implements TenantRepository
{
    @Override
    public Tenant[] getAllTenants()
    {
        PropertyBag pb = new PropertyBag(23, 2);
        return (Tenant[])(ServerConnection.sendRequest(pb).getValue());
    }
    
    @Override
    public Tenant getTenantForBuilding(Building building)
    {
        PropertyBag pb = new PropertyBag(23, 4, building);
        return (Tenant)(ServerConnection.sendRequest(pb).getValue());
    }
    
    @Override
    public Vector<Tenant> getTenantsByLandlordAndStatus(int landlordID, int tenantType)
    {
        PropertyBag pb = new PropertyBag(23, 5);
        // The second parameter is sent under the key "tenantStatus", the same key that
        // getTenantsForBuildingAndStatus uses.
        pb.setProperty("landlordID", landlordID);
        pb.setProperty("tenantStatus", tenantType);
        return (Vector<Tenant>)(ServerConnection.sendRequest(pb).getValue());
    }
    
    @Override
    public Vector<Tenant> getTenantsByStatus(int buildingID)
    {
        PropertyBag pb = new PropertyBag(23, 6, buildingID);
        return (Vector<Tenant>)(ServerConnection.sendRequest(pb).getValue());
    }
    
    @Override
    public Vector<Tenant> getTenantsByLandlord(int buildingID)
    {
        PropertyBag pb = new PropertyBag(23, 7, buildingID);
        return (Vector<Tenant>)(ServerConnection.sendRequest(pb).getValue());
    }
    
    @Override
    public boolean isTenantInBuilding(int tenantID, Building b)
    {
        PropertyBag pb = new PropertyBag(23, 8);
        pb.setProperty("tenantID", tenantID);
        pb.setProperty("building", b);
        // The result is read with getBoolean instead of a cast, unlike saveTenants, which casts
        // and unboxes.
        return ServerConnection.sendRequest(pb).getBoolean();
    }
    
    @Override
    public Tenant getTenantByUnit(int unitID)
    {
        PropertyBag pb = new PropertyBag(23, 9, unitID);
        return (Tenant)(ServerConnection.sendRequest(pb).getValue());
    }
    
    @Override
    public Tenant[] getTenantsForBuilding(int tenantID)
    {
        PropertyBag pb = new PropertyBag(23, 10, tenantID);
        return (Tenant[])(ServerConnection.sendRequest(pb).getValue());
    }
    
    @Override
    public Tenant[] getTenantsForBuildingAndStatus(int buildingID, int status)
    {
        PropertyBag pb = new PropertyBag(23, 11);
        pb.setProperty("buildingID", buildingID);
        pb.setProperty("tenantStatus", status);
        return (Tenant[])(ServerConnection.sendRequest(pb).getValue());
    }
    
    @Override
    public Tenant[] getTenantArrayByStatus(int buildingID)
    {
        PropertyBag pb = new PropertyBag(23, 12, buildingID);
        return (Tenant[])(ServerConnection.sendRequest(pb).getValue());
    }
    
    @Override
    public Tenant[] getTenantsForVendor(int buildingID)
    {
        PropertyBag pb = new PropertyBag(23, 13, buildingID);
        return (Tenant[])(ServerConnection.sendRequest(pb).getValue());
    }
    
    @Override
    public Vector<Tenant> getTenantVector()
    {
        PropertyBag pb = new PropertyBag(23, 14);
        return (Vector<Tenant>)(ServerConnection.sendRequest(pb).getValue());
    }
    
    @Override
    public Vector<Tenant> getFilteredTenants(String partialLast, int status)
    {
        PropertyBag pb = new PropertyBag(23, 3);
        pb.setProperty("statusFilter", partialLast);
        pb.setProperty("buildingFilter", status);
        return (Vector<Tenant>)(ServerConnection.sendRequest(pb).getValue());
    }
    
    @Override
    public List<Tenant> findTenantsByStatusName(String lastName)
    {
        PropertyBag pb = new PropertyBag(23, 21, lastName);
        // The reply is cast to List, not Vector, so callers see only the List interface even when
        // the value is a Vector.
        return (List<Tenant>)(ServerConnection.sendRequest(pb).getValue());
    }

    @Override
    public boolean deleteTenant(Tenant t)
    {
        PropertyBag pb = new PropertyBag(23, 1, t);
        return ServerConnection.sendRequest(pb).getBoolean();
    }

    @Override
    public Tenant updateTenant(Tenant tenant)
    {
        PropertyBag pb = new PropertyBag(23, 16, tenant);
        return (Tenant)(ServerConnection.sendRequest(pb).getValue());
    }
    
    @Override
    public boolean saveTenants(Vector<Tenant> tenants)
    {
        PropertyBag pb = new PropertyBag(23, 15, tenants);
        // The whole Vector is sent as one argument in a single request, and unboxing the reply
        // throws NullPointerException if its value is null.
        return (Boolean)(ServerConnection.sendRequest(pb).getValue());
    }

    @Override
    public Tenant getTenantById(int tenantID)
    {
        PropertyBag pb = new PropertyBag(23, 0, tenantID);
    	return (Tenant)(ServerConnection.sendRequest(pb).getValue());
    }

	@Override
	public Tenant getTenantWithDetails(int tenantID, int displayType)
	{
		PropertyBag pb = new PropertyBag(23, 17);
        pb.setProperty("tenantID", tenantID);
        pb.setProperty("userID", displayType);
    	return (Tenant)(ServerConnection.sendRequest(pb).getValue());
	}

	@Override
	public Tenant saveTenantWithDetails(Tenant tenant, int displayType)
	{		
		PropertyBag pb = new PropertyBag(23, 18);
        // The tenant object and the second int travel together in one bag, so the save is a single
        // request.
        pb.setProperty("tenant", tenant);
        pb.setProperty("userID", displayType);
    	return (Tenant)(ServerConnection.sendRequest(pb).getValue());
	}

	@Override
	public Tenant getTenant(int tenantCode)
	{
        PropertyBag pb = new PropertyBag(23, 19, tenantCode);
    	return (Tenant)(ServerConnection.sendRequest(pb).getValue());
	}

	@Override
	@SuppressWarnings("rawtypes")
	public Vector getTenantsForUser(int tenantID, int userID)
	{

		PropertyBag pb = new PropertyBag(23, 20);
        pb.setProperty("displayType", tenantID);
        pb.setProperty("userID", userID);
    	// This raw Vector cast checks only that the reply is a Vector, and its element types are
    	// not checked here.
    	return (Vector)(ServerConnection.sendRequest(pb).getValue());
	}
}
