/*
 * Declares one no-argument getTable returning a Swing TableModel.
 */
package com.selnovik;

import javax.swing.table.TableModel;

public interface SingleTableProvider {
    TableModel getTable();
}
