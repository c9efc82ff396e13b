/*
 * DatedEntry plus an int index that stays -1 until setIndex assigns one.
 */
package com.selnovik;

public class DatedEntryWithIndex extends DatedEntry {

    private int index = -1;

    public DatedEntryWithIndex() {
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

}
