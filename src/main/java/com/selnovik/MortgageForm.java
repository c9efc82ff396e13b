/*
 * Shows one Mortgage in a form of thirteen edit fields and writes the text back when commit is
 * called. setMortgage switches the held mortgage, reloads every field under the listener modes it
 * sets, points the status listener at the new mortgage and then returns both listeners to mode 0.
 * After that, each change in any field reaches a listener tied to the UiContext and one tied to
 * the mortgage. The held mortgage is the caller's own object, so commit changes it in place.
 */
package com.selnovik;

import com.drarara.core.data.Mortgage;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import javax.swing.event.DocumentListener;

/**
 * Edits one Mortgage. Field text reaches the mortgage only when commit is called.
 */
public class MortgageForm extends StyledFormPanel {
    private PopupTextField bankField = new PopupTextField();
    private PopupTextField numberField = new PopupTextField();
    private PopupTextField typeField = new PopupTextField();
    private DecimalField amountField = new DecimalField();
    private PopupTextField rateField = new PopupTextField();
    private PopupTextField lengthField = new PopupTextField();
    private DecimalField paymentField = new DecimalField();
    private PopupTextField frequencyField = new PopupTextField();
    /**
     * Built in the constructor rather than here, because the date picker takes the UiContext.
     */
    private DatePickerField startedField;
    private PopupTextField contactField = new PopupTextField();
    private PopupTextField contactPhoneField = new PopupTextField();
    private PopupTextField contactAddressField = new PopupTextField();
    private TextAreaPanel commentField = new TextAreaPanel();
    /**
     * Starts as a blank Mortgage so the status listener has a target before setMortgage runs.
     */
    private Mortgage mortgage = new Mortgage();
    private RefreshDocumentListener contextListener;
    private DocumentStatusListener mortgageListener;

    public MortgageForm(UiContext context) {
        super(2);
        // The context passed in here also feeds the RefreshDocumentListener below; setContext can
        // swap it later.
        startedField = new DatePickerField(context);
        addLabeledLine("Bank", bankField);
        addLabeledField("Mortgage Number", numberField);
        addLabeledField("Type", typeField);
        nextLine();
        addLabeledField("Amount", amountField);
        addLabeledField("Interest Rate (%)", rateField);
        nextLine();
        addLabeledField("Length", lengthField);
        addLabeledField("Date Started", startedField);
        nextLine();
        addLabeledField("Payment Amount", paymentField);
        addLabeledField("Payment Frequency", frequencyField);
        nextLine();
        addLabeledField("Contact", contactField);
        addLabeledField("Contact Phone", contactPhoneField);
        nextLine();
        addLabeledLine("Contact Address", contactAddressField);
        addSectionRow("Comment", commentField);
        finishPanel();
        contextListener = new RefreshDocumentListener(context);
        // This listener starts out bound to the blank mortgage field; setMortgage retargets it
        // with setRecords.
        mortgageListener = new DocumentStatusListener(mortgage);
        addChangeListener(contextListener);
        addChangeListener(mortgageListener);
    }

    /**
     * Adds one listener to all thirteen field documents; a field added to the form but not listed
     * here sends no change to either listener.
     */
    private void addChangeListener(DocumentListener listener) {
        bankField.getDocument().addDocumentListener(listener);
        numberField.getDocument().addDocumentListener(listener);
        typeField.getDocument().addDocumentListener(listener);
        amountField.getDocument().addDocumentListener(listener);
        rateField.getDocument().addDocumentListener(listener);
        lengthField.getDocument().addDocumentListener(listener);
        paymentField.getDocument().addDocumentListener(listener);
        frequencyField.getDocument().addDocumentListener(listener);
        startedField.getDocument().addDocumentListener(listener);
        contactField.getDocument().addDocumentListener(listener);
        contactPhoneField.getDocument().addDocumentListener(listener);
        contactAddressField.getDocument().addDocumentListener(listener);
        commentField.getDocument().addDocumentListener(listener);
    }

    public void setContext(UiContext context) {
        // Only the context listener is retargeted; the mortgage listener keeps its record.
        contextListener.setPanel(context);
    }

    /**
     * Copies the field text into the held mortgage.
     */
    public void commit() {
        // Amounts, rate and length are stored as the raw field text, and the start date as the
        // picker's date.
        mortgage.setBank(bankField.getText());
        mortgage.setMortgageNumber(numberField.getText());
        mortgage.setType(typeField.getText());
        mortgage.setAmount(amountField.getText());
        mortgage.setInterestRate(rateField.getText());
        mortgage.setLength(lengthField.getText());
        mortgage.setDateStarted(startedField.getDate());
        mortgage.setPaymentAmount(paymentField.getText());
        mortgage.setPaymentFrequency(frequencyField.getText());
        mortgage.setContact(contactField.getText());
        mortgage.setContactPhone(contactPhoneField.getText());
        mortgage.setContactAddress(contactAddressField.getText());
        mortgage.setComment(commentField.getText());
    }

    public void setMortgage(Mortgage mortgage) {
        // The new mortgage is stored before the fields are filled, so a later commit writes into
        // it.
        this.mortgage = mortgage;
        // Both listeners stay in mode 1 while the fields are filled.
        contextListener.setMode(1);
        mortgageListener.setMode(1);
        bankField.setText(mortgage.getBank());
        numberField.setText(mortgage.getMortgageNumber());
        typeField.setText(mortgage.getType());
        amountField.setText(mortgage.getAmount());
        rateField.setText(mortgage.getInterestRate());
        lengthField.setText(mortgage.getLength());
        startedField.setDate(mortgage.getDateStarted());
        paymentField.setText(mortgage.getPaymentAmount());
        frequencyField.setText(mortgage.getPaymentFrequency());
        contactField.setText(mortgage.getContact());
        contactPhoneField.setText(mortgage.getContactPhone());
        contactAddressField.setText(mortgage.getContactAddress());
        commentField.setText(mortgage.getComment());
        // Once the record is in place, mode 0 is restored in reverse order of setting, mortgage
        // listener first.
        mortgageListener.setRecords(mortgage);
        mortgageListener.setMode(0);
        contextListener.setMode(0);
    }

    public Mortgage getMortgage() {
        // Returns the held instance itself; before any setMortgage call, that is the blank one
        // built with the form.
        return mortgage;
    }
}
