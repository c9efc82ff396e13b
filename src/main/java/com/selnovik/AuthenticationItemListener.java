/*
 * Stops the user from turning authentication off while UserSession.isFeatureEnabled() is true, by
 * showing an error and ticking the box again.
 */
package com.selnovik;

import java.awt.event.ItemEvent;

class AuthenticationItemListener extends GuardedItemListener {
   final AuthenticationPanel panel;

   public AuthenticationItemListener(AuthenticationPanel panel, com.drarara.ui.UiContext context) {
      super(context);
      this.panel = panel;
   }

   @Override
   protected void onItemChanged(ItemEvent itemEvent) {
      if (!this.panel.enableAuthCheckBox.isSelected())
         if (UserSession.isFeatureEnabled()) {
         MessageDialogs.showError("Authentication is required for previously networked enabled databases.", "Cannot Disable Authentication");
         // Re-selecting fires this listener again, but the box is then selected, so the check
         // fails and no second dialog appears.
         this.panel.enableAuthCheckBox.setSelected(true);
      }
   }
}
