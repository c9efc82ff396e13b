package com.selnovik;

/**
 * Groups checks by code and labels each group with the code name.
 */
public class CodeLedgerGrouper extends LedgerGrouper {
    
    @Override
    protected Object extractKey(Check entry) {
	 return entry.getCode();
    }

    @Override
    protected String extractLabel(Check entry) {
	 return entry.getCodeName(); 
    }

}
