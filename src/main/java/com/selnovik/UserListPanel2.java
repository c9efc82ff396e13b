/*
 * Shows the user table under three filter combos, with view, new and delete buttons beside it.
 * Filter values live both in the table and in user preferences. refreshTable reloads the combos
 * and restores the stored selections into combos and table while the filter listener is detached.
 * View and new prepare the UserEntry page through the parent work area and reopen it. Delete
 * disconnects and then removes each selected user, and emailSelectedUsers gathers the selected
 * addresses into one e-mail window.
 */
package com.selnovik;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.core.data.User;
import com.drarara.ui.WorkArea;

/**
 * Panel listing the users with their filters and the view, new and delete buttons
 */
public class UserListPanel2 extends JPanel
{
  private static Logger log = LoggerFactory.getLogger(UserListPanel2.class);

  /**
   * userTable, the buttons and the filter combos are package-visible because UserFilterListener
   * and UserListButtonListener read them directly.
   */
  UserListTable userTable;

  JButton viewButton = new JButton();
  JButton newButton = new JButton();
  JButton deleteButton = new JButton();

  private UsersWorkArea parent;

  StatusFilterCombo statusFilter = new StatusFilterCombo();
  ConnectionFilterCombo connectionFilter = new ConnectionFilterCombo();
  TypeFilterCombo typeFilter = new TypeFilterCombo();

  private UserFilterListener filterListener;

  // Preference keys for the filter values
  private static final String STATUS_FILTER_KEY = "userFilter.statusFilter";
  /**
   * These keys match the ones UserFilterListener saves under, so a stored selection comes back on
   * each refresh.
   */
  private static final String CONNECTION_FILTER_KEY = "userFilter.connectionFilter";
  private static final String TYPE_FILTER_KEY = "userFilter.typeFilter";


  public UserListPanel2(UsersWorkArea parent)
  {
    this.parent = parent;

    userTable = new UserListTable(parent);
    userTable.setOwner(this);

    // Main panel
    setLayout(new BorderLayout());

    // Filter buttons
    JPanel filterPanel = new JPanel();
    filterPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    filterPanel.add(new JLabel("Filters: "));

    typeFilter.addAllOption("All");
    connectionFilter.addAllOption("All");
    statusFilter.addAllOption("All");

    filterPanel.add(new JLabel("Type"));
    filterPanel.add(typeFilter);
    filterPanel.add(new JLabel("Status"));
    filterPanel.add(statusFilter);
    filterPanel.add(new JLabel("Connected"));
    filterPanel.add(connectionFilter);
    filterPanel.setBackground(Theme.BACKGROUND);
    add(filterPanel, BorderLayout.NORTH);

    // Entry table
    add(userTable);
    // Column 2 is EMAIL_COLUMN in UserListTable's layout.
    userTable.setSortColumn(2);

    // View, new and delete buttons
    Vector<JButton> buttonList = new Vector<JButton>();
    buttonList.add(viewButton);
    buttonList.add(newButton);
    buttonList.add(deleteButton);
    ButtonStateHelper.configure(viewButton, "tabbedPanel/viewTabbedButton");
    ButtonStateHelper.configure(newButton, "tabbedPanel/newTabbedButton");
    ButtonStateHelper.configure(deleteButton, "tabbedPanel/deleteTabbedButton");
    add(WaitCursor.createButtonPanel(buttonList), BorderLayout.EAST);

    // Add listeners
    UserListButtonListener actionListener = new UserListButtonListener(this, parent);
    viewButton.addActionListener(actionListener);
    newButton.addActionListener(actionListener);
    deleteButton.addActionListener(actionListener);

    filterListener = new UserFilterListener(this, parent);
    typeFilter.addActionListener(filterListener);
    connectionFilter.addActionListener(filterListener);
    statusFilter.addActionListener(filterListener);
  }

  /**
   * Loading and selecting items fires combo events, and each event would otherwise save a
   * preference and reload the table. finally re-adds the listener even when loading throws; a
   * DataAccessException is logged and rethrown.
   */
  public void refreshTable()
  {
    // Do not trigger the listener when resetting the filter
    typeFilter.removeActionListener(filterListener);
    connectionFilter.removeActionListener(filterListener);
    statusFilter.removeActionListener(filterListener);

    try
    {
      // Initialize the filter combo
      typeFilter.loadItems();
      connectionFilter.loadItems();
      statusFilter.loadItems();

      // Apply the values stored in the user preferences
      applyTypeFilter();
      applyConnectionFilter();
      applyStatusFilter();
    }
    catch (DataAccessException ex)
    {
      log.error(ex.getMessage(), ex);
      throw ex;
    }
    finally
    {
      // Enable the listeners
      typeFilter.addActionListener(filterListener);
      connectionFilter.addActionListener(filterListener);
      statusFilter.addActionListener(filterListener);
    }

    // The table is reloaded once, after all three filters are set, and only while the panel is
    // visible.
    if (this.isVisible())
    {
      userTable.reload();
    }
  }

