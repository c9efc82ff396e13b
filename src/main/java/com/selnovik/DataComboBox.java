/*
 * Non-editable Payee drop-down whose entries come from TypeRepository, filtered by the type chosen
 * at construction. Callers must call loadItems to fill it; the selection helpers then work on
 * whatever model loadItems installed.
 */
package com.selnovik;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class DataComboBox extends JComboBox<Payee> {
	/** Filter constants */
	public static final int FILTER_ALL = 0;
	public static final int FILTER_ACTIVE = 1;
	
	/** Instance variables */
	private int typeFilter = FILTER_ALL;
	
	public DataComboBox() {
		this(FILTER_ALL);
	}
	
	public DataComboBox(int abFilter) {
		setEditable(false);
		setMaximumRowCount(15);
		typeFilter = abFilter;
	}
	
	/**
	 * While SharedFlags.active is set, returns an empty vector and leaves the current model
	 * untouched. Otherwise it replaces the model with the repository's payees for typeFilter.
	 */
	public Vector<Payee> loadItems(){
		if(SharedFlags.active) return new Vector<Payee>();
		Vector<Payee> vList = new Vector<Payee>();
		if(!SharedFlags.active){
			TypeRepository mdao = ServiceLocator.getInjector().getInstance(TypeRepository.class);
			vList = mdao.getPayeesByType(typeFilter);
		}
		setModel(new DefaultComboBoxModel<Payee>(vList));
		return vList;
	}
	
	public Payee getSelectedEntry() {
		return (Payee)getSelectedItem();
	}
	
	/**
	 * Returns -1 when nothing is selected, for example on an empty list.
	 */
	public int getSelectedId() {
		final Payee type = (Payee)getSelectedItem();
		if(type == null) return -1;
		return type.getID();
	}
	
	/**
	 * Linear scan by ID. If no entry matches, the current selection stays as it was.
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
