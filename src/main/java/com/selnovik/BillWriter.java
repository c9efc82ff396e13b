/*
 * Declares adding, updating and removing SuggestedWorkorder items, plus writeAll and writeRecord,
 * both of which take a ProgressListener.
 */
package com.selnovik;

public interface BillWriter {
    void addWorkorder(SuggestedWorkorder reminder);

    void updateWorkorder(SuggestedWorkorder reminder);

    void removeWorkorder(SuggestedWorkorder reminder);

    void writeAll(ProgressListener listener);

    void writeRecord(ProgressListener listener, Record scheduledRecord);
}
