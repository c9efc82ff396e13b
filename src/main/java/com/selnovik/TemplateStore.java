/*
 * Every public method goes through ItemService and converts at the boundary. Settings become a
 * fresh ScheduledInvoice on the way in, and whatever invoice ItemService returns becomes a fresh
 * RangeSettings on the way out, so callers get the stored copy back rather than their own object.
 * The two converters mirror each other and must stay that way, or a round trip will not keep each
 * value.
 */
package com.selnovik;

import java.util.Vector;

/**
 * Static store behind TemplateServiceImpl: forwards to ItemService (scheduled invoices) and
 * copies between RangeSettings and ScheduledInvoice.
 */
public class TemplateStore {

    public static RangeSettings[] loadAll() {
        return loadAllList().toArray(new RangeSettings[0]);
    }

    public static RangeSettings saveInvoice(RangeSettings s) {
        return toSettings(ItemService.insert(toInvoice(s)));
    }

    public static void removeInvoice(int invoiceId) {
        ItemService.delete(invoiceId);
    }

    public static Vector<RangeSettings> loadAllList() {
        Vector<RangeSettings> list = new Vector<RangeSettings>();
        for (ScheduledInvoice invoice : ItemService.getAllList()) {
            list.add(toSettings(invoice));
        }
        return list;
    }

    public static RangeSettings updateInvoice(RangeSettings s) {
        return toSettings(ItemService.update(toInvoice(s)));
    }

    public static RangeSettings getInvoice(int id) {
        return toSettings(ItemService.getById(id));
    }

    /**
     * Besides the fields RecordState.copy moves, endDate maps to lastGeneratedDate, shortCount to
     * frequency, longCount to advanceNotice and amount to total.
     */
    private static ScheduledInvoice toInvoice(RangeSettings s) {
        ScheduledInvoice invoice = new ScheduledInvoice();
        RecordState.copy(s, invoice);
        invoice.setTenant(s.getTenant());
        invoice.setStartDate(s.getStartDate());
        invoice.setLastGeneratedDate(s.getEndDate());
        invoice.setFrequency(s.getShortCount());
        invoice.setAdvanceNotice(s.getLongCount());
        invoice.setTotal(s.getAmount());
        return invoice;
    }

    private static RangeSettings toSettings(ScheduledInvoice invoice) {
        // If ItemService hands back a null invoice, for example in getInvoice, the caller receives
        // null rather than an empty settings object.
        if (invoice == null) {
            return null;
        }
        RangeSettings s = new RangeSettings();
        RecordState.copy(invoice, s);
        s.setTenant(invoice.getTenant());
        s.setStartDate(invoice.getStartDate());
        s.setEndDate(invoice.getLastGeneratedDate());
        s.setShortCount(invoice.getFrequency());
        s.setLongCount(invoice.getAdvanceNotice());
        s.setAmount(invoice.getTotal());
        return s;
    }
}
