/*
 * Lists users in a sortable table whose rows come from the repository, filtered by the three
 * filter values and sorted by last name and then first name. Each row carries its User object in a
 * hidden last column, which the selection getters read back. A reload action registered with
 * ClientConnectionHandler refreshes the rows on connection events, and activating a row opens it
 * through the owning panel.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;

import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.core.data.User;
import com.drarara.ui.WorkArea;
import com.drarara.ui.components.ListTable;
import com.drarara.ui.components.DataTableModel;

/**
 * Table listing the users
 */
public class UserListTable extends ListTable
{
  private static Logger log = LoggerFactory.getLogger(UserListTable.class);

  public static final int NAME_COLUMN = 0;
  /**
   * The indexes chain up from NAME_COLUMN to USER_COLUMN at 7 and must stay in the order of
   * COLUMN_NAMES and createRowData.
   */
  public static final int USERNAME_COLUMN = NAME_COLUMN + 1;
  public static final int EMAIL_COLUMN = USERNAME_COLUMN + 1;
  public static final int PHONE_COLUMN = EMAIL_COLUMN + 1;
  public static final int TYPE_COLUMN = PHONE_COLUMN + 1;
  public static final int STATUS_COLUMN = TYPE_COLUMN + 1;
  public static final int CONNECTED_COLUMN = STATUS_COLUMN + 1;
  public static final int USER_COLUMN = CONNECTED_COLUMN + 1;

  // @formatter:off
  public static final String[] COLUMN_NAMES = 
  { "Name", "Username",  "Email", "Phone Number", "Type", "Status", "Connected", "User" };
  // @formatter:on

  private UserListPanel2 owner;

  /**
   * Each filter starts at -1 and is passed unchanged to getByRange until its setter replaces it.
   */
  private int typeFilter = -1;
  private int statusFilter = -1;
  private int connectionFilter = -1;

  public UserListTable(WorkArea context)
  {
    super("0209130603am", context);

    // Reload the table when a client connects/disconnects
    ClientConnectionHandler.addListener(new UserTableReloadAction(this, context, true, context));
  }

  @Override
  public SortableTableModel createTableModel(Object[][] data, Object[] columnNames)
  {
    // UserTableModel wraps the plain model to give the type, status and connected columns their
    // own classes and sort contexts.
    return new UserTableModel(this, new DataTableModel(data, columnNames));
  }

  public void setConnectionFilter(int value)
  {
    connectionFilter = value;
  }

  public void setStatusFilter(int value)
  {
    statusFilter = value;
  }

  public void setTypeFilter(int value)
  {
    typeFilter = value;
  }

  /**
   * onRowActivated calls through owner, so this must be set before a row can be activated;
   * UserListPanel2 sets it right after construction.
   */
  protected void setOwner(UserListPanel2 owner)
  {
    this.owner = owner;
  }

  @Override
  public Object[] getColumnNames()
  {
    return COLUMN_NAMES;
  }

  @Override
  public void onRowActivated()
  {
    owner.viewSelectedUser();
  }

  @Override
  public Object[][] loadData()
  {
    // If any of the three data exceptions is caught, a dialog is shown and null is returned
    // instead of row data.
    try
    {
      WorkorderRepository repository = ServiceLocator.getInjector().getInstance(WorkorderRepository.class);
      Vector<User> users = repository.getByRange(connectionFilter, statusFilter, typeFilter);

      // UserNameComparator orders by last name and then by first name.
      Collections.sort(users, new UserNameComparator(this));

      // Create the table data
      Object[][] data = new Object[users.size()][];
      int row = 0;

      // row advances in the loop update, so data[row] stays aligned with the iterator position.
      for (Iterator<User> iterator = users.iterator(); iterator.hasNext(); row++)
      {
        User user = (User) iterator.next();
        // Each user's logged-in flag is refreshed from ClientConnectionHandler just before its row
        // is built, because createRowData reads it.
        user.setLoggedIn(ClientConnectionHandler.isUserConnected(user.getID()));
        data[row] = createRowData(user);
      }

      return data;
    }
    catch (DataAccessException ex)
    {
      log.error(ex.getMessage(), ex);
      ErrorDialog.show("Error loading the users : " + ex.getMessage(), ex, false);
    }
    catch (MaintenanceException mix)
    {
      // Display message
      DialogUtils.showError("The database is currently unavailable for maintenance reasons.\n\nPlease try again in a few moments.",
          "Database Maintenance");
    }
    catch (DataException dex)
    {
      log.error(dex.getMessage(), dex);
      DialogUtils.showUnexpectedError();
    }

    return null;
  }

  /**
   * Values go in the order of the column constants. The connected column holds the client address
   * when logged in and the text Not Connected otherwise, and the User itself fills USER_COLUMN.
   */
  private Object[] createRowData(User user)
  {
    // @formatter:off
    return new Object[]
    {
        DataListUtils.formatAddress(user.getFirstName(), user.getLastName()), // Name
        user.getUsername(), // Username
        user.getEmail(), // E-Mail
        user.getPhone(), // Phone number
        user.getType(), // Type
        user.getStatus(), // Status
        (user.isLoggedIn()) ? ClientConnectionHandler.getUserAddress(user.getID()) : "Not Connected", // Address if connected
        user 
    };
    // @formatter:on
  }

  public User getSelectedUser()
  {
    return (User) getTable().getModel().getValueAt(getTable().getSelectedRow(), UserListTable.USER_COLUMN);
  }

  public Vector<User> getSelectedUsers()
  {
    Vector<User> users = new Vector<User>();

    // A null or empty selection yields an empty vector rather than null.
    int[] selectedRows = getSelectedRows();
    if (selectedRows == null || selectedRows.length == 0)
    {
      return users;
    }

    for (int row : selectedRows)
    {
      User user = getUserAt(row);
      users.add(user);
    }
    return users;
  }

  public User getUserAt(int row)
  {
    return (User) getTable().getModel().getValueAt(row, UserListTable.USER_COLUMN);
  }

  @Override
  public void hideColumns()
  {
    // The User column exists only for lookups by the selection getters, so it is kept out of view.
    hideColumn(UserListTable.USER_COLUMN);
  }

  @Override
  public void installRenderers()
  {
    // One renderer instance handles the String, Boolean and Integer column classes that
    // UserTableModel reports.
    UserCellRenderer renderer = new UserCellRenderer();
    setRenderer(String.class, renderer);
    setRenderer(Boolean.class, renderer);
    setRenderer(Integer.class, renderer);
  }
}
