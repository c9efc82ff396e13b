/*
 * Holds one lease's dates, money texts, ids and display names, and derives two things from them: a
 * prorated first rent and a renewal lease. Money stays as typed text and is parsed through
 * MoneyUtils only when a calculation needs a number, then formatted back to text. Unset dates use
 * the DateUtils marker rather than null, so date checks go through DateUtils.isUnset. Many
 * accessors are second names for one field, so setting through one name changes what every alias
 * returns.
 */
package com.selnovik;

import com.drarara.core.data.StoredRecord;
import com.drarara.core.data.Building;

import org.joda.time.LocalDate;
import org.joda.time.Period;

/**
 * A tenant's lease on a building (and unit): dates, rent, deposit and renewal terms. Stored in the
 * lease table by LeaseDao. Money values are kept as typed text.
 */
public class Lease extends StoredRecord {

    /** Index order of rentIncreaseType: 0 adds a fixed amount, 1 adds a percentage. */
    public static final String[] RENT_INCREASE_TYPES = { "Amount", "Percentage" };
    /**
     * Values of rentIncreaseType, matching the positions in RENT_INCREASE_TYPES; createRenewal
     * treats any value other than INCREASE_PERCENT as a fixed amount.
     */
    public static final int INCREASE_AMOUNT = 0;
    public static final int INCREASE_PERCENT = 1;

    /**
     * All dates start as the unset marker, so isEmpty sees a new lease as having no dates.
     */
    private LocalDate moveInDate = DateUtils.getUnsetDate();
    private LocalDate moveOutDate = DateUtils.getUnsetDate();
    private LocalDate leaseBeginDate = DateUtils.getUnsetDate();
    private LocalDate leaseEndDate = DateUtils.getUnsetDate();
    private LocalDate rentDate = DateUtils.getUnsetDate();
    private String securityDeposit = "";
    private String securityDepositInterestRate = "";
    private String amount = "";
    private int frequency = 0;
    private String comments = "";
    private String lateFee = "";
    private boolean proRated = false;
    private int rentIncreaseType = INCREASE_AMOUNT;
    private String rentIncreaseValue = "";
    /**
     * Ids stay -1 until the lease is tied to a tenant, building and unit.
     */
    private int tenantID = -1;
    private int buildingID = -1;
    private int unitID = -1;
    private String tenantName = "";
    private String unitNumber = "";
    private String buildingDescription = "";
    private String phoneNumber = "";
    /**
     * When null, getBuildingName and getBuildingAddress both fall back to buildingDescription.
     */
    private Building building;

    public Lease() {
    }

    /**
     * Rent for the days from beginDate to the end of its month, e.g. 16 of June's 30 days for a
     * start on June 15, formatted with two decimals.
     */
    public static String proRatedAmount(LocalDate beginDate, String amount) {
        int daysInMonth = beginDate.dayOfMonth().getMaximumValue();
        int days = daysInMonth - beginDate.getDayOfMonth() + 1;
        // Multiplying before dividing keeps the fraction: rent 900 starting on day 15 of a 30 day
        // month gives 900 * 16 / 30 = 480.
        return MoneyUtils.formatAmount(MoneyUtils.parseAmount(amount) * days / daysInMonth);
    }

    public static String prorateRent(LocalDate beginDate, String amount) {
        return proRatedAmount(beginDate, amount);
    }

    /**
     * A new lease that starts the day after this one ends, runs for the same term (a year when
     * this lease has no begin date) and carries the rent raised by the rent increase.
     */
    public Lease createRenewal() {
        // Copies tenant, building, unit, move-in date, frequency, deposit, late fee and increase
        // terms; move-out date, comments, rent date, phone number and building description are
        // left at their defaults.
        Lease l = new Lease();
        l.setTenantID(tenantID);
        l.setBuildingID(buildingID);
        l.setUnitID(unitID);
        l.setBuilding(building);
        l.setTenantName(tenantName);
        l.setUnitNumber(unitNumber);
        l.setMoveInDate(moveInDate);
        l.setFrequency(frequency);
        l.setSecurityDeposit(securityDeposit);
        l.setSecurityDepositInterestRate(securityDepositInterestRate);
        l.setLateFee(lateFee);
        l.setProRated(proRated);
        l.setRentIncreaseType(rentIncreaseType);
        l.setRentIncreaseValue(rentIncreaseValue);
        // The renewal's dates follow from leaseEndDate, so that date should be set before calling
        // this.
        LocalDate begin = leaseEndDate.plusDays(1);
        l.setLeaseBeginDate(begin);
        if (DateUtils.isUnset(leaseBeginDate))
            l.setLeaseEndDate(begin.plusYears(1).minusDays(1));
        else
            l.setLeaseEndDate(begin.plus(new Period(leaseBeginDate, begin)).minusDays(1));
        double rent = MoneyUtils.parseAmount(amount);
        double increase = MoneyUtils.parseAmount(rentIncreaseValue);
        // Percentage: rent 1000 with value 3 gives 1000 * 1.03 = 1030; amount: value 50 gives
        // 1050.
        rent = rentIncreaseType == INCREASE_PERCENT ? rent * (1 + increase / 100) : rent + increase;
        // The double goes through String.valueOf before formatPlain, so the stored rent is text
        // like every other money field.
        l.setAmount(MoneyUtils.formatPlain(String.valueOf(rent)));
        l.needsSaving();
        return l;
    }

