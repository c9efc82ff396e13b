package com.selnovik;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.ui.UiContext;
import com.drarara.ui.LandlordWindow;

/**
 * Workarea holding one contact entry tab and one contact list; it starts on the list.
 */
public class ContactWorkArea extends UiContext {
	
	private final static Logger log = LoggerFactory.getLogger(ContactWorkArea.class);
	
	private ContactListPanel listPanel;
	private ContactEntryTab entryTab = new ContactEntryTab(this);
	private ContactListView listView = new ContactListView(this);
	
	
	public static final String  ENTRY_KEY = "ContactEntry";
	public static final String  LIST_KEY = "ContactList"; 
	
	
	/** 
    * Constructor.  Creates both the contact entry and contact list panels, and
    * registers them with the workarea.
    */

	public ContactWorkArea(LandlordWindow KUI)
   {
      super("contact", KUI);
      
      addPanel(entryTab, ENTRY_KEY);
      addPanel(listView, LIST_KEY);
      showPanel(LIST_KEY);
    
   }
	
	/**
    * Returns the entry panel of this UiContext
    */
   public ContactEntryTab getEntryTab(String key)
   {
      // The key is ignored; the single entry tab is always returned.
      return entryTab;
   }
   
   /** 
    * Creates, stores, and returns the context button panel.
    */
   @Override
   public JPanel createContextPanel()   
   {
	    // listPanel is assigned only here; newEntry, confirmLeave, refresh and the other calls
	    // that use it need this to have run first.
	    listPanel = new ContactListPanel(this); 
	    return listPanel;   
   }
   
   
   // Contact List Calls from CLP
   public void newEntry(){
	   entryTab.resetContact();
	   listPanel.setContextText(ContactListPanel.ENTRY_TITLE); 
   }
   
   public boolean isEntryValid(){
	   return entryTab.isContactValid();
   }
   
   public boolean viewCurrentContact(){  
	   // Already on the entry form: fields are re-enabled only after authorization, and false
	   // stops the caller from repeating its view step.
	   if (getCurrentPanel() instanceof ContactEntryTab){
	    	
	    	if(UserSession.ensureAuthorized() == true)
	    		entryTab.enableFields();

	    	// already on the entry panel, nothing to view
	    	return false;   			
	    }
	    else{
	        return listView.viewSelectedContact();
	    }
   
   }
   
   @Override
   public boolean confirmLeave(){
    	
    	if (listPanel.isEditing())  {
    		// ask the user whether to save or not
    		UiUtil.restoreCursorIfIdle();
    		// Option 0, "Save", saves; option 1, "Do Not Save", leaves without saving; any other result stays.
    		int choice = MessageDialogs.showConfirmWithCancel(
    				"Would you like to save before leaving this workarea ? If you do not save this data will be lost", 
				     "Do you wish to save?", "Save", "Do Not Save");
    		if (choice == JOptionPane.YES_OPTION) {
    			// the user chose to save
    			UiUtil.clearBusy();   		
    			saveEntry();		
    		}
    		else if (choice != JOptionPane.NO_OPTION) {
    			// the user cancelled, so stay in this workarea
    			return false;
    		}

    	}
    	// Leaving is allowed unless the user cancelled.
    	return true;
    }
    

	@Override
	public void beginEditing(){
    	listPanel.setEditingState();
    }
   
    public void showViewingState(){
    	listPanel.setViewingState();
    	listPanel.setContextText(ContactListPanel.ENTRY_TITLE); 
    	
    }
    
    @Override
    public void markSaved(){
    	listPanel.markSaved();
    }
   
    @Override
    public void selectPanel(String key){
    	
    	showPanel(key);
    	
    }
   
    
   @Override
   public void refresh(){
	   
	   // At design time nothing is loaded.
	   if (SharedFlags.active  == true) return;
	      
	   // reload either the entry panel or the list table, whichever is showing
	   if (getCurrentPanel() instanceof ContactEntryTab){
		   entryTab.reloadContact();
	   }
	   else {
		   listView.refresh();
	   }
	 
	   // Either reload ends with the panel marked saved.
	   listPanel.markSaved();
	   
	   
   }
   
   
   
   /* Called from list panel save button click */
   public void saveEntry() {
	   
	   entryTab.saveContact();
	   
   }
  
   public void printCurrent(){
	   
	   
	   JPanel panel = getCurrentPanel();
	   
	   // Only the entry tab or the list view can be printed; any other current panel throws.
	   if (panel instanceof ContactEntryTab){
		   
		   entryTab.printContact();
		   
	   }

	   else if (panel instanceof ContactListView){
		   
		   listView.printContactList();
	   }
	   
	   else 
		   throw new InvalidStateException("1308031246am");
		   
   }
   
   public void emailCurrent(){
	   
	   JPanel panel = getCurrentPanel();
	   
	   // Only the entry tab or the list view can email; any other current panel throws.
	   if (panel instanceof ContactEntryTab){
		   entryTab.sendEmail(this);
	   }
	   else if (panel instanceof ContactListView){
		   listView.emailSelectedContacts(this);
	   }
	   
	   else throw new InvalidStateException("1404091244am");
	   
   }

	@Override
	public void returnToList(boolean save) {
		
		// List state is set before goToList, which sets it again after switching panels.
		listPanel.setListState();
		listPanel.goToList(save);
		
	}
   
}
