package com.drarara.core.data.reportdata;

import com.selnovik.RecurringCharge;

/**
 * A RecurringCharge treated as rent in report data.
 */
public class Rent extends RecurringCharge {

    /**
     * Copies each field by hand into a new Rent, passing values as the getters return them. A
     * field added to RecurringCharge is not carried over unless a line is added here.
     */
    public static Rent copyOf(RecurringCharge rc) {
        Rent clone = new Rent();

        clone.setTerminationDate(rc.getTerminationDate());
        clone.setRowId(rc.getRowId());
        clone.setFromDate(rc.getFromDate());
        clone.setToDate(rc.getToDate());
        clone.setNote(rc.getNote());
        clone.setReference(rc.getReference());
        clone.setFirstIndex(rc.getFirstIndex());
        clone.setLastIndex(rc.getLastIndex());
        clone.setFrequency(rc.getFrequency());
        clone.setBuilding(rc.getBuilding());
        clone.setStartDate(rc.getStartDate());
        clone.setEndDate(rc.getEndDate());
        clone.setBaseAmount(rc.getBaseAmount());
        clone.setAmountText(rc.getAmountText());

        clone.setRowId(rc.getRowId());
        clone.setLabel(rc.getLabel());
        clone.setAccountCode(rc.getAccountCode());
        clone.setMemo(rc.getMemo());
        clone.setDescription(rc.getDescription());
        clone.setLedgerCode(rc.getLedgerCode());

        return clone;
    }
}
