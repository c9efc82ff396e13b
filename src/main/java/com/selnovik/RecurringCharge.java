/*
 * Row entity for a repeating charge over a date period, with amounts kept as formatted text and
 * most dates starting at DateUtils' unset value. renew builds the charge for the next period: it
 * copies the core fields, moves the period to the year after the current end date, raises the base
 * amount by the rate and sets status 1. The static prorate scales a monthly amount to the days
 * from a start date to the next month. isEmpty decides blankness from the ID, both indexes, the
 * four period dates and the main text fields.
 */
package com.selnovik;

import com.drarara.core.data.Building;

import org.joda.time.LocalDate;

public class RecurringCharge extends RowEntity {

    /**
     * Values for rateType that also index TYPE_LABELS: 0 is Amount and 1 is Percentage.
     */
    public static final int AMOUNT_TYPE = 0;
    public static final int PERCENTAGE_TYPE = 1;
    public static final String[] TYPE_LABELS = {"Amount", "Percentage"};

    private LocalDate fromDate = DateUtils.getUnsetDate();
    private LocalDate toDate = DateUtils.getUnsetDate();
    private LocalDate startDate = DateUtils.getUnsetDate();
    private LocalDate endDate = DateUtils.getUnsetDate();
    private String label = "";
    private String note = "";
    private String reference = "";
    private int firstIndex = -1;
    private int lastIndex = -1;
    private String baseAmount = "";
    private int frequency = 4;
    private String amountText = "";
    private boolean active = false;
    private int rateType = 0;
    private String rate = "";
    private String memo = "";
    private String accountCode = "";
    private String description = "";
    /**
     * Unlike the other dates this one starts null, and renew does not copy it.
     */
    private LocalDate terminationDate;
    private Building building;
    private String ledgerCode = "";

    /**
     * Copies the row ID, dates, label, note, reference, both indexes, base amount, frequency,
     * amount text, active flag and rate settings; memo, account code, description, termination
     * date, building and ledger code stay at their defaults in the new object.
     */
    public RecurringCharge renew() {
        RecurringCharge renewed = new RecurringCharge();

        renewed.setRowId(getRowId());
        renewed.fromDate = fromDate;
        renewed.toDate = toDate;
        renewed.startDate = startDate;
        renewed.endDate = endDate;
        renewed.label = label;
        renewed.note = note;
        renewed.reference = reference;
        renewed.firstIndex = firstIndex;
        renewed.lastIndex = lastIndex;
        renewed.baseAmount = baseAmount;
        renewed.frequency = frequency;
        renewed.amountText = amountText;
        renewed.active = active;
        renewed.rateType = rateType;
        renewed.rate = rate;

        // Replaces the copied period: the new one starts the day after the old end date and ends
        // one year later less a day. Example: an end on 31 March gives a start on 1 April and an
        // end on 31 March the next year.
        renewed.setStartDate(endDate.plusDays(1));
        renewed.setEndDate(renewed.getStartDate().plusYears(1).minusDays(1));

        // Runs after the copy, so the rate is applied once to the copied base amount on each renew
        // call.
        renewed.applyRate();

        // Status 1 is set on the new charge only; the original object is not changed.
        renewed.setStatus(1);

        return renewed;
    }

