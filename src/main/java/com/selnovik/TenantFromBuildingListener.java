/*
 * Listens to both the building box and the unit box of a BuildingSelector. When either selection
 * changes while the tenant box has no tenant chosen, it asks TenantService for the occupant and
 * selects that tenant. handleAction filters out repeats through lastSelection. loadTenant looks up
 * by Building for single-unit buildings and by unit id otherwise.
 */
package com.selnovik;

import com.drarara.core.data.Tenant;
import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;

/**
 * Listener that selects the tenant of the selected building or unit in the
 * tenant box when the building selection changes.
 */
public class TenantFromBuildingListener extends BaseFormListener {

    private BuildingSelector buildingPanel;

    private TenantBox tenantBox;

    /**
     * Last non-null item seen from either box. Because both boxes share it, items that are equal
     * across boxes count as the same selection.
     */
    private Object lastSelection;
    public TenantFromBuildingListener(UiContext details,
            TenantBox tenantBox, BuildingSelector buildingPanel) {
        super(details, false);

        this.tenantBox = tenantBox;
        this.buildingPanel = buildingPanel;
        // Registering on both boxes means a building change and a unit change each trigger a
        // lookup.
        buildingPanel.getBuildingBox().addActionListener(this);
        buildingPanel.getUnitBox().addActionListener(this);
    }

    @Override
    public void handleAction(ActionEvent e) {
        // The cast holds for the two combo boxes registered in the constructor.
        Object source = ((JComboBox)e.getSource()).getSelectedItem();
        // A null item neither triggers a lookup nor updates lastSelection.
        if (source == null) {
            return;
        }
        boolean isSameSelection = source.equals(lastSelection);
        // Recorded before the tenant check, so a later identical event is ignored even when no
        // tenant was filled in.
        lastSelection = source;

        // only fill in a tenant when none is selected yet
        if (!isSameSelection && tenantBox != null
                && tenantBox.getSelectedTenantId() == -1) {
            loadTenant();
        }
    }

    void loadTenant() {
        // single dwelling units
        if (buildingPanel.getSelectedBuilding().isSingleUnit()) {
            Tenant tenant;
            // Single-unit buildings are looked up by the selected Building object itself.
            tenant = ServiceLocator.getInjector().getInstance(
                    TenantService.class).getTenantForBuilding(buildingPanel.getSelectedBuilding());

            // If no tenant is found, the tenant box is left as it was.
            if (tenant == null) {
                return;
            }
            tenantBox.selectTenant(tenant.getID());
            // multi-dwelling units
        } else {
            // A unit id of -1 stops the lookup, since no specific unit is chosen.
            if (buildingPanel.getSelectedUnit().getID() == -1) {
                return;
            }
            Tenant tenant = ServiceLocator.getInjector().getInstance(
                    TenantService.class).getTenantForUnit(
                    buildingPanel.getSelectedUnit().getID());
            if (tenant == null) {
                return;
            }
            tenantBox.selectTenant(tenant.getID());
        }
    }
}
