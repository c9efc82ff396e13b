/*
 * Loads vendors over the given connection and passes them to VendorTables for a table model.
 */
package com.selnovik;

import java.sql.Connection;

import javax.swing.table.TableModel;

public class LedgerTableModels
{
	public static TableModel ledgerTable(Connection conn)
	{
		return VendorTables.buildVendorTable(VendorStore.loadVendors(conn));
	}
}
