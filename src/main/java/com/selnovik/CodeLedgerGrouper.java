package com.selnovik;

/**
 * Groups checks by payee id and labels each group with the payee name.
 */
public class CodeLedgerGrouper extends LedgerGrouper {
    
    @Override
    protected Object extractKey(Check entry) {
	 return entry.getPayeeId();
    }

    @Override
    protected String extractLabel(Check entry) {
	 return entry.getPayeeName(); 
    }

}
