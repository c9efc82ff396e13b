/*
 * Pairs a PaymentTable with new, view and remove buttons, whose clicks reach this panel through
 * ButtonActionListener. One entry dialog, which has a date field only when dates are shown, is
 * reused for both adding and editing. After a confirmed change the table is refreshed and a
 * ReceiptEditPanel parent is marked dirty. Removal here sets the item's data status to 1 and
 * leaves the item in the vector.
 */
package com.selnovik;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.UiContext;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

public class PaymentsPanel extends JPanel {

    private PaymentTable paymentTable;

    /**
     * Package-visible so that ButtonActionListener can tell which button fired by comparing
     * references.
     */
    JButton newButton = new JButton();

    JButton removeButton = new JButton();

    JButton viewButton = new JButton();

    private EntryDialog editPanel;
    
    private AbstractTabbedPanel parent;
    
    public PaymentsPanel(boolean addDate, AbstractTabbedPanel parent, UiContext context) {
        
        this.parent = parent;
        
        paymentTable = createTable(addDate, context);
        paymentTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        FormLayout layout = new FormLayout("350px, 8px, center:72px, 8px", "top:87px");
        PanelBuilder builder = new PanelBuilder(layout);
        CellConstraints cc = new CellConstraints();

        builder.add(paymentTable, cc.xy(1, 1));
        builder.add(createButtonPanel(context), cc.xy(3, 1));

        setLayout(new BorderLayout(0, 0));
        JPanel p = builder.getPanel();        
        p.setBackground(UiColors.PANEL_BACKGROUND);
        add(p);
        
        // Without dates the plain EntryDialog is used; with dates the PaymentEditPanel form adds a
        // date picker.
        if (addDate)
            this.editPanel = new PaymentEditPanel(context);
        else
            this.editPanel = new EntryDialog(context);
    }

    public PaymentTable createTable(boolean b, UiContext context) {
        return new PaymentTable(b, context);
    }

    public void refresh() {
        paymentTable.refresh();
    }

    public void loadReceipt(Receipt receipt) {
        // The receipt's payment vector is handed to the table by reference, so additions and
        // status changes made here alter the vector returned by receipt.getPayments().
        paymentTable.assignPayments((Vector) receipt.getPayments());

        refresh();
    }

    public JPanel createButtonPanel(UiContext context){
        ButtonIcons.styleButton(this.newButton, "tabbedPanel/newTabbedButton");
        ButtonIcons.styleButton(this.viewButton, "tabbedPanel/viewTabbedButton");
        ButtonIcons.styleButton(this.removeButton, "tabbedPanel/removeTabbedButton");

        FormLayout layout = new FormLayout(
                "4px, 65px, 4px", 
                "5px, 23px, 5px, 23px, 5px, 23px, 5px");
        PanelBuilder builder = new PanelBuilder(layout);
        CellConstraints cc = new CellConstraints();

        builder.add(newButton, cc.xy(2, 2));
        builder.add(viewButton, cc.xy(2, 4));
        builder.add(removeButton, cc.xy(2, 6));

        JPanel panel = builder.getPanel();
        panel.setBackground(UiColors.PANEL_BACKGROUND);

        // One listener instance serves all three buttons.
        ButtonActionListener l = new ButtonActionListener(this, context);
        newButton.addActionListener(l);
        removeButton.addActionListener(l);
        viewButton.addActionListener(l);

        return panel;
    }

    void addPayment() {

        UiUtil.restoreCursorIfIdle();
        
        // A fresh ReceiptItem is loaded so that the dialog opens empty.
        editPanel.setEntry(new ReceiptItem());
        
        editPanel.show();
        
        // 1: the dialog was confirmed
        if (editPanel.getResult() == ButtonDialog.RESULT_SAVED) {
            
            UiUtil.clearBusy();
            // collectEntry returns the item built from the form. An item the form left empty is
            // dropped without touching the table or the parent.
            ReceiptItem payment = editPanel.collectEntry();

            // Verify the user didn't click ok but blank out the fields
            if (payment.isEmpty())
                return;
            paymentTable.getPayments().add(payment);
            paymentTable.refresh();
            notifyParent();
        }
    }

    private void notifyParent(){
        
        // Only a ReceiptEditPanel parent is told about changes; a parent of any other type is
        // ignored.
        if (parent instanceof ReceiptEditPanel)
            ((ReceiptEditPanel)parent).markDirty();
    }

    void removeSelectedPayment(){
        
        UiUtil.restoreCursorIfIdle();
        
        // With no row selected, an error dialog is shown and nothing else changes.
        if (this.paymentTable.getSelectedRowCount() <= 0){
            MessageDialogs.showError("You must first select a payment to remove", "No Payment Selected");
            return;
        }
        
        UiUtil.clearBusy();
        // The item stays in the list and in the grid; only its status column changes, and
        // DataStatusCellRenderer draws that column.
        ReceiptItem rh = this.paymentTable.getSelectedPayment();
        
        // Mark the payment as removed
        rh.setDataStatus(1);
        
        paymentTable.refresh();
        notifyParent();
    }

    void viewSelectedPayment(){
        
        UiUtil.restoreCursorIfIdle();
        
        if (this.paymentTable.getSelectedRowCount() <= 0){
            MessageDialogs.showError("You must first select a payment", "No Payment Selected");
            return;
        }

        ReceiptItem rh = this.paymentTable.getSelectedPayment();
        
        // On a confirmed dialog, collectEntry is called and its return value ignored, then the
        // table is refreshed and the parent marked dirty. A dialog that is not confirmed changes
        // nothing here.
        editPanel.setEntry(rh);
        
        editPanel.show();
        
        // 1: the dialog was confirmed
        if (editPanel.getResult() == ButtonDialog.RESULT_SAVED) {
            
            UiUtil.clearBusy();

            editPanel.collectEntry();
            paymentTable.refresh();
            notifyParent();
        }
    }

    public Vector<ReceiptItem> getPayments() {
        return paymentTable.getPayments();
    }

    /**
     * Stores the vector by reference and refreshes at once, the same path that loadReceipt takes.
     */
    public void setPayments(Vector<ReceiptItem> payments) {
        this.paymentTable.assignPayments(payments);
        this.refresh();
    }
}
