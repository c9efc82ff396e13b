/*
 * Wraps the invoice table data in a sortable model that reports, for each column, the value type
 * that picks the renderer InvoiceTablePanel registers, and the comparator used for sorting.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.Tenant;
import com.drarara.ui.components.SortableTablePanel;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

class InvoiceTableModel extends SortableTableModel {

  final InvoiceTablePanel owner;

  InvoiceTableModel(InvoiceTablePanel invoicetablepanel, TableModel tablemodel) {
    super(tablemodel);
    owner = invoicetablepanel;
  }

  @Override
  public Class<?> getColumnClass(int i) {
    if (i == 0)
      return Integer.class;
    if (i == 1)
      return LocalDate.class;
    if (i == 2)
      return Tenant.class;
    else
      return String.class;
  }

  /**
   * Column 0 sorts as tertiary text, 1 as dates, 2 by tenant and 3, the formatted total, as text;
   * any other column, including the hidden column 4, sorts as natural text.
   */
  public ComparatorContext getColumnComparatorContext(int i) {
    if (i == 0)
      return SortableTablePanel.TERTIARY_TEXT_COMPARATOR;
    if (i == 3)
      return SortableTablePanel.TEXT_COMPARATOR;
    if (i == 1)
      return SortableTablePanel.LOCAL_DATE_COMPARATOR;
    if (i == 2)
      return SortableTablePanel.TENANT_COMPARATOR;
    else
      return SortableTablePanel.NATURAL_TEXT_COMPARATOR;
  }

}
