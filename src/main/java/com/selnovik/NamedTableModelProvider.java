package com.selnovik;

import javax.swing.table.TableModel;

/**
 * Implements NamedTableSource; the label goes unchanged to SearchTableService.
 */
public class NamedTableModelProvider implements NamedTableSource {

    @Override
    public TableModel createTableModel(String label) {
        return SearchTableService.buildSearchTable(label);
    }
}
