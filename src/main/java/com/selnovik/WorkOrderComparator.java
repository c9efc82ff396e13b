package com.selnovik;

import java.util.Comparator;

/**
 * Orders work orders by date, newest first, then by ID.
 */
public class WorkOrderComparator implements Comparator<Charge> {

    @Override
    public int compare(Charge a, Charge b) {
        int r = b.getDate().compareTo(a.getDate());
        return r != 0 ? r : a.getID() - b.getID();
    }
}
