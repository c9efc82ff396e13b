/*
 * Routes the clicks of the workorder edit tab's four buttons, through the busy-guarded base
 * listener, to the matching tab method by comparing the event source.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

class WorkorderButtonListener2 extends BusyGuardedActionListener {
   final WorkorderEditTab tab;

   public WorkorderButtonListener2(WorkorderEditTab editTab, UiContext context) {
      super(context, true);
      this.tab = editTab;
   }

   @Override
   public void onAction(ActionEvent e) {
      Object source = e.getSource();
      // This check stands apart from the chain below. After an accept click, the chain still runs
      // but matches nothing, because the source is a single button.
      if (source == this.tab.acceptButton) {
         this.tab.accept();
      }

      if (source == this.tab.todayButton) {
         this.tab.acceptForToday();
      } else if (source == this.tab.deleteButton) {
         this.tab.deleteItem();
      } else if (source == this.tab.listButton3) {
         this.tab.goToList();
      }

   }
}
