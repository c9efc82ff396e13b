/*
 * Shared form for editing one Landlord. It lays out the address, location, phone, e-mail and
 * status fields and leaves the rows above and some rows below to subclasses through eight hooks.
 * The constructor adds rows in a fixed order, finishes the panel and only then attaches listeners,
 * so subclass bind hooks see fields their create hooks made. load copies the landlord into the
 * fields with every listener in mode 1, and saveToLandlord copies field values back. setUi must
 * follow construction to give the refresh listeners a UI context.
 */
package com.selnovik;

import java.awt.event.ActionListener;

import javax.swing.event.DocumentListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

public abstract class LandlordFormBase extends StyledFormPanel {
    
    private static Logger LOG = LoggerFactory.getLogger(LandlordFormBase.class);
    
    /**
     * Neither constructor sets this, so it is still null when createListeners builds the refresh
     * listeners; setUi passes the real context to them later.
     */
    private UiContext parentUi;

    private RefreshDocumentListener documentListener;

    private ComboRefreshListener actionListener;
    
    /**
     * The status listeners are built around the landlord object; load re-points them with
     * setRecords because setLandlord replaces that object.
     */
    private DocumentStatusListener modelDocumentListener;
    private ComboStatusActionListener modelActionListener;
    
    private PopupTextField addressField = new PopupTextField();

    private FilterComboBox cityField = new FilterComboBox();

    private PrefixedComboBox stateField = new PrefixedComboBox();

    private PrefixedListComboBox countryField = new PrefixedListComboBox();

    private PopupTextField postalField = new PopupTextField();

    private PopupTextField phoneField = new PopupTextField();

    private PopupTextField emailField = new PopupTextField();

    private ColoredChoiceComboBox statusCombo = new ColoredChoiceComboBox();

    /**
     * Initialised here so that createListeners, which runs inside the constructor, has a landlord
     * to give the status listeners.
     */
    private Landlord landlord = new Landlord();

    protected abstract void createTopFields();
    protected abstract void createBottomFields();
    protected abstract void bindTopListeners(RefreshDocumentListener docListener, DocumentStatusListener statusListener);
    protected abstract void bindBottomListeners(RefreshDocumentListener docListener, DocumentStatusListener statusListener);
    protected abstract void saveTopFields();
    protected abstract void saveBottomFields();
    protected abstract void showTopFields();
    protected abstract void showBottomFields();
    
    
    public LandlordFormBase() {
       initialize();
    }

    /**
     * customConfig is not read; this constructor differs from the other only by passing 2 to the
     * superclass.
     */
    public LandlordFormBase(boolean customConfig) {
        super(2);
        initialize();
    }
 
    private void initialize() {
        
        // The call order fixes the row order: subclass top fields, address block, phone, subclass
        // bottom fields, e-mail, then status.
        createTopFields();
        
        addLabeledLine("Address", addressField);
        addLabeledField("City", cityField);
        addLabeledField("Province/State", stateField);
        addLabeledField("Postal Code/Zip", postalField);
        addLabeledField("Country", countryField);

        addLabeledField("Phone Number", phoneField);
        createBottomFields();
        addLabeledField("E-mail", emailField);
        addLabeledField("Status", statusCombo);
        finishPanel();
        // Listeners are attached only after every field, including the subclass ones, exists.
        createListeners();
    }

    public String getEmail() {
        return emailField.getText();
    }

    private void createListeners() {
        documentListener = new RefreshDocumentListener(parentUi);
        actionListener = new ComboRefreshListener(parentUi);
        modelDocumentListener = new DocumentStatusListener(landlord);
        modelActionListener = new ComboStatusActionListener(landlord);

        // The same shared fields receive both listener pairs: the refresh pair tied to the UI
        // context and the status pair tied to the landlord.
        attachListeners(documentListener, actionListener);
        attachListeners(modelDocumentListener, modelActionListener);

        // The subclass hooks receive only the two document listeners, not the combo action
        // listeners.
        bindTopListeners(documentListener, modelDocumentListener);
        bindBottomListeners(documentListener, modelDocumentListener);
    }

