/*
 * When the selected invoice tab changes, reloads the newly selected tab's table if that table is
 * currently shown; every tab component must be an AbstractTablePanel or the cast fails.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import javax.swing.event.ChangeEvent;

class InvoiceTabChangeListener extends GuardedChangeListener {

  final InvoiceManagerPanel panel;

  InvoiceTabChangeListener(InvoiceManagerPanel invoicemanagerpanel, UiContext uiContext) {
    super(uiContext);
    panel = invoicemanagerpanel;
  }

  @Override
  public void onStateChanged(ChangeEvent ev) {
    AbstractTablePanel table = (AbstractTablePanel) panel.tabs.getSelectedComponent();
    if (table != null && table.isTableShown()) {
      UiUtil.clearBusy();
      table.refreshTable();
    }
  }
}
