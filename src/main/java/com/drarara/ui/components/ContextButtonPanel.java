/*
 * Builds a toolbar of context buttons for a form and tracks whether the current item has unsaved
 * edits (editState) and which view is active (viewState). The constructor collects buttons through
 * overridable hooks and lays them out. It then wires one ContextButtonListener to the five
 * standard buttons, and that listener calls back into onNew, save, goToList, onPrint and viewItem.
 * setViewingState, setListState and setNewState first reset every button icon through enableAll
 * and then highlight the button that marks the new state. Subclasses change behaviour by
 * overriding the is...Allowed, isFormValid, isButtonShown and init hooks.
 */
package com.drarara.ui.components;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.selnovik.ButtonIcons;
import com.selnovik.InvalidStateException;
import com.selnovik.MessageDialogs;
import com.selnovik.UiColors;
import com.selnovik.UiUtil;
import com.drarara.ui.UiContext;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ContextButtonPanel extends JPanel {
	private static Logger logger = LoggerFactory.getLogger 
			(ContextButtonPanel.class);
	protected static final int MODE_PRIMARY = 0;
	protected static final int MODE_SECONDARY = 1;
	protected static final String NEW_COMMAND = "new";
	protected static final String EDIT_COMMAND = "edit";
	protected static final String SAVE_COMMAND = "save";
	protected static final String LIST_COMMAND = "list";
	protected static final String PRINT_COMMAND = "print";
	protected static final int ITEM_FIRST = 0;
	protected static final int NO_ITEM = -1;
	protected static final int VIEW_LIST = 0;
	protected static final int VIEW_ITEM = 1;
	protected static final int VIEW_EDIT = 2;
	JButton newButton = new JButton (NEW_COMMAND);
	JButton editButton = new JButton (EDIT_COMMAND);
	JButton saveButton = new JButton (SAVE_COMMAND);
	JButton listButton = new JButton (LIST_COMMAND);
	JButton printButton = new JButton (PRINT_COMMAND);
	protected Vector<JButton> buttons;
	/**
	 * Holds either NO_ITEM or ITEM_FIRST. ITEM_FIRST means unsaved edits; isEditing and isDirty
	 * both report it, and it makes onNew, goToList and onPrint ask about saving first.
	 */
	protected int editState = NO_ITEM;
	protected int viewState = VIEW_LIST;
	protected String contextText = "";

	/**
	 * Read only while the constructor runs initButtons, so calling setStandardButtons afterwards
	 * does not change the existing button list.
	 */
	private boolean standardButtons = true;
		public ContextButtonPanel (UiContext context) {
		super ();
		setLayout (new BorderLayout (0, 0));
		buttons = new Vector<JButton> ();
		// Buttons must be collected before the icon loop and rebuildLayout, which both iterate the
		// vector. Because this runs inside the constructor, subclass overrides of the hooks run
		// before the subclass's own field initializers.
		initButtons (context);
		for (int index = 0; index < buttons.size (); index++) {
			JButton currentButton = buttons.elementAt (index);
			ButtonIcons.setupButton (currentButton, currentButton.getText ());
		}
		rebuildLayout ();
		// Only the five standard buttons are wired here. Buttons added through onButtonsReady get
		// no listener, and initExtra runs last, after the layout and the listener exist.
		ContextButtonListener listener = new ContextButtonListener (this, 
				context);
		newButton.addActionListener (listener);
		saveButton.addActionListener (listener);
		listButton.addActionListener (listener);
		printButton.addActionListener (listener);
		editButton.addActionListener (listener);
		initExtra (context);
	}
	protected boolean isButtonShown (JButton tbutton) {
		return true;
	}
	public void rebuildLayout () {
		// Clears the previous contents so the layout can be rebuilt after the set of shown buttons
		// changes.
		removeAll ();
		FormLayout layout = createLayout ();
		PanelBuilder pb = new PanelBuilder (layout);
		CellConstraints cc = new CellConstraints();
		pb.nextLine ();
		int buttonCount = 0;
		for (JButton current : buttons) {
			if (isButtonShown (current)) {
				// The n-th shown button (counting from 0) goes in row 3, column 3 + 2n. With five
				// buttons they fill columns 3 to 11, and the header below spans columns 1 to 11 (5
				// * 2 + 1).
				pb.add (current, cc.xy (3 + (buttonCount++ * 2), 3)); 
			}
		}	
		// The context text occupies the 199px first column across rows 2 to 4, to the left of the
		// buttons.
		pb.add (new ContextTextDisplay (this), cc.xywh (1, 2, 1, 3));
		pb.add (new ContextHeaderLine (this), cc.xywh (1, 1, 
				buttonCount * 2 + 1, 1));
		JPanel buttonPanel = pb.getPanel ();
		buttonPanel.setBackground (UiColors.primaryBackground);
		add (buttonPanel);
		revalidate ();
		repaint ();
	}
	protected void initExtra (UiContext context) {
	}
	protected int getLayoutType () {
		return MODE_PRIMARY;
	}
	public boolean isSaveAllowed () {
		return false;
	}
	/**
	 * The primary layout has eleven 65px button columns (3 to 23) and the secondary layout has
	 * seven 130px ones (3 to 15), which limits how many shown buttons get a column of their own.
	 * Any other layout type throws InvalidStateException.
	 */
	protected FormLayout createLayout () {
		FormLayout toutput;
		switch (getLayoutType ()) {
			case MODE_PRIMARY:
				toutput = new FormLayout (
			"199px, 15px, 65px, 5px, 65px, 5px, 65px, 5px, 65px, 5px, 65px, 5px, 65px, 5px, 65px, 5px, 65px, 5px, 65px, 5px, 65px, 5px:grow", 
			"2px, 4px, 23px, 4px");
			break;
			case MODE_SECONDARY:
				toutput = new FormLayout (
						"199px, 15px, 130px, 6px, 130px, 6px, 130px, 6px, 130px, 6px, 130px, 6px, 130px, 6px, 130px, 6px:grow", 
						"2px, 4px, 23px, 4px");				
			break;
			default: 
				throw new InvalidStateException ("0720120649pm - Invalid context menu " +
						"button setup size.");
		}
		return toutput;
	}
	public String getContextText () {
		return contextText;
	}
	public void setContextText (String text) {
		contextText = text;
		repaint ();
	}	
	public boolean isEditing () {
		return editState == ITEM_FIRST;
	}
	public Vector<JButton> getButtons () {
		return buttons;
	}
	public void onButtonsReady (Vector<JButton> buttons, UiContext context) {
	}
	public boolean isPrintAllowed () {
		return true;
	}
	public void setStandardButtons (boolean value) {
		standardButtons = value;
	}
	protected void initButtons (UiContext context) {
		if (standardButtons) {
			if (isNewAllowed ()) {
				buttons.add (newButton);
			}
			buttons.add (editButton);
			buttons.add (saveButton);
			buttons.add (listButton);
			if (isPrintAllowed ()) {
				buttons.add (printButton);
			}
		}
		onButtonsReady (buttons, context);
	}
	protected boolean isNewAllowed () {
		return true;
	}
	public int getViewState () {
		return viewState;
	}
	/**
	 * Gives every button its normal icon and enables it, clearing any selected or needs-saving
	 * highlight left by an earlier state.
	 */
	public void enableAll () {
		for (int index = 0; index < buttons.size (); index++) {
			JButton currentButton = buttons.elementAt (index);
			ButtonIcons.applyNormalIcon (currentButton);
			currentButton.setEnabled (true);
		}
	}
	public void cancel () {
		editState = NO_ITEM;
		setViewingState ();
	}
	/**
	 * Clears the pending edit and the needs-saving icon without changing viewState.
	 */
	public void markSaved () {
		ButtonIcons.applyNormalIcon (saveButton);
		editState = NO_ITEM;
	}
	public boolean isDirty () {
		return editState == ITEM_FIRST;
	}
	public void setViewingState () {
		enableAll ();
		ButtonIcons.applySelectedIcon (editButton);
		viewState = VIEW_EDIT;
	}
	/**
	 * Unlike the other state setters it does not reset the icons first, so the current highlight
	 * stays next to the needs-saving icon on the save button.
	 */
	public void setEditingState () {
		editState = ITEM_FIRST;
		ButtonIcons.applyNeedsSavingIcon (saveButton);
		viewState = VIEW_ITEM;
	}
	public void setListState () {
		editState = NO_ITEM;
		enableAll ();
		ButtonIcons.applySelectedIcon (listButton);
		viewState = VIEW_LIST;
	}
	public void setNewState () {
		enableAll ();
		ButtonIcons.applySelectedIcon (newButton);
		viewState = VIEW_ITEM;
	}		
	public void viewItem () {
		setViewingState ();
	}
	public void onNew (ActionEvent tevent) {
		if (editState == ITEM_FIRST) {
			UiUtil.restoreCursorIfIdle ();
			int toption = 
					MessageDialogs.showConfirmWithCancel ("Would you like to save before creating new" +
							" item ? If you do not save this data will be lost", 
							"Do you wish to save?", "Save", "Do " +
							"Not Save");
			// Yes saves first and No discards the pending edit. Any other answer, such as Cancel
			// or closing the dialog, returns and stays on the current item.
			if (toption == JOptionPane.YES_OPTION) {
				UiUtil.clearBusy ();
				save ();
			} else if (toption == JOptionPane.NO_OPTION) {
				editState = NO_ITEM;
			} else {
				return;
			}
		}
		setNewState ();
	}
	/**
	 * Returns true when there is nothing to save. Otherwise the edit is cleared only if both
	 * isFormValid and isSaveAllowed pass; the base isSaveAllowed returns false, so here a pending
	 * edit stays pending unless a subclass overrides it.
	 */
	public boolean save () {
		if (editState != ITEM_FIRST) {
			return true;
		}
		if (!isFormValid ()) {
			return false;
		}
		if (!isSaveAllowed ()) {
			return false;
		}
		editState = NO_ITEM;
		setViewingState ();
		return true;
	}
	public boolean isFormValid () {
		return true;
	}
	public void goToList (boolean autoSave) {
		enableAll ();
		// Only Yes saves. No or Cancel leaves editState at ITEM_FIRST, yet the view still switches
		// to the list below. With autoSave false the edit flag is left untouched in every case.
		if (editState == ITEM_FIRST && autoSave) {
			UiUtil.restoreCursorIfIdle ();
			int toption = 
					MessageDialogs.showConfirmWithCancel ("Would you like to save before going to the list" +
							" view ? If you do not save this data will be lost", 
							"Do you wish to save?", "Save", "Do " +
							"Not Save");
			if (toption == JOptionPane.YES_OPTION) {
				UiUtil.clearBusy ();
				save ();
				UiUtil.restoreCursorIfIdle ();

			}
		} else if (autoSave) {
			editState = NO_ITEM;
		}
		ButtonIcons.applySelectedIcon (listButton);
		viewState = VIEW_LIST;
	}
	/**
	 * Only asks about saving. Yes saves; any other answer leaves the edit pending, and the
	 * printout then lacks those changes.
	 */
	public void onPrint (ActionEvent tevent) {
		if (editState == ITEM_FIRST) {
			UiUtil.restoreCursorIfIdle ();
			int toption = 
					MessageDialogs.showConfirmWithCancel ("Would you like to save before printing" +
							" otherwise non-saved changes will not be present in the " +
							"printout ?", 
							"Do you wish to save?", "Save", "Do " +
							"Not Save");
			if (toption == JOptionPane.YES_OPTION) {
				UiUtil.clearBusy ();
				save ();
			}
		}
	}
}
