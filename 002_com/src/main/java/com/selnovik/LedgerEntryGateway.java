package com.selnovik;

/**
 * Bound as PaymentService. Every call goes to the static JournalService under a different method
 * name.
 */
public class LedgerEntryGateway implements PaymentService {

    @Override
    public void addPayment(ContactEntity param1) {
        JournalService.storeJournalRecord(param1);
    }

    @Override
    public void updatePayment(ContactEntity param1) throws DataAccessException {
        JournalService.updateJournalRecord(param1);
    }

    @Override
    public void setPeriod(ProgressListener param1) {
        JournalService.processJournalEntries(param1);
    }

    @Override
    public void addCharge(BuildingEntity param1) {
        JournalService.processJournalEntry(param1);
    }
}
