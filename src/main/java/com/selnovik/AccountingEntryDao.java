/*
 * Turns scheduled accounting entries into suggested entries, and suggested entries into saved
 * account entries. generateSuggestedEntries walks every schedule. For each one,
 * generateSuggestedEntriesFor steps from the last generated date by the schedule's period up to
 * today plus its days in advance, stores one suggestion per date, then saves the schedule with its
 * new last generated date. Accepting a suggestion checks that it still exists, copies it into an
 * AccountEntry, saves that, then removes the suggestion. Every method is static synchronized, so
 * all of them share one lock on the class and run one at a time within a JVM.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.data.accountdata.AccountEntry2;
import com.drarara.core.data.accountdata.AccountingEntry;

import java.sql.Connection;
import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * Extends ProgressCalculator for percentComplete, which both progress loops below use.
 */
public class AccountingEntryDao extends ProgressCalculator {

    /**
     * Creates an account entry from the given suggested entry, keeping its date,
     * and removes the suggested entry.
     * Fails if the suggested entry no longer exists.
     */
    public synchronized static void acceptSuggestedEntry(final Connection connection, final AccountEntry2 entry)
            throws DataException {
        // The check, save and removal all run under the class lock. A second caller of this class
        // accepting the same suggestion runs its existence check only after the first caller's
        // removal.
        ensureSuggestedEntryExists(connection, entry);
        // false keeps the suggestion's own date on the new entry.
        createAccountEntry(connection, entry, false);
        SuggestedAccountEntryDao.removeSuggestedEntry(connection, entry.getID());
    }

    /**
     * Creates an account entry dated today from the given suggested entry
     * and removes the suggested entry.
     * Fails if the suggested entry no longer exists.
     */
    public synchronized static void acceptSuggestedEntryToday(final Connection connection, final AccountEntry2 entry)
            throws DataException {
        ensureSuggestedEntryExists(connection, entry);
        // true dates the entry with LocalDate.now() in the JVM's default zone instead of the
        // suggestion's date.
        createAccountEntry(connection, entry, true);
        SuggestedAccountEntryDao.removeSuggestedEntry(connection, entry.getID());
    }

    /**
     * Throws NotFoundException when no suggestion with this entry's ID is stored, so the accept
     * methods fail before anything is saved.
     */
    private synchronized static void ensureSuggestedEntryExists(final Connection connection, final AccountEntry2 entry) throws DataException {
        final boolean success = SuggestedAccountEntryDao.suggestedEntryExists(connection, entry.getID());
        if (!success) {
            throw new NotFoundException("The edits you have just made cannot be saved because the Suggested Accounting Entry" +
                    " has either been deleted or accepted by another user", true);
        }
    }

    /**
     * Removes by ID with no existence check, unlike the accept methods.
     */
    public synchronized static void deleteSuggestedEntry(final Connection connection, final AccountEntry2 entry) {
        SuggestedAccountEntryDao.removeSuggestedEntry(connection, entry.getID());
    }

    /**
     * Generates the suggested entries for every scheduled accounting entry,
     * reporting the progress to the listener.
     */
    public synchronized static void generateSuggestedEntries(final Connection connection, final ProgressListener listener)
            throws DataException {
        // percentComplete is given the index of the schedule about to be processed and the total.
        // With no schedules the loop is skipped and only the final 100 is reported.
        final AccountingEntry[] accountingEntries = ScheduledAccountEntryDao.getAllScheduledEntries(connection);

        for (int i = 0; i < accountingEntries.length; i++) {
            final int percent = percentComplete(i, accountingEntries.length);
            listener.setProgress(percent, "Processing Scheduled Accounting Entries: " + percent + "%");
            generateSuggestedEntriesFor(connection, accountingEntries[i], listener);
        }
        listener.setProgress(100, "Updating List of Suggested Accounting Entries");
    }

    /**
     * Generate the suggested entries for a single given AccountingEntry
     */
    public synchronized static void generateSuggestedEntriesFor(final Connection connection,
                                                                final AccountingEntry entry,
                                                                final ProgressListener listener) throws DataException {
        // A schedule without a start date is started today. The change stays on the object and is
        // written by saveScheduledEntry at the end.
        if (entry.getStartDate() == null) {
            entry.setStartDate(DateUtils.today());
        }

        final LocalDate scheduleDate = entry.getStartDate();
        LocalDate nextDate = entry.getLastGeneratedDate();

        // With an unset last generated date the first date is the start date itself; otherwise it
        // is one period past the last generated date.
        nextDate = nextScheduleDate(entry.getLastGeneratedDate(), entry.getFrequency(), scheduleDate);
        // The limit is inclusive, so a date exactly daysInAdvance days ahead is generated.
        // Example: daysInAdvance 7, last generated three days ago and a period that adds seven
        // days. The next date, four days ahead, is added; the one after, eleven days ahead, is
        // past seven, so the loop stops.
        final LocalDate generateUpToDate = DateCalculator.addDays(DateUtils.today(), entry.getDaysInAdvance());
        final Vector<AccountEntry2> suggestedEntries = new Vector();

        // PaymentPeriods.addPeriod must move the date forward, or this loop never ends.
        // lastGeneratedDate follows each date, so a later run continues after the last generated
        // date.
        while (DateUtils.isOnOrBefore(nextDate, generateUpToDate)) {
            suggestedEntries.add(buildSuggestedEntry(entry, nextDate));
            entry.setLastGeneratedDate(nextDate);
            nextDate = nextScheduleDate(nextDate, entry.getFrequency(), scheduleDate);
        }

        // Start the ProgressListener
        final boolean showProgress = suggestedEntries.size() > 20;
        // The sub-task display appears only for more than 20 suggestions; smaller batches are
        // stored without it.
        if (showProgress) {
            listener.startTask("Processing: " + entry.getDescription(), "Percentage Done: 0%");
        }

        int progressCounter = 0;
        int percentDone = 0;
        for (AccountEntry2 suggestion : suggestedEntries) {
            if (showProgress) {
                percentDone = percentComplete(progressCounter++, suggestedEntries.size());
                listener.setTaskProgress(percentDone, "Percentage Done: " + percentDone + "%");
            }
            // Each suggestion is stored separately, in date order.
            SuggestedAccountEntryDao.addSuggestedEntry(connection, suggestion);
        }
        if (showProgress) {
            listener.setTaskProgress(100, "Done...");
        }

        // Saved last, so the stored last generated date covers the suggestions just added. A later
        // run starts one period after that date and does not repeat them.
        ScheduledAccountEntryDao.saveScheduledEntry(connection, entry);
    }

