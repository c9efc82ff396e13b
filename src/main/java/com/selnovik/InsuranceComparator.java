package com.selnovik;

import com.drarara.core.data.Insurance;

import java.util.Comparator;

/**
 * Orders insurance policies by name, ignoring case, then by ID.
 */
public class InsuranceComparator implements Comparator<Insurance> {

    @Override
    public int compare(Insurance a, Insurance b) {
        int r = String.CASE_INSENSITIVE_ORDER.compare(a.getName(), b.getName());
        return r != 0 ? r : a.getID() - b.getID();
    }
}
