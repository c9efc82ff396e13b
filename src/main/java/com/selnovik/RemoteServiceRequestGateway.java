/*
 * Forwards every ServiceRequestGateway call to the server and casts the reply's getResult() to the
 * declared return type. Each call wraps its arguments in a PropertyBag whose first number is 27.
 * The 22 second numbers 0 to 21 are each used exactly once but not in file order, so check the
 * whole file before giving a new method a number. Arguments travel either as named properties
 * (dates, IDs, filters) or as a single third constructor argument (exists, loadByUser,
 * saveRequest, deleteById, loadLatestById, loadByIds). The class keeps no state between calls.
 */
package com.selnovik;

import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * Dispatches the {@link ServiceRequestGateway} methods to the server.
 */
public class RemoteServiceRequestGateway implements ServiceRequestGateway {

    @Override
    public Charge[] loadAllArray() {
        // loadAllArray (3) and loadAll (4) send no arguments and differ only in the number and in
        // returning an array versus a Vector.
        PropertyBag bag = new PropertyBag(27, 3);
        return (Charge[]) ServerConnection.sendRequest(bag).getResult();
    }

    @Override
    public Vector<Charge> loadAll() {
        PropertyBag bag = new PropertyBag(27, 4);
        // Vector results are raw casts, so Charge elements are not checked until a caller reads
        // them.
        return (Vector) ServerConnection.sendRequest(bag).getResult();
    }

    @Override
    public Vector<Charge> loadByDateRange(LocalDate start, LocalDate end) {
        // Date-only requests set "startDate" and "endDate"; the ID variants set one boxed ID
        // property before them.
        PropertyBag bag = new PropertyBag(27, 5);
        bag.setProperty("startDate", start);
        bag.setProperty("endDate", end);
        return (Vector) ServerConnection.sendRequest(bag).getResult();
    }
    
    @Override
    public Vector<Charge> loadByBuildingAndDates(int id, LocalDate start, LocalDate end) {
        PropertyBag bag = new PropertyBag(27, 6);
        bag.setProperty("buildingID", Integer.valueOf(id));
        bag.setProperty("startDate", start);
        bag.setProperty("endDate", end);
        return (Vector) ServerConnection.sendRequest(bag).getResult();
    }
    
    @Override
    public Vector<Charge> loadPendingByDateRange(LocalDate start, LocalDate end) {
        // Pending by dates (7) sends the same properties as loadByDateRange (5); only the number
        // differs.
        PropertyBag bag = new PropertyBag(27, 7);
        bag.setProperty("startDate", start);
        bag.setProperty("endDate", end);
        return (Vector) ServerConnection.sendRequest(bag).getResult();
    }

    @Override
    public Vector<Charge> loadPendingByBuildingAndDates(int id, LocalDate start, LocalDate end) {
        // Likewise, 8 mirrors 6, with the same buildingID and dates.
        PropertyBag bag = new PropertyBag(27, 8);
        bag.setProperty("buildingID", Integer.valueOf(id));
        bag.setProperty("startDate", start);
        bag.setProperty("endDate", end);
        return (Vector) ServerConnection.sendRequest(bag).getResult();
    }

    @Override
    public Vector<Charge> loadByVendorAndDates(int id, LocalDate start, LocalDate end) {
        PropertyBag bag = new PropertyBag(27, 9);
        bag.setProperty("vendorID", Integer.valueOf(id));
        bag.setProperty("startDate", start);
        bag.setProperty("endDate", end);
        return (Vector) ServerConnection.sendRequest(bag).getResult();
    }

    @Override
    public Vector<Charge> loadByUnitAndDates(int id, LocalDate start, LocalDate end) {
        PropertyBag bag = new PropertyBag(27, 10);
        bag.setProperty("unitID", Integer.valueOf(id));
        bag.setProperty("startDate", start);
        bag.setProperty("endDate", end);
        return (Vector) ServerConnection.sendRequest(bag).getResult();
    }

    @Override
    public Vector<Charge> loadByTenantAndDates(int id, LocalDate start, LocalDate end) {
        // Tenant by dates is 12, not 11, because 11 belongs to loadByUnitForUser below.
        PropertyBag bag = new PropertyBag(27, 12);
        bag.setProperty("tenantID", Integer.valueOf(id));
        bag.setProperty("startDate", start);
        bag.setProperty("endDate", end);
        return (Vector) ServerConnection.sendRequest(bag).getResult();
    }

    @Override
    public Vector<Charge> loadCompletedByDates(LocalDate start, LocalDate end) {
        // Completed by dates is 14 and scheduled by dates is 1, and each uses the same two date
        // properties as 5 and 7.
        PropertyBag bag = new PropertyBag(27, 14);
        bag.setProperty("startDate", start);
        bag.setProperty("endDate", end);
        return (Vector) ServerConnection.sendRequest(bag).getResult();
    }

