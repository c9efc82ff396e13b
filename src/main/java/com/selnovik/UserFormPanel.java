/*
 * Edits one User in a labelled grid of eleven rows, running from user type down to a linked-data
 * row that shows a vendor or landlord selector. populateForm copies the user into the widgets,
 * validateInput checks the entries, and saveFormToUser copies them back and reports whether type,
 * status or link changed. Four binders listen to the fields and combos; populateForm holds them at
 * state 1 while it fills the widgets and returns them to 0 afterwards. Changing the type combo
 * calls onUserTypeChanged, which shifts the rows and reloads the linked selector.
 */
package com.selnovik;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.event.DocumentListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.core.data.User;
import com.drarara.ui.WorkArea;
import com.drarara.ui.components.BasePanel;

public class UserFormPanel extends BasePanel
{
  private static Logger log = LoggerFactory.getLogger(UserFormPanel.class);

  private static final String CONNECTED_LABEL = "Connected";
  private static final String NOT_CONNECTED_LABEL = "Not Connected";
  private static final String LINKED_LANDLORD_LABEL = "Linked Landlord";
  private static final String LINKED_VENDOR_LABEL = "Linked Vendor";

  /**
   * addChangeListeners registers accountBinder and userSaveBinder as document listeners on the
   * text fields, and linkedBinder and userLoadBinder as action listeners on the four combos.
   */
  private UserFormBinder accountBinder;
  private LinkedFormBinder linkedBinder;
  private UserSaveBinder userSaveBinder;
  private UserLoadBinder userLoadBinder;
  /**
   * usernameField, connectionStatusLabel, vendorSelector and currentUser are package-visible
   * because ConnectionStatusRefresher and UsernameSuggestListener read or write them directly.
   */
  FormTextField usernameField = new FormTextField();
  private JPasswordField passwordField = new JPasswordField();
  private JPasswordField confirmPasswordField = new JPasswordField();
  private FormTextField firstNameField = new FormTextField();
  private FormTextField lastNameField = new FormTextField();
  private FormTextField emailField = new FormTextField();
  private FormTextField phoneField = new FormTextField();
  private UserTypeCombo typeCombo = new UserTypeCombo();
  /**
   * The status combo index is the stored status value: populateForm selects by it and
   * saveFormToUser reads it back, and the type combo works the same way.
   */
  private JComboBox<String> statusCombo = new JComboBox<String>(User.STATUSES);
  JLabel connectionStatusLabel = new JLabel(NOT_CONNECTED_LABEL);
  private JPanel linkedPanel = new JPanel(new BorderLayout());
  private SortedFilterComboBox landlordSelector = new SortedFilterComboBox(1);
  VendorComboBox vendorSelector = new VendorComboBox(0);

  /**
   * The user being edited. setUser replaces it. The save and load binders receive the first
   * instance in buildUi and are handed the current one at the end of each populateForm.
   */
  User currentUser = new User();

  // Label and field panel of each form row
  private static final int FIELD_COUNT = 11;
  /**
   * With FIELD_COUNT 11 and ROW_OFFSET 1, row 0 is the type row, row 1 takes the linked panel when
   * rows are shifted down, and row 10 is the last row.
   */
  private static final int ROW_OFFSET = 1;
  private JLabel[] labelRows = new JLabel[FIELD_COUNT];
  private JPanel[] fieldPanels = new JPanel[FIELD_COUNT];

  /**
   * True while the rows are shifted down with the linked panel in row 1. onUserTypeChanged checks
   * it so each shift method runs only from the opposite layout.
   */
  private boolean linkedVisible = false;

  /**
   * Set for the whole of populateForm. When populateForm selects the type, the combo can fire
   * onUserTypeChanged, and this flag tells it to leave the binder states for populateForm to
   * reset.
   */
  private boolean populating = false;

  /**
   * Create the panel.
   */
  public UserFormPanel(WorkArea context)
  {
    buildUi(context);
  }

  /**
   * Checks run in order and stop at the first failure with an error dialog. Two empty password
   * fields pass, since both convert to the same empty string.
   */
  public boolean validateInput()
  {
    if (TextUtils.isNullOrBlank(usernameField.getText()))
    {
      DialogUtils.showError("Username has NOT been defined.", "Invalid Username");
      return false;
    }

    if (!String.valueOf(passwordField.getPassword()).equals(String.valueOf(confirmPasswordField.getPassword())))
    {
      DialogUtils.showError("Passwords do not match.", "Invalid Passwords");
      return false;
    }

    // Type 4 is a landlord user, type 3 a maintenance (vendor) user
    if (typeCombo.getSelectedIndex() == 4 && landlordSelector.getSelectedId() == -1)
    {
      DialogUtils.showError("Landlord User must be associated with a Landlord.", "Missing Landlord Association");
      return false;
    }


    // An ID of -1 from getSelectedId is treated as no vendor chosen, just as it is for the
    // landlord check above.
    if (typeCombo.getSelectedIndex() == 3 && vendorSelector.getSelectedId() == -1)
    {
      DialogUtils.showError("Maintenance User must be associated with a Vendor.", "Missing Vendor Association");
      return false;
    }

    return true;
  }

