/*
 * Routes clicks on the accounting list panel's five extra buttons to the matching panel method,
 * matching the event source by object identity.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

class AccountingListActionListener extends ActionHandler
{
  final AccountingListPanel owner;
  
  public AccountingListActionListener(final AccountingListPanel accountingListPanel, final com.drarara.ui.UiContext workArea)
  {
    super(workArea, true);
    owner = accountingListPanel;
  }
  
  @Override
  public void onAction(final ActionEvent event) {
    // A source that is none of the five buttons is ignored; the buttons must already exist, which
    // holds because onButtonsReady builds this listener after creating them.
    final Object source = event.getSource();
    if (source == owner.scheduleButton) {
      owner.openSchedule(event);
    } else if (source == owner.lateFeeButton) {
      owner.addLateFee(event);
    } else if (source == owner.checkButton) {
      owner.createChecks(event);
    } else if (source == owner.partialButton) {
      owner.partialPayment(event);
    } else if (source == owner.copyButton) {
      owner.copyEntry(event);
    }
  }
}
