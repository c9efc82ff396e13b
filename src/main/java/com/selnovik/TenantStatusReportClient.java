/*
 * Requests tenant-status tables from the server through one request kind with five variants,
 * chosen by the second PropertyBag number. Two methods pass their single int as the third
 * constructor argument. The others put landlordID, buildingID and tenantStatus into named
 * properties, and every reply's data is cast to TableModel.
 */
package com.selnovik;

import javax.swing.table.TableModel;

public class TenantStatusReportClient implements GridTableSource 
{
    @Override
    public TableModel getGridModel(int landlordID, int tenantStatus) {
        PropertyBag pb = new PropertyBag(42, 0);
        pb.setProperty("landlordID", landlordID);
        pb.setProperty("tenantStatus", tenantStatus);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (TableModel)result.getData();
    }

    @Override
    public TableModel getTenantsByStatus(int yearID) {
        // The year ID travels as a constructor argument, not as a named property, unlike in the
        // landlord and building queries.
        PropertyBag pb = new PropertyBag(42, 1, yearID);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (TableModel)result.getData();        
    }

    @Override
    public TableModel getTenantsByBuildingAndStatus(int buildingID, int tenantStatus) {
        PropertyBag pb = new PropertyBag(42, 4);
        pb.setProperty("buildingID", buildingID);
        pb.setProperty("tenantStatus", tenantStatus);

        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (TableModel)result.getData();    
    }

    @Override
    public TableModel getTable() {
        // getTable sends no parameters beyond the two constructor numbers.
        PropertyBag pb = new PropertyBag(42, 2);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (TableModel)result.getData();      
    }

    @Override
    public TableModel getTenantsByBuildingTableModel(int reportID) {
        PropertyBag pb = new PropertyBag(42, 3, reportID);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (TableModel)result.getData();            
    }
}