  /**
   * Each row's widget goes into its own pre-built field panel, so the shift methods can later move
   * widgets between panels without rebuilding the layout.
   */
  private void buildUi(WorkArea context)
  {
    createFieldPanels();

    int index = 0;

    labelRows[index] = addRow("UserType", wrapFieldInRow(typeCombo, index));
    index++;
    nextRow();

    labelRows[index] = addRow("Username", wrapFieldInRow(usernameField, index));
    index++;
    nextRow();

    labelRows[index] = addRow("Password", wrapFieldInRow(passwordField, index));
    index++;
    nextRow();

    labelRows[index] = addRow("Password Confirmation", wrapFieldInRow(confirmPasswordField, index));
    index++;
    nextRow();

    labelRows[index] = addRow("First Name", wrapFieldInRow(firstNameField, index));
    index++;
    nextRow();

    labelRows[index] = addRow("Last Name", wrapFieldInRow(lastNameField, index));
    index++;
    nextRow();

    labelRows[index] = addRow("E-mail", wrapFieldInRow(emailField, index));
    index++;
    nextRow();

    labelRows[index] = addRow("Phone Number", wrapFieldInRow(phoneField, index));
    index++;
    nextRow();

    labelRows[index] = addRow("Status", wrapFieldInRow(statusCombo, index));
    index++;
    nextRow();

    labelRows[index] = addRow("Connection Status", wrapFieldInRow(connectionStatusLabel, index));
    index++;
    nextRow();

    // The last row reuses index 10 without incrementing, which matches FIELD_COUNT of 11.
    labelRows[index] = addRow("Linked Data", wrapFieldInRow(linkedPanel, index));
    nextRow();
    finishRows();

    accountBinder = new UserFormBinder(context);
    linkedBinder = new LinkedFormBinder(context);
    userSaveBinder = new UserSaveBinder(currentUser);
    userLoadBinder = new UserLoadBinder(currentUser);

    addChangeListeners(accountBinder, linkedBinder);
    addChangeListeners(userSaveBinder, userLoadBinder);

    typeCombo.addActionListener(new UserTypeChangeListener(this));
    vendorSelector.addActionListener(new UsernameSuggestListener(this));

    // Connection events now rewrite connectionStatusLabel whenever a UserDetailPanel is the
    // current page.
    ClientConnectionHandler.addListener(new ConnectionStatusRefresher(this, context));
  }

  private void createFieldPanels()
  {
    for (int i = 0; i < UserFormPanel.FIELD_COUNT; i++)
    {
      fieldPanels[i] = new JPanel(new BorderLayout());
      fieldPanels[i].setBackground(Theme.BACKGROUND);
    }
  }

  private JComponent wrapFieldInRow(JComponent component, int row)
  {
    fieldPanels[row].add(component);
    return fieldPanels[row];
  }

  /**
   * Moves the widgets of rows 2 to 10 up one row. For example, removeAll on row 1 drops the linked
   * panel, the username field returns from row 2 to row 1, and the connection label returns from
   * row 10 to row 9; row 10 is then emptied and hidden.
   */
  private void shiftRowsUp()
  {
    for (int i = 1; i < UserFormPanel.FIELD_COUNT - UserFormPanel.ROW_OFFSET; i++)
    {
      // Move the label text up one row
      labelRows[i].setText(labelRows[i + 1].getText());

      // Now move the actual component up.
      fieldPanels[i].removeAll();
      Component component = fieldPanels[i + 1].getComponent(0);
      fieldPanels[i].add(component);
    }

    // Hide the links rows
    labelRows[UserFormPanel.FIELD_COUNT - 1].setVisible(false);
    fieldPanels[UserFormPanel.FIELD_COUNT - 1].removeAll();
    fieldPanels[UserFormPanel.FIELD_COUNT - 1].setVisible(false);

    linkedVisible = false;
  }

