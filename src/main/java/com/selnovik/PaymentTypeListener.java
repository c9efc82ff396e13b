/*
 * Action listener on the payment type combo of AccountingEntryPanel; it is detached while an entry
 * loads, then reset and reattached.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

class PaymentTypeListener extends ComboBoxSelectionListener
{
	final AccountingEntryPanel owner;
	
	public PaymentTypeListener(final AccountingEntryPanel accountingEntryPanel, final com.drarara.ui.UiContext mainWorkArea)
	{
		super(mainWorkArea, false);
		owner = accountingEntryPanel;
	}
	
	@Override
	public void onAction(final ActionEvent event)
	{}
}
