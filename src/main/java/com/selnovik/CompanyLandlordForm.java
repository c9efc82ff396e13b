/*
 * Landlord form variant for a company. It adds company-name and contact-name fields above the
 * shared LandlordFormBase layout and adds nothing at the bottom. The base class calls the hooks in
 * a fixed order: create during construction, bind once all fields exist, show on load, and save on
 * saveToLandlord. Each hook here therefore only handles these two fields.
 */
package com.selnovik;

public class CompanyLandlordForm extends LandlordFormBase {

    /**
     * These fields have no initialisers on purpose. createTopFields runs from the superclass
     * constructor, and an initialiser here would run afterwards and overwrite the fields it set.
     */
    private PopupTextField companyNameField;
    private PopupTextField contactNameField;
    
    public CompanyLandlordForm() {     
    }
    
    /**
     * Runs from the LandlordFormBase constructor before the shared address rows are added, so
     * these two rows come first on the form.
     */
    @Override
    protected void createTopFields() {
        companyNameField = new PopupTextField();
        contactNameField = new PopupTextField();
        addLabeledField("Company", companyNameField);
        addLabeledField("Contact Name", contactNameField);
    }

    /**
     * Left empty because a company form has no rows between the phone number and the e-mail rows.
     */
    @Override
    protected void createBottomFields() {
    }

    /**
     * Each field gets both the refresh listener and the status listener, the same pair the base
     * class attaches to its own text fields.
     */
    @Override
    protected void bindTopListeners(RefreshDocumentListener docListener, DocumentStatusListener statusListener) {
        companyNameField.getDocument().addDocumentListener(docListener);
        contactNameField.getDocument().addDocumentListener(docListener);
        
        companyNameField.getDocument().addDocumentListener(statusListener);
        contactNameField.getDocument().addDocumentListener(statusListener);
    }

    @Override
    protected void bindBottomListeners(RefreshDocumentListener docListener, DocumentStatusListener statusListener) {
    }

    @Override
    protected void saveTopFields() {
       getLandlord().setCompanyName(companyNameField.getText());
       getLandlord().setContactName(contactNameField.getText());
    }
 
    @Override
    protected void saveBottomFields() {
    }

    @Override
    protected void showTopFields() {
        companyNameField.setText(getLandlord().getCompanyName());
        contactNameField.setText(getLandlord().getContactName());
    }

    @Override
    protected void showBottomFields() {
    }

}
