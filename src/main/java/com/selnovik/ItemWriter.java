/*
 * Declares adding, updating and removing Receipt objects, adding a ScheduledReceipt, and a
 * writeAll that reports to a ProgressListener.
 */
package com.selnovik;

public interface ItemWriter {
    void addReceipt(Receipt receipt);

    void updateReceipt(Receipt reminder);

    void removeReceipt(Receipt reminder);

    void writeAll(ProgressListener listener);

    public void addScheduledReceipt(ScheduledReceipt scheduledReceipt);
}
