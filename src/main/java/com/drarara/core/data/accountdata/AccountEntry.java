/*
 * Holds one revenue or expense row together with the related records a joined read attaches, and
 * offers static helpers that classify due dates for the entry table. Each link is kept twice, as
 * an ID field and as an object. The object setters copy a stored object's ID into the matching ID
 * field, while the ID setters leave the object alone. Derived values such as the remaining amount,
 * the days late and the colour-code key come from pairing the paid fields (date, amount) with the
 * due fields (paymentDueDate, paymentDue). copy and copyInto duplicate an entry, and the copy
 * shares the related objects and payee with the original.
 */
package com.drarara.core.data.accountdata;

import com.selnovik.DateUtils;
import com.selnovik.MoneyUtils;
import com.selnovik.TextUtils;
import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;
import com.drarara.core.data.Tenant;
import com.drarara.core.data.Vendor;

import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * One row of the accountEntry table: a revenue or an expense. The stored date and amount are the
 * date and amount paid; paymentDueDate and paymentDue are the date and amount due. Amounts are kept
 * as text, -1 marks an unset ID and DateUtils.getUnsetDate() an unset date.
 */
public class AccountEntry extends BaseRecord {

    /**
     * Written into amount in place of a number when a payment bounced. getAmountRemaining and
     * getColorCode match it with exact case and return it instead of computing, while
     * getStatusText matches it ignoring case.
     */
    public static final String NSF_CODE = "NSF";

    /**
     * Expense or income, after the entry's category type.
     */
    public enum EntryType {
        /**
         * Each constant's code is Category's own type value, so getCode can be compared directly
         * with a category's getType or with categoryType.
         */
        EXPENSE(Category.EXPENSE), INCOME(Category.INCOME);

        private final int code;

        EntryType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Starts at the unset marker rather than null, so isEmpty and the day helpers can test it with
     * DateUtils.isUnset.
     */
    private LocalDate date = DateUtils.getUnsetDate();
    private String description = "";
    /**
     * Kept as text and parsed by MoneyUtils only where a number is needed; it may hold NSF_CODE
     * instead of a figure.
     */
    private String amount = "";
    private LocalDate paymentDueDate = DateUtils.getUnsetDate();
    /** A date of its own, apart from the entry's date: accepting a suggestion copies it over. */
    private LocalDate paymentDate = DateUtils.getUnsetDate();
    private String paymentDue = "";
    private String comment = "";
    private String checkNumber = "";
    private String percentage = "";

    /**
     * -1 means no link. Of the ID fields, isEmpty checks only categoryID, tenantID, buildingID and
     * vendorID.
     */
    private int categoryID = -1;
    private int tenantID = -1;
    private int buildingID = -1;
    private int unitID = -1;
    private int vendorID = -1;
    private int accountID = -1;
    private int paymentTypeID = -1;
    private int suggestedAccountEntryID = -1;
    private int checkId = -1;
    /**
     * Set through setCategoryType, which has no getter; getType reads it only while category is
     * null.
     */
    private int categoryType = -1;

    /**
     * Null until a setter or a joined read fills it; while it is null, getType falls back to
     * categoryType.
     */
    private Category category;
    private Building building;
    private BuildingUnit unit;
    private Tenant tenant;
    private Vendor vendor;
    private PaymentType paymentType;
    private Account account;
    /**
     * Starts as an empty Payee, not null; copyInto hands the same instance to the copy.
     */
    private Payee payee = new Payee();

    public AccountEntry() {
    }

    /**
     * A copy that is not yet stored: it has no ID and no link to a suggested entry.
     */
    public AccountEntry copy() {
        // copyInto carries over the ID and the suggested-entry link, and the two lines after it
        // clear them, so the copy is saved as a new row.
        AccountEntry copy = new AccountEntry();
        copyInto(copy);
        copy.setID(-1);
        copy.setSuggestedAccountEntryID(-1);
        return copy;
    }

    /**
     * Calls copy through dynamic dispatch, so on an AccountEntry2 it returns that subclass's copy
     * with the subclass fields.
     */
    public AccountEntry createCopy() {
        return copy();
    }

