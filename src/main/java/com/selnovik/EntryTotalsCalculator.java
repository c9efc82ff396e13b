package com.selnovik;

import java.util.HashMap;
import java.util.Vector;

/**
 * Totals entries per group. Subclasses supply the group key and the amount. The base versions put
 * every entry under a null key and give NaN amounts.
 */
public class EntryTotalsCalculator
{
	protected Object getGroupKey(Object entry)
	{
		return null;
	}

	protected double getValue(Object entry)
	{
		return Double.NaN;
	}

	protected double getAmount(Object entry, boolean isExpense, boolean useAlternate)
	{
		return Double.NaN;
	}

	// don't restrict by expense ...
	public HashMap<Object, Double> totalsByGroup(Vector<?> entries)
	{
		return totalsByGroup(entries, false);
	}

	// don't use the alternate account ...
	public HashMap<Object, Double> totalsByGroup(Vector<?> entries, boolean isExpense)
	{
		return totalsByGroup(entries, isExpense, false);
	}

	// create totals for the entries by group - simply get the value and append
	public HashMap<Object, Double> totalsByGroup(Vector<?> entries, boolean isExpense, boolean useAlternate)
	{
		// Sums are kept in a MoneyAmount per key and turned into Double only at the end. For
		// example, two entries for one account of 10.25 and 5.50 give that key 15.75.
		HashMap<Object, MoneyAmount> amounts = new HashMap<Object, MoneyAmount>();
		// simply process everything ...
		for (Object entry : entries)
		{
			Object key = getGroupKey(entry);
			MoneyAmount amount = amounts.get(key);
			// The first entry for a key creates its accumulator. Later keys that are equal by
			// equals and hashCode add to the same one.
			if (amount == null)
			{
				// create the amount
				amount = new MoneyAmount();
				amounts.put(key, amount);
			}
			// simply add the value to the amount ...
			amount.addDollars(getAmount(entry, isExpense, useAlternate));
		}
		// now get the totals ...
		HashMap<Object, Double> results = new HashMap<Object, Double>();
		// An empty vector gives an empty map. A null vector throws NullPointerException in the
		// loop above.
		for (Object key : amounts.keySet())
		{
			MoneyAmount amount = amounts.get(key);
			results.put(key, new Double(amount.toDollars()));
		}
		return results;
	}
}
