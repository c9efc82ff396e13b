/*
 * Holds a linked pair of combo boxes, one for buildings and one for the units of the chosen
 * building, plus labels for placing them in a form. refreshBuildings loads the current user's
 * buildings from BuildingRepository, sorted, into the building combo. Selecting a building,
 * through the combo listener or through selectBuildingAndUnit, reloads the unit combo from
 * BuildingUnitRepository and disables it for single-unit buildings. The package-visible updating
 * flag is raised while the selector changes its own models, so BuildingComboListener skips those
 * events. The buildings and units arrays match the two combo models index for index, so a match
 * found by ID gives the combo index directly.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.ui.UiContext;

public class BuildingUnitSelector2
{
    private static Logger LOG = LoggerFactory.getLogger(BuildingUnitSelector2.class);
    public static final int TYPE_ACTIVE = 0;
    public static final int TYPE_INACTIVE = 1;
    private JLabel buildingLabel;
    private JLabel unitLabel;
    private JComboBox<Building> buildingCombo;
    private JComboBox<BuildingUnit> unitCombo;
    private Building buildings[];
    private BuildingUnit units[];
    /**
     * True only inside selectBuildingAndUnit; BuildingComboListener reads it to ignore events the
     * selector causes itself.
     */
    boolean updating;
    /**
     * Chooses which list loadBuildings requests: TYPE_ACTIVE (0) or TYPE_INACTIVE (1). Any other
     * value yields an empty building list.
     */
    private int type;
    private BuildingComparator buildingComparator;

    public BuildingUnitSelector2(int i, UiContext context)
    {
        this(context);
        type = i;
    }

    public BuildingUnitSelector2(UiContext context)
    {
        buildingLabel = new JLabel("Building");
        unitLabel = new JLabel("Unit");
        buildingCombo = new JComboBox<Building>();
        unitCombo = new JComboBox<BuildingUnit>();
        updating = false;
        type = 0;
        buildingComparator = new BuildingComparator();
        buildingCombo.addActionListener(new BuildingComboListener(this, context));
        buildingCombo.setEditable(false);
        unitCombo.setEditable(false);
        buildingCombo.setMaximumRowCount(15);
        unitCombo.setMaximumRowCount(15);
        buildingCombo.setRenderer(new ColoredBuildingRenderer());
    }

    public void setCombosEnabled(boolean flag)
    {
        buildingCombo.setEnabled(flag);
        unitCombo.setEnabled(flag);
    }

    public void setBackground(Color color)
    {
        buildingCombo.setBackground(color);
        unitCombo.setBackground(color);
    }

    public Building getSelectedBuilding()
    {
        return (Building)getBuildingCombo().getSelectedItem();
    }

    public BuildingUnit getSelectedUnit()
    {
        Building building = (Building)getBuildingCombo().getSelectedItem();
        // Requires a selected building; with an empty combo, building is null and this call
        // throws.
        if(building.hasMultipleUnits())
        {
            return (BuildingUnit)getUnitCombo().getSelectedItem();
        } else
        {
            // A single-unit building with ID -1 gets a new blank unit instead of a repository
            // lookup. Other single-unit buildings get their unit from BuildingUnitRepository.
            if(building.getID() == -1)
                return new BuildingUnit();
            BuildingUnitRepository repo = ServiceLocator.getInjector().getInstance(BuildingUnitRepository.class);
            return repo.getUnitForBuilding(building);
        }
    }

    protected Building[] loadBuildings()
    {
        // Stays empty when type is neither 0 nor 1, which gives an empty building array.
        Vector v = new Vector(1);
        int userId = UserSession.getUserId();
        if(type == 0)
        {
            BuildingRepository repo = ServiceLocator.getInjector().getInstance(BuildingRepository.class);
            v = repo.getBuildingsForUser(0, userId);
        } else
        if(type == 1)
        {
            BuildingRepository repo = ServiceLocator.getInjector().getInstance(BuildingRepository.class);
            v = repo.getBuildingsForUser(1, userId);
        }
        // Sorted with BuildingComparator, so the combo order, and with it the indexes used by the
        // select methods, follows that comparator.
        Collections.sort(v, buildingComparator);
        return (Building[])v.toArray(new Building[v.size()]);
    }

    public void refreshBuildings()
    {
        buildings = loadBuildings();
        buildingCombo.setModel(new DefaultComboBoxModel(buildings));
        // The unit combo is emptied because its units belonged to the previously shown buildings;
        // a later selection call refills it.
        unitCombo.setModel(new DefaultComboBoxModel());
    }

    public int getSelectedBuildingId()
    {
        Building b = (Building)buildingCombo.getSelectedItem();
        // Throws if no building is selected.
        return b.getID();
    }

    public void selectBuilding(int i)
    {
        // Runs the full reload with -1 as the unit ID. selectUnit changes the unit combo only if
        // some loaded unit has that ID.
        selectBuildingAndUnit(i, -1);
    }

    public synchronized void selectBuildingById(int i)
    {
        int j = 0;
        do
        {
            // Requires refreshBuildings to have run, because buildings is null before that. Unlike
            // selectBuildingAndUnit, this method neither reloads the building list nor raises
            // updating.
            if(j >= buildings.length)
                break;
            if(buildings[j].getID() == i)
            {
                buildingCombo.setSelectedIndex(j);
                refreshUnits(i);
                if("Single unit".equals(buildings[j].getUnitType()))
                {
                    unitCombo.setEnabled(false);
                    break;
                }
                unitCombo.setEnabled(true);
            }
            j++;
        } while(true);
    }

    public synchronized void selectBuildingAndUnit(int i, int j)
    {
        // While SharedFlags.active is set, the call does nothing: the building list is not
        // reloaded and the selection stays as it was.
        if(SharedFlags.active)
        {
            return;
        } else
        {
            // Raised before refreshBuildings and setSelectedIndex so that BuildingComboListener
            // skips the action events they fire. Each return path below lowers it again.
            updating = true;
            refreshBuildings();
            int k = 0;
            do
            {
                if(k >= buildings.length)
                    break;
                if(buildings[k].getID() == i)
                {
                    buildingCombo.setSelectedIndex(k);
                    refreshUnits(i);
                    // For a single-unit building, the unit combo stays disabled and selectUnit is
                    // skipped, so the requested unit ID j has no effect.
                    if("Single unit".equals(buildings[k].getUnitType()))
                    {
                        unitCombo.setEnabled(false);
                        updating = false;
                        return;
                    }
                    unitCombo.setEnabled(true);
                    selectUnit(j);
                    updating = false;
                    return;
                }
                k++;
            } while(true);
            // Reached when no building has the ID, for example ID 42 with buildings [7, 9]. The
            // first building is shown, but the unit combo stays empty because refreshUnits is not
            // called.
            if(buildings.length > 0)
                buildingCombo.setSelectedIndex(0);
            updating = false;
            return;
        }
    }

    private void selectUnit(int i)
    {
        // Index j in units equals the combo index because refreshUnits built the combo model from
        // this same array. When no unit matches, the current selection is left unchanged.
        for(int j = 0; j < units.length; j++)
            if(units[j].getID() == i)
            {
                unitCombo.setSelectedIndex(j);
                return;
            }

    }

    private void refreshUnits(int i)
    {
        loadUnits(i);
        // Detach the unit listeners while the model is replaced so they do not fire
        ActionListener listeners[] = unitCombo.getActionListeners();
        for(int j = 0; j < listeners.length; j++)
            unitCombo.removeActionListener(listeners[j]);

        unitCombo.setModel(new DefaultComboBoxModel(units));
        // The same listeners are re-attached, in the order getActionListeners returned them, once
        // the new model is in place.
        for(int k = 0; k < listeners.length; k++)
            unitCombo.addActionListener(listeners[k]);

    }

    protected void loadUnits(int i)
    {
        Vector v = new Vector();
        // A blank unit goes first, so index 0 of the unit combo is an empty entry ahead of the
        // repository's active units for building i.
        v.add(new BuildingUnit());
        BuildingUnitRepository repo = ServiceLocator.getInjector().getInstance(BuildingUnitRepository.class);
        v.addAll(repo.getActiveUnitsByBuilding(i));
        units = (BuildingUnit[])v.toArray(new BuildingUnit[v.size()]);
    }

    public JComboBox<Building> getBuildingCombo()
    {
        return buildingCombo;
    }

    public JLabel getBuildingLabel()
    {
        return buildingLabel;
    }

    public JComboBox<BuildingUnit> getUnitCombo()
    {
        return unitCombo;
    }

    public JLabel getUnitLabel()
    {
        return unitLabel;
    }

    /**
     * The constructor attached BuildingComboListener, the renderer and the settings to the old
     * combo; a combo passed in here has none of them unless the caller adds them.
     */
    public void setBuildingCombo(JComboBox<Building> combo)
    {
        buildingCombo = combo;
    }

    public void setBuildingLabel(JLabel label)
    {
        buildingLabel = label;
    }

    public void setUnitCombo(JComboBox<BuildingUnit> combo)
    {
        unitCombo = combo;
    }

    public void setUnitLabel(JLabel label)
    {
        unitLabel = label;
    }

    protected BuildingUnit[] getUnits()
    {
        return units;
    }

    /**
     * Replacing units here does not touch the unit combo's model, so the indexes selectUnit uses
     * can drift from the combo until refreshUnits runs.
     */
    protected void setUnits(BuildingUnit newUnits[])
    {
        units = newUnits;
    }
}
