/*
 * Billing record for an invoice that keeps two separate line collections. An untyped Vector of
 * Note objects feeds getTotal and isEmpty, and a typed Vector of InvoiceLine feeds getItems,
 * getPayments and getTotalAmount. Nothing copies between the two, so a caller must fill whichever
 * list the reading code uses. Dates start at DateUtils' unset date and ids at -1, and isEmpty
 * treats those sentinels as blank. The invoice date, payee and rental total can also be reached
 * through alternate accessor names that delegate to the primary ones.
 */
package com.drarara.core.data;

import com.selnovik.AmountFormatter;
import com.selnovik.BillingRecord;
import com.selnovik.InvoiceLine;
import com.selnovik.Client;
import com.selnovik.DateUtils;
import com.selnovik.Note;
import com.selnovik.TextUtils;

import java.util.Vector;

import org.joda.time.LocalDate;

public class Invoice extends BillingRecord {
    public static final int DEFAULT_TYPE = 0;

    private LocalDate date = DateUtils.getUnsetDate();
    /**
     * Raw Vector whose elements getTotal casts to Note.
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
    /**
     * Stored on its own; neither total method reads or updates it.
     */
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
     * Sums the amounts parsed from each Note's content, skips null or blank content, and formats
     * the sum as a string. For contents "10.00", "" and "2.50" the loop adds 10.0 and 2.5 and
     * passes 12.5 to formatAmount. The typed items list is not included.
     */
    public String getTotal() {
        double total = 0;
        for (int i = 0; i < lineItems.size(); i++) {
            Note li = (Note) lineItems.elementAt(i);
            if (!TextUtils.isNullOrBlank(li.getContent())) {
                total += AmountFormatter.parseAmount(li.getContent());
            }
        }

        return AmountFormatter.formatAmount(total);
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public boolean isEmpty() {
        // Empty only while every sentinel is in place: all three dates unset, paymentId and
        // checkNumber at -1, a blank memo and no Note line items. Term, amount, account, payee,
        // tenant and the typed items are not checked.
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

    public void setMemo(String value) {
        memo = value;
    }

    public void setDate(LocalDate value) {
        date = value;
    }

    public void addLineItem(Note value) {
        // Rebuilds the list if setLineItemList stored null, so adding never hits a null list.
        if (lineItems == null) {
            lineItems = new Vector();
        }
        lineItems.add(value);
    }

    /**
     * Replaces the Note list with a new Vector holding the array's elements in order, and a null
     * array throws NullPointerException. The overload taking InvoiceLine[] fills the other list,
     * and the array's static type decides which one is changed.
     */
    public void setLineItems(Note[] value) {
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

    /**
     * Same effect as setLineItems(Note[]). The old Vector is dropped rather than cleared, so a
     * caller still holding it keeps the old contents.
     */
    public void replaceLineItems(Note[] value) {
        this.lineItems = new Vector<Note>();
        for (int i = 0; i < value.length; i++) {
            this.lineItems.add(value[i]);
        }
    }


    /**
     * Keeps the caller's Vector itself, so later changes made by either side are shared.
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

    // ---- the invoice's lines (items) as the invoice screens and DAOs use them ----

    private Vector<InvoiceLine> items = new Vector<InvoiceLine>();

    public Vector<InvoiceLine> getItems() {
        return items;
    }

    public void setItems(Vector<InvoiceLine> items) {
        this.items = items;
    }

    /**
     * Returns the same Vector as getItems, because the invoice has no separate payment list.
     */
    public Vector<InvoiceLine> getPayments() {
        return items;
    }

    public void setInvoiceLines(Vector<InvoiceLine> items) {
        this.items = items;
    }

    /**
     * Copies the array into a fresh Vector, so later changes to the array do not reach the
     * invoice.
     */
    public void setLineItems(InvoiceLine[] value) {
        this.items = new Vector<InvoiceLine>(java.util.Arrays.asList(value));
    }

    public LocalDate getInvoiceDate() {
        return getDate();
    }

    public void setInvoiceDate(LocalDate date) {
        setDate(date);
    }

    /**
     * The sum of the line amounts: of the lines held, else as a list query summed them.
     */
    public double getTotalAmount() {
        if (items.isEmpty()) return getPaymentsTotal();
        double total = 0;
        // Lines with amounts "100.00" and "25.50" give 125.5. Unlike getTotal, the result stays an
        // unformatted double and reads the field directly.
        for (InvoiceLine line : items) total += AmountFormatter.parseAmount(line.getAmount());
        return total;
    }

    public double getTotalRental() {
        return getPaymentsTotal();
    }

    public Address getFromAddress() {
        return getPayee();
    }
}
