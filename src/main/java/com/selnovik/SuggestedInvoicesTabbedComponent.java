/*
 * Lists the suggested invoices in a table built by createTable. Each row carries its invoice in a
 * hidden column. onView hands the selected invoice to the parent pending tab, and onDelete removes
 * every selected one through EntryRepository and then refreshes the workarea. The table field is
 * set only in createTable, so both actions depend on it having run.
 */
package com.selnovik;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.UiContext;

import javax.swing.ListSelectionModel;

import org.joda.time.LocalDate;

/**
 * List tab for the suggested invoices the schedules made. View opens the selected one in the
 * pending invoice tab, where it is accepted or deleted; delete here removes the selected ones.
 */
public class SuggestedInvoicesTabbedComponent extends TabbedTableComponent {
	private SuggestedInvoiceTable table;
	private PendingInvoiceTabbedComponent parent;
	/**
	 * Used only after a delete, so setCallback must be called before onDelete can finish.
	 */
	private InvoiceWorkarea callback;

	//---------------------------------------------------------------
	public SuggestedInvoicesTabbedComponent(PendingInvoiceTabbedComponent parent, UiContext context) {
		super("SuggestedInvoicesTabbedTableComponent", context);
		this.parent = parent;
		// Multiple interval selection lets onDelete remove several invoices at once.
		getTablePanel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}

	//---------------------------------------------------------------
	/**
	 * The workarea refreshed after a delete.
	 */
	public void setCallback(InvoiceWorkarea callback) {
		this.callback = callback;
	}

	//---------------------------------------------------------------
	@Override
	public TableComponent createTable(UiContext context) {
		// This field is what onView and onDelete read the selection from.
		table = new SuggestedInvoiceTable(this, context);
		table.setData(getData());
		return table;
	}

	//---------------------------------------------------------------
	@Override
	public FormLayout createLayout() {
		return new FormLayout("615px:grow, 1px, center:72px, 8px", "top:default:grow");
	}

	//---------------------------------------------------------------
	@Override
	public boolean showNewButton() {
		// No New button: suggested invoices come only from schedules.
		return false;
	}

	//---------------------------------------------------------------
	@Override
	public void onView() {
		UiUtil.restoreCursorIfIdle();
		// getSelectedRow is -1 when nothing is selected.
		if (table.getSelectedRow() < 0) {
			MessageDialogs.showError("You must first select which suggested invoice to view",
					"No Suggested Invoice Selected");
			return;
		}
		parent.showData(table.getInvoiceAt(table.getSelectedRow()));
	}

	//---------------------------------------------------------------
	@Override
	public void onDelete() {
		UiUtil.restoreCursorIfIdle();
		if (table.getSelectedRowCount() <= 0) {
			MessageDialogs.showError("You must first select which item to delete", "No Item Selected");
			return;
		}
		// A confirm result of 1 cancels the delete before the authorization check runs.
		if (ConfirmDialog.showWarning(table.getSelectedRowCount() == 1 ? "Are you sure you want to delete this invoice ?"
				: "Are you sure you want to delete these invoices ?") == 1)
			return;
		if (!UserSession.ensureAuthorized())
			return;

		EntryRepository dao = ServiceLocator.getInjector().getInstance(EntryRepository.class);
		// The selected row indices are read once. The table is not reloaded until
		// callback.refresh, so each index still points at the same invoice for the whole loop.
		int[] rows = table.getSelectedRows();
		for (int i = 0; i < rows.length; i++)
			dao.deleteEntry(table.getInvoiceAt(rows[i]).getID());
		callback.refresh();
	}

	//---------------------------------------------------------------
	/**
	 * The suggested invoices from the table source. A hidden last column holds each invoice.
	 */
	static class SuggestedInvoiceTable extends TableComponent {
		/**
		 * The hidden column holding the SuggestedInvoice object, the sixth entry of COLUMN_NAMES.
		 */
		private static final int COL_DATA = 5;
		public static final String[] COLUMN_NAMES = { "Invoice Date", "Tenant", "Start Date", "End Date",
				"Total Invoice Amount", "data" };

		SuggestedInvoiceTable(TabbedTableComponent parent, UiContext context) {
			super(parent, "2612050317pm", context);
		}

		@Override
		public Object[] getColumnNames() {
			return COLUMN_NAMES;
		}

		@Override
		public Object[][] getRows() {
			SuggestedInvoice[] invoices = ServiceLocator.getSecondaryInjector().getInstance(ChargeItemSource.class).getAll();
			// No invoices gives null rows rather than an empty array.
			if (invoices == null || invoices.length == 0)
				return null;
			Object[][] rows = new Object[invoices.length][];
			for (int i = 0; i < invoices.length; i++) {
				SuggestedInvoice invoice = invoices[i];
				// A missing tenant shows as an empty name. The total is formatted to a String so
				// that the column-4 renderer set in onInit right-aligns it.
				rows[i] = new Object[] { invoice.getInvoiceDate(),
						invoice.getTenant() == null ? "" : invoice.getTenant().getDisplayName(),
						invoice.getStartDate(), invoice.getEndDate(),
						MoneyUtils.format(invoice.getPaymentsTotal()), invoice };
			}
			return rows;
		}

		@Override
		public void onInit() {
			setRenderer(LocalDate.class, new DateCellRenderer());
			// Only column 4, the amount, is right-aligned among the String columns.
			setRenderer(String.class, new RightAlignColumnRenderer(4));
		}

		@Override
		public void onColumnsReady() {
			// Runs once the columns exist; the invoice column stays in the model but is not shown.
			hideColumn(COL_DATA);
		}

		SuggestedInvoice getInvoiceAt(int row) {
			// Reads the invoice from the model's hidden column rather than from the visible cells.
			return (SuggestedInvoice) getTable().getModel().getValueAt(row, COL_DATA);
		}
	}
}
