/*
 * List tab of scheduled invoices with view, new and delete actions. View and new hand an invoice
 * to the parent container, which opens it in the edit tab.
 */
package com.selnovik;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.UiContext;

import javax.swing.ListSelectionModel;

public class ScheduledInvoiceTab extends TabbedTableComponent {
    private ScheduledInvoiceTable table;
    private InvoiceTabbedComponent2 parent;

	//---------------------------------------------------------------
    public ScheduledInvoiceTab(InvoiceTabbedComponent2 parent, UiContext context) {
        super("ScheduledInvoicesTabbedTableComponent", context);
        this.parent = parent;
		// Several rows may be selected, which onDelete uses; onView acts only on the row
		// getSelectedRow reports.
		getTablePanel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}

    //---------------------------------------------------------------
    @Override
    public TableComponent createTable(UiContext context) {
        table = new ScheduledInvoiceTable(this, context);
        table.setData(getData());
        return table;
    }

    //---------------------------------------------------------------
    @Override
    public FormLayout createLayout() {
        return new FormLayout("615px:grow, 1px, center:72px, 8px",
                "top:default:grow");
    }

    //---------------------------------------------------------------
    @Override
    public void onView() {

		UiUtil.restoreCursorIfIdle();
        if (table.getSelectedRow() < 0) {
            MessageDialogs.showError("You must first select which scheduled invoice to view",
                    "No Scheduled Entry Selected");
            return;
        }

		UiUtil.clearBusy();

        // The list row's invoice only supplies the ID; the record is fetched again from the
        // repository so the editor gets its stored state.
        ScheduledInvoice invoice = table.getSelectedInvoice();

		ScheduledInvoiceRepository dao = ServiceLocator.getInjector().getInstance(ScheduledInvoiceRepository.class);
        invoice = dao.getScheduledInvoiceById(invoice.getID());

        parent.showData(invoice);
    }

    //---------------------------------------------------------------
    @Override
    public void onNew() {
        // A fresh invoice is opened directly, with no repository call.
        ScheduledInvoice invoice = new ScheduledInvoice();
        parent.showData(invoice);
    }

	//---------------------------------------------------------------
	@Override
	public void onDelete() {
		UiUtil.restoreCursorIfIdle();
		if (table.getSelectedRowCount() <= 0) {
            MessageDialogs.showError("You must first select which item to delete", "No Item Selected");
            return;
        }

		String message = "Are you sure you want to delete ";
		// Singular wording for one row and plural otherwise, e.g. 3 selected rows give "these
		// entries ?".
		if (table.getSelectedRowCount() == 1)
			message += "this entry ?";
		else
			message += "these entries ?";
        // A result of 1 cancels.
        if (ConfirmDialog.showWarning(message) == 1)
            return;

		if (!UserSession.ensureAuthorized())
            return;

		UiUtil.clearBusy();

		ScheduledInvoiceRepository dao = ServiceLocator.getInjector().getInstance(ScheduledInvoiceRepository.class);

        int[] rows = table.getSelectedRows();
        // Rows are deleted one at a time by the ID in each row's hidden data cell, then the table
        // is refreshed once at the end.
        for(int i=0;i<rows.length;i++){
            dao.deleteScheduledInvoice(table.getInvoiceAt(rows[i]).getID());
        }
        table.refreshTable();
	}

    //---------------------------------------------------------------

}
