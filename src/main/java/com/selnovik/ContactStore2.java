package com.selnovik;

import java.util.Vector;

/**
 * Static report setting calls of ContactServiceImpl. The settings are kept as scheduled invoices:
 * each call forwards to the ItemService call that does the same job, the start and end dates going
 * to the start and last suggested dates, the column count to the frequency and the row limit to
 * the advance notice.
 */
public class ContactStore2 {

    public static ReportOptions[] getBudgetArray() {
        ScheduledInvoice[] items = ItemService.getAll();
        ReportOptions[] budgets = new ReportOptions[items.length];
        for (int i = 0; i < items.length; i++) {
            budgets[i] = toOptions(items[i]);
        }
        return budgets;
    }

    public static ReportOptions saveBudget(ReportOptions budget) {
        return toOptions(ItemService.insert(toItem(budget)));
    }

    public static Vector<ReportOptions> getBudgets() {
        Vector<ReportOptions> budgets = new Vector<ReportOptions>();
        for (ScheduledInvoice item : ItemService.getAllList()) {
            budgets.add(toOptions(item));
        }
        return budgets;
    }

    public static ReportOptions updateBudget(ReportOptions c) {
        return toOptions(ItemService.update(toItem(c)));
    }

    public static void deleteBudget(int id) {
        ItemService.delete(id);
    }

    public static ReportOptions getBudget(int id) {
        ScheduledInvoice item = ItemService.getById(id);
        return item == null ? null : toOptions(item);
    }

    private static ReportOptions toOptions(ScheduledInvoice item) {
        ReportOptions o = new ReportOptions();
        o.setID(item.getID());
        o.setStatus(item.getStatus());
        o.setDataStatus(item.getDataStatus());
        o.setUpdateVersionNumber(item.getUpdateVersionNumber());
        o.setDate(item.getDate());
        o.setTenant(item.getTenant());
        o.setMemo(item.getNotes());
        o.setAmount(item.getTotal());
        o.setStartDate(item.getStartDate());
        o.setEndDate(item.getLastSuggestedDate());
        o.setColumnCount(item.getFrequency());
        o.setMaxRows(item.getAdvanceNotice());
        return o;
    }

    private static ScheduledInvoice toItem(ReportOptions o) {
        ScheduledInvoice item = new ScheduledInvoice();
        item.setID(o.getID());
        item.setStatus(o.getStatus());
        item.setDataStatus(o.getDataStatus());
        item.setUpdateVersionNumber(o.getUpdateVersionNumber());
        item.setDate(o.getDate());
        item.setTenant(o.getTenant());
        item.setNotes(o.getMemo());
        item.setTotal(o.getAmount());
        item.setStartDate(o.getStartDate());
        item.setLastSuggestedDate(o.getEndDate());
        item.setFrequency(o.getColumnCount());
        item.setAdvanceNotice(o.getMaxRows());
        return item;
    }
}
