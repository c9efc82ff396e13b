/*
 * Fetches SimpleTableSource tables using PropertyBags with first number 34, and casts each reply
 * to TableModel.
 */
package com.selnovik;

import javax.swing.table.TableModel;

/**
 * Dispatches the {@link SimpleTableSource} methods to the server.
 */
public class RemoteTableGateway implements SimpleTableSource {
    
    @Override
    public TableModel getTable() {
        PropertyBag bag = new PropertyBag(34, 0);
        return (TableModel) ServerConnection.sendRequest(bag).getResult();
    }
    
    @Override
    public TableModel getTable(int id) {
        // The overload with an ID sends number 1 and the ID as the third constructor argument; the
        // no-argument overload sends 0.
        PropertyBag bag = new PropertyBag(34, 1, Integer.valueOf(id));
        return (TableModel) ServerConnection.sendRequest(bag).getResult();
    }
    
}
