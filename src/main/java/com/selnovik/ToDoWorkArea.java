package com.selnovik;

import com.drarara.ui.UiContext;
import com.drarara.ui.LandlordWindow;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ToDoWorkArea extends UiContext {

  private static Logger logger = LoggerFactory.getLogger(ToDoWorkArea.class);

	//toolbar
	
	private ToDoToolbar toolbar;

	//card panels
	
	private ToDoPanel entryPanel = new ToDoPanel(this);
	private TodoListPanel listPanel = new TodoListPanel(this);

	//cards

	public final static String ENTRY_CARD = "ToDoEntry";
  public final static String LIST_CARD = "ToDoList";

  public ToDoWorkArea(LandlordWindow host) {

		super("todo", host);

		addCard(entryPanel, ENTRY_CARD);
    addCard(listPanel, LIST_CARD);

		switchToCard(LIST_CARD);

	}

  public ToDoPanel getCard(String cardTitle) {

    // Returns entryPanel whatever title is passed.
    return entryPanel;

  }

	@Override
	public boolean canLeave() {

		// Only YES saves. "Do Not Save" leaves without saving; closing the prompt stays.
		if (toolbar.isEditing()) {

      UiUtil.restoreCursorIfIdle();

			int saveResult = MessageDialogs.showConfirmWithCancel(
				"Would you like to save before leaving this workarea ? If you do not save this data will be lost",
				"Do you wish to save?",
				"Save",
				"Do Not Save");

			// The busy state is cleared before saving.
			if (saveResult == JOptionPane.YES_OPTION) {
				UiUtil.clearBusy();
				saveEntry();
			}
			if (saveResult == JOptionPane.CLOSED_OPTION) {
				return false;
			}

		}
		return true;

	}

	@Override
	public JPanel createToolbar() {
		toolbar = new ToDoToolbar(this);
		return toolbar;
	}

	//Context sensitive refresh

	@Override
	public void refresh() {

		// Does nothing while SharedFlags.active is true.
		if (!SharedFlags.active) {

			if (getClientPanel() instanceof ToDoPanel)
				entryPanel.reloadEntry();
			else
				listPanel.restoreFilters();

		}

	}

	public void newEntry() {
		entryPanel.newEntry();
		// The title is set here because entryPanel.newEntry does not touch the toolbar.
		toolbar.setContextText(ToDoToolbar.taskEntryTitle);
	}

	/**
	 * Returns false on the entry card. From the list it returns what viewSelected returns; opening
	 * a task sets the entry title.
	 */
	public boolean saveCurrent() {
  	if (getClientPanel() instanceof ToDoPanel)
  		return false;
		else {

			return listPanel.viewSelected();

		}

  }


	//UI continued...
	
	@Override
	public void setEditingState() {
			toolbar.setEditingState();
	}

	public void resetToEntry() {
		
		toolbar.setViewingState();
		toolbar.setContextText(ToDoToolbar.taskEntryTitle);
		
	}
	
	@Override
	public void markSaved() {
		toolbar.markSaved();
	}

	@Override
	public void showCard(String title) {
		switchToCard(title);
	}

	//actions and events
	
	public void saveEntry() {
		entryPanel.saveEntry();
	}

	public void printCurrent() {

    // A client panel that is neither card makes this throw InvalidStateException.
    JPanel client = getClientPanel();
    if (client instanceof ToDoPanel)
  		entryPanel.printReport();
    else if (client instanceof TodoListPanel)
      listPanel.printList();
    else
      throw new InvalidStateException("1107031007pm");

  }

  @Override
  public void showList(boolean filterResults) {

	  //notify toolbar
	  toolbar.setListState();
	  // setListState runs before goToList, which also switches to the list card, marks saved and
	  // refreshes.
	  toolbar.goToList(filterResults);

	}

}
