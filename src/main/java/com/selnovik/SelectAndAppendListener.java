/*
 * Opens a contact picker centered on the target component and, unless it is cancelled, appends the
 * chosen contacts' joined addresses to the text field.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JComponent;

class SelectAndAppendListener extends BusyGuardedActionListener {

  private JComponent target;

  private PopupTextField textField;

  final EmailDialog owner;

  public SelectAndAppendListener(EmailDialog emaildialog, JComponent jcomponent, PopupTextField popuptextfield, UiContext uiContext) {
    super(uiContext, true);
    owner = emaildialog;
    target = jcomponent;
    textField = popuptextfield;
  }

  @Override
  public void onAction(ActionEvent event) {
    EmailAddressDialog dlg = new EmailAddressDialog(UiUtil.getCenteredLocation(target), getPanel());
    dlg.setVisible(true);
    if (dlg.isCancelled()) {
      dlg.dispose();
    }
    else {
      ArrayList list = dlg.getSelectedContacts();
      // A comma goes in only when the field already has non-blank text and a contact was chosen:
      // text X plus two contacts becomes X, followed by the joined list.
      String text = textField.getText() + (!TextUtils.isNullOrBlank(textField.getText()) && list.size() > 0 ? ", " : "");
      textField.setText(text + EmailSender.joinAddresses(list));
      dlg.dispose();
    }
  }
}
