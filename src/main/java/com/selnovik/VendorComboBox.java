/*
 * Non-editable Vendor drop-down with a VendorNameRenderer, filled by loadItems from
 * VendorRepository for the chosen filter. Selection is by vendor ID, with -1 meaning the filter's
 * default entry.
 */
package com.selnovik;

import com.drarara.core.data.Vendor;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class VendorComboBox extends JComboBox<Vendor> {
	/** Filter constants */
	public static final int FILTER_ALL = 0;
	public static final int FILTER_ACTIVE = 1;
	
	/** Instance variables */
	private int typeFilter = FILTER_ALL;
	
	public VendorComboBox() {
		this(FILTER_ALL);
	}
	
	public VendorComboBox(int type) {
		setRenderer(new VendorNameRenderer());
		setEditable(false);
		setMaximumRowCount(15);	
		this.typeFilter = type;
	}
	
	/**
	 * Skips the query and model change while SharedFlags.active is set. Otherwise it installs the
	 * repository's vendors for typeFilter.
	 */
	public Vector<Vendor> loadItems(){
		if(SharedFlags.active) return new Vector<Vendor>();
		Vector<Vendor> vList = new Vector<Vendor>();
		if(!SharedFlags.active){
			VendorRepository mdao = ServiceLocator.getInjector().getInstance(VendorRepository.class);
			vList = mdao.getVendorsForFilter(typeFilter);
		}
		setModel(new DefaultComboBoxModel<Vendor>(vList));
		return vList;
	}
	
	public Vendor getSelectedVendor() {
		return (Vendor)getSelectedItem();
	}
	
	/**
	 * Returns -1 when no vendor is selected.
	 */
	public int getSelectedId() {
		final Vendor x = (Vendor)getSelectedItem();
		if(x == null) return -1;
		return x.getID();
	}
	
	public void selectById(final int id) {
		// With no id, pick the default entry for this filter
		if(getItemCount() <= 0) return;
		if(id == -1) {
			// Under FILTER_ACTIVE this picks index 1, which throws IllegalArgumentException if
			// only one vendor is loaded; otherwise it picks index 0.
			setSelectedIndex(typeFilter == FILTER_ACTIVE ? 1 : 0);
			return;
		}
		// An id with no match leaves the current selection unchanged.
		for(int i = 0;i < getItemCount();i++) {
			if(getItemAt(i).getID() == id) {
				setSelectedIndex(i);
				return;
			}
		}
		
	}
	
}
