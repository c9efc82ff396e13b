/*
 * Wraps a plain table model to give ReceiptItemTable typed columns and per-column sort
 * comparators.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

class ReceiptItemTableModel extends SortableTableModel {
   final ReceiptItemTable owner;

   ReceiptItemTableModel(ReceiptItemTable owner, TableModel wrappedModel) {
      super(wrappedModel);
      this.owner = owner;
   }

   @Override
   public Class<?> getColumnClass(int column) {
      // Column 0 (status) is Integer and column 1 is LocalDate, matching the renderers that
      // ReceiptItemTable registers; every other column reports String.
      if (column == 0) {
         return Integer.class;
      } else {
         return column == 1?LocalDate.class:String.class;
      }
   }

   public ComparatorContext getColumnComparatorContext(int column) {
      // Amount (column 3) uses the text comparator, date (column 1) the date comparator, and the
      // rest natural text ordering.
      if (column == 3) {
         return com.drarara.ui.components.SortableTablePanel.TEXT_COMPARATOR;
      } else {
         return column == 1?com.drarara.ui.components.SortableTablePanel.LOCAL_DATE_COMPARATOR:com.drarara.ui.components.SortableTablePanel.NATURAL_TEXT_COMPARATOR;
      }
   }
}
