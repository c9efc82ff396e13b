/*
 * Buttons for the workorder area: adds an email button to the base set and sends save, validation,
 * printing, new and list actions to WorkorderArea, switching the title between list and entry.
 */
package com.selnovik;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.ContextButtonPanel;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;

/**
 * Provides the buttons for the entry toolbar
 */
public class WorkorderToolbar extends ContextButtonPanel
{
    public WorkorderToolbar(WorkorderArea listener)
    {
        super(listener);
        workarea = listener;
        setContextText( LIST_TITLE );
    }

    /**
     * @see com.drarara.ui.components.ContextButtonPanel#isSaveAllowed()
     */
    @Override
    public boolean isSaveAllowed()
    {
        // The entry is saved here directly and true is always returned.
        workarea.saveEntry();
        return true;
    }
    
    @Override
    public void onButtonsReady(Vector<JButton> buts,UiContext context )
    {
        // The email button exists only once this callback has run, so setEmailButtonVisible
        // depends on it.
        emailButton = new JButton( "email" );
        buts.add( emailButton );
        emailButton.addActionListener(new EmailButtonListener(this, workarea, true));
    }

    public void setEmailButtonVisible(boolean isVisible)
    {
        emailButton.setVisible( isVisible );
    }
    
    void emailWorkorder(ActionEvent e)
    {
        if ( isEditing() )
        {
            UiUtil.restoreCursorIfIdle();
            
            // Only answer 0 saves first; any other answer, including closing the prompt, still
            // goes on to email. The report rows are fetched again from the gateway, so unsaved
            // edits are not in the attachment.
            if ( MessageDialogs.showConfirmWithCancel(
                "Would you like to save before emailing otherwise non-saved changes will not be present in the attached file?",
                "Do you wish to save?",
                "Save",
                "Do Not Save" ) == 0 )
            {
                UiUtil.clearBusy();
                save();
            }
        }
        
        workarea.printEntry();
    }
    
    /**
     * @see com.drarara.ui.components.ContextButtonPanel#isFormValid()
     */
    @Override
    public boolean isFormValid()
    {
        return workarea.isEntryValid();
    }
    
    /**
     * 
     * @see com.drarara.ui.components.ContextButtonPanel#onNew(ActionEvent)
     */
    @Override
    public void onNew(ActionEvent e)
    {
        super.onNew( e );
        
        // The entry card is shown before the blank workorder is loaded into it; the title and
        // saved state are set afterwards.
        workarea.setCard( WorkorderArea.ENTRY_CARD );
        
        workarea.newWorkorder();
        setContextText( ENTRY_TITLE );
        
        markSaved();
    }

    /**
     * 
     * @see com.drarara.ui.components.ContextButtonPanel#viewItem()
     */
    @Override
    public void viewItem()
    {
        // Only opens the item when canShowList allows it, which it never does on the entry card.
        if ( workarea.canShowList() )
            super.viewItem();
    }
    
    /**
     * 
     * @see com.drarara.ui.components.ContextButtonPanel#goToList(boolean)
     */
    @Override
    public void goToList( boolean reload)
    {
        super.goToList( reload );
        workarea.setCard( WorkorderArea.LIST_CARD );
        markSaved();
        setListState();
        setContextText( LIST_TITLE );
        // refreshArea runs last; unless SharedFlags.active is set, it refreshes the current panel
        // and sets the email button.
        workarea.refreshArea();
    }
    
    /**
     * 
     * @see com.drarara.ui.components.ContextButtonPanel#onPrint(ActionEvent)
     */
    @Override
    public void onPrint(ActionEvent e)
    {
        super.onPrint( e );
        workarea.printCurrent();
    }
    
    protected static final String LIST_TITLE = "Workorder List";
    protected static final String ENTRY_TITLE = "Workorder Entry";
    private WorkorderArea workarea;
    private JButton emailButton;
}
