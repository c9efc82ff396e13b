package com.selnovik;

import com.drarara.core.data.Receipt;

/**
 * Turns a receipt into the scheduled receipt that repeats it: the same tenant, landlord, notes,
 * date and payments, unsaved (no id). The caller sets the start date, frequency and notice.
 */
public class ScheduledReceiptFactory {

    public static ScheduledReceipt fromReceipt(Receipt receipt) {
        ScheduledReceipt scheduled = new ScheduledReceipt();
        scheduled.setDate(receipt.getDate());
        scheduled.setTenantId(receipt.getTenantId());
        scheduled.setLandlordId(receipt.getLandlordId());
        scheduled.setTenant(receipt.getTenant());
        scheduled.setUnit(receipt.getUnit());
        scheduled.setNotes(receipt.getNotes());
        for (ReceiptItem payment : receipt.getPayments()) {
            ScheduledReceiptPayment item = new ScheduledReceiptPayment();
            item.setDate(payment.getDate());
            item.setDescription(payment.getDescription());
            item.setAmount(payment.getAmount());
            item.setCategory(payment.getCategory());
            scheduled.addPayment(item);
        }
        scheduled.setPaymentsTotal(receipt.getPaymentsTotal());
        return scheduled;
    }
}
