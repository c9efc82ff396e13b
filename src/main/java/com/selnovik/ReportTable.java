/*
 * Base class for report table models that adds removal of total rows, which are recognised by a
 * Total object in the first column.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.Total;

public abstract class ReportTable extends GenericTableModel
{
    public ReportTable(Object[][] arrayOfObject)
    {
        super(arrayOfObject);
    }

    @Override
    public abstract String[] getColumnNames();

    public abstract void reset();

    public void removeTotals()
    {
        // The loop walks from the last row upward, so removing row i never shifts a row still to
        // be checked; a forward loop would skip the row after each removal.
        for (int i = getRowCount()-1; i >= 0 ; i--)
            if (getValueAt(i, 0) instanceof Total)
                removeRow(i);
    }
    
}