  /**
   * Moves rows 1 to 9 down one row, working from the bottom up so no widget is overwritten. For
   * example, the connection label goes from row 9 to row 10 and the username field from row 1 to
   * row 2. This frees row 1, just under the type row, for the linked panel.
   */
  private void shiftRowsDown()
  {
    for (int i = UserFormPanel.FIELD_COUNT - UserFormPanel.ROW_OFFSET; i > UserFormPanel.ROW_OFFSET; i--)
    {
      // Move the label text down one row
      labelRows[i].setText(labelRows[i - 1].getText());

      // Now move the actual component down.
      fieldPanels[i].removeAll();
      Component component = fieldPanels[i - 1].getComponent(0);
      fieldPanels[i].add(component);
    }

    // Display the links row and move the link data component into it
    fieldPanels[UserFormPanel.ROW_OFFSET].removeAll();
    fieldPanels[UserFormPanel.ROW_OFFSET].add(linkedPanel);

    labelRows[UserFormPanel.FIELD_COUNT - 1].setVisible(true);
    fieldPanels[UserFormPanel.FIELD_COUNT - 1].setVisible(true);
    linkedVisible = true;
  }

  final void onUserTypeChanged()
  {
    // Only vendor (3) and landlord (4) users have linked data
    if (4 != typeCombo.getSelectedIndex() && 3 != typeCombo.getSelectedIndex())
    {
      // Choosing a non-linked type moves the rows back up, but only if they had been shifted down.
      if (linkedVisible)
      {
        shiftRowsUp();
      }
      return;
    }

    // State 1 is held while the section is rebuilt and is reset to 0 in finally, even if loading
    // fails, unless populateForm is running, which resets it itself.
    linkedBinder.setState(1);
    userLoadBinder.setState(1);

    if (!linkedVisible)
    {
      shiftRowsDown();
    }

    // The stored type is swapped for the combo selection only so updateLinkedSection picks the
    // right selector. finally restores it so hasChanges still compares the old type with the
    // combo.
    int savedType = currentUser.getType();
    try
    {
      currentUser.setType(typeCombo.getSelectedIndex());
      updateLinkedSection();
    }
    catch (DataAccessException ex)
    {
      log.error(ex.getMessage(), ex);
      ErrorDialog.show("Error loading information from the database", ex);
    }
    catch (MaintenanceException mix)
    {
      // Display message
      DialogUtils.showMaintenanceMessage();
    }
    catch (DataException dex)
    {
      log.error(dex.getMessage(), dex);
      DialogUtils.showUnexpectedError();
    }
    finally
    {
      currentUser.setType(savedType);
      if (!populating)
      {
        linkedBinder.setState(0);
        userLoadBinder.setState(0);
      }
    }
  }

  /**
   * Password fields feed only the document listener and the four combos only the action listener.
   * buildUi calls this twice, so each widget carries two listeners of its kind.
   */
  private void addChangeListeners(DocumentListener documentListener, ActionListener actionListener)
  {
    usernameField.getDocument().addDocumentListener(documentListener);
    firstNameField.getDocument().addDocumentListener(documentListener);
    lastNameField.getDocument().addDocumentListener(documentListener);
    phoneField.getDocument().addDocumentListener(documentListener);
    emailField.getDocument().addDocumentListener(documentListener);
    passwordField.getDocument().addDocumentListener(documentListener);
    confirmPasswordField.getDocument().addDocumentListener(documentListener);

    statusCombo.addActionListener(actionListener);
    typeCombo.addActionListener(actionListener);
    vendorSelector.addActionListener(actionListener);
    landlordSelector.addActionListener(actionListener);
  }

  public String getEmail()
  {
    return emailField.getText();
  }

  /**
   * Text fields are not compared. The linked ID is checked only against the selector for the
   * stored type, so a switch from vendor to landlord is already caught by the type test.
   */
  private boolean hasChanges()
  {
    if (currentUser.getType() != typeCombo.getSelectedIndex())
    {
      return true;
    }

    if (currentUser.getStatus() != statusCombo.getSelectedIndex())
    {
      return true;
    }

    if (currentUser.getType() == User.ROLE_MAINTENANCE && currentUser.getLinkedId() != vendorSelector.getSelectedId())
    {
      return true;
    }

    if (currentUser.getType() == User.ROLE_LANDLORD && currentUser.getLinkedId() != landlordSelector.getSelectedId())
    {
      return true;
    }

    return false;
  }

  public boolean saveFormToUser()
  {
    // The flag must be taken before the setters run; afterwards the user's type, status and link
    // would match the widgets and the test would return false.
    boolean remoteDetailsChanged = hasChanges();

    currentUser.setUsername(usernameField.getText().trim()); // Strip leading and trailing whitespace
    currentUser.setFirstName(firstNameField.getText());
    currentUser.setLastName(lastNameField.getText());
    currentUser.setPhone(phoneField.getText());
    currentUser.setEmail(emailField.getText());
    currentUser.setPassword(String.valueOf(passwordField.getPassword()));
    currentUser.setType(typeCombo.getSelectedIndex());
    currentUser.setStatus(statusCombo.getSelectedIndex());

    // The linked ID is written only for maintenance or landlord users; other types keep whatever
    // linked ID the user already had.
    if (currentUser.getType() == User.ROLE_MAINTENANCE)
    {
      currentUser.setLinkedDataId(vendorSelector.getSelectedId());
    }

    if (currentUser.getType() == User.ROLE_LANDLORD)
    {
      currentUser.setLinkedDataId(landlordSelector.getSelectedId());
    }

    return remoteDetailsChanged;
  }

