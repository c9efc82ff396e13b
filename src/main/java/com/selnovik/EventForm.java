/*
 * Provides a form for one event record with date, description and comments fields. showContact
 * fills the fields from a record, and readContact, also reached through reload, writes the fields
 * back into that same record. Two listeners watch every field's document: a refresh listener built
 * from the UI context, and a status listener bound to the current record. Both are switched to
 * mode 1 while fields are filled from code, and back to mode 0 afterwards.
 */
package com.selnovik;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.event.DocumentListener;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

public class EventForm extends BaseTenantAction {
    private ContactInfo contact;
    private DatePickerField dateField;
    private PopupTextField descriptionField = new PopupTextField();
    private JScrollPane scrollPane = new JScrollPane();
    private PopupTextArea commentsArea = new PopupTextArea();
    private RefreshDocumentListener primaryListener;
    private DocumentStatusListener secondaryListener;

    public EventForm(UiContext uiContext) {
        dateField = new DatePickerField(uiContext);

        // Two-column layout: the date takes one labelled cell, and the description takes a full
        // line.
        StyledFormPanel b = new StyledFormPanel(2);
        b.addLabeledComponent("Date", dateField);
        b.nextLine();
        b.addLabeledLine("Description", descriptionField);

        commentsArea.setRows(4);
        scrollPane.setOpaque(true);
        scrollPane.getViewport().add(commentsArea);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        b.addCommentsSection(scrollPane);

        b.finish();
        setLayout(new BorderLayout(0, 0));
        add(b);

        primaryListener = new RefreshDocumentListener(uiContext);
        // contact is still null here; showContact binds the listener to each shown record through
        // setRecords.
        secondaryListener = new DocumentStatusListener(contact);

        // Each listener is attached to all three documents, so any edit notifies both.
        addListeners(primaryListener);
        addListeners(secondaryListener);
    }

    private void addListeners(DocumentListener listener) {
        dateField.getDocument().addDocumentListener(listener);
        descriptionField.getDocument().addDocumentListener(listener);
        commentsArea.getDocument().addDocumentListener(listener);
    }

    @Override
    public void reload() {
        // Reloading pushes the form's values into the record rather than the other way round.
        readContact();
    }

    public ContactInfo readContact() {
        // Returns null until showContact has supplied a record.
        if (contact == null)
            return null;

        // The same object that was shown is updated and returned, not a copy.
        contact.setDate(dateField.getDate());
        contact.setDescription(descriptionField.getText());
        contact.setComments(commentsArea.getText());

        return contact;
    }

    public void showContact(ContactInfo contact) {
        // Later reads and writes target this record.
        this.contact = contact;

        // keep the listeners quiet while the fields are filled in
        primaryListener.setMode(1);
        secondaryListener.setMode(1);

        dateField.setDate(contact.getDate());
        descriptionField.setText(contact.getDescription());
        commentsArea.setText(contact.getComments());

        // Rebinds the status listener before it is re-enabled, so edits made after showing are
        // tied to the new record.
        secondaryListener.setRecords(contact);

        // Turned back on in the reverse order from which they were silenced.
        secondaryListener.setMode(0);
        primaryListener.setMode(0);
    }
}
