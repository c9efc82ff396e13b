package com.selnovik;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

import com.drarara.core.data.Appliance;
import com.drarara.ui.UiContext;

/**
 * Tab that edits one Appliance at a time in an EntryFormPanel; the entries vector is the list
 * being edited.
 */
public class EntryListController extends AbstractTabbedPanel {
	private EntryFormPanel editor;
	private Vector<Appliance> entries = new Vector<Appliance>();
	
	public EntryListController(AccountTabbedPanel parent,UiContext context) {
		super(parent,context);
	}
	
	@Override
	public void setContext(UiContext context) {
		super.setContext(context);
		// Needs editor, which only exists after createMainPanel has run.
		editor.bindContext(context);
	}
	@Override
	public void loadData(Object parameters) {}
	public void showEntry(Appliance entry) {
		editor.setEntry(entry);
	}
	
	@Override
	public void reload() {
		editor.readFields();
	}

	@Override
	public JPanel createMainPanel(UiContext context) {
		editor = new EntryFormPanel(context);
		return editor;
	}
	@Override // listener
	public void onNew(ActionEvent e) {
		// Copies the form into the shown entry first, so isEmpty sees the latest edits; there may
		// be no entry shown yet.
		Appliance x = editor.syncEntry(); // save edits
		if (x != null && x.isEmpty()) { // remove unused blank record
			getEntries().remove(x);
		}
		
		x = new Appliance(); // new entry
		getEntries().add(x);
		editor.setEntry(x);
	}
	
	@Override // listener
	public void onList(ActionEvent e) {
		Appliance x = editor. syncEntry(); // save edits
		if (x != null && x.isEmpty()) { // remove unused blank record
			getEntries().remove(x);
		}
		super.onList(e);
	}
	/**
	 * Replaces the list, then keeps the form on the same record by matching IDs in the new list;
	 * if that record is gone, switches to the table.
	 */
	public void setEntries(Vector<Appliance> list) {
		this.entries = list;
		// While the table is shown there is no form to re-point.
		if (getParentPanel().isTableShown()) {
			return;
		}
	
		if (editor.syncEntry() ==null) {
			return;
		}
		Appliance existing = editor.syncEntry();		
		for (Appliance n : list) {
			if (n.getID() ==existing.getID()) {
				editor.setEntry(n);
				return;
			}
		}
		
		getParentPanel().showTable(); // not found
	}
	
	public Vector<Appliance> getEntries() {
		return entries;
	}
	@Override // listener
	public void onDelete(ActionEvent e) {
		// Any dialog result but 0 (OK) stops the delete here, before the authorization check.
		if (MessageDialogs2.showWarning("Are you sure you want to delete this entry ?") != MessageDialogs2.RESULT_OK) {
			return;
		}
		if (UserSession.ensureAuthorized()==false) {
			return;
		}
		// Sets data status 1 on the shown entry before the parent delete handler runs.
		editor.syncEntry().setDataStatus(1);
		super.onDelete(e);
	}
	
}
