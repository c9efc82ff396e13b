package com.selnovik;

import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;

import com.drarara.ui.UiContext;

/**
 * Workorder list of a building or unit. New workorders are added to the shared list and edited
 * through the controller.
 */
public class WorkorderTabbedComponent extends TabbedTableComponent {

	private WorkorderItemTable table;
	private ItemController controller;
	private Vector<Charge> workorders;

	public WorkorderTabbedComponent(ItemController controller, UiContext context) {
		super("WorkorderTabbedComponent", context);
		this.controller = controller;
		getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}

	@Override
	public TableComponent createTable(UiContext context) {
		table = new WorkorderItemTable(this, getComponentName(), context);
		return table;
	}

	public void setWorkorders(Vector<Charge> workorders) {
		this.workorders = workorders;
		table.setWorkorders(workorders);
	}

	public Vector<Charge> getWorkorders() {
		return workorders;
	}

	@Override
	public void onView() {
		if (table.getSelectedRow() < 0) {
			MessageDialogs.showError("You must first select which workorder to view", "No Workorder Selected");
			return;
		}
		controller.showData(table.getSelectedValue(WorkorderItemTable.DATA_COLUMN));
	}

	@Override
	public void onNew() {
		// The blank workorder joins the shared list before the editor opens; the editor's list
		// button drops it again while it is still empty.
		Charge workorder = new Charge();
		getWorkorders().add(workorder);
		controller.showData(workorder);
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
		if (!UserSession.ensureAuthorized()) return;
		// Marked workorders stay in the list with data status 1 until the owner is saved.
		int[] rows = table.getSelectedRows();
		for (int i = 0; i < rows.length; i++) {
			((Charge) table.getValueAt3(rows[i], WorkorderItemTable.DATA_COLUMN)).setDataStatus(1);
		}
		table.refreshRows();
	}
}