    public Lease renew() {
        return createRenewal();
    }

    @Override
    public boolean isEmpty() {
        // Only the four dates and the deposit, rent, comments, late fee and increase value texts
        // are checked. Ids, names, frequency, flags, interest rate and phone number are ignored,
        // so a lease with just a tenant id still counts as empty.
        return DateUtils.isUnset(moveInDate) && DateUtils.isUnset(moveOutDate) && DateUtils.isUnset(leaseBeginDate)
                && DateUtils.isUnset(leaseEndDate) && TextUtils.isNullOrBlank(securityDeposit)
                && TextUtils.isNullOrBlank(amount) && TextUtils.isNullOrBlank(comments)
                && TextUtils.isNullOrBlank(lateFee) && TextUtils.isNullOrBlank(rentIncreaseValue);
    }

    public LocalDate getMoveInDate() { return moveInDate; }

    public void setMoveInDate(LocalDate d) { this.moveInDate = d; }

    public LocalDate getMoveOutDate() { return moveOutDate; }

    public void setMoveOutDate(LocalDate d) { this.moveOutDate = d; }

    public LocalDate getLeaseBeginDate() { return leaseBeginDate; }

    public void setLeaseBeginDate(LocalDate d) { this.leaseBeginDate = d; }

    public LocalDate getLeaseEndDate() { return leaseEndDate; }

    public void setLeaseEndDate(LocalDate d) { this.leaseEndDate = d; }

    /**
     * Alias of getLeaseBeginDate; getEndDate likewise returns leaseEndDate.
     */
    public LocalDate getStartDate() { return leaseBeginDate; }

    public LocalDate getEndDate() { return leaseEndDate; }

    /** Next rent due date, stepped along by the rent reports. */
    public LocalDate getRentDate() { return rentDate; }

    public void setRentDate(LocalDate d) { this.rentDate = d; }

    public String getSecurityDeposit() { return securityDeposit; }

    public void setSecurityDeposit(String s) { this.securityDeposit = s; }

    public String getSecurityDepositInterestRate() { return securityDepositInterestRate; }

    public void setSecurityDepositInterestRate(String s) { this.securityDepositInterestRate = s; }

    /**
     * Same field as getSecurityDepositInterestRate; setDepositInterest writes it too.
     */
    public String getDepositInterest() { return securityDepositInterestRate; }

    public void setDepositInterest(String s) { this.securityDepositInterestRate = s; }

    public String getAmount() { return amount; }

    public void setAmount(String s) { this.amount = s; }

    /**
     * getRentAmount, getRent and getMonthlyRent all return the amount field, whatever frequency is
     * set.
     */
    public String getRentAmount() { return amount; }

    public void setRentAmount(String s) { this.amount = s; }

    public String getRent() { return amount; }

    public String getMonthlyRent() { return amount; }

    public int getFrequency() { return frequency; }

    public void setFrequency(int f) { this.frequency = f; }

    public int getRentFrequency() { return frequency; }

    public String getComments() { return comments; }

    public void setComments(String s) { this.comments = s; }

    public String getComment() { return comments; }

    public void setComment(String s) { this.comments = s; }

    public String getLateFee() { return lateFee; }

    public void setLateFee(String s) { this.lateFee = s; }

    public boolean isProRated() { return proRated; }

    public boolean isProrated() { return proRated; }

    public void setProRated(boolean b) { this.proRated = b; }

    public int getRentIncreaseType() { return rentIncreaseType; }

    public void setRentIncreaseType(int t) { this.rentIncreaseType = t; }

    public String getRentIncreaseValue() { return rentIncreaseValue; }

    public void setRentIncreaseValue(String s) { this.rentIncreaseValue = s; }

    public String getRentIncreaseAmount() { return rentIncreaseValue; }

    public void setRentIncreaseAmount(String s) { this.rentIncreaseValue = s; }

    public String getRentIncrease() { return rentIncreaseValue; }

    public int getTenantID() { return tenantID; }

    public void setTenantID(int id) { this.tenantID = id; }

    public int getTenantId() { return tenantID; }

    public void setTenantId(int id) { this.tenantID = id; }

    public int getBuildingID() { return buildingID; }

    public void setBuildingID(int id) { this.buildingID = id; }

    public int getBuildingId() { return buildingID; }

    public void setBuildingId(int id) { this.buildingID = id; }

    public int getUnitID() { return unitID; }

    public void setUnitID(int id) { this.unitID = id; }

    public int getUnitId() { return unitID; }

    public void setUnitId(int id) { this.unitID = id; }

    public String getTenantName() { return tenantName; }

    public void setTenantName(String s) { this.tenantName = s; }

    public String getUnitNumber() { return unitNumber; }

    public void setUnitNumber(String s) { this.unitNumber = s; }

    public String getUnitName() { return unitNumber; }

    public Building getBuilding() { return building; }

    public void setBuilding(Building b) { this.building = b; }

    /**
     * The linked Building's own name wins; the description is only a fallback, and the same text
     * serves as both name and address.
     */
    public String getBuildingName() { return building == null ? buildingDescription : building.getName(); }

    public String getBuildingAddress() { return building == null ? buildingDescription : building.getAddress(); }

    public void setBuildingDescription(String s) { this.buildingDescription = s; }

    public String getPhoneNumber() { return phoneNumber; }

    public void setPhoneNumber(String s) { this.phoneNumber = s; }
}
