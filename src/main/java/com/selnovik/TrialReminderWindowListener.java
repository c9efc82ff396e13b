/*
 * Hides the trial reminder on a frame close through closeWindow, which does not dispose it.
 */
package com.selnovik;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class TrialReminderWindowListener extends WindowAdapter {

  final TrialReminderDialog reminder;

  TrialReminderWindowListener(TrialReminderDialog reminder) {
    this.reminder = reminder;
  }

  @Override
  public void windowClosing(WindowEvent e) {
    reminder.closeWindow();
  }
}
