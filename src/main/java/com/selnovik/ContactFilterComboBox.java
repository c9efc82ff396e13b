package com.selnovik;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

/**
 * Combo box for filtering the contact list by contact type.
 */

public class ContactFilterComboBox extends BaseComboBox<String> {

	
	Vector <String>        items = new Vector <String>();   
	
	
	public ContactFilterComboBox() {
		
		// Not editable, so only listed types can be chosen.
		setEditable(false);
		
		setMaximumRowCount(15);

		ComboBoxUtils.setMediumPrototype(this);

	}

	/* Reloads "All" followed by all contact types */
	public void refreshTypes() {

		if (SharedFlags.active == true)
			return;

		items = new Vector<String>();
		// "All" comes first; with getSelectedType turning a blank selection into "All", the table
		// always receives a nonblank type.
		items.add("All");

		items.addAll(ServiceLocator.getInjector().getInstance(TypeRepository.class).getPayeeNames());

		setModel(new DefaultComboBoxModel(items));

	}

	/**
	 * Returns the currently selected type filter, or "All" when
	 * nothing is selected.
	 */
	public String getSelectedType() {
		String selectedType = (String) getSelectedItem();
		// A null or blank selection reads as "All".
		if (TextUtils.isBlank(selectedType)) return "All";
		return selectedType;
	}


	

	
	/**
	 * Sets the entry with the given value as the selected
	 * item.
	 * 
	 * @param filterType
	 *            The text value to select

	 */
	public void setSelectedType(String filterType) {
		// On a non-editable combo box Swing ignores a value that is not in the list and keeps the
		// current selection.
		setSelectedItem(filterType);

	}
	
	

}
