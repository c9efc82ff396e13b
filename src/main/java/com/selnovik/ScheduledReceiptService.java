package com.selnovik;

import java.util.Vector;

/**
 * Stores, finds and deletes scheduled (recurring) receipts. The receipt screens call the short
 * names; they lead to the operations an implementation (DepositRemoteService) provides.
 */
public interface ScheduledReceiptService {

    ScheduledReceipt[] getAllScheduledReceipts();

    ScheduledReceipt saveScheduledReceipt(ScheduledReceipt scheduledReceipt);

    Vector<ScheduledReceipt> getScheduledReceiptList();

    ScheduledReceipt updateScheduledReceipt(ScheduledReceipt scheduledReceipt);

    void deleteScheduledReceipt(int id);

    ScheduledReceipt getScheduledReceiptById(int id);

    default ScheduledReceipt[] getAll() {
        return getAllScheduledReceipts();
    }

    default ScheduledReceipt save(ScheduledReceipt scheduledReceipt) {
        return saveScheduledReceipt(scheduledReceipt);
    }

    /**
     * The stored copy of the given schedule, as saved last.
     */
    default ScheduledReceipt reload(ScheduledReceipt scheduledReceipt) {
        return getScheduledReceiptById(scheduledReceipt.getID());
    }

    default void delete(int id) {
        deleteScheduledReceipt(id);
    }

    default ScheduledReceipt findById(int id) {
        return getScheduledReceiptById(id);
    }
}
