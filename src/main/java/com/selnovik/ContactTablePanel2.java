/*
 * Table shared by the Outlook transfer panels, with multiple-row selection. getRows fetches rows
 * from the owning ContactTransferBase through loadRows. It shows Outlook errors as dialogs, logs
 * and rethrows DataException, and restores the cursor either way. Each row is {name, email,
 * record}, and the record column is hidden but still read by getDataAt.
 */
package com.selnovik;

import javax.swing.ListSelectionModel;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.DataTableModel;
import com.drarara.ui.components.SortableTablePanel;

class ContactTablePanel2 extends SortableTablePanel {

	@SuppressWarnings("rawtypes")
	final ContactTransferBase owner;

	@SuppressWarnings("rawtypes")
	public ContactTablePanel2(ContactTransferBase qifTransferBase, UiContext context) {
		super("2102080219pm", context);
		owner = qifTransferBase;
		// Several rows can be selected, so many contacts can be transferred in one action.
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}

	@Override
	public Object[] getColumnNames() {
		// The third name matches DATA_COLUMN, index 2, where loadRows stores the record.
		return new String[] { "Name", "Email", "Data" };
	}

	@Override
	public Object[][] getRows() {
		// Stays null when an Outlook error is shown as a dialog, so the table receives null.
		Object[][] rows = null;
		try {
			UiUtil.clearBusy();
			rows = owner.loadRows();
		} catch (OutlookNotInstalledException x) {
			ContactTransferBase.log.error(x.getMessage(), x);
			MessageDialogs.showError("Outlook is not installed on this system.", "Outlook Error");
		} catch (DataException x) {
			ContactTransferBase.log.error(x.getMessage(), x);
			// Rethrown after logging so the caller's exception handling sees it.
			throw x;
		} catch (OutlookException x) {
			ContactTransferBase.log.error(x.getMessage(), x);
			MessageDialogs.showError("Outlook error: " + x.getMessage(), "Outlook Error");
		} finally {
			UiUtil.restoreCursorIfIdle();
		}

		return rows;
	}

	@Override
	public void loadData() {
	}

	@Override
	public void onColumnsReady() {
		// Hides the record column from view. getDataAt still reads it from the model.
		hideColumn(ContactTransferBase.DATA_COLUMN);
	}

	@Override
	public SortableTableModel createModel(Object[][] rows, Object[] names) {
		return new ContactSortModel2(this, new DataTableModel(rows, names));
	}

}
