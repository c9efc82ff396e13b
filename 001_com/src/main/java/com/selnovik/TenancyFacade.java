package com.selnovik;

/**
 * Stateless adapter for TenancyCommands over InvoiceScheduler. A CodedException from deleteAsset propagates to the
 * caller unchanged.
 */
public class TenancyFacade implements TenancyCommands {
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
    public void saveContract(StatusCallback meta) {
        InvoiceScheduler.processInvoices(new StatusCallbackProgress(meta));
    }

    @Override
    public void saveTenancy(ScheduledReceipt tenancy) {
        InvoiceScheduler.processInvoice(tenancy);
    }
}
