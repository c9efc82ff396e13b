package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.components.SortableTablePanel;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

/**
 * A sortable model is needed to sort the invoices table by date
 */
class InvoiceSortableModel extends SortableTableModel {

    final InvoiceTable owner;

    InvoiceSortableModel(InvoiceTable owner, TableModel new_model) {
        super(new_model);
        this.owner = owner;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        //The invoice date column
        if (col == 1) {
            // Column 1 is DATE_COLUMN. Every other column, including the formatted amount, is
            // reported as String.
            return LocalDate.class;
        } else {
            return String.class;
        }
    }

    public ComparatorContext getColumnComparatorContext(int column) {
        //The invoice date column
        if (column == 1) {
            // Only the date column gets the date comparator. All other columns are sorted as
            // natural text.
            return SortableTablePanel.LOCAL_DATE_COMPARATOR;
        } else {
            return SortableTablePanel.NATURAL_TEXT_COMPARATOR;
        }
    }
}
