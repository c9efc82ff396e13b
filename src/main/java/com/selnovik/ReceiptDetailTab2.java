package com.selnovik;

import com.drarara.ui.UiContext;

import javax.swing.JPanel;

/**
 * Detail tab component for receipt module
 * 
 */
class ReceiptDetailTab2 extends ReceiptDetailController {
	final MortgageComponentFactory owner;

	/**
	 * Creates a new instance of ReceiptDetailTab2
	 */
	public ReceiptDetailTab2(MortgageComponentFactory owner, ReceiptModule mortgageModule, UiContext ui) {
		super(mortgageModule, ui);
		this.owner = owner;

	}

	/**
	 * Creates a receipt form that shows the tenant selector.
	 */
	@Override
	public JPanel createMainPanel(UiContext ui) {
		// Shows the tenant selector and hides the landlord selector.
		form = new ReceiptForm(ui, true, false);
		return form;
	}
}
