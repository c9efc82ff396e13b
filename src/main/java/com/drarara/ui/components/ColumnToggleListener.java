/*
 * Handles a check item in the column chooser menu built by SortableTablePanel. The item's action
 * command is its model column index, which is toggled in the panel's shared hiddenColumns list
 * before the columns are hidden again, the preference saved and the table refreshed.
 */
package com.drarara.ui.components;

import com.selnovik.BusyGuardedActionListener;
import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

class ColumnToggleListener extends BusyGuardedActionListener {
    final SortableTablePanel table;

    public ColumnToggleListener(SortableTablePanel table, UiContext frame) {
        super(frame, false);
        this.table = table;
    }

    @Override
    public void onAction(ActionEvent e) {
        int actionCommand = Integer.parseInt(e.getActionCommand());

        if (table.hiddenColumns.contains(actionCommand)) {
            // Boxing selects List.remove(Object), so this removes the column number itself;
            // remove(int) would drop whatever entry sits at that position.
            table.hiddenColumns.remove(new Integer(actionCommand));
        } else {
            table.hiddenColumns.add(actionCommand);
        }

        table.hideColumns(table.hiddenColumns);

        table.savePreferences();
        table.refresh();
    }
}
