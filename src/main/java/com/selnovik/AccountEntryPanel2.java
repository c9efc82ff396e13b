package com.selnovik;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.data.accountdata.AccountingEntry;
import com.drarara.core.data.accountdata.Category;
import com.drarara.core.tablemodels.reports.Total;
import com.drarara.ui.UiContext;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.TableModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * Panel containing the list of AccountEntries together with the view, new and
 * delete buttons.
 * </p>
 * 
 */
public class AccountEntryPanel2 extends JPanel
{
  private static Logger	    log	  = LoggerFactory.getLogger(AccountEntryPanel2.class);

  private AccountEntryTable	entryTable;

  JButton	              viewButton	   = new JButton();
  JButton	              newButton	     = new JButton();
  JButton	              deleteButton	 = new JButton();

  private AccountingWorkArea	navigator;

  /**
   * Default filters; refresh() pushes these, filterIndex, category and accountFilter to the table
   * before every reload.
   */
  private CheckFilter	      entryStatus	 = EntryFilterConstants.DEFAULT_FILTER;
  private Category	        category	   = EntryFilterConstants.ALL_CATEGORIES;

  private int	              filterIndex	 = 0;

  /**
   * Starts at -1 and is passed unchanged to setAccountFilter on each refresh.
   */
  private int	              accountFilter	 = -1;

  /**
   * Creates a new AccountEntryPanel object.
   */
  public AccountEntryPanel2(AccountingWorkArea navigator)
  {
    this.navigator = navigator;
    
    // List
    entryTable = new AccountEntryTable(this, navigator);

    // combined layout elements for both the Entries Table and the
    // buttons on the right:
    // add and delete accountEntries
    // -----------------------------
    FormLayout layout = new FormLayout("615px:grow, 1px, center:72px, 8px", "fill:default:grow");
    // Column one holds the table: 615px wide and growing. Then comes a 1px gap, a centered 72px
    // button column and an 8px right margin. The single row fills the height.
    PanelBuilder pb = new PanelBuilder(layout);
    CellConstraints cc = new CellConstraints();

    entryTable.setVisibleRows(2);
    // Set before the first load so the table starts with the same status filter that refresh()
    // will apply later.
    entryTable.setFilterType(entryStatus);

    // side button panel
    Vector<JButton> buttons = new Vector<JButton>();
    buttons.add(viewButton);
    buttons.add(newButton);
    buttons.add(deleteButton);

    ButtonIcons.styleButton(viewButton, "tabbedPanel/viewTabbedButton");
    ButtonIcons.styleButton(newButton, "tabbedPanel/newTabbedButton");
    ButtonIcons.styleButton(deleteButton, "tabbedPanel/deleteTabbedButton");

    pb.add(entryTable, cc.xy(1, 1));
    pb.add(UiUtil.createButtonPanel(buttons), cc.xy(3, 1));

    // Create the actual panel
    setLayout(new BorderLayout(0, 0));
    JPanel panel = pb.getPanel();
    panel.setBackground(UiColors.BACKGROUND);
    add(panel);

    // One listener serves all three buttons.
    ButtonActionListener2 actionListener = new ButtonActionListener2(this, navigator);
    viewButton.addActionListener(actionListener);
    newButton.addActionListener(actionListener);
    deleteButton.addActionListener(actionListener);
  }

  /**
   * -----------------------------------------------------------------------
   * ==== ==== Getters and Setters ======= ===========================
   * -----------------------------------------------------------------------
   */

  public void setEntryStatus(CheckFilter entryStatus)
  {
    this.entryStatus = entryStatus;
  }

  /**
   * Only stores the account id. The account filter changes on the next refresh().
   */
  public void setAccountFilter(int accountId)
  {
    accountFilter = accountId;
  }

  /**
   * <p>
   * Applies the current filters to the table and reloads it.
   * </p>
   * <p>
   * This method only refreshes the view if the panel is visible.
   * </p>
   */
  public void refresh()
  {
    // A hidden panel skips the reload. Filter setters called meanwhile take effect on the next
    // refresh while visible.
    if (!isVisible())
      return;

    // All filters are set before reloadTable so the reload sees them together.
    entryTable.setFilterType(entryStatus);
    entryTable.setFilterIndex(filterIndex);
    entryTable.setCategoryFilter(category);
    entryTable.setAccountFilter(accountFilter);
    entryTable.reloadTable();
  }

  /**
   * Reuses the account entry window tab.
   */
  private void reopenEntryWindow()
  {
    navigator.openTab("AccountEntryEntry");
    navigator.reloadWorkArea();
    navigator.refreshEntryPanel();
    navigator.closeTab("AccountEntryEntry");
  }

  public void exportTable()
  {
    entryTable.exportTable();
  }

