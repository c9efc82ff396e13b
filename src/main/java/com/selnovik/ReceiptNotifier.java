/*
 * A thread that passes one scheduled receipt to InvoiceScheduler.processInvoice, logging a
 * DataException as an error and a WarningException as a warning instead of letting either escape.
 */
package com.selnovik;

final class ReceiptNotifier extends Thread {
    final ScheduledReceipt receipt;

    ReceiptNotifier(ScheduledReceipt receipt) {
        super();
        this.receipt = receipt;
    }

    @Override
    public void run() {
        try {
            InvoiceScheduler.processInvoice(receipt);
        } catch (DataException ex) {
            ScheduledReceiptStore.LOG.error(ex.getMessage(), ex);
        } catch (WarningException ex) {
            ScheduledReceiptStore.LOG.warn(ex.getMessage(), ex);
        }
    }
}
