/*
 * Orders BasicEntity objects by comparing their getText01() values with compareTo. compare casts
 * both arguments to BasicEntity and passes them to compareFields.
 */
package com.selnovik;

import java.util.Comparator;

public class FieldOrderComparator implements Comparator {

    /**
     * Creates a new instance of FieldOrderComparator
     */
    public FieldOrderComparator() {
    }

    public int compareFields(BasicEntity a, BasicEntity b) {

        return a.getText01().compareTo(b.getText01());

    }

    @Override
    public int compare(Object a, Object b) {

        return compareFields((BasicEntity) a, (BasicEntity) b);
    }

}
