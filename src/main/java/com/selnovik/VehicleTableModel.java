/*
 * Declares column types and sort comparators for the vehicle table: column 0 is Integer, the rest
 * are text, and the year column gets its own comparator.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.components.SortableTablePanel;

import javax.swing.table.TableModel;

class VehicleTableModel extends SortableTableModel {
    final VehicleTable table;

    VehicleTableModel(VehicleTable table, TableModel model) {
        super(model);
        this.table = table;
    }

    @Override
    public Class<?> getColumnClass(int param) {
        // Column 0 holds the status; every other column is reported as String, including year.
        if (param == 0)
            return Integer.class;

        return String.class;
    }

    /**
     * Column 3 matches the Year position in VehicleTable's column names; all other columns sort as
     * natural text.
     */
    public ComparatorContext getColumnComparatorContext(int param) {
        // year column
        if (param == 3)
            return SortableTablePanel.TERTIARY_TEXT_COMPARATOR;

        return SortableTablePanel.NATURAL_TEXT_COMPARATOR;
    }
}
