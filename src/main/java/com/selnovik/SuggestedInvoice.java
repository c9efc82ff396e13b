/*
 * A suggested invoice keeps the id of its schedule and a Vector of items. It exposes the items
 * both as the live Vector and as a copied InvoiceLine Vector.
 */
package com.selnovik;

import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * An invoice a schedule suggests (suggestedInvoice table) with its lines (suggestedInvoicePayments
 * rows), waiting to be accepted as an invoice.
 */
public class SuggestedInvoice extends BillingRecord {

    /**
     * Stays -1 until a setter assigns an id. Both setter spellings below write this same field.
     */
    private int scheduledInvoiceId = -1;
    private Vector<InvoiceItem> items = new Vector<InvoiceItem>();

    public SuggestedInvoice() {
    }

    public int getScheduledInvoiceId() { return scheduledInvoiceId; }

    public void setScheduledInvoiceId(int id) { this.scheduledInvoiceId = id; }

    public void setScheduledInvoiceID(int id) { this.scheduledInvoiceId = id; }

    /**
     * The invoice date is BillingRecord's date, so both names read and write one value.
     */
    public LocalDate getInvoiceDate() { return getDate(); }

    public void setInvoiceDate(LocalDate date) { setDate(date); }

    /**
     * Returns the live Vector. Changing it changes this invoice.
     */
    public Vector<InvoiceItem> getItems() { return items; }

    public void setItems(Vector<InvoiceItem> items) { this.items = items; }

    /**
     * Copies the array's elements into a fresh Vector. Later changes to the array do not reach
     * this invoice.
     */
    public void setItems(InvoiceItem[] items) {
        this.items = new Vector<InvoiceItem>();
        for (InvoiceItem item : items)
            this.items.add(item);
    }

    public void setGeneratedItems(Vector<InvoiceItem> items) { this.items = items; }

    /**
     * Returns a new Vector, so adding or removing lines here leaves the items unchanged.
     */
    public Vector<InvoiceLine> getInvoiceLines() { return new Vector<InvoiceLine>(items); }

    public void setInvoiceLines(InvoiceItem[] items) { setItems(items); }
}
