package com.selnovik;

import javax.swing.table.TableModel;

/**
 * Dispatches the {@link TableProvider} methods to the server.
 */
public class RemoteSummaryTableGateway implements TableProvider {
    
    /**
     * A reply that is not a TableModel fails at this cast with ClassCastException.
     */
    @Override
    public TableModel getTable() {
        PropertyBag bag = new PropertyBag(36, 0);
        return (TableModel) ServerConnection.sendRequest(bag).getResult();
    }
    
}
