/*
 * Opens a fixed web address in the browser when a click on the reminder dialog lands on its drawn
 * link.
 */
package com.selnovik;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TrialReminderMouseListener extends MouseAdapter {

  final TrialReminderDialog reminder;

  TrialReminderMouseListener(TrialReminderDialog reminder) {
    this.reminder = reminder;
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    // Link click
    Point m = e.getPoint();

    // Box edges count as inside; the box wraps the link text and underline drawn in the dialog's
    // paint.
    if (m.getX() < 65 || m.getX() > 240
        || m.getY() < 167 || m.getY() > 182) {
      return;
    }

    BrowserLauncher.openInBrowser(
        "https://www.propertydesk.example/shop/shoppingCart");
  }
}
