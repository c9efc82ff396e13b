/*
 * Sums check amounts into groups whose key and label come from two hooks that subclasses define.
 */
package com.selnovik;

import java.util.HashMap;
import java.util.List;

public  abstract class LedgerGrouper {
    
    protected abstract Object extractKey(Check entry);
    
    protected abstract String extractLabel(Check entry);
    
    // sums the amounts of all checks sharing the same key
    public HashMap<Object, MoneyAmount> groupRows(List<Check> checks) {

	 HashMap<Object, MoneyAmount> groups = new HashMap<Object, MoneyAmount>();
	    	for (Check entry : checks) {
		MoneyAmount groupRow = groups.get(extractKey(entry));
		if (groupRow == null) {
		    // A new group takes its label from the first check with that key and starts at zero.
		    // Keys match by equals and hashCode.
		    groupRow = new MoneyAmount(extractLabel(entry),0L);
		    groups.put(extractKey(entry), groupRow);
		}
		groupRow.addCents(entry.getAmount());

	    }
	return groups;

    }

}
