/*
 * Declares a no-argument getTable whose result is a Swing TableModel.
 */
package com.selnovik;

import javax.swing.table.TableModel;

public interface TableSupplier {
    TableModel getTable();
}
