/*
 * Passes both press and release events to SortableTablePanel.showPopup, which opens the menu only
 * when the event is the popup trigger. Handling both events covers platforms that signal the
 * trigger on either one.
 */
package com.drarara.ui.components;

import com.selnovik.GuardedMouseAdapter;
import com.drarara.ui.UiContext;

import java.awt.event.MouseEvent;

class PopupMouseListener extends GuardedMouseAdapter {
    final SortableTablePanel table;

    public PopupMouseListener(SortableTablePanel table, UiContext frame) {
        super(frame);
        this.table = table;
    }

    /**
     * @param e mouse event
     */
    @Override
    public void onMousePressed(MouseEvent e) {
        table.showPopup(e);
    }

    /**
     * @param e mouse event
     */
    @Override
    public void onMouseReleased(final MouseEvent e) {
        table.showPopup(e);
    }
}
