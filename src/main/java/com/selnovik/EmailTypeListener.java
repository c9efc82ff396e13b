/*
 * When an action fires, switches the card shown in an EmailPreferences panel to the one named by
 * the selected combo item.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EmailTypeListener implements ActionListener {

   final EmailPreferences panel;

    EmailTypeListener(EmailPreferences panel) {
      this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
      // The item's toString must equal a name the card was added under; CardLayout.show leaves the
      // current card if no name matches.
      String type = panel.emailTypeCombo.getSelectedItem().toString();
      panel.cardLayout.show(panel.cardPanel, type);
    }
}
