/*
 * Pairs a list tab of scheduled entries with an entry-form tab and switches between them. showData
 * loads an entry into the form before the superclass displays it, and refreshTable refreshes
 * whichever tab is showing.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.accountdata.AccountingEntry;
import com.drarara.ui.UiContext;

public class ScheduledEntriesTabbedPanel extends AbstractTablePanel {
	private EntryFormComponent entryForm;
	private ScheduledEntriesTableComponent listTab;
	
    public ScheduledEntriesTabbedPanel( AccountingWorkArea parent ) {
		super( parent );
		// listTab and entryForm are dereferenced right after super, so createTablePanel and
		// createDataPanel must already have assigned them.
		listTab.setController( parent );
		entryForm.setController( parent );
	}

	@Override
	public void setData( BaseRecord scheduledAccountingEntry ) {
		// This overload always throws; entries are opened through showData(Object) instead.
		throw new InvalidStateException("1507030828pm");
	}

	@Override
	public void refreshTable() {
		// The form is refreshed from storage when an entry is shown; otherwise the list is
		// refreshed.
		if( isDataShown() ) {
			entryForm.refreshDetails();
		}
		else {
			listTab.refresh2();
		}
	}

	public void showData( Object scheduledAccountingEntry ) {
		entryForm.setData( (AccountingEntry)scheduledAccountingEntry);
		super.showData( scheduledAccountingEntry );
	}

	@Override
	public AbstractTabbedPanel createDataPanel(UiContext ctx) {
		entryForm = new EntryFormComponent(this,ctx);
		return entryForm;
	}

	@Override
	public AbstractDataPanel createTablePanel(UiContext ctx) {
		listTab = new ScheduledEntriesTableComponent(this,ctx);
		return listTab;
	}
}
