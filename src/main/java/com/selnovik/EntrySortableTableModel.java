/*
 * Sorts the rows of a wrapped table model. Every column reports String as its class, but the
 * comparator is chosen by column index: column 0 sorts as dates, 1 as integers, 5 as longs and the
 * rest as strings. One result from the base compare is adjusted.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;

import javax.swing.table.TableModel;

public class EntrySortableTableModel extends SortableTableModel {
    public EntrySortableTableModel(TableModel tModel) {
        super(tModel);
    }

    @Override
    protected int compare(int row1, int row2) {
        int result = super.compare(row1, row2);
        // A base result of Integer.MAX_VALUE becomes its negative, so row1 orders before row2
        // instead of after.
        if(result == Integer.MAX_VALUE)
            result =  -Integer.MAX_VALUE;

        return result;
    }

    @Override
    public Class<String> getColumnClass(int column) {
        return String.class;
    }

    public ComparatorContext getColumnComparatorContext(int column) {
        if (0 == column) {

            return TableModelUtils.dateComparator;
        } else if (5 == column) {

            return TableModelUtils.longComparator;
        } else if (1 == column) {

            return TableModelUtils.integerComparator;
        }

        return TableModelUtils.stringComparator;

    }
}
