package com.selnovik;

import com.drarara.ui.UiContext;

/**
 * Tabbed receipt table listing receipts by tenant.
 * 
 */
class ReceiptTableTab extends ReceiptTabbedComponent {
	final MortgageComponentFactory owner;

	/**
	 * Creates a new instance of ReceiptTableTab
	 */
	public ReceiptTableTab(MortgageComponentFactory owner, ReceiptModule mortgageModule, UiContext ui) {
		super(mortgageModule, ui);
		this.owner = owner;
	
	}

	@Override
	public ReceiptTable2 createReceiptTable(UiContext ui) {
		// Lists tenant names in the person column, keyed by this component.
		return new ReceiptTable2(this, ReceiptTable2.TYPE_TENANT, getComponentKey(), ui);
	
	}
}
