/*
 * Table of suggested accounting entries loaded from AccountDataSource3. Each row holds ten display
 * values plus the AccountEntry2 itself in the hidden last column, which every renderer and both
 * entry getters read back. onInit builds the renderers, onModelReady attaches them, and
 * onColumnsReady sets widths and hides the entry column; rows are wrapped in
 * SortableEntryTableModel2 for per-column sorting.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.data.accountdata.AccountEntry2;
import com.drarara.core.data.accountdata.Category;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.DataTableModel;

import javax.swing.ListSelectionModel;

public class AccountingEntryTable extends AbstractDataTable
{
	/**
	 * Column indexes match the positions in allColumnNames and in each row built by getRows.
	 */
	public static final int DATE_COLUMN = 0;

	public static final int DESCRIPTION_COLUMN = 1;

	public static final int CATEGORY_COLUMN = 2;

	public static final int AMOUNT_COLUMN = 3;

	public static final int ACCOUNT_COLUMN = 4;

	public static final int PAYMENT_TYPE_COLUMN = 5;

	public static final int TENANT_COLUMN = 6;

	public static final int BUILDING_COLUMN = 7;

	public static final int UNIT_COLUMN = 8;

	public static final int VENDOR_COLUMN = 9;

	public static final int ENTRY_COLUMN = 10;

	/**
	 * Eleven names, the last for the hidden entry column; columnNames below lists only the ten
	 * shown titles.
	 */
	private final static String[] allColumnNames = { "Date", "Description", "Category",  "Amount", "Account", "Payment Type",
			"Tenant", "Building", "Unit", "Vendor", "Suggested Account Entry" };

	private static final String[] columnNames = { "Date", "Description", "Category", "Amount", "Account", "Payment Type", "Tenant",
			"Building", "Unit", "Vendor" };

	/**
	 * Ten flags, one per shown title; getColumnVisibility returns this array.
	 */
	private static final boolean[] editableColumns = { true, true, true, true, false, false, false, false, false, false };

	private AbstractDataPanel parentPanel;

	public AccountingEntryTable(AbstractDataPanel parentPanel, UiContext ui)
	{
		super(parentPanel, "2612051242am", ui);
		this.parentPanel = parentPanel;
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		enableColumnChooser();

	}

	@Override
	protected String[] getColumnTitles()
	{
		return columnNames;
	}

	@Override
	protected boolean[] getColumnVisibility()
	{
		return editableColumns;
	}

	@Override
	public void loadData()
	{
		// Loading goes through the parent panel's view action rather than fetching rows here.
		parentPanel.onView();
	}

	@Override
	public SortableTableModel createModel(Object[][] rows, Object[] columnNames)
	{
		DataTableModel model = new DataTableModel(rows, columnNames);
		return new SortableEntryTableModel2(this, model);
	}

	@Override
	public Object[][] getRows()
	{
		// Null and empty results both return null, before restoreHiddenColumns runs.
		AccountEntry2[] entries = loadEntries();
		if(entries == null) {
			return null;
		}
		if(entries.length <= 0) {
			return null;
		}
		restoreHiddenColumns();
		Object[][] data = new Object[entries.length][];
		for(int index = 0; index < entries.length; ++index) {

			// Category and amount cells fall back to empty text, and the entry itself goes last at
			// ENTRY_COLUMN.
			data[index] = new Object[] { entries[index].getDatePaid(), entries[index].getDescription(), categoryName(entries[index].getCategory()),
					descriptionText(entries[index]), entries[index].getAccount().getAccountName(), entries[index].getPaymentType().getTypeName(),
					entries[index].getTenant().getDisplayName(), entries[index].getBuilding().getBuildingName(), entries[index].getUnit().getName(),
					entries[index].getVendor().getName(), entries[index] };
		}
		return data;
	}

	private AccountEntry2[] loadEntries()
	{
		AccountDataSource3 dataSource = ServiceLocator.getDefaultInjector().getInstance(AccountDataSource3.class);
		return dataSource.getAll();
	}

	private String categoryName(Category category)
	{
		if(category != null) {
			return category.getName();
		}
		return "";
	}

	/**
	 * Formats the paid amount for the amount column; a null or blank amount gives empty text.
	 */
	private String descriptionText(AccountEntry entry)
	{
		if(TextUtils.isNullOrBlank(entry.getAmountPaid())) {
			return "";
		}

		return AmountFormatter.format(entry.getAmountPaid());
	}

	private DateCellRenderer2 dateRenderer;

	private NameColumnRenderer categoryRenderer;

	private BaseCellRenderer textRenderer;

	private DateColumnRenderer amountRenderer;

	@Override
	public void onInit()
	{
		// every renderer reads the whole entry from the hidden entry column
		this.dateRenderer = new DateCellRenderer2(ENTRY_COLUMN);
		this.categoryRenderer = new NameColumnRenderer(ENTRY_COLUMN);
		this.textRenderer = new BaseCellRenderer(ENTRY_COLUMN);
		this.amountRenderer = new DateColumnRenderer(ENTRY_COLUMN);
	}

	@Override
	protected void onModelReady()
	{
		// Column 0 is the date column; onInit must have run first, or null renderers are set.
		getTable().getColumnModel()
			.getColumn(0)
			.setCellRenderer(dateRenderer);
		getTable().getColumnModel()
			.getColumn(CATEGORY_COLUMN)
			.setCellRenderer(categoryRenderer);
		getTable().getColumnModel()
			.getColumn(AMOUNT_COLUMN)
			.setCellRenderer(amountRenderer);
		// Any other String column uses textRenderer.
		registerRenderer(String.class, textRenderer);
	}

	public AccountEntry2 getSelectedEntry()
	{
		// Reads the entry of the selected row from the hidden column; callers check the selection
		// first, as onView does.
		return (AccountEntry2) getTable().getModel()
			.getValueAt(getTable().getSelectedRow(), ENTRY_COLUMN);
	}

	public AccountEntry2 entryAt(int row)
	{
		return (AccountEntry2) getTable().getModel()
			.getValueAt(row, ENTRY_COLUMN);
	}

	@Override
	public Object[] getColumnNames()
	{
		return allColumnNames;
	}

	public void restoreHiddenColumns()
	{
	}

	@Override
	public void onColumnsReady()
	{
		setColumnPreferredWidth(DATE_COLUMN, 30);
		setColumnPreferredWidth(DESCRIPTION_COLUMN, 200);
		setColumnPreferredWidth(CATEGORY_COLUMN, 75);
		setColumnPreferredWidth(AMOUNT_COLUMN, 75);
		// The column stays in the model, so getSelectedEntry and entryAt can still read it.
		hideColumn(ENTRY_COLUMN);
	}
}
