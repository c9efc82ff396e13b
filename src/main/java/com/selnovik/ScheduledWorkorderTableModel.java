/*
 * Sortable model for the scheduled workorder table. It reports every column as text and picks a
 * comparator context per column.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.components.SortableTablePanel;

import javax.swing.table.TableModel;

class ScheduledWorkorderTableModel extends SortableTableModel {
   final ScheduledWorkorderTable table;

   ScheduledWorkorderTableModel(ScheduledWorkorderTable table, TableModel model) {
      super(model);
      this.table = table;
   }

   @Override
   public Class<?> getColumnClass(int columnIndex) {
      // Every column, including the hidden record column, is reported as String.
      return String.class;
   }

   public ComparatorContext getColumnComparatorContext(int column) {
      // Priority (column 2) and status (column 1) get their own comparator contexts; description
      // and any other column use natural text order.
      if (column == 2) {
         return SortableTablePanel.NONARY_TEXT_COMPARATOR;
      } else {
         return column == 1 ? SortableTablePanel.OCTONARY_TEXT_COMPARATOR : SortableTablePanel.NATURAL_TEXT_COMPARATOR;
      }
   }
}
