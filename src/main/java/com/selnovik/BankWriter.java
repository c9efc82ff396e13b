/*
 * Declares adding or updating suggested invoices, adding scheduled invoices, and a writeAll that
 * reports to a ProgressListener.
 */
package com.selnovik;

public interface BankWriter {
    void addSuggestedInvoice(SuggestedInvoice suggestedInvoice);

    void updateSuggestedInvoice(SuggestedInvoice suggestedInvoice);

    void writeAll(ProgressListener listener);

    public void addScheduledInvoice(ScheduledInvoice scheduledInvoice);

}
