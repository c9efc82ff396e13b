/*
 * Routes clicks from the list panel's view, new and delete buttons to the matching UnitListPanel
 * method, telling the buttons apart by comparing the event source with the panel's button fields.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

/** Listens for button events on the listPanel. */
class UnitButtonListener extends ActionHandler {
   final UnitListPanel listPanel;

   public UnitButtonListener(final UnitListPanel listPanel, final UiContext context) {
      super(context, true);
      this.listPanel = listPanel;
   }

   @Override
   public void onAction(final ActionEvent e) {
      final Object button = e.getSource();
      // Matching is by object identity, so any source other than these three buttons is ignored.
      if (button == listPanel.viewButton) {
         listPanel.viewUnit();
      } else if (button == listPanel.newButton) {
         listPanel.onNewUnit(e);
      } else if (button == listPanel.deleteButton) {
         listPanel.deleteUnits();
      }
   }
}
