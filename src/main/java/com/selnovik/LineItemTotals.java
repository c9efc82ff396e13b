/*
 * Adds up getAmount over a vector of BuildingSnapshot items, giving 0 for an empty vector.
 */
package com.selnovik;

import java.util.Vector;

public class LineItemTotals {

    public static double sumAmounts(Vector<BuildingSnapshot> lineItems) {
	double sum = 0;
	for (int i = 0; i < lineItems.size(); i++) {
	    sum += lineItems.elementAt(i).getAmount();
	}
	return sum;
    }
}
