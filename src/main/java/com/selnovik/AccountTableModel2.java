/*
 * Sorting wrapper for the accounts table: every column is reported as String and sorted with the
 * shared natural-text comparator, whatever the wrapped DataTableModel holds.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.components.SortableTablePanel;

import javax.swing.table.TableModel;

class AccountTableModel2 extends SortableTableModel {

    final AccountsTable owner;

    AccountTableModel2(AccountsTable owner, final TableModel model) {
        super(model);
        this.owner = owner;
    }

    @Override
    public Class getColumnClass(int column) {
        return String.class;
    }

    public ComparatorContext getColumnComparatorContext(int column) {
        return SortableTablePanel.NATURAL_TEXT_COMPARATOR;
    }
}