  /**
   * The finally block hands the binders the current user and returns them to state 0, even when
   * loading the linked section fails.
   */
  public void populateForm()
  {
    populating = true;
    accountBinder.setState(1);
    linkedBinder.setState(1);
    userSaveBinder.setState(1);
    userLoadBinder.setState(1);

    usernameField.setText(currentUser.getUsername());
    firstNameField.setText(currentUser.getFirstName());
    lastNameField.setText(currentUser.getLastName());
    phoneField.setText(currentUser.getPhone());
    emailField.setText(currentUser.getEmail());
    passwordField.setText(currentUser.getPassword());
    confirmPasswordField.setText(currentUser.getPassword());
    // The connection state is read once here; later changes arrive through
    // ConnectionStatusRefresher.
    connectionStatusLabel.setText((ClientConnectionHandler.isUserConnected(currentUser.getID())) ? CONNECTED_LABEL : NOT_CONNECTED_LABEL);
    statusCombo.setSelectedIndex(currentUser.getStatus());
    // Selecting the type can fire UserTypeChangeListener mid-populate, which is why populating was
    // set first.
    typeCombo.setSelectedIndex(currentUser.getType());

    updateEnabledState();

    try
    {
      updateLinkedSection();
    }
    catch (DataAccessException ex)
    {
      log.error(ex.getMessage(), ex);
      ErrorDialog.show("Error loading information from the database", ex);
    }
    catch (MaintenanceException mix)
    {
      // Display message
      DialogUtils.showMaintenanceMessage();
    }
    catch (DataException dex)
    {
      log.error(dex.getMessage(), dex);
      DialogUtils.showUnexpectedError();
    }
    finally
    {
      userSaveBinder.setUser(currentUser);
      userLoadBinder.setUser(currentUser);

      populating = false;
      accountBinder.setState(0);
      linkedBinder.setState(0);
      userSaveBinder.setState(0);
      userLoadBinder.setState(0);
    }
  }

  private void updateEnabledState()
  {
    // Someone editing their own account cannot change their own type or status.
    if (currentUser.getID() == UserSession.getUserId())
    {
      typeCombo.setEnabled(false);
      statusCombo.setEnabled(false);
    }
    else
    {
      typeCombo.setEnabled(true);
      statusCombo.setEnabled(true);
    }
  }

  /**
   * Decides by currentUser's type rather than the combo. setLinkedVisible empties linkedPanel
   * first, so each call leaves only the one selector for that type.
   */
  private void updateLinkedSection()
  {
    if (currentUser.getType() != User.ROLE_MAINTENANCE && currentUser.getType() != User.ROLE_LANDLORD)
    {
      setLinkedVisible(false);
      return;
    }
    setLinkedVisible(true);

    if (currentUser.getType() == User.ROLE_MAINTENANCE)
    {
      // The label is set on row ROW_OFFSET because that row holds the linked panel after
      // shiftRowsDown.
      labelRows[ROW_OFFSET].setText(LINKED_VENDOR_LABEL);
      linkedPanel.add(vendorSelector);
      vendorSelector.loadItems();
      vendorSelector.selectById(currentUser.getLinkedId());
    }

    if (currentUser.getType() == User.ROLE_LANDLORD)
    {
      labelRows[ROW_OFFSET].setText(LINKED_LANDLORD_LABEL);
      linkedPanel.add(landlordSelector);
      landlordSelector.loadItems();
      landlordSelector.selectById(currentUser.getLinkedId());
    }
  }

  /**
   * linkedPanel is cleared on both paths, so a hidden section keeps no selector and a shown one is
   * refilled by updateLinkedSection.
   */
  private void setLinkedVisible(boolean value)
  {
    labelRows[UserFormPanel.FIELD_COUNT - ROW_OFFSET].setVisible(value);
    linkedPanel.setVisible(value);
    linkedPanel.removeAll();

    if (!value)
    {
      return;
    }
  }

  public void resetToNewUser()
  {
    setUser(new User());
  }

  public void setContext(WorkArea context)
  {
    accountBinder.setContext(context);
    linkedBinder.setContext(context);
  }

  /**
   * Each call repopulates every widget and resets the binders from the new user.
   */
  public void setUser(User user)
  {
    currentUser = user;
    populateForm();
  }

  public User getUser()
  {
    return currentUser;
  }
}
