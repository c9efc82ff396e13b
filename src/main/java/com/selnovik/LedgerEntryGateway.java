package com.selnovik;

/**
 * Bound as PaymentService. Every call goes to the static LedgerScheduler under a different method
 * name.
 */
public class LedgerEntryGateway implements PaymentService {

    @Override
    public void addPayment(SuggestedInvoice param1) {
        LedgerScheduler.saveLedger(param1);
    }

    @Override
    public void deletePayment(SuggestedInvoice param1) throws DataAccessException {
        LedgerScheduler.deleteLedger(param1);
    }

    @Override
    public void generateSuggestedInvoices(ProgressListener param1) {
        LedgerScheduler.processLedgerEntries(param1);
    }

    @Override
    public void processScheduledInvoice(ScheduledInvoice param1) {
        LedgerScheduler.processLedgerEntry(param1);
    }
}
