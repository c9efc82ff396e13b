/*
 * Wraps a ContactEntryPanel and keeps its own reference to the same Payee, adding save, reload,
 * print and email actions around it. setContact updates both the field and the panel, so tab and
 * panel always point at one object. saveContact pushes the field text into that object, persists
 * it through TypeRepository and loads the returned Payee back. reloadContact refetches the record
 * by ID, or resets to a blank Payee when the ID is -1.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.contacts.ContactTableModel;

import java.awt.BorderLayout;
import java.util.Hashtable;

import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.ui.UiContext;

public class ContactEntryTab extends JPanel{
	
	private final static Logger log = LoggerFactory.getLogger(ContactEntryTab.class);
	private Payee        contact = new Payee() ;
	private ContactEntryPanel entryPanel;
	
	/*
	* Create the panel.
	*/
	public ContactEntryTab(ContactWorkArea workArea) {

		setLayout(new BorderLayout(0, 0));
	    add(createEntryPanel());
	    // entryPanel is assigned inside createEntryPanel, so that call must come before this line
	    // dereferences it.
	    entryPanel.setWorkArea(workArea);

	}

    public JPanel createEntryPanel()
    {
    
    	contact = new Payee();
        entryPanel = new ContactEntryPanel();
        entryPanel.setContact(contact);
    
    	return entryPanel;
    
    }
    
    
	public void enableFields(){
		
        entryPanel.enableAllFields();
	}
   
    public void sendEmail(UiContext uiCon){
    
		// A blank address only shows a warning, and no email window opens.
		if (TextUtils.isBlank(entryPanel.getEmail())) MessageDialogs.showValidationWarning(
				"The contact has no email address.", "No Email");
		
		else{
			
			EmailSender.openEmailWindow(entryPanel.getEmail(), uiCon);
		
		}
	}
    
    public void printContact(){
    	
    	ReportPrinter.printReport(this,
    			                  ReportHelper.findReportFile("Contact.xml"),
                                  new ContactTableModel(new String[][] {}),
                                  buildReportParams(),
                                  isCommentsPrintEnabled());
    
    }
    
    private boolean isCommentsPrintEnabled() {
        return UserSession.isSettingEnabled("Printing.workorder.comments");
    }
    
    
    /**
     * Every key starts with report.contact.; the name and the city line are always put, while
     * other values are put only when non-null.
     */
    private Hashtable<String, String> buildReportParams(){
    	
    	Hashtable<String, String> reportParams = new Hashtable<String, String>();

    	String fullName = DataListUtils.formatAddress(contact.getFirstName(),contact.getLastName());
    	reportParams.put("report" + ".contact.name",   fullName); 
    	 
    	putParam(reportParams, "report" + ".contact.company",   contact.getCompany());
    	putParam(reportParams, "report" + ".contact.homePhone", contact.getPhone());
    	putParam(reportParams, "report" + ".contact.cellPhone",   contact.getCellPhone());
    	putParam(reportParams, "report" + ".contact.workPhone",  contact.getWorkPhone());
    	putParam(reportParams, "report" + ".contact.otherPhone",  contact.getOtherPhone());
    	putParam(reportParams, "report" + ".contact.address",   contact.getAddress());
    	
    	// For city Halifax and province NS this gives Halifax, NS.
    	String cityState = contact.getCity() + ", " + contact.getProvince(); 
    	reportParams.put("report" + ".contact.cityAndState",  cityState);
    	
    	putParam(reportParams, "report" + ".contact.zip", contact.getPostalCode());
    	putParam(reportParams, "report" + ".contact.country", contact.getCountry());
    	putParam(reportParams, "report" + ".contact.email",contact.getEmail());
    	putParam(reportParams, "report" + ".contact.website", contact.getWebsite());
    	
    	putParam(reportParams, "report" + ".contact.notes", contact.getNotes());

    	
    	return reportParams;
    
    } 
    
    private static void putParam(Hashtable<String, String> params, String key, String value){
    	// Hashtable.put throws NullPointerException for a null value, so null properties are left
    	// out of the map.
    	if (value != null) params.put(key, value);
    }
    
    public void saveContact(){
    	
    	// Fields are copied into the shared Payee first so the repository saves what was typed.
    	// The returned Payee then replaces it, which is how a newly assigned ID reaches the tab
    	// and the panel.
    	entryPanel.saveFieldsToContact();
    	
    	TypeRepository contactService = ServiceLocator.getInjector().getInstance(TypeRepository.class);
    	contact = contactService.savePayee(contact);
    	
    	setContact(contact);
    	
    	entryPanel.loadFieldsFromContact();
    	
    }
    
    public void resetContact(){
    	
    	contact = new Payee();
    	
    	setContact(contact);
    	// Runs after setContact has applied the role check, so every field ends up editable.
    	enableFields();
    	
    }
    
    public boolean isContactValid(){
    	
    	if (entryPanel.validateFields() == false) return false;
    	
    	return true;
    }
    
    public void reloadContact(){
    	
    	// Hidden tabs skip the reload; otherwise any unsaved field edits are replaced by the
    	// stored record.
    	if(this.isVisible() == false) return;
        
    	// in case we have a new record;
    	if (getContact().getID() == -1) { resetContact(); return; }
    	
    	TypeRepository contactService = ServiceLocator.getInjector().getInstance(TypeRepository.class);
    	setContact(contactService.getPayeeById(getContact().getID()));
    	
    	
    }
    
    public Payee getContact(){
    	
    	return this.contact;
    }
    
    public void setContact(Payee contact){
    	
    	this.contact = contact;
    	entryPanel.setContact(contact);
    
    }

}
