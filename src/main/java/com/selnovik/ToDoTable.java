package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.ToDo;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.DataTableModel;
import com.drarara.ui.components.SortableTablePanel;

import javax.swing.table.DefaultTableCellRenderer;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ToDoTable extends SortableTablePanel {

  private static Logger logger = LoggerFactory.getLogger(ToDoTable.class);

  private TodoListPanel listPanel;

  //columns

  private static final int COLUMN_DATE = 0;
  private static final int COLUMN_DESCRIPTION = 1;
  private static final int COLUMN_STATUS = 2;
  private static final int COLUMN_PRIORITY = 3;
  private static final int COLUMN_COMMENT = 4;

  protected static final int COLUMN_DATA = 5;

  public static final String[] COLUMN_NAMES = {"Date", "Description", "Status", "Priority", "Comment", "data"};

  // filtering variables

  private int filterStart = 0;
  private int filterEnd = 0;
  private CheckFilter filter = DateRangeConstants.DEFAULT_FILTER;

  public ToDoTable(UiContext work) {
    super("2612051236am", work);
  }

  @Override
  public void onColumnsReady() {

    setColumnPreferredWidth(COLUMN_DATE, 10);
    setColumnPreferredWidth(COLUMN_DESCRIPTION, 100);
    setColumnPreferredWidth(COLUMN_STATUS, 25);
    setColumnPreferredWidth(COLUMN_PRIORITY, 25);
    setColumnPreferredWidth(COLUMN_COMMENT, 100);

    hideColumn(COLUMN_DATA);

  }

  protected void setListPanel(TodoListPanel panel) {
    listPanel = panel;
  }

  @Override
  public Object[] getColumnNames() {
    return COLUMN_NAMES;
  }

  @Override
  public void loadData() {
    // setListPanel must have been called before this runs.
    listPanel.viewSelected();
  }

  @Override
  public Object[][] getRows() {

    RequestService service = ServiceLocator.getInjector().getInstance(RequestService.class);
    ToDo[] entries = service.find(filter, filterStart, filterEnd, UserSession.getUserId());

    Object[][] rowData = new Object[entries.length][];

    for (int i = 0; i < entries.length; i++) {

      rowData[i] = new Object[] {
          entries[i].getDate(),
          entries[i].getDescription(),
          new Integer(entries[i].getTaskStatus()),
          new Integer(entries[i].getPriority()),
          entries[i].getComment(),
          entries[i]
      };

    }

    return rowData;

  }

  @Override
  public SortableTableModel createModel(Object[][] rowData, Object[] columnData) {

    return new TodoSortableTableModel(this, new DataTableModel(rowData, columnData));

  }

  @Override
  public void onInit() { 

    // Renderers are chosen by column class: dates, plain strings, and the Integer status and
    // priority columns.
    setColumnRenderer(LocalDate.class, new DateCellRenderer());
    setColumnRenderer(String.class, new DefaultTableCellRenderer());
    setColumnRenderer(Integer.class, new TodoCellRenderer(this));

  }

  public ToDo getSelectedEntry() {

    //get list and find selected row
    return (ToDo) getTable().getModel().getValueAt(getTable().getSelectedRow(), COLUMN_DATA);

  }

  /**
   * rowIndex goes straight to the model's getValueAt.
   */
  public ToDo getEntryAt(int rowIndex) {
    return (ToDo) (getTable().getModel()).getValueAt(rowIndex, COLUMN_DATA);
  }

  // setters for filter control constants and variables

  public void setFilter(CheckFilter filter) {
    this.filter = filter;
  }
  
  public void setFilterStart(int filterStart) {
    this.filterStart = filterStart; 
  }

  public void setFilterEnd(int filterEnd) {
    this.filterEnd = filterEnd;
  }

}
