/*
 * Each public method forwards one call to AccountTypeService. Results are converted on the way out
 * with toTransaction, and arguments are converted on the way in with toEntry. Both converters call
 * RecordState.copy for the shared state before setting the named fields one by one. No state is
 * kept between calls.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry2;
import com.drarara.core.data.accountdata.LimitedTransaction;

import java.util.Vector;

/**
 * Static store behind AccountSetServiceImpl: forwards to AccountTypeService (suggested accounting
 * entries) and copies between LimitedTransaction and AccountEntry2.
 */
public class AccountSetStore {

    /**
     * The array has the same length and order as the service's array, and a null entry stays null.
     */
    public static LimitedTransaction[] getRecordArray() {
        AccountEntry2[] entries = AccountTypeService.getAll();
        LimitedTransaction[] records = new LimitedTransaction[entries.length];
        for (int i = 0; i < entries.length; i++) {
            records[i] = toTransaction(entries[i]);
        }
        return records;
    }

    public static Vector<LimitedTransaction> getRecords() {
        Vector<LimitedTransaction> list = new Vector<LimitedTransaction>();
        for (AccountEntry2 entry : AccountTypeService.getAllVector()) {
            list.add(toTransaction(entry));
        }
        return list;
    }

    /**
     * Every record is converted before saveAll runs, so the service gets the whole batch in one
     * call. A null record throws in toEntry before anything is saved, and a CodedException from
     * saveAll reaches the caller.
     */
    public static void importRecords(Vector<LimitedTransaction> records) throws CodedException {
        Vector<AccountEntry2> entries = new Vector<AccountEntry2>();
        for (LimitedTransaction record : records) {
            entries.add(toEntry(record));
        }
        AccountTypeService.saveAll(entries);
    }

    public static void deleteRecord(int entityId) {
        AccountTypeService.delete(entityId);
    }

    /**
     * Returns null when getById returns null.
     */
    public static LimitedTransaction getRecord(int entityId) {
        return toTransaction(AccountTypeService.getById(entityId));
    }

    /**
     * The names differ across the mapping. The amount-due text becomes the amount, notes become
     * the comment, and the pay type becomes the payment type id. The min and max counts become the
     * scheduled entry id and the work order id.
     */
    static AccountEntry2 toEntry(LimitedTransaction tx) {
        AccountEntry2 entry = new AccountEntry2();
        RecordState.copy(tx, entry);
        entry.setDescription(tx.getDescription());
        entry.setAmount(tx.getAmountDueText());
        entry.setAmountPaid(tx.getAmountPaidText());
        entry.setMemo(tx.getMemo());
        entry.setComment(tx.getNotes());
        entry.setPaymentTypeID(tx.getPayType());
        entry.setCategory(tx.getCategory());
        entry.setTenant(tx.getTenant());
        entry.setBuilding(tx.getBuilding());
        entry.setUnit(tx.getUnit());
        entry.setDateDue(tx.getDueDate());
        entry.setScheduledAccountEntryID(tx.getMinCount());
        entry.setWorkorderID(tx.getMaxCount());
        return entry;
    }

    /**
     * This mapping is the reverse of toEntry, with a null entry giving a null transaction.
     */
    private static LimitedTransaction toTransaction(AccountEntry2 entry) {
        if (entry == null) {
            return null;
        }
        LimitedTransaction tx = new LimitedTransaction();
        RecordState.copy(entry, tx);
        tx.setDescription(entry.getDescription());
        tx.setAmountDue(entry.getAmount());
        tx.setAmountPaid(entry.getAmountPaid());
        tx.setMemo(entry.getMemo());
        tx.setNotes(entry.getComment());
        tx.setPayType(entry.getPaymentTypeID());
        tx.setCategory(entry.getCategory());
        tx.setTenant(entry.getTenant());
        tx.setBuilding(entry.getBuilding());
        tx.setUnit(entry.getUnit());
        tx.setDueDate(entry.getDueDate());
        tx.setMinCount(entry.getScheduledAccountEntryID());
        tx.setMaxCount(entry.getWorkorderID());
        return tx;
    }
}
