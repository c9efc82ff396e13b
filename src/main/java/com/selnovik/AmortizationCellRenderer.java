/*
 * Renders amortization table cells as the default text renderer does, aligning the first two
 * columns left and every other column right.
 */
package com.selnovik;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class AmortizationCellRenderer extends DefaultTableCellRenderer {
  final AmortizationTableModel table;

  AmortizationCellRenderer(AmortizationTableModel tableModel) {
    this.table = tableModel;
  }

  @Override
  public Component getTableCellRendererComponent(JTable jTable, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    DefaultTableCellRenderer c = (DefaultTableCellRenderer) super.getTableCellRendererComponent(jTable, value, isSelected, hasFocus, row, column);
    // The default renderer hands back one shared component for every cell, so the alignment has to
    // be set on each call or one column's setting would carry into the next.
    if (column < 2) {
      c.setHorizontalAlignment(SwingConstants.LEFT);
    } else {
      c.setHorizontalAlignment(SwingConstants.RIGHT);
    }
    return c;
  }
}
