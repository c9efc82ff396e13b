/*
 * Edits one Vendor through nine labeled fields. setVendor stores the record, enables the fields by
 * user role and fills them through populateFields, and writeToVendor or commit copies the field
 * texts back onto the same object. Every field feeds two listener pairs: one tied to the parent
 * work area and one tied to the vendor record. populateFields puts all four listeners in mode 1
 * while it fills the fields and returns them to mode 0 afterwards.
 */
package com.selnovik;

import com.drarara.core.data.Vendor;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import java.awt.event.ActionListener;

import javax.swing.event.DocumentListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VendorEntryForm extends StyledFormPanel {
	private static Logger log = LoggerFactory.getLogger(VendorEntryForm.class);
	/**
	 * Still null when the constructors run initFields, so the entry listeners start without a
	 * panel until setParentArea supplies one.
	 */
	private UiContext parentArea;
	private RefreshDocumentListener entryTextListener;
	private ComboRefreshListener entryChoiceListener;
	private DocumentStatusListener vendorTextListener;
	private ComboStatusActionListener vendorChoiceListener;
	private PopupTextField nameField = new PopupTextField();
	private PopupTextField contactField = new PopupTextField();
	private PopupTextField addressField = new PopupTextField();
	private FilterComboBox cityField = new FilterComboBox();
	private PrefixedComboBox stateField = new PrefixedComboBox();
	private PrefixedListComboBox countryField = new PrefixedListComboBox();
	private PopupTextField zipField = new PopupTextField();
	private PopupTextField phoneField = new PopupTextField();
	private PopupTextField emailField = new PopupTextField();

	/**
	 * Replaced by setVendor; the vendor listeners are built with this first instance and are
	 * pointed at later ones by setRecords in populateFields.
	 */
	private Vendor vendor = new Vendor();

	/** Default constructor. */
	public VendorEntryForm() {
		super();
		initFields();
	}

	/**
	 * Creates the field panel.
	 */
	public VendorEntryForm(boolean wide) {
		super(wide ? 2 : 1);
		initFields();
	}

	/**
	 * Enables all the fields
	 *
	 */
	public void enableFields() {
		nameField.setEnabled(true);
		contactField.setEnabled(true);
		addressField.setEnabled(true);
		cityField.setEnabled(true);
		stateField.setEnabled(true);
		countryField.setEnabled(true);
		zipField.setEnabled(true);
		phoneField.setEnabled(true);
		emailField.setEnabled(true);
	}
	
	/**
     * Sets all the fields editable according to the current user.
     */
    private void refreshEnabled() {
        // Fields are editable only when isRoleZeroOrOne is true; enableFields enables them all
        // regardless of role.
        boolean b = UserSession.isRoleZeroOrOne();
        nameField.setEnabled(b);
        contactField.setEnabled(b);
        addressField.setEnabled(b);
        cityField.setEnabled(b);
        stateField.setEnabled(b);
        countryField.setEnabled(b);
        zipField.setEnabled(b);
        phoneField.setEnabled(b);
        emailField.setEnabled(b);
    }

	/**
	 * Reads the field, not the vendor, so the result includes edits not yet written back.
	 */
	public String getEmail() {
		return emailField.getText();
	}

	private void initFields() {
		// Fields appear in the order they are added here, and finishPanel is called only after the
		// last one.
		addLabeledLine("Name", nameField);
		addLabeledLine("Contact Name", contactField);
		addLabeledField("Phone Number", phoneField);
		addLabeledField("Email", emailField);
		addLabeledLine("Address", addressField);
		addLabeledField("City", cityField);
		addLabeledField("Province/State", stateField);
		addLabeledField("Postal Code/Zip", zipField);
		addLabeledField("Country", countryField);

		finishPanel();

		entryTextListener = new RefreshDocumentListener(parentArea);
		entryChoiceListener = new ComboRefreshListener(parentArea);
		vendorTextListener = new DocumentStatusListener(vendor);
		vendorChoiceListener = new ComboStatusActionListener(vendor);

		// Both pairs go on the same fields, so every edit reaches both the work-area listeners and
		// the vendor listeners.
		addListeners(entryTextListener, entryChoiceListener);
		addListeners(vendorTextListener, vendorChoiceListener);
	}

	private void addListeners(DocumentListener textListener, ActionListener choiceListener) {
		nameField.getDocument().addDocumentListener(textListener);
		emailField.getDocument().addDocumentListener(textListener);
		contactField.getDocument().addDocumentListener(textListener);
		addressField.getDocument().addDocumentListener(textListener);
		cityField.getDocument().addDocumentListener(textListener);
		stateField.getDocument().addDocumentListener(textListener);
		countryField.getDocument().addDocumentListener(textListener);
		zipField.getDocument().addDocumentListener(textListener);
		phoneField.getDocument().addDocumentListener(textListener);

		// Only the three combo boxes also take the choice listener; the text fields get document
		// events alone.
		cityField.addActionListener(choiceListener);
		countryField.addActionListener(choiceListener);
		stateField.addActionListener(choiceListener);
	}

	public void writeToVendor() {
		// Copies each text as it stands, empty or not, onto the vendor currently held; nothing is
		// saved here.
		vendor.setVendorName(nameField.getText());
		vendor.setEmail(emailField.getText());
		vendor.setContactName(contactField.getText());
		vendor.setAddress(addressField.getText());
		vendor.setCity(cityField.getText());
		vendor.setState(stateField.getText());
		vendor.setCountry(countryField.getText());
		vendor.setZip(zipField.getText());
		vendor.setPhone(phoneField.getText());
	}

	/** Commits changes made to all fields. */
	public void commit() {
		writeToVendor();
	}

	public void populateFields() {
		// Listeners go to mode 1 before any field changes, and they return to 0 only after every
		// field is filled.
		entryTextListener.setMode(1);
		entryChoiceListener.setMode(1);
		vendorTextListener.setMode(1);
		vendorChoiceListener.setMode(1);
		// Choice lists are reloaded before the stored city, state and country are selected in
		// them.
		cityField.reloadOptions();
		countryField.reload();
		stateField.reload();

		nameField.setText(vendor.getName());
		emailField.setText(vendor.getEmail());
		contactField.setText(vendor.getContactName());
		addressField.setText(vendor.getAddress());
		cityField.setSelectedText(vendor.getCity());
		stateField.setSelectedText(vendor.getState());
		countryField.setSelectedText(vendor.getCountry());
		zipField.setText(vendor.getZip());
		phoneField.setText(vendor.getPhone());

		// The vendor listeners are pointed at the current vendor before their mode returns to 0.
		vendorTextListener.setRecords(vendor);
		vendorChoiceListener.setRecords(vendor);
		vendorTextListener.setMode(0);
		vendorChoiceListener.setMode(0);
		entryTextListener.setMode(0);
		entryChoiceListener.setMode(0);
	}
	
	/**
	 * Reloads the city, country and state choices.
	 */
	public void refreshLocations() {
		// Each reload is followed by reselecting the vendor's stored value, not any unsaved field
		// text; listener modes are left as they are.
		cityField.reloadOptions();
		cityField.setSelectedText(vendor.getCity());
		countryField.reload();
		countryField.setSelectedText(vendor.getCountry());
		stateField.reload();
		stateField.setSelectedText(vendor.getState());
	}

	/** Shows a new empty Vendor. */
	public void reset() {
		setVendor(new Vendor());
	}

	public void setParentArea(UiContext panel) {
		parentArea = panel;
		// Only the entry listeners need the panel; the vendor listeners follow the record instead.
		entryTextListener.setPanel(panel);
		entryChoiceListener.setPanel(panel);
	}

	/**
	 * Sets the Vendor for this form.
	 * 
	 * @param vendor The Vendor to set to this form.
	 */
	public void setVendor(Vendor vendor) {
		this.vendor = vendor;
		// Enabling runs before the fields are filled. The form keeps the passed object, so later
		// writeToVendor calls change it.
		refreshEnabled();
		populateFields();
	}

	/**
	 * Returns the Vendor held by this form.
	 * 
	 * @return the Vendor held by this form.
	 */
	public Vendor getVendor() {
		// Returns the held instance itself, so callers see whatever writeToVendor has copied into
		// it.
		return vendor;
	}
}
