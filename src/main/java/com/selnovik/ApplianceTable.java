/*
 * Turns a shared appliance vector into table rows. getRows first sorts that vector in place with
 * ApplianceOrderComparator. It then emits status, type, make, model and the Appliance itself for
 * each row. Column 4 carries the record for lookups by the panel and is hidden once columns are
 * ready, and Integer cells in column 0 use DataStatusCellRenderer.
 */
package com.selnovik;

import java.util.Collections;
import java.util.Vector;

import com.drarara.core.data.Appliance;
import com.drarara.ui.UiContext;

public class ApplianceTable extends AbstractDataTable
{

	public ApplianceTable(AbstractDataPanel parent, String parentName, UiContext context)
	{
		super(parent, parentName + "." + "2612050102pm", context);
	}

	@Override
	public void onInit()
	{		
		setRenderer(Integer.class, new DataStatusCellRenderer());
	}

	protected static final int DATA_COLUMN = 4;
	private Vector<Appliance> appliances = new Vector<Appliance>();

	public void setAppliances(Vector<Appliance> appliances)
	{
		this.appliances = appliances;
	}
	
	@Override
	public void onColumnsReady()
	{
		setColumnWidth(0, 10);
		hideColumn(DATA_COLUMN);
	}

	@Override
	public Object[][] getRows()
	{
		if (appliances == null)
		{
			// A null vector yields null rather than an empty array.
			return (Object[][]) null;
		}
		Object[][] rows = new Object[appliances.size()][];
		// Sorting reorders the caller's vector itself, so the panel's list order follows the
		// table's.
		sortAppliances();
		for (int i = 0; i < appliances.size(); i++)
		{
			Appliance appliance = appliances.elementAt(i);
			rows[i] = new Object[]
			{ appliance.getDataStatus(), appliance.getType(), appliance.getMake(), appliance.getModel(), appliance };
		}
		return rows;
	}

	/**
	 * The order here must match the arrays built in getRows and DATA_COLUMN.
	 */
	public static final String[] COLUMN_NAMES =
	{ " ", "Type", "Make", "Model", "data" };

	@Override
	public Object[] getColumnNames()
	{
		return COLUMN_NAMES;
	}

	public void sortAppliances()
	{
		Collections.sort(appliances, new ApplianceOrderComparator());
	}
}
