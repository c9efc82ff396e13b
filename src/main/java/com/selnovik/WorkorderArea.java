/*
 * Work area that switches between two cards: the entry card, a WorkorderTab for one workorder, and
 * the list card, a WorkorderTabbedPanel. The WorkorderToolbar made in createToolbar drives it, and
 * this class in turn sets the toolbar's state, title and email button. Both panels are field
 * initializers, which run before the constructor body, so they exist when the cards are added.
 */
package com.selnovik;

import com.drarara.ui.UiContext;
import com.drarara.ui.LandlordWindow;

import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WorkorderArea extends UiContext
{
    public WorkorderArea(LandlordWindow parent)
    {
        super("workorder", parent);
        
        addCard( entryPanel, ENTRY_CARD );
        addCard( listPanel, LIST_CARD );
        // This showCard override also sets the email button through toolbar, so toolbar must
        // already be assigned when the constructor reaches this line.
        showCard( LIST_CARD );
    }
    

    
    /**
     * The card name is ignored; the entry panel is always returned.
     */
    public WorkorderTab getEntryPanel(String cardname)
    {
        return entryPanel;
    }
    
    @Override
    public JPanel createToolbar()
    {
        toolbar = new WorkorderToolbar( this );
        return toolbar;
    }
    
    public void setEmailVisible(boolean b)
    {
        toolbar.setEmailButtonVisible( b );
    }
    
    public void newWorkorder()
    {
        entryPanel.newWorkorder();
        toolbar.setContextText( WorkorderToolbar.ENTRY_TITLE );
    }
    
    public Charge getWorkorder()
    {
        return entryPanel.getWorkorder();
    }
    
    public boolean isEntryValid()
    {
        return entryPanel.validateForm();
    }
    
    /**
     * On the entry card this always returns false, and it refreshes the entry only when the user
     * is authorized. On the list card the list decides; opening a work order sets the entry title.
     */
    public boolean canShowList()
    {
        if ( getCurrentPanel() instanceof WorkorderTab )
        {
            if ( UserSession.ensureAuthorized() )
            {
                entryPanel.refresh();
            }
            return false;
        }
        else 
        {
            return listPanel.isWorkorderViewed();
        }
    }
    
    /**
     * Choice 0 saves first, choice 1 drops the edits; closing the prompt stays.
     */
    @Override
    public boolean confirmLeave()
    {
        if ( toolbar.isEditing() )
        {
            UiUtil.restoreCursorIfIdle();
            
            int choice = MessageDialogs.showConfirmWithCancel(
                "Would you like to save before leaving this workarea ?" +
                    " If you do not save this data will be lost",
                    "Do you wish to save?",
                    "Save",
                    "Do Not Save" );
            if ( choice == 0 )
            {
                // The busy state is cleared before saving. After choice 0 the method falls through
                // and returns true, so leaving goes ahead once the save returns.
                UiUtil.clearBusy();
                saveEntry();
            }
            else if ( choice != 1 )
                return false;
        }
        return true;
    }

    @Override
    public void startEditing()
    {
        toolbar.setEditingState();
    }

    public void cancelEntry()
    {
        toolbar.setViewingState();
        toolbar.setContextText( WorkorderToolbar.ENTRY_TITLE );
    }

    @Override
    public void onSaved()
    {
        toolbar.markSaved();
    }
    
    @Override
    public void setCard(String cardname)
    {
        showCard( cardname );
    }
    
    @Override
    public void refreshArea()
    {
        if ( !SharedFlags.active )
        {
            JPanel panel = getCurrentPanel();
            
            // The email button shows only on the entry card and never for role three, the same
            // rule showCard applies.
            setEmailVisible( panel instanceof WorkorderTab && !UserSession.isRoleThree() );
            
            if ( panel instanceof WorkorderTab )
                entryPanel.reloadFromServer();
            else
                listPanel.refresh();
            
            toolbar.markSaved();
        }
    }

    public void printEntry()
    {
        // for email button
        if ( SharedFlags.active )
            return;
        
        // Only the entry card has a workorder to print; on the list card nothing happens.
        if ( getCurrentPanel() instanceof WorkorderTab )
            entryPanel.printWorkorder(this);
    }
    
    @Override
    public void showCard(String name)
    {
        super.showCard( name );
        setEmailVisible( ENTRY_CARD.equals( name ) && !UserSession.isRoleThree() );
    }
    
    public void saveEntry()
    {
        entryPanel.saveWorkorder();
    }

    public void printCurrent()
    {
        // Printing depends on the card: the entry card previews its workorder report, the list
        // card prints its workorders, and any other panel throws InvalidStateException.
        JPanel panel = getCurrentPanel();
        if ( panel instanceof WorkorderTab )
        {
            entryPanel.previewReport();
        }
        else if ( panel instanceof WorkorderTabbedPanel )
        {
            listPanel.printWorkorders();
        }
        else
        {
            throw new InvalidStateException( "1308031246am" );
        }
    }
    
    @Override
    public void returnToList(boolean reload)
    {
        // Both the toolbar state and the list tabs are reset before the toolbar's goToList
        // switches the card and refreshes the area.
        toolbar.setListState();
        listPanel.resetTabs();
        toolbar.goToList(reload);
    }

    private WorkorderToolbar toolbar;
    private WorkorderTab entryPanel = new WorkorderTab(this);
    private WorkorderTabbedPanel listPanel = new WorkorderTabbedPanel(this);

    /**
     * Card names used by addCard, showCard and setCard; ENTRY_CARD also decides the email button
     * in showCard.
     */
    public static final String ENTRY_CARD = "WorkorderEntry";
    public static final String LIST_CARD = "WorkorderList";
    
    private static Logger log = LoggerFactory
        .getLogger( WorkorderArea.class );

}
