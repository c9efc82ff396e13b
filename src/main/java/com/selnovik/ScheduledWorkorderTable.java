/*
 * Table of the current user's scheduled workorders with description, status and priority columns.
 * A fourth, hidden column carries the record object itself, and the row lookups read that column
 * to get records back.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.DataTableModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScheduledWorkorderTable extends AbstractDataTable {
   private static Logger logger = LoggerFactory.getLogger(ScheduledWorkorderTable.class);
   private static final int DESCRIPTION_COLUMN = 0;
   private static final int STATUS_COLUMN = 1;
   private static final int PRIORITY_COLUMN = 2;
   /**
    * Index of the hidden column that holds the record object.
    */
   public static final int WORKORDER_COLUMN = 3;
   /**
    * The order must match the index constants and the row layout built in getRows.
    */
   public static final String[] columnNames = new String[]{"Description", "Status", "Priority", "Workorder"};

   public ScheduledWorkorderTable(AbstractDataPanel panel, UiContext context) {
      super(panel, "1506141047pm", context);
   }

   @Override
   public SortableTableModel createModel(Object[][] rows, Object[] columnHeaders) {
      return new ScheduledWorkorderTableModel(this, new DataTableModel(rows, columnHeaders));
   }

   @Override
   public Object[][] getRows() {
      // Each row is built as description, status name, priority name, and then the record itself
      // in the hidden column.
      Record[] workorders = ServiceLocator.getInjector().getInstance(RecordService.class).getRecords(UserSession.getUserId());
      Object[][] data = new Object[workorders.length][];

      for(int i = 0; i < workorders.length; ++i) {
         Object[] row = new Object[]{workorders[i].getDescription(), workorders[i].getStatusName(), workorders[i].getPriorityName(), workorders[i]};
         data[i] = row;
      }

      return data;
   }

   @Override
   public void onInit() {
      this.setColumnRenderer(String.class, new RightAlignColumnRenderer());
   }

   public Record getSelectedWorkorder() {
      // Reads through the model, where the hidden column still exists. Callers check that a row is
      // selected first, since getSelectedRow gives -1 otherwise.
      return (Record)this.getTable().getModel().getValueAt(this.getTable().getSelectedRow(), 3);
   }

   public Record getWorkorderAt(int index) {
      return (Record)this.getTable().getModel().getValueAt(index, 3);
   }

   @Override
   public Object[] getColumnNames() {
      return columnNames;
   }

   public void restoreHiddenColumns() {
   }

   @Override
   public void onColumnsReady() {
      this.setColumnWidth(0, 250);
      this.setColumnWidth(1, 100);
      this.setColumnWidth(2, 100);
      // Hiding keeps the record in the model for lookups while the user sees only three columns.
      this.hideColumn(3);
   }
}
