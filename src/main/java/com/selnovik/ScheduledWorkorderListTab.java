/*
 * List tab of the scheduled workorder view. It opens the selected, new or freshly fetched record
 * in the edit tab through the parent panel, and deletes one or several selected rows.
 */
package com.selnovik;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.UiContext;

public class ScheduledWorkorderListTab extends AbstractDataPanel {
   private ScheduledWorkorderTable table;
   private ScheduledWorkorderTabbedPanel parentTab;

   public ScheduledWorkorderListTab(ScheduledWorkorderTabbedPanel tabbedPanel, UiContext context) {
      super("ScheduledWorkordersTabbedTableComponent", context);
      this.parentTab = tabbedPanel;
      // Selection mode 2; onDelete below works on any number of selected rows.
      this.getTable().setSelectionMode(2);
   }

   @Override
   public AbstractDataTable createTable(UiContext context) {
      this.table = new ScheduledWorkorderTable(this, context);
      this.table.setData(this.getData());
      return this.table;
   }

   @Override
   public FormLayout createLayout() {
      return new FormLayout("615px:grow, 1px, center:72px, 8px", "top:default:grow");
   }

   @Override
   public void reload() {
      UiUtil.restoreCursorIfIdle();
      // A negative index means no row is selected.
      if (this.table.getSelectedRowIndex() < 0) {
         MessageDialogs.showError("You must first select which Scheduled Workorder to view", "No Scheduled Workorder Selected");
      } else {
         UiUtil.clearBusy();
         Record selectedWorkorder = this.table.getSelectedWorkorder();
         // The record is fetched again by ID rather than taken from the row, so the edit tab gets
         // stored values, not the list's snapshot.
         Record workorder = ServiceLocator.getInjector().getInstance(RecordService.class).getRecordById(selectedWorkorder.getID());
         this.parentTab.showData(workorder);
      }
   }

   @Override
   public void onNew() {
      Record workorder = new Record();
      // Same vendor preset for role three users as in the edit tab's onNew.
      if (UserSession.isRoleThree()) {
         workorder.setVendorId(UserSession.getCurrentUser().getVendorId());
      }

      this.parentTab.showData(workorder);
   }

   @Override
   public void onDelete() {
      UiUtil.restoreCursorIfIdle();
      if (this.table.getSelectedRowCount() <= 0) {
         MessageDialogs.showError("You must first select which item to delete", "No Item Selected");
      } else {
         // Only a result of 0 (OK) goes on. The wording depends on whether one or several rows are
         // selected.
         if (MessageDialogs2.showWarning(this.table.getSelectedRowCount() == 1 ? "Are you sure you want to delete this entry ?" : "Are you sure you want to delete these entries ?") == 0) {
            if (!UserSession.ensureAuthorized()) {
               return;
            }

            UiUtil.clearBusy();
            int[] rows = this.table.getSelectedRowIndices();

            // One delete call per selected row; the table is reloaded only after all of them.
            for(int i = 0; i < rows.length; ++i) {
               ServiceLocator.getInjector().getInstance(RecordService.class).deleteRecord(this.table.getWorkorderAt(rows[i]).getID());
            }

            this.table.reloadData();
         }

      }
   }
}
