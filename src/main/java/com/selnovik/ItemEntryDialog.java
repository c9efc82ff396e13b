/*
 * Edits one invoice line's date, description and amount. show copies the line into the fields, and
 * after the dialog closes readItem writes the fields back into the same object. Subclasses decide
 * through isDateVisible whether the date row is laid out.
 */
package com.selnovik;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Point;

import javax.swing.JPanel;

import com.drarara.ui.UiContext;

public class ItemEntryDialog extends ButtonDialog {

	protected PopupTextField descriptionField;
	protected DecimalField amountField;

	protected DatePickerField dateField;
	private InvoiceLine item;

	/**
	 * The extra 25 pixels of height, 150 against 125, make room for the date row when it is shown.
	 */
	public ItemEntryDialog(Point p, UiContext w) {
		super(null, w);
		if (isDateVisible())
			setSize(350, 150);
		else
			setSize(350, 125);
		setLocation(p);
	}

	@Override
	public String getSaveIconKey() {
		return "dialogs/ok";
	}

	public ItemEntryDialog(UiContext w) {
		super(null, w);
		if (isDateVisible())
			setSize(350, 150);
		else
			setSize(350, 125);
	}

	@Override
	public String getDialogTitle() {
		return "Item Entry";
	}

	@Override
	public JPanel createContentPanel(UiContext w) {
		// The label column is at least 60 pixels wide, and the description spans two columns so it
		// can use the growing spare column.
		FormLayout layout = new FormLayout("right:max(60px;p), 4px, 135px, 10px:grow", "");
		DefaultFormBuilder builder = new DefaultFormBuilder(layout);
		builder.border(Borders.DIALOG);

		descriptionField = new PopupTextField();
		amountField = new DecimalField();
		// The date field is created even when it is not added, because show and readItem always
		// use it.
		dateField=new DatePickerField(w);

		if (isDateVisible())
			builder.append("Date", dateField);
		builder.append("Description", descriptionField, 2);
		builder.append("Amount", amountField);
		return (builder.getPanel());
	}

	public boolean isDateVisible() {
		return (false);
	}

	public void setItem(InvoiceLine in) {
		this.item = in;
	}

	/**
	 * Mutates and returns the line passed to setItem, so setItem must have run and the content
	 * panel's fields must exist.
	 */
	public InvoiceLine readItem() {
		item.setDate(dateField.getDate());
		item.setDescription(descriptionField.getText());
		item.setAmount(amountField.getText());
		return (item);
	}

	@Override
	public void show() {
		// setItem must be called before show, since the item's fields are read here.
		dateField.setDate(item.getDate());
		descriptionField.setText(item.getDescription());
		amountField.setText(item.getAmount());
		super.show();
	}
}
