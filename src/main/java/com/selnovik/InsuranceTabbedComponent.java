/*
 * Lists insurance policies in a table and hands the selected or newly created one to a
 * PolicyTabbedComponent editor. createTable must run before setInsurances, which passes the list
 * on to the table; the same list backs getInsurances. View and delete read the Insurance object
 * from column 6 of the selected rows. Delete asks for confirmation and then sets data status 1 on
 * each selected insurance rather than removing it from the list.
 */
package com.selnovik;

import com.drarara.core.data.Insurance;
import com.drarara.ui.UiContext;

import java.util.Vector;

/**
 * A tabbed component which shows insurance policies in a table
 * 
 */
public class InsuranceTabbedComponent extends AbstractDataPanel {

    private PolicyTableModel insuranceTable;
    private PolicyTabbedComponent entryEditor;
    private Vector<Insurance> insurances;

    public InsuranceTabbedComponent(PolicyTabbedComponent entryEditor, UiContext context) {
        super("InsuranceTabbedTableComponent", context);
        this.entryEditor = entryEditor;
        // set the table sort mode
        getSettings().setSortMode(2);
    }

    @Override
    public AbstractDataTable createTable(UiContext context) {
        insuranceTable = new PolicyTableModel(this, getTableName(), context);
        insuranceTable.setTableData(getData());
        return insuranceTable;
    }

    public void setInsurances(Vector<Insurance> values) {
        this.insurances = values;
        insuranceTable.setPolicies(values);
    }

    public Vector<Insurance> getInsurances() {
        return insurances;
    }

    // shows the selected insurance in the editor
    @Override
    public void onView() {
        if (insuranceTable.getSelectedRow() < 0) {
            MessageDialogs.showError("You must first select which insurance to view", "No Insurance Selected");
            return;
        }
        // Column 6 holds the Insurance object itself rather than displayed text.
        Insurance h1 = (Insurance) insuranceTable.getSelectedValue(6);
        entryEditor.showData(h1);
    }

    // creates a new insurance and shows it in the editor
    @Override
    public void onNew() {
        Insurance h1 = new Insurance();
        // getInsurances returns the field as set, so this throws a NullPointerException if
        // setInsurances has not supplied a list yet.
        getInsurances().add(h1);
        entryEditor.showData(h1);
    }

    // marks the selected insurances as deleted after confirmation
    @Override
    public void onDelete() {
        if (insuranceTable.getSelectedRowCount() <= 0) {
            MessageDialogs.showError("You must first select which item to delete", "No Item Selected");
            return;
        }
        String message;
        // One selected row gets a singular prompt; two or more get a plural one.
        if (insuranceTable.getSelectedRowCount() == 1) {
            message = "Are you sure you want to delete this entry ?";
        } else {
            message = "Are you sure you want to delete these entries ?";
        }
        int response = ConfirmDialog.showWarning(message);
        if (response == javax.swing.JOptionPane.NO_OPTION) {
            return;
        }
        int[] rowIndices = insuranceTable.getSelectedRows();
        // The table data is reset after each marked row, then the table is refreshed once and the
        // editor's policy list tab is reloaded.
        for (int i1 : rowIndices) {
            Insurance h = (Insurance) insuranceTable.getValueAt3(i1, 6);
            h.setDataStatus(1);
            insuranceTable.setTableData(getData());
        }
        insuranceTable.refreshTable();
        entryEditor.getPolicyListTab().reload();
    }
}
