package com.selnovik;

/**
 * A payment line of a scheduled receipt (scheduledReceiptPayments row), copied into each receipt the schedule suggests.
 */
public class ScheduledReceiptPayment extends ReceiptItem {

    private int scheduledReceiptId = -1;

    public ScheduledReceiptPayment() {
    }

    public int getScheduledReceiptId() { return scheduledReceiptId; }

    public void setScheduledReceiptId(int id) { this.scheduledReceiptId = id; }
}
