package com.selnovik;

import javax.swing.table.TableModel;

/**
 * Dispatches the {@link NamedTableProvider} methods to the server.
 */
public class RemoteNamedTableGateway implements NamedTableProvider {
    
    /**
     * name is sent unchecked, so a null or empty name goes into the bag unchanged.
     */
    @Override
    public TableModel getTable(String name) {
        PropertyBag bag = new PropertyBag(37, 0, name);
        return (TableModel) ServerConnection.sendRequest(bag).getResult();
    }
    
}
