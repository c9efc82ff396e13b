/*
 * Users work area holding an entry page and a list page, with UserListPanel as its button bar. The
 * bar's actions call back here: saveUser stores the entry page, emailSelected emails from
 * whichever page is current, and canLeaveEntry decides whether the bar may close. The saving flag
 * is shared between saveUser and confirmLeave. Page switches, refresh and setActive keep the bar's
 * current tab and buttons matched to the page shown.
 */
package com.selnovik;

import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.ui.LandlordWindow;
import com.drarara.ui.WorkArea;

public class UsersWorkArea extends WorkArea
{
    private static Logger        LOGGER              = LoggerFactory.getLogger( UsersWorkArea.class );
    public static final String   USER_ENTRY_TAB      = "UserEntry";
    public static final String   USER_LIST_TAB       = "UserList";

    private UserListPanel        userListPanel;
    private UserDetailPanel      userEntryPage;
    private UserListPanel2       userListPage;
    private LandlordWindow       parentFrame;
    /**
     * True only while saveUser runs; its finally block resets it.
     */
    private boolean              saving              = false;

    public UsersWorkArea( MainFrame parent )
    {
        // The MainFrame must be a LandlordWindow at runtime, or this cast throws
        // ClassCastException.
        this( (LandlordWindow) parent );
    }

    /**
     * The desktop's Management workarea is built with its LandlordWindow.
     */
    public UsersWorkArea( LandlordWindow parent )
    {
        super( "Users", parent );
        parentFrame = parent;
        userEntryPage = new UserDetailPanel(this);
        userListPage = new UserListPanel2( this );

        addPage( userEntryPage, USER_ENTRY_TAB );
        addPage( userListPage, USER_LIST_TAB );
        // The list page is the first one shown, so refresh below has a current page.
        showPage( USER_LIST_TAB );

        try
        {
            // Failures from initialize or refresh are reported rather than thrown, so the work
            // area is still built.
            initialize();
            refresh();
        }
        catch( Exception e )
        {
            ErrorReporter.reportThrowable(e);
        }
    }

    public LandlordWindow getParentFrame()
    {
        return parentFrame;
    }

    /**
     * The name is not used; the single entry page is always returned.
     */
    public UserDetailPanel getUserEntryPage(String name)
    {
        return userEntryPage;
    }

    @Override
    public JPanel createPanel()
    {
        // userListPanel is assigned only here; onShow, onHide, refresh and the save and email
        // paths all dereference it.
        userListPanel = new UserListPanel(this);
        return userListPanel;
    }

    @Override
    public void onShow()
    {
        userListPanel.updateButtons();
    }

    @Override
    public void onHide()
    {
        userListPanel.deactivate();
    }

    /**
     * The list page's New and View open the entry page here; the bar follows, so its Save and
     * Close are enabled there.
     */
    @Override
    public void openPage( String name )
    {
        super.openPage( name );
        if ( USER_ENTRY_TAB.equals( name ) )
        {
            userListPanel.setCurrentTab( UserListPanel.USER_ENTRY_TAB );
            userListPanel.updateButtons();
        }
    }

    public void newUser()
    {
        userEntryPage.newUser();
        userListPanel.setCurrentTab( UserListPanel.USER_ENTRY_TAB );
    }

    public boolean isEntryDirty()
    {
        // Returns the entry page's isFormValid result, which UserListPanel.canLeave passes on.
        return userEntryPage.isFormValid();
    }

    public boolean canLeaveEntry()
    {
        // Refuses while a UserFormPanel is shown. Otherwise it points the bar at the entry tab and
        // returns whether the list page could open the selected user.
        if ( getCurrentPage() instanceof UserFormPanel )
            return false;
        userListPanel.setCurrentTab( UserListPanel.USER_ENTRY_TAB );
        return userListPage.viewSelectedUser();
    }

