/*
 * Lists scheduled receipts in a table. buildRows loads every RangeSettings from the DAO injector's
 * InvoiceStore and turns each into a row of start date, tenant display name and formatted amount,
 * and keeps the object itself in a hidden last column. getSelectedReceipt and getReceiptAt read
 * that object back from the model, and the static refreshTable reloads whichever instance was
 * constructed last.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.RowTableModel;

import org.joda.time.LocalDate;

public class ScheduledReceiptsTableComponent extends TableComponent {
	
	public static final int START_DATE_COLUMN = 0;
	public static final int TENANT_COLUMN = 1;
	public static final int AMOUNT_COLUMN = 2;
	/**
	 * Holds the RangeSettings object itself; setColumnWidths hides this column, so it is reached
	 * only through the table model.
	 */
	private static final int DATA_COLUMN = 3;

	public static final String[] COLUMN_NAMES = { "Start Date", "Tenant", "Amount","data"};

	/**
	 * Last created table, used by refreshTable().
	 */
	private static ScheduledReceiptsTableComponent instance;

	public ScheduledReceiptsTableComponent(TabbedTableComponent parent, UiContext uiContext) {
		super(parent, "2612050315pm", uiContext);
		// Assigns the static field, so each new table replaces the one that refreshTable reloads.
		this.instance = this;
	}

	@Override
	public SortableTableModel createTableModel(Object[][] rows, Object[] columnNames) {
		return new ScheduledReceiptsTableModel(this, new RowTableModel(rows, columnNames));

	}

	public static void refreshTable() {
		instance.reload();
	}

	@Override
	public Object[][] buildRows() {
		RangeSettings[] receipts = InjectorRegistry.getDaoInjector().getInstance(InvoiceStore.class).loadAll();

		// A null array and an empty array both give null rows, and afterLoad is then not called.
		if (receipts == null)
			return null;
		if (!(receipts.length > 0))
			return null;

		afterLoad();
		
		Object[][] rows = new Object[receipts.length][];

		for (int i = 0; i < receipts.length; i++) {
			RangeSettings receipt = receipts[i];
			rows[i] = new Object[] {

			receipt.getStartDate(),

			receipt.getTenant().getDisplayName(),

			AmountFormatter.format(receipt.getAmount()),
			
			receipt
			};
		}
		return rows;
	}

	@Override
	public void registerRenderers() {
		registerRenderer(LocalDate.class, new DateCellRenderer());
		// The amount cell is text from AmountFormatter, so the String renderer is the one that
		// aligns it, given AMOUNT_COLUMN.
		registerRenderer(String.class, new RightAlignColumnRenderer(AMOUNT_COLUMN));
	}

	public RangeSettings getSelectedReceipt() {
		return (RangeSettings) getTable().getModel().getValueAt(getTable().getSelectedRow(), DATA_COLUMN);
	}

	public RangeSettings getReceiptAt(int row) {
		return (RangeSettings) getTable().getModel().getValueAt(row, DATA_COLUMN);
	}

	@Override
	public Object[] getColumnNames() {
		return COLUMN_NAMES;
	}
	
	/**
	 * Empty hook, called from buildRows only when at least one receipt was loaded.
	 */
	public void afterLoad(){
		
	}

	@Override
	public void setColumnWidths() {
		setColumnWidth(START_DATE_COLUMN, 30);
		setColumnWidth(TENANT_COLUMN, 200);
		setColumnWidth(AMOUNT_COLUMN, 75);
		hideColumn(DATA_COLUMN);
	}
}
