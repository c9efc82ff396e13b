/*
 * Adds a link to the schedule and the payment lines to the date and total that BillingRecord
 * provides. The remaining accessors are other names for these same values.
 */
package com.selnovik;

import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * A receipt a schedule suggests (suggestedReceipt table) with its payment lines
 * (suggestedReceiptPayments rows), waiting to be accepted as a receipt.
 */
public class Receipt extends BillingRecord {

    /**
     * Stays -1 until a schedule id is set.
     */
    private int scheduledReceiptId = -1;
    private Vector<ReceiptItem2> payments = new Vector<ReceiptItem2>();

    public Receipt() {
    }

    public int getScheduledReceiptId() { return scheduledReceiptId; }

    public void setScheduledReceiptId(int id) { this.scheduledReceiptId = id; }

    public void setScheduledReceiptID(int id) { this.scheduledReceiptId = id; }

    public LocalDate getReceiptDate() { return getDate(); }

    public void setReceiptDate(LocalDate date) { setDate(date); }

    public Vector<ReceiptItem2> getPayments() { return payments; }

    public void setPayments(Vector<ReceiptItem2> payments) { this.payments = payments; }

    /**
     * Copies the array into a new vector, so later changes to the array do not reach this receipt.
     */
    public void setPayments(ReceiptItem2[] payments) {
        this.payments = new Vector<ReceiptItem2>();
        for (ReceiptItem2 payment : payments)
            this.payments.add(payment);
    }

    public Vector<ReceiptItem2> getItems() { return payments; }

    public void setItems(Vector<ReceiptItem2> payments) { this.payments = payments; }

    public void setGeneratedItems(Vector<ReceiptItem2> payments) { this.payments = payments; }

    /**
     * Returns a copy, so adding to it leaves the payments unchanged, whereas getItems and
     * getPayments return the live vector.
     */
    public Vector<ReceiptItem> getReceiptItems() { return new Vector<ReceiptItem>(payments); }

    public void setReceiptItems(ReceiptItem2[] payments) { setPayments(payments); }

    public double getTotalAmount() { return getPaymentsTotal(); }
}
