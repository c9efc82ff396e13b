/*
 * Form that edits one LandlordBuildingLink: name, address, city, a read-only building type and the
 * percentage owned. showLandlord binds a link and fills the fields, readLandlord writes the edited
 * text back into that same object, and two listeners on the editable fields react to typing. Until
 * showLandlord has been called, readLandlord returns null.
 */
package com.selnovik;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import javax.swing.event.DocumentListener;

public class LandlordEntryForm extends StyledFormPanel {
    private PopupTextField nameField = new PopupTextField();
    private PopupTextField addressField = new PopupTextField();
    private PopupTextField cityField = new PopupTextField();
    private PopupTextField buildingTypeField = new PopupTextField(false, false, false, false);
    private PercentField percentField = new PercentField();
    private LandlordBuildingLink landlord;
    private RefreshDocumentListener nameValidator;
    private DocumentStatusListener percentValidator;

    public LandlordEntryForm(UiContext context) {
        super(2);
        // Building type is for display only and is never written back by readLandlord.
        buildingTypeField.setEnabled(false);
        buildingTypeField.setEditable(false);
        addLabeledLine("Name", nameField);
        addLabeledLine("Address", addressField);
        addLabeledField("City", cityField);
        nextLine();
        addLabeledField("Building Type", buildingTypeField);
        nextLine();
        addLabeled("Percentage Owned (%)", percentField);
        finishPanel();
        nameValidator = new RefreshDocumentListener(context);
        percentValidator = new DocumentStatusListener(landlord);
        // Both listeners are attached to name, address, city and percentage, but not to building
        // type.
        addChangeListener(nameValidator);
        addChangeListener(percentValidator);
    }

    private void addChangeListener(DocumentListener listener) {
        nameField.getDocument().addDocumentListener(listener);
        addressField.getDocument().addDocumentListener(listener);
        cityField.getDocument().addDocumentListener(listener);
        percentField.getDocument().addDocumentListener(listener);
    }
    
    public void setWorkarea(UiContext context) {
    	// Only the name listener receives the context.
    	nameValidator.setPanel(context);
    }

	public LandlordBuildingLink readFields() {
        return readLandlord();
    }

    public LandlordBuildingLink readLandlord() {
        if(landlord == null) return null;
        // Changes the bound link in place and returns that same object, not a copy.
        landlord.setName(nameField.getText());
        landlord.setAddress(addressField.getText());
        landlord.setCity(cityField.getText());
        landlord.setPercentage(percentField.getText());
    	return landlord;
    }

    public void showLandlord(LandlordBuildingLink landlord) {
        this.landlord = landlord;
        // Fields are loaded while both listeners are in mode 1 and switched back to mode 0
        // afterwards; any new field load belongs inside this bracket.
        nameValidator.setMode(1);
        percentValidator.setMode(1);
        nameField.setText(landlord.getName());
        addressField.setText(landlord.getAddress());
        cityField.setText(landlord.getCity());
        percentField.setText(landlord.getPercentage());
        buildingTypeField.setText(landlord.getBuildingType());
        // The percentage listener is pointed at the newly bound link before it returns to mode 0.
        percentValidator.setRecords(landlord);
        percentValidator.setMode(0);
        nameValidator.setMode(0);
    }
}
