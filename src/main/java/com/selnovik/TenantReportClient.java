/*
 * Requests receipt tables for a date range, either for everything, for one landlord or for one
 * tenant. Each method builds a PropertyBag that differs only in its second constructor number. It
 * adds startDate and endDate plus any ID under a named key, sends the bag through ServerConnection
 * and casts the reply to TableModel.
 */
package com.selnovik;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

public class TenantReportClient implements DateRangeTableSource 
{
    @Override
    public TableModel getAllReceipts(LocalDate from, LocalDate to) {
        PropertyBag pb = new PropertyBag(41, 0);
        // The LocalDate objects go into the bag as given, and null dates are not checked here.
        pb.setProperty("startDate", from);
        pb.setProperty("endDate", to);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (TableModel) result.getData();
    }
    
    @Override
    public TableModel getReceiptsForLandlord(int landlordID, LocalDate from, LocalDate to){
        PropertyBag pb = new PropertyBag(41, 1);
        pb.setProperty("landlordID", landlordID);
        pb.setProperty("startDate", from);
        pb.setProperty("endDate", to);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (TableModel) result.getData();        
    }

    @Override
    public TableModel getReceiptsForTenant(int tenantID, LocalDate from, LocalDate to){
        PropertyBag pb = new PropertyBag(41, 2);
        pb.setProperty("tenantID", tenantID);
        pb.setProperty("startDate", from);
        pb.setProperty("endDate", to);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (TableModel) result.getData();               
    }
}
