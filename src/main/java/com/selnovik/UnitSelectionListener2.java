/*
 * Attached to the tenant combo, fills in building and unit from the chosen tenant when no building
 * is selected yet.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;

class UnitSelectionListener2
	extends BusyGuardedActionListener
{
	final EntryDetailsPanel2 owner;

	public UnitSelectionListener2(EntryDetailsPanel2 owner, UiContext ui)
	{
		super(ui, false);
		this.owner = owner;
	}

	@Override
	public void onAction(ActionEvent actionEvent)
	{
		JComboBox combo = (JComboBox) actionEvent.getSource();
		Object unit = combo.getSelectedItem();
		if(unit == null) {
			return;
		}

		// lastUnit is updated before the check, so a repeated event for the same item does
		// nothing.
		boolean isSame = unit.equals(owner.lastUnit);
		owner.lastUnit = unit;
		if(isSame) {
			return;
		}

		if(owner.propertyPanel != null && owner.propertyPanel.getSelectedBuildingId() == -1) {
			owner.selectUnitForTenant();
		}
	}
}
