/*
 * Builds Swing table models from receipt vectors: a five-column totals table, and four-column
 * tables for one tenant or one landlord. Every table puts the receipt id first as a String and the
 * money column last as a boxed Double, and rows keep the vector's order.
 */
package com.selnovik;

import com.drarara.core.data.Receipt;
import com.drarara.core.tablemodels.reports.receipt.ReceiptForOneLandlordTotalsTableModel;
import com.drarara.core.tablemodels.reports.receipt.ReceiptForOneTenantTotalsTableModel;
import com.drarara.core.tablemodels.reports.receipt.ReceiptTotalsTableModel;

import java.util.Vector;

import javax.swing.table.TableModel;

public class ReceiptTables {
	public static TableModel buildReceiptTotalsTable(Vector<Receipt> v) {
		Object rowData[][] = new Object[v.size()][];
		for (int i = 0; i < v.size(); i++) {
			rowData[i] = new Object[5];
			Receipt r = (Receipt) v.elementAt(i);
			rowData[i][0] = Integer.toString(r.getID());
			rowData[i][1] = r.getDueDate();
			rowData[i][2] = r.getPaidDate();
			rowData[i][3] = r.getDate();
			rowData[i][4] = new Double(r.getAmount());
		}
		return new ReceiptTotalsTableModel(rowData);
	}
	/**
	 * Four columns. The receipt lists load the receipt's date (shown as its due date), its
	 * landlord and its payments total. Every receipt needs a landlord, whose display name fills the
	 * third column.
	 */
	public static TableModel buildReceiptForTenantTable(Vector<Receipt> v) {
		Object rowData[][] = new Object[v.size()][];
		for (int i = 0; i < v.size(); i++) {
			rowData[i] = new Object[4];
			Receipt r = (Receipt) v.elementAt(i);
			rowData[i][0] = Integer.toString(r.getID());
			rowData[i][1] = r.getDate();
			rowData[i][2] = r.getLandlord().getDisplayName();
			// The per-person tables show the payments total, not the receipt amount that the
			// totals table uses.
			rowData[i][3] = new Double(r.getPaymentsTotal());
		}
		return new ReceiptForOneTenantTotalsTableModel(rowData);
	}
	public static TableModel buildReceiptForLandlordTable(Vector<Receipt> v) {
		Object rowData[][] = new Object[v.size()][];
		for (int i = 0; i < v.size(); i++) {
			rowData[i] = new Object[4];
			Receipt r = (Receipt) v.elementAt(i);
			rowData[i][0] = Integer.toString(r.getID());
			rowData[i][1] = r.getDate();
			// Here the Tenant object itself fills the cell, whereas the tenant table stores a
			// display-name string.
			rowData[i][2] = r.getTenant();
			rowData[i][3] = new Double(r.getPaymentsTotal());
		}
		return new ReceiptForOneLandlordTotalsTableModel(rowData);
	}
}
