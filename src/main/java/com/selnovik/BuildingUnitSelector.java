/*
 * Supplies the building and unit lists for a BuildingUnitSelector2 pair of combos. The building
 * list depends on the session role: role three sees only its own vendor's buildings, and every
 * other role sees all buildings. Either list is sorted and gets SINGLE_UNIT put in front. The unit
 * list for a building begins with ALL_UNITS, followed by that building's active units. The unit
 * combo starts disabled, and resetSelection puts both combos back on their first entry and
 * disables the unit combo again.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;
import com.drarara.ui.UiContext;

import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;

public class BuildingUnitSelector extends BuildingUnitSelector2
{

    public static final Building SINGLE_UNIT = new Building( "Single unit", "All", true );
    public static final BuildingUnit ALL_UNITS = new BuildingUnit( "All" );
    
    public BuildingUnitSelector(UiContext context)
    {
        super( context );
        
        // Prototype values fix the combo widths, so the popup size does not depend on the loaded
        // items.
        getBuildingCombo().setPrototypeDisplayValue( new Building( "Multi-unit", "mmmmmmmmmmmmmmmmmmmmmm" ) );
        getUnitCombo().setPrototypeDisplayValue( new BuildingUnit("mmmmmmmmmmmmm") );
        getUnitCombo().setEnabled( false );
    }
     
    public int getSelectedUnitId()
    {
        BuildingUnit unit = getSelectedUnit();
        return unit == null ? -1 : unit.getID();
    }

    @Override
    protected Building[] loadBuildings()
    {
        Vector<Building> result = new Vector<Building>(1);
                
        Vector<Building> buildings;
        
        if ( UserSession.isRoleThree() )
        {
            BuildingRepository repo = ServiceLocator.getContainer().getInstance(
                BuildingRepository.class );

            Building[] results = repo.getBuildingsForVendor(UserSession.getCurrentUser().getVendorId());
            
            buildings = new Vector<Building>( Arrays.asList( results ) );
        }
        else
        {
            BuildingRepository repo = ServiceLocator.getContainer().getInstance(
                BuildingRepository.class );

            buildings = repo.getBuildingsSorted();
        }
        
        // SINGLE_UNIT is inserted after sorting, so it stays at index 0 whatever the comparator
        // does.
        Collections.sort( buildings, new BuildingComparator() );
        
        buildings.add( 0, SINGLE_UNIT );
        
        return buildings.toArray(new Building[buildings.size()]);
    }
    
    @Override
    protected void loadUnits(int buildingId)
    {
        Vector<BuildingUnit> units = new Vector<BuildingUnit>();
        
        // Index 0 is reserved here and overwritten with ALL_UNITS below; with buildingId -1 the
        // result is just the single ALL_UNITS entry.
        units.add( new BuildingUnit() );

        if ( buildingId != -1 )
        {
            BuildingUnitRepository dao = ServiceLocator.getContainer()
                .getInstance( BuildingUnitRepository.class );
            units.addAll( dao.getActiveUnitsByBuilding( buildingId ) );
        }
        
        units.set( 0, ALL_UNITS );
        setUnits( units.toArray( new BuildingUnit[units.size()] ) );
    }

    public void resetSelection()
    {
        getBuildingCombo().setSelectedIndex( 0 );
        getUnitCombo().setSelectedIndex( 0 );
        getUnitCombo().setEnabled( false );
    }

}
