package com.selnovik;

import org.joda.time.LocalDate;

/**
 * The choices for writing checks from account entries: who is paid (payeeType, an index into
 * LABELS), which landlord (landlordOption: 0 the building's primary landlord, 1 landlordId), the
 * check date (checkDateOption: 0 today, 1 checkDate, 2 earliest of today and the entry dates, 3
 * earliest of checkDate and the entry dates), the memo (memoOption) and the first check number.
 */
public class CheckData {

    public static final String[] LABELS = { "None", "Landlord", "Management Company", "Tenant", "Vendor" };
    public static final String[] OPTIONS = LABELS;
    public static final String[] SUMMARY_OPTIONS = { "All", "Landlord", "Management Company", "Tenant", "Vendor" };
    public static final String[] PAYEE_OPTIONS = { "Primary landlord of the building", "Selected landlord" };

    private int payeeType = 0;
    private int landlordOption = 0;
    private int landlordId = -1;
    private int checkDateOption = 0;
    private LocalDate checkDate = LocalDate.now();
    private int memoOption = 0;
    private String memo = "";
    private int startingCheckNumber = 1;

    public int getPayeeType() { return payeeType; }

    public void setPayeeType(int payeeType) { this.payeeType = payeeType; }

    public int getLandlordOption() { return landlordOption; }

    public void setLandlordOption(int option) { this.landlordOption = option; }

    public int getLandlordId() { return landlordId; }

    public void setLandlordId(int id) { this.landlordId = id; }

    public int getCheckDateOption() { return checkDateOption; }

    public void setCheckDateOption(int option) { this.checkDateOption = option; }

    public LocalDate getCheckDate() { return checkDate; }

    public void setCheckDate(LocalDate date) { this.checkDate = date; }

    public int getMemoOption() { return memoOption; }

    public void setMemoOption(int option) { this.memoOption = option; }

    public String getMemo() { return memo; }

    public void setMemo(String memo) { this.memo = memo; }

    public int getStartingCheckNumber() { return startingCheckNumber; }

    public void setStartingCheckNumber(int number) { this.startingCheckNumber = number; }
}
