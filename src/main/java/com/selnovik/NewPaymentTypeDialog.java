/*
 * Builds a two-field form for a new payment type and reads it back as a PaymentType with a trimmed
 * name and description. createContentPanel creates the fields, so it must run before
 * getPaymentType reads them.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.PaymentType;
import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Point;

import javax.swing.JPanel;

import com.drarara.ui.UiContext;

/**
 * Asks for a new payment type: its name and description.
 */
@SuppressWarnings("serial")
public class NewPaymentTypeDialog extends ButtonDialog {

	protected PopupTextField nameField;
	protected PopupTextField descriptionField;

	public NewPaymentTypeDialog(Point location, UiContext context) {
		super(null, context);
		// Shorter than the account dialog's 175 pixels, since only two rows are shown.
		setSize(350, 125);
		setLocation(location);
	}

	@Override
	public String getDialogTitle() {
		return "New Payment Type";
	}

	@Override
	public String getSaveIconKey() {
		return "dialogs/ok";
	}

	@Override
	public JPanel createContentPanel(UiContext context) {
		// A label column at least 60 pixels wide, a 4 pixel gap, a 180 pixel field column and a
		// spare column that grows.
		FormLayout layout = new FormLayout("right:max(60px;p), 4px, 180px, 10px:grow", "");
		DefaultFormBuilder builder = new DefaultFormBuilder(layout);
		builder.border(Borders.DIALOG);

		nameField = new PopupTextField();
		descriptionField = new PopupTextField();

		builder.append("Name", nameField, 2);
		builder.append("Description", descriptionField, 2);
		return builder.getPanel();
	}

	public int getResultStatus() {
		return getResult();
	}

	/**
	 * The payment type as typed, not yet saved.
	 */
	public PaymentType getPaymentType() {
		return new PaymentType(nameField.getText().trim(), descriptionField.getText().trim());
	}
}
