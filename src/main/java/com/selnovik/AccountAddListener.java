/*
 * Handles the account panel's add button. It opens a NewAccountDialog. When the user confirms and
 * has entered some data, it saves the account through AccountDataService, reloads the panel's list
 * and selects the new entry. Cancelling, or confirming with nothing entered, leaves the list
 * unchanged.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Account;
import com.drarara.ui.UiContext;

import java.awt.Point;
import java.awt.event.ActionEvent;

class AccountAddListener extends BusyGuardedActionListener {

	final AccountSelectorPanel panel;
	final UiContext owner;

	AccountAddListener(AccountSelectorPanel accountSelectorPanel, UiContext ownerContext,
			boolean generateDoubleClicks, UiContext ownerContext1) {
		super(ownerContext, generateDoubleClicks);
		this.panel = accountSelectorPanel;
		this.owner = ownerContext1;
	}

	@Override
	public void onAction(ActionEvent e) {

		Point centerLoc = UiUtil.getCenteredFrameLocation();
		NewAccountDialog newAccountDialog = new NewAccountDialog(centerLoc, owner);

		newAccountDialog.resetAccountType();
		newAccountDialog.setVisible(true);

		int choice = newAccountDialog.getResult();
		if (choice == 2) { // dialog cancelled
			return;
		}

		Account account = newAccountDialog.getAccount();
		newAccountDialog.dispose();

		if (account.isEmpty()) {
			MessageDialogs.showError(
					"There is no information to be saved. Account will not be saved.",
					"Account will not be saved");
			return;
		}

		AccountDataService accountService = ServiceLocator.injector().getInstance(AccountDataService.class);
		
		// The ID is read from the object the service returns, and only after the list is reloaded,
		// so selectAccountById can find it among the new combo items.
		account = accountService.saveAccountData(account);
		panel.loadAccounts();
		panel.selectAccountById(account.getID());
	}
}
