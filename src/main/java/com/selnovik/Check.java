/*
 * Holds one check: date, bank account, payee id, type and name, status, a long total, print order,
 * memo, reference and a list of LedgerEntry items. Status and payee type are int indexes into the
 * label arrays. A second block of accessors gives other names to the same fields, so
 * setCheckNumber, setNumber and setPrintOrder all write printOrder. recalcTotal and prepareForSave
 * rebuild the total from the items.
 */
package com.selnovik;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

import com.drarara.core.data.BaseRecord;

public class Check extends BaseRecord {
    /**
     * The status codes 0 to 10 double as indexes into STATUS_NAMES and STATUS_FILTER_NAMES.
     */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_PRINTED = 1;
    public static final int STATUS_POST_DATED = 2;
    public static final int STATUS_PROCESSING = 3;
    public static final int STATUS_CLEARED = 4;
    public static final int STATUS_COMPLETED = 5;
    public static final int STATUS_NSF = 6;
    public static final int STATUS_STOP_PAYMENT = 7;
    public static final int STATUS_SUSPENDED = 8;
    public static final int STATUS_CANCELLED = 9;
    public static final int STATUS_VOID = 10;

    /**
     * Position 0 of STATUS_FILTER_NAMES is "All", where STATUS_NAMES holds the empty label for
     * STATUS_NONE.
     */
    public static final int ALL_FILTER_INDEX = 0;

    public static final String PRINTED_LABEL = "Printed";

    /**
     * Position i holds the label for status code i, so this order must follow the STATUS_
     * constants.
     */
    public static final String[] STATUS_NAMES = {"", PRINTED_LABEL, "Post-Dated", "Processing", "Cleared", "Completed", "NSF", "Stop Payment", "Suspended", "Cancelled", "Void"};
    public static final String[] STATUS_FILTER_NAMES = { "All", PRINTED_LABEL, "Post-Dated", "Processing", "Cleared", "Completed", "NSF", "Stop Payment", "Suspended", "Cancelled", "Void" };

    /**
     * Payee type labels; the empty label at 0 matches the payeeType default.
     */
    public static final String[] PAYEE_TYPES = {"", "Landlord", "Management", "Tenant", "Vendor"};

    /**
     * Evaluated when the object is created, so a new check starts dated today.
     */
    private LocalDate date = LocalDate.now();
    /**
     * -1 marks an unset account or payee; formatOptional turns such values into empty text.
     */
    private int bankAccountId = -1;
    private int payeeId = -1;
    private int payeeType = 0;
    private int statusIndex = 0;
    private String payeeName = "";
    private long total = 0L;
    /**
     * -1 until a number is assigned. The check-number and number aliases below read and write this
     * same field.
     */
    private int printOrder = -1;
    private String memo = "";
    private String reference = "";

    /**
     * Null until set or first added. getItems and addItem create an empty list on demand, but
     * recalcTotal reads the field directly, so it needs a list already in place.
     */
    private List<LedgerEntry> items;

    /**
     * A check always reports itself non-empty, whatever its fields hold.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * Any negative id, e.g. -1, gives empty text; 0 and above give the digits, e.g. 42 gives "42".
     */
    public static String formatOptional(int id) {
        if (id > -1) {
            return Integer.toString(id);
        } else {
            return "";
        }
    }

    public String getStatusLabel() {
        // Indexes STATUS_NAMES directly, so a status outside 0 to 10 throws
        // ArrayIndexOutOfBoundsException.
        return STATUS_NAMES[statusIndex];
    }

    public int getBankAccountId() {
        return bankAccountId;
    }

    public void setBankAccountId(int bankAccountId) {
        this.bankAccountId = bankAccountId;
    }

    public int getPayeeId() {
        return payeeId;
    }

    public void setPayeeId(int payeeId) {
        this.payeeId = payeeId;
    }

    public int getPayeeType() {
        return payeeType;
    }

    public void setPayeeType(int payeeType) {
        this.payeeType = payeeType;
    }

    public int getStatusIndex() {
        return statusIndex;
    }

    public void setStatusIndex(int statusIndex) {
        this.statusIndex = statusIndex;
    }

