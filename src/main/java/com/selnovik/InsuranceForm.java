/*
 * Shows one insurance policy in eleven labeled fields and keeps a reference to that policy.
 * setInsurance fills the fields from a policy, and commit copies the field values back, so a
 * caller sees current edits only after calling commit. Two document listeners watch every field.
 * One is built from the UI context, and setContext can re-point it. The other is built from the
 * held policy, and setInsurance re-points it with setRecords.
 */
package com.selnovik;

import com.drarara.core.data.Insurance;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import javax.swing.event.DocumentListener;

/**
 * Edits one insurance policy. Field text reaches the policy only when commit is called.
 */
public class InsuranceForm extends StyledFormPanel {
    private PopupTextField nameField = new PopupTextField();
    private PopupTextField companyField = new PopupTextField();
    private PopupTextField policyNumberField = new PopupTextField();
    private PopupTextField coverageField = new PopupTextField();
    private DatePickerField startField;
    private DatePickerField endField;
    private DecimalField costField = new DecimalField();
    private PopupTextField frequencyField = new PopupTextField();
    private PopupTextField contactField = new PopupTextField();
    private PopupTextField phoneField = new PopupTextField();
    private TextAreaPanel commentField = new TextAreaPanel();
    /**
     * Starts as a fresh policy, so getInsurance and commit have an object before any setInsurance
     * call. The status listener is first built around this instance.
     */
    private Insurance insurance = new Insurance();
    private RefreshDocumentListener contextListener;
    private DocumentStatusListener insuranceListener;

    public InsuranceForm(UiContext context) {
        super(2);
        // The date pickers need the context, so they are built here rather than at the field
        // declarations.
        startField = new DatePickerField(context);
        endField = new DatePickerField(context);
        addLabeledLine("Name", nameField);
        addLabeledField("Company", companyField);
        addLabeledField("Policy Number", policyNumberField);
        nextLine();
        addLabeledField("Coverage", coverageField);
        addLabeledField("Cost", costField);
        nextLine();
        addLabeledField("Start Date", startField);
        addLabeledField("End Date", endField);
        nextLine();
        addLabeledField("Payment Frequency", frequencyField);
        nextLine();
        addLabeledField("Contact", contactField);
        addLabeledField("Phone", phoneField);
        nextLine();
        addSectionRow("Comment", commentField);
        finishPanel();
        // The listeners are created only after the form is laid out and every field exists. Both
        // are attached to the same eleven documents.
        contextListener = new RefreshDocumentListener(context);
        insuranceListener = new DocumentStatusListener(insurance);
        addChangeListener(contextListener);
        addChangeListener(insuranceListener);
    }

    /**
     * Registers one listener on the document of each field. A field added to the form must also be
     * added here, to commit and to setInsurance, or its edits go unnoticed.
     */
    private void addChangeListener(DocumentListener listener) {
        nameField.getDocument().addDocumentListener(listener);
        companyField.getDocument().addDocumentListener(listener);
        policyNumberField.getDocument().addDocumentListener(listener);
        coverageField.getDocument().addDocumentListener(listener);
        startField.getDocument().addDocumentListener(listener);
        endField.getDocument().addDocumentListener(listener);
        costField.getDocument().addDocumentListener(listener);
        frequencyField.getDocument().addDocumentListener(listener);
        contactField.getDocument().addDocumentListener(listener);
        phoneField.getDocument().addDocumentListener(listener);
        commentField.getDocument().addDocumentListener(listener);
    }

    /**
     * Only the context listener is re-pointed. It stays registered on every document, so nothing
     * has to be added again.
     */
    public void setContext(UiContext context) {
        contextListener.setPanel(context);
    }

    /**
     * Copies the field text into the held policy.
     */
    public void commit() {
        insurance.setName(nameField.getText());
        insurance.setCompany(companyField.getText());
        insurance.setPolicyNumber(policyNumberField.getText());
        insurance.setCoverage(coverageField.getText());
        // Dates are copied through getDate. The cost is copied from the DecimalField's text, so
        // the policy holds the cost as a string.
        insurance.setStartDate(startField.getDate());
        insurance.setEndDate(endField.getDate());
        insurance.setCost(costField.getText());
        insurance.setFrequency(frequencyField.getText());
        insurance.setContact(contactField.getText());
        insurance.setPhone(phoneField.getText());
        insurance.setComment(commentField.getText());
    }

    public void setInsurance(Insurance insurance) {
        // The caller's object is held directly, so a later commit writes into it, for example into
        // the element of the list InsuranceDetailView shares with its table.
        this.insurance = insurance;
        // Both listeners stay in mode 1 while the fields are filled.
        contextListener.setMode(1);
        insuranceListener.setMode(1);
        nameField.setText(insurance.getName());
        companyField.setText(insurance.getCompany());
        policyNumberField.setText(insurance.getPolicyNumber());
        coverageField.setText(insurance.getCoverage());
        startField.setDate(insurance.getStartDate());
        endField.setDate(insurance.getEndDate());
        costField.setText(insurance.getCost());
        frequencyField.setText(insurance.getFrequency());
        contactField.setText(insurance.getContact());
        phoneField.setText(insurance.getPhone());
        commentField.setText(insurance.getComment());
        // Re-pointed only after every field is filled, so until this line the status listener
        // still holds the previous policy.
        insuranceListener.setRecords(insurance);
        // The modes go back to 0 in reverse order, status listener first, and only after the last
        // field is set.
        insuranceListener.setMode(0);
        contextListener.setMode(0);
    }

    /**
     * Returns the held object, which reflects field edits only as of the last commit.
     * InsuranceDetailView commits before reading it.
     */
    public Insurance getInsurance() {
        return insurance;
    }
}
