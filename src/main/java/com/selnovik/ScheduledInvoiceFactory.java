package com.selnovik;

import com.drarara.core.data.Invoice;

/**
 * Turns an invoice into the scheduled invoice that repeats it: the same tenant, landlord, notes,
 * date and line items, unsaved (no id). The caller sets the start date, frequency and notice.
 */
public class ScheduledInvoiceFactory {

    public static ScheduledInvoice fromInvoice(Invoice invoice) {
        ScheduledInvoice scheduled = new ScheduledInvoice();
        scheduled.setDate(invoice.getDate());
        scheduled.setTenantId(invoice.getTenantId());
        scheduled.setLandlordId(invoice.getLandlordId());
        scheduled.setTenant(invoice.getTenant());
        scheduled.setUnit(invoice.getUnit());
        scheduled.setNotes(invoice.getNotes());
        for (InvoiceLine line : invoice.getItems()) {
            InvoiceLineItem item = new InvoiceLineItem();
            item.setDate(line.getDate());
            item.setDescription(line.getDescription());
            item.setAmount(line.getAmount());
            item.setCategory(line.getCategory());
            scheduled.addLineItem(item);
        }
        scheduled.setTotal(invoice.getPaymentsTotal());
        return scheduled;
    }
}
