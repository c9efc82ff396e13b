/*
 * Applies a change in either filter box: the selected date range and tenant id go into the invoice
 * table, the table reloads, and both choices are saved as user settings that applyFilters later
 * reads back.
 */
package com.selnovik;

import com.drarara.core.data.Tenant;
import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

class InvoiceFilterListener extends BusyGuardedActionListener {

  final InvoiceManagerPanel panel;

  public InvoiceFilterListener(InvoiceManagerPanel invoicemanagerpanel, UiContext uiContext) {
    super(uiContext, false);
    panel = invoicemanagerpanel;
  }

  @Override
  public void onAction(ActionEvent aevent) {
    panel.invoicePanel.getInvoiceTable().setDateFilter(panel.dateRangeBox.getSelectedCategory());
    panel.invoicePanel.getInvoiceTable().setTenantId(((Tenant) panel.tenantBox.getSelectedItem()).getID());
    panel.invoicePanel.getInvoiceTable().refresh();
    // the cast selects the Object overload of setUserSetting
    UserSession.setUserSetting("invoiceFilter.tenant", (Object) Integer.toString(panel.tenantBox.getSelectedId()));
    // Saved as the range's integer code, which applyFilters restores through selectByCode.
    UserSession.setUserSetting("invoiceFilter.dateRange", Integer.valueOf(panel.dateRangeBox.getSelectedCategory().getCode()));
  }
}
