package com.selnovik;

import com.drarara.ui.components.ContextButtonPanel;

import java.awt.event.ActionEvent;

public class ToDoToolbar extends ContextButtonPanel {

	protected final static String taskListTitle = "Task List";
	protected final static String taskEntryTitle = "Task Entry";

	private ToDoWorkArea workArea;

	public ToDoToolbar(ToDoWorkArea workArea) {

		super(workArea);

		this.workArea = workArea;
    this.setContextText(taskListTitle);

	}

	@Override
	public boolean isSaveAllowed() {
		// Saves through the work area every time and always allows the save.
		workArea.saveEntry();
		return true;
	}

  @Override
  public void onNew(ActionEvent evt) {

	  super.onNew(evt);

		workArea.showCard(ToDoWorkArea.ENTRY_CARD);

		//clear the form
		workArea.newEntry();
		// Marked saved after the blank entry is loaded into the form.
		markSaved();

		setContextText(taskEntryTitle);

  }

	@Override
	public void goToList(boolean toList) {

		super.goToList(toList);

    workArea.showCard(ToDoWorkArea.LIST_CARD);

		//mark saved and set the context text to the header text
		markSaved();
		setContextText(taskListTitle);

		//we need to update the list state
		setListState();

		workArea.refresh();

	}

	@Override
	public void viewItem() {
	  // Opens the item only when saveCurrent returns true, which never happens on the entry card.
	  if (workArea.saveCurrent()) {
	    super.viewItem();
	  }
	}

	@Override
	public void onPrint(ActionEvent evt) {
	  super.onPrint(evt);
	  workArea.printCurrent();
	}

}
