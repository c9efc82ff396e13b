/*
 * Copies each vendor's name, contact name, address, city, state, phone and work phone, in array
 * order, into a seven-column string row for a VendorTableModel.
 */
package com.selnovik;

import com.drarara.core.data.Vendor;
import com.drarara.core.tablemodels.reports.VendorTableModel;

import javax.swing.table.TableModel;

public class VendorTables {
	public static TableModel buildVendorTable(Vendor[] v) {
		String data[][] = new String[v.length][];
		for (int i = 0; i < v.length; ++i) {
			data[i] = new String[7];
			data[i][0] = v[i].getName();
			data[i][1] = v[i].getContactName();
			data[i][2] = v[i].getAddress();
			data[i][3] = v[i].getCity();
			data[i][4] = v[i].getState();
			data[i][5] = v[i].getPhone();
			data[i][6] = v[i].getWorkPhone();
		}
		return new VendorTableModel(data);
	}
}
