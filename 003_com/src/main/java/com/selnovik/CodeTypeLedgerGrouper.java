package com.selnovik;

public class CodeTypeLedgerGrouper extends LedgerGrouper {

    @Override
    protected Object extractKey(Check entry) {
	 // Type 2 and code 40 give the key "2.40", so the same code under different types forms
	 // separate groups.
	 return entry.getType()+"."+entry.getCode();
    }

    @Override
    protected String extractLabel(Check entry) {
	 return entry.getCodeName();
    }

}
