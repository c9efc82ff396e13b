package com.drarara.core.data;

import com.drarara.core.data.accountdata.AccountEntry;

/**
 * An account entry booked as an expense, as kept in a tenant's expense list.
 */
public class Expense extends AccountEntry {

    public Expense() {
    }
}
