/*
 * Focus listener on the paid-date text field of AccountingEntryPanel; it fills an empty paid date
 * from the due date.
 */
package com.selnovik;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class PaidDateFocusListener implements FocusListener
{
  final AccountingEntryPanel owner;
  
  PaidDateFocusListener(final AccountingEntryPanel accountingEntryPanel)
  {
    owner = accountingEntryPanel;
  }
  
  // Pre-fills an empty paid date with the due date
  @Override
  public void focusGained(final FocusEvent e) {
    // Acts only when paid is blank and due is not. The copied text is then fully selected, since
    // the due text's length equals the copied length, so typing replaces it.
    if ((TextUtils.isNullOrBlank(owner.datePaidField.getTextField().getText())) && 
      (!TextUtils.isNullOrBlank(owner.dateDueField.getTextField().getText()))) {
      owner.datePaidField.getTextField().setText(owner.dateDueField.getTextField().getText());
      owner.datePaidField.getTextField().setSelectionStart(0);
      owner.datePaidField.getTextField().setSelectionEnd(owner.dateDueField.getTextField().getText().length());
    }
  }
  
  @Override
  public void focusLost(FocusEvent e) {}
}
