/*
 * Builds a ReportOptions from an Invoice by copying its term, payment ID and check number. It then
 * turns each invoice line item into a SourcedNote added to the result.
 */
package com.selnovik;

import com.drarara.core.data.Invoice;

import java.util.Vector;

public class LedgerMapper {

    public static ReportOptions toLedger(Invoice invoice) {
        ReportOptions ledger = new ReportOptions();
        ledger.setTerm(invoice.getTerm());
        ledger.setPaymentId(invoice.getPaymentId());
        ledger.setCheckNumber(invoice.getCheckNumber());
        copyEntries(invoice, ledger);
        return ledger;
    }

    private static void copyEntries(Invoice invoice, ReportOptions ledger) {
        // The cast is unchecked, so a line item that is not a Note fails with ClassCastException
        // inside the loop.
        Vector<Note> entries = (Vector<Note>) invoice.getLineItems();
        for (Note n : entries) {
            SourcedNote x = new SourcedNote();
            // The note's title is stored as the source ID of the copy.
            x.setSourceId(n.getTitle());
            x.setContent(n.getContent());
            ledger.addNote(x);
        }
    }
}
