/*
 * Supplies table data to the receipt report by query name. "Receipt" gives one row per receipt,
 * and "ReceiptPayments" gives the payment rows for the receipt row being printed, built from that
 * row's ReceiptPayments and Comments values. Any other query name throws InvalidStateException.
 */
package com.selnovik;

import com.drarara.core.data.Receipt;

import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.table.TableModel;

import org.jfree.report.DataRow;
import org.jfree.report.TableDataFactory;

@SuppressWarnings("serial")
public class ReceiptDataFactory extends TableDataFactory {

    private static final long serialVersionUID = 1L;

    private Vector<Receipt> receipts;
    
    private BufferedImage logo;

    private boolean showManagementCompany = true;

    public ReceiptDataFactory(Vector<Receipt> receipts, BufferedImage logo,
            boolean showManagementCompany) {
        this.receipts = receipts;
        this.logo = logo;
        this.showManagementCompany = showManagementCompany;
    }

      
    /**
     * Override the queryData method to supply the various
     * TableModels related to the query
     * 
     */
    public TableModel queryData(String query, DataRow row)
    {
        if ("Receipt".equals(query))
        {
            return new ReceiptTableModel(receipts,  
                    logo, showManagementCompany);
        } else if ("ReceiptPayments".equals(query))
        {
            // A null row yields an empty payments model with blank comments instead of failing.
            if (row != null)
            {
                // These names must match the subreport's input parameters in ReceiptReports and
                // the column names of ReceiptTableModel.
                return new ReceiptPaymentsTableModel(
                        (Vector<ReceiptItem>)row.get("ReceiptPayments"),
                        (String)row.get("Comments"));
            } 
            else
                return new ReceiptPaymentsTableModel((Object[][])null, "");
        } else
        {
            throw new InvalidStateException("1504091009pm", "Please contact RentDesk support at support@rentdesk.example with the error code 1504091009pm");
        }
    }


}
