package com.selnovik;

import com.drarara.core.tablemodels.reports.Total;
import com.drarara.ui.UiContext;

import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A tabbed component which shows checks in a table
 * 
 */
public class EntryTableComponent extends AbstractDataPanel {

    private static Logger logger = LoggerFactory.getLogger(EntryTableComponent.class);
    private static final int FIRST_INDEX = 0;
    private static final int SECOND_INDEX = 1;
    //The key for the date ranged filter identifier
    private static final String DATE_RANGE_FILTER_KEY = "checkTabbedPanelFilter.dateRangeFilter";
    //The key for the account filter identifier
    private static final String ACCOUNT_FILTER_KEY = "checkTabbedPanelFilter.accountFilter";
    //The key for the check status identifier
    private static final String CHECK_STATUS_FILTER_KEY = "checkTabbedPanelFilter.checkStatusFilter";
    //The table that shows the checks
    CheckTable checkTable;
    //The container that shows the selected check
    private EntryContainer handler;
    //The list of checks shown in the table
    private List<Check> checks;
    //The filter uses to select a date range
    EnumComboBox dateRangeFilter;
    //The filter used to select which account is shown
    AccountSelectorPanel accountFilter;
    //The filter used to select the status of the checks shown
    ChoiceComboBox2 statusFilter;
    //The listener for the range type
    private ItemSelectionAction dateRangeListener;
    //The listener for the account filter combo box
    private CommentSelectionAction accountListener;
    //The listener for the check status combo box
    private ComboSelectionAction statusListener;
    //The label for the date range combo box
    private JLabel dateRangeLabel;
    //The label for the check account combo box
    private JLabel accountLabel;
    //The label for the check status combo box
    private JLabel statusLabel;
    //The name of the key for saving the date range combo box option
    private String dateRangeKey = "";
    //The name of the key for saving the check account combo box option
    private String accountKey = "";
    //The name of the key for saving the check status combo box option
    private String statusKey = "";
    //Whether or not the table is reloading the table, used to disable the auto mode
    int reloadDepth = 0;
    private UiContext session;

    /**
     * Sets up the check table tab panel
     * @param session The session to which this data belongs
     */

    public EntryTableComponent(EntryContainer handler, UiContext session) {
        // buildFilterKeys runs right after this call and uses getTableName, so the table name must
        // already be set when super returns.
        super("CheckTabbedTableComponent", session);
        //Build the filter keys
        buildFilterKeys();
        //Store the parent
        this.handler = handler;
        this.session = session;
    }

    /**
     * Creates the filter panel shown with the table.
     * @param session The session to which this action panel belongs
     */
    @Override
    public JPanel createNorthPanel(UiContext session) {
        // The filter boxes are created here, so refresh and saveFilters need this method to have
        // run first.
        JPanel filterPanel = new JPanel();
        filterPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        filterPanel.add(new JLabel("Filters: "));
        //Create the filter for the range type
        dateRangeFilter = new EnumComboBox(DateRangeConstants.RANGE_TYPES);
        //Create the filter for the account panel
        accountFilter = new AccountSelectorPanel(null, 1, false, false);
        //Create the filter for the check status filter
        statusFilter = new ChoiceComboBox2(0, true);
        //Create the label for the range type combo box
        dateRangeLabel = new JLabel("Date Range");
        //Create the label for the account combo box
        accountLabel = new JLabel("Account");
        //Create the label for the status combo box
        statusLabel = new JLabel("Status");
        //Add the date range combo box and its label
        filterPanel.add(dateRangeLabel);
        filterPanel.add(dateRangeFilter);
        //Add the account combo box and its label
        filterPanel.add(accountLabel);
        filterPanel.add(accountFilter);
        //Add the status combo box and its label
        filterPanel.add(statusLabel);
        filterPanel.add(statusFilter);
        //Set the color to that of the panel
        filterPanel.setBackground(getPanelColor());
        // The listeners are attached last, after the boxes have been built and added to the panel.
        dateRangeListener = new ItemSelectionAction(this, session);
        accountListener = new CommentSelectionAction(this, session);
        statusListener = new ComboSelectionAction(this, session);
        dateRangeFilter.addActionListener(dateRangeListener);
        accountFilter.addAccountListener(accountListener);
        statusFilter.addActionListener(statusListener);
        return filterPanel;
    }

    /**
     * The set visible method, ensures that the table is populated with any
     * updated check data when first made visible
     * @param show Whether or not this panel is visible
     */
    @Override
    public void setVisible(boolean show) {
        try {
            UiUtil.clearBusy();

            // The table is refreshed only while SharedFlags.active is false. The visibility change
            // happens either way.
            if (!SharedFlags.active) {
                refresh();
            }
            super.setVisible(show);

        } catch (Exception e) {
            // Any exception is passed to the handler rather than thrown, so setVisible itself does
            // not throw.
            ExceptionHandler.handleException(e, session);
        } finally {
            UiUtil.restoreCursorIfIdle();
        }
    }

    /**
     * Reloads the filters and then the panel
     */
    @Override
    public void refresh2() {
        // The filters and the table are reloaded before the superclass refresh runs.
        refresh();
        super.refresh2();
    }

