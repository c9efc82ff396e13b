/*
 * Provides an edit form for one Contact record: name, address, phone, city, province, country,
 * postal code and comments. setTenant fills the fields from a record, and updateTenant, also
 * reached through reload, copies them back into it. Two listener pairs watch the fields: a refresh
 * pair built from the UI context and a status pair bound to the record, each with a document
 * listener and a combo action listener. lockPanels puts all four into mode 1 while fields are
 * filled from code, and mode 0 turns them back on. refresh reloads the combos' options and
 * reselects the record's values.
 */
package com.selnovik;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.JScrollPane;
import javax.swing.event.DocumentListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

public class TenantPanel2 extends BaseTenantAction {
    private static Logger LOG = LoggerFactory.getLogger(TenantPanel2.class);
    /**
     * Typed as Contact; updateTenant writes into this object and returns it.
     */
    private Contact tenant; // tenant which owns this record

    private PopupTextField nameField = new PopupTextField();
    private PopupTextField addressField = new PopupTextField();
    private FilterComboBox cityField = new FilterComboBox();
    private PrefixedComboBox provinceField = new PrefixedComboBox();
    private PrefixedListComboBox countryField = new PrefixedListComboBox();
    private PopupTextField postalCodeField = new PopupTextField();
    private PopupTextField phoneField = new PopupTextField();
    private JScrollPane commentsScrollPane = new JScrollPane();
    private PopupTextArea commentsArea = new PopupTextArea();

    /**
     * Refresh pair, built from the UI context: one listener for text edits and one for combo
     * selections.
     */
    private RefreshDocumentListener primaryListener;
    private ComboRefreshListener primaryActionListener;

    /**
     * Status pair, bound to the current record through setRecords in setTenant.
     */
    private DocumentStatusListener secondaryListener;
    private ComboStatusActionListener secondaryActionListener;

    /**
     * constructor
     */
    public TenantPanel2(UiContext uiContext) {
        // Two-column layout: name and address take their own lines, while city, province, country
        // and postal code share rows.
        StyledFormPanel b = new StyledFormPanel(2);

        // add input fields

        b.addLabeledField("Name", nameField);
        b.nextLine();

        b.addLabeledLine("Address", addressField);
        b.addLabeledField("Phone", phoneField);
        b.nextLine();

        b.addLabeledField("City", cityField);
        b.addLabeledField("Province/State", provinceField);
        b.addLabeledField("Country", countryField);
        b.addLabeledField("Postal code/Zip", postalCodeField);
        // The comments pane is set up before it is added to the form below.
        configureComments();

        b.nextLine();
        b.addCommentsSection(commentsScrollPane);

        b.finish();
        setLayout(new BorderLayout(0, 0));
        add(b);

        // tenant is still null at construction, so the status pair gets its record later through
        // setRecords.
        primaryListener = new RefreshDocumentListener(uiContext);
        primaryActionListener = new ComboRefreshListener(uiContext);
        secondaryListener = new DocumentStatusListener(tenant);
        secondaryActionListener = new ComboStatusActionListener(tenant);

        // Each pair is attached to the same fields, so every edit notifies both.
        addListeners(primaryListener, primaryActionListener);
        addListeners(secondaryListener, secondaryActionListener);
    }

    private void addListeners(DocumentListener documentListener,
            ActionListener actionListener) {

        // The document listener goes on all eight text inputs, including the three combos'
        // editors.
        nameField.getDocument().addDocumentListener(documentListener);
        addressField.getDocument().addDocumentListener(documentListener);
        cityField.getDocument().addDocumentListener(documentListener);
        provinceField.getDocument().addDocumentListener(documentListener);
        countryField.getDocument().addDocumentListener(documentListener);
        postalCodeField.getDocument().addDocumentListener(documentListener);
        phoneField.getDocument().addDocumentListener(documentListener);
        commentsArea.getDocument().addDocumentListener(documentListener);

        // Only the three combos also fire action events, so picking an entry from a list is caught
        // as well as typing.
        countryField.addActionListener(actionListener);
        provinceField.addActionListener(actionListener);
        cityField.addActionListener(actionListener);
    }

    /**
     * Four visible rows with no horizontal scrolling; the text area sits inside the scroll pane's
     * viewport.
     */
    private void configureComments() {
        commentsArea.setRows(4);
        commentsScrollPane.setOpaque(true);
        commentsScrollPane
                .setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        commentsScrollPane.getViewport().add(commentsArea);
    }

