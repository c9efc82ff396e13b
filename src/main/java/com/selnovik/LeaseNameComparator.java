/*
 * Orders Lease objects by building name using String.compareTo; the raw compare casts both
 * arguments to Lease before comparing.
 */
package com.selnovik;

import java.util.Comparator;

final class LeaseNameComparator implements Comparator
{

	public int compareLeaseNames(Lease a, Lease b)
	{
		return a.getBuildingName().compareTo(b.getBuildingName());
	}


	/**
	 * Sorts security deposit order.
	 */
	@Override
	public int compare(Object a, Object b)
	{
		return compareLeaseNames((Lease)a, (Lease)b);
	}


}
