/*
 * Reads and writes SuggestedWorkorder bills through the server using PropertyBags with first
 * number 59 and second number 0 to 4, in file order. Each value goes in the third constructor
 * argument.
 */
package com.selnovik;

import java.util.Vector;

/**
 * Dispatches the {@link BillStore} methods to the server.
 */
public class RemoteItemGateway implements BillStore {

    @Override
    public SuggestedWorkorder[] getBills(int record_id) {
        // getBills (0) and getBillList (1) send the same record ID and differ only in the number
        // and in returning an array versus a Vector.
        PropertyBag bag = new PropertyBag(59, 0, Integer.valueOf(record_id));
        return (SuggestedWorkorder[]) ServerConnection.sendRequest(bag).getResult();
    }

    @Override
    public Vector<SuggestedWorkorder> getBillList(int record_id) {
        PropertyBag bag = new PropertyBag(59, 1, Integer.valueOf(record_id));
        return (Vector) ServerConnection.sendRequest(bag).getResult();
    }

    @Override
    public void saveBills(Vector<SuggestedWorkorder> items) {
        PropertyBag bag = new PropertyBag(59, 2, items);
        ServerConnection.sendRequest(bag);
    }

    @Override
    public void deleteBill(int id) {
        PropertyBag bag = new PropertyBag(59, 3, Integer.valueOf(id));
        ServerConnection.sendRequest(bag);
    }

    @Override
    public SuggestedWorkorder getBill(int id) {
        PropertyBag bag = new PropertyBag(59, 4, Integer.valueOf(id));
        return (SuggestedWorkorder) ServerConnection.sendRequest(bag).getResult();
    }
}
