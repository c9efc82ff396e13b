/*
 * Turns any change in the list panel's filter combos into new table filters, saves the selections
 * as user settings and refreshes the table.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

class FilterListener extends  BusyGuardedActionListener
{
	final BuildingListPanel2	P;


	public FilterListener(BuildingListPanel2 panel, UiContext context)
    {
		super(context, false);

		P = panel;

    }

	@Override
	public void onAction(ActionEvent e)
	{
		// The table filters on the stored building type; "All" is passed as is.
		String type = P.typeFilter.getSelectedItem().toString();
		P.table.loadPreference(BuildingType.ALL_TYPES.equals(type) ? type : BuildingType.toBuildingName(type));
		// The landlord combo's selection must be a Landlord; its ID becomes the table's unit
		// filter.
		P.table.setUnitFilter( ((Landlord) P.landlordFilter.getSelectedItem()).getID());
      P.table.setStatusFilter( P.statusFilter.getSelectedItem().toString());

      // Stored under the keys BuildingListPanel2.loadFilters reads: the landlord as an ID string,
      // and the type and status as their display text.
      UserSession.setUserSetting( "buildingFilter.landlord",
                                    (Object) Integer.toString(P.landlordFilter.getSelectedId()));

      UserSession.setUserSetting( "buildingFilter.buildingType",
                                    (Object) P.typeFilter.getSelectedItem().toString());

      UserSession.setUserSetting( "buildingFilter.buildingStatus",
                                    (Object) P.statusFilter.getSelectedItem().toString());
    	
		// refresh reruns the repository search with the new filters.
		P.table.refresh();
	}
}
