/*
 * Adds invoice line items and a stored total to the shared schedule fields, with extra names
 * (starting date, repeat index, notice index) over the inherited start date, frequency and advance
 * notice.
 */
package com.selnovik;

import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * A recurring invoice for a tenant (scheduledInvoice table) with the lines every suggested invoice
 * copies (scheduledInvoicePayments rows). The total is the sum of the line amounts.
 */
public class ScheduledInvoice extends ScheduledDocument {

    private Vector<InvoiceLineItem> payments = new Vector<InvoiceLineItem>();
    /**
     * Stored apart from the lines: addPayment, addLineItem and setPayments leave it unchanged, so
     * only setTotal changes it.
     */
    private double total = 0;

    public ScheduledInvoice() {
    }

    public Vector<InvoiceLineItem> getPayments() { return payments; }

    public void setPayments(Vector<InvoiceLineItem> payments) { this.payments = payments; }

    /**
     * Copies the array's elements into a new Vector, whereas the Vector overload keeps the
     * caller's own Vector; a null array throws NullPointerException.
     */
    public void setPayments(InvoiceLineItem[] payments) {
        this.payments = new Vector<InvoiceLineItem>();
        for (InvoiceLineItem payment : payments)
            this.payments.add(payment);
    }

    public void addPayment(InvoiceLineItem payment) { payments.add(payment); }

    public void addLineItem(InvoiceLineItem payment) { payments.add(payment); }

    /**
     * Each call builds a new Vector over the same line objects, so adding to it adds no line here.
     */
    public Vector<InvoiceLine> getInvoiceLines() { return new Vector<InvoiceLine>(payments); }

    public double getTotal() { return total; }

    public void setTotal(double total) { this.total = total; }

    public double getTotalAmount() { return total; }

    public LocalDate getStartingDate() { return getStartDate(); }

    public void setStartingDate(LocalDate date) { setStartDate(date); }

    public int getRepeatIndex() { return getFrequency(); }

    public void setRepeatIndex(int frequency) { setFrequency(frequency); }

    public int getNoticeIndex() { return getAdvanceNotice(); }

    public void setNoticeIndex(int days) { setAdvanceNotice(days); }
}
