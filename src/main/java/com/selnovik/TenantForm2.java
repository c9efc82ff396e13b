/*
 * Swing form that edits one Tenant. The constructor creates all fifteen fields, lays out only the
 * person or the company subset depending on type, and attaches the same listeners to every field.
 * setTenant fills the fields from a record while the listeners are in mode 1. collectTenant writes
 * every field back into that same record, so the edits reach any list that holds it. initialize
 * gives the context to formListener, and TenantDetailView calls it for both of its forms.
 */
package com.selnovik;

import com.drarara.core.data.Tenant;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import javax.swing.JPanel;
import javax.swing.event.DocumentListener;

public class TenantForm2 extends JPanel {
    /**
     * Values for the constructor's type argument; any other value adds no field panel at all.
     */
    public static final int PERSON_TYPE = 1;
    public static final int COMPANY_TYPE = 2;

    /**
     * The record last passed to setTenant. It is null until then, which makes collectTenant return
     * null.
     */
    private Tenant tenant;

    private FormTextField firstName;
    private FormTextField lastName;
    private FormTextField companyName;
    private FormTextField contactName;
    private FormTextField address;
    private FilterComboBox city;
    private PrefixedComboBox province;
    private FormTextField postalCode;
    private PrefixedListComboBox country;
    private FormTextField cellPhone;
    private FormTextField workPhone;
    private FormTextField homePhone;
    private FormTextField faxNumber;
    private FormTextField companyNumber;
    private FormTextField email;

    private FormChangeListener formListener;
    private ComboChangeListener comboListener;
    private TextRefreshListener refreshListener;

    public TenantForm2(UiContext ctxt, int type) {
         // Every field is created whatever the type, so the listener, enable and collect methods
         // can reach all of them without null checks.
         this.firstName = new FormTextField();
         this.lastName = new FormTextField();
         this.cellPhone = new FormTextField();
         this.workPhone = new FormTextField();
         this.companyName = new FormTextField();
         this.contactName = new FormTextField();
         this.companyNumber = new FormTextField();
         this.homePhone = new FormTextField();
         this.faxNumber = new FormTextField();
         this.address = new FormTextField();
         this.city = new FilterComboBox();
         this.province = new PrefixedComboBox();
         this.postalCode = new FormTextField();
         this.country = new PrefixedListComboBox();
         this.email = new FormTextField();



        setBackground(Colors.BACKGROUND);

        // A person form never shows company name, contact, fax or company number. A company form
        // never shows first name, last name, cell phone or work phone. The hidden fields still
        // exist and still round-trip through setTenant and collectTenant.
        if (type == PERSON_TYPE) add(buildPersonFields());
        if (type == COMPANY_TYPE) add(buildCompanyFields());
        
        formListener = new FormChangeListener(ctxt);
        comboListener = new ComboChangeListener(ctxt);
        // tenant is still null at this point; setTenant later hands the loaded record to this
        // listener through setRecords.
        refreshListener = new TextRefreshListener(tenant);

        // formListener and refreshListener both watch every text document; comboListener also
        // receives action events from the three combo boxes.
        addDocumentListeners(formListener);
        addDocumentListeners(refreshListener);
        addComboListeners(comboListener);

    }


    private JPanel buildPersonFields() {
        StyledFormPanel panel = new StyledFormPanel(2);
        panel.addLabeledField("First name", firstName);
        panel.addLabeledField("Last name", lastName);

        panel.addLabeledLine("Address", address);
        panel.addLabeledField("City", city);
        panel.addLabeledField("Province/State", province);
        panel.addLabeledField("Postal Code/Zip", postalCode);
        panel.addLabeledField("Country", country);

        panel.addLabeledField("Home Phone", homePhone);
        panel.addLabeledField("Cell Phone", cellPhone);
        panel.addLabeledField("Work Phone", workPhone);
        panel.addLabeledField("E-mail", email);

        panel.finishPanel();
        return panel;
    }


    private StyledFormPanel buildCompanyFields() {
        StyledFormPanel panel = new StyledFormPanel(2);
        panel.addLabeledField("Company name", companyName);
        panel.addLabeledField("Contact name", contactName);

        panel.addLabeledLine("Address", address);
        panel.addLabeledField("City", city);
        panel.addLabeledField("Province/State", province);
        panel.addLabeledField("Postal Code/Zip", postalCode);
        panel.addLabeledField("Country", country);

        // The company layout labels homePhone as its phone number, so a company's phone is read
        // from and written to the tenant's home phone.
        panel.addLabeledField("Phone Number", homePhone);
        panel.addLabeledField("Fax Number", faxNumber);
        panel.addLabeledField("Company Number", companyNumber);
        panel.addLabeledField("E-mail", email);
        
        panel.finishPanel();
        return panel;
    }


    private void addComboListeners(ComboChangeListener listener) {
        country.addActionListener(listener);
        province.addActionListener(listener);
        city.addActionListener(listener);
    }

