/*
 * Saves a SortableTablePanel's layout preferences from header mouse events. Releasing the mouse
 * stores the column width string under the panel's key plus ".width". A click on a sortable table
 * stores the sort string under the key plus ".sort". Each handler writes only when no preference
 * exists yet or the stored value differs from the table's current one.
 */
package com.drarara.ui.components;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableUtils;
import com.selnovik.GuardedMouseAdapter;
import com.selnovik.Link;
import com.selnovik.UiUtil;
import com.selnovik.UserSession;
import com.drarara.ui.UiContext;

import java.awt.event.MouseEvent;

class TableHeaderMouseListener extends GuardedMouseAdapter {
    final SortableTablePanel table;

    TableHeaderMouseListener(SortableTablePanel table, UiContext frame) {
        super(frame);
        this.table = table;
    }

    @Override
    protected void onMouseReleased(final MouseEvent e) {
        Link pref = UserSession.getUserPreference(table.preferenceKey + "." + "width");

        // pref is null on the first save, and storePreference then builds a new Link for the key
        // instead of updating an existing one.
        if ((pref == null) || table.isPreferenceChanged(pref)) {
            UiUtil.clearBusy();

            table
                            .storePreference(
                                            pref,
                                            table.preferenceKey + "." + "width",
                                            TableUtils.getTablePreferenceByName(table.table));
        }
    }

    @Override
    protected void onClick(final MouseEvent e) {
        // Sort preferences exist only for SortableTable instances, so a plain JTable returns
        // without storing anything.
        if (!(table.table instanceof SortableTable)) return;

        Link pref = UserSession.getUserPreference(table.preferenceKey + "." + "sort");

        // if this is the first time this preference is being saved, or if the value has been changed recently
        if ((pref == null)
                        || !TableUtils
                        .getSortableTablePreference((SortableTable) table.table)
                        .equals(pref.getValue())) {
            UiUtil.clearBusy();

            table
                            .storePreference(
                                            pref,
                                            table.preferenceKey + "." + "sort",
                                            TableUtils.getSortableTablePreference((SortableTable) table.table));
        }
    }
}
