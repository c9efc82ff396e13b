/*
 * Tabbed table component that lists accounting colour codes and handles their view, new and delete
 * buttons. It builds a ColorCodeTable over its data and opens the given ColorCodeTabbedComponent
 * editor for an existing or a fresh AccountDataItem. It deletes user-defined codes through the
 * AccountRemote service. After a delete it refreshes the table and calls onShow on the UiContext
 * stored by setTabPanel, so that context must be set beforehand.
 */
package com.selnovik;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.core.data.accountdata.AccountDataItem;
import com.drarara.ui.UiContext;

public class ColorCodeTabbedComponent2 extends TabbedTableComponent
{
    private ColorCodeTable colorCodeTable;
    private ColorCodeTabbedComponent editor;
    private UiContext tabPanel;

    public ColorCodeTabbedComponent2(ColorCodeTabbedComponent colorCodeTabbedComponent, UiContext uicontext)
    {
        super("colorcodeTabbedTableComponent", uicontext);
        editor = colorCodeTabbedComponent;
        getButtonBar().setLayoutMode(2);
    }

    public void setTabPanel(UiContext uiContext)
    {
        tabPanel = uiContext;
    }

    public UiContext getTabPanel()
    {
        return tabPanel;
    }
    @Override
    public TableComponent createTable(UiContext uicontext)
    {
        // The table is kept in a field because onView and onDelete read its selection.
        colorCodeTable = new ColorCodeTable(this, uicontext);
        colorCodeTable.setData(getData());
        return colorCodeTable;
    }

    
    @Override
    public FormLayout createLayout()
    {
        return new FormLayout("615px:grow, 1px, center:72px, 8px", "top:default:grow");
    }
    
    @Override
    public void onView()
    {
        // This check comes first because getSelectedColorCode reads the selected row without a
        // guard.
        if (colorCodeTable.getSelectedRow2() < 0)
        {
            MessageDialogs.showError("You must first select which Accounting Color Code to view", "No Accounting Color Code Selected");
            return;
        } else
        {
            AccountDataItem rowData = colorCodeTable.getSelectedColorCode();
            editor.showEditor( (Object) rowData );
            return;
        }
    }

    @Override
    public void onNew()
    {
        // A new, empty item goes to the same editor that is used for viewing.
        AccountDataItem rowData = new AccountDataItem();
        editor.showEditor( (Object) rowData );
        return;
    }

    @Override
    public void onDelete()
    {
        if (colorCodeTable.getSelectedRowCount() <= 0)
        {
            MessageDialogs.showError("You must first select which item to delete", "No Item Selected");
            return;
        }
        int selectedRows[] = colorCodeTable.getSelectedRows2();
        
        AccountDataItem acctDataItem;
        // The whole delete is refused if any selected row is a pre-defined code, and nothing is
        // deleted in that case.
        for( int i = 0; i < selectedRows.length; i++ )
        {
            if ( !colorCodeTable.getColorCodeAt( selectedRows[ i ] ).isUserDefined() )
            {
                MessageDialogs.showError("At least one of the accounting color codes you have\nselected to delete is a pre-defined color code.\nOnly non-predefined accounting color codes can be deleted.", "Error Deleting Color Codes");
                return;
            }
        }
        
        int response = MessageDialogs2.showWarning(colorCodeTable.getSelectedRowCount() != 1 ? "Are you sure you want to delete these entries ?" : "Are you sure you want to delete this entry ?");
        // Only a response of 0 (OK) goes ahead with the deletion; 1 or closing the dialog cancels.
        if (response != MessageDialogs2.RESULT_OK)
            return;
        // The selection is read again after the confirmation dialog, and that fresh selection
        // drives the deletes.
        selectedRows = colorCodeTable.getSelectedRows2();
        for (int i = 0; i < selectedRows.length; i++)
        {
            acctDataItem =  colorCodeTable.getColorCodeAt( selectedRows[ i ] );
            // Codes are deleted one at a time by ID. An exception here stops the loop, and codes
            // deleted earlier in the loop stay deleted.
            AccountRemote acctRemote = ServiceLocator.getDefault().getInstance(AccountRemote.class);
            acctRemote.deleteColorCode( acctDataItem.getID() );
        }

        colorCodeTable.refresh();
        getTabPanel().onShow();

        return;
    }
}
