/*
 * Wraps a work progress step as an index from 0, estimated, to 6, completed, and converts between
 * index and label both ways. LABELS turns an index into its label and INDEX_BY_LABEL turns a label
 * back into its index, so both must list the same seven steps. Because of the extra estimated
 * step, a label shared with ProgressStatus has an index one higher here; "Started" is 2, not 1.
 */
package com.selnovik;

import java.io.Serializable;
import java.util.HashMap;

public class WorkStatus implements Serializable {

    public static final int ESTIMATED_INDEX = 0;
    public static final int NOT_STARTED_INDEX = 1;
    public static final int STARTED_INDEX = 2;
    public static final int PARTIALLY_COMPLETED_INDEX = 3;
    public static final int HALF_COMPLETED_INDEX = 4;
    public static final int MOSTLY_COMPLETED_INDEX = 5;
    public static final int COMPLETED_INDEX = 6;

    public static final String ESTIMATED_LABEL = "Estimated";
    public static final String NOT_STARTED_LABEL = "Not started";
    public static final String STARTED_LABEL = "Started";
    public static final String PARTIALLY_COMPLETED_LABEL = "Partially completed";
    public static final String HALF_COMPLETED_LABEL = "Half completed";
    public static final String MOSTLY_COMPLETED_LABEL = "Mostly completed";
    public static final String COMPLETED_LABEL = "Completed";

    private static final String[] LABELS = new String[] { ESTIMATED_LABEL,
	    NOT_STARTED_LABEL, STARTED_LABEL, PARTIALLY_COMPLETED_LABEL,
	    HALF_COMPLETED_LABEL, MOSTLY_COMPLETED_LABEL, COMPLETED_LABEL };

    /**
     * The default is not started, index 1, not 0; the no-argument constructor sets the same value
     * again.
     */
    private int value = NOT_STARTED_INDEX;

    /**
     * Built once in the static block from the same constants as LABELS, so
     * indexOfLabel("Completed") gives 6.
     */
    private static final HashMap<String, Integer> INDEX_BY_LABEL = new HashMap<String, Integer>();
    static {
	INDEX_BY_LABEL.put(ESTIMATED_LABEL, new Integer(ESTIMATED_INDEX));
	INDEX_BY_LABEL.put(NOT_STARTED_LABEL, new Integer(NOT_STARTED_INDEX));
	INDEX_BY_LABEL.put(STARTED_LABEL, new Integer(STARTED_INDEX));
	INDEX_BY_LABEL.put(PARTIALLY_COMPLETED_LABEL,
		new Integer(PARTIALLY_COMPLETED_INDEX));
	INDEX_BY_LABEL.put(HALF_COMPLETED_LABEL, new Integer(
		HALF_COMPLETED_INDEX));
	INDEX_BY_LABEL.put(MOSTLY_COMPLETED_LABEL, new Integer(
		MOSTLY_COMPLETED_INDEX));
	INDEX_BY_LABEL.put(COMPLETED_LABEL, new Integer(COMPLETED_INDEX));
    }

    /**
     * Returns null, not -1, for any label that is not in the map, such as a misspelt or blank one.
     */
    public static Integer indexOfLabel(String label) {
	return INDEX_BY_LABEL.get(label);
    }

    public static String[] getLabels() {
	return LABELS;
    }

    public WorkStatus() {
	this.value = NOT_STARTED_INDEX;
    }

    public WorkStatus(int value) {
	this.value = value;
    }

    public void setValue(int value) {
	this.value = value;
    }

    public int getValue() {
	return value;
    }

    /**
     * A value outside 0 to 6 makes this and toString throw ArrayIndexOutOfBoundsException.
     */
    public String getLabel() {
	return LABELS[value];
    }

    @Override
    public String toString() {
	return LABELS[value];
    }

    public boolean equalsValue(Object obj) {
	if (!(obj instanceof WorkStatus)) {
	    return false;
	}
	if (this.value != ((WorkStatus) obj).getValue()) {
	    return false;
	}
	return true;
    }
}
