/*
 * Fetches a table model from the server by sending one fixed request bag and casting the reply's
 * data to TableModel.
 */
package com.selnovik;

import javax.swing.table.TableModel;

public class BasicTableReportClient implements SingleTableProvider 
{
    @Override
    public TableModel getTable() {
        PropertyBag pb = new PropertyBag(39, 0);
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (TableModel) result.getData();
    }     
}
