/*
 * Requests a table model for one year from the server, passing the year as the third PropertyBag
 * constructor argument, and casts the reply's data to TableModel.
 */
package com.selnovik;

import javax.swing.table.TableModel;

public class BuildingTableReportClient implements TableModelFactory2 
{
    @Override
    public TableModel createTableModel(int year) {
        PropertyBag pb = new PropertyBag(44, 0, year);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (TableModel) result.getData();
    }  
}
