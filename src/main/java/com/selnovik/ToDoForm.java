package com.selnovik;

import com.drarara.core.data.ToDo;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import java.awt.event.ActionListener;

import javax.swing.event.DocumentListener;

public class ToDoForm extends StyledFormPanel {

	private RefreshDocumentListener primaryListener;
	private ComboRefreshListener secondaryListener;

	private DocumentStatusListener dataListener;
	private ComboStatusActionListener dataSecondaryListener;
	
	//retain original data
	private ToDo entry = new ToDo();

	//field components
	private DatePickerField dateField;
	private PopupTextField descriptionField = new PopupTextField();
	private BaseComboBox<String> statusCombo = new BaseComboBox<String>(ProgressStatus.getLabels());
	private ChoiceComboBox priorityCombo = new ChoiceComboBox();
	private TextAreaPanel commentField = new TextAreaPanel();

  public ToDoForm(UiContext work) {
    // Field initializers have already run here, so the components and the starting blank entry
    // exist when build uses them.
    build(work);
  }

  private void build(UiContext work) {

		//init components
		dateField = new DatePickerField(work);

		//adds component to grid
		
		addLabeledComponent("Date", dateField);
		nextLine();
		addLabeledLine("Description", descriptionField);
    addLabeledField("Status", statusCombo);
    nextLine();
    addLabeledField("Priority", priorityCombo);
    nextLine();
		addSectionRow("Comment", commentField);
	  finishPanel();
									
		//init new listeners and register

		primaryListener = new RefreshDocumentListener(work);
		secondaryListener = new ComboRefreshListener(work);

		// These start with the initial blank entry; loadFields later gives them whatever entry
		// setEntry installs.
		dataListener = new DocumentStatusListener(entry);
		dataSecondaryListener = new ComboStatusActionListener(entry);

		addListeners(primaryListener, secondaryListener);
		addListeners(dataListener, dataSecondaryListener);

	}

	/**
	 * The date, description and comment documents get the document listener; the status and
	 * priority combos get the action listener.
	 */
	private void addListeners(DocumentListener primary, ActionListener secondary) {
    
    dateField.getDocument().addDocumentListener(primary);
		descriptionField.getDocument().addDocumentListener(primary);
		commentField.getDocument().addDocumentListener(primary);
    statusCombo.addActionListener(secondary);
    priorityCombo.addActionListener(secondary);
	}


  public void copyToEntry() {
		
		//init entry data

    entry.setDate(dateField.getDate());
    entry.setDescription(descriptionField.getText());
    // Status and priority are stored as combo indexes, the same values loadFields selects back.
    entry.setTaskStatus(statusCombo.getSelectedIndex());
    entry.setComment(commentField.getText());
    entry.setPriority(priorityCombo.getSelectedIndex());

  }
  
  /**
   * Only copies the fields into the entry; nothing is stored anywhere from here.
   */
  public void save() {
	  
	  copyToEntry();
	  
  }
	
	//load entry
	
	public void loadFields() {

    //block observer actions
    primaryListener.setMode(1);
    secondaryListener.setMode(1);

    //block status listeners
    dataListener.setMode(1);
    dataSecondaryListener.setMode(1);

		dateField.setDate(entry.getDate());
		descriptionField.setText(entry.getDescription());
    statusCombo.setSelectedIndex(entry.getTaskStatus());
		commentField.setText(entry.getComment());
    priorityCombo.setSelectedIndex(entry.getPriority());

    //load status comparisons
    dataSecondaryListener.setRecords(entry);
    dataListener.setRecords(entry);

		//enable observer actions
    primaryListener.setMode(0);
    secondaryListener.setMode(0);

    //enable status listeners
    dataListener.setMode(0);
    dataSecondaryListener.setMode(0);
    
		
	}
	
	//new entry

  public void createEntry() {

		ToDo newEntry = new ToDo();
		// The new entry belongs to the current session user.
		newEntry.setUserId(UserSession.getUserId());

		//then update listeners to this one too
		setEntry(newEntry);

  }

  //delegate to these listeners
  
  public void setWorkArea(UiContext work) {
		// Only the two refresh listeners take the new context; the status listeners are left as
		// they are.
		primaryListener.setPanel(work);
		secondaryListener.setPanel(work);
	}


	public void setEntry(ToDo entry) {
	  
	  // Replacing entry also replaces what copyToEntry writes into and what getEntry returns.
	  this.entry = entry;
	  // Loading at once keeps the fields in step with the entry; passing the current entry again
	  // overwrites any field edits not yet copied.
	  loadFields();
	  
	}

	//return saveable entry
	
	public ToDo getEntry() {
		return this.entry;
	}
	
}
