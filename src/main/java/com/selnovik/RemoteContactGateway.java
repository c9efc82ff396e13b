/*
 * Fetches contact rows for ReportRows and casts each getResult() to a raw Vector of String arrays
 * without checking its elements. Each method sends a PropertyBag with first number 28 and second
 * number 0 to 8, in file order.
 */
package com.selnovik;

import java.util.Vector;

/**
 * Dispatches the {@link ReportRows} methods to the server.
 */
public class RemoteContactGateway implements ReportRows {

    /**
     * The eight row methods below take no arguments and map in order to second numbers 0 to 7. Keep that
     * pairing when renaming or reordering them.
     */
    @Override
    public Vector<String[]> getTenantRowsWithEmail() {
        PropertyBag bag = new PropertyBag(28, 0);
        // Because the cast is unchecked, a reply whose elements are not String[] fails only when a
        // caller reads a row, and this holds for every method here.
        return (Vector) ServerConnection.sendRequest(bag).getResult();
    }

    @Override
    public Vector<String[]> getTenantRows() {
        PropertyBag bag = new PropertyBag(28, 1);
        return (Vector) ServerConnection.sendRequest(bag).getResult();
    }

    @Override
    public Vector<String[]> getLandlordRowsWithEmail() {
        PropertyBag bag = new PropertyBag(28, 2);
        return (Vector) ServerConnection.sendRequest(bag).getResult();
    }

    @Override
    public Vector<String[]> getLandlordRows() {
        PropertyBag bag = new PropertyBag(28, 3);
        return (Vector) ServerConnection.sendRequest(bag).getResult();
    }

    @Override
    public Vector<String[]> getContactRowsWithEmail() {
        PropertyBag bag = new PropertyBag(28, 4);
        return (Vector) ServerConnection.sendRequest(bag).getResult();
    }

    @Override
    public Vector<String[]> getContactRows() {
        PropertyBag bag = new PropertyBag(28, 5);
        return (Vector) ServerConnection.sendRequest(bag).getResult();
    }

    @Override
    public Vector<String[]> getVendorRowsWithEmail() {
        PropertyBag bag = new PropertyBag(28, 6);
        return (Vector) ServerConnection.sendRequest(bag).getResult();
    }

    @Override
    public Vector<String[]> getVendorRows() {
        PropertyBag bag = new PropertyBag(28, 7);
        return (Vector) ServerConnection.sendRequest(bag).getResult();
    }

    @Override
    public Vector<String[]> getFilteredRows(boolean with_email, int user_id) {
        // Number 8 is the only request with properties: the boolean with_email is sent under
        // "includeEmptyEmailsParameter" and the user ID under "userID", both boxed.
        PropertyBag bag = new PropertyBag(28, 8);
        bag.setProperty("includeEmptyEmailsParameter", Boolean.valueOf(with_email));
        bag.setProperty("userID", Integer.valueOf(user_id));
        return (Vector) ServerConnection.sendRequest(bag).getResult();
    }
}
