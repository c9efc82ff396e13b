/*
 * Wraps the unit table's data model so that every column reports String as its type, and picks a
 * comparator for each column when sorting. Column 0 gets SENARY_TEXT_COMPARATOR and every other
 * column gets NATURAL_TEXT_COMPARATOR.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.components.SortableTablePanel;

import javax.swing.table.TableModel;

class UnitSortableModel extends SortableTableModel {
   final UnitTable table;

   UnitSortableModel(final UnitTable table, final TableModel source) {
      super(source);
      this.table = table;
   }

   @Override
   public Class<?> getColumnClass(final
         int columnIndex) {
      // The same class is returned for every column, including the hidden column that holds the
      // unit object.
      return String.class;
   }

   public ComparatorContext getColumnComparatorContext(final int col) {
      // column 0 holds the unit number
      if (col == 0) {
         return SortableTablePanel.SENARY_TEXT_COMPARATOR;
      } else {
         return SortableTablePanel.NATURAL_TEXT_COMPARATOR;
      }
   }
}
