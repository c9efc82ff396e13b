/*
 * Table tab that lists Mortgage records for a MortgageComponentGroup. View passes the selected
 * mortgage, and New a freshly created one, to the controller's showData. Delete marks the selected
 * rows with data status 1 after confirmation and marks the frame modified. A new mortgage takes
 * the entryType given to setEntryType and is appended to the list given to setMortgages.
 */
package com.selnovik;

import com.drarara.core.data.Mortgage;
import com.drarara.ui.UiContext;

import java.util.Vector;

public class MortgageTabbedPanel extends TabbedTableComponent {

    /* Instance variables */

    private MortgageTable      table;
    private MortgageComponentGroup controller;
    private Vector<Mortgage> mortgages;
    /**
     * Stays -1 until setEntryType is called; copied onto each mortgage that onNew creates.
     */
    private int                entryType = -1;

    /* Constructor and supporting methods */

    public MortgageTabbedPanel(MortgageComponentGroup controller, UiContext context)  {
        super("MortgageTabbedTableComponent", context);
        this.controller = controller;
        // The settings entry type is fixed at 2, separately from the entryType field.
        getSettings().setEntryType(2);
    }

    public void setEntryType(int entryType) {
        this.entryType = entryType;
    }

    @Override
    public TableComponent createTable(UiContext context)  {
        table = new MortgageTable(this, getComponentName(), context);
        table.setRows(getData());
        return table;
    }

    public void setMortgages(Vector<Mortgage> mortgages) {
        this.mortgages = mortgages;
        // Requires createTable to have run, since table is assigned only there.
        table.setRows(mortgages);
    }

    public Vector<Mortgage> getMortgages() {
        return mortgages;
    }

    /* Overriden methods from the super class */

    @Override
    public void onView() {
        if (table.getSelectedEntryRow() < 0) MessageDialogs.showError("You must first select which mortgage to view", "No Mortgage Selected");
        else {
            // Column 7 of the selected row holds the Mortgage object itself.
            Mortgage entry = (Mortgage) table.getSelectedValue(7);
			controller.showData((Object) entry);
        }
    }

    @Override
    public void onNew() {
        Mortgage entry = new Mortgage();
        entry.setEntryType(entryType);
        // Requires setMortgages first; the new entry joins the list before the detail view opens.
        getMortgages().add(entry);
        controller.showData((Object) entry);
    }

    @Override
    public void onDelete() {
        if (table.getSelectedEntryCount() <= 0) MessageDialogs.showError("You must first select which item to delete", "No Item Selected");
        else {
            int result = ConfirmDialog.confirm(table.getSelectedEntryCount() == 1 ? "Are you sure you want to delete this entry ?" : "Are you sure you want to delete these entries ?");
            // A ConfirmDialog result of 1 is treated as declining.
            if (result == 1) return;
            int[] selRows = table.getSelectedEntryRows();
            for (int i = 0; i < selRows.length; i++) {
                ((Mortgage) table.getRowValue(selRows[i], 7)).setDataStatus(1);
                table.setRows(getData());
            }
            table.refreshRows();
            controller.getFrame().markModified();
        }
    }
}
