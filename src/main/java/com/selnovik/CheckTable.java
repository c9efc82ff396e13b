package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.tablemodels.reports.Total;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.DataTableModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * A data table that stores all the information in Check objects
 * 
 */
public class CheckTable extends AbstractDataTable {

    //The column for the check date
    public static final int COLUMN_DATE = 0;
    //The column for the check number
    public static final int COLUMN_NUMBER = 1;
    //The column for the check account
    public static final int COLUMN_ACCOUNT = 2;
    //The column for the check memo
    public static final int COLUMN_MEMO = 3;
    //The column for the check status
    public static final int COLUMN_STATUS = 4;
    //The column for the check amount
    public static final int COLUMN_AMOUNT = 5;
    //The column for the actual check object
    public static final int COLUMN_CHECK = 6;
    //The names of the columns
    public static final String[] COLUMN_NAMES = {"Date", "Number", "Account", "Memo",
        "Status", "Amount", "Check"
    };
    //The rows of the table, a set of check objects
    private List<Check> checks = new ArrayList<>();
    //The filter for the date range, defaults to no date restriction
    private CheckFilter rangeType = DateRangeConstants.ALL_DATES;
    //The account filter, -1 shows all accounts
    private int accountFilter = -1;
    //The check status filter, 0 shows all statuses
    private int statusFilter = 0;
    //The id prefix, used to keep multiple tables separate, defaults to blank
    String idPrefix = "";

    /**
     * Sets up the table
     * @param panel The panel holding this table
     * @param oldTableName The name of the table
     * @param session The session to which this table, and the table holder belong
     */
    public CheckTable(AbstractDataPanel panel, String oldTableName, UiContext session) {
        // The stored name is the given name, a dot and a fixed suffix. For example, "Checks"
        // becomes "Checks.1105140833pm". idPrefix keeps the name without the suffix.
        super(panel, oldTableName + "." + "1105140833pm", session);
        idPrefix = oldTableName;

    }

    @Override
    public void onColumnsReady() {
        // This column holds the Check object itself. It stays in the model so onView can read it
        // back, but it is never displayed.
        hideColumn(COLUMN_CHECK);
    }

    /**
     * Sets the list of checks contained in this table
     * @param checks The list of checks
     */
    public void setChecks(List<Check> checks) {
        // The list is kept by reference, and getRows sorts it in place. The caller's list is
        // reordered too.
        this.checks = checks;
    }

    /**
     * Determines if the specified check lies outside the selected date range.
     * @param check The check to check
     * @param startDate The beginning date for dates in the current range type
     * @param endDate The ending date for dates in the current range type
     * @return True if the check is not to be shown
     */
    private boolean isOutsideDateRange(Check check, LocalDate startDate, LocalDate endDate) {
        LocalDate date = check.getDate();
        // A check with a null date is never shown, even under ALL_DATES, because this test runs
        // before the range test.
        if (DateUtils.isUnset(date)) {
            return true;
        }

        // Under ALL_DATES the start and end dates are ignored.
        if (DateRangeConstants.ALL_DATES.equals(rangeType)) {
            return false;
        }

        if (!DateUtils.isWithinRange(date, startDate, endDate)) {
            return true;
        }
        return false;
    }

    /**
     * Determines if the specified check is excluded by the account filter.
     * @param check The check to check
     * @return True if the check is not to be shown
     */
    private boolean isExcludedByAccount(Check check) {
        // -1 is the "all accounts" value. It is also the default that EntryTableComponent stores.
        if (-1 == accountFilter) {
            return false;
        }
        if (accountFilter == check.getAccountId()) {
            return false;
        }
        return true;
    }

    /**
     * Determines if the specified check is excluded by the status filter.
     * @param check The check to check
     * @return True if the check is not to be shown
     */
    private boolean isExcludedByStatus(Check check) {
        // 0 means all statuses. The value is the selected index of the status combo box, and it is
        // compared with the check's status.
        if (0 == statusFilter) {
            return false;
        }
        if (check.getStatus() == statusFilter) {
            return false;
        }
        return true;
    }

    /**
     * The table will be sorted, by this model.
     * @param rows The rows of the table
     * @param columnNames The headers of the table columns
     * @return The sortable table model containing the columns, rows and sort
     * type
     */
    @Override
    public SortableTableModel createModel(Object[][] rows, Object[] columnNames) {
        return new CheckSortableModel2(this,
                new DataTableModel(rows, columnNames));
    }

