/*
 * Edits one Payee through a form of text fields, combo boxes and a notes area. setContact first
 * enables or disables the fields by role and stores the Payee. It then calls
 * loadFieldsFromContact, which copies each property into its field while the listeners are muted.
 * saveFieldsToContact copies the field text back into that same Payee object. Two listener pairs
 * watch every field: the refresh pair reports to the UiContext given through setWorkArea, and the
 * status pair is built from the Payee and re-pointed at each loaded one. The listeners are created
 * in the constructor, so setWorkArea must be called afterwards to give the refresh pair its
 * context.
 */
package com.selnovik;

import java.awt.event.ActionListener;

import javax.swing.event.DocumentListener;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

public class ContactEntryPanel extends StyledFormPanel {
	
	private static final Logger log = LoggerFactory.getLogger(ContactEntryPanel.class);
	
	/**
	 * Still null when buildLayout runs from the constructor, so the refresh listeners are created
	 * with null and receive the real context later through setPanel.
	 */
	private UiContext workArea;
    
    /**
     * Refresh pair, attached to every field and given its UiContext by setWorkArea.
     */
    private RefreshDocumentListener docListener;
    private ComboRefreshListener actionListener;
    
    /**
     * Status pair, constructed with the initial Payee and handed each newly loaded Payee through
     * setRecords near the end of loadFieldsFromContact.
     */
    private DocumentStatusListener contactListener;
    private ComboStatusActionListener contactActionListener;

   
    private PopupTextField  firstNameField      = new PopupTextField();
    private PopupTextField  lastNameField       = new PopupTextField();
    private PopupTextField  companyField        = new PopupTextField();
    private PopupTextField  phoneField          = new PopupTextField();
    private PopupTextField  cellPhoneField      = new PopupTextField();
    private PopupTextField  workPhoneField      = new PopupTextField();
    private PopupTextField  otherPhoneField     = new PopupTextField();
    private PopupTextField  addressField        = new PopupTextField();
    private FilterComboBox    cityField    = new FilterComboBox(); 
    private PrefixedComboBox   provinceField   = new PrefixedComboBox();
    private PopupTextField  postalCodeField       = new PopupTextField();
    private PrefixedListComboBox   countryField      = new PrefixedListComboBox(); 
    private ContactTypeComboBox contactTypeField =  new ContactTypeComboBox(); 
    private PopupTextField  emailField          = new PopupTextField();
    private PopupTextField  websiteField        = new PopupTextField();
    private TextAreaPanel   notesField          = new TextAreaPanel(3);
    
    /**
     * saveFieldsToContact mutates this instance in place, so any caller holding the same reference
     * sees the copied edits.
     */
    private Payee contact = new Payee();
   
    public ContactEntryPanel() {

        buildLayout();

    }
    
    /* Enables every field regardless of the user's permissions */
	public void enableAllFields(){
		
		// The enabled state set here lasts only until the next setContact, which reapplies the
		// role check.
		firstNameField.setEnabled(true);
		lastNameField.setEnabled(true);
		companyField.setEnabled(true);
		phoneField.setEnabled(true);
		cellPhoneField.setEnabled(true);
		workPhoneField.setEnabled(true);
		otherPhoneField.setEnabled(true);
		addressField.setEnabled(true);
		cityField.setEnabled(true);
		provinceField.setEnabled(true);
		postalCodeField.setEnabled(true);
		countryField.setEnabled(true);
		contactTypeField.setEnabled(true);
		emailField.setEnabled(true);
		websiteField.setEnabled(true);
		notesField.setEnabled(true);
	}
	
	/**
	 * One role check drives all sixteen fields together, so a user who fails it gets a read-only
	 * form; setContact calls this before every load.
	 */
	private void applyPermissions(){
		boolean canEdit = UserSession.isRoleZeroOrOne();
		firstNameField.setEnabled(canEdit);
		lastNameField.setEnabled(canEdit);
		companyField.setEnabled(canEdit);
		phoneField.setEnabled(canEdit);
		cellPhoneField.setEnabled(canEdit);
		workPhoneField.setEnabled(canEdit);
		otherPhoneField.setEnabled(canEdit);
		addressField.setEnabled(canEdit);
		cityField.setEnabled(canEdit);
		provinceField.setEnabled(canEdit);
		postalCodeField.setEnabled(canEdit);
		countryField.setEnabled(canEdit);
		contactTypeField.setEnabled(canEdit);
		emailField.setEnabled(canEdit);
		websiteField.setEnabled(canEdit);
		notesField.setEnabled(canEdit);
	}
	
