/*
 * Table of scheduled invoices for ScheduledInvoiceTab. getRows loads every scheduled invoice from
 * the repository and builds rows of start date, tenant name and formatted amount, plus a hidden
 * column holding the invoice itself. Selection lookups read that hidden cell, so an invoice is
 * never looked up from its visible text. The most recently constructed table is kept in a static
 * field so refreshInstance can refresh it from anywhere.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.DataTableModel;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScheduledInvoiceTable extends TableComponent {
	private static Logger logger27 = LoggerFactory.getLogger(ScheduledInvoiceTable.class);
	public static final int COL_START_DATE = 0;
	public static final int COL_TENANT = 1;
	public static final int COL_AMOUNT = 2;
	/**
	 * Private and hidden in onColumnsReady; getSelectedInvoice and getInvoiceAt read the invoice
	 * from it.
	 */
	private static final int COL_DATA = 3;
	/**
	 * One name per column index from 0 to 3, in index order.
	 */
	public static final String[] COLUMN_NAMES = {"Start Date", "Tenant", "Amount", "data"};
	private static ScheduledInvoiceTable instance;

	//---------------------------------------------------------------
	public ScheduledInvoiceTable(TabbedTableComponent tabbedPanel, UiContext context) {
		super(tabbedPanel, "2612050315pm", context);
		instance = this;
	}

	//---------------------------------------------------------------
	@Override
	public SortableTableModel createModel(Object[][] rowData, Object[] headers) {
		return new ScheduledInvoiceSortModel(this, new DataTableModel(rowData, headers));
	}

    //---------------------------------------------------------------
    public static void refreshInstance() {
        // Requires a table to have been constructed, since instance stays null until then.
        instance.refreshTable();
    }

	//---------------------------------------------------------------
	@Override
	public Object[][] getRows() {
		Object[][] result = null;

		ScheduledInvoiceRepository dao = ServiceLocator.getInjector().getInstance(ScheduledInvoiceRepository.class);
		ScheduledInvoice[] list = dao.getAllScheduledInvoices();

		// Both a null and an empty result give null rows rather than an empty array.
		if (list == null)
			return null;

		if (list.length <= 0)
			return null;

		prepareLoad();

		result = new Object[list.length][];
		for (int i = 0; i < list.length; i++) {
            ScheduledInvoice invoice = list[i];
			Object[] data = new Object[4];
			data[COL_START_DATE] = invoice.getStartingDate();
			data[COL_TENANT] = invoice.getTenant().getFullName();
			// The amount is stored as formatted text, which is why the sort model compares it as
			// text.
			data[COL_AMOUNT] = AmountFormatter.format(invoice.getTotalAmount());
			data[COL_DATA] = invoice;

			result[i] = data;
		}

		return result;
	}

	public void prepareLoad(){

	}

    //---------------------------------------------------------------
    @Override
    public void onInit() {
        registerRenderer(LocalDate.class, new LocalDateRenderer());
        registerRenderer(String.class, new StringRenderer(2));
    }

	//---------------------------------------------------------------
	public ScheduledInvoice getSelectedInvoice() {
		return (ScheduledInvoice) getTable().getModel().getValueAt(getTable().getSelectedRow(), COL_DATA);
	}
	
	//---------------------------------------------------------------
	public ScheduledInvoice getInvoiceAt(int row) {
		return (ScheduledInvoice) getTable().getModel().getValueAt(row, COL_DATA);
	}

    //---------------------------------------------------------------
	@Override
	public Object[] getColumnNames() {
		return COLUMN_NAMES;
	}

    //---------------------------------------------------------------
	@Override
	public void onColumnsReady() {
		// The tenant column gets the widest preferred width, and the data column is hidden so only
		// three columns show.
		setColumnPreferredWidth(COL_START_DATE, 30);
		setColumnPreferredWidth(COL_TENANT, 200);
		setColumnPreferredWidth(COL_AMOUNT, 75);
        hideColumn(COL_DATA);
	}

    //---------------------------------------------------------------
}
