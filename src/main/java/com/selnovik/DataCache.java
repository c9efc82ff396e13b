package com.selnovik;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

/**
 * Represents data stored in the form of a vector, and that needs to be sorted
 * in a specific way before returning an answer to queries.
 * <p>
 * Sorting a vector will lazily be performed only when someone requests the data
 * that the vector contains. Marking a Vector dirty will force it to be resorted
 * before the next query.
 */
public abstract class DataCache {
	private Vector<Object> items = new Vector<Object>();
	/**
	 * true means a sort is pending; getSortedItems sorts, then resets it to false.
	 */
	private boolean needsSort = false;

	public static synchronized void reloadAll() {
		TenantCache.getInstance().reload();
		VendorCache.getInstance().reload();
		CategoryCache.getInstance().reload();
		AccountCache.getInstance().reload();
		PayeeCache.getInstance().reload();
	}

	/**
	 * Returns the live vector, not a copy.
	 */
	public synchronized Vector getSortedItems() {

		// lazily re-sort the contents
		if (needsSort) {
			Collections.sort(items, getComparator());
			needsSort = false;
		}

		return items;
	}

	public synchronized void onItemChanged(Object item) {
		;
	}

	public synchronized void markUnsorted() {
		needsSort = true;
	}

	/**
	 * Keeps the given vector itself and does not request a sort; call markUnsorted for that.
	 */
	public synchronized void setItems(Vector items) {
		this.items = items;
	}

	public synchronized void removeItem(Object t) {
		items.remove(t);
		needsSort = true;
	}

	public synchronized void replaceItem(Object t) {

		// Matched by equals; an item with no equal match is appended instead.
		int index = items.indexOf(t);

		if (index < 0) {
			addItem(t);
		} else {
			items.setElementAt(t, items.indexOf(t));
			needsSort = true;
		}
	}

	public synchronized void addItem(Object t) {
		items.add(t);
		needsSort = true;
	}

	public abstract Comparator getComparator();

}
