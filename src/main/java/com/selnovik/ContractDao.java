/*
 * Converts each account to an accounting entry with AccountSetStore.toEntry, and each recurring
 * transaction with AccountSubtypeStore.toEntry, before passing it to AccountingEntryScheduler.
 * Callbacks are wrapped in StatusCallbackProgress for the scheduler.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.LimitedTransaction;
import com.drarara.core.data.accountdata.RecurringTransaction;

/**
 * Static DAO behind ContractFacade: suggested accounting entries are written and scheduled ones
 * processed through AccountingEntryScheduler.
 */
public class ContractDao {

    public static void saveAccount(LimitedTransaction account) {
        AccountingEntryScheduler.acceptSuggestedEntry(AccountSetStore.toEntry(account));
    }

    public static void deleteAccount(LimitedTransaction account) throws CodedException {
        AccountingEntryScheduler.deleteSuggestedEntry(AccountSetStore.toEntry(account));
    }

    public static void updateAccount(LimitedTransaction account) throws CodedException {
        // Unlike saveAccount, this accepts the suggested entry through the scheduler's today
        // variant.
        AccountingEntryScheduler.acceptSuggestedEntryToday(AccountSetStore.toEntry(account));
    }

    public static void processScheduledEntries(StatusCallback callback) {
        AccountingEntryScheduler.processScheduledEntries(new StatusCallbackProgress(callback));
    }

    public static void processScheduledEntry(StatusCallback callback, RecurringTransaction transaction) {
        // Only this method converts through AccountSubtypeStore rather than AccountSetStore.
        AccountingEntryScheduler.processScheduledEntry(new StatusCallbackProgress(callback),
                AccountSubtypeStore.toEntry(transaction));
    }
}
