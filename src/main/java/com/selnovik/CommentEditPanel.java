/*
 * Form with a date picker and a notes area that edits a single Comment. Two document listeners
 * watch both fields: one refreshes the UI context, the other updates the record's status.
 * setComment loads values into the fields, and getComment writes the field values back into the
 * comment.
 */
package com.selnovik;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

public class CommentEditPanel extends StyledFormPanel {
	DatePickerField datePanel;
	TextAreaPanel notesField = new TextAreaPanel();
	
// Data
	
	private Comment comment = new Comment();

// Constructor
	
	private RefreshDocumentListener updateListener;
	private DocumentStatusListener updateWatcher;

	public CommentEditPanel(final UiContext ui) {
		super(2);
		
        datePanel = new DatePickerField(ui);
		addLabeled("Date", datePanel);
		nextLine();
		addCommentsSection(notesField);
		addBlankRow();
		finishPanel();

		updateListener = new RefreshDocumentListener(ui);
		datePanel.getDocument().addDocumentListener(updateListener);
		notesField.getDocument().addDocumentListener(updateListener);
		
		// Built with the initial placeholder comment; setComment later re-targets it through
		// setRecords.
		updateWatcher = new DocumentStatusListener(comment);
		datePanel.getDocument().addDocumentListener(updateWatcher);
		notesField.getDocument().addDocumentListener(updateWatcher);
	}

	public void bindUi(final UiContext panel) {
		updateListener.setPanel(panel);
	}

	public void commitFields() {
		// Called only for the side effect of getComment, which writes the fields into the comment.
		getComment();
	}
	
	public Comment getComment() {
		// No fields are read when no comment is set, and callers receive null.
		if(comment == null) return null;
		comment.setDate(datePanel.getDate());
		comment.setNotes(notesField.getText());
		return comment;
	}
	
	public void setComment(final Comment comment) {
		// Both listeners are put in mode 1 while the fields are filled from code and set back to 0
		// afterwards, so these updates arrive in a different mode from user edits.
		updateListener.setMode(1);
		updateWatcher.setMode(1);
		this.comment = comment;
		datePanel.setDate(comment.getDate());
		notesField.setText(comment.getNotes());
		updateWatcher.setRecords(comment);
		updateListener.setMode(0);
		updateWatcher.setMode(0);
	}
}
