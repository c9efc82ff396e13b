/*
 * Hosts the accounts list screen. It creates the AccountsTable and turns the view, new and delete
 * actions into calls on the parent AccountsPanel or on the data services. Viewing and creating
 * both hand an Account to parent.loadData; for viewing, the account's signature bytes are first
 * loaded separately by ID. Deletion works on a multi-row selection, which the constructor enables,
 * and is all or nothing against the in-use check.
 */
package com.selnovik;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.core.data.accountdata.Account;
import com.drarara.ui.UiContext;
import javax.swing.ListSelectionModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccountsTabbedComponent extends TabbedTableComponent {

    private static Logger logger = LoggerFactory.getLogger(AccountsTabbedComponent.class);
    private AccountsTable accountsTable;
    private AccountsPanel parent;

    public AccountsTabbedComponent(AccountsPanel parent, UiContext ui) {
        super("AccountsTabbedTableComponent", ui);
        this.parent = parent;
        getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }

    @Override
    public TableComponent createTable(UiContext ui) {
        accountsTable = new AccountsTable(this, ui);
        accountsTable.setData(getData());
        return accountsTable;
    }

    @Override
    public FormLayout createLayout() {
        return new FormLayout("615px:grow, 1px, center:72px, 8px", "top:default:grow");
    }

    @Override
    public void onView() {
        // A negative index means that no row is selected.
        if (accountsTable.getSelectedRow() < 0) {
            MessageDialogs.showError("You must first select which account to view", "No Account Selected");
            return;
        }
        Account account = accountsTable.getSelectedAccount();
        AccountDataService accountService = ServiceLocator.getLocator().getInstance(AccountDataService.class);
        // The signature bytes are fetched by account ID and set on the account's signature object
        // before it is opened.
        byte[] signatureBytes = accountService.getAccountDataBytes(account.getID());
        account.getSignature().setBytes(signatureBytes);
        parent.loadData((Object) account);
    }

    @Override
    public void onNew() {
        Account a = new Account();
        // A blank account goes to the parent for editing.
        parent.loadData((Object) a);
    }

    @Override
    public void onDelete() {
        if (accountsTable.getSelectedRowCount() <= 0) {
            MessageDialogs.showError("You must first select which item to delete", "No Item Selected");
            return;
        }
        // t only chooses singular or plural wording: one selected row gives 0, and two or more
        // give 1.
        int t = accountsTable.getSelectedRowCount() == 1 ? 0 : 1;
        int result = ConfirmDialog.showWarning(t == 0 ? "Are you sure you want to delete this entry ?" : "Are you sure you want to delete these entries ?");
        // Only a result of 0 confirms the delete.
        if (result != 0) {
            return;
        }
        int[] rows = accountsTable.getSelectedRows2();
        AccountDataService accountService;
        Account a;
        AccessPermissions ap = ServiceLocator.getLocator().getInstance(AccessPermissions.class);
        // The first pass checks every selected account before anything is removed. One account in
        // use, for example the second of three, stops the whole deletion with none removed.
        for (int i = 0; i < rows.length; i++) {
            a = accountsTable.getAccount(rows[i]);
            if (ap.isAccountInUse(a.getID())) {
                MessageDialogs.showError("Cannot delete these entries because there is still at least one\naccount (" + a.getName() + ") referenced by another section of the application.", "Error Deleting Account");
                return;
            }

        }
        accountService = ServiceLocator.getLocator().getInstance(AccountDataService.class);
        // The second pass removes each account, and the table is reloaded afterwards.
        for (int i = 0; i < rows.length; i++) {
            a = accountsTable.getAccount(rows[i]);
            accountService.removeAccountData(a);
        }

        accountsTable.refresh();
    }
}