	public String getEmail(){
		
		// Reads the live field text rather than the stored Payee, so unsaved edits are included.
		return emailField.getText();
	}
	
	public boolean validateFields(){
		
		return true;
	
	}
    
    /**
     * The call order fixes the on-screen order; Contact Type sits alone on the first line because
     * nextLine follows it.
     */
    private void buildLayout() {

    	addLabeledField("Contact Type", contactTypeField); 
    	nextLine();
    	addLabeledField("First Name", firstNameField);
    	addLabeledField("Last Name", lastNameField);
    	addLabeledLine("Company", companyField);
    	addLabeledField("Phone Number", phoneField);
    	addLabeledField("Cell Phone Number", cellPhoneField);
    	addLabeledField("Work Phone Number", workPhoneField);
    	addLabeledField("Other Phone Number", otherPhoneField);
    	addLabeledLine("Address", addressField);
    	addLabeledField("City", cityField); 
    	addLabeledField("Province/State", provinceField);
    	addLabeledField("Postal Code/Zip", postalCodeField);
    	addLabeledField("Country", countryField);
    	addLabeledField("E-mail", emailField);
    	addLabeledField("Website", websiteField);
    	addGrowingSection("Notes", notesField);
    	finishPanel();	
    
    	// workArea is still null at this point because the constructor has not returned yet.
    	docListener = new RefreshDocumentListener(workArea);
    	actionListener = new ComboRefreshListener(workArea);
    
    	contactListener = new DocumentStatusListener(contact);
    	contactActionListener = new ComboStatusActionListener(contact);
    
    	// The given document listener goes on the text fields, notes and the four combo boxes' text;
    	// the given action listener goes on the four combo boxes.
    	addListeners(docListener, actionListener);
    	// Both pairs sit on the same fields, so each edit notifies the refresh pair and the status
    	// pair.
    	addListeners(contactListener, contactActionListener);
    	
    }
    
    
  
   
    /**
     * Covers twelve text documents plus the documents of the four combo boxes, so city, province,
     * country and type report both typing and selection.
     */
    private void addListeners(DocumentListener listener, ActionListener actionListener){
    	
    	notesField.getDocument().addDocumentListener(listener);
    	firstNameField.getDocument().addDocumentListener(listener);
    	lastNameField.getDocument().addDocumentListener(listener);
    	companyField.getDocument().addDocumentListener(listener);
    	phoneField.getDocument().addDocumentListener(listener);
    	cellPhoneField.getDocument().addDocumentListener(listener);
    	workPhoneField.getDocument().addDocumentListener(listener);
    	otherPhoneField.getDocument().addDocumentListener(listener);
    	addressField.getDocument().addDocumentListener(listener);
    	postalCodeField.getDocument().addDocumentListener(listener);
    	emailField.getDocument().addDocumentListener(listener);
    	websiteField.getDocument().addDocumentListener(listener);
    	
       
    	contactTypeField.getDocument().addDocumentListener(listener);
    	cityField.getDocument().addDocumentListener(listener);
    	provinceField.getDocument().addDocumentListener(listener);
    	countryField.getDocument().addDocumentListener(listener);
    	
    	
    	contactTypeField.addActionListener(actionListener);
        cityField.addActionListener(actionListener);
    	provinceField.addActionListener(actionListener);
    	countryField.addActionListener(actionListener);
    	
    }
    
    
    /**
     * Copies the text without validation or trimming and persists nothing;
     * ContactEntryTab.saveContact stores the Payee afterwards.
     */
    public void saveFieldsToContact() {
    
	    contact.setFirstName(firstNameField.getText());
	    contact.setLastName(lastNameField.getText());
	    contact.setCompany(companyField.getText());
	    contact.setPhone(phoneField.getText());
	    contact.setCellPhone(cellPhoneField.getText());
	    contact.setWorkPhone(workPhoneField.getText());
	    contact.setOtherPhone(otherPhoneField.getText());
	    contact.setAddress(addressField.getText());
    	contact.setCity(cityField.getText());
    	contact.setProvince(provinceField.getText());
    	contact.setPostalCode(postalCodeField.getText());
    	contact.setCountry(countryField.getText());
    	contact.setWebsite(websiteField.getText());
    	contact.setEmail(emailField.getText());
		contact.setContactType(contactTypeField.getText());
	    contact.setNotes(notesField.getText());
    	
    }
    