    @Override
    public Vector<Charge> loadScheduledByDates(LocalDate start, LocalDate end) {
        PropertyBag bag = new PropertyBag(27, 1);
        bag.setProperty("startDate", start);
        bag.setProperty("endDate", end);
        return (Vector) ServerConnection.sendRequest(bag).getResult();
    }
    
    @Override
    public Vector<Charge> searchByFilters(CheckFilter filter, int status, int priority, int building, int unit, int user_id) {
        // Number 2 sends six properties: the CheckFilter object as "dateFilter" and the five ints
        // boxed under their own names, including "userID".
        PropertyBag bag = new PropertyBag(27, 2);
        bag.setProperty("dateFilter", filter);
        bag.setProperty("statusFilter", Integer.valueOf(status));
        bag.setProperty("priorityFilter", Integer.valueOf(priority));
        bag.setProperty("buildingFilter", Integer.valueOf(building));
        bag.setProperty("unitFilter", Integer.valueOf(unit));
        bag.setProperty("userID", Integer.valueOf(user_id));
        return (Vector) ServerConnection.sendRequest(bag).getResult();
    }

    @Override
    public Charge[] loadByVendorForUser(int id, int user_id) {
        // The four ForUser methods return Charge[] rather than a Vector, and each sends one boxed
        // ID plus "userID". Their numbers are 15, 13, 16 and 11, in file order.
        PropertyBag bag = new PropertyBag(27, 15);
        bag.setProperty("vendorID", Integer.valueOf(id));
        bag.setProperty("userID", Integer.valueOf(user_id));
        return (Charge[]) ServerConnection.sendRequest(bag).getResult();
    }

    @Override
    public Charge[] loadByTenantForUser(int id, int user_id) {
        PropertyBag bag = new PropertyBag(27, 13);
        bag.setProperty("tenantID", Integer.valueOf(id));
        bag.setProperty("userID", Integer.valueOf(user_id));
        return (Charge[]) ServerConnection.sendRequest(bag).getResult();
    }

    @Override
    public Charge[] loadByBuildingForUser(int id, int user_id) {
        PropertyBag bag = new PropertyBag(27, 16);
        bag.setProperty("buildingID", Integer.valueOf(id));
        bag.setProperty("userID", Integer.valueOf(user_id));
        return (Charge[]) ServerConnection.sendRequest(bag).getResult();
    }

    @Override
    public Charge[] loadByUnitForUser(int id, int user_id) {
        PropertyBag bag = new PropertyBag(27, 11);
        bag.setProperty("unitID", Integer.valueOf(id));
        bag.setProperty("userID", Integer.valueOf(user_id));
        return (Charge[]) ServerConnection.sendRequest(bag).getResult();
    }
    
    @Override
    public Vector<Charge> loadByUser(int user_id) {
        // Unlike the ForUser methods, this one sends the user ID as the third constructor
        // argument, not as a "userID" property.
        PropertyBag bag = new PropertyBag(27, 17, Integer.valueOf(user_id));
        return (Vector) ServerConnection.sendRequest(bag).getResult();
    }

    @Override
    public Charge saveRequest(Charge request) {
        PropertyBag bag = new PropertyBag(27, 18, request);
        // Returns the Charge from the server's reply, not the request object passed in.
        return (Charge) ServerConnection.sendRequest(bag).getResult();
    }
    
    @Override
    public boolean exists(int id) {
        PropertyBag bag = new PropertyBag(27, 0, Integer.valueOf(id));
        // The result is cast to Boolean and auto-unboxed, so a null reply throws
        // NullPointerException and a non-Boolean reply throws ClassCastException.
        return (Boolean) ServerConnection.sendRequest(bag).getResult();
    }
    
    @Override
    public Charge deleteById(int id) {
        PropertyBag bag = new PropertyBag(27, 19, Integer.valueOf(id));
        // Returns whatever Charge the reply holds, or null if it holds null.
        return (Charge) ServerConnection.sendRequest(bag).getResult();
    }
    
    @Override
    public Charge loadLatestById(int id) {
        PropertyBag bag = new PropertyBag(27, 20, Integer.valueOf(id));
        return (Charge) ServerConnection.sendRequest(bag).getResult();
    }
    
    @Override
    public Vector<Charge> loadByIds(int[] ids) {
        // Number 21 sends the int array itself as the third constructor argument rather than
        // boxing each ID.
        PropertyBag bag = new PropertyBag(27, 21, ids);
        return (Vector) ServerConnection.sendRequest(bag).getResult();
    }
}
