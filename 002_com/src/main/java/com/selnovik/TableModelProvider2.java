package com.selnovik;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

/**
 * Bound as CategoryStatsTableSource. Both overloads return the TableModel built by the static
 * CategoryStatsService.
 */
public class TableModelProvider2 implements CategoryStatsTableSource {

    @Override
    public TableModel createTableModel() {
        return CategoryStatsService.createTableModel();
    }

    @Override
    public TableModel createTableModel(int param1, LocalDate param2, LocalDate param3) {
        return CategoryStatsService.createTableModel(param1, param2, param3);
    }
}
