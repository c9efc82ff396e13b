/*
 * Focus listener on the amount-paid field of AccountingEntryPanel.
 */
package com.selnovik;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class AmountPaidFocusListener implements FocusListener
{
  final AccountingEntryPanel owner;
  
  AmountPaidFocusListener(final AccountingEntryPanel accountingEntryPanel)
  {
    owner = accountingEntryPanel;
  }
  
  // Pre-fills an empty amount paid with the amount due
  @Override
  public void focusGained(final FocusEvent e) {
    // Acts only when paid is blank and due is not. Example: with due "250.00" and paid empty, paid
    // becomes "250.00" with characters 0 to 6 selected, so typing replaces it.
    if ((TextUtils.isNullOrBlank(owner.amountPaidField.getText())) && 
      (!TextUtils.isNullOrBlank(owner.amountDueField.getText()))) {
      owner.amountPaidField.setText(owner.amountDueField.getText());
      owner.amountPaidField.setSelectionStart(0);
      owner.amountPaidField.setSelectionEnd(owner.amountPaidField.getText().length());
    }
  }
  
  @Override
  public void focusLost(final FocusEvent e) {}
}
