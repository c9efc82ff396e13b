/*
 * Wraps a tenant status as an index from 0 to 4: current, evicted, non-potential, potential or
 * past. Two arrays indexed alike map it to a display name and a color. A new status defaults to
 * potential, index 3.
 */
package com.selnovik;

import java.awt.Color;
import java.io.Serializable;

public class TenantStatus implements Serializable {

    public static final int CURRENT_INDEX = 0;
    public static final int EVICTED_INDEX = 1;
    public static final int NON_POTENTIAL_INDEX = 2;
    public static final int POTENTIAL_INDEX = 3;
    public static final int PAST_INDEX = 4;

    public static final String CURRENT_LABEL = "Current";
    public static final String EVICTED_LABEL = "Evicted";
    public static final String NON_POTENTIAL_LABEL = "Non-potential";
    public static final String POTENTIAL_LABEL = "Potential";
    public static final String PAST_LABEL = "Past";

    private static final String[] NAMES = new String[] { CURRENT_LABEL,
	    EVICTED_LABEL, NON_POTENTIAL_LABEL, POTENTIAL_LABEL, PAST_LABEL };

    /**
     * Sized from NAMES and filled by position in the static block, so COLORS[i] is the color for
     * NAMES[i].
     */
    public static final Color[] COLORS = new Color[NAMES.length];
    static {
	COLORS[CURRENT_INDEX] = Color.BLACK;
	COLORS[EVICTED_INDEX] = ColorPalette.MAROON;
	COLORS[NON_POTENTIAL_INDEX] = new Color(255, 140, 0);
	COLORS[POTENTIAL_INDEX] = ColorPalette.GREEN;
	COLORS[PAST_INDEX] = Color.GRAY;
    }

    /**
     * Any int is accepted. Outside 0 to 4, getName and toString throw
     * ArrayIndexOutOfBoundsException.
     */
    private int value = POTENTIAL_INDEX;

    /**
     * Finds a status index by exact name, e.g. "Past" gives 4; an unknown name or null gives -1
     * rather than throwing.
     */
    public static int indexOfName(String name) {
	for (int i = 0; i < NAMES.length; i++) {
	    if (NAMES[i].equals(name)) {
		return i;
	    }
	}
	return -1;
    }

    /**
     * Returns the shared array itself, not a copy, so changes to it affect every caller.
     */
    public static String[] getNames() {
	return NAMES;
    }

    public TenantStatus() {
	this.value = POTENTIAL_INDEX;
    }

    public TenantStatus(int value) {
	this.value = value;
    }

    public void setValue(int value) {
	this.value = value;
    }

    public int getValue() {
	return value;
    }

    public String getName() {
	return NAMES[value];
    }

    @Override
    public String toString() {
	return NAMES[value];
    }

    public boolean equalsValue(Object obj) {
	if (!(obj instanceof TenantStatus)) {
	    return false;
	}
	if (this.value != ((TenantStatus) obj).getValue()) {
	    return false;
	}
	return true;
    }
}
