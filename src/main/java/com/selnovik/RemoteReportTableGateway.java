/*
 * Fetches TableSource tables from the server using PropertyBags whose first number is 33, and
 * casts each reply to TableModel.
 */
package com.selnovik;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

/**
 * Dispatches the {@link TableSource} methods to the server.
 */
public class RemoteReportTableGateway implements TableSource {
    
    @Override
    public TableModel getTable() {
        PropertyBag bag = new PropertyBag(33, 1);
        return (TableModel) ServerConnection.sendRequest(bag).getResult();
    }
    
    @Override
    public TableModel getTable(int category_id, LocalDate start, LocalDate end) {
        // The two overloads use numbers 1 and 2; this one adds a boxed "categoryID" to the two
        // date properties.
        PropertyBag bag = new PropertyBag(33, 2);
        bag.setProperty("categoryID", Integer.valueOf(category_id));
        bag.setProperty("startDate", start);
        bag.setProperty("endDate", end);
        return (TableModel) ServerConnection.sendRequest(bag).getResult();
    }
    
}
