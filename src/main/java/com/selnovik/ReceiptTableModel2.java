/*
 * Wraps the receipt table data so that column 1, the receipt date, reports LocalDate and sorts
 * with the date comparator, while every other column is text sorted naturally.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.components.SortableTablePanel;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

class ReceiptTableModel2 extends SortableTableModel {
    ReceiptTableModel2(ReceiptTable2 table, TableModel m) {
        super(m);
        this.table = table;
    }

    // Column 1 holds the receipt date
    @Override
    public Class<?> getColumnClass(int index) {

        Class<?> columnClass = String.class;
        // Must stay in step with COL_DATE in ReceiptTable2 and with its LocalDate renderer.
        if (index == 1) {
            columnClass = LocalDate.class;
        }
        return columnClass;
    }

    public ComparatorContext getColumnComparatorContext(int index) {
        switch (index) {
            case 1:

                return SortableTablePanel.LOCAL_DATE_COMPARATOR;
            
            default:
                return SortableTablePanel.NATURAL_TEXT_COMPARATOR;
        }
    }

    final ReceiptTable2 table;
}
