/*
 * Serializable holder for one selected status index, with parallel index, label and colour tables
 * for the four statuses Current, Non-potential, Potential and Past. LABELS and INDEXES share
 * positions, so an index from parse or indexOfLabel can be used directly with getLabel, toString
 * or COLORS. FILTER_LABELS puts All in front, so its positions are one higher than the same labels
 * in LABELS.
 */
package com.selnovik;

import java.awt.Color;
import java.io.Serializable;

public class StatusFilter2 implements Serializable {
    public static final int CURRENT_INDEX = 0;
    public static final int NON_POTENTIAL_INDEX = 1;
    public static final int POTENTIAL_INDEX = 2;
    public static final int PAST_INDEX = 3;
    public static final String ALL_LABEL = "All";
    public static final String CURRENT_LABEL = "Current";
    public static final String NON_POTENTIAL_LABEL = "Non-potential";
    public static final String POTENTIAL_LABEL = "Potential";
    public static final String PAST_LABEL = "Past";
    public static final int[] INDEXES = {CURRENT_INDEX, NON_POTENTIAL_INDEX, POTENTIAL_INDEX, PAST_INDEX};
    public static final String[] LABELS = {CURRENT_LABEL, NON_POTENTIAL_LABEL, POTENTIAL_LABEL, PAST_LABEL};
    public static final String[] FILTER_LABELS = {ALL_LABEL, CURRENT_LABEL, NON_POTENTIAL_LABEL, POTENTIAL_LABEL, PAST_LABEL};

    /**
     * Sized from FILTER_LABELS, so it has five slots; the static block fills slots 0 to 3 by
     * status index.
     */
    public static final Color[] COLORS = new Color[FILTER_LABELS.length];

    static {
        COLORS[CURRENT_INDEX] = Color.BLACK;
        COLORS[POTENTIAL_INDEX] = ColorPalette.GREEN;
        COLORS[PAST_INDEX] = Color.GRAY;
        COLORS[NON_POTENTIAL_INDEX] = new Color(255, 140, 0);
    }

    private int selected = CURRENT_INDEX;

    public StatusFilter2() {
        selected = CURRENT_INDEX;
    }

    public StatusFilter2(int selected) {
        this.selected = selected;
    }

    /**
     * Returns the LABELS position of an exact, case-sensitive match and throws AppRuntimeException
     * for anything else, including "All" and null.
     */
    public static int parse(String label) {
        for (int i = 0; i < LABELS.length; i++) {
            if (LABELS[i].equals(label)) {
                return i;
            }
        }
        throw new AppRuntimeException("3005141148pm", "Invalid StatusFilter: "
                + label);
    }
    
    /**
     * Same search as parse, but an unknown label gives -1 instead of an exception.
     */
    public static int indexOfLabel(String label) {
        for (int i = 0; i < LABELS.length; i++) {
            if (LABELS[i].equals(label)) {
                return i;
            }
        }
        return -1;
    }
    public static String[] getLabels() {
        return LABELS;
    }

    public void setSelected(int index) {
        this.selected = index;
    }

    public int getSelected() {
        return selected;
    }

    /**
     * Indexes LABELS directly, so a selected value outside 0 to 3, such as -1 from indexOfLabel,
     * throws ArrayIndexOutOfBoundsException.
     */
    public String getLabel() {
        return LABELS[selected];
    }

    public String toString() {
        return LABELS[selected];
    }

    /**
     * True only when the other object is a StatusFilter2 with the same selected index; this is a
     * separate method, not an equals override.
     */
    public boolean matches(Object other) {
        if (!(other instanceof StatusFilter2)) {
            return false;
        }
        if (selected != ((StatusFilter2) other).getSelected()) {
            return false;
        }
        return true;
    }

}
