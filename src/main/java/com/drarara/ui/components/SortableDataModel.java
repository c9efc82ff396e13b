package com.drarara.ui.components;

import com.jidesoft.grid.SortableTableModel;

import javax.swing.table.TableModel;

/**
 * The default model of a SortableTablePanel: the panel's rows, sorted by the comparator registered
 * for each column's class. Panels that need other comparators override createModel.
 */
class SortableDataModel extends SortableTableModel {

    SortableDataModel(SortableTablePanel panel, TableModel model) {
        super(model);
    }
}
