package com.drarara.core.data.accountdata;

import com.selnovik.DateCalculator;
import com.selnovik.DateUtils;

import org.joda.time.LocalDate;

/**
 * A scheduled (recurring) account entry (scheduledAccountEntry table). Starting at startDate, one
 * suggested entry is generated per frequency step, up to advanceNotice days ahead of today;
 * lastSuggestedDate is the last date generated so far.
 */
public class AccountingEntry extends AccountEntry {

    private LocalDate startDate = DateUtils.getUnsetDate();
    private LocalDate lastSuggestedDate = DateUtils.getUnsetDate();
    private int frequency = -1;
    private int advanceNotice = 0;

    public AccountingEntry() {
    }

    /**
     * An unsaved schedule repeating the given entry.
     */
    public AccountingEntry(AccountEntry entry) {
        entry.copyInto(this);
        setID(-1);
        setSuggestedAccountEntryID(-1);
        // A new row starts at the first version, whatever the entry's own version is.
        setUpdateVersionNumber(UPDATE);
    }

    public boolean isEmpty() {
        return super.isEmpty() && DateUtils.isUnset(startDate);
    }

    public LocalDate getStartDate() { return startDate; }

    public void setStartDate(LocalDate startDate) { this.startDate = startDate; }

    public LocalDate getLastSuggestedDate() { return lastSuggestedDate; }

    public void setLastSuggestedDate(LocalDate date) { this.lastSuggestedDate = date; }

    public LocalDate getLastGeneratedDate() { return lastSuggestedDate; }

    public void setLastGeneratedDate(LocalDate date) { this.lastSuggestedDate = date; }

    public int getFrequency() { return frequency; }

    public void setFrequency(int frequency) { this.frequency = frequency; }

    public int getRepeatIndex() { return frequency; }

    public void setRepeatIndex(int frequency) { this.frequency = frequency; }

    public int getAdvanceNotice() { return advanceNotice; }

    public void setAdvanceNotice(int days) { this.advanceNotice = days; }

    public int getDaysInAdvance() { return DateCalculator.toDays(String.valueOf(advanceNotice)); }

    public void setAdvanceNoticeDays(int days) { this.advanceNotice = days; }

    public int getAdvanceNoticeIndex() { return advanceNotice; }

    public void setAdvanceNoticeIndex(int days) { this.advanceNotice = days; }
}
