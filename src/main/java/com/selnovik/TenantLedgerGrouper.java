package com.selnovik;

/**
 * Groups checks by tenant id and labels each group with a tenant name.
 */
public class TenantLedgerGrouper extends LedgerGrouper {

    @Override
    protected Object extractKey(Check entry) {
         return entry.getPayeeId();
    }

    @Override
    protected String extractLabel(Check entry) {
         return entry.getPayeeName(); 
    }
 
}
