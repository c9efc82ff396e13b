/*
 * Two-tab container pairing a suggested workorder list with the workorder edit tab. It builds both
 * through the factory methods, passes the area to them as callback and context, and sends records
 * to the edit tab for display.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;
import com.drarara.ui.UiContext;

public class WorkorderTabbedPanel2 extends AbstractTablePanel {
   private WorkorderEditTab editTab;
   private SuggestedWorkordersTabbedPanel listTab;

   public WorkorderTabbedPanel2(WorkorderArea context) {
      super(context);
      // Relies on listTab and editTab having been created by the factory methods before this line
      // runs.
      this.listTab.setCallback(context);
      this.editTab.setContext(context);
   }

   @Override
   public void setData(BaseRecord data) {
      // Setting data directly always throws; records reach the edit tab only through showData.
      throw new InvalidStateException("2711031103pm");
   }

   @Override
   public void refreshTable() {
      if (this.isDataShown()) {
         // While the edit tab is showing, a refresh saves its form instead of reloading; otherwise
         // the list is refreshed.
         this.editTab.saveForm();
      } else {
         this.listTab.refresh2();
      }

   }

   @Override
   public void showData(Object context) {
      // The suggested workorder is loaded into the edit tab before the base class switches to the
      // data view.
      this.editTab.loadWorkorder((SuggestedWorkorder)context);
      super.showData(context);
   }

   @Override
   public AbstractTabbedPanel createDataPanel(UiContext context) {
      this.editTab = new WorkorderEditTab(this, context);
      return this.editTab;
   }

   @Override
   public AbstractDataPanel createTablePanel(UiContext context) {
      this.listTab = new SuggestedWorkordersTabbedPanel(this, context);
      return this.listTab;
   }
}
