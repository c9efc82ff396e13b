package com.selnovik;

import javax.swing.table.TableModel;

/**
 * Forwards each call unchanged to SummaryTableModels. A single int is a property id and a pair of
 * ints is a from-to year range, so the overloads differ only by argument count.
 */
public class SummaryTableModelProvider implements SummaryTableSource {

    @Override
    public TableModel createTableModel(int fromYear, int toYear) {
        return SummaryTableModels.createTableModel(fromYear, toYear);
    }

    @Override
    public TableModel createTableModel(int propertyId) {
        return SummaryTableModels.createTableModel(propertyId);
    }

    @Override
    public TableModel createAlternateTableModel(int fromYear, int toYear) {
        return SummaryTableModels.createAlternateTableModel(fromYear, toYear);
    }

    @Override
    public TableModel createTableModel() {
        return SummaryTableModels.createTableModel();
    }

    @Override
    public TableModel createAlternateTableModel(int propertyId) {
        return SummaryTableModels.createAlternateTableModel(propertyId);
    }
}