    public void commitFields(){
    	
    	// Exists only as another entry point to saveFieldsToContact.
    	saveFieldsToContact();
    	
    }
    
    /**
     * Lets the checked exceptions rethrown from the catch below leave the method without a throws
     * clause.
     */
    @SneakyThrows
    public void loadFieldsFromContact() {
    	
    	// mode 1: listeners ignore the changes made while loading
    	docListener.setMode(1);
    	actionListener.setMode(1);
    	contactListener.setMode(1);
    	contactActionListener.setMode(1);
    	

    	// Plain text fields are filled while all listeners are still in mode 1, so their document
    	// events are ignored.
    	firstNameField.setText(contact.getFirstName());
    	lastNameField.setText(contact.getLastName());
    	companyField.setText(contact.getCompany());
    	phoneField.setText(contact.getPhone());
    	cellPhoneField.setText(contact.getCellPhone());
    	workPhoneField.setText(contact.getWorkPhone());
    	otherPhoneField.setText(contact.getOtherPhone());
    	addressField.setText(contact.getAddress());
    	postalCodeField.setText(contact.getPostalCode());
    	emailField.setText(contact.getEmail());
    	websiteField.setText(contact.getWebsite());
        notesField.setText(contact.getNotes());
    	
        // Only the refresh action listener is detached, because replacing a model and selecting
        // text fire action events that would otherwise reach the UiContext. The status action
        // listener stays attached, but it is in mode 1.
        cityField.removeActionListener(actionListener);
        provinceField.removeActionListener(actionListener);
        countryField.removeActionListener(actionListener);
        contactTypeField.removeActionListener(actionListener);
        
        try{
        	
         // Options are reloaded before the stored values are selected, so a city, province,
         // country or type from the fresh lists can be matched.
         cityField.reloadOptions();
         provinceField.reload();
         countryField.reload();
         
         contactTypeField.reload();
             
         cityField.setSelectedText(contact.getCity());
         provinceField.setSelectedText(contact.getProvince());
         countryField.setSelectedText(contact.getCountry());
         contactTypeField.setSelectedText(contact.getContactType());
         
         // Status listeners are re-pointed only after every field holds the new Payee's values.
         contactListener.setRecords(contact);
         contactActionListener.setRecords(contact);
         
        }
        catch(DataException | WarningException | ConfigurationException ex){
        	
        	// The exception is logged and rethrown unchanged, so the caller sees the original
        	// failure.
        	log.error(ex.getMessage(), ex);
        	throw ex;
        	
        }
        finally{

        // Runs even when loading fails, so no combo box is left without its refresh listener and
        // no listener is left in mode 1.
        cityField.addActionListener(actionListener);
        provinceField.addActionListener(actionListener);
	    countryField.addActionListener(actionListener);
	    contactTypeField.addActionListener(actionListener);
        
        // mode 0: listeners record changes again
        docListener.setMode(0);
    	actionListener.setMode(0);
    	contactListener.setMode(0);
    	contactActionListener.setMode(0);
        }
     	
    }
    
   
    
    
    public void newContact(){
    	
    	// Goes through setContact, so permissions are reapplied and every field is cleared from
    	// the blank Payee.
    	this.setContact(new Payee());
    	
    	
    }
    
    public void setWorkArea(UiContext wa){
    	
    	// The refresh listeners were built without a context, so they receive it here.
    	workArea = wa;
    	docListener.setPanel(wa);
    	actionListener.setPanel(wa);
    }

	public void setContact(Payee contact) {
		
		// Permissions come first, and the Payee is stored before loading, so loadFieldsFromContact
		// reads the new contact.
		applyPermissions();
		this.contact = contact;
		loadFieldsFromContact();
		}
	
	public Payee getContact(){
		// Returns the held instance itself, including any edits copied in by saveFieldsToContact.
		return contact;
	}
}
