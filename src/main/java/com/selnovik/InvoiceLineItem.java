package com.selnovik;

/**
 * A line of a scheduled invoice (scheduledInvoicePayments row), copied into each invoice the schedule suggests.
 */
public class InvoiceLineItem extends InvoiceLine {

    private int scheduledInvoiceId = -1;

    public InvoiceLineItem() {
    }

    public int getScheduledInvoiceId() { return scheduledInvoiceId; }

    public void setScheduledInvoiceId(int id) { this.scheduledInvoiceId = id; }
}
