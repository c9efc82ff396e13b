/*
 * Builds a four-field form for a new account and reads it back into an Account. createContentPanel
 * creates the fields, so it must run before resetAccountType or getAccount, which use them.
 * resetAccountType fills the editable type combo from the AccountDataService obtained through
 * ServiceLocator's injector. getAccount trims the text of every field.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Account;
import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Point;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import com.drarara.ui.UiContext;

/**
 * Asks for a new bank account: name, description, type and financial institution. The type is
 * typed or chosen among the types the accounts already have.
 */
@SuppressWarnings("serial")
public class NewAccountDialog extends ButtonDialog {

	protected PopupTextField nameField;
	protected PopupTextField descriptionField;
	protected JComboBox<String> typeCombo;
	protected PopupTextField institutionField;

	public NewAccountDialog(Point location, UiContext context) {
		super(null, context);
		// Fixed size in pixels; the caller chooses where the dialog appears.
		setSize(380, 175);
		setLocation(location);
	}

	@Override
	public String getDialogTitle() {
		return "New Account";
	}

	@Override
	public String getSaveIconKey() {
		return "dialogs/ok";
	}

	@Override
	public JPanel createContentPanel(UiContext context) {
		// Columns are a right-aligned label at least 60 pixels wide, a 4 pixel gap, a 200 pixel
		// field and a last column that takes any spare width. The builder adds rows as fields are
		// appended.
		FormLayout layout = new FormLayout("right:max(60px;p), 4px, 200px, 10px:grow", "");
		DefaultFormBuilder builder = new DefaultFormBuilder(layout);
		builder.border(Borders.DIALOG);

		nameField = new PopupTextField();
		descriptionField = new PopupTextField();
		typeCombo = new JComboBox<String>();
		typeCombo.setEditable(true);
		institutionField = new PopupTextField();

		// Each field spans 2 columns: the field column and the growing column after it.
		builder.append("Name", nameField, 2);
		builder.append("Description", descriptionField, 2);
		builder.append("Type", typeCombo, 2);
		builder.append("Institution", institutionField, 2);
		return builder.getPanel();
	}

	/**
	 * Lists the account types in use and leaves the type empty.
	 */
	public void resetAccountType() {
		// Replaces the whole model on each call, so types added since the last call appear.
		typeCombo.setModel(new DefaultComboBoxModel<String>(ServiceLocator.getInjector().getInstance(AccountDataService.class).getAccountDataNames()));
		typeCombo.setSelectedItem("");
	}

	/**
	 * The account as typed, not yet saved.
	 */
	public Account getAccount() {
		Account account = new Account(nameField.getText().trim());
		account.setDescription(descriptionField.getText().trim());
		// Read from the editor rather than the selection, so a type that was typed but not
		// committed with Enter is still used. A null item becomes an empty type.
		Object type = typeCombo.getEditor().getItem();
		account.setTypeOfAccount(type == null ? "" : type.toString().trim());
		account.setFinancialInstitution(institutionField.getText().trim());
		return account;
	}
}
