/*
 * Supplies the table models a report requests by query name. "Invoice" yields an
 * InvoiceReportModel over the invoice list, logo and management-company flag captured at
 * construction. "InvoicePayments" yields a payments model built from the current data row, and any
 * other query name throws InvalidStateException.
 */
package com.selnovik;

import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.table.TableModel;

import org.jfree.report.DataRow;
import org.jfree.report.TableDataFactory;

import com.drarara.core.data.Invoice;

public class InvoiceDataFactory extends TableDataFactory {

    /** SerialVersionUID */
    private static final long serialVersionUID = 1L;

    private Vector<Invoice> invoices;
    private BufferedImage logo;
    private boolean useManagementCompany = true;


    public InvoiceDataFactory(Vector<Invoice> invoices, BufferedImage image, boolean use_management_company) {
        this.invoices = invoices;
        this.logo = image;
        this.useManagementCompany = use_management_company;
    }

    public TableModel queryData(String query, DataRow dataRow) {
        if ("Invoice".equals(query)) {
            return new InvoiceReportModel(invoices, logo, useManagementCompany);
        }
        if ("InvoicePayments".equals(query)) {
            if( null != dataRow ){
                // When the report engine passes a data row, the payment vector and comment text
                // are read from that row's "InvoicePayments" and "Comments" entries.
                return new PaymentTableModel2((Vector) dataRow.get("InvoicePayments"), (String) dataRow.get("Comments"));
            }
            // Without a data row, a payments model with null data and an empty comment is
            // returned.
            return new PaymentTableModel2((Object[][]) null, "");
        }
        throw new InvalidStateException("1504091008pm", "Please contact PropertyDesk support at support@propertydesk.example with the error code 1504091008pm");
    }
}
