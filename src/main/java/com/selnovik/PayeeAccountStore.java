package com.selnovik;

import com.drarara.core.data.accountdata.Payee;

import java.util.Vector;

/**
 * Accounts are exchanged as Payee objects throughout this interface, and there is no separate
 * account type. Only removeAccount reports an outcome, as a boolean.
 */
public interface PayeeAccountStore {

    // Account access modes
    public static final int MODE_SINGLE = 0;
    /**
     * TagStore declares MODE_SINGLE and MODE_MULTIPLE with these same values, 0 and 1.
     */
    public static final int MODE_MULTIPLE = 1;



    /**
     * Get array of all accounts
     */
    public Payee[] getAccountArray();

    /**
     * Get all account names as a Vector
     */
    public Vector<String> getAccountNames();

    /**
     * Get all accounts as a Vector
     */
    public Vector<Payee> getAccountList();

    /**
     * Get account by ID
     */
    public Payee getAccount(int accountId);

    /**
     * Save an account
     */
    public Payee saveAccount(Payee account);

    /**
     * Remove an account
     */
    public boolean removeAccount(Payee account);

    /**
     * Update account metadata
     */
    public void updateAccount(Payee account);

    /**
     * Get account image data
     */
    public byte[] getAccountImage(int accountId);

    /**
     * Get account transaction history
     */
    public Vector getAccountHistory(int accountId);
}
