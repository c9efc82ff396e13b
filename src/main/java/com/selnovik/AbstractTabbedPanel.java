/*
 * Builds a detail view with the subclass's main panel on the left and a column of styled buttons
 * on the right. Buttons are collected in the order New, List, Delete, then any extras, each
 * switched on by its has... method. All of them share one TabButtonListener2, which dispatches by
 * source to onNew, onList or onDelete. List and Delete both send the parent panel back to its
 * table. The parent calls loadData and reload to fill and refresh the view.
 */
package com.selnovik;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

import com.drarara.core.data.BaseRecord;
import com.drarara.ui.UiContext;

public abstract class AbstractTabbedPanel extends JPanel {

	private BaseRecord data;
	private AbstractTablePanel parentPanel;
	private JPanel mainPanel;
	/**
	 * These three buttons are package-visible because TabButtonListener2 compares the event source
	 * against them to pick the handler.
	 */
	JButton listButton = new JButton();
	JButton newButton = new JButton();
	JButton deleteButton = new JButton();
	private JPanel buttonPanel;
	private Vector<JButton> buttons;
	private UiContext context;

	public abstract JPanel createMainPanel(UiContext context);

	public abstract void loadData(Object data);

	public abstract void reload();

	public AbstractTabbedPanel(AbstractTablePanel parentPanel, UiContext context) {
		this.context = context;
		this.parentPanel = parentPanel;
		FormLayout layout = createLayout();
		PanelBuilder builder = new PanelBuilder(layout);
		CellConstraints cc = new CellConstraints();
		// createMainPanel is called from this constructor, before a subclass's own field
		// initializers have run.
		this.mainPanel = this.createMainPanel(context);
		builder.add(this.mainPanel, cc.xy(1, 1));

		buttons = new Vector<JButton>();
		if (hasNewButton()) {
			ButtonIcons.styleButton(newButton, getNewButtonCommand());
			buttons.add(newButton);
		}

		if (hasListButton()) {
			ButtonIcons.styleButton(listButton, getListButtonCommand());
			buttons.add(listButton);
		}
		if (hasDeleteButton()) {
			ButtonIcons.styleButton(deleteButton, getDeleteButtonCommand());
			buttons.add(deleteButton);
		}

		if (hasExtraButtons()) {
			// createExtraButtons returns null unless overridden, so a subclass that returns true
			// from hasExtraButtons must also override it. Each extra button is styled with its own
			// action command.
			JButton[] extraButtons = createExtraButtons(context);
			for (int i = 0; i < extraButtons.length; i++) {
				ButtonIcons.styleButton(extraButtons[i], extraButtons[i].getActionCommand());
				buttons.add(extraButtons[i]);
			}
		}
		buttonPanel = UiUtil.createButtonPanel(buttons);
		builder.add(buttonPanel, cc.xy(3, 1));
		this.setLayout(new BorderLayout(0, 0));
		JPanel panel = builder.getPanel();
		panel.setBackground(UiColors.BACKGROUND);
		this.add(panel);
		// Listeners are bound only after every button is in the vector, so a button added later
		// gets no listener.
		TabButtonListener2 listener = new TabButtonListener2(this, context);
		bindListeners(buttons, listener);
	}

	public String getNewButtonCommand() {
		return "tabbedPanel/newTabbedButton";
	}

	public String getListButtonCommand() {
		return "tabbedPanel/listTabbedButton";
	}

	public String getDeleteButtonCommand() {
		return "tabbedPanel/deleteTabbedButton";
	}

	/**
	 * Four columns: the 615px main panel in column 1, a 1px gap, the 72px centred button column in
	 * column 3, and an 8px right margin.
	 */
	public FormLayout createLayout() {
		return new FormLayout("615px, 1px, center:72px, 8px", "top:default:grow");
		
	}

	public void setContext(UiContext context) {
		this.context = context;
	}

	public JButton[] createExtraButtons(UiContext context) {
		return null;
	}

	public boolean hasExtraButtons() {
		return false;
	}

	public boolean hasNewButton() {
		return true;
	}

	public boolean hasListButton() {
		return true;
	}

	public boolean hasDeleteButton() {
		return true;
	}

	public UiContext getContext() {
		return context;
	}

	public void setData(BaseRecord data) {
		this.data = data;
	}

	public AbstractTablePanel getParentPanel() {
		return this.parentPanel;
	}

	private void bindListeners(Vector<JButton> btns, TabButtonListener2 container) {
		for (int i = 0; i < btns.size(); i++) {
			btns.elementAt(i).addActionListener(container);
		}
	}

	public BaseRecord getData() {
		return this.data;
	}

	/**
	 * Throws unless a subclass overrides it, so a subclass that keeps the New button needs its own
	 * handler.
	 */
	public void onNew(ActionEvent e) {
		throw new RuntimeException("Please contact support,the new button is not functioning correctly");
	}

	public void onList(ActionEvent e) {
		this.parentPanel.showTable();
	}

	/**
	 * Marks the screen edited before returning to the table, which then refreshes; the save
	 * removes the entry.
	 */
	public void onDelete(ActionEvent e) {
		this.getContext().markModified();
		this.parentPanel.showTable();
	}
}
