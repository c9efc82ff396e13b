/*
 * Gives the receipt list grid the type and the comparator for each column: number, date, tenant
 * and the amount formatted as text.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.Tenant;
import com.drarara.ui.components.SortableTablePanel;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

@SuppressWarnings("serial")
class ReceiptSortableModel extends SortableTableModel {

    final ReceiptListTable table;

    ReceiptSortableModel(ReceiptListTable table, TableModel model){
        super(model);
        this.table = table;
    }

    // Columns: 0 receipt #, 1 date, 2 tenant, 3 amount
    @Override
    public Class<?> getColumnClass(int c) {
        // These types must match ReceiptListTable's renderers. Column 3, the formatted amount, and
        // the hidden data column both report String.
        if (c == 0)
            return Integer.class;
        else if (c == 1)
            return LocalDate.class;
        else if (c == 2)
            return Tenant.class;

        return String.class;
    }

    public ComparatorContext getColumnComparatorContext(int column)
    {
        // The amount in column 3 is text after formatting, so it uses TEXT_COMPARATOR. Any column
        // not listed falls through to the natural text comparator.
        if (column == 0)
          return SortableTablePanel.TERTIARY_TEXT_COMPARATOR;
        else if (column == 3)
            return SortableTablePanel.TEXT_COMPARATOR;
        else if (column == 1)
            return SortableTablePanel.LOCAL_DATE_COMPARATOR;
        else if (column == 2)
            return SortableTablePanel.TENANT_COMPARATOR;
        
        return SortableTablePanel.NATURAL_TEXT_COMPARATOR;
    }
}
