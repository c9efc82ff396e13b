/*
 * Table of accounting colour codes fetched from the AccountRemote service. Each row holds the days
 * late value twice, once for the swatch column and once for the text column, then the description.
 * The hidden fourth column holds the AccountDataItem itself, which getSelectedColorCode and
 * getColorCodeAt read. onInit registers ColorCodeCellRenderer for String cells, and createModel
 * wraps the rows in ColorCodeSortableModel.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.accountdata.AccountDataItem;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.DataTableModel;

public class ColorCodeTable extends TableComponent
{
    private static final int COL_SPACER = 0;
    private static final int COL_DAYS_LATE = 1;
	private static final int COL_DESCRIPTION = 2;
    private static final int COL_COLOR_CODE = 3;
	private static final String COLUMN_NAMES[] = { " ", "Days late/early", "Description", "Color Code" };

    public ColorCodeTable(TabbedTableComponent table2 , UiContext p)
	{
        super(table2, "2612051248am", p);
	}

    @Override
    public void onColumnsReady()
    {
        // The spacer column is kept narrow because its cells show only the colour swatch.
        setColumnMaxWidth( COL_SPACER, 10 );
        setColumnPreferredWidth( COL_DAYS_LATE, 150 );
		setColumnPreferredWidth( COL_DESCRIPTION, 500 );
        // The column stays in the model, so its AccountDataItem can still be read at index 3.
        hideColumn( COL_COLOR_CODE );
    }

	@Override
	public Object[][] getRows()
	{
        AccountDataItem acctDataItems[] = null;
        AccountRemote acctRemote = ServiceLocator.getDefault().getInstance(AccountRemote.class);

		acctDataItems = acctRemote.getColorCodes();
		// A null or empty result gives null rows rather than an empty array.
		if (acctDataItems == null)
			return null;
		if (acctDataItems.length <= 0)
			return null;

        restoreHiddenColumns();

		Object rowData[][] = new Object[acctDataItems.length][];
		AccountDataItem acctDataItem;
		for (int i = 0; i < acctDataItems.length; i++)
		{
			acctDataItem = acctDataItems[i];
            rowData[i] = new Object[] { acctDataItem.getDaysLate(), acctDataItem.getDaysLate(), acctDataItem.getDescription(), acctDataItem };
		}
		return rowData;
	}

    public void restoreHiddenColumns()
    {
    }

	@Override
	public SortableTableModel createModel(Object rowData[][], Object columnNames[])
	{
		return new ColorCodeSortableModel(this, new DataTableModel(rowData, columnNames));
	}

    @Override
    public void onInit()
    {
        setDefaultRenderer(String.class, new ColorCodeCellRenderer(this));
    }

    public AccountDataItem getSelectedColorCode()
    {
        int row = getTable().getSelectedRow();
        // Returns the item stored in the model at the selected row. With no selection the row is
        // -1, so callers check the selection first.
        return (AccountDataItem)getTable().getModel().getValueAt(row, COL_COLOR_CODE);
    }

    public AccountDataItem getColorCodeAt(int row)
    {
        return (AccountDataItem)getTable().getModel().getValueAt(row, COL_COLOR_CODE);
    }


	@Override
	public Object[] getColumnNames()
	{
		return COLUMN_NAMES;
	}



}
