/*
 * Two-tab container that pairs the scheduled workorder list with its edit tab. It creates both
 * through the factory methods, sends records to the edit tab for display and refreshes whichever
 * tab is showing.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;
import com.drarara.ui.UiContext;

public class ScheduledWorkorderTabbedPanel extends AbstractTablePanel {
   private ScheduledWorkorderEditTab editTab;
   private ScheduledWorkorderListTab listTab;

   public ScheduledWorkorderTabbedPanel(UiContext context) {
      super(context);
      // Relies on editTab having been created by createDataPanel before this line runs.
      this.editTab.setContext(context);
   }

   @Override
   public void setData(BaseRecord data) {
      // Setting data directly always throws; records reach the edit tab only through showData.
      throw new InvalidStateException("1506141030pm");
   }

   @Override
   public void showData(Object context) {
      // The record is loaded into the edit tab before the base class switches to the data view.
      this.editTab.loadWorkorder((Record)context);
      super.showData(context);
   }

   @Override
   public AbstractTabbedPanel createDataPanel(UiContext context) {
      this.editTab = new ScheduledWorkorderEditTab(this, context);
      return this.editTab;
   }

   @Override
   public AbstractDataPanel createTablePanel(UiContext context) {
      this.listTab = new ScheduledWorkorderListTab(this, context);
      return this.listTab;
   }

   @Override
   public void refreshTable() {
      if (this.isDataShown()) {
         this.editTab.refresh();
      } else {
         this.listTab.refresh2();
      }

   }
}
