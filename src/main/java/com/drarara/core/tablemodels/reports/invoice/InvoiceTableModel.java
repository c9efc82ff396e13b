/*
 * Builds invoice report rows either from ready-made data or from Invoice objects through
 * toRowData, which copies each invoice into a row of COLUMN_COUNT cells. addTotalRows is empty, so
 * this model adds no total rows; InvoiceTotalsTableModel overrides it to append a sum.
 */
package com.drarara.core.tablemodels.reports.invoice;

import com.drarara.core.data.Invoice;
import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;

import java.util.Vector;

public class InvoiceTableModel extends GenericTotalsTableModel {
	public final static int INVOICE_NUMBER_COLUMN = 0;
	public final static int INVOICE_DATE_COLUMN = 1;
	public final static int START_DATE_COLUMN = 2;
	public final static int END_DATE_COLUMN = 3;
	public final static int TOTAL_AMOUNT_COLUMN = 4;
	public final static int STATUS_COLUMN = 5;

	public final static int COLUMN_COUNT = 5;
	
	public InvoiceTableModel(Object[][] data) {
		super(data);
	}
	
	public InvoiceTableModel(Vector<Invoice> invoices){
		super(toRowData(invoices));
	}
	
	public static Object[][] toRowData(Vector<Invoice> invoices){
		Object[][] data = new Object[invoices.size()][];
		for(int i = 0; i < invoices.size(); i ++){
			data[i] = new Object[COLUMN_COUNT];
			Invoice invoice = invoices.elementAt(i);			
			// The id is stored as text, not as an Integer.
			data[i][INVOICE_NUMBER_COLUMN] = Integer.toString(invoice.getID());			
			data[i][INVOICE_DATE_COLUMN] = invoice.getDate();
			// The start-date cell takes the paid date, and the end-date cell takes the due date.
			data[i][START_DATE_COLUMN] = invoice.getPaidDate();
			data[i][END_DATE_COLUMN] = invoice.getDueDate();
			// The amount is boxed as a Double, so subclasses can cast it back when summing.
			data[i][TOTAL_AMOUNT_COLUMN] = new Double(invoice.getAmount());
		}
		return data;
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Invoice #", "Invoice Date", "Invoice Start Date", 
				"Invoice End Date", "Total Invoice Amount" 
		};
	}

	@Override
	public void addTotalRows() {

	}

}
