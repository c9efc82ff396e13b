package com.drarara.ui.components;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.drarara.ui.WorkArea;
import com.selnovik.Theme;

/**
 * The bar above a server work area: the name of the page shown, New (when the subclass allows
 * adding), Save and Close, then the subclass's own buttons. The first page named is the list;
 * Save and Close are enabled only away from it.
 */
@SuppressWarnings("serial")
public abstract class ButtonBarPanel extends JPanel {

	private final JLabel tabLabel = new JLabel();
	private final JButton addButton = new JButton("New");
	private final JButton saveButton = new JButton("Save");
	private final JButton closeButton = new JButton("Close");
	private String listTab;
	private boolean listMode = true;

	public ButtonBarPanel(WorkArea owner) {
		setLayout(new FlowLayout(FlowLayout.LEFT));
		setBackground(Theme.BACKGROUND);
		add(tabLabel);
		Vector<JButton> buttons = new Vector<JButton>();
		buttons.add(addButton);
		buttons.add(saveButton);
		buttons.add(closeButton);
		addButtons(buttons, owner);
		for (JButton button : buttons) {
			add(button);
		}
		addButton.setVisible(canAdd());
		addButton.addActionListener(e -> onAddClicked(e));
		saveButton.addActionListener(e -> {
			if (canLeave() && canSave()) {
				updateButtons();
			}
		});
		closeButton.addActionListener(e -> onActivated(true));
		updateButtons();
	}

	/**
	 * Adds the work area's own buttons after the standard ones.
	 */
	public void addButtons(Vector<JButton> buttons, WorkArea parentFrame) {
	}

	public boolean canAdd() {
		return true;
	}

	/**
	 * Saves the page shown, once canLeave found its entry ready to save; false keeps it open.
	 */
	public abstract boolean canSave();

	public boolean canLeave() {
		return true;
	}

	public void onAddClicked(ActionEvent e) {
		listMode = false;
		updateButtons();
	}

	/**
	 * The entry page was asked for (the library's entry tab; this bar has none, its Close goes
	 * back to the list). By default, back to the list.
	 */
	public void onClose() {
		onActivated(true);
	}

	public void onActivated(boolean state) {
		updateButtons();
	}

	public void onDeleteClicked(ActionEvent event) {
	}

	/**
	 * Names the page shown; the first name given is the list.
	 */
	public void setCurrentTab(String name) {
		if (listTab == null) {
			listTab = name;
		}
		listMode = name.equals(listTab);
		tabLabel.setText(name);
	}

	public void enterListMode() {
		if (listTab != null) {
			setCurrentTab(listTab);
		}
		updateButtons();
	}

	public void updateButtons() {
		saveButton.setEnabled(!listMode);
		closeButton.setEnabled(!listMode);
	}

	/**
	 * True while a page other than the list is open with an entry ready to save.
	 */
	public boolean hasUnsavedChanges() {
		return !listMode && canLeave();
	}

	public void cancelEdit() {
		enterListMode();
	}

	public void deactivate() {
		enterListMode();
	}
}
