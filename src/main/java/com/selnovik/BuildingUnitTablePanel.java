/*
 * Shows a fixed two-column table of building and unit rows inside a MessageTableDialog, using the
 * rows passed to the constructor.
 */
package com.selnovik;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.SortableTablePanel;

class BuildingUnitTablePanel extends SortableTablePanel
{
    private Object rows[][];
    final MessageTableDialog dialog;

    public BuildingUnitTablePanel(MessageTableDialog _pDialog, Object buRows[][], UiContext context)
    {
        super("1408060913pm", context);
        dialog = _pDialog;
        rows = buRows;
    }

    @Override
    public Object[] getColumnNames()
    {
        return new String[] {"Building", "Unit"};
    }

    @Override
    public Object[][] getRows()
    {
        return rows;
    }

    /**
     * Nothing to load, because getRows returns the array given to the constructor.
     */
    @Override
    public void loadData()
    {
    }
}
