/*
 * Dismisses the trial reminder when its OK button fires; other sources are ignored.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TrialReminderActionListener implements ActionListener {

  final TrialReminderDialog reminder;

  TrialReminderActionListener(TrialReminderDialog reminder) {
    this.reminder = reminder;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();
    if (source == reminder.okButton) {
      reminder.dismiss();
    }
  }
}
