/*
 * Builds the building fields in the constructor through initializeForm. Each editable field is
 * wired to two listener pairs: one marks the work area as edited and one marks the shown building.
 * setBuilding applies the edit permissions and then fills the fields. While the fields are filled,
 * both listener pairs are switched to mode 1, so filling marks nothing. copyFieldsToBuilding
 * writes the field values back into whatever getBuilding returns.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.ui.components.StyledFormPanel;

import javax.swing.event.DocumentListener;

/**
 * Form above the building tabs with the building's own fields. Field text reaches the building only
 * when copyFieldsToBuilding runs. Subclasses add rows in initializeForm and addSeparator, and may keep
 * the building elsewhere by overriding getBuilding.
 */
public class BuildingForm extends StyledFormPanel {

   private PopupTextField nameField = new PopupTextField();
   private PopupTextField addressField = new PopupTextField();
   private FilterComboBox cityField = new FilterComboBox();
   private PrefixedComboBox stateField = new PrefixedComboBox();
   private PopupTextField zipField = new PopupTextField();
   private PrefixedListComboBox countryField = new PrefixedListComboBox();
   /**
    * The type is chosen when the building is created and is display-only.
    */
   private PopupTextField typeField = new PopupTextField(false, false, false, false);
   private OptionComboBox2 statusField = new OptionComboBox2();
   private DecimalField purchasePriceField = new DecimalField();
   private DecimalField currentPriceField = new DecimalField();
   private DecimalField propertyTaxField = new DecimalField();
   /**
    * Accepts whole numbers from zero up to Integer.MAX_VALUE.
    */
   private IntegerField squareFeetField = new IntegerField(0, Integer.MAX_VALUE, true);

   /**
    * Declared before the two building listeners so that their initializers receive a building that
    * is not null. loadFieldsFromBuilding later points them at the shown building.
    */
   private Building building = new Building(false);
   private BuildingWorkArea workArea;
   /**
    * Has no panel until setWorkArea supplies one.
    */
   private RefreshDocumentListener documentListener = new RefreshDocumentListener(null);
   private ComboRefreshListener comboListener = new ComboRefreshListener(null);
   private DocumentStatusListener buildingListener = new DocumentStatusListener(building);
   private ComboStatusActionListener buildingComboListener = new ComboStatusActionListener(building);

   public BuildingForm() {
      typeField.setEnabled(false);
      typeField.setEditable(false);
      initializeForm();
      // Runs after every row has been added by initializeForm.
      finishPanel();
   }

   /**
    * Runs inside the constructor, before subclass field initializers.
    */
   protected void initializeForm() {
      createFields();
      addExtraFields();
   }

   protected void createFields() {
      addLabeledLine("Name", nameField);
      addLabeledLine("Address", addressField);
      addLabeledField("City", cityField);
      addLabeledField("Province/State", stateField);
      nextLine();
      addLabeledField("Postal Code/Zip", zipField);
      addLabeledField("Country", countryField);
      nextLine();
      addLabeledField("Building Type", typeField);
      addLabeledField("Status", statusField);
      nextLine();
      addLabeledField("Purchase Price", purchasePriceField);
      addLabeledField("Current Price", currentPriceField);
      nextLine();
      addLabeledField("Property Tax", propertyTaxField);
      addLabeledField("Square Feet", squareFeetField);
      nextLine();

      // Every text field gets both document listeners and every combo box gets both action
      // listeners, so one edit marks both the work area and the building. The status field is
      // watched only through its action listener.
      addListeners(documentListener, comboListener);
      addListeners(buildingListener, buildingComboListener);
   }

   private void addListeners(DocumentListener textListener, java.awt.event.ActionListener choiceListener) {
      nameField.getDocument().addDocumentListener(textListener);
      addressField.getDocument().addDocumentListener(textListener);
      cityField.getDocument().addDocumentListener(textListener);
      stateField.getDocument().addDocumentListener(textListener);
      zipField.getDocument().addDocumentListener(textListener);
      countryField.getDocument().addDocumentListener(textListener);
      purchasePriceField.getDocument().addDocumentListener(textListener);
      currentPriceField.getDocument().addDocumentListener(textListener);
      propertyTaxField.getDocument().addDocumentListener(textListener);
      squareFeetField.getDocument().addDocumentListener(textListener);

      cityField.addActionListener(choiceListener);
      stateField.addActionListener(choiceListener);
      countryField.addActionListener(choiceListener);
      statusField.addActionListener(choiceListener);
   }