    public LocalDate getDate() {
        return date;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    /**
     * Adds the amounts of items whose data status is not 1. Example: items of 500, 300 (status 1)
     * and 200 give a total of 700.
     */
    public void recalcTotal() {
        total = 0;
        for (LedgerEntry entry : items) {
            if (entry.getDataStatus() != 1) {
                total += entry.getAmount();
            }
        }
    }

    public void setItems(List<LedgerEntry> items) {
        // Keeps the caller's list object itself, so later changes through either reference are
        // seen by both.
        this.items = items;
    }

    public void addItem(LedgerEntry entry) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(entry);
    }

    public List<LedgerEntry> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public int getPrintOrder() {
        return printOrder;
    }

    public void setPrintOrder(int printOrder) {
        this.printOrder = printOrder;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    // ---- the names the check screens, services and CheckDao use ----

    public static final String[] OPTIONS = STATUS_NAMES;
    /**
     * OPTIONS and OPTIONS_WITH_ALL refer to the same array objects as STATUS_NAMES and
     * STATUS_FILTER_NAMES, not copies.
     */
    public static final String[] OPTIONS_WITH_ALL = STATUS_FILTER_NAMES;

    /**
     * Held only here; no other field feeds or reads these two.
     */
    private String accountName = "";
    private int checkType = 0;

    /**
     * Check number and number are both aliases of printOrder.
     */
    public int getCheckNumber() { return printOrder; }

    public void setCheckNumber(int number) { this.printOrder = number; }

    public int getNumber() { return printOrder; }

    public void setNumber(int number) { this.printOrder = number; }

    /**
     * Both spellings read and write bankAccountId.
     */
    public int getAccountID() { return bankAccountId; }

    public void setAccountID(int id) { this.bankAccountId = id; }

    public int getAccountId() { return bankAccountId; }

    public void setAccountId(int id) { this.bankAccountId = id; }

    public String getAccountName() { return accountName; }

    public void setAccountName(String accountName) { this.accountName = accountName; }

    /**
     * DataID and PartyId write payeeId. setDataName writes the payee name returned by getPayee and
     * getPayeeName.
     */
    public int getDataID() { return payeeId; }

    public void setDataID(int id) { this.payeeId = id; }

    public void setPartyId(int id) { this.payeeId = id; }

    /**
     * DataType and OptionType are aliases of payeeType.
     */
    public int getDataType() { return payeeType; }

    public void setDataType(int type) { this.payeeType = type; }

    public int getOptionType() { return payeeType; }

    public void setOptionType(int type) { this.payeeType = type; }

    public void setDataName(String name) { this.payeeName = name; }

    public String getPayee() { return payeeName; }

    /**
     * Alias of statusIndex; getStatusText goes through the same STATUS_NAMES lookup.
     */
    public int getCheckStatus() { return statusIndex; }

    public void setCheckStatus(int status) { this.statusIndex = status; }

    public String getStatusText() { return getStatusLabel(); }

    public int getCheckType() { return checkType; }

    public void setCheckType(int checkType) { this.checkType = checkType; }

    /**
     * Amount is the same field as total, so a value from setAmount or setText is replaced by the
     * next recalcTotal or prepareForSave.
     */
    public long getAmount() { return total; }

    public void setAmount(long amount) { this.total = amount; }

    /**
     * Sets the amount from text, e.g. "150.00" gives 15000 cents.
     */
    public void setText(String amount) { this.total = MoneyUtils.toLong(amount); }

    /**
     * Line items go into the same list as every other entry, so they count toward recalcTotal.
     */
    public void addLineItem(CheckLineItem item) { addItem(item); }

    /**
     * The line items among the items, in order.
     */
    public List<CheckLineItem> getLineItems() {
        // Builds a new list on each call. Reading through getItems means a null item list yields
        // an empty result.
        List<CheckLineItem> lines = new ArrayList<>();
        for (LedgerEntry entry : getItems()) {
            if (entry instanceof CheckLineItem) {
                lines.add((CheckLineItem) entry);
            }
        }
        return lines;
    }

    /**
     * Brings the amount in line with the items before the check is stored.
     */
    public void prepareForSave() {
        // Without items the stored total is kept, e.g. one from setAmount. With items, even an
        // empty list, the total is recomputed, so an empty list gives 0.
        if (items != null) {
            recalcTotal();
        }
    }
}
