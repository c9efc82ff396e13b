/*
 * Reacts to building or unit combo changes in EntryDetailsPanel2 by filling in the tenant when
 * none is chosen.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;

class BuildingSelectionListener2
	extends BusyGuardedActionListener
{
	final EntryDetailsPanel2 owner;

	public BuildingSelectionListener2(EntryDetailsPanel2 owner, UiContext ui)
	{
		super(ui, false);
		this.owner = owner;
	}

	@Override
	public void onAction(ActionEvent actionEvent)
	{
		JComboBox combo = (JComboBox) actionEvent.getSource();
		Object building = combo.getSelectedItem();
		if(building == null) {
			return;
		}
		// lastBuilding is updated before the check, so repeated events for the same item do
		// nothing; it is shared by both combos this listener is attached to.
		boolean isSame = building.equals(owner.lastBuilding);
		owner.lastBuilding = building;
		if(isSame) {
			return;
		}

		if(owner.tenantCombo != null && owner.tenantCombo.getSelectedId() == -1) {
			owner.selectTenantForUnit();
		}
	}
}
