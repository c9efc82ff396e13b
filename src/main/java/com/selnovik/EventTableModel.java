/*
 * Declares column types and sort comparators for the event table: column 0 is Integer, column 1 is
 * a date, and the rest are text.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.components.SortableTablePanel;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

class EventTableModel extends SortableTableModel {
    final EventTable table;

    EventTableModel(EventTable table, TableModel model) {
        super(model);
        this.table = table;
    }

    @Override
    public Class<?> getColumnClass(int param) {
        // Reporting LocalDate for column 1 lets the DateCellRenderer registered in EventTable
        // apply.
        if (param == 0)
            return Integer.class;
        else if (param == 1)
            return LocalDate.class;

        return String.class;
    }

    public ComparatorContext getColumnComparatorContext(int param) {
        // Only the date column gets a date comparator; every other column, including column 0,
        // sorts as natural text.
        if (param == 1)
            return SortableTablePanel.LOCAL_DATE_COMPARATOR;

        return SortableTablePanel.NATURAL_TEXT_COMPARATOR;
    }
}
