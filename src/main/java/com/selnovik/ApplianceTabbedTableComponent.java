/*
 * Shows an account's appliances in a multi-select table and routes the view, new and delete
 * actions. Viewing or creating hands an Appliance to the owning AccountTabbedPanel through
 * showData. Deleting flags each selected appliance with data status 1 and then asks the
 * controller's owner to reload. The appliance vector is the same object the ApplianceTable reads
 * its rows from, so appliances added here show up in the table.
 */
package com.selnovik;

import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;

import com.drarara.core.data.Appliance;
import com.drarara.ui.UiContext;

public class ApplianceTabbedTableComponent extends AbstractDataPanel {

	private ApplianceTable table;
	private AccountTabbedPanel controller;
	private Vector<Appliance> appliances;

	public ApplianceTabbedTableComponent(AccountTabbedPanel controller, UiContext context) {
		super("ApplianceTabbedTableComponent", context);
		this.controller = controller;
		getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		
	}

	@Override
	public AbstractDataTable createTable(UiContext context) {
		table = new ApplianceTable(this, getName(), context);
		table.setData(getData());
		return table;
	}
	
	/**
	 * Must follow createTable, since it forwards to table. The same vector object goes to both
	 * fields, so later additions are seen by the table.
	 */
	public void setAppliances(Vector<Appliance> appliances) {
		this.appliances = appliances;
		table.setAppliances(appliances);
	}

	public Vector<Appliance> getAppliances() {
		return appliances;
	}
	
	@Override
	public void onView() {
		
		if (table.getSelectedRow() < 0) {
			MessageDialogs.showError("You must first select which appliance to view", "No Appliance Selected");
			return;
		}
		// Column 4 (ApplianceTable.DATA_COLUMN, hidden) holds the Appliance record itself, so the
		// cast recovers the object behind the selected row.
		Appliance appliance = (Appliance) table.getSelectedValue(4);
		controller.showData(appliance);
	}

	@Override
	public void onNew() {
		// The new appliance is appended to the shared vector before it is shown, so the table
		// lists it once its rows are rebuilt.
		Appliance appliance = new Appliance();
		getAppliances().add(appliance);
		controller.showData(appliance);
}

	@Override
	public void onDelete() {	
		if (table.getSelectedCount() <= 0) {
			MessageDialogs.showError("You must first select which item to delete", "No Item Selected");
			return;
		}
		int answer = MessageDialogs2.showWarning(table.getSelectedCount() == 1 ? "Are you sure you want to delete this entry ?"
				: "Are you sure you want to delete these entries ?");
		if (answer != JOptionPane.YES_OPTION) {
			return;
        }
		// Authorization is checked only after the user confirms; a failed check ends the delete
		// with nothing flagged.
		if (!UserSession.ensureAuthorized()) return;
	    int[] rows = table.getSelectedRows();
	    for(int i = 0; i < rows.length; i++){
			Appliance appliance = (Appliance) table.getValueAt3(rows[i], 4);	
			// Status 1 flags the appliance rather than removing it from the vector; column 0
			// renders this Integer through DataStatusCellRenderer.
			appliance.setDataStatus(1);
			table.setData(getData());		
	    }
		table.refreshRows();
		controller.getOwner().reload();

	}

}
