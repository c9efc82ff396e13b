/*
 * Sorts text so that numbers inside it compare by value: first whole numbers, then a leading
 * number with a suffix such as "12B". Total cells sort last, and BuildingUnit values compare by
 * name rather than by toString. compare prepares the two strings and compareNatural decides the
 * order, using splitNumber to cut a string into leading digits and the rest.
 */
package com.selnovik;

import com.jidesoft.comparator.DefaultComparator;
import com.drarara.core.data.BuildingUnit;
import com.drarara.core.tablemodels.reports.Total;

public class NaturalOrderComparator extends DefaultComparator {

    @Override
    public int compare(Object value1, Object value2) {
        if (value1 instanceof Total) {
            return value2 instanceof Total ? 0 : Integer.MAX_VALUE;
        }
        if (value2 instanceof Total) {
            return -Integer.MAX_VALUE;
        }
        String left = value1.toString();
        String right = value2.toString();
        if (value1 instanceof BuildingUnit) {
            left = ((BuildingUnit) value1).getName();
        }
        if (value2 instanceof BuildingUnit) {
            right = ((BuildingUnit) value2).getName();
        }
        // If either side is blank, plain String order is used instead of natural order.
        if (TextUtils.isNullOrBlank(left) || TextUtils.isNullOrBlank(right)) {
            return left.compareTo(right);
        }
        return compareNatural(left, right);
    }

    /**
     * Compares strings by natural order where 2 is recognized to precede 101.
     * Leading numbers in the strings are compared numerically, by converting
     * to integers.
     */
    public static int compareNatural(String left, String right) {
        if (TextUtils.isNullOrBlank(left) || TextUtils.isNullOrBlank(right)) {
            return left.compareTo(right);
        }
        char leftFirst = left.charAt(0);
        char rightFirst = right.charAt(0);
        // If the two strings do not both start with a digit, as with "A1" against "2", plain
        // String order applies.
        if (!Character.isDigit(leftFirst) || !Character.isDigit(rightFirst)) {
            return left.compareTo(right);
        }
        // Whole numbers compare by value, e.g. "9" before "10", which text order would reverse.
        try {
            int leftNumber = new Integer(left).intValue();
            int rightNumber = new Integer(right).intValue();
            return new Integer(leftNumber).compareTo(new Integer(rightNumber));
        } catch (NumberFormatException e) {
        }
        // Reached for mixed text such as "12B", which splitNumber turns into id 12 and name "B".
        NameIdPair leftPair;
        NameIdPair rightPair;
        try {
            leftPair = splitNumber(left);
            rightPair = splitNumber(right);
        } catch (NumberFormatException e) {
            return left.compareTo(right);
        }
        // Different leading numbers decide the order, e.g. "2A" before "10A". Equal numbers leave
        // it to the suffix, so "12A" comes before "12B".
        if (leftPair.getId() != rightPair.getId()) {
            try {
                int leftId = leftPair.getId();
                int rightId = rightPair.getId();
                return new Integer(leftId).compareTo(new Integer(rightId));
            } catch (NumberFormatException e) {
            }
        }
        return leftPair.getName().compareTo(rightPair.getName());
    }

    /**
     * Collects the leading digits into buffer and returns them as the id. The remaining text
     * becomes the name, or "" when the string is all digits.
     */
    private static NameIdPair splitNumber(String address) {
        int i = 0;
        StringBuffer buffer = new StringBuffer();
        while (i < address.length()) {
            char c = address.charAt(i);
            if (!Character.isDigit(c)) {
                break;
            }
            buffer.append(c);
            i++;
        }
        if (i < address.length()) {
            String remainder = address.substring(i);
            return new NameIdPair(Integer.parseInt(buffer.toString()), remainder);
        }
        return new NameIdPair(Integer.parseInt(buffer.toString()), "");
    }
}