    /**
     * Protected so that subclasses can fill themselves from an entry, as the AccountingEntry
     * constructor and AccountEntry2.copy do. Dates go through DateUtils.copyDate, while the
     * related objects and the payee are assigned as references, so both entries point to the same
     * Category, Tenant and Payee objects.
     */
    protected void copyInto(AccountEntry copy) {
        // Record state inherited from StoredRecord is copied first; callers that need a new row
        // reset the ID afterwards.
        copy.setID(getID());
        copy.setStatus(getStatus());
        copy.setDataStatus(getDataStatus());
        copy.setUpdateVersionNumber(getUpdateVersionNumber());
        copy.date = DateUtils.copyDate(date);
        copy.description = description;
        copy.amount = amount;
        copy.paymentDueDate = DateUtils.copyDate(paymentDueDate);
        copy.paymentDate = DateUtils.copyDate(paymentDate);
        copy.paymentDue = paymentDue;
        copy.comment = comment;
        copy.checkNumber = checkNumber;
        copy.percentage = percentage;
        copy.categoryID = categoryID;
        copy.tenantID = tenantID;
        copy.buildingID = buildingID;
        copy.unitID = unitID;
        copy.vendorID = vendorID;
        copy.accountID = accountID;
        copy.paymentTypeID = paymentTypeID;
        copy.suggestedAccountEntryID = suggestedAccountEntryID;
        copy.checkId = checkId;
        copy.categoryType = categoryType;
        copy.category = category;
        copy.building = building;
        copy.unit = unit;
        copy.tenant = tenant;
        copy.vendor = vendor;
        copy.paymentType = paymentType;
        copy.account = account;
        copy.payee = payee;
    }

    /**
     * Returns false at the first field that holds a value. Comment, check number, percentage,
     * unit, account and payment type are not checked, so an entry holding only those still counts
     * as empty.
     */
    public boolean isEmpty() {
        if (!DateUtils.isUnset(date))
            return false;
        if (!TextUtils.isNullOrBlank(description))
            return false;
        if (!TextUtils.isNullOrBlank(amount))
            return false;
        if (!TextUtils.isNullOrBlank(paymentDue))
            return false;
        return categoryID == -1 && tenantID == -1 && buildingID == -1 && vendorID == -1;
    }

    public String toString() {
        return description;
    }

    // ---- status helpers used by the entry table renderer ----

    public static boolean isPastDue(LocalDate dueDate) {
        // The comparison is strictly before today, so a due date of today is not past due, and an
        // unset date never is.
        return !DateUtils.isUnset(dueDate) && dueDate.isBefore(LocalDate.now());
    }

    /**
     * True when the due date is today or later and, if a start date is set, not before it. For
     * example, a due day on the 10th with a start on the 12th gives false, and the same due day
     * with an unset start gives true.
     */
    public static boolean isUpcoming(LocalDate dueDate, LocalDate startDate) {
        if (DateUtils.isUnset(dueDate) || dueDate.isBefore(LocalDate.now()))
            return false;
        return DateUtils.isUnset(startDate) || !dueDate.isBefore(startDate);
    }

    /**
     * An entry for a tenant that has no payment type yet is waiting for its payment.
     */
    public static boolean isPending(LocalDate dueDate, String tenantName, String paymentType) {
        // An unset due date is not past due, so such an entry can still be pending.
        return !isPastDue(dueDate) && !TextUtils.isNullOrBlank(tenantName) && TextUtils.isNullOrBlank(paymentType);
    }

    /**
     * NSF is tested first, ignoring case, so "nsf" yields NSF_CODE even when a tenant is named. A
     * named tenant with a blank payment type yields Pending, and everything else yields an empty
     * string.
     */
    public static String getStatusText(String tenantName, String paymentType) {
        if (NSF_CODE.equalsIgnoreCase(paymentType))
            return NSF_CODE;
        if (!TextUtils.isNullOrBlank(tenantName) && TextUtils.isNullOrBlank(paymentType))
            return "Pending";
        return "";
    }

    /**
     * Days from the first date to the second. With useToday an unset second date counts as today;
     * otherwise an unset date gives 0.
     */
    public static int getDayDifference(boolean useToday, LocalDate from, LocalDate to) {
        if (useToday && DateUtils.isUnset(to))
            to = LocalDate.now();
        if (DateUtils.isUnset(from) || DateUtils.isUnset(to))
            return 0;
        // Joda-Time counts whole days from the first date to the second. It is negative when the
        // second date is earlier: the 1st to the 4th gives 3, and the 4th to the 1st gives -3.
        return Days.daysBetween(from, to).getDays();
    }

    public static String getDayDifferenceText(boolean useToday, LocalDate from, LocalDate to) {
        return Integer.toString(getDayDifference(useToday, from, to));
    }

    /**
     * Days between the date due and the date paid (today while unpaid).
     */
    public int getDateDiscrepancy() {
        // The due date comes first and the paid date second. A payment 5 days after the due date
        // gives 5, an early one gives a negative number, an unpaid entry counts up to today, and
        // an unset due date gives 0.
        return getDayDifference(true, paymentDueDate, date);
    }

