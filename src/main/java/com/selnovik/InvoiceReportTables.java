package com.selnovik;

import com.drarara.core.tablemodels.reports.invoice.InvoiceForOneLandlordTotalsTableModel;
import com.drarara.core.tablemodels.reports.invoice.InvoiceForOneTenantTotalsTableModel;
import com.drarara.core.tablemodels.reports.invoice.InvoiceTotalsTableModel;

import java.util.Vector;

import javax.swing.table.TableModel;

public class InvoiceReportTables
{
    /** Creates a table model with the given data */
    public static TableModel invoiceTotalsTable(Vector<com.drarara.core.data.Invoice> invoices)
    {
        // Rows are [id, date, tenant, landlord, total]. The id is stored as text and the total is
        // boxed as a Double.
        Object[][] obj = new Object[invoices.size()][];
        com.drarara.core.data.Invoice inv;
        for(int i = 0; i < invoices.size(); i++)
        {
            obj[i] = new Object[5];
            inv = (com.drarara.core.data.Invoice)invoices.elementAt(i);
            obj[i][0] = Integer.toString(inv.getID());
            obj[i][1] = inv.getDate();
            obj[i][2] = inv.getTenant().getName();
            obj[i][3] = inv.getLandlord().getName();
            obj[i][4] = new Double(inv.getTotal());
        }

        return new InvoiceTotalsTableModel(obj);
    }

    /** Creates a table model with the given data */
    public static TableModel invoiceForTenantTable(Vector<com.drarara.core.data.Invoice> invoices)
    {
        // Rows are [id, date, property name, total]. The property is the landlord the tenant's
        // query loads, and every invoice must have one, because its name is read directly. The
        // total is the payments total the list queries sum, as no line items are loaded.
        Object[][] obj = new Object[invoices.size()][];
        com.drarara.core.data.Invoice inv;
        for(int i = 0; i < invoices.size(); i++)
        {
            obj[i] = new Object[4];
            inv = (com.drarara.core.data.Invoice)invoices.elementAt(i);
            obj[i][0] = Integer.toString(inv.getID());
            obj[i][1] = inv.getDate();
            obj[i][2] = inv.getLandlord().getName();
            obj[i][3] = new Double(inv.getPaymentsTotal());
        }

        return new InvoiceForOneTenantTotalsTableModel(obj);
    }

    /** Creates a table model with the given data */
    public static TableModel invoiceForLandlordTable(Vector<com.drarara.core.data.Invoice> invoices)
    {
        // Rows are [id, date, recipient, total], in the same order as the input; the total is the
        // payments total the list queries sum.
        Object[][] obj = new Object[invoices.size()][];
        com.drarara.core.data.Invoice inv;
        for(int i = 0; i < invoices.size(); i++)
        {
            obj[i] = new Object[4];
            inv = (com.drarara.core.data.Invoice)invoices.elementAt(i);
            obj[i][0] = Integer.toString(inv.getID());
            obj[i][1] = inv.getDate();
            obj[i][2] = inv.getTenant().getName();
            obj[i][3] = new Double(inv.getPaymentsTotal());
        }

        return new InvoiceForOneLandlordTotalsTableModel(obj);
    }
}
