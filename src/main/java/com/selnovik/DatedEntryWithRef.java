/*
 * DatedEntry plus an int reference ID that stays -1 until setRefId is called.
 */
package com.selnovik;

public class DatedEntryWithRef extends DatedEntry {

    private int refId = -1;
    
    public DatedEntryWithRef() {
    }
    
    public int getRefId() {
        return refId;
    }

    public void setRefId(int refId) {
        this.refId = refId;
    }
    
}
