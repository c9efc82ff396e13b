/*
 * Keeps a SelectionDialog's unit list in step with its building list: each selection change
 * records the chosen building and shows that building's units.
 */
package com.selnovik;

import java.util.Vector;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class BuildingSelectionListener3 implements ListSelectionListener
{
    final SelectionDialog dialog;

    BuildingSelectionListener3(SelectionDialog selectionDialog)
    {
        dialog = selectionDialog;
    }

    @Override
    public void valueChanged(ListSelectionEvent event)
    {
        dialog.selectedBuilding = dialog.buildingList.getSelectedValue();
        // With no building selected, the unit list gets an empty vector so the previous building's
        // units do not stay visible.
        if (dialog.selectedBuilding == null)
        {
            dialog.unitList.setListData(new Vector<>());
            return;
        }
        dialog.unitList.setListData(dialog.selectedBuilding.getUnits());
    }
}
