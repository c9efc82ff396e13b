/*
 * Returns the ledger table model from LedgerTableModels on a fresh connection, which is closed in
 * finally even if building fails.
 */
package com.selnovik;

import java.sql.Connection;

import javax.swing.table.TableModel;

public class ListTableFacade {
	public static TableModel getListTable() {
        Connection conn = ConnectionManager.getConnection();
        try {
        	return LedgerTableModels.ledgerTable(conn);
        } finally {
        	ConnectionManager.closeConnection(conn);
        }
	}
}
