package com.selnovik;

/**
 * Stateless adapter for TenancyCommands over InvoiceScheduler. A CodedException from deleteAsset propagates to the
 * caller unchanged. It is also the desktop's ItemWriter, with the InvoiceScheduler calls the server
 * makes for the requests RemoteInvoiceGateway sends.
 */
public class TenancyFacade implements TenancyCommands, ItemWriter {
    @Override
    public void saveAsset(Receipt asset) {
        InvoiceScheduler.saveInvoice(asset);
    }

    @Override
    public void updateAsset(Receipt asset) {
        InvoiceScheduler.postInvoice(asset);
    }

    @Override
    public void deleteAsset(Receipt asset) throws CodedException {
        InvoiceScheduler.voidInvoice(asset);
    }

    @Override
    public void processScheduledReceipts(StatusCallback meta) {
        InvoiceScheduler.processInvoices(new StatusCallbackProgress(meta));
    }

    @Override
    public void processScheduledReceipt(ScheduledReceipt tenancy) {
        InvoiceScheduler.processInvoice(tenancy);
    }

    /**
     * Accepts the suggested receipt with its own date.
     */
    @Override
    public void addReceipt(Receipt receipt) {
        saveAsset(receipt);
    }

    /**
     * Accepts the suggested receipt dated today.
     */
    @Override
    public void updateReceipt(Receipt receipt) {
        updateAsset(receipt);
    }

    @Override
    public void removeReceipt(Receipt receipt) {
        deleteAsset(receipt);
    }

    @Override
    public void writeAll(ProgressListener listener) {
        InvoiceScheduler.processInvoices(listener);
    }

    @Override
    public void addScheduledReceipt(ScheduledReceipt receipt) {
        processScheduledReceipt(receipt);
    }
}