    /**
     * The rows of the table, each of which is a record
     * @return The data items contained within the table as rows
     */
    @Override
    public Object[][] getRows() {
        //Return if there are no checks to show
        if (checks == null) {
            // A null list gives null rows, not even a totals row. An empty list still gives the
            // totals row.
            return null;
        }
        //Sort the checks
        applyHeaderRenderers();
        //The list of rows for each check
        ArrayList list = new ArrayList();
        //The cumulative amount of all the checks
        long totalAmount = 0L;
        //The start and end dates for the date range being used
        LocalDate startDate = rangeType.getStartDate();
        // The range dates are read once per call, not once per check.
        LocalDate endDate = rangeType.getEndDate();
        //Add the rows for each check which passes the filters
        for (Check check : checks) {
            // A check must pass all three filters to be shown. Their order only decides which test
            // rejects a check first.
            if (isOutsideDateRange(check, startDate, endDate)) {
                continue;
            }
            if (isExcludedByAccount(check)) {
                continue;
            }
            if (isExcludedByStatus(check)) {
                continue;
            }
            list.add(buildRow(check));
            // Only shown checks are summed. For example, visible amounts 1500 and 250 put
            // MoneyUtils.format(1750) in the totals row. The totals row is always added last, even
            // when no check passes.
            totalAmount += check.getAmount();
        }
        //Add the totals row
        list.add(buildTotalRow(totalAmount));
        //Convert the generic list to the array of rows
        return (Object[][]) list.toArray(new Object[list.size()][]);
    }

    private Object[] buildRow(Check check) {
        // The element order must match the COLUMN_* indices and COLUMN_NAMES.
        return new Object[]{//The check date
            check.getDate(), //The check number
            check.getNumber(), //The name of the account to which this check belongs
            check.getAccountName(), //The check memo
            check.getMemo(), //The overall status of the check
            check.getStatusText(), //The check amount
            check.getAmount(), //The actual check object
            check};
    }

    private Object[] buildTotalRow(long totalAmount) {
        // Every cell is a Total, so onView can spot this row by the Total in column 0. The label
        // sits in the status column and the sum in the amount column.
        return new Object[]{
            new Total(),
            new Total(),
            new Total(),
            new Total(),
            new Total("Total:"),
            new Total(MoneyUtils.format(totalAmount)),
            new Total()
        };
    }

    @Override
    public void onInit() {
        //The cell renderer for any recognized column elements
        ColumnTableCellRenderer renderer = new ColumnTableCellRenderer(false);
        //Register each of the non-editable column types
        registerRenderer(LocalDate.class, renderer);
        // The renderer is registered per class, so each column is handled according to the class
        // reported for it.
        registerRenderer(Long.class, renderer);
        registerRenderer(Integer.class, renderer);
        registerRenderer(String.class, renderer);
        //Register the renderer for the totals row
        registerRenderer(Total.class, renderer);
    }

    /**
     * All tables have columns names.  These are not the actual columns, but a
     * prescription for what the actual columns are to be cast as.
     * @return The array of column types
     */
    @Override
    public Object[] getColumnNames() {
        // This returns the shared static array. Changing its contents changes the headers of every
        // CheckTable.
        return COLUMN_NAMES;
    }

    /**
     * Sorts the checks shown by this table.
     */
    public void applyHeaderRenderers() {
        //Sort the check
        Collections.sort(checks, new CheckDateComparator());
    }

    /**
     * Sets the range type of this filter, which is used to control the checks
     * shown
     * @param rangeFilter The new filter
     */
    public void setRangeType(CheckFilter rangeFilter) {
        // This setter and the two below do not redraw the table. The new filter applies on the
        // next getRows.
        this.rangeType = rangeFilter;
    }

    /**
     * Sets the check status used to filter the checks shown
     * @param statusFilter The new status filter
     */
    public void setStatusFilter(int statusFilter) {
        this.statusFilter = statusFilter;
    }

    /**
     * Sets the account used to filter the checks shown
     * @param accountFilter The new account filter
     */
    public void setAccountFilter(int accountFilter) {
        this.accountFilter = accountFilter;
    }
}
