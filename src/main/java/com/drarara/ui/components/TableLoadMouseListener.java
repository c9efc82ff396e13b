/*
 * Calls the panel's abstract loadData on a double-click in the table; SortableTablePanel's
 * constructor attaches this listener to its table.
 */
package com.drarara.ui.components;

import com.selnovik.GuardedMouseAdapter;
import com.drarara.ui.UiContext;

import java.awt.event.MouseEvent;

class TableLoadMouseListener extends GuardedMouseAdapter {
    final SortableTablePanel table;

    TableLoadMouseListener(SortableTablePanel table, UiContext frame) {
        super(frame);
        this.table = table;
    }

    @Override
    protected void onDoubleClick(MouseEvent e) {
        table.loadData();
    }
}
