package com.selnovik;

import com.jgoodies.forms.layout.FormLayout;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.ui.UiContext;

/**
 * User interface to view and edit a table of scheduled receipts and to create new ones.
 */
public class ScheduledReceiptsTabbedPanel  extends AbstractDataPanel {

	private static Logger logger = LoggerFactory.getLogger(ScheduledReceiptsTabbedPanel.class);

   /** The tabular layout of scheduled receipts. */
   private ScheduledReceiptsTable receiptsTable;
   /** The user interface to view or edit a scheduled receipt. */
   private ScheduledReceiptsPanel entryEditor;

   public ScheduledReceiptsTabbedPanel(ScheduledReceiptsPanel entryEditor, UiContext context) {
      super("ScheduledReceiptsTabbedTableComponent", context);
      this.entryEditor = entryEditor;
      getTableOptions().setSortColumn(ScheduledReceiptsTable.COLUMN_AMOUNT);
   }

	@Override
	public AbstractDataTable createTable(UiContext context) {
		// The table is stored in receiptsTable because onView and onDelete read from it.
		receiptsTable = new ScheduledReceiptsTable(this, context);
		receiptsTable.setData(getData());
		return receiptsTable;
	}

	@Override
	public FormLayout createLayout() {
      // Columns are a growing 615px area, a 1px gap, a centred 72px column and an 8px margin, all
      // in one growing row.
      return new FormLayout("615px:grow, 1px, center:72px, 8px", "top:default:grow");
   }

	@Override
	public void onView() {
		// obtain entry to view
		if (receiptsTable.getSelectedRow() < 0) {
			UiUtil.restoreCursorIfIdle();
			MessageDialogs.showError("You must first select which scheduled receipt to view",
				"No Scheduled Entry Selected"
			);
			return;
		}
		
		ScheduledReceipt original = receiptsTable.getSelectedEntry();

		// refresh item in table
		ScheduledReceiptService service = ServiceLocator.getInjector().getInstance(ScheduledReceiptService.class);
		// The entry is reloaded from the service so the editor shows the stored data rather than
		// the row's copy from the last refresh.
		ScheduledReceipt entry = service.reload(original);

		// turn view to the editor panel
		entryEditor.showData((Object) entry);
	}

	@Override
	public void onNew() {
		ScheduledReceipt entry = new ScheduledReceipt();

		// turn view to the editor panel
		entryEditor.showData((Object) entry);
	}

	@Override
	public void onDelete() {
		UiUtil.restoreCursorIfIdle();

		if (receiptsTable.getSelectedRowCount() <= 0) {
			MessageDialogs.showError("You must first select which item to delete",
				"No Item Selected"
			);
			return;
		}

		// confirm
		int selection = 0;
		if (receiptsTable.getSelectedRowCount() == 1) {
			selection = MessageDialogs2.showWarning("Are you sure you want to delete this entry ?");
		} else {
			selection = MessageDialogs2.showWarning("Are you sure you want to delete these entries ?");
		}

		// Only a selection of 0 (OK) goes on to delete; 1 or closing the dialog cancels.
		if (selection != 0) {
			return;
		}

		// user authorization
		if (!UserSession.ensureAuthorized()) return;
		
		UiUtil.clearBusy();
		int indexes[] = receiptsTable.getSelectedRows();
		// Rows are deleted one ID at a time. If a call throws partway, the earlier deletions stay
		// done and the table is not refreshed.
		for (int i = 0; i < indexes.length; i++) {
			ScheduledReceipt entry = (ScheduledReceipt) receiptsTable.getEntryAt(indexes[i]);
			ScheduledReceiptService service = ServiceLocator.getInjector().getInstance(ScheduledReceiptService.class);
			service.delete(entry.getID());
		}
		// Refreshing after the loop removes the deleted rows from view.
		receiptsTable.refresh();
	}
}
