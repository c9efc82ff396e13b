/*
 * Shows a sortable table of checks, reading its rows from CheckService with four filter values
 * that CheckPanel and CheckFilterListener push in. Each row carries its Check object in a last
 * column, which onColumnsReady hides; the selection helpers read that column to map table rows
 * back to checks. getRows appends a totals row of Total cells, and CheckPanel checks for that type
 * to refuse the row as a selection. Sorting goes through CheckSortableModel, and one shared
 * renderer is registered for each column class that model reports, plus Total.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.tablemodels.reports.Total;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.DataTableModel;
import com.drarara.ui.components.SortableTablePanel;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("serial")
public class CheckListPanel2 extends SortableTablePanel
{
  private static Logger logger = LoggerFactory.getLogger(CheckListPanel2.class);
  public static final int DATE_COLUMN = 0;
  public static final int NUMBER_COLUMN = 1;
  public static final int ACCOUNT_COLUMN = 2;
  public static final int PAYEE_COLUMN = 3;
  public static final int MEMO_COLUMN = 4;
  public static final int STATUS_COLUMN = 5;
  public static final int AMOUNT_COLUMN = 6;
  public static final int CHECK_COLUMN = 7;

  public static final String[] COLUMN_NAMES = new String[] { "Date",
      "Number", "Account", "Payee", "Memo", "Status", "Amount", "Check" };

  /**
   * Set through setPanel right after construction. loadData dereferences it, so it must be set
   * before loadData runs.
   */
  private CheckPanel panel;

  private CheckFilter dateRange = DateRangeConstants.DEFAULT_RANGE;
  /**
   * These are the starting filter values until CheckPanel pushes selected or saved ones.
   */
  private int accountFilter = -1;
  private int payeeTypeFilter = 0;
  private int statusFilter = 0;

  public CheckListPanel2(UiContext uiContext)
  {
    super("1105140836pm", uiContext);
  }

  protected void setDateRange(CheckFilter dataRange)
  {
    this.dateRange = dataRange;
  }

  protected void setAccountFilter(int i)
  {
    this.accountFilter = i;
  }

  protected void setPayeeTypeFilter(int j)
  {
    this.payeeTypeFilter = j;
  }

  protected void setStatusFilter(int k)
  {
    this.statusFilter = k;
  }

  @Override
  public SortableTableModel createModel(Object[][] data,
      Object[] columnNames)
  {
    return new CheckSortableModel(this, new DataTableModel(data,
        columnNames));
  }

  protected void setPanel(CheckPanel checkPanel)
  {
    this.panel = checkPanel;
  }

  @Override
  public Object[] getColumnNames()
  {
    return COLUMN_NAMES;
  }

  @Override
  public void loadData()
  {
    // loadData does not reload rows here. It hands over to CheckPanel.viewSelected, which opens
    // the selected check in the entry panel or shows an error.
    panel.viewSelected();
  }

  @Override
  public Object[][] getRows()
  {
    CheckService checkDataService = ServiceLocator.getInjector().getInstance(
        CheckService.class);
    List<Check> data = checkDataService.findChecks(dateRange,
        accountFilter, payeeTypeFilter, statusFilter);

    long total = 0;
    // One extra row is allocated for totals, so an empty result still yields a single totals row
    // with a total of zero.
    Object[][] rows = new Object[data.size() + 1][];
    int i = 0;
    for (Check check : data)
    {
      total += check.getAmount();
      rows[i++] = new Object[] { check.getDate(), check.getNumber(),
          check.getAccountName(), check.getPayeeName(), check.getMemo(), check.getStatusText(),
          check.getAmount(), check };
    }
    // last row holds the totals
    rows[data.size()] = new Object[] { new Total(), new Total(),
        new Total(), new Total(), new Total(), new Total("Total:"),
        new Total(MoneyUtils.format(total)) };
    return rows;
  }

  public Check getSelectedCheck()
  {
    // Reads the hidden Check cell of the selected row, then fetches that check again by ID, so
    // callers get the service's copy and not the object held in the table row.
    Check selectedRow = (Check) getTable().getModel()
        .getValueAt(getTable().getSelectedRow(), CHECK_COLUMN);
    CheckService cds = ServiceLocator.getInjector().getInstance(
        CheckService.class);
    return cds.getCheck(selectedRow.getID());
  }

  public Vector<Check> getSelectedChecks()
  {
    Vector<Check> checks = new Vector<Check>();
    int[] selectedRows = getSelectedRows2();
    // Returns an empty vector, never null, when nothing is selected.
    if (selectedRows == null || selectedRows.length == 0)
    {
      return checks;
    }
    for (int row : selectedRows)
    {
      checks.add(getCheckAt(row));
    }
    return checks;
  }

  protected int[] getSelectedIds()
  {
    int[] selectedRows = getTable().getSelectedRows();
    // Unlike getSelectedChecks, this returns null when nothing is selected. Rows whose Check cell
    // is null are skipped and the array is trimmed to the number kept: three selected rows with
    // one null give a two-element array.
    if (selectedRows.length <= 0)
    {
      return null;
    }
    int[] results = new int[selectedRows.length];
    int count = 0;
    for (int i = 0; i < selectedRows.length; i++)
    {
      Check selectedRow = (Check) getTable().getModel()
          .getValueAt(selectedRows[i], CHECK_COLUMN);
      if (selectedRow != null)
      {
        results[count++] = selectedRow.getID();
      }
    }
    return Arrays.copyOf(results, count);
  }

  public Check getCheckAt(int i)
  {
    Check selectedRow = (Check) getTable().getModel()
        .getValueAt(i, CHECK_COLUMN);
    return selectedRow;
  }

  @Override
  public void onColumnsReady()
  {
    // The column is hidden, not removed, so the Check objects stay in the model for the selection
    // helpers and for CheckPanel's print model.
    hideColumn(CHECK_COLUMN);
  }

  @Override
  public void onInit()
  {
    // One renderer instance serves every class, including Total for the cells of the totals row.
    ColumnTableCellRenderer renderer = new ColumnTableCellRenderer();
    registerRenderer(LocalDate.class, renderer);
    registerRenderer(Long.class, renderer);
    registerRenderer(Integer.class, renderer);
    registerRenderer(String.class, renderer);
    registerRenderer(Total.class, renderer);
  }
}
