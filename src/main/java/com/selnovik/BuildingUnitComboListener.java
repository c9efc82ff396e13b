/*
 * Reacts to changes in the building and unit combos of an EntryDetailsPanel. When the chosen item
 * differs from the panel's remembered selectedUnit and no tenant is selected (id -1), it fills the
 * tenant from the unit. The remembered value is updated before the duplicate check returns.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;

	class BuildingUnitComboListener extends BusyGuardedActionListener {

	   final EntryDetailsPanel owner;

	public BuildingUnitComboListener(EntryDetailsPanel owner,UiContext ctx) {
		super(ctx,false);
	    this.owner = owner;
	   }

	public void onAction(ActionEvent e) {
	    Object component = e.getSource();
	    JComboBox<?> combo = (JComboBox<?>) component;
		Object obj = combo.getSelectedItem();
		if( obj == null ) return;
		// One remembered value is shared by both combos, so an item equal to the last one from
		// either combo counts as a duplicate.
		boolean isDuplicate = obj.equals(owner.selectedUnit);
		owner.selectedUnit = obj;
		if( isDuplicate )
			return;
		if( owner.tenantCombo != null && owner.tenantCombo.getSelectedId() == -1) {
			owner.selectTenantFromUnit();
		}
	}
}
