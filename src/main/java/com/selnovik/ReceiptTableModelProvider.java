/*
 * Returns the receipt table model by delegating unchanged to ReceiptTableModels.createTableModel.
 */
package com.selnovik;

import javax.swing.table.TableModel;

public class ReceiptTableModelProvider implements ReceiptTableSource {

    @Override
    public TableModel createTableModel() {
        return ReceiptTableModels.createTableModel();
    }
}
