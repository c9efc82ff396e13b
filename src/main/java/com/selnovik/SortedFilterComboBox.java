/*
 * Non-editable Landlord drop-down loaded from ChargeRepository. Entries are sorted with
 * ItemComparator, and a placeholder always sits at index 0. The filter mode decides whether that
 * placeholder reads "All" (MODE_ALL) or is blank (MODE_NEW, the default).
 */
package com.selnovik;

import java.util.Collections;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

public class SortedFilterComboBox extends BaseComboBox<Landlord> {
	
	public static final String PROTOTYPE_TEXT = "mmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmm";
	
	private int filterMode = MODE_NEW;
	
	private ItemComparator comparator = new ItemComparator();
	
	/**
	 * This constructor only fills the given items; it sets no renderer, prototype, row count or
	 * editability.
	 */
	public SortedFilterComboBox(Landlord[] items) {
		super(items);
	}
	
	public SortedFilterComboBox() {
		super();
		setRenderer(new ItemListCellRenderer());
		setEditable(false);
		setMaximumRowCount(15);
		setPrototypeDisplayValue(new Landlord(PROTOTYPE_TEXT));
	}
	
	public SortedFilterComboBox(int mode) {
		this();
		filterMode = mode;
	}
	
	/**
	 * Sorts the repository vector in place, then inserts the placeholder, so index 0 is never a
	 * real landlord. When SharedFlags.active is set it returns an empty vector and keeps the old
	 * model.
	 */
	public Vector<Landlord> loadItems() { // Landlord[] for items
		if(SharedFlags.active) return new Vector<Landlord>();
		Vector<Landlord> vList = ServiceLocator.getInjector().getInstance(ChargeRepository.class).getList();
		Collections.sort(vList, comparator);
		if(filterMode == MODE_ALL) vList.add(0, new Landlord(ALL_LABEL));
		else vList.add(0, new Landlord());
		setModel(new DefaultComboBoxModel<Landlord>(vList));
		return vList;
	}
	
	public Landlord getSelectedEntry() {
		return (Landlord)getSelectedItem();
	}
	
	/**
	 * Returns -1 when nothing is selected. Otherwise it returns the entry's ID, including for the
	 * placeholder.
	 */
	public int getSelectedId() {
		final Landlord x = (Landlord)getSelectedItem();
		if(x == null) return -1;
		return x.getID();
	}

	public void selectById(final int id) {
		for(int i = 0;i < getItemCount();i++) {
			if(getItemAt(i).getID() == id) {
				setSelectedIndex(i);
				return;
			}
		}
		// An unmatched id falls back to the placeholder at index 0; on an empty list this throws
		// IllegalArgumentException.
		setSelectedIndex(0);
	}
	
}