    // An empty date means nothing was generated yet, so the schedule's start date comes next
    private synchronized static LocalDate nextScheduleDate(LocalDate nextDate, int scheduleID, LocalDate scheduleDate) {
        LocalDate newNextDate;
        // scheduleID is passed to PaymentPeriods.addPeriod as the period code; both callers pass
        // the schedule's frequency.
        if (DateUtils.isUnset(nextDate)) {
            newNextDate = scheduleDate;
        } else {
            newNextDate = PaymentPeriods.addPeriod(nextDate, scheduleID);
        }
        return newNextDate;
    }

    /**
     * Copies the suggestion field by field and saves it. Neither accept method uses the saved
     * entry this returns.
     */
    private synchronized static AccountEntry createAccountEntry(final Connection connection, final AccountEntry2 entry,
                                                                final boolean setDateToday) {
        final AccountEntry accountEntry = new AccountEntry();
        accountEntry.setDate(setDateToday ? LocalDate.now() : entry.getDate());
        accountEntry.setPaymentDate(entry.getPaymentDate());
        accountEntry.setDescription(entry.getDescription());
        accountEntry.setTenant(entry.getTenant());
        accountEntry.setNote(entry.getNote());
        accountEntry.setPaymentDueDate(entry.getPaymentDueDate());
        accountEntry.setBuilding(entry.getBuilding());
        accountEntry.setCategoryID(entry.getCategoryID());
        accountEntry.setAmount(entry.getAmount());
        accountEntry.setUnitNumber(entry.getUnitNumber());
        accountEntry.setAccountID(entry.getAccountID());
        accountEntry.setCheckNumber(entry.getCheckNumber());
        accountEntry.setPaymentMethod(entry.getPaymentMethod());
        // A suggestion read back from its table holds only the IDs, which the save writes.
        accountEntry.setTenantID(entry.getTenantID());
        accountEntry.setBuildingID(entry.getBuildingID());
        accountEntry.setUnitID(entry.getUnitID());
        accountEntry.setVendorID(entry.getVendorID());
        accountEntry.setPaymentTypeID(entry.getPaymentTypeID());
        // Links the saved entry back to the suggestion it came from; status 1 is set on every
        // entry built here.
        accountEntry.setSuggestedEntryID(entry.getID());
        accountEntry.setStatus(1);
        return AccountEntryDao.save(connection, accountEntry);
    }

    /**
     * Uses the schedule's own note; buildSuggestedEntryWithNote lets a caller supply a different
     * one.
     */
    public synchronized static AccountEntry2 buildSuggestedEntry(final AccountingEntry accountingEntry, final LocalDate nextDate) {
        return buildSuggestedEntryWithNote(accountingEntry, nextDate, accountingEntry.getNote());
    }

    public synchronized static AccountEntry2 buildSuggestedEntryWithNote(final AccountingEntry accountingEntry,
                                                                         final LocalDate nextDate,
                                                                         final String note) {
        final AccountEntry2 entry = new AccountEntry2();
        // The suggestion takes the generated schedule date as its date.
        entry.setDate(nextDate);
        entry.setDescription(accountingEntry.getDescription());
        entry.setTenant(accountingEntry.getTenant());
        entry.setNote(note);
        entry.setBuilding(accountingEntry.getBuilding());
        entry.setCategoryID(accountingEntry.getCategoryID());
        entry.setAmount(accountingEntry.getAmount());
        entry.setUnitNumber(accountingEntry.getUnitNumber());
        entry.setAccountID(accountingEntry.getAccountID());
        entry.setCheckNumber(accountingEntry.getCheckNumber());
        entry.setPaymentMethod(accountingEntry.getPaymentMethod());
        // A schedule read back from its table holds only the IDs, which the suggestion's save writes.
        entry.setTenantID(accountingEntry.getTenantID());
        entry.setBuildingID(accountingEntry.getBuildingID());
        entry.setUnitID(accountingEntry.getUnitID());
        entry.setVendorID(accountingEntry.getVendorID());
        entry.setPaymentTypeID(accountingEntry.getPaymentTypeID());
        // Links the suggestion to the schedule that produced it; status 1 is set on every
        // suggestion built here.
        entry.setScheduledEntryID(accountingEntry.getID());
        entry.setStatus(1);
        return entry;
    }
}
