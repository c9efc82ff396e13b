/*
 * Non-editable Tenant drop-down filled by loadItems with the current user's tenants from
 * TenantRepository, filtered by typeFilter. The boolean constructor does all UI setup; the int
 * constructor runs it with showUnit false and then sets the filter.
 */
package com.selnovik;

import com.drarara.core.data.Tenant;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class TenantComboBox extends JComboBox<Tenant> {
	/** Filter constants */
	public static final int FILTER_ALL = 0;
	public static final int FILTER_ACTIVE = 1;
	
	/** Instance variables */
	private int typeFilter = FILTER_ALL;
		
	public TenantComboBox() {
		this(false);
	}
	
	/**
	 * The filter must be set before loadItems; changing it later has no effect until the next
	 * loadItems.
	 */
	public TenantComboBox(int typeFil) {
		this();
		typeFilter = typeFil;
	}
	
	/**
	 * showUnit is passed only to the renderer. A long prototype tenant sets the box width, so
	 * width does not depend on loaded names.
	 */
	public TenantComboBox(boolean showUnit) {
		setRenderer(new TenantListRenderer(showUnit));
		setEditable(false);
		setMaximumRowCount(15);
		setPrototypeDisplayValue(new Tenant(0, "mmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmm", "",
				"", ""));
		this.setEnabled(true);
	}
	
	/**
	 * Returns an empty vector, leaving the model unchanged, while SharedFlags.active is set.
	 * Otherwise it queries by filter and UserSession's user id and installs the result as a new
	 * model.
	 */
	public Vector<Tenant> loadItems(){ // Tenant[] for items
		if(SharedFlags.active) return new Vector<Tenant>();
		Vector<Tenant> vList = new Vector<Tenant>();
		if(!SharedFlags.active){
			TenantRepository mdao = ServiceLocator.getInjector().getInstance(TenantRepository.class);
			vList = mdao.getTenantsForUser(typeFilter, UserSession.getUserId());
		}
		setModel(new DefaultComboBoxModel<Tenant>(vList));
		return vList;
	}
	
	public Tenant getSelectedTenant() {
		return (Tenant)getSelectedItem();
	}
	
	/**
	 * Returns -1 when no tenant is selected.
	 */
	public int getSelectedId() {
		final Tenant x = (Tenant)getSelectedItem();
		if(x == null) return -1;
		return x.getID();
	}
	
	/**
	 * Linear scan by ID; no match leaves the selection as it was.
	 */
	public void selectById(final int id) {
		for(int i = 0;i < getItemCount();i++) {
			if(getItemAt(i).getID() == id) {
				setSelectedIndex(i);
				return;
			}
		}
	}
	
}
