package com.selnovik;

import com.drarara.core.data.BaseRecord;

/**
 * Carries the stored state of a record (id, change and delete marks, version) over to the same
 * record under another class, as the desktop stores do between their types and the DAOs'.
 */
public class RecordState {

    public static void copy(BaseRecord from, BaseRecord to) {
        to.setID(from.getID());
        to.setStatus(from.getStatus());
        to.setDataStatus(from.getDataStatus());
        to.setUpdateVersionNumber(from.getUpdateVersionNumber());
    }
}
