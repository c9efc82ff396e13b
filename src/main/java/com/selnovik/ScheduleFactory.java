package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.data.accountdata.AccountingEntry;

/**
 * Makes the scheduled (recurring) entry that repeats an accounting entry; the caller sets its
 * start date, frequency and advance notice.
 */
public class ScheduleFactory {

    public static AccountingEntry create(AccountEntry entry) {
        return new AccountingEntry(entry);
    }

    public static AccountingEntry createFrom(AccountEntry entry) {
        return create(entry);
    }
}
