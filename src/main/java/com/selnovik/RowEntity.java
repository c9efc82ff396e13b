/*
 * Adds a row ID to BaseRecord that holds -1 until setRowId is called. The isEmpty methods of
 * ContactRecord, DatedNote and PersonRecord check getID, not this field.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;

public abstract class RowEntity extends BaseRecord {

    private int rowId = -1;

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

}
