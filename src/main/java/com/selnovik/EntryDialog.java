/*
 * Dialog for entering or editing one receipt item's description and amount, plus its date in
 * subclasses whose showDate returns true. Callers pass the item to setEntry and call show, which
 * copies the item's values into the fields. After a confirmed result they call collectEntry, which
 * writes the fields back into that same item.
 */
package com.selnovik;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.UiContext;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.JPanel;

public class EntryDialog extends ButtonDialog {

	protected FormTextField description;
	protected DecimalField amount;
	protected DatePickerField date;

	private ReceiptItem entry;


    public EntryDialog(Point point, UiContext context) {
        super(null, context);
		// showDate runs inside the constructor, before subclass fields are set, so an override
		// must return an answer that needs no instance state, as DatedEntryDialog's constant does.
		if (showDate()) {
			this.setSize(350,150);
		} else {
			this.setSize(350,125);
		}
		this.setLocation(point);
	}

	public EntryDialog(UiContext context) {
        super(null, context);
		if (showDate()) {
			this.setSize(350,150);
		} else {
			this.setSize(350,125);
		}

		Toolkit tk = Toolkit.getDefaultToolkit();
		Dimension screen = tk.getScreenSize();
		// Centres the window: on a 1920 by 1080 screen, a 350 by 150 dialog is placed at 785, 465.
		this.setLocation((screen.width / 2) - (this.getWidth() / 2),
				(screen.height / 2) - (this.getHeight() / 2));
	}

	@Override
	public String getSaveIconKey() {
		return "dialogs/ok";
	}

	@Override
	public String getDialogTitle() {
		return "Item Entry";
	}

	/**
	 * Lays out the form and returns the panel.
	 *
	 * @return the configured content panel
	 */
	@Override
	public JPanel createContentPanel(UiContext owner) {
		FormLayout layout = new FormLayout(
				"right:max(60px;p), 4px, 135px, 10px:grow",
				""
				);

		DefaultFormBuilder builder = new DefaultFormBuilder(layout);
		builder.border(Borders.DIALOG);

		description = new FormTextField();
		amount = new DecimalField();
		// The date field is built even when it is not added to the form, so show and collectEntry
		// can always use it.
		date = new DatePickerField(owner);

		if (showDate()) {
			builder.append("Date", date);
		}
		builder.append("Description", description, 2);
		builder.append("Amount", amount);

		return builder.getPanel();
	}

	public boolean showDate() {
		return false;
	}

	public void setEntry(ReceiptItem entry) {
		this.entry = entry;
	}

	public ReceiptItem collectEntry() {
		// Writes into the item given to setEntry rather than a new one, so an item taken from a
		// table changes in place; setEntry must have been called first.
		entry.setDate(date.getDate());
        entry.setDescription(description.getText());
        entry.setAmount(amount.getText());
		return entry;
	}

	@Override
	public void show() {
		// Fields are filled before the dialog is shown so it opens with the current item's values.
		date.setDate(entry.getDate());
        description.setText(entry.getDescription());
        amount.setText(entry.getAmount());
		super.show();
	}
}
