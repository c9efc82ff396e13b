package com.selnovik;

import com.drarara.core.data.Invoice;

import java.util.Vector;

/**
 * Builds the print models of invoice lists.
 */
public class SummaryResultTableModels {

    /**
     * One row per invoice of the list, in list order: number, date, tenant and total.
     */
    public static ResultTableModel createTableModel(Vector invoices) {
        Object[][] rows = new Object[invoices.size()][];
        for (int i = 0; i < invoices.size(); i++) {
            Invoice invoice = (Invoice) invoices.elementAt(i);
            rows[i] = new Object[] { Integer.toString(invoice.getID()), UserSession.formatDate(invoice.getInvoiceDate()),
                    invoice.getTenant() == null ? "" : invoice.getTenant().getDisplayName(),
                    MoneyUtils.format(invoice.getTotalAmount()) };
        }
        return new ResultTableModel(rows);
    }
}
