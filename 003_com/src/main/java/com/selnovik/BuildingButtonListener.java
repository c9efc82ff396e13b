package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

/**
 * Routes the list buttons. addButton carries the view icon and opens the selected building;
 * editButton carries the new icon and calls addBuilding.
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
	   
        if ( source == P.addButton) P.editBuilding();
        else if (source == P.deleteButton) P.deleteBuildings();
        else if (source == P.editButton) P.addBuilding();
	}
}
