/*
 * Sends each AccountDataSource2 query to the server and casts the reply's getResult() to a Vector.
 * Each query is a PropertyBag whose first number is 29 and whose second number, 0 to 10 in file
 * order, marks the method. Arguments travel either as named properties or as one value in the
 * third constructor argument, and the class keeps no state.
 */
package com.selnovik;

import java.util.Vector;

import com.drarara.core.data.accountdata.AccountEntry;

/**
 * Dispatches the {@link AccountDataSource2} methods to the server.
 */
public class RemoteAccountCategoryGateway implements AccountDataSource2 {
    
    @Override
    public Vector<AccountEntry> loadEntries(int category, int user_id) {
        // This is the only method here that uses named properties: the category and user IDs are
        // boxed and stored under "categoryID" and "userID".
        PropertyBag bag = new PropertyBag(29, 0);
        bag.setProperty("categoryID", Integer.valueOf(category));
        bag.setProperty("userID", Integer.valueOf(user_id));
        // The raw Vector cast is unchecked, so the AccountEntry element type is not verified here;
        // a wrong element type fails with ClassCastException only when an element is read.
        return (Vector) ServerConnection.sendRequest(bag).getResult();
    }
    
    @Override
    public Vector<AccountEntry> getLateEntriesForCategory(int category) {
        // Numbers 1 and 3 to 6 pass their single ID as the third constructor argument instead of
        // as a named property.
        PropertyBag bag = new PropertyBag(29, 1, Integer.valueOf(category));
        return (Vector) ServerConnection.sendRequest(bag).getResult();
    }
    
    @Override
    public Vector<AccountEntry> getLateEntries() {
        // Numbers 2 and 7 to 10 take no arguments, so the two numbers alone make up the request.
        PropertyBag bag = new PropertyBag(29, 2);
        return (Vector) ServerConnection.sendRequest(bag).getResult();
    }
    
    @Override
    public Vector<AccountEntry> getLateEntriesForLandlord(int landlord_id) {
        PropertyBag bag = new PropertyBag(29, 3, Integer.valueOf(landlord_id));
        return (Vector) ServerConnection.sendRequest(bag).getResult();
    }
    
    @Override
    public Vector<AccountEntry> getLateEntriesForBuilding(int building_id) {
        PropertyBag bag = new PropertyBag(29, 4, Integer.valueOf(building_id));
        return (Vector) ServerConnection.sendRequest(bag).getResult();
    }
    
    @Override
    public Vector<AccountEntry> getLateEntriesForTenant(int tenant_id) {
        PropertyBag bag = new PropertyBag(29, 5, Integer.valueOf(tenant_id));
        return (Vector) ServerConnection.sendRequest(bag).getResult();
    }
    
    @Override
    public Vector<AccountEntry> getLateAccountEntries(int account_id) {
        PropertyBag bag = new PropertyBag(29, 6, Integer.valueOf(account_id));
        return (Vector) ServerConnection.sendRequest(bag).getResult();
    }
    
    @Override
    public Vector<AccountEntry> getLateEntriesByBuilding() {
        PropertyBag bag = new PropertyBag(29, 7);
        return (Vector) ServerConnection.sendRequest(bag).getResult();
    }
    
    @Override
    public Vector<AccountEntry> getLateEntriesByCategory() {
        PropertyBag bag = new PropertyBag(29, 8);
        return (Vector) ServerConnection.sendRequest(bag).getResult();
    }
    
    @Override
    public Vector<AccountEntry> getLateEntriesByAccount() {
        PropertyBag bag = new PropertyBag(29, 9);
        return (Vector) ServerConnection.sendRequest(bag).getResult();
    }
    
    @Override
    public Vector<AccountEntry> getLateTenantEntries() {
        PropertyBag bag = new PropertyBag(29, 10);
        return (Vector) ServerConnection.sendRequest(bag).getResult();
    }
    
}
