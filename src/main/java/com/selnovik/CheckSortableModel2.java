/*
 * Wraps a check table model so that sorting follows each column's type, with its own comparators
 * for the date, number and amount columns and natural text order for the rest.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.components.SortableTablePanel;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

/**
 * The date column should not be sorted alphabetically
 * 
 */
class CheckSortableModel2 extends SortableTableModel {

    final CheckTable owner;

    CheckSortableModel2(CheckTable owner, TableModel new_model) {
        super(new_model);
        this.owner = owner;
    }

    @Override
    protected int compare(int row1, int row2) {
        // A result of Integer.MAX_VALUE from the base comparison becomes 0x80000001 (-2147483647);
        // every other result passes through unchanged.
        int result = super.compare(row1, row2);
        if (result == Integer.MAX_VALUE) {
            result = 0x80000001;
        }
        return result;
    }

    @Override
    public Class getColumnClass(int col) {
        if (col == 0) {
            return LocalDate.class;
        } else if (col == 5) {
            return Long.class;
        } else {
            return String.class;
        }
    }

    /**
     * Keyed by CheckTable's column constants (date 0, number 1, amount 5); any other index falls
     * back to natural text order.
     */
    public ComparatorContext getColumnComparatorContext(int col) {
        if (col == CheckTable.COLUMN_DATE) {
            return SortableTablePanel.LOCAL_DATE_COMPARATOR;
        } else if (col == CheckTable.COLUMN_NUMBER) {
            return SortableTablePanel.INTEGER_COMPARATOR;
        } else if (col == CheckTable.COLUMN_AMOUNT) {
            return SortableTablePanel.QUATERNARY_TEXT_COMPARATOR;
        } else {
            return SortableTablePanel.NATURAL_TEXT_COMPARATOR;
        }
    }
}
