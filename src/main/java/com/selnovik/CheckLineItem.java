package com.selnovik;

import org.joda.time.LocalDate;

/**
 * One line of a check (checkLineItem row): a dated, described amount in cents, usually one paid
 * account entry.
 */
public class CheckLineItem extends LedgerEntry {

    private int checkId = -1;

    public CheckLineItem() {
    }

    public CheckLineItem(LocalDate date, String description, long amount) {
        super(date, description, amount);
    }

    public String getDescription() { return getLabel(); }

    public void setDescription(String description) { setLabel(description); }

    public int getCheckID() { return checkId; }

    public void setCheckID(int id) { this.checkId = id; }

    public void setCheckId(int id) { this.checkId = id; }
}
