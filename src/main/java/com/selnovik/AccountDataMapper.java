/*
 * Copies one Transaction into a new RecurringTransaction, setting each of its nine fields from the
 * matching getter.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.RecurringTransaction;
import com.drarara.core.data.accountdata.Transaction;

public class AccountDataMapper {

    public static RecurringTransaction toAccountData(Transaction t) {
	RecurringTransaction item = new RecurringTransaction();
	item.setSequence(t.getSequence());
	item.setMemo(t.getMemo());
	item.setPayType(t.getPayType());
	item.setInvoiceId(t.getInvoiceId());
	item.setLeaseId(t.getLeaseId());
	item.setOwnerId(t.getOwnerId());
	item.setSourceId(t.getSourceId());
	item.setLineId(t.getLineId());
	// The amount due is copied from its text form, getAmountDueText, not from a numeric value.
	item.setAmountDue(t.getAmountDueText());
	return item;
    }
}
