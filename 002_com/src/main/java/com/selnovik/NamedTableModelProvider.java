package com.selnovik;

import javax.swing.table.TableModel;

/**
 * Implements NamedTableSource; the label goes unchanged to LookupService.
 */
public class NamedTableModelProvider implements NamedTableSource {

    @Override
    public TableModel createTableModel(String label) {
        return LookupService.createTableModel(label);
    }
}
