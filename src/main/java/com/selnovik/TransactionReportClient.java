/*
 * Client for one server request kind with ten variants, numbered 0 through 9 in the second
 * PropertyBag number, each returning a TableModel. Variant 0 sends no parameters and the rest send
 * startDate and endDate. Five of them add one ID whose property name differs per method, even
 * though each of those methods calls its parameter just id.
 */
package com.selnovik;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

public class TransactionReportClient implements ReportTableModelSource {
    
    @Override
    public TableModel getTableModel() {
        PropertyBag pb = new PropertyBag(46, 0);
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (TableModel) result.getData();
    }
    @Override
    public TableModel getTableModelBetween(LocalDate lastRenewal, LocalDate nextRenewal) {
        PropertyBag pb = new PropertyBag(46, 1);
        // lastRenewal and nextRenewal are sent under the same startDate and endDate keys that the
        // other range methods use. Only the variant number separates this request from
        // getTableModelForRange.
        pb.setProperty("startDate", lastRenewal);
        pb.setProperty("endDate", nextRenewal);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (TableModel) result.getData();
    }
    
    @Override
    public TableModel getTableModelForRange(LocalDate from, LocalDate to){
        PropertyBag pb = new PropertyBag(46, 2);
        pb.setProperty("startDate", from);
        pb.setProperty("endDate", to);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (TableModel) result.getData();        
    }
    
   @Override
   public TableModel getSummaryTableModel(LocalDate from, LocalDate to) {
        PropertyBag pb = new PropertyBag(46, 3);
        pb.setProperty("startDate", from);
        pb.setProperty("endDate", to);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (TableModel) result.getData();
    }

    @Override
    public TableModel getTableModelForParent(int id, LocalDate from, LocalDate to) {
        PropertyBag pb = new PropertyBag(46, 4);
        pb.setProperty("startDate", from);
        pb.setProperty("endDate", to);
        // The id is stored as buildingID. getTableModelForChild sends the same key with a
        // different variant number.
        pb.setProperty("buildingID", id);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (TableModel) result.getData();        
    }
    
    @Override
    public TableModel getDetailTableModel(LocalDate from, LocalDate to) {
        // Variant 5 sends the same date pair as variants 2 and 3. The variant number alone
        // separates the detail, range and summary requests.
        PropertyBag pb = new PropertyBag(46, 5);
        pb.setProperty("startDate", from);
        pb.setProperty("endDate", to);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (TableModel) result.getData();
    }
    
    @Override
    public TableModel getTableModelForChild(int id, LocalDate from, LocalDate to){
        PropertyBag pb = new PropertyBag(46, 6);
        pb.setProperty("buildingID", id);
        pb.setProperty("startDate", from);
        pb.setProperty("endDate", to);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (TableModel) result.getData();        
    }

    @Override
    public TableModel getSummaryTableModelForParent(int id,
                                                    LocalDate from, LocalDate to) {
        PropertyBag pb = new PropertyBag(46, 7);
        // Here the id goes under tenantID, so callers must pass a tenant ID even though the
        // parameter name is generic.
        pb.setProperty("tenantID", id);
        pb.setProperty("startDate", from);
        pb.setProperty("endDate", to);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (TableModel) result.getData();       
        
    }

    @Override
    public TableModel getDetailTableModelForParent(int id, LocalDate from,
                                                   LocalDate to) {
        PropertyBag pb = new PropertyBag(46, 8);
        // For this variant the id is sent as unitID, not as a building or tenant key.
        pb.setProperty("unitID", id);
        pb.setProperty("startDate", from);
        pb.setProperty("endDate", to);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (TableModel) result.getData();        
    }

    @Override
    public TableModel getStatementTableModel(int id, LocalDate startDate, LocalDate endDate) {
        PropertyBag pb = new PropertyBag(46, 9);
        // The statement is keyed by vendorID, and startDate and endDate come from the differently
        // named parameters.
        pb.setProperty("vendorID", id);
        pb.setProperty("startDate", startDate);
        pb.setProperty("endDate", endDate);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (TableModel) result.getData();
    }
}
