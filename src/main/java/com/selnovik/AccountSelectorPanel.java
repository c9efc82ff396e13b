/*
 * Provides a combo box of accounts, with an optional add button to its right. The list is filled
 * only when loadAccounts is called, from AccountDataService filtered by the constructor's
 * selectedIndex. Until then the combo is empty and the getters return null or -1.
 * AccountAddListener calls back into loadAccounts and selectAccountById after it saves an account.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Account;
import com.drarara.ui.UiContext;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("serial")
public class AccountSelectorPanel extends JPanel {

	private static Logger logger = LoggerFactory.getLogger(AccountSelectorPanel.class);
	
	/**
	 * Passed unchanged to AccountDataService.getAccountDataForFilter as selectedIndex.
	 */
	public final static int SELECT_ACCOUNT = 1;
	public final static int NEW_ACCOUNT = 0;

	private int selectedIndex = NEW_ACCOUNT;
	
	private JComboBox<Account> accountCombo = new JComboBox<Account>();
	private JButton addButton;

	/**
	 * Defaults are the NEW_ACCOUNT filter, the add button shown and the wide prototype.
	 */
	public AccountSelectorPanel(UiContext ownerContext) {
		this(ownerContext, NEW_ACCOUNT, true, true);
	}

	public AccountSelectorPanel(UiContext ownerContext,	boolean addAccount) {
		this(ownerContext, NEW_ACCOUNT, addAccount, true);
	}

	public AccountSelectorPanel(UiContext ownerContext, int selectedIndex, boolean addAccount, boolean longForm) {

		this.selectedIndex = selectedIndex;
		setLayout(new BorderLayout(0, 0));

		accountCombo.setRenderer(new AccountCellRenderer());
		accountCombo.setEditable(false);
		accountCombo.setMaximumRowCount(25);
		// The prototype sets the combo's preferred width from a string of 35 or 22 characters, so
		// the width doesn't depend on the loaded accounts.
		accountCombo
				.setPrototypeDisplayValue(new Account(
						longForm ? ("mmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmm")
								: ("mmmmmmmmmmmmmmmmmmmmmm")));

		addButton = new JButton(IconLoader.loadIcon("icons/account.png"));

		addButton.setBorderPainted(false);
		addButton.setContentAreaFilled(false);

		addButton.setFocusPainted(false);

		add(accountCombo);

		// The button is always created and wired even when it isn't added, so getAddButton never
		// returns null.
		if (addAccount)
			add(addButton, BorderLayout.EAST);

		setBackground(UiColors.BACKGROUND);

		addButton.addActionListener(new AccountAddListener(this, ownerContext,
				true, ownerContext));

	}

	public JComboBox<Account> getAccountCombo() {
		return accountCombo;
	}

	public JButton getAddButton() {
		return addButton;
	}

	public void removeAccountListener(ActionListener listener) {
		accountCombo.removeActionListener(listener);
	}

	public void addAccountListener(ActionListener listener) {
		accountCombo.addActionListener(listener);
	}

	public Vector<Account> loadAccounts() {

		// While SharedFlags.active is set, the combo model is left as it was and an empty vector
		// is returned.
		if (SharedFlags.active)
			return new Vector<Account>();

		Vector<Account> accounts = new Vector<Account>();

		if (!SharedFlags.active) {
			AccountDataService accountService = ServiceLocator.injector().getInstance(AccountDataService.class);
			accounts = accountService.getAccountDataForFilter(selectedIndex);
		}

		// Each load replaces the model, so any earlier selection is lost; listeners added through
		// addAccountListener sit on the combo itself and survive.
		accountCombo.setModel(new DefaultComboBoxModel<Account>(accounts));

		// The add button's visibility follows the session role at every load.
		addButton.setVisible(UserSession.isRoleZeroOrOne());

		return accounts;
	}

	/*
	 * 
	 * returns null if no accounts listed (someone didn't load them yet)
	 */
	public Account getSelectedAccount() {
		return (Account) accountCombo.getSelectedItem();
	}

	/**
	 * returns -1 if no accounts listed (someone didn't load them yet)
	 */
	public int getSelectedAccountId() {

		Account account = (Account) accountCombo.getSelectedItem();

		if (account == null)
			return -1;

		return account.getID();
	}

	public void selectAccountById(int ID) {

		for (int i = 0; i < accountCombo.getItemCount(); i++) {
			if (accountCombo.getItemAt(i).getID() == ID) {
				accountCombo.setSelectedIndex(i);
				return;
			}
		}
		
		// An ID not in the list selects the first item; with an empty list JComboBox rejects index
		// 0 and throws.
		accountCombo.setSelectedIndex(0);
	}
}
