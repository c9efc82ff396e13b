package com.selnovik;

public class CodeTypeLedgerGrouper extends LedgerGrouper {

    @Override
    protected Object extractKey(Check entry) {
	 // Payee type 2 and id 40 give the key "2.40", so the same id under different types forms
	 // separate groups.
	 return entry.getPayeeType()+"."+entry.getPayeeId();
    }

    @Override
    protected String extractLabel(Check entry) {
	 return entry.getPayeeName();
    }

}
