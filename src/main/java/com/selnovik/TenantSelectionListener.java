/*
 * Fills in the tenant from a building or unit choice. It is registered on both combos of a
 * selector and reacts to a new, non-null selection only while no tenant is chosen (tenant id -1).
 * For a single-unit building the tenant is looked up by building; otherwise it is looked up by the
 * selected unit's id, and a found tenant is selected in the tenant combo.
 */
package com.selnovik;

import com.drarara.core.data.Tenant;
import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;

public class TenantSelectionListener extends BusyGuardedActionListener
{
    private TenantComboBox tenantCombo;
    private BuildingUnitSelector2 selector;
    /**
     * Both combos share one remembered item, so an event counts as repeated only when it carries
     * the same item as the last event from either combo.
     */
    private Object lastSelection;
    
    
    public TenantSelectionListener(UiContext context,TenantComboBox tenantCombo,BuildingUnitSelector2 selector)
    {
        super( context,false );
        this.tenantCombo = tenantCombo;
        this.selector = selector;
        selector.getBuildingCombo().addActionListener( this );
        selector.getUnitCombo().addActionListener( this );
    }

    @Override
    public void onAction(ActionEvent e)
    {
        // Muted (mode 1) while the form loads or reads its record.
        if ( isMode( 1 ) )
            return;

        Object newSelection = ((JComboBox)e.getSource()).getSelectedItem();

        if ( newSelection == null )
            return;
        
        boolean repeatedSelection = newSelection.equals( lastSelection );
        lastSelection = newSelection;
        
        if ( !repeatedSelection  && tenantCombo != null && tenantCombo.getSelectedId() == -1 )
        {
            loadTenant();
        }
    }
    
    void loadTenant()
    {
        
        if(selector.getSelectedBuilding().isSingleUnit())
        {
            TenantRepository repo = ServiceLocator.getContainer().getInstance(
                TenantRepository.class );
                
            Tenant tenant = repo.getTenantForBuilding( selector.getSelectedBuilding() );

            if ( tenant == null )
                return;
            
            tenantCombo.selectById( tenant.getID() );
            return;
        }

        // A unit id of -1 stops here without a lookup; a null tenant from either lookup leaves the
        // tenant combo unchanged.
        if ( selector.getSelectedUnit().getID() == -1 )
            return;
        
        TenantRepository repo = ServiceLocator.getContainer().getInstance(
            TenantRepository.class );
            
        Tenant tenant = repo.getTenantByUnit( selector.getSelectedUnit().getID() );
        
        if ( tenant == null )
            return;
        
        tenantCombo.selectById( tenant.getID() );
    }
    
}
