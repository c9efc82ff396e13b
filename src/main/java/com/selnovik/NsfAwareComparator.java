/*
 * Orders amount cells numerically, with blank cells after the numbers and "NSF" cells last of all.
 */
package com.selnovik;

import com.jidesoft.comparator.DefaultComparator;

public class NsfAwareComparator extends DefaultComparator {

    @Override
    public int compare(Object value1, Object value2) {
        if ("NSF".equals(value1.toString())) {
            return "NSF".equals(value2.toString()) ? 0 : 1;
        }
        if ("NSF".equals(value2.toString())) {
            return -1;
        }
        if (TextUtils.isNullOrBlank(value1.toString())) {
            return TextUtils.isNullOrBlank(value2.toString()) ? 0 : 1;
        }
        if (TextUtils.isNullOrBlank(value2.toString())) {
            return -1;
        }
        // Text that is not a number on either side makes the pair compare as equal, returning 0.
        try {
            Double double1 = new Double(value1.toString());
            Double double2 = new Double(value2.toString());
            return double1.compareTo(double2);
        } catch (NumberFormatException e) {            
        }
        return 0;
    }
}
