/*
 * Declares only a no-argument getTable that yields a Swing TableModel.
 */
package com.selnovik;

import javax.swing.table.TableModel;

public interface TableProvider {
    TableModel getTable();
}
