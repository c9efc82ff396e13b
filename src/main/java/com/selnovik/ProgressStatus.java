/*
 * Wraps one of six progress steps as an index from 0, not started, to 5, completed, and turns it
 * into a display label through a shared array. The index constants and LABELS must stay in the
 * same order, because each label is looked up by position.
 */
package com.selnovik;

import java.io.Serializable;

public class ProgressStatus implements Serializable {

    public static final int NOT_STARTED_INDEX = 0;
    public static final int STARTED_INDEX = 1;
    public static final int PARTIALLY_COMPLETED_INDEX = 2;
    public static final int HALF_COMPLETED_INDEX = 3;
    public static final int MOSTLY_COMPLETED_INDEX = 4;
    public static final int COMPLETED_INDEX = 5;

    public static final String NOT_STARTED_LABEL = "Not started";
    public static final String STARTED_LABEL = "Started";
    public static final String PARTIALLY_COMPLETED_LABEL = "Partially completed";
    public static final String HALF_COMPLETED_LABEL = "Half completed";
    public static final String MOSTLY_COMPLETED_LABEL = "Mostly completed";
    public static final String COMPLETED_LABEL = "Completed";

    /**
     * Position i holds the label for index i; for example, LABELS[3] is "Half completed".
     */
    private static final String[] LABELS = new String[] { NOT_STARTED_LABEL,
	    STARTED_LABEL, PARTIALLY_COMPLETED_LABEL,
	    HALF_COMPLETED_LABEL, MOSTLY_COMPLETED_LABEL, COMPLETED_LABEL };

    /**
     * No range check is made anywhere. A value outside 0 to 5 makes getLabel and toString throw
     * ArrayIndexOutOfBoundsException.
     */
    private int value = NOT_STARTED_INDEX;

    public static String labelAt(int i) {
	return LABELS[i];
    }

    /**
     * Returns the shared array itself, so writing into it changes the labels for every instance.
     */
    public static String[] getLabels() {
	return LABELS;
    }

    public ProgressStatus() {
	this.value = NOT_STARTED_INDEX;
    }

    public ProgressStatus(int value) {
	this.value = value;
    }

    public void setValue(int value) {
	this.value = value;
    }

    public int getValue() {
	return value;
    }

    public String getLabel() {
	return LABELS[value];
    }

    @Override
    public String toString() {
	return LABELS[value];
    }

    /**
     * Two statuses match when their indexes are equal. Anything that is not a ProgressStatus, null
     * included, gives false.
     */
    public boolean equalsValue(Object obj) {
	if (!(obj instanceof ProgressStatus)) {
	    return false;
	}
	if (this.value != ((ProgressStatus) obj).getValue()) {
	    return false;
	}
	return true;
    }
}
