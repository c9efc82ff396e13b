/*
 * Wraps a payment table model for sorting and tells the grid each column's type and comparator.
 * Both answers depend on the owning table's showDate flag, because the date column shifts the
 * description and amount columns one place right.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.components.SortableTablePanel;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

@SuppressWarnings("serial")
class PaymentSortableModel extends SortableTableModel {


    final PaymentTable table;

    PaymentSortableModel(PaymentTable table, TableModel model){
        super(model);
        this.table = table;
    }

    @Override
    public Class<?> getColumnClass(int c) {
        
        if (c == 0)
            return Integer.class;
        else if ((table.showDate) && (c == 1))
            return LocalDate.class;
        else
            return String.class;
    }

    public ComparatorContext getColumnComparatorContext(int column) {
        
        // Amount is column 3 with dates and column 2 without, and gets TEXT_COMPARATOR; the date
        // column gets the date comparator; every other column falls through to the natural text
        // comparator.
        if (table.showDate) {
            if (column == 3){
                return SortableTablePanel.TEXT_COMPARATOR;
            } else if (column == 1) {
                return SortableTablePanel.LOCAL_DATE_COMPARATOR;
            }
        } else {
            if (column == 2){
                return SortableTablePanel.TEXT_COMPARATOR;
            } 
        }
        
        return SortableTablePanel.NATURAL_TEXT_COMPARATOR;
    }
}
