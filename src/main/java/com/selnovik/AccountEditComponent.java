/*
 * Drives the account editor screen. It owns the AccountFormPanel and a save button, tracks whether
 * the form holds unsaved edits, and saves accounts through the AccountDataService taken from the
 * ServiceLocator. enableSave marks the form dirty and switches the save button to its needs-saving
 * icon; save, setAccount, onNew and onList clear that mark again. When the form is dirty, leaving
 * the account for a new one or for the list view first asks the user to save, discard or cancel.
 * The form and the save button only exist after createMainPanel and createExtraButtons have run,
 * so every method that uses them needs those two calls first.
 */
package com.selnovik;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.core.data.accountdata.Account;
import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccountEditComponent extends PanelComponent {

    private static Logger logger = LoggerFactory.getLogger(AccountEditComponent.class);
    /**
     * Edit states: STATE_NONE means the form matches what was last loaded or saved, and
     * STATE_EDITING means it holds changes that save() will write.
     */
    private static final int STATE_NONE = -1;
    private static final int STATE_EDITING = 0;
    private AccountFormPanel form;
    /**
     * Accounts created through onNew are appended to this vector; setAccounts can replace the
     * whole vector.
     */
    private Vector<Account> accounts;
    private int editState = STATE_NONE;
    private JButton saveButton;

    public AccountEditComponent(AccountsPanel parent, UiContext ui) {
        super(parent, ui);
        accounts = new Vector<Account>();
    }

    @Override
    public void loadData(Object data) {
    }

    @Override
    public FormLayout createLayout() {
        // The columns are a growing 615px main column, a 1px gap, a centred 72px button column and
        // an 8px margin, all in one growing row, the same as the accounts table screen.
        return new FormLayout("615px:grow, 1px, center:72px, 8px", "top:default:grow");
    }

    /**
     * Shows the given account and treats it as unchanged, so the edit state and the save icon are
     * both reset.
     */
    public void setAccount(Account a) {
        form.populate(a);
        this.editState = STATE_NONE;
        ButtonIcons.applyNormalIcon(saveButton);
    }

    @Override
    public void reload() {
        // Only copies the field values into the current Account object; nothing is read back from
        // the service.
        form.readFields();
    }

    @Override
    public JButton[] createExtraButtons(UiContext ui) {
        JButton[] buttons = new JButton[1];
        saveButton = new JButton();
        saveButton.setActionCommand("tabbedPanel/saveTabbedButton");
        // The true flag goes to ActionHandler as suppressWhenProcessing.
        saveButton.addActionListener(new SaveActionListener(this, ui, true));
        buttons[0] = saveButton;
        return buttons;
    }

    @Override
    public boolean hasExtraButtons() {
        return true;
    }

    @Override
    public JPanel createMainPanel(UiContext ui) {
        form = new AccountFormPanel(this, ui);
        return form;
    }

    @Override
    public void onNew(ActionEvent e) {
        // With unsaved edits, the dialog result decides what happens: 0 (Save) saves first, 1 (Do
        // Not Save) goes on and drops the edits, and any other result leaves the current account
        // open.
        if (editState == STATE_EDITING) {
            int result = MessageDialogs.showConfirmWithCancel("Would you like to save this account before creating a new account ? If you do not save this data will be lost",
                    "Do you wish to save?", "Save", "Do Not Save");
            if (result == 0) {
                save();
            } else if (result != 1) {
                return;
            }
        }
        // Writes the field values into the outgoing Account before the form switches to the new
        // one.
        form.readFields();
        Account a = new Account();
        // The new, still blank account joins the shared accounts vector at once, before the user
        // has typed anything.
        getAccounts().add(a);
        form.populate(a);
        this.editState = STATE_NONE;
        ButtonIcons.applyNormalIcon(saveButton);
    }

    @Override
    public void onList(ActionEvent e) {
        if (editState == STATE_EDITING) {
            int result = MessageDialogs.showConfirmWithCancel("Would you like to save this account before going to the list view ? If you do not save this data will be lost",
                    "Do you wish to save?", "Save", "Do Not Save");
            if (result == 0) {
                save();
            } else if (result != 1) {
                return;
            }
        }
        // Reads the fields into the shown account; an account that is still empty is taken out of
        // the vector rather than kept as a blank entry.
        Account a = form.readAccount();
        if (a.isEmpty()) {
            getAccounts().remove(a);
        }
        this.editState = STATE_NONE;
        ButtonIcons.applyNormalIcon(saveButton);
        // The state and the icon are reset before control passes to the base onList.
        super.onList(e);
    }

    public void refresh() {
        form.refresh();
    }

    public void setAccounts(Vector<Account> accounts) {
        this.accounts = accounts;
    }

    public Vector<Account> getAccounts() {
        return accounts;
    }

    /**
     * Marks the form dirty; save() does nothing until this has been called since the last load or
     * save.
     */
    public void enableSave() {
        this.editState = STATE_EDITING;
        ButtonIcons.applyNeedsSavingIcon(saveButton);
    }

    @Override
    public void onDelete(ActionEvent e) {
        int result = ConfirmDialog.showWarning("Are you sure you want to delete this entry ?");
        // A result of 1 from the warning dialog stops here; any other result goes on to the
        // delete.
        if (result == 1) {
            return;
        }
        Account a = form.readAccount();
        AccountDataService accountService = ServiceLocator.getLocator().getInstance(AccountDataService.class);
        // A false result means the service refused the delete. The message says the account is
        // still referenced elsewhere, and the form stays open.
        if (!accountService.deleteAccountData(a)) {
            MessageDialogs.showError("Cannot delete this account because it is still referenced\nby another section of the application.", "Error Deleting Account");
            return;
        }
        getParentPanel().showTable();
    }

    @SneakyThrows
    void save() {
        // A clean form is not written, so pressing save without any edits does nothing.
        if (editState != STATE_EDITING) {
            return;
        }
        Account a = form.readFields();
        try {
            AccountDataService accountService = ServiceLocator.getLocator().getInstance(AccountDataService.class);
            // The service returns the stored account, and setAccount puts it into the form in
            // place of the edited one.
            a = accountService.saveAccountData(a);
            ButtonIcons.applyNormalIcon(saveButton);
            this.editState = STATE_NONE;
            setAccount(a);
            getContext().refresh();
        } catch (ConcurrentEditException ex) {
            // On a concurrent edit, the error is shown and the stored version is reloaded by ID,
            // which discards the local edits.
            MessageDialogs.showSaveError(ex);
            loadAccount(a.getID());
        } catch (DataException | WarningException | ConfigurationException ex) {
            logger.error(ex.getMessage(), ex);
            // @SneakyThrows lets these checked exceptions propagate after logging, without a
            // throws clause.
            throw ex;
        }
    }

    /**
     * Replaces the form contents with the stored account; if the account is no longer found, the
     * user is sent back to the table.
     */
    @SneakyThrows
    private void loadAccount(int accountId) {
        try {
            AccountDataService accountService = ServiceLocator.getLocator().getInstance(AccountDataService.class);
            Account a = accountService.getAccountData(accountId);
            setAccount(a);
        } catch (NotFoundException ex) {
            MessageDialogs.showNotFoundError(ex);
            getParentPanel().showTable();
        } catch (DataException | WarningException | ConfigurationException ex) {
            logger.error(ex.getMessage(), ex);
            throw ex;

        }
    }
}
