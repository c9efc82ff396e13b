/*
 * Landlord form variant for a person. First and last name fields go above the shared address
 * block, and cell and work phone fields go between the phone number and e-mail rows of
 * LandlordFormBase. The base class drives each pair of hooks together: create during its
 * constructor, bind after finishPanel, show during load and save during saveToLandlord.
 */
package com.selnovik;

public class IndividualLandlordForm extends LandlordFormBase {
 
    /**
     * These fields have no initialisers on purpose. createTopFields and createBottomFields run from
     * the superclass constructor, and an initialiser here would reset the fields afterwards.
     */
    private PopupTextField firstNameField;

    private PopupTextField lastNameField;

    private PopupTextField cellPhoneField;

    private PopupTextField workPhoneField;
    
    public IndividualLandlordForm() {
    }

    @Override
    protected void createTopFields() {
        firstNameField = new PopupTextField();
        lastNameField = new PopupTextField();
        addLabeledField("First name", firstNameField);
        addLabeledField("Last name", lastNameField);
    }

    /**
     * Called by the base class right after the Phone Number row, so these two rows sit between it
     * and E-mail.
     */
    @Override
    protected void createBottomFields() {
        cellPhoneField = new PopupTextField();
        workPhoneField = new PopupTextField();

        addLabeledField("Cell Phone", cellPhoneField);
        addLabeledField("Work Phone", workPhoneField);
    }

    @Override
    protected void bindTopListeners(RefreshDocumentListener docListener, DocumentStatusListener statusListener) {
        firstNameField.getDocument().addDocumentListener(docListener);
        lastNameField.getDocument().addDocumentListener(docListener);

        firstNameField.getDocument().addDocumentListener(statusListener);
        lastNameField.getDocument().addDocumentListener(statusListener);
    }

    /**
     * Attaches the same refresh and status listener pair as the top fields, so phone edits are
     * reported the same way as name edits.
     */
    @Override
    protected void bindBottomListeners(RefreshDocumentListener docListener, DocumentStatusListener statusListener) {
        cellPhoneField.getDocument().addDocumentListener(docListener);
        workPhoneField.getDocument().addDocumentListener(docListener);
        
        cellPhoneField.getDocument().addDocumentListener(statusListener);
        workPhoneField.getDocument().addDocumentListener(statusListener);
    }

    @Override
    protected void saveTopFields() {      
       getLandlord().setFirstName(firstNameField.getText());
       getLandlord().setLastName(lastNameField.getText());
    }
 
    /**
     * Runs after saveTopFields inside saveToLandlord and copies the phone texts into the current
     * landlord.
     */
    @Override
    protected void saveBottomFields() {
        getLandlord().setCellPhone(cellPhoneField.getText());
        getLandlord().setWorkPhone(workPhoneField.getText());
    }

    @Override
    protected void showTopFields() {
        firstNameField.setText(getLandlord().getFirstName());
        lastNameField.setText(getLandlord().getLastName());
    }

    @Override
    protected void showBottomFields() {
        cellPhoneField.setText(getLandlord().getCellPhone());
        workPhoneField.setText(getLandlord().getWorkPhone());
    }

  
}
