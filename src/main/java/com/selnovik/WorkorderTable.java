/*
 * Lists the current user's workorders that match five filters (date range, status, priority,
 * building and unit), with one row per Charge. The filter setters only store values; getRows
 * applies them when the rows are next built. The Charge itself is kept in hidden column 5, which
 * the selection accessors read back.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;

import java.util.Vector;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.DataTableModel;
import com.drarara.ui.components.SortableTablePanel;

public class WorkorderTable extends SortableTablePanel
{
  private static Logger logger = LoggerFactory.getLogger(WorkorderTable.class);
  private static final int COL_ID = 0;
  private static final int COL_DATE = 1;
  private static final int COL_DESCRIPTION = 2;
  private static final int COL_STATUS = 3;
  private static final int COL_PRIORITY = 4;
  /**
   * Column 5 holds the Charge object itself; onColumnsReady hides it, and every accessor below
   * reads it.
   */
  public static final int WORKORDER_COLUMN = 5;
  public static final String[] COLUMN_NAMES = { "Workorder #", "Date", "Description", "Status", "Priority", "Workorder" };
  private WorkorderPanel panel;
  /**
   * Building and unit start at -1 and status and priority at index 0, until WorkorderPanel pushes
   * the combo values.
   */
  private CheckFilter dateFilter = EntryFilterConstants.DEFAULT_RANGE;
  private int statusFilter = 0;
  private int priorityFilter = 0;
  private int buildingFilter = -1;
  private int unitFilter = -1;

  public WorkorderTable(UiContext context)
  {
    super("2612050337pm", context);
  }

  @Override
  public SortableTableModel createModel(Object[][] rows, Object[] columnNames)
  {
    return new WorkorderSortableModel(this, new DataTableModel(rows, columnNames));
  }

  public void setDateFilter(CheckFilter dateFilter)
  {
    this.dateFilter = dateFilter;
  }

  public void setStatusFilter(int i)
  {
    this.statusFilter = i;
  }

  public void setPriorityFilter(int i)
  {
    this.priorityFilter = i;
  }

  public void setBuildingFilter(int i)
  {
    this.buildingFilter = i;
  }

  public void setUnitFilter(int i)
  {
    this.unitFilter = i;
  }

  protected void setPanel(WorkorderPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public Object[] getColumnNames()
  {
    return COLUMN_NAMES;
  }

  /**
   * Delegates to the panel's viewSelected, so setPanel must have run first; WorkorderPanel calls
   * it right after creating the table.
   */
  @Override
  public void loadData()
  {
    this.panel.viewSelected();
  }

  @Override
  public Object[][] getRows()
  {
    Vector workorders = ServiceLocator.getInjector().getInstance(ServiceRequestGateway.class)
      .findWorkorders(this.dateFilter, this.statusFilter, this.priorityFilter, this.buildingFilter, this.unitFilter, 
      UserSession.getUserId());
    Object[][] rows = new Object[workorders.size()][];
    int index = 0;
    for (Charge workorder : (Vector<Charge>)workorders)
    {
      // Priority text is looked up by index, so a priority of 2 shows Charge.PRIORITIES[2], and
      // the value must be a valid index of that array. The id is stored as a string, which is why
      // column 0 sorts as text.
      rows[index] = new Object[] { Integer.toString(workorder.getID()), workorder.getDate(), workorder.getDescription(), 
        workorder.getStatusName(), Charge.PRIORITIES[workorder.getPriority()], workorder };
      index++;
    }
    return rows;
  }

  /**
   * Expects a selected row; viewSelected checks the selection before it calls this.
   */
  public Charge getSelectedWorkorder()
  {
    return (Charge)getTable().getModel().getValueAt(getTable().getSelectedRow(), 
      5);
  }

  /**
   * Returns an empty Vector when nothing is selected, and print uses that to choose the list
   * report.
   */
  public Vector<Charge> getSelectedWorkorders()
  {
    int[] selectedRows = getTable().getSelectedRows();
    if (selectedRows.length <= 0) {
      return new Vector();
    }
    Object localObject = new Vector(selectedRows.length);

    for (int selectionCount = 0; selectionCount < selectedRows.length; selectionCount++) {
      ((Vector)localObject).add((Charge)getTable().getModel().getValueAt(selectedRows[selectionCount], 5));
    }
    return (Vector<Charge>)localObject;
  }

  public Charge getWorkorderAt(int i)
  {
    return (Charge)getTable().getModel().getValueAt(i, 5);
  }

  /**
   * Sets preferred widths for columns 0 to 4; the Charge column is hidden so it never shows.
   */
  @Override
  public void onColumnsReady()
  {
    setColumnPreferredWidth(0, 30);
    setColumnPreferredWidth(1, 30);
    setColumnPreferredWidth(2, 250);
    setColumnPreferredWidth(3, 100);
    setColumnPreferredWidth(4, 100);

    hideColumn(5);
  }

  @Override
  public void onInit()
  {
    setRenderer(LocalDate.class, new LocalDateRenderer());
    setRenderer(String.class, new StringRenderer());
  }
}
