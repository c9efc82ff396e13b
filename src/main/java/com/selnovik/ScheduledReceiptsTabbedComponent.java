/*
 * Hosts the scheduled receipts table in a tabbed table component and turns its buttons into
 * actions: editing opens the selected receipt through the ReceiptController, adding opens an empty
 * RangeSettings, and deleting removes the selected rows after confirmation. The table field is set
 * only in createTab, so editing and deleting rely on that having run.
 */
package com.selnovik;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.UiContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScheduledReceiptsTabbedComponent extends TabbedTableComponent {

	private static Logger logger = LoggerFactory.getLogger(ScheduledReceiptsTabbedComponent.class);

	private ScheduledReceiptsTableComponent table;
	private ReceiptController controller;

	
	public ScheduledReceiptsTabbedComponent(ReceiptController controller, UiContext uiContext) {
		super("ScheduledReceiptsTabbedTableComponent", uiContext);
		this.controller = controller;

		getButtonBar().setVisibleButtons(2);
	}

	@Override
	public TableComponent createTab(UiContext uiContext) {
		table = new ScheduledReceiptsTableComponent(this, uiContext);
		table.addListener(getTableListener());

		return table;
	}
	
	@Override
	public FormLayout createLayout() {
		// A growing table column starting at 615 pixels, a 1-pixel gap, a centred 72-pixel column
		// and an 8-pixel margin.
		return new FormLayout("615px:grow, 1px, center:72px, 8px", // columns
				"top:default:grow"); // rows
	}

	@Override
	public void editSelected() {
		if (table.getSelectedRow() < 0) {
			TaskContext.clearBusy();
			DialogHelper.showMessage("You must first select which scheduled receipt to view",
					"No Scheduled Entry Selected");
			return;
		}

		RangeSettings r = table.getSelectedReceipt();

		// The table row's receipt is opened as is; nothing is saved just by opening it.
		RangeSettings newReceipt = r;
		
		controller.open((Object) newReceipt);
	}

	@Override
	public void addNew() {
		RangeSettings r = new RangeSettings();

		controller.open((Object) r);
	}

	@Override
	public void deleteSelected() {
		TaskContext.clearBusy();

		if (table.getSelectedRowCount() <= 0) {
			DialogHelper.showMessage("You must first select which item to delete",
					"No Item Selected");
			return;
		}
		// A confirmation result of 1 cancels the delete.
		if (ConfirmationDialog
				.confirm((table.getSelectedRowCount() == 1) ? "Are you sure you want to delete this entry ?"
						: "Are you sure you want to delete these entries ?") == 1)
			return;

		// When data may not be modified, the method returns without deleting or showing any
		// message.
		if (!FeatureFlags.canModifyData()) return;

		TaskContext.showBusy();
		
		
		int[] selectedRows = table.getSelectedRows();
		for (int i = 0; i < selectedRows.length; i++){
			// Each selected row's receipt id is removed through InvoiceStore, one call per row,
			// and the table is reloaded once afterwards.
			InjectorRegistry.getDaoInjector().getInstance(InvoiceStore.class).removeInvoice(table.getReceiptAt(selectedRows[i]).getID());
		}
		
		table.reload();
	}
}