  /**
   * Without a stored preference the combo keeps its current selection, and that value is still
   * pushed to the table; the connection and type methods below follow the same steps.
   */
  private void applyStatusFilter()
  {
    // Get the stored value in the user preferences
    Link pref = UserSession.getUserPreference(UserListPanel2.STATUS_FILTER_KEY);
    if (pref != null)
    {
      statusFilter.setSelectedValue(pref.getValue());
    }
    userTable.setStatusFilter(statusFilter.getSelectedValue());
  }

  private void applyConnectionFilter()
  {
    // Get the stored value in the user preferences
    Link pref = UserSession.getUserPreference(UserListPanel2.CONNECTION_FILTER_KEY);
    if (pref != null)
    {
      connectionFilter.setSelectedValue(pref.getValue());
    }
    userTable.setConnectionFilter(connectionFilter.getSelectedValue());
  }

  private void applyTypeFilter()
  {
    // Get the stored value in the user preferences
    Link pref = UserSession.getUserPreference(UserListPanel2.TYPE_FILTER_KEY);
    if (pref != null)
    {
      typeFilter.setSelectedValue(pref.getValue());
    }
    userTable.setTypeFilter(typeFilter.getSelectedValue());
  }

  /**
   * Called after the UserEntry page has been given its user or blank user, so the reopened page
   * shows it. refreshPages and updateLayout run between closing and reopening.
   */
  private void openEntryTab()
  {
    // Close the user entry page and open it again
    parent.closePage("UserEntry");

    parent.refreshPages();

    parent.updateLayout();
    parent.openPage("UserEntry");
  }

  /**
   * Needs at least one selected row, and refuses when any selected user is the logged-in one.
   */
  void deleteSelectedUsers()
  {
    if (userTable.getSelectedCount() <= 0)
    {
      DialogUtils.showError("You must first select which item to delete", "No Item Selected");
      return;
    }

    // Check if it's the logged in user
    for (User selected : userTable.getSelectedUsers())
    {
      if (selected.getID() == UserSession.getUserId())
      {
        DialogUtils.showError("You cannot delete yourself.", "Error Deleting User");
        return;
      }
    }

    // Display a confirmation dialog
    int result = ConfirmDialog.confirm(
        (userTable.getSelectedCount() == 1) ? "Are you sure you want to delete this entry ?" : "Are you sure you want to delete these entries ?");
    // A result of 1 stops here, and any other value goes on to the deletion.
    if (result == 1)
    {
      return;
    }

    // The wait cursor starts only after every check has passed, so the early returns above need
    // not stop it.
    WaitCursor.startWait();

    // First disconnect the selected users and then delete them
    int[] rows = userTable.getSelectedRows();
    for (int i = 0; i < rows.length; i++)
    {
      int userId = userTable.getUserAt(rows[i]).getID();
      ClientConnectionHandler.disconnectUser(userId);
      ServiceLocator.getInjector().getInstance(WorkorderRepository.class).delete(userId);
    }

    refreshTable();

    WaitCursor.stopWait();
  }

  public boolean viewSelectedUser()
  {
    if (userTable.getSelectedIndex() < 0)
    {
      DialogUtils.showError("You must first select which item to view", "No Item Selected");
      return false;
    }

    WaitCursor.startWait();

    User user = userTable.getSelectedUser();

    // The user is set on the page before openEntryTab, so the reopened page shows it.
    parent.getUserEntryPage("UserEntry").setUser(user);
    openEntryTab();

    WaitCursor.stopWait();

    return true;
  }

  void addNewUser(ActionEvent e)
  {
    WaitCursor.startWait();

    parent.getUserEntryPage("UserEntry").newUser();

    openEntryTab();
    WaitCursor.stopWait();
  }

  /**
   * Users without an address are skipped. If none are left it shows an error; if only some are
   * missing it warns and still opens the window. For example, three selected users with one
   * lacking an address give a warning and two recipients.
   */
  public void emailSelectedUsers(WorkArea context)
  {
    Vector<User> selectedUsers = userTable.getSelectedUsers();
    if (selectedUsers.size() <= 0)
    {
      DialogUtils.showError("You must first select which user to email", "No User Selected");
      return;
    }

    Vector<String> recipients = new Vector<String>();

    Iterator<User> iterator = selectedUsers.iterator();
    while (iterator.hasNext())
    {
      User user = (User) iterator.next();
      if (user.hasEmail())
      {
        recipients.add(user.getEmail());
      }
    }

    if (recipients.size() == 0)
    {
      DialogUtils.showError("None of the selected users have an email address.", "No Valid Emails");
      return;
    }

    if (recipients.size() != selectedUsers.size())
    {
      DialogUtils.showWarning("Some of the selected users have no email.", "Missing Emails");
    }

    EmailSender.openEmailWindow(recipients, context);
  }
}
