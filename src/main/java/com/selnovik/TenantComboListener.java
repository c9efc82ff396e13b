/*
 * Reacts to tenant combo changes in an EntryDetailsPanel. When the chosen tenant differs from the
 * remembered selectedTenant and no building is selected (id -1), it asks the panel to select that
 * tenant's building and unit. The remembered value is updated before the duplicate check returns.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;

	class TenantComboListener extends BusyGuardedActionListener {

	   final EntryDetailsPanel owner;

	public TenantComboListener(EntryDetailsPanel owner,UiContext ctx) {
		super(ctx,false);
	    this.owner = owner;
	   }

	@Override
	public void onAction(ActionEvent e) {
	    Object component = e.getSource();
	    JComboBox<?> combo = (JComboBox<?>) component;
		Object obj = combo.getSelectedItem();
		if( obj == null ) return;
		boolean isDuplicate = obj.equals(owner.selectedTenant);
		owner.selectedTenant = obj;
		if( isDuplicate )
			return;
		if( owner.buildingUnitPicker != null && owner.buildingUnitPicker.getSelectedBuildingId() == -1 ) {
			owner.selectTenantUnit();
		}
	}
}
