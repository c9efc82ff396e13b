/*
 * Fetches a table model from the server using one fixed request bag with no parameters and casts
 * the reply's data to TableModel.
 */
package com.selnovik;

import javax.swing.table.TableModel;

public class SimpleTableReportClient implements TableSupplier 
{  
    @Override
    public TableModel getTable() {
        PropertyBag pb = new PropertyBag(43, 0);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (TableModel) result.getData();
    }       
}