    @Override
    public boolean confirmLeave()
    {
        // The saving flag keeps this prompt from appearing during a save. Choice 0 is "Save",
        // 1 "Do Not Save"; closing the prompt stays. Leaving after Save is allowed even if it fails.
        if ( userListPanel.hasUnsavedChanges() && !saving )
        {
            int choice = DialogUtils.showOptions(
                    "Would you like to save before leaving this workarea ? If you do not save this data will be lost",
                    "Do you wish to save?", "Save", "Do Not Save" );
            if ( choice == 0 )
                saveUser();
            else if ( choice != 1 )
                return false;
        }
        return true;
    }

    @Override
    public void refresh()
    {
        // Nothing is refreshed while SharedFlags.active is set, not even the buttons.
        if ( SharedFlags.active )
            return;
        JPanel page = getCurrentPage();
        // Any page other than the entry page gets its table refreshed.
        if ( page instanceof UserDetailPanel )
            userEntryPage.refreshUser();
        else
            userListPage.refreshTable();
        userListPanel.updateButtons();
    }

    /**
     * Returns true when the entry page saves, and also after a ValidationException2, whose message
     * is shown before the view is refreshed. Every other caught failure shows a message and
     * returns false. The finally block clears saving and stops the wait cursor on every path,
     * including exceptions not caught here. UserListPanel.canSave returns this result.
     */
    public boolean saveUser()
    {
        try
        {
            WaitCursor.start();
            saving = true;
            userEntryPage.saveUser();
            return true;

        }
        catch( ValidationException2 ex )
        {

            WaitCursor.stop();
            DialogUtils.showException( ex );
            refresh();
            return true;
        }
        catch( DataAccessException e )
        {
            WaitCursor.stop();
            // Error code 1 gets the duplicate username message; any other code is logged and shown
            // in the error dialog. Both cases return false.
            if ( ( e.getErrorCode() ) == 1 )
            {
                DialogUtils.showMessage( "Error: This username is already used by another user",
                        "Error - Duplicate Username" );
                return false;
            }
            else
            {
                LOGGER.error( e.getMessage(), e );

                ErrorDialog.show( "Error saving User information to the database", e, false );
                return false;
            }
        }
        catch( MaintenanceException e )
        {
            WaitCursor.stop();
            DialogUtils
                    .showMessage(
                            "The database is currently unavailable for maintenance reasons.\n\nPlease wait and try again in a few moments.",
                            "Database Maintenance" );

            return false;
        }
        catch( DataException e )
        {
            LOGGER.error( e.getMessage(), e );

            WaitCursor.stop();
            DialogUtils.showUnexpectedError();
            return false;
        }
        catch( LicenseException e )
        {
            WaitCursor.stop();
            DialogUtils.showMessage( e.getMessage(), "Error Saving User with current license" );
            return false;

        }
        catch( ValidationException e )
        {
            WaitCursor.stop();
            DialogUtils.showMessage( e.getMessage(), "Error Saving User with current license" );
            return false;

        }
        finally
        {
            saving = false;
            WaitCursor.stop();
        }
    }

    public void cancelUser()
    {
        // Cancels the bar's edit, then points the bar at the entry tab.
        userListPanel.cancelEdit();
        userListPanel.setCurrentTab( UserListPanel.USER_ENTRY_TAB );
    }

    public void emailSelected()
    {
        JPanel page = getCurrentPage();
        // The entry page emails its user and the list page emails the selected users; any other
        // page makes this throw LicenseKeyException.
        if ( ( page instanceof UserDetailPanel ) )
            userEntryPage.emailUser(this);
        else if ( page instanceof UserListPanel2 )
            userListPage.emailSelectedUsers(this);
        else
            throw new LicenseKeyException( "0711120942pm" );
    }

    @Override
    public void setActive( boolean direction )
    {
        // The argument is ignored; the bar always returns to list mode with the list page shown.
        userListPanel.enterListMode();
        showPage( USER_LIST_TAB );
    }
}
