package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;

// this class extends the basics of the totals calculator
// to group by account
public class EntryAmountCalculator extends EntryTotalsCalculator
{
	private boolean includeAll = false;

	@Override
	protected Object getGroupKey(Object entry)
	{
		// Every entry must be an AccountEntry, or the cast throws ClassCastException.
		AccountEntry actualEntry = (AccountEntry) entry;
		return actualEntry.getAccountKey();
	}

	@Override
	protected double getAmount(Object entry, boolean isExpense, boolean useAlternate)
	{
		AccountEntry actualEntry = (AccountEntry) entry;
		// isExpense plays no part here. useAlternate chooses the alternate amount over the plain
		// value before it is converted to dollars.
		return MoneyUtils.toDollars(useAlternate ? actualEntry.getAlternateAmount()
				: actualEntry.getAmountValue());
	}
}
