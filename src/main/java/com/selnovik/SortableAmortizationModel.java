/*
 * Sortable wrapper over the amortization rows that reports every column as String and picks a
 * comparator for each column.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.components.SortableTablePanel;

import javax.swing.table.TableModel;

class SortableAmortizationModel extends SortableTableModel {
  final AmortizationTableModel table;

  SortableAmortizationModel(AmortizationTableModel table, TableModel model) {
    super(model);
    this.table = table;
  }

  @Override
  public Class getColumnClass(int col) {
    return String.class;
  }

  public ComparatorContext getColumnComparatorContext(int column) {
    // Money columns
    if (column == 2 || column == 3 || column == 4 || column == 6 || column == 5) {
      return SortableTablePanel.TEXT_COMPARATOR;
    }
    return SortableTablePanel.NATURAL_TEXT_COMPARATOR;
  }

}