    /**
     * The three combo boxes expose documents too, so text typed into city, province and country
     * fires these listeners as well as the combo action listener.
     */
    private void addDocumentListeners(DocumentListener listener) {
        firstName.getDocument().addDocumentListener(listener);
        lastName.getDocument().addDocumentListener(listener);
        companyName.getDocument().addDocumentListener(listener);
        contactName.getDocument().addDocumentListener(listener);
        address.getDocument().addDocumentListener(listener);
        city.getDocument().addDocumentListener(listener);
        province.getDocument().addDocumentListener(listener);
        postalCode.getDocument().addDocumentListener(listener);
        homePhone.getDocument().addDocumentListener(listener);
        cellPhone.getDocument().addDocumentListener(listener);
        workPhone.getDocument().addDocumentListener(listener);
        faxNumber.getDocument().addDocumentListener(listener);
        companyNumber.getDocument().addDocumentListener(listener);
        email.getDocument().addDocumentListener(listener);
        country.getDocument().addDocumentListener(listener);
    }

    /**
     * Turns on all fifteen fields, hidden ones included, without the role check that
     * applyPermissions uses.
     */
    public void enableFields() {
        firstName.setEnabled(true);
        lastName.setEnabled(true);
        companyName.setEnabled(true);
        contactName.setEnabled(true);
        address.setEnabled(true);
        city.setEnabled(true);
        province.setEnabled(true);
        postalCode.setEnabled(true);
        country.setEnabled(true);
        homePhone.setEnabled(true);
        cellPhone.setEnabled(true);
        workPhone.setEnabled(true);
        faxNumber.setEnabled(true);
        companyNumber.setEnabled(true);
        email.setEnabled(true);

    }

    /**
     * Fields are editable only when UserSession.isRoleZeroOrOne() is true. setTenant reapplies
     * this on every load, which undoes an earlier enableFields.
     */
    private void applyPermissions() {
        boolean enabled = UserSession.isRoleZeroOrOne();
        firstName.setEnabled(enabled);
        lastName.setEnabled(enabled);
        companyName.setEnabled(enabled);
        contactName.setEnabled(enabled);
        address.setEnabled(enabled);
        city.setEnabled(enabled);
        province.setEnabled(enabled);
        postalCode.setEnabled(enabled);
        country.setEnabled(enabled);
        homePhone.setEnabled(enabled);
        cellPhone.setEnabled(enabled);
        workPhone.setEnabled(enabled);
        faxNumber.setEnabled(enabled);
        companyNumber.setEnabled(enabled);
        email.setEnabled(enabled);

    }

    /**
     * Only formListener is given the context here; comboListener received it in the constructor.
     */
    public void initialize(UiContext ctxt) {
        formListener.setPanel(ctxt);
    }

    
    /**
     * Same as collectTenant, so each call also copies the current field values into the tenant.
     */
    public Tenant getTenant() {
        return collectTenant();
    }

    
    public Tenant collectTenant() {
        // Returns null when no tenant has been loaded; the detail view checks for this before
        // comparing IDs.
        if (tenant == null) return null;

        tenant.setFirstName(firstName.getText());
        tenant.setLastName(lastName.getText());
        tenant.setCompanyName(companyName.getText());
        tenant.setContactName(contactName.getText());
        tenant.setAddress(address.getText());
        tenant.setCity(city.getText());
        tenant.setProvince(province.getText());
        tenant.setPostalCode(postalCode.getText());
        tenant.setCountry(country.getText());
        tenant.setHomePhone(homePhone.getText());
        tenant.setCellPhone(cellPhone.getText());
        tenant.setWorkPhone(workPhone.getText());
        tenant.setFaxNumber(faxNumber.getText());
        tenant.setCompanyNumber(companyNumber.getText());
        tenant.setEmail(email.getText());
        // The returned object is the one passed to setTenant, updated in place, not a copy.
        return tenant;
    }


   
    public void setTenant(Tenant t) {
        tenant = t;
        // listeners run in mode 1 while the fields are filled, mode 0 afterwards
        formListener.setMode(1);
        refreshListener.setMode(1);
        comboListener.setMode(1);

        applyPermissions();

        // The option lists are reloaded before the stored city, province and country are selected,
        // so each selection is made against the current options.
        city.reloadOptions();
        province.reload();
        country.reload();

        // These setText calls fire document events, which the listeners receive while in mode 1.
        firstName.setText(t.getFirstName());
        lastName.setText(t.getLastName());
        companyName.setText(t.getCompanyName());
        contactName.setText(t.getContactName());
        address.setText(t.getAddress());
        city.setSelectedText(t.getCity());
        province.setSelectedText(t.getProvince());
        postalCode.setText(t.getPostalCode());
        country.setSelectedText(t.getCountry());
        homePhone.setText(t.getHomePhone());
        cellPhone.setText(t.getCellPhone());
        workPhone.setText(t.getWorkPhone());
        faxNumber.setText(t.getFaxNumber());
        companyNumber.setText(t.getCompanyNumber());
        email.setText(t.getEmail());
        // refreshListener receives the record only after every field holds its values.
        refreshListener.setRecords(t);

        formListener.setMode(0);
        refreshListener.setMode(0);
        comboListener.setMode(0);

    }
}
