/*
 * Client-side stubs for vendors under service 26. Each method builds one PropertyBag with a code
 * that differs for each method in this class and fills it with one constructor argument or with
 * named properties. It sends the bag through ServerConnection.sendRequest and casts the reply's
 * value to the declared type. The class holds no state, so calls can come in any order.
 */
package com.selnovik;

import com.drarara.core.data.Vendor;

import java.util.Vector;

// Forwards each vendor operation to the server as a request bag (service 26).
public class VendorRemote implements VendorRepository
{
    @Override
    public Vendor[] getAllVendors()
    {
        PropertyBag pb = new PropertyBag(26, 2);
        return (Vendor[])(ServerConnection.sendRequest(pb).getValue());
    }

    @Override
    public Vector<Vendor> getVendorList()
    {
        PropertyBag pb = new PropertyBag(26, 3);
        return (Vector<Vendor>)(ServerConnection.sendRequest(pb).getValue());
    }

    @Override
    public Vector<Vendor> getVendorsForUnit(int unitId)
    {
        PropertyBag pb = new PropertyBag(26, 4, unitId);
        return (Vector<Vendor>)(ServerConnection.sendRequest(pb).getValue());
    }

    @Override
    public Vector<Vendor> getVendorsForBuilding(int buildingId)
    {
        PropertyBag pb = new PropertyBag(26, 5, buildingId);
        return (Vector<Vendor>)(ServerConnection.sendRequest(pb).getValue());
    }

    @Override
    public Vector<Vendor> getVendorsForTenant(int tenantId)
    {
        PropertyBag pb = new PropertyBag(26, 6, tenantId);
        return (Vector<Vendor>)(ServerConnection.sendRequest(pb).getValue());
    }

    @Override
    public Vendor saveVendor(Vendor v)
    {
        PropertyBag pb = new PropertyBag(26, 7, v);
        return (Vendor)(ServerConnection.sendRequest(pb).getValue());
    }

    @Override
    public Vendor findVendorByName(String name)
    {
        // Nothing here checks the name before sending, so a null or empty name goes to the server
        // unchanged.
        PropertyBag pb = new PropertyBag(26, 8, name);
        return (Vendor)(ServerConnection.sendRequest(pb).getValue());
    }

    @Override
    public boolean removeVendorIfUnused(Vendor v)
    {
        PropertyBag pb = new PropertyBag(26, 0, v);
        // Both removal methods send the whole Vendor rather than its ID. Each unboxes the Boolean
        // reply, which throws NullPointerException if the reply value is null.
        return (Boolean)(ServerConnection.sendRequest(pb).getValue());
    }

    @Override
    public boolean deleteVendor(Vendor v)
    {
        PropertyBag pb = new PropertyBag(26, 1, v);
        return (Boolean)(ServerConnection.sendRequest(pb).getValue());
    }

	@Override
	public Vendor getVendorWithDetails(int vendorID, int userID)
	{
		PropertyBag pb = new PropertyBag(26, 9);
        // The vendor and user IDs are sent as named properties "vendorID" and "userID" rather than
        // through the constructor.
        pb.setProperty("vendorID", vendorID);
        pb.setProperty("userID", userID);
        return (Vendor)(ServerConnection.sendRequest(pb).getValue());
	}

	@Override
	public Vendor saveVendorWithDetails(Vendor vendor, int userID)
	{
        PropertyBag pb = new PropertyBag(26, 10);
        // The vendor object and the user ID share one bag, so the save and its user reach the
        // server in one request.
        pb.setProperty("vendor", vendor);
        pb.setProperty("userID", userID);
        return (Vendor)(ServerConnection.sendRequest(pb).getValue());
	}

    @Override
    public Vendor getVendorById(int accountID)
    {
        PropertyBag pb = new PropertyBag(26, 11, accountID);
        // Unlike getVendorWithDetails, this lookup passes a single ID through the constructor and
        // sends no user ID.
        return (Vendor)(ServerConnection.sendRequest(pb).getValue());
    }

	@Override
	@SuppressWarnings("rawtypes")
	public Vector getVendorsForFilter(int accountID)
	{
        PropertyBag pb = new PropertyBag(26, 12, accountID);
        // This raw Vector cast checks only the container type, and element types stay unchecked
        // until a caller reads them.
        return (Vector)(ServerConnection.sendRequest(pb).getValue());
	}
}
