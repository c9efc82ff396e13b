/*
 * Declares two getTable forms returning Swing TableModels, one of which takes an int type.
 */
package com.selnovik;

import javax.swing.table.TableModel;

public interface SimpleTableSource {
    public TableModel getTable();
    public TableModel getTable(int type);
}
