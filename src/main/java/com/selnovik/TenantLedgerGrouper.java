package com.selnovik;

/**
 * Groups checks by bank account id and labels each group with the account name.
 */
public class TenantLedgerGrouper extends LedgerGrouper {

    @Override
    protected Object extractKey(Check entry) {
         return entry.getBankAccountId();
    }

    @Override
    protected String extractLabel(Check entry) {
         return entry.getAccountName(); 
    }
 
}