    /**
     * Amount due less amount paid, e.g. due "500.00" and paid "200.00" give "300.00"; NSF stays NSF.
     */
    public String getAmountRemaining() {
        // The check is exact-case, unlike getStatusText. Otherwise both texts are parsed and their
        // difference reformatted, so paying more than is due gives a value below zero.
        if (NSF_CODE.equals(amount))
            return NSF_CODE;
        return MoneyUtils.format(MoneyUtils.parseAmount(paymentDue) - MoneyUtils.parseAmount(amount));
    }

    /**
     * The days-late text the colour codes are keyed on: NSF, or the days between due and paid.
     */
    public String getColorCode() {
        if (NSF_CODE.equals(amount))
            return NSF_CODE;
        // The number as text, such as "5" or "-2", which is the form a colour code keeps its day
        // offset in.
        return Integer.toString(getDateDiscrepancy());
    }

    // ---- the due ("epay") view of the entry used by the charts; no earlier amounts are kept, so
    // the initial amounts are the current ones ----

    public LocalDate getEpayDate() { return paymentDueDate; }

    public String getEpayAmount() { return paymentDue; }

    public String getInitialEpayAmount() { return paymentDue; }

    public String getInitialAmount() { return amount; }

    /**
     * The due amount converted by MoneyUtils.toLong; getAmountValue does the same for the paid
     * amount.
     */
    public long getAlternateAmount() { return MoneyUtils.toLong(paymentDue); }

    public EntryType getType() {
        // A set category decides the type, and gives EXPENSE only when its type is
        // Category.EXPENSE.
        if (category != null && category.getType() == Category.EXPENSE)
            return EntryType.EXPENSE;
        // Without a category, the stored categoryType decides; -1 or any value other than EXPENSE
        // falls through to INCOME.
        if (category == null && categoryType == Category.EXPENSE)
            return EntryType.EXPENSE;
        return EntryType.INCOME;
    }

    public EntryType getEntryType() {
        return getType();
    }

    // ---- paid date and amount (columns date and amount) ----

    public LocalDate getDate() { return date; }

    public void setDate(LocalDate date) { this.date = date; }

    public LocalDate getDatePaid() { return date; }

    /**
     * getDatePaid, getTransactionDate and getPostedDate all read date, not paymentDate.
     */
    public void setDatePaid(LocalDate date) { this.date = date; }

    /**
     * Reads the separate paymentDate field, which only this pair of accessors and copyInto touch
     * in this class.
     */
    public LocalDate getPaymentDate() { return paymentDate; }

    public void setPaymentDate(LocalDate date) { this.paymentDate = date; }

    public LocalDate getTransactionDate() { return date; }

    public LocalDate getPostedDate() { return date; }

    public String getAmount() { return amount; }

    public String getAmountText() { return amount; }

    public void setAmount(String amount) { this.amount = amount; }

    public String getAmountPaid() { return amount; }

    public void setAmountPaid(String amount) { this.amount = amount; }

    /**
     * The paid amount converted by MoneyUtils.toLong.
     */
    public long getAmountValue() { return MoneyUtils.toLong(amount); }

    // ---- due date and amount (columns paymentDueDate and paymentDue) ----

    public LocalDate getPaymentDueDate() { return paymentDueDate; }

    public void setPaymentDueDate(LocalDate paymentDueDate) { this.paymentDueDate = paymentDueDate; }

    public LocalDate getDateDue() { return paymentDueDate; }

    public LocalDate getDueDate() { return paymentDueDate; }

    public void setDateDue(LocalDate paymentDueDate) { this.paymentDueDate = paymentDueDate; }

    public String getPaymentDue() { return paymentDue; }

    public void setPaymentDue(String paymentDue) { this.paymentDue = paymentDue; }

    public String getAmountDue() { return paymentDue; }

    public void setAmountDue(String paymentDue) { this.paymentDue = paymentDue; }

    // ---- text ----

    public String getDescription() { return description; }

    public void setDescription(String description) { this.description = description; }

    public String getComment() { return comment; }

    public void setComment(String comment) { this.comment = comment; }

    /**
     * setComment, setComments and setNote all write comment, and getNote, getNotes and getMemo
     * read it. AccountEntry2 overrides getMemo with a memo field of its own.
     */
    public void setComments(String comment) { this.comment = comment; }

    public String getNote() { return comment; }

    public void setNote(String comment) { this.comment = comment; }

    public String getNotes() { return comment; }

    public String getMemo() { return comment; }

