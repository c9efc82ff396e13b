/*
 * Pairs a payment table with new, view and remove buttons and edits lines through an
 * ItemEntryDialog, or a DatedPaymentPanel when the table is dated. Added lines are appended to the
 * table's list, removed lines are only flagged with data status 1, and edited lines go through the
 * dialog; after each change the table reloads and an InvoiceEditTab host is marked dirty.
 * setInvoice and setPayments give the table a new list to work on.
 */
package com.selnovik;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.core.data.Invoice;
import com.drarara.ui.UiContext;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

public class PaymentsTabPanel extends JPanel {

  private PaymentTablePanel paymentTable;

  JButton newButton = new JButton();

  JButton removeButton = new JButton();

  JButton viewButton = new JButton();

  private ItemEntryDialog editPanel;

  private AbstractTabbedPanel host;

  public PaymentsTabPanel(boolean dated, AbstractTabbedPanel host, UiContext uiContext) {
    this.host = host;
    paymentTable = createPaymentTable(dated, uiContext);
    // Mode 0 matches ListSelectionModel.SINGLE_SELECTION, so each button acts on one line.
    paymentTable.setSelectionMode(0);
    // A 350px table column, an 8px gap, a 72px centered button column and a trailing 8px gap, all
    // in one top-aligned 87px row.
    FormLayout layout = new FormLayout("350px, 8px, center:72px, 8px", "top:87px");
    PanelBuilder builder = new PanelBuilder(layout);
    CellConstraints addc = new CellConstraints();
    builder.add(paymentTable, addc.xy(1, 1));
    builder.add(createButtonPanel(uiContext), addc.xy(3, 1));
    setLayout(new BorderLayout(0, 0));
    JPanel panel = builder.getPanel();
    panel.setBackground(UiColors.TAB_BACKGROUND);
    add(panel);
    if (dated)
      editPanel = new DatedPaymentPanel(uiContext);
    else
      editPanel = new ItemEntryDialog(uiContext);
  }

  public PaymentTablePanel createPaymentTable(boolean dated, UiContext uiContext) {
    return new PaymentTablePanel(dated, uiContext);
  }

  public void refresh() {
    paymentTable.refresh();
  }

  public void setInvoice(Invoice invoice) {
    // The invoice's own payment vector is handed over, so additions and sorting change that
    // invoice's list.
    paymentTable.replacePayments(invoice.getPayments());
    refresh();
  }

  public void setPayments(Vector<InvoiceLine> payments) {
    paymentTable.replacePayments(payments);
    refresh();
  }

  public JPanel createButtonPanel(UiContext uiContext) {
    ButtonIcons.styleButton(newButton, "tabbedPanel/newTabbedButton");
    ButtonIcons.styleButton(viewButton, "tabbedPanel/viewTabbedButton");
    ButtonIcons.styleButton(removeButton, "tabbedPanel/removeTabbedButton");
    // Three 23px button rows separated by 5px gaps; the buttons sit in rows 2, 4 and 6.
    FormLayout layout = new FormLayout("4px, 65px, 4px", "5px, 23px, 5px, 23px, 5px, 23px, 5px");
    PanelBuilder builder = new PanelBuilder(layout);
    CellConstraints addc = new CellConstraints();
    builder.add(newButton, addc.xy(2, 2));
    builder.add(viewButton, addc.xy(2, 4));
    builder.add(removeButton, addc.xy(2, 6));
    JPanel panel = builder.getPanel();
    panel.setBackground(UiColors.TAB_BACKGROUND);
    PaymentButtonListener listener = new PaymentButtonListener(this, uiContext);
    newButton.addActionListener(listener);
    removeButton.addActionListener(listener);
    viewButton.addActionListener(listener);
    return panel;
  }

  void addPayment() {
    editPanel.setItem(new InvoiceLine());
    editPanel.show();
    // Only a saved result continues, and an empty line is dropped without marking the host dirty.
    if (editPanel.getResult() == ButtonDialog.RESULT_SAVED) {
      InvoiceLine payment = editPanel.readItem();
      if (payment.isEmpty())
        return;
      paymentTable.getPayments().add(payment);
      paymentTable.refresh();
      notifyHost();
    }
  }

  private void notifyHost() {
    // Hosts of any other type are not told about changes.
    if (host instanceof InvoiceEditTab)
      ((InvoiceEditTab) host).markDirty();
  }

  void removePayment() {
    if (paymentTable.getSelectedRowCount() <= 0) {
      MessageDialogs.showError("You must first select a payment to remove", "No Payment Selected");
    }
    else {
      // payments are only flagged here; the row stays in the list
      InvoiceLine p = paymentTable.applyHeaderRenderers();
      p.setDataStatus(1);
      paymentTable.refresh();
      notifyHost();
    }
  }

  void editPayment() {
    if (paymentTable.getSelectedRowCount() <= 0) {
      MessageDialogs.showError("You must first select a payment", "No Payment Selected");
    }
    else {
      editPanel.setItem(paymentTable.applyHeaderRenderers());
      editPanel.show();
      if (editPanel.getResult() == ButtonDialog.RESULT_SAVED) {
        // Unlike addPayment, the value readItem returns is not kept; the table shows the same line
        // object that was handed to setItem.
        editPanel.readItem();
        paymentTable.refresh();
        notifyHost();
      }
    }
  }

  /**
   * The live list, including lines flagged as removed.
   */
  public Vector<InvoiceLine> getPayments() {
    return paymentTable.getPayments();
  }
}
