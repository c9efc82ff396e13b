/*
 * Pairs the vehicle list controller with the single-vehicle view in one table/data panel, keeping
 * a reference to each.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

public class VehiclesTab extends TableDataPanel {
    private VehicleView vehicleView;
    private VehicleController controller;

    public VehiclesTab(UiContext uiContext) {
        super(uiContext);
    }

    @Override
    public TabbedButtonPanel createDataPanel(UiContext uiContext) {
        vehicleView = new VehicleView(this, uiContext);
        return vehicleView;
    }

    @Override
    public TenantTabController createTablePanel(UiContext uiContext) {
        controller = new VehicleController(this, uiContext);
        return controller;
    }

    /**
     * Refreshes through the controller's inherited refresh5, which rebuilds the vehicle rows.
     */
    @Override
    public void refreshTable() {
        controller.refresh5();
    }
}
