/*
 * Check list screen: a filter bar for date range, account, payee type and status sits above a
 * CheckListPanel2, with view, new and delete buttons on the east side. Button clicks go through
 * CheckButtonListener to viewSelected, createNewCheck and deleteSelected. Filter changes go
 * through CheckFilterListener, which pushes the values into the list, saves them and refreshes.
 * Viewing and creating both prepare the host's CheckEntry panel and switch to it. restoreFilters
 * applies the saved filters; deleteSelected calls it to reload the list after deleting.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.Total;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("serial")
public class CheckPanel extends JPanel
{
  private static Logger logger = LoggerFactory
      .getLogger(CheckPanel.class);

  /**
   * Package-visible, like the buttons and filter fields, because the two listener classes read
   * these fields directly.
   */
  CheckListPanel2 checkList;

  JButton viewButton = new JButton();

  JButton newButton = new JButton();

  JButton deleteButton = new JButton();

  private CheckWorkArea tabHost;

  private CheckFilterListener filterListener;

  EnumComboBox dateRangeField = new EnumComboBox(
      DateRangeConstants.DATE_RANGES);

  AccountSelectorPanel accountField = new AccountSelectorPanel(null, 1,
      false, false);

  IndexedChoiceComboBox payeeTypeField = new IndexedChoiceComboBox(
      0, true);

  ChoiceComboBox2 statusField = new ChoiceComboBox2(
      0, true);

  private static final String DATE_FILTER_KEY = "checkFilter.dateFilter";
  private static final String ACCOUNT_FILTER_KEY = "checkFilter.accountFilter";
  private static final String PAYEE_TYPE_FILTER_KEY = "checkFilter.payeeTypeFilter";
  private static final String CHECK_STATUS_FILTER_KEY = "checkFilter.checkStatusFilter";

  public CheckPanel(CheckWorkArea tabHost2)
  {
    this.tabHost = tabHost2;
    checkList = new CheckListPanel2(tabHost2);
    // The list needs this back-reference before loadData runs, since loadData calls viewSelected
    // here.
    checkList.setPanel(this);
    setLayout(new BorderLayout());

    // Starts the date range on the same default that CheckListPanel2 uses for its initial
    // dateRange.
    dateRangeField.setCategory(DateRangeConstants.DEFAULT_RANGE);

    payeeTypeField.setSelectedItem(0);

    statusField.setSelectedItem(0);

    JPanel filterPanel = new JPanel();
    filterPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    filterPanel.add(new JLabel("Filters: "));
    filterPanel.add(new JLabel("Date range"));
    filterPanel.add(dateRangeField);
    filterPanel.add(new JLabel("Account"));
    filterPanel.add(accountField);
    filterPanel.add(new JLabel("Payee"));
    filterPanel.add(payeeTypeField);
    filterPanel.add(new JLabel("Status"));
    filterPanel.add(statusField);

    filterPanel.setBackground(UiColors.PANEL_BACKGROUND);
    add(filterPanel, "North");

    add(checkList);
    checkList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

    Vector<JButton> buttons = new Vector<JButton>();
    buttons.add(viewButton);
    buttons.add(newButton);
    buttons.add(deleteButton);

    ButtonIcons.styleButton(viewButton, "tabbedPanel/viewTabbedButton");
    ButtonIcons.styleButton(newButton, "tabbedPanel/newTabbedButton");
    ButtonIcons.styleButton(deleteButton,
        "tabbedPanel/deleteTabbedButton");

    add(UiUtil.createButtonPanel(buttons), "East");

    // One listener serves all three buttons and tells them apart by event source.
    CheckButtonListener buttonListener = new CheckButtonListener(this,
        tabHost2);
    viewButton.addActionListener(buttonListener);
    newButton.addActionListener(buttonListener);
    deleteButton.addActionListener(buttonListener);

    // Filter listeners are attached only after the default selections above, so those setup calls
    // don't trigger a refresh.
    filterListener = new CheckFilterListener(this, tabHost2);
    dateRangeField.addActionListener(filterListener);
    accountField.addAccountListener(filterListener);
    payeeTypeField.addActionListener(filterListener);
    statusField.addActionListener(filterListener);
  }

  @Override
  public void setVisible(boolean visible)
  {
    // Accounts and rows are reloaded before display only when SharedFlags.active is false and the
    // panel is being shown. Hiding the panel, or showing it while the flag is set, goes straight
    // to the base method.
    if (!SharedFlags.active && visible)
    {
      try
      {
        UiUtil.clearBusy();
        accountField.loadAccounts();
        checkList.refresh();
        super.setVisible(visible);
      }
      catch (Exception e)
      {
        // On failure the panel is not made visible. The return still runs the finally block, which
        // restores the cursor.
        ExceptionHandler.handleException(e, tabHost);
        return;
      }
      finally
      {

        UiUtil.restoreCursorIfIdle();
      }
    }
    else
    {
      super.setVisible(visible);
    }
  }

  public void restoreFilters()
  {
    // remove the filters so they don't signal a refresh
    dateRangeField.removeActionListener(filterListener);
    accountField.removeAccountListener(filterListener);
    payeeTypeField.removeActionListener(filterListener);
    statusField.removeActionListener(filterListener);

    // reload account data
    if (isVisible())
    {
      accountField.loadAccounts();
    }

    // read the saved filter preferences
    Link dateFilter = UserSession
        .getUserPreference(DATE_FILTER_KEY);
    Link accountFilter = UserSession
        .getUserPreference(ACCOUNT_FILTER_KEY);
    Link payeeTypeFilter = UserSession
        .getUserPreference(PAYEE_TYPE_FILTER_KEY);
    Link statusFilter = UserSession
        .getUserPreference(CHECK_STATUS_FILTER_KEY);

    // load user preferences into select components

    if (dateFilter != null)
    {
      // The date range is restored by its stored code and the account by its stored id, both read
      // with getIntValue.
      dateRangeField.selectByCode(dateFilter.getIntValue());
    }
    if (accountFilter != null)
    {
      accountField.selectAccountById(accountFilter.getIntValue());
    }

    if (payeeTypeFilter != null)
    {

      // Payee type and status are stored as indexes and parsed from the string value here. A value
      // that isn't an integer makes parseInt throw NumberFormatException.
      payeeTypeField.setSelectedIndex(Integer.parseInt(payeeTypeFilter
          .getValue()));
    }

    if (statusFilter != null)
    {
      statusField.setSelectedIndex(Integer.parseInt(statusFilter.getValue()));
    }

    // push filter values into the model
    checkList.setDateRange(dateRangeField
        .getSelectedCategory());
    checkList.setAccountFilter(accountField.getSelectedAccountId());
    checkList.setPayeeTypeFilter(payeeTypeField.getSelectedIndex());
    checkList.setStatusFilter(statusField.getSelectedIndex());

    // reload data only if this panel is visible
    if (isVisible())
    {
      // A hidden panel skips this reload. setVisible refreshes the list when the panel is next
      // shown, as long as SharedFlags.active is false.
      checkList.refresh();
    }

    // re-add filter listeners
    dateRangeField.addActionListener(filterListener);
    accountField.addAccountListener(filterListener);
    payeeTypeField.addActionListener(filterListener);
    statusField.addActionListener(filterListener);
  }

  private void openCheckEditor()
  {
    // Callers load or reset the entry panel before this, so refreshView shows the new content once
    // the tab is selected.
    tabHost.selectPanel("CheckEntry");
    tabHost.refreshView();
    tabHost.markHeaderSaved();
    tabHost.showPanel("CheckEntry");
  }

  void deleteSelected()
  {
    UiUtil.restoreCursorIfIdle();

    // The selection is checked before confirming, so an empty selection never reaches the warning
    // dialog.
    if (checkList.getSelectedRowCount() <= 0)
    {
      MessageDialogs.showError(
          "You must first select which item to delete",
          "No Item Selected");
      return;
    }
    String message = null;
    if (checkList.getSelectedRowCount() == 1)
    {
      message = "Are you sure you want to delete this entry ?";
    }
    else
    {
      message = "Are you sure you want to delete these entries ?";
    }
    int confirm = MessageDialogs2.showWarning(
        message);
    // Any answer other than NO_OPTION goes on to the deletion.
    if (confirm == JOptionPane.NO_OPTION)
    {
      return;
    }

    UiUtil.clearBusy();

    int[] selectedRows = checkList.getSelectedRows2();
    for (int i = 0; i < selectedRows.length; i++)
    {
      CheckService cds = ServiceLocator.getInjector()
          .getInstance(CheckService.class);
      // Row indexes are read once, and the table is not reloaded until restoreFilters, so each
      // index still points at the check it selected. A null Check cell is skipped.
      Check check = checkList.getCheckAt(selectedRows[i]);
      if (check != null)
      {
        cds.deleteCheck(check.getID());
      }
    }

    // Reloads the list with the saved filters so deleted checks disappear. The reload happens only
    // if the panel is visible.
    restoreFilters();

    UiUtil.restoreCursorIfIdle();
  }

  public boolean viewSelected()
  {
    // There are two guards: no selected row, then the totals row, which is recognised by a Total
    // in its first column.
    if (checkList.getSelectedRow2() < 0)
    {
      MessageDialogs
          .showError("You must first select which item to view",
              "No Item Selected");
      return false;
    }
    if (checkList
        .getTable()
        .getModel()
        .getValueAt(checkList.getTable().getSelectedRow(), 0) instanceof Total)
    {
      MessageDialogs
          .showError(
              "You have selected the totals row. This is not a valid row.",
              "Invalid Item Selected");
      return false;
    }
    UiUtil.clearBusy();

    // getSelectedCheck fetches a fresh copy by ID before it is loaded into the CheckEntry panel.
    Check check = checkList.getSelectedCheck();

    BaseEntryPanel cep = tabHost.getEntryPanel("CheckEntry");
    cep.loadEntry(check);

    openCheckEditor();

    UiUtil.restoreCursorIfIdle();
    return true;
  }

  void createNewCheck(ActionEvent e)
  {
    UiUtil.clearBusy();

    BaseEntryPanel cep = tabHost.getEntryPanel("CheckEntry");
    // newEntry resets the entry panel before the same tab switch that viewing uses.
    cep.newEntry();

    openCheckEditor();

    UiUtil.restoreCursorIfIdle();
  }

  public void printSelected()
  {
    UiUtil.clearBusy();

    int[] ids = checkList.getSelectedIds();
    // When nothing is selected, or no selected row holds a Check, the whole list is printed.
    if (ids == null || ids.length == 0)
    {
      printAll();
      return;
    }
    CheckReportBuilder.printChecksById(ids);
  }

  private void printAll()
  {
    File reportFile = ReportHelper
        .findReportFile("ChecksListPrint.xml");
    ReportPrinter.printReport(this, reportFile, buildPrintModel());
  }

  private TableModel buildPrintModel()
  {
    TableModel model = checkList.getTableModel();
    // skip the totals row at the end
    List<Check> checkList = new ArrayList<Check>(model.getRowCount() - 1);
    for (int row = 0; row < (model.getRowCount() - 1); row++)
    {
      // From here on, checkList names the local list, which shadows the panel field read just
      // above.
      checkList.add((Check) model.getValueAt(row,
          CheckListPanel2.CHECK_COLUMN));
    }
    return TableModelUtils.copyWithoutSorting(CheckRowBuilder
        .buildAllChecksModel(checkList));
  }
}
