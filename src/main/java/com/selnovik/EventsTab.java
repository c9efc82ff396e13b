/*
 * Pairs the event list controller with the single-event view in one table/data panel, keeping a
 * reference to each for later calls.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

public class EventsTab extends TableDataPanel {

    private EventView eventView;
    private EventController controller;

    public EventsTab(UiContext uiContext) {
        super(uiContext);
    }

    @Override
    public TabbedButtonPanel createDataPanel(UiContext uiContext) {
        eventView = new EventView(this, uiContext);
        return eventView;
    }

    @Override
    public TenantTabController createTablePanel(UiContext uiContext) {
        controller = new EventController(this, uiContext);
        return controller;
    }

    /**
     * Delegates to the controller, which rebuilds the event table rows.
     */
    @Override
    public void refreshTable() {
        controller.refresh5();
    }
}
