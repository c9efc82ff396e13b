/*
 * Provides a form for viewing and editing a workorder held as a Charge. buildForm lays out the
 * fields and wires two listener pairs, loadWorkorder fills the fields from a Charge, and
 * collectWorkorder copies the edits back into that same object. One pair notifies the parent
 * context of changes, and the other is tied to the workorder record. loadWorkorder needs buildForm
 * to have run first, and collectWorkorder returns null until a workorder is loaded.
 */
package com.selnovik;

import java.awt.event.ActionListener;

import javax.swing.event.DocumentListener;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

public class WorkorderPanel2 extends StyledFormPanel {

	/**
	 * The number field is display only: buildForm disables it, and loadWorkorder fills it from the
	 * record's ID.
	 */
	private PopupTextField workorderNumberField = new PopupTextField(false, false, false, false);
	private DatePickerField dateField;
	private PopupTextField descriptionField = new PopupTextField();
	private BaseComboBox<String> statusCombo = new BaseComboBox<String>(WorkStatus.getLabels());

	private BuildingUnitSelector2 buildingSelector;
	private TextAreaPanel commentsField = new TextAreaPanel();
	private ChoiceComboBox priorityCombo = new ChoiceComboBox();
	private UiContext parent;
	private RefreshDocumentListener refreshDocumentListener;
	private ComboRefreshListener refreshActionListener;
	private DocumentStatusListener statusDocumentListener;
	private ComboStatusActionListener statusActionListener;
	private Charge workorder;

	public WorkorderPanel2(UiContext w) {
		super(2);
		parent = w;
		dateField = new DatePickerField(w);
		buildingSelector = new BuildingUnitSelector2(w);
	}

	

	public void buildForm() {

		// Lets up to 15 status labels show in the drop-down without scrolling.
		statusCombo.setMaximumRowCount(15);

		addLabeled("Workorder #", workorderNumberField);
		nextLine();
		addLabeled("Date", dateField);
		nextLine();
		addLabeledLine("Description", descriptionField);
		addLabeledField("Status", statusCombo);
		addLabeledField("Priority",priorityCombo);
		nextLine();
		addCommentsSection(commentsField);
		addBlankLine();
		finishPanel();

		// The listeners are created here, so setParent and loadWorkorder must not run before
		// buildForm.
		refreshDocumentListener = new RefreshDocumentListener(parent);
		refreshActionListener = new ComboRefreshListener(parent);
		// The status listeners get the workorder as it is now, which is null unless one was loaded
		// earlier; loadWorkorder later hands them the current record through setRecords.
		statusDocumentListener = new DocumentStatusListener(workorder);
		statusActionListener = new ComboStatusActionListener(workorder);

		
		
		
		// Both pairs go on the same fields, so every change reaches both the refresh and the
		// status listeners.
		registerListeners(refreshDocumentListener, refreshActionListener);
		registerListeners(statusDocumentListener, statusActionListener);
		
		workorderNumberField.setEnabled(false);
		workorderNumberField.setEditable(false);
		
	
		lockStatusFields();
		
	}


	public void enableStatus()
	{
		
		statusCombo.setEnabled(true);		
	}
	
	private void refreshStatusEnabled()
	{
		// Only roles zero or one can change status here, whereas enableStatus turns it on for
		// anyone.
		statusCombo.setEnabled(UserSession.isRoleZeroOrOne());		
	}

	

	private void registerListeners(DocumentListener listener, ActionListener actionListener) {
		workorderNumberField.getDocument().addDocumentListener(listener);
		dateField.getDocument().addDocumentListener(listener);
		descriptionField.getDocument().addDocumentListener(listener);
		commentsField.getDocument().addDocumentListener(listener);
		
		
		statusCombo.addActionListener(actionListener);

		priorityCombo.addActionListener(actionListener);
		
		buildingSelector.getBuildingCombo().addActionListener(actionListener);
		buildingSelector.getUnitCombo().addActionListener(actionListener);		
	}

	
	
	/**
	 * Needs buildForm to have run first, because the two refresh listeners are created
	 * there.
	 */
	public void setParent(UiContext parent) {
		this.parent = parent;
		refreshDocumentListener.setPanel(parent);
		refreshActionListener.setPanel(parent);
	}

	private void lockStatusFields() {
		statusCombo.setEditable(false);
		priorityCombo.setEditable(false);
	}

	public Charge getWorkorder() {
		// Reading the workorder also copies the current field values into it.
		return collectWorkorder();
	}

	public Charge collectWorkorder() {
		if (workorder == null)
			return (null);

		workorder.setDate(dateField.getDate());

		
		workorder.setDescription(descriptionField.getText());
		// Status and priority are stored as combo indexes, so the combo order must match the
		// stored values; loadWorkorder selects by the same index.
		workorder.setWorkOrderStatus(statusCombo.getSelectedIndex());
		workorder.setComments(commentsField.getText());
		workorder.setPriority(priorityCombo.getSelectedIndex());
		return (workorder);
	}

	public void loadWorkorder(Charge workorder) {

		// workorder must not be null, because its ID is read below.
		this.workorder = workorder;

		// Every field write below fires the registered listeners while they are in mode 1, and all
		// four return to mode 0 only after the records are set.
		refreshDocumentListener.setMode(1);
		refreshActionListener.setMode(1);

		statusDocumentListener.setMode(1);
		statusActionListener.setMode(1);

		// Whether status is enabled is set on each load from the current role.
		refreshStatusEnabled();
		
		workorderNumberField.setText(Integer.toString(workorder.getID()));
		dateField.setDate(workorder.getDate());
		descriptionField.setText(workorder.getDescription());
		statusCombo.setSelectedIndex(workorder.getWorkOrderStatus());
		commentsField.setText(workorder.getComment());
		priorityCombo.setSelectedIndex(workorder.getPriority());
		statusDocumentListener.setRecords(workorder);
		statusActionListener.setRecords(workorder);

		statusDocumentListener.setMode(0);
		statusActionListener.setMode(0);
		refreshDocumentListener.setMode(0);
		refreshActionListener.setMode(0);
	}

	

	

	

}
