package com.selnovik;

/**
 * Bound as PaymentService. Every call goes to the static LedgerScheduler under a different method
 * name.
 */
public class LedgerEntryGateway implements PaymentService {

    @Override
    public void addPayment(SuggestedInvoice payment) {
        LedgerScheduler.saveLedger(payment);
    }

    @Override
    public void deletePayment(SuggestedInvoice payment) throws DataAccessException {
        LedgerScheduler.deleteLedger(payment);
    }

    @Override
    public void generateSuggestedInvoices(ProgressListener listener) {
        LedgerScheduler.processLedgerEntries(listener);
    }

    @Override
    public void processScheduledInvoice(ScheduledInvoice scheduledInvoice) {
        LedgerScheduler.processLedgerEntry(scheduledInvoice);
    }
}
