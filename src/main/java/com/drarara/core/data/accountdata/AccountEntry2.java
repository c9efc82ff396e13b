package com.drarara.core.data.accountdata;

import com.selnovik.DateUtils;

import org.joda.time.LocalDate;

/**
 * A suggested account entry (suggestedAccountEntry table): an AccountEntry generated from a
 * scheduled entry or a work order, waiting to be accepted. It remembers its original date and
 * amount and the schedule or work order it came from.
 */
public class AccountEntry2 extends AccountEntry {

    private int scheduledAccountEntryID = -1;
    private int workorderID = -1;
    private LocalDate originalDate = DateUtils.getUnsetDate();
    private String originalAmount = "";
    private LocalDate enteredDate = DateUtils.getUnsetDate();
    private String memo = "";

    public AccountEntry2() {
    }

    public AccountEntry2 copy() {
        AccountEntry2 copy = new AccountEntry2();
        copyInto(copy);
        copy.setID(-1);
        copy.scheduledAccountEntryID = scheduledAccountEntryID;
        copy.workorderID = workorderID;
        copy.originalDate = originalDate;
        copy.originalAmount = originalAmount;
        copy.enteredDate = enteredDate;
        copy.memo = memo;
        return copy;
    }

    /**
     * The amount paid, as the suggested entries' amount column shows it.
     */
    public String getDateString() {
        return getAmountPaid();
    }

    public int getScheduledAccountEntryID() { return scheduledAccountEntryID; }

    public void setScheduledAccountEntryID(int id) { this.scheduledAccountEntryID = id; }

    public void setScheduledEntryID(int id) { this.scheduledAccountEntryID = id; }

    public int getWorkorderID() { return workorderID; }

    public void setWorkorderID(int id) { this.workorderID = id; }

    public LocalDate getOriginalDate() { return originalDate; }

    public void setOriginalDate(LocalDate originalDate) { this.originalDate = originalDate; }

    public String getOriginalAmount() { return originalAmount; }

    public void setOriginalAmount(String originalAmount) { this.originalAmount = originalAmount; }

    public LocalDate getEnteredDate() { return enteredDate; }

    public void setEnteredDate(LocalDate enteredDate) { this.enteredDate = enteredDate; }

    public String getMemo() { return memo; }

    public void setMemo(String memo) { this.memo = memo; }
}
