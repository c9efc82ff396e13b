/*
 * Sends clicks on the toolbar's building button to UnitToolbar.refreshBuildings, which shows the
 * current building's details in the managing window.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

class UnitToolbarListener extends ActionHandler {
   final UnitToolbar toolbar;

   public UnitToolbarListener(final UnitToolbar toolbar, final UiContext context) {
      super(context, true);
      this.toolbar = toolbar;
   }

   @Override
   public void onAction(final ActionEvent e) {
      toolbar.refreshBuildings();
   }
}
