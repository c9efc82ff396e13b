/*
 * Routes clicks by comparing the event source with the list dialog's two buttons: Select records
 * the selected result, Cancel the cancelled one, and any other source does nothing.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListDialogButtonListener implements ActionListener {

  final ListSelectDialog dialog;

  ListDialogButtonListener(ListSelectDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    Object actionSource = e.getSource();

    if (actionSource == dialog.selectButton) {
      dialog.handleSelect(e);
    }

    if (actionSource == dialog.cancelButton) {
      dialog.handleCancel(e);
    }
  }
}
