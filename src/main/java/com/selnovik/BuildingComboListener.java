/*
 * Reacts to a choice in the selector's building combo by selecting that building again by its ID,
 * which reloads the unit combo for it.
 */
package com.selnovik;

import com.drarara.core.data.Building;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;

import com.drarara.ui.UiContext;

class BuildingComboListener extends ActionHandler
{
    final BuildingUnitSelector2 owner;

    public BuildingComboListener(BuildingUnitSelector2 selector, UiContext context)
    {
        super(context, false);
        owner = selector;
    }

    @Override
    public void onAction(ActionEvent event)
    {
        // Events fired while the selector is changing its own models are ignored, so a
        // programmatic selection does not feed back into selectBuildingById.
        if(owner.updating)
        {
            return;
        } else
        {
            Object obj = ((JComboBox)event.getSource()).getSelectedItem();
            if(obj == null)
                return;
            Building b = (Building)obj;
            owner.selectBuildingById(b.getID());
            return;
        }
    }
}