    /**
     * Prefers the building name, then its address, and gives an empty string when there is no
     * building or both are blank.
     */
    public String getBuildingLabel() {
        if (building == null) {
            return "";
        }
        if (!TextUtils.isNullOrBlank(building.getName())) {
            return building.getName();
        }
        if (!TextUtils.isNullOrBlank(building.getAddress())) {
            return building.getAddress();
        }
        return "";
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getLedgerCode() {
        return ledgerCode;
    }

    public Building getBuilding() {
        return building;
    }

    public void setBuilding(Building building) {
        this.building = building;
    }

    public String getAccountCode() {
        // Gives an empty string in place of a null or blank code, so callers never receive null.
        return !TextUtils.isNullOrBlank(accountCode) ? accountCode : "";
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    /**
     * Does nothing when rate is blank. Otherwise it parses base amount and rate; PERCENTAGE_TYPE
     * adds amount × rate / 100 (base 1000, rate 5 gives 1050), and AMOUNT_TYPE adds the rate
     * itself (base 1000, rate 25 gives 1025). Any other rateType keeps the parsed amount, which is
     * still reformatted and stored back as baseAmount.
     */
    private void applyRate() {
        if (TextUtils.isNullOrBlank(rate.trim())) {
            // do nothing
            return;
        }
        double amount = AmountFormatter.parseAmount(baseAmount);
        double rateValue = AmountFormatter.parseAmount(rate);
        if (rateType == PERCENTAGE_TYPE) {
            // percentage
            amount += amount * rateValue / 100;
        } else if (rateType == AMOUNT_TYPE) {
            // amount
            amount += rateValue;
        }
        setBaseAmount(AmountFormatter.formatAmount(amount));
    }

    /**
     * Takes the share of a monthly amount that covers the days from startDate up to the first of
     * the next month, divided by that month's length taken from the day number of its last day.
     * Example: 10 days in a 30-day month on 900 gives 900 / 30 × 10 = 300.
     */
    public static String prorate(LocalDate startDate, String amount) {
        int days = DateUtils.daysBetween(startDate,
                DateUtils.firstDayOfNextMonth(startDate));
        int monthDays = DateUtils.lastDayOfMonth(startDate).getDayOfMonth();
        double rent = AmountFormatter.parseAmount(amount);
        rent = (double) rent / (double) monthDays * (double) days;
        return AmountFormatter.formatAmount(rent);
    }

    /**
     * Non-empty once the ID or either index differs from -1, any of the four period dates is set,
     * or label, note, base amount, amount text or rate has text. Reference, memo, frequency,
     * active and the remaining fields are ignored.
     */
    @Override
    public boolean isEmpty() {
        if (getID() != -1) {
            return false;
        }
        if (firstIndex != -1) {
            return false;
        }
        if (lastIndex != -1) {
            return false;
        }
        if (!DateUtils.isUnset(fromDate)) {
            return false;
        }
        if (!DateUtils.isUnset(toDate)) {
            return false;
        }
        if (!DateUtils.isUnset(startDate)) {
            return false;
        }
        if (!DateUtils.isUnset(endDate)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(label)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(note)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(baseAmount)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(amountText)) {
            return false;
        }
        if (!TextUtils.isNullOrBlank(rate)) {
            return false;
        }
        return true;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getReference() {
        return reference;
    }

    public LocalDate getFromDate() {
        return fromDate;
    }

    public void setFromDate(LocalDate fromDate) {
        this.fromDate = fromDate;
    }

    public LocalDate getToDate() {
        return toDate;
    }

    public void setToDate(LocalDate toDate) {
        this.toDate = toDate;
    }

    public LocalDate getStartDate() {
        return startDate;
    }

    public void setStartDate(LocalDate startDate) {
        this.startDate = startDate;
    }

    public LocalDate getEndDate() {
        return endDate;
    }

    public void setEndDate(LocalDate endDate) {
        this.endDate = endDate;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getFrequency() {
        return frequency;
    }

    public String getBaseAmount() {
        return baseAmount;
    }

    public void setBaseAmount(String baseAmount) {
        this.baseAmount = baseAmount;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public void setFirstIndex(int firstIndex) {
        this.firstIndex = firstIndex;
    }

    public int getLastIndex() {
        return lastIndex;
    }

    public void setLastIndex(int lastIndex) {
        this.lastIndex = lastIndex;
    }

    public String getAmountText() {
        return amountText;
    }

    public void setAmountText(String amountText) {
        this.amountText = amountText;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public LocalDate getTerminationDate() {
        return terminationDate;
    }

    public void setTerminationDate(LocalDate terminationDate) {
        this.terminationDate = terminationDate;
    }

    public void setLedgerCode(String ledgerCode) {
        this.ledgerCode = ledgerCode;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getRateType() {
        return rateType;
    }

    public void setRateType(int rateType) {
        this.rateType = rateType;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

}
