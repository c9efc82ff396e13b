/*
 * Sorts an accounting-entry table model through the JIDE `SortableTableModel` wrapper. It declares
 * date columns as `LocalDate`, the category column as `Category` and all others as `String`, and
 * picks a comparator context from `SortableTablePanel` for each column. Column indexes are the
 * constants defined on `AccountEntryTable`.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.accountdata.Category;
import com.drarara.ui.components.SortableTablePanel;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

class AccountEntryTableModel extends SortableTableModel {
   final AccountEntryTable table;

   AccountEntryTableModel(AccountEntryTable accountEntryTable, TableModel model) {
      super(model);
      table = accountEntryTable;
   }

   @Override
   protected int compare(int row1, int row2) {
      // A superclass result of exactly `Integer.MAX_VALUE` becomes `-Integer.MAX_VALUE`
      // (-2147483647); every other comparison result passes through unchanged.
      int result = super.compare(row1, row2);

      if (result == Integer.MAX_VALUE) {
         result = -Integer.MAX_VALUE;
      }
      return result;
   }

   @Override
   public Class getColumnClass(int columnIndex) {

      if (columnIndex == AccountEntryTable.COL_DATE_DUE || columnIndex == AccountEntryTable.COL_DATE_PAID) {
         return LocalDate.class;
      }

      if (columnIndex == AccountEntryTable.COL_CATEGORY) {
         return Category.class;
      }

      return String.class;
   }

   /**
    * Date columns use the septenary text comparator and amount columns the plain text comparator.
    * Columns not listed fall back to natural text ordering.
    */
   public ComparatorContext getColumnComparatorContext(int column) {

      if (column == AccountEntryTable.COL_COLOR_CODE) {
         return SortableTablePanel.SECONDARY_TEXT_COMPARATOR;
      }

      if (column == AccountEntryTable.COL_DATE_DUE || column == AccountEntryTable.COL_DATE_PAID) {
         return SortableTablePanel.SEPTENARY_TEXT_COMPARATOR;
      }

      if (column == AccountEntryTable.COL_AMOUNT_DUE || column == AccountEntryTable.COL_AMOUNT_PAID
            || column == AccountEntryTable.COL_AMOUNT_REMAINING) {
         return SortableTablePanel.TEXT_COMPARATOR;
      }

      if (column == AccountEntryTable.COL_CATEGORY) {
         return SortableTablePanel.CATEGORY_COMPARATOR;
      }

      return SortableTablePanel.NATURAL_TEXT_COMPARATOR;
   }
}
