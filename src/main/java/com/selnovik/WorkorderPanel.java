/*
 * Builds the workorder list screen: a filter bar of date range, status, priority, building and
 * unit combos above a WorkorderTable, with view, new and delete buttons on the east side. Button
 * clicks go through WorkorderButtonListener to viewSelected, newWorkorder and deleteSelected.
 * Combo changes go through one shared WorkorderFilterListener, which pushes every filter into the
 * table and saves it. loadFilters works the other way, restoring the saved filters into the combos
 * and the table while that listener is detached. Viewing and creating switch the parent
 * WorkorderArea to its WorkorderEntry card, and print picks a list report or a per-workorder
 * report from the current selection.
 */
package com.selnovik;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.TableModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WorkorderPanel extends JPanel
{
  private static Logger logger = LoggerFactory.getLogger(WorkorderPanel.class);

  /**
   * Package-visible so the listener classes can read the table, buttons and combos directly.
   */
  WorkorderTable workorderTable;
  JButton viewButton = new JButton();
  JButton newButton = new JButton();
  JButton deleteButton = new JButton();

  private WorkorderArea parent;

  EnumComboBox dateRangeCombo = new EnumComboBox(DateRangeConstants.STANDARD_RANGES);

  BaseComboBox<String> statusCombo = new BaseComboBox(ComboItems.STATUS_ITEMS);

  BaseComboBox<String> priorityCombo = new BaseComboBox(ComboItems.PRIORITY_ITEMS);

  BuildingUnitSelector locationFilter;
  private WorkorderFilterListener filterListener;
  /**
   * These keys are repeated as literals in WorkorderFilterListener and loadFilters; all three
   * places must match for saved filters to come back.
   */
  private static final String DATE_RANGE_FILTER_KEY = "workorderFilter.dateRange";
  private static final String STATUS_FILTER_KEY = "workorderTypeFilter.statusType";
  private static final String PRIORITY_FILTER_KEY = "workorderTypeFilter.priorityType";
  private static final String BUILDING_FILTER_KEY = "workorderTypeFilter.building";
  private static final String UNIT_FILTER_KEY = "workorderTypeFilter.unit";

  /**
   * The combos start on the initial date range and the first status and priority items until
   * loadFilters restores the saved values.
   */
  public WorkorderPanel(WorkorderArea area)
  {
    this.parent = area;
    this.locationFilter = new BuildingUnitSelector(area);
    this.workorderTable = new WorkorderTable(area);
    // The table calls back into this panel from loadData, so the link is set right after the table
    // is created.
    this.workorderTable.setPanel(this);
    setLayout(new BorderLayout());

    JPanel localJPanel = new JPanel();
    localJPanel.setLayout(new FlowLayout(0));

    localJPanel.add(new JLabel("Filters: "));

    this.dateRangeCombo.setCategory(DateRangeConstants.INITIAL_RANGE);

    this.statusCombo.setSelectedIndex(0);

    this.priorityCombo.setSelectedIndex(0);

    localJPanel.add(new JLabel("Date range"));
    localJPanel.add(this.dateRangeCombo);
    localJPanel.add(new JLabel("Status"));
    localJPanel.add(this.statusCombo);
    localJPanel.add(new JLabel("Priority"));
    localJPanel.add(this.priorityCombo);
    localJPanel.add(new JLabel("Building"));
    localJPanel.add(this.locationFilter.getBuildingCombo());
    localJPanel.add(new JLabel("Unit"));
    localJPanel.add(this.locationFilter.getUnitCombo());
    localJPanel.setBackground(UiColors.BACKGROUND);
    add(localJPanel, "North");

    add(this.workorderTable);
    this.workorderTable.setSelectionMode(2);

    Vector localVector = new Vector();
    localVector.add(this.viewButton);
    localVector.add(this.newButton);
    localVector.add(this.deleteButton);

    ButtonIcons.styleButton(this.viewButton, "tabbedPanel/viewTabbedButton");

    ButtonIcons.styleButton(this.newButton, "tabbedPanel/newTabbedButton");

    ButtonIcons.styleButton(this.deleteButton, "tabbedPanel/deleteTabbedButton");

    add(UiUtil.createButtonPanel(localVector), "East");

    WorkorderButtonListener localWorkorderButtonListener = new WorkorderButtonListener(this, area);
    this.viewButton.addActionListener(localWorkorderButtonListener);
    this.newButton.addActionListener(localWorkorderButtonListener);
    this.deleteButton.addActionListener(localWorkorderButtonListener);

    // The same listener instance is kept in a field so refreshDateRange and loadFilters can remove
    // it and add it again.
    this.filterListener = new WorkorderFilterListener(this, area);
    this.dateRangeCombo.addActionListener(this.filterListener);
    this.statusCombo.addActionListener(this.filterListener);
    this.priorityCombo.addActionListener(this.filterListener);
    this.locationFilter.getBuildingCombo().addActionListener(this.filterListener);
    this.locationFilter.getUnitCombo().addActionListener(this.filterListener);
  }

  /**
   * Does nothing before a user is logged in. Otherwise the range set is chosen by role, and the
   * category that was selected on entry is set again at the end. The filter listener stays off for
   * the whole step, so no table refresh is triggered.
   */
  private void refreshDateRange()
  {
    if (UserSession.getCurrentUser() == null) {
      return;
    }
    CheckFilter localDateRange = this.dateRangeCombo.getSelectedCategory();

    this.dateRangeCombo.removeActionListener(this.filterListener);
    if (UserSession.isRoleTwo()) {
      ComboBoxUtils.containsItem(this.dateRangeCombo, DateRangeConstants.ROLE_TWO_RANGES);

      this.dateRangeCombo.setCategory(DateRangeConstants.ROLE_TWO_DEFAULT);
    }
    else {
      ComboBoxUtils.containsItem(this.dateRangeCombo, DateRangeConstants.STANDARD_RANGES);
    }

    this.dateRangeCombo.setCategory(localDateRange);
    this.dateRangeCombo.addActionListener(this.filterListener);
  }

  /**
   * Called from WorkorderTabbedPanel.refresh and after a delete. Each saved setting is applied
   * only when it exists, so a missing setting leaves its combo unchanged; for example, a saved
   * status of "Started" becomes index 3 through parseStatusIndex.
   */
  public void loadFilters()
  {
    refreshDateRange();

    // Listeners are detached so restoring the saved filters does not trigger a refresh for each combo
    this.dateRangeCombo.removeActionListener(this.filterListener);
    this.statusCombo.removeActionListener(this.filterListener);
    this.priorityCombo.removeActionListener(this.filterListener);
    this.locationFilter.getBuildingCombo().removeActionListener(this.filterListener);
    this.locationFilter.getUnitCombo().removeActionListener(this.filterListener);
    Link localUserPreference1 = UserSession.getUserPreference("workorderFilter.dateRange");

    Link localUserPreference2 = UserSession.getUserPreference("workorderTypeFilter.statusType");

    Link localUserPreference3 = UserSession.getUserPreference("workorderTypeFilter.priorityType");

    Link localUserPreference4 = UserSession.getUserPreference("workorderTypeFilter.building");

    Link localUserPreference5 = UserSession.getUserPreference("workorderTypeFilter.unit");
    if (localUserPreference1 != null) {
      this.dateRangeCombo.selectByCode(localUserPreference1
        .getIntValue());
    }
    if (localUserPreference2 != null) {
      this.statusCombo.setSelectedIndex(parseStatusIndex(localUserPreference2));
    }

    if (localUserPreference3 != null) {
      this.priorityCombo.setSelectedIndex(Integer.parseInt(localUserPreference3
        .getValue()));
    }
    // Buildings are reloaded before the selection so the saved id can be found; a saved unit is
    // applied only together with its building, through selectBuildingAndUnit.
    this.locationFilter.refreshBuildings();
    if (localUserPreference4 != null)
      this.locationFilter.selectBuildingById(Integer.parseInt(localUserPreference4
        .getValue()));
    if (localUserPreference4 != null && localUserPreference5 != null) {
      this.locationFilter.selectBuildingAndUnit(Integer.parseInt(localUserPreference4
        .getValue()), Integer.parseInt(localUserPreference5.getValue()));
    }

    // The table filters are read back from the combos rather than from the settings, so the table
    // follows what the combos show after restoring.
    this.workorderTable.setDateFilter(this.dateRangeCombo
      .getSelectedCategory());
    this.workorderTable.setStatusFilter(this.statusCombo.getSelectedIndex());
    this.workorderTable.setPriorityFilter(this.priorityCombo
      .getSelectedIndex());
    this.workorderTable.setBuildingFilter(this.locationFilter
      .getSelectedBuildingId());
    this.workorderTable.setUnitFilter(this.locationFilter
      .getSelectedUnitId());

    // The table is queried only while the panel is visible; WorkorderTabbedPanel.setVisible keeps
    // this flag in step with the outer panel.
    if (isVisible()) {
      this.workorderTable.refresh();
    }
    this.dateRangeCombo.addActionListener(this.filterListener);
    this.statusCombo.addActionListener(this.filterListener);
    this.priorityCombo.addActionListener(this.filterListener);
    this.locationFilter.getBuildingCombo().addActionListener(this.filterListener);
    this.locationFilter.getUnitCombo().addActionListener(this.filterListener);
  }

  /**
   * Accepts either a stored index such as "3" or a status name; any parse failure, including a
   * null value, falls back to the name lookup.
   */
  private int parseStatusIndex(Link p)
  {
    String str = p.getValue();
    int result = -1;
    try {
      result = Integer.parseInt(str);
    }
    catch (Exception e) {
      // The stored value may be a status name rather than an index
      result = statusIndexOf(str);
    }
    return result;
  }

  /**
   * Maps a status name to its combo index: All is 0, Estimated 1, Not started 2, Started 3, the
   * partial-completion names all give 4, and Completed 5. Any other text, including null, gives 0.
   */
  private int statusIndexOf(String str)
  {
    if ("All".equals(str)) {
      return 0;
    }
    if ("Estimated".equals(str)) {
      return 1;
    }
    if ("Not started".equals(str)) {
      return 2;
    }
    if ("Started".equals(str)) {
      return 3;
    }
    if ("Partially completed".equals(str)) {
      return 4;
    }
    if ("Half completed".equals(str)) {
      return 4;
    }
    if ("Half completed".equals(str)) {
      return 4;
    }
    if ("Mostly completed".equals(str)) {
      return 4;
    }
    if ("Completed".equals(str)) {
      return 5;
    }
    return 0;
  }

  /**
   * Shows the WorkorderEntry card, marks the area saved, cancels any pending entry, then selects
   * the card; viewSelected and newWorkorder run this after filling the entry panel.
   */
  private void navigateToEntry()
  {
    this.parent.showCard("WorkorderEntry");
    this.parent.markSaved();
    this.parent.cancelEntry();
    this.parent.selectCard("WorkorderEntry");
  }

  /**
   * Stops with no change when nothing is selected, when the confirmation is not accepted, or when
   * authorization fails. Otherwise it deletes each selected workorder by id through the
   * ServiceRequestGateway, and loadFilters then reloads the list.
   */
  void deleteSelected()
  {
    if (this.workorderTable.getSelectedRowCount() <= 0) {
      MessageDialogs.showError(
        "You must first select which item to delete", 
        "No Item Selected");

      return;
    }int i = MessageDialogs2.showWarning(this.workorderTable
      .getSelectedRowCount() == 1 ? "Are you sure you want to delete this entry ?" : 
      "Are you sure you want to delete these entries ?");
    // Any result but 0 (OK) cancels the delete.
    if (i != 0) {
      return;
    }
    if (!UserSession.ensureAuthorized()) {
      return;
    }
    UiUtil.clearBusy();

    int[] arrayOfInt = this.workorderTable.getSelectedRows2();

    // An exception from a delete leaves the loop early; the earlier deletions stay done and
    // loadFilters does not run.
    for (int m = 0; m < arrayOfInt.length; m++) {
      ServiceLocator.getInjector().getInstance(ServiceRequestGateway.class)
        .deleteWorkorder(this.workorderTable
        .getWorkorderAt(arrayOfInt[m]).getID());
    }

    loadFilters();
    UiUtil.restoreCursorIfIdle();
  }

  /**
   * Returns true once the selected workorder is open in the entry card, and false after a message
   * when nothing is selected. The workorder is fetched again by id from the gateway instead of
   * being taken from the table row.
   */
  public boolean viewSelected()
  {
    if (this.workorderTable.getSelectedRow2() < 0) {
      MessageDialogs.showError(
        "You must first select which workorder to view", 
        "No Workorder Selected");

      return false;
    }

    UiUtil.clearBusy();

    Charge localCharge = ServiceLocator.getInjector().getInstance(ServiceRequestGateway.class)
      .getWorkorder(this.workorderTable
      .getSelectedWorkorder().getID());

    this.parent.getEntryPanel("WorkorderEntry").setWorkorder(localCharge);

    navigateToEntry();

    UiUtil.restoreCursorIfIdle();

    return true;
  }

  /**
   * Runs only for an authorized session; the entry tab is set to a new workorder before the card
   * switch and refreshed after it.
   */
  void newWorkorder(ActionEvent paramActionEvent)
  {
    if (!UserSession.ensureAuthorized()) {
      return;
    }
    UiUtil.clearBusy();

    WorkorderTab workorderEntry = this.parent
      .getEntryPanel("WorkorderEntry");

    workorderEntry.newWorkorder();
    navigateToEntry();

    workorderEntry.refresh();
    UiUtil.restoreCursorIfIdle();
  }

  /**
   * Builds the list report's model from the values in hidden column 5 of the table's model, then
   * copies it without sorting for printing.
   */
  private TableModel getSelectedTableModel()
  {
    WorkorderListTableModel localWorkorderListTableModel = UnitTableBuilder.build(TableModelUtils.getColumnValues(this.workorderTable
      .getTable().getModel(), 
      5));

    return TableModelUtils.copyWithoutSorting(localWorkorderListTableModel);
  }

  /**
   * With no row selected the whole list is printed; otherwise each selected workorder is printed
   * in full.
   */
  public void print()
  {
    UiUtil.clearBusy();
    if (this.workorderTable.getSelectedWorkorders().size() == 0) {
      printWorkorderList();
    }
    else {
      printSelectedWorkorders();
    }

    UiUtil.restoreCursorIfIdle();
  }

  private void printSelectedWorkorders()
  {
    File localFile = ReportHelper.findReportFile("Workorders.xml");

    // Boolean.parseBoolean gives true only for the text "true" in any letter case, so a missing
    // preference prints without comments.
    boolean bool = Boolean.parseBoolean(ServiceLocator.getInjector().getInstance(PreferenceService.class)
      .getPreference("Printing.workorder.comments"));

    ReportPrinter.printReport(this, localFile, WorkorderTableModel2.forWorkorders(
      this.workorderTable.getSelectedWorkorders(), 
      bool));
  }

  private void printWorkorderList()
  {
    ReportPrinter.printReport(this, ReportHelper.findReportFile("WorkorderListPrint.xml"), 
      getSelectedTableModel());
  }
}
