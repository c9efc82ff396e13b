/*
 * Fills in the building and unit from a tenant choice, the reverse of TenantSelectionListener. It
 * is registered on the tenant combo and reacts to a new, non-null tenant only while the selector
 * has no building chosen (building id -1). It then looks up the tenant's unit and selects that
 * unit and its building in the selector.
 */
package com.selnovik;

import com.drarara.core.data.BuildingUnit;
import com.drarara.core.data.Tenant;
import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;

import lombok.SneakyThrows;

public class UnitSelectionListener extends BusyGuardedActionListener
{
    public UnitSelectionListener(UiContext context, TenantComboBox tenantCombo, BuildingUnitSelector2 unitSelector)
    {
        super(context, false);
        this.tenantCombo = tenantCombo;
        this.unitSelector = unitSelector;
        // The constructor attaches the listener itself, so creating it is enough to wire it to the
        // tenant combo.
        tenantCombo.addActionListener(this);
    }

    @Override
    public void onAction(ActionEvent e)
    {
        // Muted (mode 1) while the form loads or reads its record.
        if(isMode(1))
        {
            return;
        }

        Object newSelection = ((JComboBox)e.getSource()).getSelectedItem();
        
        if(newSelection == null)
        {
            return;
        }
        
        // Comparing with the last item skips events that repeat the current choice; lastSelection
        // is updated even when no lookup follows.
        boolean repeatedSelection = newSelection.equals(lastSelection);
        lastSelection = newSelection;
        
        if(!repeatedSelection && unitSelector != null && unitSelector.getSelectedBuildingId() == -1)
        {
            loadUnitForTenant();
        }
    }

    /**
     * Lombok's SneakyThrows lets checked exceptions pass up without being declared. Tenant id -1
     * or unit id -1 or lower is skipped; a unit that is not found throws DataException.
     */
    @SneakyThrows
    void loadUnitForTenant()
    {
        Tenant tenant = tenantCombo.getSelectedTenant();
        
        if(tenant.getID() == -1)
        {
            return;
        }
        
        if(tenant.getUnitId() <= -1)
        {
            return;
        }
        
        BuildingUnitRepository dao = ServiceLocator.getContainer().getInstance(
            BuildingUnitRepository.class);
        BuildingUnit unit = dao.getUnitById( tenant.getUnitId() );
        
        if(unit != null)
        {
            // The building id comes from the stored unit, so both combos are set together from one
            // record.
            unitSelector.selectBuildingAndUnit(unit.getBuildingId(), unit.getID());
        }
        else
        {     
            throw new DataException("Error loading unit for building");
        }
    }
    
    private TenantComboBox tenantCombo;
    private BuildingUnitSelector2 unitSelector;
    private Object lastSelection;
}