   protected void addExtraFields() {
      addSeparator();
   }

   protected void addSeparator() {
      addSeparator("");
   }

   /**
    * Marks the work area edited when a field is typed into.
    */
   protected RefreshDocumentListener getDocumentListener() {
      return documentListener;
   }

   /**
    * Marks the shown building as needing saving when a field is typed into.
    */
   protected DocumentStatusListener getBuildingListener() {
      return buildingListener;
   }

   protected BuildingWorkArea getWorkArea() {
      return workArea;
   }

   public void setWorkArea(BuildingWorkArea context) {
      this.workArea = context;
      // Rebinds only the work-area pair; the building pair is rebound in loadFieldsFromBuilding.
      documentListener.setPanel(context);
      comboListener.setPanel(context);
   }

   /**
    * Enables all the fields.
    */
   public void enableFields() {
      setFieldsEnabled(true);
   }

   /**
    * Only roles zero and one may edit the building.
    */
   protected void applyPermissions() {
      setFieldsEnabled(UserSession.isRoleZeroOrOne());
   }

   /**
    * The type field is not touched here, so it stays disabled whatever the role.
    */
   private void setFieldsEnabled(boolean enabled) {
      nameField.setEnabled(enabled);
      addressField.setEnabled(enabled);
      cityField.setEnabled(enabled);
      stateField.setEnabled(enabled);
      zipField.setEnabled(enabled);
      countryField.setEnabled(enabled);
      statusField.setEnabled(enabled);
      purchasePriceField.setEnabled(enabled);
      currentPriceField.setEnabled(enabled);
      propertyTaxField.setEnabled(enabled);
      squareFeetField.setEnabled(enabled);
   }

   public void copyFieldsToBuilding() {
      Building b = getBuilding();
      b.setName(nameField.getText());
      b.setAddress(addressField.getText());
      b.setCity(cityField.getText());
      b.setState(stateField.getText());
      b.setZip(zipField.getText());
      b.setCountry(countryField.getText());
      // Stores the status as the selected index. loadFieldsFromBuilding selects by that same
      // number, so the combo's option order must match the stored status values.
      b.setBuildingStatus(statusField.getSelectedIndex());
      b.setPurchasePrice(purchasePriceField.getText());
      b.setCurrentPrice(currentPriceField.getText());
      b.setPropertyTax(propertyTaxField.getText());
      // Square feet is stored as an integer value, while the prices and the tax are stored as
      // text.
      b.setSquareFeet(squareFeetField.getValue());
   }

   public void loadFieldsFromBuilding() {
      Building b = getBuilding();
      // The listeners stay in mode 1 while the fields are filled, so filling marks nothing edited.
      setListenerMode(1);
      // City, province/state and country are set here by refreshLocationCombos, which is why they
      // are not set one by one below.
      refreshLocationCombos();
      nameField.setText(b.getName());
      addressField.setText(b.getAddress());
      zipField.setText(b.getZip());
      typeField.setText(b.getBuildingType());
      statusField.setSelectedIndex(b.getBuildingStatus());
      purchasePriceField.setText(b.getPurchasePrice());
      currentPriceField.setText(b.getCurrentPrice());
      propertyTaxField.setText(b.getPropertyTax());
      squareFeetField.setValue(b.getSquareFeet());
      // Points the building listeners at the building just shown, so later edits mark this
      // building and not the one shown before.
      buildingListener.setRecords(b);
      buildingComboListener.setRecords(b);
      setListenerMode(0);
   }

   private void setListenerMode(int mode) {
      documentListener.setMode(mode);
      comboListener.setMode(mode);
      buildingListener.setMode(mode);
      buildingComboListener.setMode(mode);
   }

   /**
    * Reloads the city, province/state and country choices and selects the building's values.
    */
   public void refreshLocationCombos() {
      Building b = getBuilding();
      // Each list is reloaded before its selection is set, so the selection is made against the
      // current options.
      cityField.reloadOptions();
      cityField.setSelectedText(b.getCity());
      stateField.reload();
      stateField.setSelectedText(b.getState());
      countryField.reload();
      countryField.setSelectedText(b.getCountry());
   }

   public void setBuilding(Building building) {
      // loadFieldsFromBuilding reads through getBuilding, so a subclass that overrides getBuilding
      // fills the form from its own building, not from the one passed here.
      this.building = building;
      applyPermissions();
      loadFieldsFromBuilding();
   }

   public Building getBuilding() {
      return building;
   }
}
