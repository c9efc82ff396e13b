/*
 * Fills the suggested-receipt table from receipts fetched through the secondary injector, with one
 * row per receipt and a hidden last column holding the Receipt itself. getReceiptAt and
 * applyHeaderRenderers read that column back to recover the receipt behind a row, and sorting goes
 * through ReceiptSortableModel2.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.DataTableModel;

import org.joda.time.LocalDate;

public class ReceiptTable extends AbstractDataTable {
	private final static int COL_RECEIPT_DATE = 0;
	private final static int COL_START_DATE = 2;
	private final static int COL_END_DATE = 3;
	private final static int COL_AMOUNT = 4;
	/**
	 * Index of the hidden column that carries the Receipt object.
	 */
	private final static int COL_RECEIPT = 5;
	
	private AbstractDataPanel tabbedComponent;


	public static final String[] columnNames = new String[] { "Receipt Date",
			"Tenant", "Start Date", "End Date", "Total Receipt Amount", "data" };

	public ReceiptTable (AbstractDataPanel tabbedComponent, UiContext i) {
		super(tabbedComponent, "2612050316pm", i);
		this.tabbedComponent = tabbedComponent;
		
	}

	@Override
	public SortableTableModel createModel(Object[][] data, Object[] columnNames) {
		DataTableModel dtm = new DataTableModel(data, columnNames);
		return new ReceiptSortableModel2 (this, dtm);
	}

	@Override
	public void onColumnsReady () {
		// Column 5 is COL_RECEIPT. Hiding it keeps the Receipt object out of view while the model
		// still holds it.
		hideColumn(5);
	}
	
	@Override
	public void loadData() {
		// Delegates to the owning panel. For SuggestedReceiptsTab, that reload stores the selected
		// receipt and opens it.
		tabbedComponent.reload();
	}

	@Override
	public Object[][] getRows() {
		Receipt[] receipts = fetchReceipts();

		// Null and empty results both yield null rather than an empty array.
		if (receipts == null) {
			return (Object[][]) null;
		}

		if (receipts.length <= 0) {
			return (Object[][]) null;
		}

		restoreHiddenColumns ();
		
		Object[][] rowData = new Object[receipts.length][];

		for (int i = 0; i < receipts.length; i++) {
	
			// Each row has six cells, so three receipts give a 3 by 6 array. The amount is
			// formatted to a string here and therefore sorts as text. Each receipt must have a
			// tenant.
			Object[] item = new Object[] { 
					receipts[i].getReceiptDate(),
					receipts[i].getTenant().getDisplayName(),
					receipts[i].getStartDate(), 
					receipts [i].getEndDate (), 
					MoneyUtils.format(receipts[i].getTotalAmount()),
					receipts[i] };
			
			rowData[i] = item;
		}

		return rowData;
	}

	public void restoreHiddenColumns() {
	}

	private Receipt[] fetchReceipts() {
		ReceiptSource source = ServiceLocator.getSecondaryInjector().getInstance(ReceiptSource.class);
		return source.getAll();
	}

	@Override
	public void onInit() {
		setRenderer(LocalDate.class, new DateCellRenderer());
		setRenderer(String.class, new RightAlignColumnRenderer(COL_AMOUNT));
	}

	public Receipt applyHeaderRenderers() {
		// Reads the hidden receipt cell of the selected row.
		return (Receipt) getTable().getModel().getValueAt( getTable().getSelectedRow(), COL_RECEIPT);
	}

	public Receipt getReceiptAt(int index) {
		return (Receipt) getTable().getModel().getValueAt(index, COL_RECEIPT);
	}

	@Override
	public Object[] getColumnNames() {
		return columnNames;
	}
}