    public String getCheckNumber() { return checkNumber; }

    public void setCheckNumber(String checkNumber) { this.checkNumber = checkNumber; }

    /**
     * The reference is the check-number text, not checkId.
     */
    public String getReference() { return checkNumber; }

    public String getPercentage() { return percentage; }

    public void setPercentage(String percentage) { this.percentage = percentage; }

    // ---- ids ----

    public int getCategoryID() { return categoryID; }

    /**
     * The ID setters leave the related object untouched; only the object setters keep an ID and
     * its object in step.
     */
    public void setCategoryID(int id) { this.categoryID = id; }

    public int getCategoryId() { return categoryID; }

    public void setCategoryId(int id) { this.categoryID = id; }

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

    public int getVendorID() { return vendorID; }

    public void setVendorID(int id) { this.vendorID = id; }

    public int getVendorId() { return vendorID; }

    public void setVendorId(int id) { this.vendorID = id; }

    public int getAccountID() { return accountID; }

    public void setAccountID(int id) { this.accountID = id; }

    public int getAccountId() { return accountID; }

    public void setAccountId(int id) { this.accountID = id; }

    public int getAccountKey() { return accountID; }

    public int getPaymentTypeID() { return paymentTypeID; }

    public void setPaymentTypeID(int id) { this.paymentTypeID = id; }

    public int getPaymentTypeId() { return paymentTypeID; }

    public void setPaymentTypeId(int id) { this.paymentTypeID = id; }

    public int getSuggestedAccountEntryID() { return suggestedAccountEntryID; }

    /**
     * Cleared to -1 by copy and by the AccountingEntry constructor, so copies carry no
     * suggested-entry link.
     */
    public void setSuggestedAccountEntryID(int id) { this.suggestedAccountEntryID = id; }

    public void setSuggestedEntryID(int id) { this.suggestedAccountEntryID = id; }

    public int getCheckId() { return checkId; }

    public void setCheckId(int id) { this.checkId = id; }

    /**
     * Read only by getType, and only while category is null.
     */
    public void setCategoryType(int type) { this.categoryType = type; }

    // ---- related records (filled by the joined reads) ----

    public Category getCategory() { return category; }

    /**
     * Also takes over the category's ID.
     */
    public void setCategory(Category category) {
        this.category = category;
        // A null object, or one whose ID is -1, keeps the old categoryID, so passing null drops
        // the object but not the link. The other object setters below work the same way for their
        // own IDs.
        if (category != null && category.getID() != -1)
            this.categoryID = category.getID();
    }

    public Building getBuilding() { return building; }

    public void setBuilding(Building building) {
        this.building = building;
        if (building != null && building.getID() != -1)
            this.buildingID = building.getID();
    }

    public BuildingUnit getUnit() { return unit; }

    public void setUnit(BuildingUnit unit) {
        this.unit = unit;
        if (unit != null && unit.getID() != -1)
            this.unitID = unit.getID();
    }

    /**
     * Uses the unit's toString, or an empty string when no unit is attached.
     */
    public String getUnitNumber() { return unit == null ? "" : unit.toString(); }

    public void setUnitNumber(String unitNumber) {
        // Creates a unit only when none is set; if a unit is already present, the number is
        // ignored.
        if (unit == null)
            unit = new BuildingUnit(unitNumber);
    }

    public Tenant getTenant() { return tenant; }

    public void setTenant(Tenant tenant) {
        this.tenant = tenant;
        if (tenant != null && tenant.getID() != -1)
            this.tenantID = tenant.getID();
    }

    public Vendor getVendor() { return vendor; }

    public void setVendor(Vendor vendor) {
        this.vendor = vendor;
        if (vendor != null && vendor.getID() != -1)
            this.vendorID = vendor.getID();
    }

    public PaymentType getPaymentType() { return paymentType; }

    public void setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
        if (paymentType != null && paymentType.getID() != -1)
            this.paymentTypeID = paymentType.getID();
    }

    public PaymentType getPaymentMethod() { return paymentType; }

    /**
     * Goes through setPaymentType, so paymentTypeID is taken over the same way.
     */
    public void setPaymentMethod(PaymentType paymentType) { setPaymentType(paymentType); }

    public Account getAccount() { return account; }

    public void setAccount(Account account) {
        this.account = account;
        if (account != null && account.getID() != -1)
            this.accountID = account.getID();
    }

    public Payee getPayee() { return payee; }

    /**
     * Plain assignment: null is accepted, and getPayee then returns null.
     */
    public void setPayee(Payee payee) { this.payee = payee; }
}