  void deleteSelected()
  {
    if (entryTable.getSelectedCount() <= 0)
    {
      MessageDialogs.showError("You must first select which item to delete", "No Item Selected");
      return;
    }

    // Captured before the confirm and authorization dialogs.
    int[] rowsSelected = entryTable.getSelectedRows();

    String message;

    if (entryTable.getSelectedCount() == 1)
      message = "Are you sure you want to delete this entry ?";
    else
      message = "Are you sure you want to delete these entries ?";

    // Only OK (option 0, YES_OPTION) goes on to the authorization check. Any other result,
    // including closing the dialog, stops here.
    if (MessageDialogs2.showWarning(message) != JOptionPane.YES_OPTION)
      return;

    // Authorization is checked after confirmation. Failure returns with nothing deleted.
    if (UserSession.ensureAuthorized() == false) return;
    UiUtil.clearBusy();

    // Row indices are turned into entry ids before deleting, so the delete does not depend on row
    // positions after the table reloads.
    int[] ids = new int[rowsSelected.length];
    for (int i = 0; i < rowsSelected.length; i++)
    {
      ids[i] = (entryTable.getEntryAtRow(rowsSelected[i]).getID());
    }
    TransactionRepository entryDS = ServiceLocator.getInjector().getInstance(TransactionRepository.class);
    entryDS.deleteTransactions(ids);
    // Reloads only if the panel is visible.
    refresh();
  }

  /**
   * Checks whether the selection list is valid for creating checks
   */
  private String validateForChecks(int[] ids)
  {
    if (ids.length <= 0) 
      return "You must first select which entries to use to create checks.";

    Collection<AccountEntry> data = entryTable.getSelectedEntries();
    for (AccountEntry entry : data)
    {
      // A check id of -1 means no check. Any larger value rejects the whole selection.
      if (entry.getCheckId() > -1)
        return "At least one of the selected Accounting Entries is already assigned to a Check";
    }
    return null;
  }

  protected void createChecks()
  {
    String err = validateForChecks(entryTable.getSelectedRows());
    if (err != null) 
    {
      MessageDialogs.showError(err, "Error Creating Check(s)");
      return;
    }

    // Read before the dialog opens and handed to it as the starting number.
    int nextCheckNumber = CheckNumberStore.getNextCheckNumber();

    // Create and show the create checks dialog
    CreateChecksDialog dialog = new CreateChecksDialog(null);
    dialog.setSelection(entryTable.getSelectedEntryIds(), nextCheckNumber);
    dialog.setVisible(true);

    // Only a saved dialog reloads the table and advances the stored check number. Cancel leaves
    // both untouched.
    if (dialog.isSaved())
    {
      entryTable.reloadTable();

      // Update the settings for predicting the next available check number.
      CheckNumberStore.setNextCheckNumber(dialog.getLastCheckNumber());

      MessageDialogs.showCheckmark(dialog.getChecks().size() + " Check(s) successfully created.", "Check(s) Successfully Created");
    }
    // Disposed whether or not the dialog was saved.
    dialog.dispose();
  }

  public void copyEntry(UiContext parent)
  {
    // Copy needs exactly one selected row. Zero or several show an error and change nothing.
    int[] rowsSelected = entryTable.getSelectedRows();
    if (rowsSelected.length <= 0)
    {
      MessageDialogs.showError("You must first select which entry to copy", "No AccountEntry Selected");
      return;
    }

    if (rowsSelected.length > 1)
    {
      MessageDialogs.showError("You can only select one entry to copy at a time", "Too many AccountEntries Selected");
      return;
    }

    UiUtil.clearBusy();

    // Reloaded first so the copy starts from the stored values. The status is set on the copy, not
    // on the selected entry.
    AccountEntry entry = entryTable.reloadSelectedEntry().copy();
    entry.setStatus(BaseRecord.UPDATE);

    // wrap entry in its workArea
    AccountEntryPanel entryPanel = navigator.getEntryPanel("AccountEntryEntry");
    TransactionRepository entryDS = ServiceLocator.getInjector().getInstance(TransactionRepository.class);
    // The entry panel receives what saveTransaction returns, not the unsaved copy.
    entryPanel.setEntry(entryDS.saveTransaction(entry));
    reopenEntryWindow();
    // Cursor is restored before the success dialog is shown.
    UiUtil.restoreCursorIfIdle();

    // check was successfully written out
    MessageDialogs.showCheckmark("Accounting Entry has been successfully copied.", "Account Entry Copied");
  }

  /**
   * Create a new partial payment for the selected account entry
   */
  public void createPartialPayment(UiContext parent)
  {
    int[] rowsSelected = entryTable.getSelectedRows();
    if (rowsSelected.length <= 0)
    {
      MessageDialogs.showError("You must first select which entry to create a Partial Payment", "No Accounting Entry Selected");
      return;
    }

    if (rowsSelected.length > 1)
    {
      MessageDialogs.showError("You can only select one entry to create a Partial Payment for at a time", "Too many Accounting Entries Selected");
      return;
    }

    // Reloaded so the paid checks below use current stored values.
    AccountEntry entry = entryTable.reloadSelectedEntry();

    // Allowed only with an empty Date Paid and an Amount Paid that is blank or exactly "0.00".
    if (!DateUtils.isUnset(entry.getDatePaid()) || !isPartialPaymentAllowed(entry))
    {
      MessageDialogs.showError("The selected entry has either a Date Paid or Amount Paid and therefore a Partial Payment cannot be applied.", "Invalid Accounting Entry");
      return;
    }

    PartialPaymentDialog dialog = new PartialPaymentDialog(parent);
    dialog.setPayment(entry);
    dialog.setVisible(true);

    // Runs however the dialog closed.
    refresh();
  }

