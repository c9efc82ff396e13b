package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.components.SortableTablePanel;

import javax.swing.table.TableModel;

/**
 * table model for contact and reference table
 * 
 * 
 */
class ContactTableModel2 extends SortableTableModel {

    /***
     * constructor
     * 
     * @param table
     * @param model
     */
    ContactTableModel2(TenantTable2 table, TableModel model) {
        super(model);
        this.table = table;
    }

    final TenantTable2 table;

    /**
     * returns the column class
     * 
     * @param param
     *            one of the column declarations
     * @return the column class
     */
    @Override
    public Class<?> getColumnClass(int param) {
        // Column 0 is the data status, and declaring it Integer lets the table's Integer renderer
        // draw it. Every other column, including the hidden record column, is reported as String.
        if (param == 0)
            return Integer.class;
        return String.class;
    }

    /**
     * returns the column comparator context
     * 
     * @param param
     *            one of the column declarations
     * @return the column comparator
     */
    public ComparatorContext getColumnComparatorContext(int param) {
        // The status sorts numerically; every other column sorts as text.
        if (param == 0)
            return SortableTablePanel.INTEGER_COMPARATOR;

        return SortableTablePanel.NATURAL_TEXT_COMPARATOR;
    }
} // end ContactTableModel2
