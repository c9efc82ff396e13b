/*
 * Shows the filtered invoice table with view, new and delete buttons on its right, and carries out
 * those actions through the invoice repositories and the host work area. Viewing or creating fills
 * the host's InvoiceEntry panel and then runs refreshAfterEdit, which shows that panel, marks it
 * saved, resets it and hides it again. Deleting removes each selected invoice and reloads the
 * table once; scheduling turns exactly one selected invoice into a saved scheduled invoice from
 * the schedule dialog's answers.
 */
package com.selnovik;

import com.drarara.core.data.Invoice;
import com.drarara.ui.UiContext;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InvoicePanel extends JPanel {

  private static Logger LOG = LoggerFactory.getLogger(com.selnovik.InvoicePanel.class);
  private InvoiceTablePanel invoiceTable;
  JButton viewButton = new JButton();
  JButton newButton = new JButton();
  JButton deleteButton = new JButton();
  private InvoiceWorkarea host;

  public InvoicePanel(InvoiceWorkarea host) {
    this.host = host;
    invoiceTable = new InvoiceTablePanel(host);
    // The table needs its owner before loadData runs, since loadData calls back into viewSelected.
    invoiceTable.setOwner(this);
    setLayout(new BorderLayout());
    add(invoiceTable);
    // Mode 2 matches ListSelectionModel.MULTIPLE_INTERVAL_SELECTION; deleting accepts several
    // rows, while scheduling rejects more than one.
    invoiceTable.setSelectionMode(2);
    Vector<JButton> buttons = new Vector<JButton>();
    buttons.add(viewButton);
    buttons.add(newButton);
    buttons.add(deleteButton);
    ButtonIcons.styleButton(viewButton, "tabbedPanel/viewTabbedButton");
    ButtonIcons.styleButton(newButton, "tabbedPanel/newTabbedButton");
    ButtonIcons.styleButton(deleteButton, "tabbedPanel/deleteTabbedButton");
    add(UiUtil.createButtonPanel(buttons), "East");
    // One listener serves all three buttons and tells them apart by event source.
    InvoiceButtonListener listener = new InvoiceButtonListener(this, host);
    viewButton.addActionListener(listener);
    newButton.addActionListener(listener);
    deleteButton.addActionListener(listener);
  }

  protected InvoiceTablePanel getInvoiceTable() {
    return invoiceTable;
  }

  @Override
  public void setVisible(boolean visible) {
    try {
      UiUtil.clearBusy();
      // The table is reloaded before the panel is shown unless SharedFlags.active is set; any
      // failure goes to ExceptionHandler, and the cursor is restored either way.
      if (!SharedFlags.active)
        invoiceTable.refresh();
      super.setVisible(visible);
    }
    catch (Exception e) {
      ExceptionHandler.handleException(e, host);
    }
    finally {
      UiUtil.restoreCursorIfIdle();
    }
  }

  public void refresh() {
    // A hidden panel skips the reload; setVisible reloads it when it is shown again.
    if (isVisible())
      invoiceTable.refresh();
  }

  private void refreshAfterEdit() {
    host.showPanel("InvoiceEntry");
    host.markSaved();
    host.resetEntry();
    host.hidePanel("InvoiceEntry");
  }

  protected int[] getSelectedInvoiceIds() {
    return invoiceTable.getSelectedInvoiceIds();
  }

  void deleteSelected() {
    UiUtil.restoreCursorIfIdle();
    if (invoiceTable.getSelectedRowCount() <= 0) {
      MessageDialogs.showError("You must first select which item to delete", "No Item Selected");
    }
    else {
      // The prompt wording follows the selection count. ensureAuthorized is only asked when the
      // choice is 0 (OK), and both must pass to continue.
      int chosen = MessageDialogs2.showWarning(invoiceTable.getSelectedRowCount() != 1 ? "Are you sure you want to delete these entries ?"
          : "Are you sure you want to delete this entry ?");
      if (chosen == MessageDialogs2.RESULT_OK && UserSession.ensureAuthorized()) {
        UiUtil.clearBusy();
        // Each selected row's Invoice is read from the hidden data column and deleted by id, and
        // the table reloads once after the loop.
        int rows[] = invoiceTable.getSelectedRows2();
        for (int i = 0; i < rows.length; i++) {
          InvoiceRepository invoiceRepository = ServiceLocator.getLocator().getInstance(
              InvoiceRepository.class);
          invoiceRepository.deleteInvoice(invoiceTable.getInvoiceAt(rows[i]).getID());
        }

        refresh();
        UiUtil.restoreCursorIfIdle();
      }
    }
  }

  public boolean viewSelected() {
    UiUtil.restoreCursorIfIdle();
    // With no selected row nothing is loaded and false is returned.
    if (invoiceTable.getSelectedRow2() < 0) {
      MessageDialogs.showError("You must first select which invoice to view", "No Invoice Selected");
      return false;
    }
    UiUtil.clearBusy();
    // getSelectedInvoice fetches the invoice and its lines again from the repository, so the entry
    // panel gets stored data rather than the table row.
    Invoice invoice = invoiceTable.getSelectedInvoice();
    host.getEntryPanel("InvoiceEntry").setInvoice(invoice);
    refreshAfterEdit();
    return true;
  }

  void onNewInvoice(ActionEvent actionevent) {
    UiUtil.clearBusy();
    InvoiceView ieh = host.getEntryPanel("InvoiceEntry");
    ieh.newInvoice();
    refreshAfterEdit();
    // The editor is enabled only after refreshAfterEdit, so resetEntry runs before it.
    ieh.enableEditor();
    UiUtil.restoreCursorIfIdle();
  }

  public void scheduleSelected(UiContext uiContext) {
    int rows[] = invoiceTable.getSelectedRows2();
    UiUtil.restoreCursorIfIdle();
    // Exactly one row must be selected; zero rows and several rows each get their own error.
    if (rows.length <= 0) {
      MessageDialogs.showError("You must first select which invoice to schedule",
          "No Invoice Selected");
      return;
    }
    if (rows.length > 1) {
      MessageDialogs.showError("You can only select one invoice to schedule at a time",
          "Too many Invoices Selected");
      return;
    }
    Invoice selectedInvoice = invoiceTable.getSelectedInvoice();
    ScheduleDialog scheduleEditor = new ScheduleDialog("Scheduled Invoice", false, uiContext);
    scheduleEditor.setVisible(true);
    // A dialog result of 2 disposes the dialog and returns without creating anything.
    if (scheduleEditor.getResult() == 2) {
      scheduleEditor.dispose();
      return;
    }
    ScheduledInvoice scheduledInvoice = ScheduledInvoiceFactory.fromInvoice(selectedInvoice);
    scheduledInvoice.setStartDate(scheduleEditor.getStartDate());
    scheduledInvoice.setFrequency(scheduleEditor.getFrequency());
    scheduledInvoice.setAdvanceNotice(scheduleEditor.getAdvanceNotice());
    scheduleEditor.dispose();
    // The dialog values are copied before the dialog is disposed; an empty scheduled invoice is
    // reported and not saved, otherwise it is stored with status 1 and the host refreshes.
    if (scheduledInvoice.isEmpty()) {
      MessageDialogs.showError("There is no information to be saved. Scheduled Invoice will not be saved.",
          "Schedule Invoice will not be saved");
    }
    else {
      UiUtil.clearBusy();
      scheduledInvoice.setStatus(1);
      ScheduledInvoiceRepository scheduledInvoiceRepository = ServiceLocator.getLocator().getInstance(
          ScheduledInvoiceRepository.class);
      scheduledInvoiceRepository.saveScheduledInvoice(scheduledInvoice);
      UiUtil.restoreCursorIfIdle();
      host.refresh();
    }
  }
}
