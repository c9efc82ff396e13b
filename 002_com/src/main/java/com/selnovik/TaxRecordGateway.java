package com.selnovik;

import com.drarara.core.data.Receipt;

/**
 * Bound as InvoiceService. Every call forwards to the static LeaseService.
 */
public class TaxRecordGateway implements InvoiceService {

    @Override
    public void addInvoice(Receipt param1) {
        LeaseService.addInvoice(param1);
    }

    @Override
    public void updateInvoice(Receipt param1) {
        LeaseService.updateInvoice(param1);
    }

    @Override
    public void removeInvoice(Receipt param1) throws DataAccessException {
        LeaseService.removeInvoice(param1);
    }

    @Override
    public void setPeriod(ProgressListener param1) {
        LeaseService.processEntries(param1);
    }

    @Override
    public void addReceipt(Landlord2 param1) {
        LeaseService.addReceipt(param1);
    }
}
