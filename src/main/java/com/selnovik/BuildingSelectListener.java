/*
 * Passes a change of selection in the list panel's building combo box to
 * UnitListPanel.onBuildingChanged, which points the unit table at the newly selected building and
 * reloads it.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

/** Responds when a new building combo item is selected. */
class BuildingSelectListener extends ActionHandler {
   final UnitListPanel listPanel;

   BuildingSelectListener(final UnitListPanel listPanel, final UiContext context, final boolean editCheck) {
      super(context, editCheck);
      this.listPanel = listPanel;
   }

   @Override
   public void onAction(final ActionEvent e) {
      listPanel.onBuildingChanged();
   }
}
