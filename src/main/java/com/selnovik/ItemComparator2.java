/*
 * Orders invoice lines by date for ItemEntryTable.sortItems, placing null lines before any
 * non-null line.
 */
package com.selnovik;

import java.util.Comparator;

class ItemComparator2 implements Comparator {
	final ItemEntryTable table;

	ItemComparator2(ItemEntryTable table) {
		this.table = table;
	}

	/**
	 * Two nulls compare equal; otherwise the dates decide through their own compareTo.
	 */
	public int compareItems(InvoiceLine item1, InvoiceLine item2) {
		// Check for null cases
		if (item1 == null && item2 == null) {
			return 0;
		}
		if (item1 == null) {
			return -1;
		}
		if (item2 == null) {
			return 1;
		}
		return item1.getDate().compareTo(item2.getDate());
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareItems((InvoiceLine) o1, (InvoiceLine) o2);
	}
}
