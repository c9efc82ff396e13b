/*
 * Form for one Attachment's name, date, format icon and notes. setTemplate stores the attachment
 * and loadFromTemplate fills the fields from it, holding both listeners in mode 1 during the
 * update. commitFields copies the edited name, date and notes back onto that same object. Both
 * listeners are attached to the name, date and notes documents, so an edit in any of them reaches
 * both. template is null until setTemplate runs, so commitFields and loadFromTemplate need that
 * call first.
 */
package com.selnovik;

import javax.swing.event.DocumentListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

/**
 * {@link StyledFormPanel} for getting information about a {@link Attachment }
 * Shows name, date, format, etc.
 */
public class TemplateDetailsPanel extends StyledFormPanel {
    private static Logger log = LoggerFactory.getLogger(TemplateDetailsPanel.class);

    private FormChangeListener formChangeListener;
    private TextRefreshListener textRefreshListener;

    private DatePickerField dateField;
    private PopupTextField   nameField;
    private TextAreaPanel    notesField;
    private FileIconPanel    formatField;

    private Attachment template;

    public TemplateDetailsPanel (UiContext rWorkArea) {
        initFields(rWorkArea);
    }

    private void initFields(UiContext rWorkArea) {
        dateField = new DatePickerField(rWorkArea);
        nameField = new PopupTextField();
        notesField = new TextAreaPanel();
        formatField = new FileIconPanel(UiColors.DEFAULT);

        addLabeledLine("Name", nameField);
        addLabeledComponent("Date", dateField);
        nextLine();
        addLabeledField("Format", formatField);
        nextLine();
        addSectionRow("Notes", notesField);
        endSection();


        formChangeListener = new FormChangeListener(rWorkArea);
        // template is still null at this point; loadFromTemplate later hands the listener the real
        // attachment through setRecords.
        textRefreshListener = new TextRefreshListener(template);
        addChangeListener(formChangeListener);
        addChangeListener(textRefreshListener);
    }

    private void addChangeListener(DocumentListener listener) {
        nameField.getDocument().addDocumentListener(listener);
        dateField.getDocument().addDocumentListener(listener);
        notesField.getDocument().addDocumentListener(listener);
    }

    public void commitFields() {
        // Only date, name and notes are written back; the format field is display-only.
        template.setDate( dateField.getDate());
        template.setName(nameField.getText());
        template.setNotes(notesField.getText());
    }

    public void save() {
        commitFields();
    }


    public void loadFromTemplate() {
        // Both listeners stay in mode 1 while the fields are filled below and return to mode 0
        // after, so every change fired by these setters arrives in mode 1.
        formChangeListener.setMode(1);
        textRefreshListener.setMode(1);

        dateField.setDate(template.getDate());
        nameField.setText(template.getName());
        notesField.setText(template.getNotes());
        // The icon flags are fixed here and do not depend on the loaded template.
        formatField.setAttachmentIcons(true, false, false);
        textRefreshListener.setRecords(template);

        formChangeListener.setMode(0);
        textRefreshListener.setMode(0);
    }

    public void newTemplate() {
        // A blank Attachment goes through the same load path as a real one, so the fields show its
        // empty values.
        setTemplate(new Attachment());
    }

    public void setWorkArea(UiContext workArea) {
        formChangeListener.setPanel(workArea);
    }

    public void setTemplate(Attachment template) {
        this.template = template;
        loadFromTemplate();
    }

    public Attachment getTemplate() {
        return template;
    }
}