    private void attachListeners(DocumentListener docListener, ActionListener actionListener) {

        addressField.getDocument().addDocumentListener(docListener);
        cityField.getDocument().addDocumentListener(docListener);
        stateField.getDocument().addDocumentListener(docListener);
        countryField.getDocument().addDocumentListener(docListener);
        postalField.getDocument().addDocumentListener(docListener);

        phoneField.getDocument().addDocumentListener(docListener);
        emailField.getDocument().addDocumentListener(docListener);

        // The three location combos and the status combo report selections through the action
        // listener; the location combos also report typed text through their documents.
        countryField.addActionListener(actionListener);
        stateField.addActionListener(actionListener);
        cityField.addActionListener(actionListener);

        statusCombo.addActionListener(actionListener);

    }

    /**
     * Reloads the city, country and state option lists and reselects the landlord's stored values.
     * LandlordPanel calls it after a save.
     */
    public void loadLocation() {

        cityField.reloadOptions();
        cityField.setSelectedText(landlord.getCity());

        countryField.reload();
        countryField.setSelectedText(landlord.getCountry());

        stateField.reload();
        stateField.setSelectedText(landlord.getState());

    }

    public void saveToLandlord() {

        landlord.setAddress(addressField.getText());

        landlord.setCity(cityField.getText());
        landlord.setState(stateField.getText());
        landlord.setCountry(countryField.getText());
        landlord.setPostalCode(postalField.getText());

        landlord.setPhone(phoneField.getText());

        landlord.setEmail(emailField.getText());
        // Status is stored as the combo's selected index, the same number load later passes to
        // setSelectedIndex.
        landlord.setLandlordStatus(statusCombo.getSelectedIndex());
        
        saveTopFields();
        saveBottomFields();

    }

    public void save() {
        saveToLandlord();
    }

    public void load() {
        // Every listener is put in mode 1 while the fields are filled from the landlord and
        // returned to mode 0 in finally, so the modes are restored even when an exception is
        // rethrown.
        documentListener.setMode(1);
        actionListener.setMode(1);
        modelDocumentListener.setMode(1);
        modelActionListener.setMode(1);
        try {

            // Option lists are reloaded before the stored texts are selected, so each selection is
            // made against current options.
            cityField.reloadOptions();
            stateField.reload();
            countryField.reload();

            addressField.setText(landlord.getAddress());

            cityField.setSelectedText(landlord.getCity());
            stateField.setSelectedText(landlord.getState());
            countryField.setSelectedText(landlord.getCountry());

            postalField.setText(landlord.getPostalCode());

            phoneField.setText(landlord.getPhone());

            emailField.setText(landlord.getEmail());

            statusCombo.setSelectedIndex(landlord.getLandlordStatus());
            
            showTopFields();
            showBottomFields();
            
        } catch (DataException ex) {
            // These exceptions are only logged and rethrown. load declares none, so they must be
            // unchecked.
            LOG.error(ex.getMessage(), ex);
            throw ex;
        } catch (WarningException ex) {
            LOG.error(ex.getMessage(), ex);
            throw ex;
        } catch (ConfigurationException ex) {
            LOG.error(ex.getMessage(), ex);
            throw ex;
        } finally {

            // Points the status listeners at the landlord just loaded, which setLandlord may have
            // swapped since createListeners ran.
            modelDocumentListener.setRecords(landlord);
            modelActionListener.setRecords(landlord);

            modelDocumentListener.setMode(0);
            modelActionListener.setMode(0);

            documentListener.setMode(0);
            actionListener.setMode(0);
        }
        
    }

    public void clear() {
        // Shows a new Landlord through the same load path that setLandlord uses.
        setLandlord(new Landlord());
    }

    public void setUi(UiContext parentUi) {
        this.parentUi = parentUi;
        // The two refresh listeners already exist at this point, because the constructor creates
        // them.
        documentListener.setPanel(parentUi);
        actionListener.setPanel(parentUi);
    }

    public void setLandlord(Landlord landlord) {
        this.landlord = landlord;
        load();
    }

    public Landlord getLandlord() {
        return landlord;
    }
}
