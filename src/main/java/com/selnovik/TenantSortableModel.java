/*
 * Sortable table model for TenantTable3 that reports every column as String. It sorts the name
 * column with the tenant comparator and every other column as natural text.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.components.SortableTablePanel;

import javax.swing.table.TableModel;

class TenantSortableModel extends SortableTableModel {
    final TenantTable3 owner;

    TenantSortableModel(TenantTable3 table, TableModel model) {
        super(model);
        owner = table;
    }

    /**
     * The hidden data column, which holds Tenant objects, also reports String, so the String
     * renderer that TenantTable3 registers applies to every column.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return String.class;
    }

    public ComparatorContext getColumnComparatorContext(int columnIndex) {
        // name column
        if (columnIndex == 0) {
            return SortableTablePanel.TENANT_COMPARATOR;
        } else {
            return SortableTablePanel.NATURAL_TEXT_COMPARATOR;
        }
    }
}
