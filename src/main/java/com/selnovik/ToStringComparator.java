/*
 * Orders objects by comparing their toString strings; a null argument throws NullPointerException.
 */
package com.selnovik;

import java.util.Comparator;

public class ToStringComparator implements Comparator<Object> {

    @Override
    public int compare(Object o1, Object o2) {
        return o1.toString().compareTo(o2.toString());
    }
}
