/*
 * Fetches a table model from the server with one fixed, parameterless request bag and casts the
 * reply's data to TableModel.
 */
package com.selnovik;

import javax.swing.table.TableModel;

public class GenericTableReportClient implements TableModelSource 
{
    @Override
    public TableModel getTableModel() {
        PropertyBag pb = new PropertyBag(45, 0);
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (TableModel) result.getData();
    }     
}
