/*
 * Passes a frame close on to the list dialog only when the event comes from that dialog; the close
 * hides it without changing its result.
 */
package com.selnovik;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ListDialogWindowListener extends WindowAdapter {

  final ListSelectDialog dialog;

  ListDialogWindowListener(ListSelectDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void windowClosing(WindowEvent e) {
    if (e.getSource() == dialog) {
      dialog.handleWindowClosing(e);
    }
  }
}
