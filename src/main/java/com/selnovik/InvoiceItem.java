package com.selnovik;

/**
 * A line of a suggested invoice (suggestedInvoicePayments row).
 */
public class InvoiceItem extends InvoiceLine {

    private int suggestedInvoiceId = -1;

    public InvoiceItem() {
    }

    public int getSuggestedInvoiceId() { return suggestedInvoiceId; }

    public void setSuggestedInvoiceId(int id) { this.suggestedInvoiceId = id; }
}
