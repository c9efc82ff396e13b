/*
 * A payment record that keeps amounts as text and dates as Joda LocalDate values, where DateUtils'
 * unset date and -1 mean "not set". Category, payee, building, tenant and the other related
 * records are held by reference. Balance, day counts and the partial-payment and overdue checks
 * each exist as a public static helper on raw values, and an instance method passes this record's
 * fields into it. The text "NSF" in the paid amount short-circuits the balance and the paid-amount
 * text.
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

import org.joda.time.LocalDate;

public class Transaction extends BaseRecord {

    public static final int EXPENSE_TYPE = 0;
    public static final int INCOME_TYPE = 1;

    private LocalDate datePaid = DateUtils.getUnsetDate();
    private String description = "";
    private int sequenceNumber = -1;
    /**
     * Holds text as entered and may hold NSF_CODE instead of a number, which the balance and text
     * getters check before any parsing.
     */
    private String amountPaid = "";

    private String memo = "";

    /**
     * These ids use -1 as unset; isEmpty treats any other payType, sourceId, invoiceId, leaseId or
     * ownerId as content.
     */
    private int payType = -1;
    private int invoiceId = -1;
    private int leaseId = -1;
    private int ownerId = -1;
    private int reminderId = -1;
    private int lineId = -1;

    private String amountDue = "";
    private LocalDate dueDate = DateUtils.getUnsetDate();
    private String notes = "";
    private Category category;
    private Payee payee;

    private Building building;
    private BuildingUnit unit;
    private Tenant tenant;

    private String percentage = ""; // percent value kept as text
    private int sourceId = -1;
    private int batchId = -1;

    private int linkedId = -1;

    private PaymentMethod paymentMethod;
    private Vendor vendor;

    /**
     * Equality compares record IDs only, so two records with the same ID are equal whatever their
     * amounts or dates.
     */
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (!(obj instanceof Transaction))
            return false;
        return ((Transaction) obj).getID() == getID();
    }

    public String toString() {
        // Reads category.getType() directly, so a category must be set first; codes other than
        // EXPENSE and INCOME print as All.
        if (category.getType() == Category.EXPENSE)
            return (getID() + ": Expense : " + amountPaid + " : DatePaid : " + datePaid + " : Description : " + description + "\n");
        else if (category.getType() == Category.INCOME)
            return (getID() + ": Income : " + amountPaid + " : DatePaid : " + datePaid + " : Description : " + description + "\n");
        else
            return (getID() + ": All : " + amountPaid + " : DatePaid : " + datePaid + " : Description : " + description + "\n");
    }

    /**
     * Notes, sequence, line, reminder, batch and linked ids and every referenced record are
     * ignored, so a transaction with only a category set is still empty.
     */
    public boolean isEmpty() {

        if (!DateUtils.isUnset(datePaid))
            return false;
        if (!TextUtils.isNullOrBlank(amountPaid))
            return false;
        if (!TextUtils.isNullOrBlank(description))
            return false;

        if (!TextUtils.isNullOrBlank(this.memo))
            return false;


        if (payType != -1)
            return false;

        if (sourceId != -1)
            return false;
        if (invoiceId != -1)
            return false;

        if (leaseId != -1)
            return false;
        if (ownerId != -1)
            return false;

        if (!TextUtils.isNullOrBlank(this.amountDue))
            return false;
        if (!DateUtils.isUnset(dueDate))
            return false;

        return true;
    }

    public static final String NSF_CODE = "NSF";

    // static so running balances can be computed without an instance
    public static String computeBalance(String amtPaid, String amtDue) {
        // An NSF paid amount is returned as the balance before either side is parsed; NSF is
        // checked only on the paid side.
        if (NSF_CODE.equals(amtPaid))
            return NSF_CODE;
        // Due minus paid: if MoneyUtils parses due "100.00" and paid "40.00" as 100 and 40, the
        // result is MoneyUtils.format(60.0).
        return MoneyUtils.format(MoneyUtils.parse(amtDue) - MoneyUtils.parse(amtPaid));
    }

    public String getBalance() {
        return computeBalance(this.amountPaid, this.amountDue);
    }

    public int getSequenceNumber() {
        return getSequence();
    }

    public Integer getDaysBetweenBoxed() {
        return new Integer(getDaysBetween());
    }

    public String getDaysOverdueText(boolean computeWithToday) {
        return formatDaysOverdue(computeWithToday, dueDate, datePaid);
    }

    /**
     * Takes the due date before the paid date, the reverse of countDaysWithFallback. With
     * computeWithToday set and no paid date, today stands in for the paid date.
     */
    public static String formatDaysOverdue(boolean computeWithToday, LocalDate dueDate, LocalDate datePaid) {
        if (computeWithToday && DateUtils.isUnset(datePaid))
            return Integer.toString(countDaysBetween(dueDate, LocalDate.now()));
        return Integer.toString(countDaysBetween(dueDate, datePaid));
    }

    public static int countDaysBetween(LocalDate after, LocalDate before) {
        // Either date unset gives 0, so an unpaid record counts 0 days unless a caller asks for
        // today as the fallback.
        if (DateUtils.isUnset(after) || DateUtils.isUnset(before))
            return 0;
        else
            return DateUtils.daysBetween(after, before);
    }

    public String getDaysBetweenText() {
        return getDaysOverdueText(false);
    }

    public int getDaysBetween() {
        // computeWithToday is false here, so this equals countDaysBetween(dueDate, datePaid) and
        // stays 0 while unpaid.
        return countDaysWithFallback(false, this.datePaid, this.dueDate);
    }

    public static int countDaysWithFallback(boolean computeWithToday, LocalDate datePaid, LocalDate dueDate) {
        if (computeWithToday && DateUtils.isUnset(datePaid))
            return countDaysBetween(dueDate, LocalDate.now());
        return countDaysBetween(dueDate, datePaid);
    }

    public int getSequence() {
        return sequenceNumber;
    }

    public void setSequence(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    // sets the sequence number to the given value
    public void resetSequence(int seq) {
        setSequence(seq);
    }

    public int getInvoiceId() {
        return invoiceId;
    }

    public String getMemo() {
        return memo;
    }

    public LocalDate getDatePaid() {
        return datePaid;
    }

    public String getDescription() {
        return description;
    }

    public int getPayType() {
        return payType;
    }

    public int getLeaseId() {
        return leaseId;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public int getLineId() {
        return lineId;
    }

    public int getReminderId() {
        return reminderId;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }

    public void setInvoiceId(int invoice_id) {
        this.invoiceId = invoice_id;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setDatePaid(LocalDate date_paid) {
        this.datePaid = date_paid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPayType(int pay_type) {
        this.payType = pay_type;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setLeaseId(int lease_id) {
        this.leaseId = lease_id;
    }

    public void setOwnerId(int owner_id) {
        this.ownerId = owner_id;
    }

    public void setReminderId(int rem) {
        this.reminderId = rem;
    }

    public String getAmountPaidText() {
        // NSF is returned before normalizing so the code never reaches MoneyUtils, and blank text
        // gives "" rather than a formatted zero.
        if (NSF_CODE.equals(amountPaid))
            return NSF_CODE;
        if (TextUtils.isNullOrBlank(amountPaid))
            return "";
        return MoneyUtils.normalize(amountPaid);
    }

    public void setAmountDue(String amtDue) {
        this.amountDue = amtDue;
    }

    public void setAmountPaid(String amtPaid) {
        this.amountPaid = amtPaid;
    }

    public void setDueDate(LocalDate due_date) {
        this.dueDate = due_date;
    }

    public static boolean isDateUnset(LocalDate date) {
        return DateUtils.isUnset(date);
    }

    public boolean isDatePaidUnset() {
        return DateUtils.isUnset(datePaid);
    }

    public boolean isPartiallyPaid() {
        return checkPartiallyPaid(datePaid, amountPaid, amountDue);
    }

    // paid, but the remaining balance is neither NSF nor zero
    public static boolean checkPartiallyPaid(LocalDate datePaid, String amtPaid, String amtDue) {
        // The zero test compares text with "0.00", so it depends on MoneyUtils.format rendering
        // zero exactly that way; computeBalance runs once per test. With a paid date, due 100 and
        // paid 40, the balance isn't "0.00", giving true.
        return !DateUtils.isUnset(datePaid) && !NSF_CODE.equals(computeBalance(amtPaid, amtDue)) && !"0.00".equals(computeBalance(amtPaid, amtDue));
    }

    public boolean isOverdue() {
        return checkOverdue(datePaid, dueDate);
    }

    public static boolean checkOverdue(LocalDate datePaid, LocalDate dueDate) {
        // Once a paid date is set the record is never overdue, however late it was paid.
        return DateUtils.isUnset(datePaid) && DateUtils.isBeforeToday(dueDate);
    }

    public String getAmountDueText() {
        // Blank due text gives ""; unlike the paid side there is no NSF check before normalize.
        if (TextUtils.isNullOrBlank(amountDue))
            return "";
        return MoneyUtils.normalize(amountDue);
    }

    public LocalDate getDueDate() {
        return dueDate;
    }

    public void setNotes(String notes) {
        // Null is stored as "", so getNotes never returns null; the other text setters keep null
        // as given.
        if (notes != null)
            this.notes = notes;
        else
            this.notes = "";
    }


    public String getNotes() {
        return notes;
    }

    public Payee getPayee() {
        return payee;
    }

    public void setPayee(Payee payee) {
        this.payee = payee;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public BuildingUnit getUnit() {
        return unit;
    }

    public void setUnit(BuildingUnit unit) {
        this.unit = unit;
    }

    public Building getBuilding() {
        return building;
    }

    public void setBuilding(Building building) {
        this.building = building;
    }


    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getPaidShare() {
        // Treats percentage as a whole-number percent: paid 200 with percentage "25" gives
        // MoneyUtils.format(200 * 0.25), i.e. format(50.0). percentage must hold numeric text,
        // since Double.parseDouble throws NumberFormatException on the default empty string.
        final double amt = MoneyUtils.parse(getAmountPaidText());
        final double pct = Double.parseDouble(percentage);
        return MoneyUtils.format(amt * (pct / 100.0));
    }

    public String getDueShare() {
        final double amt = MoneyUtils.parse(getAmountDueText());
        final double pct = Double.parseDouble(percentage);
        return MoneyUtils.format(amt * (pct / 100.0));
    }

    public Tenant getTenant() {
        return tenant;
    }

    public void setTenant(Tenant tenant) {
        this.tenant = tenant;
    }

    public int getSourceId() {
        return sourceId;
    }

    public int getBatchId() {
        return batchId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public int getLinkedId() {
        return linkedId;
    }

    public void setLinkedId(int linkedId) {
        this.linkedId = linkedId;
    }

    public boolean hasLinkedId() {
        // 0 and above count as linked; only negative ids, such as the -1 default, mean none.
        return linkedId > -1;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(PaymentMethod paymentMethodId) {
        this.paymentMethod = paymentMethodId;
    }

    public Vendor getVendor() {
        return vendor;
    }

    public void setVendor(Vendor vendor) {
        this.vendor = vendor;
    }

    // copies the transaction; unit, tenant, percentage, batch id, payment method and vendor are not copied
    public Transaction copy() {

        // The copy gets no setID call, so it keeps whatever ID a new BaseRecord starts with. It is
        // always a plain Transaction, even when called on a subclass. Category, payee and building
        // are shared references, so edits to them show through both records.
        final Transaction trans = new Transaction();

        trans.setDatePaid(datePaid);
        trans.setDescription(description);

        trans.setSequence(sequenceNumber);
        trans.setAmountPaid(amountPaid);
        trans.setMemo(memo);

        trans.setPayType(payType);

        trans.setInvoiceId(invoiceId);

        trans.setSourceId(sourceId);

        trans.setLeaseId(leaseId);
        trans.setOwnerId(ownerId);
        // Reads the field, not getReminderId, so a LimitedTransaction can be copied even though
        // its getter throws.
        trans.setReminderId(reminderId);

        trans.setCategory(category);
        trans.setPayee(payee);

        trans.setAmountDue(amountDue);
        trans.setDueDate(dueDate);

        trans.setBuilding(building);

        trans.setNotes(notes);
        trans.setLineId(lineId);
        trans.setLinkedId(linkedId);

        return trans;
    }


}