    /**
     * Updates the table of checks in the tab
     */
    @Override
    @SneakyThrows
    public void refresh() {
        UiUtil.clearBusy();

        // reloadDepth is 1 while the boxes are set from the stored settings, and the finally block
        // resets it to 0 even on failure. The stored account id must parse as a decimal integer,
        // or parseInt throws. The defaults are ALL_DATES, "-1" (all accounts) and an empty status.
        // The table filters are read back from the boxes after selection, not from the stored
        // strings.
        try {
            //Disable the automatic start date change
            reloadDepth = 1;
            //Load all the accounts in the combo box for check accounts
            accountFilter.loadAccounts();
            //Read the date range preference

            Link range = UserSession.getUserPreference(dateRangeKey);
            //If the date range has been saved, recall it, otherwise use the default
            int dateRangeCode = range != null ? range.getIntValue() : DateRangeConstants.ALL_DATES.getCode();
            //Read the account panel settings
            String accountID = UserSession.getUserSettingOr(accountKey, Integer.toString(-1));
            //Read the check status settings
            String status = UserSession.getUserSettingOr(statusKey, "");
            //Set the date range filter code
            dateRangeFilter.selectByCode(dateRangeCode);
            //Set the account filter code
            accountFilter.selectAccountById(Integer.parseInt(accountID));
            //Set the check status filter code
            statusFilter.setSelectedItem(status);
            //Set the range type of the table
            checkTable.setRangeType(dateRangeFilter.getSelectedCategory());
            //Set the account setting for the table
            checkTable.setAccountFilter(accountFilter.getSelectedAccountId());
            //Set the check status setting for the table
            checkTable.setStatusFilter(statusFilter.getSelectedIndex());
            //Refresh the table
            super.refresh();
        } catch (CheckServiceException ex) {
            logger.debug(ex.getMessage(), ex);
            // Logged at debug level and rethrown. @SneakyThrows lets it leave without a throws
            // clause.
            throw ex;
        } finally {
            //Enable automatic refreshes when a date range target is changed
            reloadDepth = 0;
            UiUtil.restoreCursorIfIdle();
        }
    }

    /**
     * Creates the check table for this tab
     * @param session The session to which the table belongs
     * @return The check table
     */
    @Override
    public AbstractDataTable createTable(UiContext session) {
        checkTable = new CheckTable(this, getTableName(), session);
        // checkTable is assigned only here. setChecks and refresh fail with a NullPointerException
        // before this has run.
        checkTable.setTableData(getData());
        return checkTable;
    }

    /**
     * @return False, no matter what since a new button is never needed for this
     * tabbed panel
     */
    @Override
    public boolean showNewButton() {
        return false;
    }

    /**
     * @return False, no matter what since a delete button is never needed for this
     * tabbed panel
     */
    @Override
    public boolean showDeleteButton() {
        return false;
    }

    /**
     * Sets the checks to be shown in this tab's table
     * @param checks The new checks shown
     */
    public void setChecks(List<Check> checks) {
        this.checks = checks;
        checkTable.setChecks(checks);
    }

    /**
     * The checks of this tab
     * @return The list of checks
     */
    public List<Check> getChecks() {
        return checks;
    }

    /**
     * Ensures that something is actually selected before viewing it on the form
     */
    @Override
    public void onView() {
        //Check the row for a valid entry
        int selectedRow = checkTable.getSelectedRow();
        // -1 means no row is selected. Column 0 of the totals row holds a Total. The Check itself
        // is read from the hidden COLUMN_CHECK of the model.
        if (selectedRow < 0) {
            MessageDialogs.showError("You must first select which entry to view",
                    "No Check Selected");
            return;
        }
        //Check if the row is a total row
        if (checkTable.getValueAt(selectedRow, 0) instanceof Total) {
            MessageDialogs.showError("You have selected the totals row. This is not a valid account entry.",
                    "Invalid Check Selected");
            return;
        }
        //Read the check from the table
        Check check = (Check) checkTable.getTable().getModel().getValueAt(selectedRow, CheckTable.COLUMN_CHECK);
        //Show the check
        handler.showData(check);
    }

    @Override
    public void onNew() {
        //Ignore, the user really can't do anything with this
    }

    @Override
    public void onDelete() {
        //Ignore, the user really can't do anything with this
    }

    /**
     * Saves the filter settings to the preferences store
     */
    final void saveFilters() {
        // Each value is stored in the form refresh reads back: the range as its code, the account
        // id as a decimal string, and the status as the selected item.
        UserSession.setUserSetting(dateRangeKey, dateRangeFilter.getSelectedCategory().getCode());
        UserSession.setUserSetting(accountKey, Integer.toString(accountFilter.getSelectedAccountId()));
        UserSession.setUserSetting(statusKey, statusFilter.getSelectedItem());
    }

    /**
     * Should be called after setting the table name.
     */
    public void buildFilterKeys() {
        // The table name prefix gives each table its own saved filters. For example, "Checks"
        // gives "Checks.checkTabbedPanelFilter.accountFilter".
        dateRangeKey = getTableName() + "." + DATE_RANGE_FILTER_KEY;
        accountKey = getTableName() + "." + ACCOUNT_FILTER_KEY;
        statusKey = getTableName() + "." + CHECK_STATUS_FILTER_KEY;
    }
}
