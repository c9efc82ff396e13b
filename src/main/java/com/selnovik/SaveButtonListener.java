/*
 * Forwards clicks on the scheduled workorder save button, through the busy-guarded base listener,
 * to the edit tab's saveWorkorder method.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

class SaveButtonListener extends BusyGuardedActionListener {
   final ScheduledWorkorderEditTab editTab;

   public SaveButtonListener(ScheduledWorkorderEditTab editTab, UiContext context) {
      super(context, true);
      this.editTab = editTab;
   }

   @Override
   public void onAction(ActionEvent e) {
      this.editTab.saveWorkorder();
   }
}
