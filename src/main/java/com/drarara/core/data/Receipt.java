/*
 * Billing record for a receipt that has the same fields as an invoice: dates, payment id, check
 * number, memo, account, payee, tenant and amount, plus two separate line collections. An untyped
 * Vector of DatedEntry objects feeds getTotal and isEmpty. A typed Vector of ReceiptItem, reached
 * through getPayments, getItems and several setters, feeds getTotalAmount. The two lists are never
 * kept in step, so code that fills one and reads the other sees nothing. Unset dates and -1 ids
 * are the blank sentinels that isEmpty tests.
 */
package com.drarara.core.data;

import com.selnovik.AmountFormatter;
import com.selnovik.BillingRecord;
import com.selnovik.ReceiptItem;
import com.selnovik.Client;
import com.selnovik.DateUtils;
import com.selnovik.DatedEntry;
import com.selnovik.TextUtils;

import java.util.Vector;

import org.joda.time.LocalDate;

public class Receipt extends BillingRecord {
    public static final int DEFAULT_TYPE = 0;

    private LocalDate date = DateUtils.getUnsetDate();
    /**
     * Raw Vector whose elements getTotal casts to DatedEntry; addLineItem and the array setters
     * put only DatedEntry values into it.
     */
    private Vector lineItems = new Vector();
    private LocalDate dueDate = DateUtils.getUnsetDate();
    private int term = 0;
    private int paymentId = -1;
    private LocalDate paidDate = DateUtils.getUnsetDate();
    private int checkNumber = -1;
    private String memo = "";
    private Client account = null;
    private Address payee = null;
    private Tenant tenant = null;
    private double amount = 0;

    public LocalDate getDate() {
        return date;
    }

    public LocalDate getDueDate() {
        return dueDate;
    }

    public int getTerm() {
        return term;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String value) {
        memo = value;
    }

    public int getPaymentId() {
        return paymentId;
    }

    public Vector getLineItems() {
        return lineItems;
    }

    public LocalDate getPaidDate() {
        return paidDate;
    }

    public int getCheckNumber() {
        return checkNumber;
    }

    /**
     * Sums the amounts parsed from each entry's note text, skips null or blank notes, and returns
     * the total formatted by AmountFormatter. Notes "40.00", "5.25" and null add 40.0 and 5.25,
     * and 45.25 is formatted. ReceiptItem payments are not counted.
     */
    public String getTotal() {
        double total = 0;
        DatedEntry li;
        for (int i = 0; i < lineItems.size(); i++) {
            li = (DatedEntry) lineItems.elementAt(i);
            if (!TextUtils.isNullOrBlank(li.getNote())) {
                total += AmountFormatter.parseAmount(li.getNote());
            }
        }

        return AmountFormatter.formatAmount(total);
    }

    @Override
    public boolean isEmpty() {
        // Empty only while all three dates are unset, paymentId and checkNumber are -1, the memo
        // is blank and no DatedEntry has been added. The payments, amount, term, account, payee
        // and tenant are ignored.
        if (!DateUtils.isUnset(dueDate)) {
            return false;
        }
        if (paymentId != -1) {
            return false;
        }
        if (checkNumber != -1) {
            return false;
        }
        if (DateUtils.isUnset(paidDate) == false) {
            return false;
        }
        if (DateUtils.isUnset(date) == false) {
            return false;
        }
        if (TextUtils.isNullOrBlank(memo) == false) {
            return false;
        }
        if (this.lineItems.size() > 0) {
            return false;
        }
        return true;
    }

    public void setDate(LocalDate value) {
        date = value;
    }

    public void addLineItem(DatedEntry value) {
        // Rebuilds the list if setLineItemList stored null.
        if (lineItems == null) {
            lineItems = new Vector();
        }
        lineItems.add(value);
    }

    /**
     * Builds a new Vector rather than clearing the old one, and a null array throws
     * NullPointerException. replaceLineItems below does the same.
     */
    public void setLineItems(DatedEntry[] value) {
        lineItems = new Vector();
        for (int i = 0; i < value.length; i++) {
            lineItems.add(value[i]);
        }
    }

    public void setDueDate(LocalDate value) {
        dueDate = value;
    }

    public void setTerm(int value) {
        term = value;
    }

    public void setPaymentId(int value) {
        paymentId = value;
    }

    public void replaceLineItems(DatedEntry[] value) {
        this.lineItems = new Vector();
        for (int i = 0; i < value.length; i++) {
            this.lineItems.add(value[i]);
        }
    }


    /**
     * Stores the given Vector itself, so the caller and this receipt share it.
     */
    public void setLineItemList(Vector value) {
        lineItems = value;
    }

    public void setPaidDate(LocalDate value) {
        paidDate = value;
    }

    public void setCheckNumber(int value) {
        checkNumber = value;
    }

    public Client getAccount() {
        return account;
    }

    public void setAccount(Client account) {
        this.account = account;
    }

    public Tenant getTenant() {
        return tenant;
    }

    public void setTenant(Tenant tenant) {
        this.tenant = tenant;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public Address getPayee() {
        return payee;
    }

    public void setPayee(Address payee) {
        this.payee = payee;
    }

    // ---- the receipt's payment lines as the receipt screens and DAOs use them ----

    private Vector<ReceiptItem> payments = new Vector<ReceiptItem>();

    /**
     * getPayments and getItems return the same Vector, and setPayments(Vector), setItems and
     * setReceiptItems all replace it, so every one of these names reaches the one payment list.
     */
    public Vector<ReceiptItem> getPayments() {
        return payments;
    }

    public void setPayments(Vector<ReceiptItem> payments) {
        this.payments = payments;
    }

    public Vector<ReceiptItem> getItems() {
        return payments;
    }

    public void setItems(Vector<ReceiptItem> payments) {
        this.payments = payments;
    }

    /**
     * Copies the array into a new Vector, so later changes to the array are not seen. Java picks
     * this overload or setPayments(Vector) by the static type of the argument.
     */
    public void setPayments(ReceiptItem[] payments) {
        this.payments = new Vector<ReceiptItem>();
        for (ReceiptItem payment : payments) {
            this.payments.add(payment);
        }
    }

    public void setReceiptItems(Vector<ReceiptItem> payments) {
        this.payments = payments;
    }

    public LocalDate getReceiptDate() {
        return getDate();
    }

    public void setReceiptDate(LocalDate date) {
        setDate(date);
    }

    /**
     * The sum of the payment amounts: of the payments held, else as a list query summed them.
     */
    public double getTotalAmount() {
        // Reads through getItems(), so a subclass that overrides it changes what is summed.
        // Payments with amounts "60.00" and "15.00" give 75.0 as a double, without the formatting
        // that getTotal applies.
        if (getItems().isEmpty()) return getPaymentsTotal();
        double total = 0;
        for (ReceiptItem item : getItems()) total += AmountFormatter.parseAmount(item.getAmount());
        return total;
    }
}
