/*
 * Runs the opposite way from the building-driven tenant fill. On a tenant box change, when no
 * building is chosen in the selector, it reads the tenant's unit id, loads that unit from
 * BuildingUnitService, and selects its building and unit in the panel.
 */
package com.selnovik;

import com.drarara.core.data.BuildingUnit;
import com.drarara.core.data.Tenant;
import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;

import lombok.SneakyThrows;

/**
 * Listener that selects the unit of the selected tenant in the building panel
 * when the tenant selection changes.
 */
public class UnitFromTenantListener extends BaseFormListener {

    private BuildingSelector buildingPanel;

    private TenantBox tenantBox;

    private Object lastSelection;

    public UnitFromTenantListener(UiContext details,
            TenantBox tenantBox, BuildingSelector buildingPanel) {
        super(details, false);
        this.tenantBox = tenantBox;
        this.buildingPanel = buildingPanel;
        // Only the tenant box is observed, so building changes never reach this listener.
        tenantBox.addActionListener(this);
    }

    @Override
    public void handleAction(ActionEvent e) {

        Object source = ((JComboBox)e.getSource()).getSelectedItem();
        if (source == null) {
            return;
        }
        boolean isSameSelection = source.equals(lastSelection);
        lastSelection = source;

        // Acts only while the selected building id is -1, so a building the user has already
        // chosen is never overwritten.
        if (!isSameSelection && buildingPanel != null
                && buildingPanel.getSelectedBuildingId() == -1) {
            loadTenantUnit();
        }
    }

    @SneakyThrows
    void loadTenantUnit() {

        Tenant tenant = tenantBox.getSelectedTenant();
        if (tenant.getID() == -1) {
            return;
        }
        // A unit id of -1 or lower means the tenant has no unit. That ends quietly rather than as
        // an error.
        if (tenant.getUnitID() <= -1) {
            return;
        }
        BuildingUnit unit = ServiceLocator.getInjector()
                .getInstance(BuildingUnitService.class).getUnit(
                                                                 tenant.getUnitID());
        if (unit != null) {
            buildingPanel.select(unit.getBuildingID(), unit
                    .getID());
        } else {
            // A unit id that is set but not found ends in an exception instead of a silent return.
            throw new DataAccessException(
                    "Error loading unit for building");
        }
    }
}
