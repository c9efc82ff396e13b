/*
 * Serves scheduled accounting entries to callers that work with RecurringTransaction, converting
 * in both directions around each AccountCategoryService call. Reads map every AccountingEntry to a
 * new RecurringTransaction. A save converts the argument to an entry, inserts it and converts the
 * returned entry back, so the caller receives a new object rather than the one passed in.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountingEntry;
import com.drarara.core.data.accountdata.RecurringTransaction;

import java.util.Vector;

/**
 * Static store behind AccountSubtypeServiceImpl: forwards to AccountCategoryService (scheduled
 * accounting entries) and copies between RecurringTransaction and AccountingEntry.
 */
public class AccountSubtypeStore {

    public static RecurringTransaction[] getDocumentArray() {
        // A zero-length array lets toArray allocate a new array of the list's exact size.
        return getDocuments().toArray(new RecurringTransaction[0]);
    }

    public static Vector<RecurringTransaction> getDocuments() {
        Vector<RecurringTransaction> list = new Vector<RecurringTransaction>();
        for (AccountingEntry entry : AccountCategoryService.getAllList()) {
            list.add(toTransaction(entry));
        }
        return list;
    }

    public static RecurringTransaction saveDocument(RecurringTransaction cr) {
        return toTransaction(AccountCategoryService.insert(toEntry(cr)));
    }

    public static void deleteDocument(int id) {
        AccountCategoryService.delete(id);
    }

    public static RecurringTransaction getDocument(int id) {
        return toTransaction(AccountCategoryService.getById(id));
    }

    /**
     * The fields pair up under different names: amount due text to amount, notes to comment, pay
     * type to payment type ID, end date to last generated date, interval to frequency, and
     * occurrences to advance notice; toTransaction applies the same pairs in reverse.
     */
    static AccountingEntry toEntry(RecurringTransaction tx) {
        AccountingEntry entry = new AccountingEntry();
        RecordState.copy(tx, entry);
        entry.setDescription(tx.getDescription());
        entry.setAmount(tx.getAmountDueText());
        entry.setComment(tx.getNotes());
        entry.setPaymentTypeID(tx.getPayType());
        entry.setCategory(tx.getCategory());
        entry.setTenant(tx.getTenant());
        entry.setBuilding(tx.getBuilding());
        entry.setUnit(tx.getUnit());
        entry.setStartDate(tx.getStartDate());
        entry.setLastGeneratedDate(tx.getEndDate());
        entry.setFrequency(tx.getInterval());
        entry.setAdvanceNotice(tx.getOccurrences());
        return entry;
    }

    private static RecurringTransaction toTransaction(AccountingEntry entry) {
        // A null entry gives null, so getDocument passes a missing result on instead of building
        // an empty transaction.
        if (entry == null) {
            return null;
        }
        RecurringTransaction tx = new RecurringTransaction();
        RecordState.copy(entry, tx);
        tx.setDescription(entry.getDescription());
        tx.setAmountDue(entry.getAmount());
        tx.setNotes(entry.getComment());
        tx.setPayType(entry.getPaymentTypeID());
        tx.setCategory(entry.getCategory());
        tx.setTenant(entry.getTenant());
        tx.setBuilding(entry.getBuilding());
        tx.setUnit(entry.getUnit());
        tx.setStartDate(entry.getStartDate());
        tx.setEndDate(entry.getLastGeneratedDate());
        tx.setInterval(entry.getFrequency());
        tx.setOccurrences(entry.getAdvanceNotice());
        return tx;
    }
}
