package com.selnovik;

import com.drarara.core.data.accountdata.Account;
import com.drarara.ui.UiContext;

/**
 * The Accounts tab of the accounting list page: the list of bank accounts, and the editor an
 * account opens in.
 */
public class AccountsPanel extends AbstractTablePanel {

	/**
	 * Assigned in createDataPanel, which the base constructor calls; no initializer.
	 */
	private AccountEditComponent editor;

	public AccountsPanel(UiContext context) {
		super(context);
	}

	@Override
	public AbstractTabbedPanel createDataPanel(UiContext context) {
		editor = new AccountEditComponent(this, context);
		return editor;
	}

	@Override
	public AbstractDataPanel createTablePanel(UiContext context) {
		return new AccountsTabbedComponent(this, context);
	}

	/**
	 * Opens the account in the editor.
	 */
	public void loadData(Object account) {
		editor.setAccount((Account) account);
		showData(account);
	}
}