  private boolean isPartialPaymentAllowed(AccountEntry entry)
  {
    // A string comparison. "0.00" allows a partial payment, but "0" or "0.0" does not.
    return TextUtils.isBlank(entry.getAmountPaid()) || "0.00".equals(entry.getAmountPaid());
  }

  /**
   * Create Scheduled Account Entry that is linked to this current entry
   */
  public void scheduleEntry(UiContext parent)
  {
    int[] rowsSelected = entryTable.getSelectedRows();
    if (rowsSelected.length <= 0)
    {
      MessageDialogs.showError("You must first select which entry to schedule", "No AccountEntry Selected");
      return;
    }

    if (rowsSelected.length > 1)
    {
      MessageDialogs.showError("You can only select one entry to schedule at a time", "Too many AccountEntries Selected");
      return;
    }

    AccountEntry entry = entryTable.reloadSelectedEntry();

    // Create Scheduled Account Entry
    ScheduleDialog schedule = new ScheduleDialog("Scheduled Accounting Entries", entry.getDescription(), parent);
    schedule.setVisible(true);

    // was the update cancelled?
    if (schedule.getResult() == 2)
    {
      schedule.dispose();
      return;
    }

    // All dialog values are copied before dispose().
    AccountingEntry scheduled = ScheduleFactory.create(entry);
    scheduled.setStartDate(schedule.getStartDate());
    scheduled.setFrequency(schedule.getFrequency());
    scheduled.setAdvanceNotice(schedule.getAdvanceNotice());
    scheduled.setDescription(schedule.getDescription());
    schedule.dispose();

    // Check editing and save
    if (scheduled.isEmpty())
    {
      // Nothing is saved for an empty schedule; the entry stays as it was.
      MessageDialogs.showError("There is no information to be saved. Scheduled Account Entry will not be saved.", "Schedule Account Entry will not be saved");
      return;
    }

    // Status is set only after the empty check passes.
    scheduled.setStatus(BaseRecord.UPDATE);
    AccountDataSource scheduledDS = ServiceLocator.getInjector().getInstance(AccountDataSource.class);
    scheduledDS.saveEntry(scheduled);

    MessageDialogs.showCheckmark("Scheduled entry successfully created.", "Scheduled entry created");

    // Reloads the whole work area, not just this table.
    navigator.reloadWorkArea();
  }

  public boolean viewEntry()
  {
    // check what is selected, make sure not selecting the summary row
    int selected = entryTable.getSelectedRow();
    // -1 means nothing is selected. With several rows selected, only the lead row is opened.
    if (selected < 0)
    {
      MessageDialogs.showError("You must first select which entry to view", "No AccountEntry Selected");
      return false;
    }

    Object rowDescriptor = entryTable.getValueAt(selected, 0);
    // The totals row carries a Total in column 0 instead of an entry.
    if (rowDescriptor instanceof Total)
    {
      MessageDialogs.showError("You have selected the totals row. This is not a valid account entry.", "Invalid AccountEntry Selected");
      return false;
    }

    // clearBusy here is paired with restoreCursorIfIdle before returning true.
    UiUtil.clearBusy();

    // if this is not the summary then just open the one that it wants
    AccountEntry entry = entryTable.reloadSelectedEntry();
    AccountEntryPanel entryPanel = navigator.getEntryPanel("AccountEntryEntry");
    entryPanel.setEntry(entry);
    reopenEntryWindow();
    UiUtil.restoreCursorIfIdle();
    return true;
  }

  void onNewEntry(ActionEvent event)
  {
    UiUtil.clearBusy();
    AccountEntryPanel entryPanel = navigator.getEntryPanel("AccountEntryEntry");
    // Runs before the tab is reopened so the entry panel is ready for a new entry first.
    entryPanel.newEntry();
    reopenEntryWindow();
    UiUtil.restoreCursorIfIdle();
  }

  /**
   * @return Returns the category filter.
   */
  public Category getCategory()
  {
    return category;
  }

  public TableModel getTableModel()
  {
    return entryTable.getTableModel();
  }

  /**
   * @param currentCategory
   *          The category filter to set.
   */
  public void setCategory(Category currentCategory)
  {
    this.category = currentCategory;
  }

  public void setFilterIndex(int filterIndex)
  {
    this.filterIndex = filterIndex;
  }
}
