/*
 * List tab holding an AccountingEntriesTable of scheduled entries. Its view and new actions hand
 * an entry to the parent ScheduledEntriesTabbedPanel to open in the form. Delete removes each
 * selected entry through AccountDataSource and then reloads the table.
 */
package com.selnovik;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.core.data.accountdata.AccountingEntry;
import com.drarara.ui.UiContext;

import javax.swing.JOptionPane;

public class ScheduledEntriesTableComponent extends AbstractDataPanel {
	private AccountingEntriesTable entriesTable;
	private ScheduledEntriesTabbedPanel parentTab;
	private AccountingWorkArea controller;

	public ScheduledEntriesTableComponent( ScheduledEntriesTabbedPanel parentTab, UiContext ctx){
		super( "ScheduledAccountingEntriesTabbedTableComponent", ctx );	
		this.parentTab = parentTab;
		getButtonBar().setMode(2);
	}
	@Override
	public AbstractDataTable createTable( UiContext ctx) {
		entriesTable = new AccountingEntriesTable(this,ctx);
		entriesTable.setData(getData()); 
		return entriesTable;
	}


	public FormLayout createLayout() {
		return new FormLayout("615px:grow, 1px, center:72px, 8px","top:default:grow");
	}

	@Override
	public void onView() {
		// A negative index means no row is selected, so the user is told and nothing opens.
		if( entriesTable.getSelectedRowIndex() < 0 ) {
			MessageDialogs.showError("You must first select which scheduled entry to view", "No Scheduled Entry Selected");
			return;
		}
		AccountingEntry entry = entriesTable.getSelectedEntry();
		parentTab.showData( entry );
	}
	@Override
	public void onNew() {
		AccountingEntry entry = new AccountingEntry();
		// controller must have been set before onNew runs; it is refreshed before the blank entry
		// is shown.
		controller.refresh();
		parentTab.showData( entry);
	}

	public void onDelete() {
		if( entriesTable.getSelectedRowCount() <= 0 ) {
			MessageDialogs.showError("You must first select which item to delete", "No Item Selected");
			return;
		}
		// One selected row gets the singular prompt; two or more get the plural one.
		String message = (entriesTable.getSelectedRowCount() == 1 )? "Are you sure you want to delete this entry ?"
				 : "Are you sure you want to delete these entries ?";
		// Only OK deletes; No or closing the dialog cancels the delete.
		if (MessageDialogs2.showWarning(message) != JOptionPane.YES_OPTION) {
			return;
		}
		// All selected indexes are read before any reload, and the table reloads only after the
		// loop. For example, rows 2 and 5 both map to their original entries.
		int[] selected = entriesTable.getSelectedRows();
		for( int i = 0; i < selected.length; i++ ) {
			AccountingEntry entry = entriesTable.getEntryAt(selected[i]);
		    ServiceLocator.injector().getInstance(AccountDataSource.class).deleteEntry(entry.getID());
		}
		entriesTable.reload();
	}
	public void setController(AccountingWorkArea workarea) {
		controller = workarea;
		
	}
	
}
