/*
 * Builds the account entry form and moves data between its fields and one Account object. populate
 * stores the account and fills the fields; readAccount writes the name, description, type and
 * institution text back into that same object and returns it. Listeners built around the owning
 * AccountEditComponent are attached to the text fields, the type combo and the signature panel.
 * While the code itself changes the fields, populate and refresh switch those listeners to mode 1
 * (suppression 1 for the signature listener) and put them back to 0 in finally. readAccount does
 * not copy the signature; the signature panel edits the Image2 object it was handed.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Account;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccountFormPanel extends StyledFormPanel {

    private static Logger logger = LoggerFactory.getLogger(AccountFormPanel.class);
    /**
     * One listener instance is shared by all four text documents.
     */
    private TextChangeListener2 changeListener;
    private ComboSelectionListener typeListener;
    private ClickGuardListener signatureListener;
    private Account account;
    private FormTextField nameField = new FormTextField();
    private FormTextField descriptionField = new FormTextField();
    private FormTextField institutionField = new FormTextField();
    private OptionalVendorComboBox typeField = new OptionalVendorComboBox();
    private SignaturePanel signaturePanel;

    public AccountFormPanel(AccountEditComponent parent, UiContext ui) {
        super(2);
        this.signaturePanel = new SignaturePanel(ui);
        addLabeledField("Name", nameField);
        nextLine();
        addLabeledLine("Description", descriptionField);
        addLabeledField("Type of Account", typeField);
        nextLine();
        addLabeledField("Financial Institution", institutionField);
        nextLine();
        addSectionRow("Signature", signaturePanel);
        finishPanel();
        // The listeners are attached after the panel is finished, and so before any populate call.
        changeListener = new TextChangeListener2(parent);
        typeListener = new ComboSelectionListener(parent);
        signatureListener = new ClickGuardListener(parent);
        nameField.getDocument().addDocumentListener(changeListener);
        descriptionField.getDocument().addDocumentListener(changeListener);
        // The type field is both a combo and a document, so selections reach the action listener
        // and typed text reaches the document listener.
        typeField.addActionListener(typeListener);
        typeField.getDocument().addDocumentListener(changeListener);
        institutionField.getDocument().addDocumentListener(changeListener);
        this.signaturePanel.setListener(signatureListener);
    }

    /**
     * Same as readAccount; AccountEditComponent calls both names.
     */
    public Account readFields() {
        return readAccount();
    }

    /**
     * Requires that populate has already run, because the values are written into the account it
     * stored; the same object is returned, not a copy.
     */
    public Account readAccount() {
        account.setName(nameField.getText());
        account.setDescription(descriptionField.getText());
        account.setType(typeField.getText());
        account.setInstitution(institutionField.getText());
        return account;
    }

    @SneakyThrows
    public void refresh() {
        // A hidden form skips the reload.
        if (!isVisible()) {
            return;
        }
        try {
            changeListener.setEventMode(1);
            typeListener.setEventMode(1);
            // Both listeners stay in mode 1 while the combo reloads, and finally puts them back to
            // 0 even when the reload throws.
            reloadTypes();
        } catch (DataException | WarningException | ConfigurationException ex) {
            logger.error(ex.getMessage(), ex);
            throw ex;
        } finally {
            changeListener.setEventMode(0);
            typeListener.setEventMode(0);
        }
    }

    private void reloadTypes() {
        // Keeps the current type text so the chosen type is selected again after the vendor list
        // is rebuilt.
        String type = typeField.getText();
        typeField.reloadVendors();
        typeField.setSelectedText(type);
    }

    @SneakyThrows
    public void populate(Account account) {
        // Stored so that readAccount later writes into this same instance.
        this.account = account;
        changeListener.setEventMode(1);
        typeListener.setEventMode(1);
        signatureListener.setSuppression(1);
        try {
            // The vendor list is reloaded before setSelectedText, so the account's type is matched
            // against the current entries.
            typeField.reloadVendors();
            nameField.setText(account.getName());
            descriptionField.setText(account.getDescription());
            typeField.setSelectedText(account.getType());
            institutionField.setText(account.getInstitution());
            signaturePanel.setSignature(account.getSignature());
        } catch (DataException | WarningException | ConfigurationException ex) {
            logger.error(ex.getMessage(), ex);
            throw ex;
        } finally {
            // Restored in finally, so a failed load does not leave the listeners in mode 1 or the
            // signature listener at suppression 1.
            changeListener.setEventMode(0);
            typeListener.setEventMode(0);
            signatureListener.setSuppression(0);
        }
    }
}
