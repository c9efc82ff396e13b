/*
 * Feeds {group, amount} pairs through a minimal EntryTotalsCalculator subclass and checks that
 * totalsByGroup gives one total per distinct group key.
 */
package com.selnovik;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Vector;

import org.junit.Test;

public class EntryTotalsCalculatorTest
{
	/** Entries are {group, amount} pairs; the amounts of one group are summed in cents. */
	private static class PairTotals extends EntryTotalsCalculator
	{
		@Override
		protected Object getGroupKey(Object entry)
		{
			return ((Object[]) entry)[0];
		}

		@Override
		protected double getAmount(Object entry, boolean isExpense, boolean useAlternate)
		{
			// Both flags are ignored; each entry yields its stored amount.
			return (Double) ((Object[]) entry)[1];
		}
	}

	@Test
	public void sumsAmountsPerGroup()
	{
		Vector<Object[]> entries = new Vector<Object[]>();
		entries.add(new Object[] { "rent", 10.25 });
		entries.add(new Object[] { "fees", 1.10 });
		entries.add(new Object[] { "rent", 5.50 });
		HashMap<Object, Double> totals = new PairTotals().totalsByGroup(entries);
		assertEquals(2, totals.size());
		// 10.25 + 5.50 = 15.75 is compared with zero tolerance, which summing in cents keeps
		// exact.
		assertEquals(15.75, totals.get("rent"), 0.0);
		assertEquals(1.10, totals.get("fees"), 0.0);
	}
}
