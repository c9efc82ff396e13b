/*
 * Reports column types and sort comparators for the payment table according to the owner's dated
 * flag: the date column exists only in the dated layout, so without it the amount column moves
 * from 3 to 2.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.components.SortableTablePanel;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

class PaymentTableModel extends SortableTableModel {

  final PaymentTablePanel owner;

  PaymentTableModel(PaymentTablePanel paymenttablepanel, TableModel tablemodel) {
    super(tablemodel);
    owner = paymenttablepanel;
  }

  @Override
  public Class<?> getColumnClass(int i) {
    if (i == 0)
      return Integer.class;
    if (owner.dated && i == 1) {
      return LocalDate.class;
    }
    else {
      return String.class;
    }
  }

  /**
   * The amount column sorts as text at 3 or 2, dates sort at column 1 when dated, and every other
   * column sorts as natural text.
   */
  public ComparatorContext getColumnComparatorContext(int i) {
    if (owner.dated) {
      if (i == 3)
        return SortableTablePanel.TEXT_COMPARATOR;
      if (i == 1)
        return SortableTablePanel.LOCAL_DATE_COMPARATOR;
    }
    else if (i == 2) {
      return SortableTablePanel.TEXT_COMPARATOR;
    }
    return SortableTablePanel.NATURAL_TEXT_COMPARATOR;
  }
}
