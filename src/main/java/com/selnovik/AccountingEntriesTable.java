/*
 * Lists every accounting entry from AccountDataSource in a sortable table. Each entry becomes one
 * row of ten display columns plus a hidden eleventh column holding the entry object itself.
 * getRows builds the rows, createModel wraps them in SortableEntryTableModel, onInit creates the
 * renderers and onModelReady attaches them, and onColumnsReady sets widths and hides the entry
 * column. getSelectedEntry and getEntryAt read that hidden column to map a row back to its
 * AccountingEntry.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.data.accountdata.AccountingEntry;
import com.drarara.core.data.accountdata.Category;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.DataTableModel;

import javax.swing.table.TableModel;

public class AccountingEntriesTable extends AbstractDataTable {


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
	public static final int SCHEDULED_COLUMN = 10;
	/**
	 * Eleven names, including the hidden entry column, returned by getColumnNames; COLUMN_NAMES
	 * below has the ten visible titles.
	 */
	private static final String[] SCHEDULED_COLUMN_NAMES = { "Date", "Description", "Category", "Amount", "Account", "Payment Type", "Tenant", "Building", "Unit", "Vendor", "Scheduled Account Entry"};
	private static final String[] COLUMN_NAMES = { "Date", "Description", "Category", "Amount", "Account", "Payment Type", "Tenant", "Building", "Unit", "Vendor"};
	/**
	 * Returned from getColumnVisibility; only the first four columns are true.
	 */
	private static final boolean[] EDITABLE_COLUMNS = { true, true, true, true,false,false,false,false,false,false};
	private DateCellRenderer2 dateRenderer;
	private AccountTypeCellRenderer categoryRenderer;
	private BaseCellRenderer stringRenderer;
	private NoteCellRenderer amountRenderer;
	/**
	 * Last constructed table, set in the constructor and used by reloadInstance.
	 */
	private static AccountingEntriesTable instance;
	protected String[] getColumnTitles() {
		return COLUMN_NAMES;
	}

	protected boolean[] getColumnVisibility() {
		return EDITABLE_COLUMNS;
	}
	@Override
	public void onColumnsReady() {
		setColumnWidth(DATE_COLUMN, 30);
		setColumnWidth(DESCRIPTION_COLUMN, 200);
		setColumnWidth(CATEGORY_COLUMN, 75);
		setColumnWidth(AMOUNT_COLUMN, 75);
		// The entry column stays in the model, for getSelectedEntry and getEntryAt, but is not
		// displayed.
		hideColumn(SCHEDULED_COLUMN);
	}
	public AccountingEntriesTable(AbstractDataPanel panel,UiContext ctx) {
		super(panel,"2612051243am",ctx);
		instance = this;
		// Runs after instance is recorded, so reloadInstance already points at this table during
		// loading.
		onLoad();
	}
	
	public static void reloadInstance() {
		// Requires a table to have been constructed first; instance is null until then.
		instance.reload();
	}
	@Override
	public Object[][] getRows() {
		final AccountingEntry[] entries = ServiceLocator.injector().getInstance(AccountDataSource.class).getAllEntries();
		// Null or empty data yields null rows, and beforeLoad is not called in that case.
		if( entries == null )
			return null;
		if( entries.length <= 0 )
			return null;
		beforeLoad();
		
		final Object[][] rows = new Object[entries.length][];
		for( int i = 0; i < entries.length; i++ ) {
            // Only category is null-checked; account, payment type, tenant, building, unit and
            // vendor are dereferenced directly and must be present. Column 3 holds the formatted
            // amount text, and the last element is the entry itself at SCHEDULED_COLUMN.
            rows[i] = new Object[] { entries[i].getStartDate(),
            		entries[i].getDescription(),
            		getCategoryName(entries[i].getCategory()),
					formatDescription( entries[i] ),
					entries[i].getAccount().getDisplayName(),
					entries[i].getPaymentType().getDisplayName(),
					entries[i].getTenant().getFullName(),
					entries[i].getBuilding().getDisplayName(),
					entries[i].getUnit().getName(),
					entries[i].getVendor().getName(),
                    entries[i]
            };            
		}
		return rows;
	}
	@Override
	public SortableTableModel createModel(Object[][] rows, Object[] header) {
		return new SortableEntryTableModel(this,new DataTableModel(rows, header));
	}
	@Override
	public void onInit() {
		dateRenderer = new DateCellRenderer2(10);
		categoryRenderer = new AccountTypeCellRenderer(10);
		stringRenderer = new BaseCellRenderer(10);
		amountRenderer = new NoteCellRenderer(10);
		
	}
	protected void onModelReady() {
		getTable().getColumnModel().getColumn(DATE_COLUMN).setCellRenderer( dateRenderer );
		getTable().getColumnModel().getColumn(CATEGORY_COLUMN).setCellRenderer( categoryRenderer );
		getTable().getColumnModel().getColumn(AMOUNT_COLUMN).setCellRenderer( amountRenderer );
		// SortableEntryTableModel reports String for every non-date column, so this default covers
		// all columns without an explicit renderer.
		setDefaultRenderer(String.class,stringRenderer);
	}
	private String formatDescription(AccountEntry entry) {
    	// A blank amount shows as an empty string instead of being passed to MoneyUtils.
    	if( TextUtils.isBlank(entry.getAmount())) return "";
    	return MoneyUtils.formatAmount(entry.getAmount());
	}

	private String getCategoryName(Category category) {
		if( category != null) {
			return category.getName();
		}
		return"";
	}

	public AccountingEntry getSelectedEntry() {
		TableModel model = getTable().getModel();
		// getSelectedRow returns -1 when nothing is selected, so callers check the selection
		// first, as onView does.
		return (AccountingEntry)model.getValueAt(getTable().getSelectedRow(), SCHEDULED_COLUMN);
	}
	public AccountingEntry getEntryAt(int index) {
		TableModel model = getTable().getModel();
		return (AccountingEntry)model.getValueAt(index, SCHEDULED_COLUMN);
	}
	@Override
	public Object[] getColumnNames() {
		return SCHEDULED_COLUMN_NAMES;
	}
	
	public void beforeLoad() {
	}
}
