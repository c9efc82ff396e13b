package com.selnovik;

import java.util.Vector;

/**
 * The desktop's ScheduledReceiptService: each call runs in this process through the static
 * NoteOperations, the same call the server makes for the request DepositRemoteService sends.
 */
public class LocalScheduledReceiptService implements ScheduledReceiptService {

    @Override
    public ScheduledReceipt[] getAllScheduledReceipts() {
        return NoteOperations.getAll();
    }

    @Override
    public ScheduledReceipt saveScheduledReceipt(ScheduledReceipt scheduledReceipt) {
        return NoteOperations.insert(scheduledReceipt);
    }

    @Override
    public Vector<ScheduledReceipt> getScheduledReceiptList() {
        return NoteOperations.getAllList();
    }

    @Override
    public ScheduledReceipt updateScheduledReceipt(ScheduledReceipt scheduledReceipt) {
        return NoteOperations.update(scheduledReceipt);
    }

    @Override
    public void deleteScheduledReceipt(int id) {
        NoteOperations.delete(id);
    }

    @Override
    public ScheduledReceipt getScheduledReceiptById(int id) {
        return NoteOperations.getById(id);
    }
}