    @Override
    public void reload() {
        // Reload copies field values into the record; it does not read from it.
        updateTenant();
    }

    /**
     * update the tenant entity based on the data in the text fields
     * 
     * @return tenant
     */
    public Contact updateTenant() {
        // Returns null until a record has been set.
        if (tenant == null)
            return null;

        // Every field is copied on each call, whether it was edited or not.
        tenant.setName(getName());
        tenant.setAddress(getAddress());
        tenant.setPhone(getPhone());
        tenant.setCity(getCity());
        tenant.setProvince(getProvince());
        tenant.setCountry(getCountry());
        tenant.setPostalCode(getPostalCode());
        tenant.setComments(getComments());

        return tenant;
    }

    /**
     * refresh the view but not the data
     */
    public void refresh() {
        // Silenced first, because reloading and reselecting the combos would otherwise fire the
        // listeners.
        lockPanels();
        // Reloads the option lists; the city combo uses reloadOptions instead of reload.
        countryField.reload();
        provinceField.reload();
        cityField.reloadOptions();
        // Without a record the combos keep their reloaded state and no values are reselected.
        if (tenant != null) {
            countryField.setSelectedText(tenant.getCountry());
            provinceField.setSelectedText(tenant.getProvince());
            cityField.setSelectedText(tenant.getCity());
        }

        // listeners react to edits again
        secondaryListener.setMode(0);
        // Status pair is re-enabled first, then the refresh pair.
        secondaryActionListener
                .setMode(0);

        primaryListener.setMode(0);
        primaryActionListener
                .setMode(0);
    }

    /**
     * sets the tenant record associated with this panel
     * 
     * @param tenant
     * 
     */
    public void setTenant(Contact tenant) {
        // The tenant must not be null, since its getters are called below without a check.
        this.tenant = tenant;

        // refresh ends by re-enabling all four listeners, so lockPanels is called again after it;
        // otherwise every setter below would fire the listeners.
        lockPanels();
        refresh();
        lockPanels();

        // Fills the fields from the record while the listeners are silenced.
        setName(tenant.getName());
        setAddress(tenant.getAddress());
        setCity(tenant.getCity());
        setProvince(tenant.getProvince());
        setCountry(tenant.getCountry());
        setPostalCode(tenant.getPostalCode());
        setComments(tenant.getComments());
        setPhone(tenant.getPhone());

        // Binds the status pair to the new record before it is switched back on.
        secondaryListener.setRecords(tenant);
        secondaryActionListener.setRecords(tenant);

        secondaryListener.setMode(0);
        secondaryActionListener
                .setMode(0);

        primaryListener.setMode(0);
        primaryActionListener
                .setMode(0);
    }

    /**
     * keeps the listeners from reacting while the fields are filled in
     */
    private void lockPanels() {
        primaryListener.setMode(1);
        primaryActionListener.setMode(1);
        secondaryListener
                .setMode(1);
        secondaryActionListener
                .setMode(1);
    }

    /**
     * Overrides the inherited getName so that it returns the name field's text.
     */
    @Override
    public String getName() {
        return nameField.getText();
    }

    @Override
    public void setName(String name) {
        nameField.setText(name);
    }

    public String getAddress() {
        return addressField.getText();
    }

    public void setAddress(String address) {
        addressField.setText(address);
    }

    public String getCity() {
        return cityField.getText();
    }

    /**
     * The combos are set by selected text, while the plain fields use setText.
     */
    public void setCity(String city) {
        cityField.setSelectedText(city);
    }

    public String getProvince() {
        return provinceField.getText();
    }

    public void setProvince(String province) {
        provinceField.setSelectedText(province);
    }

    public String getCountry() {
        return countryField.getText();
    }

    public void setCountry(String country) {
        countryField.setSelectedText(country);
    }

    public String getPostalCode() {
        return postalCodeField.getText();
    }

    public void setPostalCode(String postalCode) {
        postalCodeField.setText(postalCode);
    }

    public void setPhone(String number) {
        phoneField.setText(number);
    }

    public String getPhone() {
        return phoneField.getText();
    }

    public String getComments() {
        return commentsArea.getText();
    }

    public void setComments(String comments) {
        commentsArea.setText(comments);
    }
}
