/*
 * Orders SuggestedInvoice objects by their dates' natural order; compare casts its raw arguments,
 * so other types throw ClassCastException.
 */
package com.selnovik;

import java.util.Comparator;

final class InvoiceDateComparator implements Comparator
{
  public int compareByDate(SuggestedInvoice i1, SuggestedInvoice i2)
	{
		return i1.getDate().compareTo(i2.getDate());
  }

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareByDate((SuggestedInvoice)o1, (SuggestedInvoice)o2);
  }

}
