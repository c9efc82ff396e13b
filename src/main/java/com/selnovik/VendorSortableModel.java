/*
 * Sortable model for VendorTable that reports every column as String and sorts every column, name
 * included, with the natural text comparator.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.components.SortableTablePanel;

import javax.swing.table.TableModel;

class VendorSortableModel extends SortableTableModel {
    final VendorTable owner;

    VendorSortableModel(VendorTable table, TableModel model) {
        super(model);
        owner = table;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return String.class;
    }

    public ComparatorContext getColumnComparatorContext(int columnIndex) {
        return SortableTablePanel.NATURAL_TEXT_COMPARATOR;
    }
}
