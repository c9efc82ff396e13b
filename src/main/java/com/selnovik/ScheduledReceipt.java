/*
 * Adds receipt payment lines and a stored total to the shared schedule fields; getItems/setItems
 * and getRepeat/setRepeat are other names over the same payments list and the inherited frequency.
 */
package com.selnovik;

import java.util.Vector;

/**
 * A recurring receipt for a tenant (scheduledReceipt table) with the payment lines every
 * suggested receipt copies (scheduledReceiptPayments rows).
 */
public class ScheduledReceipt extends ScheduledDocument {

    private Vector<ScheduledReceiptPayment> payments = new Vector<ScheduledReceiptPayment>();
    /**
     * Not derived from the lines; only setPaymentsTotal changes it, and getAmount reads it.
     */
    private double paymentsTotal = 0;

    public ScheduledReceipt() {
    }

    public Vector<ScheduledReceiptPayment> getPayments() { return payments; }

    public void setPayments(Vector<ScheduledReceiptPayment> payments) { this.payments = payments; }

    public void setPayments(ScheduledReceiptPayment[] payments) {
        this.payments = new Vector<ScheduledReceiptPayment>();
        for (ScheduledReceiptPayment payment : payments)
            this.payments.add(payment);
    }

    public void addPayment(ScheduledReceiptPayment payment) { payments.add(payment); }

    public Vector<ScheduledReceiptPayment> getItems() { return payments; }

    public void setItems(Vector<ScheduledReceiptPayment> payments) { this.payments = payments; }

    /**
     * Builds a new Vector over the same payment objects, typed as ReceiptItem; edits to those
     * objects show through, but additions to the Vector do not.
     */
    public Vector<ReceiptItem> getReceiptItems() { return new Vector<ReceiptItem>(payments); }

    public double getPaymentsTotal() { return paymentsTotal; }

    public void setPaymentsTotal(double total) { this.paymentsTotal = total; }

    public double getAmount() { return paymentsTotal; }

    public int getRepeat() { return getFrequency(); }

    public void setRepeat(int frequency) { setFrequency(frequency); }
}
