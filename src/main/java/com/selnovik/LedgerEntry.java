/*
 * Holds one ledger line: a date, a label and a signed long amount, plus an index that starts at
 * -1. isEmpty treats an entry as empty only when the date is still DateUtils's unset date, the
 * label is blank and the amount is zero; the index plays no part in that test.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;
import org.joda.time.LocalDate;

public class LedgerEntry extends BaseRecord {

    private LocalDate date = DateUtils.getUnsetDate();

    private String label;

    private long amount;

    /**
     * Stays -1 until setIndex is called; isEmpty ignores it.
     */
    private int index = -1;

    public LedgerEntry() {
    }

    public LedgerEntry(LocalDate date, String label, long amount) {
        this.date = date;
        this.label = label;
        this.amount = amount;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String s) {
        this.label = s;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long nAmount) {
        this.amount = nAmount;
    }

    /**
     * Adds delta to the current amount, so 100 followed by addAmount(-30) leaves 70; a sum past
     * Long.MAX_VALUE wraps around under Java long arithmetic.
     */
    public void addAmount(long delta) {
        amount += delta;
    }

    @Override
    public boolean isEmpty() {
        if (!DateUtils.isUnset(date)) {
            return false;
        }
        if (TextUtils.isNotBlank(label)) {
            return false;
        }
        if (amount != 0L) {
            return false;
        }
        return true;
    }

    public LocalDate getDate() {
        return date;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }


}
