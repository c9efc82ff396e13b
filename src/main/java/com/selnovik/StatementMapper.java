/*
 * Builds a RangeSettings from a Receipt by copying term, payment ID and check number, then adding
 * one DatedEntryWithRef per line item.
 */
package com.selnovik;

import com.drarara.core.data.Receipt;

import java.util.Vector;

public class StatementMapper {

    public static RangeSettings toStatement(Receipt receipt) {
        RangeSettings statement = new RangeSettings();
        statement.setTerm(receipt.getTerm());
        statement.setPaymentId(receipt.getPaymentId());
        statement.setCheckNumber(receipt.getCheckNumber());
        copyRows(receipt, statement);
        return statement;
    }

    private static void copyRows(Receipt receipt, RangeSettings statement) {
        // The cast is unchecked, so a line item that is not a DatedEntry fails with
        // ClassCastException in the loop. Each entry's title becomes the reference ID, and its
        // note is copied over.
        Vector<DatedEntry> items = (Vector<DatedEntry>) receipt.getLineItems();
        for (DatedEntry e : items) {
            DatedEntryWithRef x = new DatedEntryWithRef();
            x.setRefId(e.getTitle());
            x.setNote(e.getNote());
            statement.addEntry(x);
        }
    }
}
