/*
 * Edits one occupant through a form of first name, last name, age, relation and a four-row
 * comments area. loadOccupant fills the fields from an occupant, and buildOccupant, also run by
 * reload, copies them back into that same object. Each field's document reports edits to two
 * listeners, one tied to the owning work area and one holding the loaded occupant. loadOccupant
 * sets both listeners to mode 1 while it fills the fields and back to 0 afterwards.
 */
package com.selnovik;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.DocumentListener;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

public class OccupantDetailPanel extends BaseTenantAction {

	/**
	 * The occupant being edited; null until loadOccupant runs, and buildOccupant writes into it in
	 * place.
	 */
	private Occupant occupant;
	private PopupTextField firstNameField = new PopupTextField();
	private PopupTextField lastNameField = new PopupTextField();
	private DecimalField ageField = new DecimalField();
	private PopupTextField relationField = new PopupTextField();
	private JScrollPane commentsScrollPane = new JScrollPane();
	private PopupTextArea commentsArea = new PopupTextArea();
	private UiContext owner;
	private RefreshDocumentListener changeValidator;
	private DocumentStatusListener occupantEditor;

	/**
	 * Create the panel.
	 */
	public OccupantDetailPanel(UiContext owner) {
		this.owner = owner;
		StyledFormPanel form = new StyledFormPanel(2);

		form.addLabeledField("First Name", firstNameField);
		form.addLabeledField("Last Name", lastNameField);

		form.addLabeledField("Age", ageField);
		form.addLabeledField("Relation", relationField);

		commentsArea.setRows(4);
		commentsScrollPane.setOpaque(true);
		commentsScrollPane.getViewport().add(commentsArea);
		commentsScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		form.nextLine();
		form.addCommentsSection(commentsScrollPane);
		form.finish();
		this.setLayout(new BorderLayout(0, 0));
		this.add(form);

		changeValidator = new RefreshDocumentListener(owner);
		// occupant is still null at this point, so this listener only receives its occupant later
		// through setRecords in loadOccupant.
		occupantEditor = new DocumentStatusListener(occupant);
		addChangeListener(changeValidator);
		addChangeListener(occupantEditor);

	}

	/**
	 * Purpose: Enable all the fields.
	 */
	public void enableFields() {
		firstNameField.setEnabled(true);
		lastNameField.setEnabled(true);
		ageField.setEnabled(true);
		relationField.setEnabled(true);
		commentsArea.setEnabled(true);
	}

	/**
	 * Purpose: Enable/disable the fields according to this users session.
	 */
	private void updateFieldsEnabled() {
		boolean enabled = UserSession.isRoleZeroOrOne();
		firstNameField.setEnabled(enabled);
		lastNameField.setEnabled(enabled);
		ageField.setEnabled(enabled);
		relationField.setEnabled(enabled);
		commentsArea.setEnabled(enabled);
	}

	/**
	 * Add a document listener to all the Swing components of this panel.
	 * 
	 * @param listener
	 */
	private void addChangeListener(DocumentListener listener) {
		firstNameField.getDocument().addDocumentListener(listener);
		lastNameField.getDocument().addDocumentListener(listener);
		ageField.getDocument().addDocumentListener(listener);
		relationField.getDocument().addDocumentListener(listener);
		commentsArea.getDocument().addDocumentListener(listener);
	}

	@Override
	public void reload() {
		buildOccupant();

	}

	/**
	 * Purpose: copy the input from the UI into the current occupant
	 */
	public Occupant buildOccupant() {
		// Returns null when no occupant was loaded; otherwise it changes and returns that same
		// instance.
		if (occupant == null) {
			return null;
		}

		occupant.setFirstName(firstNameField.getText());
		occupant.setLastName(lastNameField.getText());
		occupant.setAge(ageField.getText());
		occupant.setRelation(relationField.getText());
		occupant.setComments(commentsArea.getText());

		return occupant;
	}

	/**
	 * Load the occupant details into the ui.
	 * 
	 * @param occupant
	 */
	public void loadOccupant(Occupant occupant) {
		this.occupant = occupant;

		changeValidator.setMode(1);
		occupantEditor.setMode(1);
		updateFieldsEnabled();

		// The owner must be a TenantWorkarea or this cast fails. The flag is read before the
		// setText calls because those calls fire the document listeners.
		boolean wasUnsaved = ((TenantWorkarea) owner).hasUnsavedChanges();

		firstNameField.setText(occupant.getFirstName());
		lastNameField.setText(occupant.getLastName());
		ageField.setText(occupant.getAge());
		relationField.setText(occupant.getRelation());
		commentsArea.setText(occupant.getComments());

		// If the work area had no unsaved changes before loading, its state is cleared again so
		// that filling the fields alone does not leave it flagged.
		if (!wasUnsaved) {
			((TenantWorkarea) owner).clearUnsavedChanges();
		}
		occupantEditor.setRecords(occupant);
		occupantEditor.setMode(0);
		changeValidator.setMode(0);

	}

}
