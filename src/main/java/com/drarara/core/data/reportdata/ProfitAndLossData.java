/*
 * A Category extended with a running long total that starts at 0 and grows through addAmount. Name
 * and type are set through forwarding setters, and the category type serves as the sort key.
 */
package com.drarara.core.data.reportdata;

import com.drarara.core.data.accountdata.Category;

public class ProfitAndLossData extends Category {
    public static final String REVENUES = "Revenues";
    public static final String EXPENSES = "Expenses";

    private long amount = 0;

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    /**
     * This is plain long addition, so a sum past Long.MAX_VALUE wraps to a negative value without
     * error.
     */
    public void addAmount(long amount) {
        this.amount += amount;
    }

    /**
     * Income lines (type 1) sort before expense lines (type 0).
     */
    public int getSortKey() {
        return getType();
    }

    public void setCategoryName(String name) {
        setName(name);
    }

    public void setCategoryType(int type) {
        setType(type);
    }
}
