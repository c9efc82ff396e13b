/*
 * Button bar of the users work area. Its email button reaches UsersWorkArea.emailSelected, and
 * canSave performs the save through owner.saveUser. Activation, New and Close switch both the work
 * area's page and the bar's current tab, so the buttons match what is shown.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;

import com.drarara.ui.WorkArea;
import com.drarara.ui.components.ButtonBarPanel;

public class UserListPanel extends ButtonBarPanel
{
    /**
     * These are the bar's tab names; UsersWorkArea keeps its own page names in separate constants
     * with different values.
     */
    public static final String USER_LIST_TAB = "User List";
    public static final String USER_ENTRY_TAB = "User Entry";

    private UsersWorkArea owner;
    private JButton emailButton;

    public UserListPanel(UsersWorkArea owner)
    {
        super( owner );
        this.owner = owner;
        setCurrentTab( USER_LIST_TAB );
    }

    @Override
    public void addButtons( Vector<JButton> buttons, WorkArea parentFrame )
    {
        emailButton = new JButton( "email" );
        buttons.add( emailButton );
        emailButton.addActionListener( new UserEmailButtonListener( this, parentFrame, true ) );
    }

    @Override
    public boolean canAdd()
    {
        return false;
    }

    @Override
    public boolean canSave()
    {
        // Calls saveUser, so asking whether saving is possible runs the save and returns its
        // result.
        return owner.saveUser();
    }

    @Override
    public boolean canLeave()
    {
        return owner.isEntryDirty();
    }

    @Override
    public void onAddClicked( ActionEvent e )
    {
        // The work area first shows the entry page and starts a new user; only then does the bar
        // switch tab and recompute its buttons.
        super.onAddClicked( e );
        owner.switchPage( UsersWorkArea.USER_ENTRY_TAB );
        owner.newUser();
        setCurrentTab( USER_ENTRY_TAB );
        updateButtons();
    }

    @Override
    public void onClose()
    {
        // Closing stops when canLeaveEntry returns false.
        if ( !owner.canLeaveEntry() )
            return;
        super.onClose();
    }

    @Override
    public void onActivated( boolean state )
    {
        super.onActivated( state );
        owner.switchPage( UsersWorkArea.USER_LIST_TAB );
        updateButtons();
        enterListMode();
        setCurrentTab( USER_LIST_TAB );
        owner.refresh();
    }

    @Override
    public void onDeleteClicked( ActionEvent event )
    {
    }

    void sendEmail( ActionEvent event )
    {
        owner.emailSelected();
    }
}
