package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

/**
 * Routes the list buttons: editButton opens the selected building, addButton starts a new one.
 */
class BuildingButtonListener extends  BusyGuardedActionListener
{
	final BuildingListPanel2 P;


	public BuildingButtonListener(BuildingListPanel2 panel, UiContext context)
    {
		super(context, true);
		P = panel;
    }

	@Override
	public void onAction(ActionEvent e)
	{
		Object source = e.getSource();
	   
        if ( source == P.editButton) P.editBuilding();
        else if (source == P.deleteButton) P.deleteBuildings();
        else if (source == P.addButton) P.addBuilding();
	}
}
