/*
 * Drives the occupants tab. It creates the occupant table for the current tenant and answers the
 * view, new and delete actions. For view and delete it reads the Occupant held in the table's
 * hidden column, and for view and new it passes the occupant to the owning TenantNotesTab to
 * display.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

public class OccupantPanelController extends TenantTabController {
	private OccupantTablePanel occupantTable;
	private TenantNotesTab owner;


	/**
	 * Create the panel.
	 * 
	 * @param owner
	 * @param uicontext
	 */
	public OccupantPanelController(TenantNotesTab owner, UiContext uicontext) {
		super(uicontext);
		this.owner = owner;
		TenantTable2 table = createTablePanel();
		table.setDisplayMode(2);
	}

	@Override
	public TenantTable2 createTable(UiContext owner) {
		occupantTable = new OccupantTablePanel(this, owner);
		occupantTable.setTenant(getTenant());
		occupantTable.setController(this);
		return occupantTable;
	}

	@Override
	public void onView() {
		// A negative index means no row is selected.
		if (occupantTable.getSelectedIndex() < 0) {
			MessageDialogs.showError("You must first select which occupant to view", "No Occupant Selected");
			return;
		}

		Occupant selected = (Occupant) occupantTable.getSelectedValue(OccupantTablePanel.OCCUPANT_COLUMN);
		owner.showData(selected);

	}

	@Override
	public void onNew() {
		Occupant occupant = new Occupant();
		// set the tenant ID before adding the occupant to the tenant's list
		occupant.setTenantID(getTenant().getID());
		// The new occupant joins the tenant's list at once, before any of its fields are filled.
		getTenant().getOccupants().add(occupant);
		owner.showData(occupant);
		owner.refreshDetails();

	}

	@Override
	public void onDelete() {
		if (occupantTable.getSelectedIndex() < 0) {
			MessageDialogs.showError("You must first select which item to delete", "No Item Selected");
			return;
		}

		// Any result but 0 (OK) ends here without deleting.
		if (MessageDialogs2.showWarning("Are you sure you want to delete this entry ?") != MessageDialogs2.RESULT_OK) {
			return;
		}
		if (!UserSession.ensureAuthorized()) {
			return;
		}

		Occupant selected = (Occupant) occupantTable.getSelectedValue(OccupantTablePanel.OCCUPANT_COLUMN);
		// The occupant stays in the tenant's list and only its data status is set to 1; the table
		// is then rebuilt from the tenant so that column 0 shows the new status.
		selected.setDataStatus(1);
		occupantTable.setTenant(getTenant());
		occupantTable.refreshTable();
		owner.getWindow().refresh();

	
	}
}
