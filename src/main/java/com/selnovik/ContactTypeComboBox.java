/*
 * Combo box of contact types showing up to 15 rows.
 */
package com.selnovik;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

public class ContactTypeComboBox extends AutoCompleteComboBox {
 
   public ContactTypeComboBox(){
	   
	  setMaximumRowCount(15);  
   
   }
   

   public ContactTypeComboBox(String [] options){
	      super(options);
		  setMaximumRowCount(15);
	   
	}
    

   	/**
   	 * Resets the caret and returns when SharedFlags.active is true. Otherwise it replaces the
   	 * model with a blank first entry followed by every name from getPayeeNames, so no type at all
   	 * can be chosen.
   	 */
   	public void reload(){
   	
   		super.resetCaretPosition();
 	
    	if (SharedFlags.active == true) return;
   		
   		// an empty entry followed by all contact types
   		Vector options = new Vector();
   		options.add("");
   		options.addAll(ServiceLocator.getInjector().getInstance(TypeRepository.class).getPayeeNames());
   		
   		this.setModel(new DefaultComboBoxModel(options));
    
    }
}
