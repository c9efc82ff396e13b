/*
 * Form for one Appliance record: six input fields laid out through StyledFormPanel, each document
 * watched by a RefreshDocumentListener and a DocumentStatusListener. setEntry copies a record into
 * the fields while both listeners are in mode 1 and puts them back to 0 afterwards. syncEntry
 * copies the field text back into that same record object and returns it.
 */
package com.selnovik;

import com.drarara.core.data.Appliance;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

public class EntryFormPanel extends StyledFormPanel {
	/**
	 * The record currently shown; it stays null until setEntry is called, and syncEntry writes
	 * into it in place.
	 */
	private Appliance entry;
	private PopupTextField typeField = new PopupTextField();		
	private PopupTextField makeField = new PopupTextField();	
	private PopupTextField modelField = new PopupTextField();		
	private IntegerField yearField = new IntegerField();		
	private PopupTextField costField = new PopupTextField();		
	private TextAreaPanel selectorField = new TextAreaPanel();
	private RefreshDocumentListener updateListener ;
	private DocumentStatusListener entryBinder;
	
	public EntryFormPanel(UiContext context) {
		super(2);
		addLabeledField("Type", typeField);
		nextLine();
		addLabeledField("Make", makeField);
		nextLine();
		addLabeledField("Model", modelField);
		nextLine();
		addLabeled2("Year", yearField);
		nextLine();
		addLabeled2("Cost", costField);
		nextLine();
		addCommentsSection(selectorField);
		finishPanel();
		
		updateListener = new RefreshDocumentListener(context);		
		typeField.getDocument().addDocumentListener(updateListener);
		makeField.getDocument().addDocumentListener(updateListener);
		modelField.getDocument().addDocumentListener(updateListener);
		yearField.getDocument().addDocumentListener(updateListener);
		costField.getDocument().addDocumentListener(updateListener);
		selectorField.getDocument().addDocumentListener(updateListener);
		
		// entry is still null here, so the binder starts without a record; setEntry later hands it
		// one through setRecords.
		entryBinder = new DocumentStatusListener(entry);
		typeField.getDocument().addDocumentListener(entryBinder);
		makeField.getDocument().addDocumentListener(entryBinder);
		modelField.getDocument().addDocumentListener(entryBinder);
		yearField.getDocument().addDocumentListener(entryBinder);
		costField.getDocument().addDocumentListener(entryBinder);	
		selectorField.getDocument().addDocumentListener(entryBinder);			
	}
	
	public void bindContext(UiContext context) {
		updateListener.setPanel(context);
	}

	public Appliance readFields() {
		return syncEntry();
	}
	
	public Appliance syncEntry() {
		// With no record shown yet, nothing is written and callers get null.
		if (entry ==null) {
			return null;
		}
		entry.setType(typeField.getText());	
		entry.setMake(makeField.getText());
		entry.setModel(modelField.getText());
		entry.setYear(yearField.getText());
		entry.setCost(costField.getText());
		entry.setSelector(selectorField.getText());
		return entry;
	}
	
	public void setEntry(Appliance x) {
		// x must be non-null, since its getters are called right away.
		this.entry =x;
		// Both listeners stay in mode 1 while the setText calls below fire document events, and
		// return to mode 0 only after entryBinder has received the record; mode 0 is restored in
		// the reverse order it was left.
		updateListener.setMode(1);
		entryBinder.setMode(1);
		
		typeField.setText(x.getType());
		makeField.setText(x.getMake());
		modelField.setText(x.getModel());
		yearField.setText(x.getYear());
		costField.setText(x.getCost());
		selectorField.setText(x.getSelector());
		
		entryBinder.setRecords(x);
		entryBinder.setMode(0);
		updateListener.setMode(0);
	}
}
