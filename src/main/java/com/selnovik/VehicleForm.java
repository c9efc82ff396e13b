/*
 * Provides an edit form for one vehicle record: make, model, year, licence, colour and comments.
 * showVehicle fills the fields from a Reference, and readVehicle, also reached through reload,
 * writes them back into that same object. A refresh listener and a status listener watch every
 * field's document. Both are set to mode 1 while showVehicle fills the fields, and back to mode 0
 * afterwards, with the status listener rebound to the shown record first. The year travels as text
 * in both directions even though its field is an IntegerField.
 */
package com.selnovik;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.event.DocumentListener;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

public class VehicleForm extends BaseTenantAction {
    private Reference vehicle;
    private PopupTextField makeField = new PopupTextField();
    private PopupTextField modelField = new PopupTextField();
    private IntegerField yearField = new IntegerField();
    private PopupTextField licenseField = new PopupTextField();
    private PopupTextField colorField = new PopupTextField();
    private JScrollPane scrollPane = new JScrollPane();
    private PopupTextArea commentsArea = new PopupTextArea();
    private RefreshDocumentListener primaryListener;
    private DocumentStatusListener secondaryListener;

    /**
     * constructor
     */
    public VehicleForm(UiContext uiContext) {
        // Rows: make and model, then year and licence, then colour, then comments.
        StyledFormPanel b = new StyledFormPanel(2);

        b.addLabeledField("Make", makeField);
        b.addLabeledField("Model", modelField);
        b.nextLine();
        // The year sits in a labelled cell with a spacer.
        b.addLabeledWithSpacer("Year", yearField);
        b.addLabeledField("License", licenseField);
        b.nextLine();
        b.addLabeledField("Color", colorField);
        b.nextLine();

        // Four visible rows with no horizontal scrolling.
        commentsArea.setRows(4);
        scrollPane.setOpaque(true);
        scrollPane.getViewport().add(commentsArea);
        scrollPane
                .setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        b.addCommentsSection(scrollPane);

        b.finish();
        setLayout(new BorderLayout(0, 0));
        add(b);

        primaryListener = new RefreshDocumentListener(uiContext);
        // vehicle is still null here; showVehicle binds the listener to each shown record through
        // setRecords.
        secondaryListener = new DocumentStatusListener(vehicle);

        // Each listener is attached to all six documents, so any edit notifies both.
        addListeners(primaryListener);
        addListeners(secondaryListener);
    }

    /**
     * Attaches the given listener to the six text documents; the form has no combos.
     */
    private void addListeners(DocumentListener documentListener) {

        makeField.getDocument().addDocumentListener(documentListener);
        modelField.getDocument().addDocumentListener(documentListener);
        yearField.getDocument().addDocumentListener(documentListener);
        licenseField.getDocument().addDocumentListener(documentListener);
        colorField.getDocument().addDocumentListener(documentListener);

        commentsArea.getDocument().addDocumentListener(documentListener);
    }

    @Override
    public void reload() {
        // Reload pushes the field values into the record.
        readVehicle();
    }

    public Reference readVehicle() {
        // Returns null until showVehicle has supplied a record.
        if (vehicle == null)
            return null;

        // Each field is copied on every call into the same object that was shown.
        vehicle.setModel(modelField.getText());
        vehicle.setMake(makeField.getText());
        // The year is stored as the field's raw text.
        vehicle.setYear(yearField.getText());
        vehicle.setColor(colorField.getText());
        vehicle.setLicense(licenseField.getText());
        vehicle.setComments(commentsArea.getText());

        return vehicle;
    }

    /**
     * refresh the view with the given vehicle data
     * 
     * @param vehicle
     *            vehicle data record
     */
    public void showVehicle(Reference vehicle) {
        // Later reads and writes target this record.
        this.vehicle = vehicle;

        // keep the listeners quiet while the fields are filled in
        primaryListener.setMode(1);
        secondaryListener.setMode(1);

        makeField.setText(vehicle.getMake());
        modelField.setText(vehicle.getModel());
        // Shows the stored year text as it is.
        yearField.setText(vehicle.getYear());
        colorField.setText(vehicle.getColor());
        licenseField.setText(vehicle.getLicense());
        commentsArea.setText(vehicle.getComments());

        // Rebinds the status listener before it is re-enabled.
        secondaryListener.setRecords(vehicle);

        // Turned back on in the reverse order from which they were silenced.
        secondaryListener.setMode(0);
        primaryListener.setMode(0);
    }
}
