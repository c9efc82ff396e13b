/*
 * Form that edits one Document2: name, date and notes can be edited, and a read-only format panel
 * shows icons for DOCX, PDF and thumbnail. Two listeners watch the three text fields, one
 * refreshing the UI context and one updating the record's status. setDocument fills the form and
 * re-targets the status listener. getDocument writes the field values back.
 */
package com.selnovik;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

public class DocumentEditPanel extends StyledFormPanel {
	private DatePickerField datePanel;
	private PopupTextField nameField = new PopupTextField();
	private TextAreaPanel notesField = new TextAreaPanel();
	/**
	 * Display only; no listener is attached, and setDocument updates it from the document's flags.
	 */
	private FileIconPanel formatPanel = new FileIconPanel(UiColors.PANEL_BACKGROUND);
	
// Data
	
	private Document2 document = new Document2();

// Constructor
	
	private RefreshDocumentListener updateListener;
	private DocumentStatusListener updateWatcher;

	public DocumentEditPanel(final UiContext ui) {
		super(2);
        datePanel = new DatePickerField(ui);

		addLabeledLine("Name", nameField);
		addLabeled("Date", datePanel);
		
		nextLine();
		addLabeledField("Format", formatPanel);
		nextLine();
		addSectionRow("Notes", notesField);
		addBlankRow();
		finishPanel();

		updateListener = new RefreshDocumentListener(ui);
		datePanel.getDocument().addDocumentListener(updateListener);
		nameField.getDocument().addDocumentListener(updateListener);
		notesField.getDocument().addDocumentListener(updateListener);
		
		// Starts on the placeholder document; setDocument moves it to each loaded document through
		// setRecords.
		updateWatcher = new DocumentStatusListener(document);
		datePanel.getDocument().addDocumentListener(updateWatcher);
		nameField.getDocument().addDocumentListener(updateWatcher);
		notesField.getDocument().addDocumentListener(updateWatcher);
		
	}

	public void bindUi(final UiContext panel) {
		updateListener.setPanel(panel);
	}

	public void commitFields() {
		// Relies only on getDocument's side effect of writing the fields into the document.
		getDocument();
	}
	
	public Document2 getDocument() {
		// Returns null without reading the fields when no document is set.
		if(document == null) return null;
		document.setDate(datePanel.getDate());
		document.setName(nameField.getText());
		document.setNotes(notesField.getText());
		return document;
	}
	
	public void setDocument(final Document2 document) {
		// Both listeners stay in mode 1 while the fields are filled from code and go back to 0
		// once the new document is fully loaded.
		updateListener.setMode(1);
		updateWatcher.setMode(1);
		this.document = document;

		datePanel.setDate(document.getDate());
		nameField.setText(document.getName());
		notesField.setText(document.getNotes());
		// The icons reflect the DOCX, PDF and thumbnail flags of the new document.
		formatPanel.setAttachmentIcons(document.isDocx(), document.isPdf(), document.hasThumbnail());
		updateWatcher.setRecords(document);
		updateListener.setMode(0);
		updateWatcher.setMode(0);
	}
}
