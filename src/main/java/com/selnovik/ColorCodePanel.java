/*
 * Edits one colour code through a clean/dirty state shared by the fields, the swatch and the save
 * button. loadData fills the fields with the text listener suppressed and ends clean. Any later
 * text or colour change calls markDirty, which sets the dirty state and the needs-saving icon.
 * save writes the fields back to the item, refuses a duplicate days-late value, stores the item
 * and returns to the table. onList uses the same state to ask before leaving.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountDataItem;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Editor of one accounting colour code: the days late it marks, its description and its colour.
 * The fixed codes (NSF, Earliest, Latest) keep their days.
 */
public class ColorCodePanel extends PanelComponent {

	/**
	 * The two state values are only compared with each other; save does nothing unless the state
	 * is STATE_DIRTY.
	 */
	private static final int STATE_CLEAN = -1;
	private static final int STATE_DIRTY = 0;

	/**
	 * The fields are created in createMainPanel, which the base constructor calls; no initializers.
	 */
	private PopupTextField daysField;
	private PopupTextField descriptionField;
	private ColorSwatchLabel colorSwatch;
	/**
	 * One listener serves both text fields, so a single mode switch silences both during loading.
	 */
	private TextChangeListener3 textListener;
	private JButton saveButton;
	private AccountDataItem colorCode;
	private int editState;

	public ColorCodePanel(ColorCodeTabbedComponent parent, UiContext context) {
		super(parent, context);
		// This runs after the base constructor has returned. Without it the int default 0, which
		// equals STATE_DIRTY, would make a fresh panel count as edited.
		editState = STATE_CLEAN;
	}

	@Override
	public JPanel createMainPanel(UiContext context) {
		daysField = new PopupTextField();
		descriptionField = new PopupTextField();
		colorSwatch = new ColorSwatchLabel();
		// Swatch changes reach colorChanged, which marks the panel dirty just as typed text does.
		colorSwatch.setChangeListener(this);
		textListener = new TextChangeListener3(this);
		daysField.getDocument().addDocumentListener(textListener);
		descriptionField.getDocument().addDocumentListener(textListener);

		StyledFormPanel form = new StyledFormPanel(4);
		form.addLabeled("Days Late", daysField);
		form.nextLine();
		form.addLabeled("Description", descriptionField);
		form.nextLine();
		form.addLabeled("Color", colorSwatch);
		form.finishPanel();
		return form;
	}

	@Override
	public boolean hasExtraButtons() {
		return true;
	}

	@Override
	public JButton[] createExtraButtons(UiContext context) {
		saveButton = new JButton();
		saveButton.setActionCommand("tabbedPanel/saveTabbedButton");
		saveButton.addActionListener(e -> save());
		return new JButton[] { saveButton };
	}

	@Override
	public boolean hasDeleteButton() {
		return false;
	}

	@Override
	public boolean hasNewButton() {
		return false;
	}

	/**
	 * Shows the colour code; loading does not count as an edit.
	 */
	@Override
	public void loadData(Object data) {
		colorCode = (AccountDataItem) data;
		// Suppression keeps the document events fired by setText from calling markDirty; the mode
		// is restored before the user can type.
		textListener.setMode(TextChangeListener3.MODE_SUPPRESSED);
		daysField.setText(colorCode.getDaysLate());
		descriptionField.setText(colorCode.getDescription());
		textListener.setMode(TextChangeListener3.MODE_DEFAULT);
		daysField.setEditable(colorCode.isEditable());
		// new Color(int) builds an opaque colour from the stored int; save writes it back with
		// getRGB.
		colorSwatch.setColor(new Color(colorCode.getColor()));
		colorSwatch.repaint();
		editState = STATE_CLEAN;
		ButtonIcons.applyNormalIcon(saveButton);
	}

	@Override
	public void reload() {
		// Reloads the same item object, so any typed edits are discarded.
		loadData(colorCode);
	}

	public void markDirty() {
		editState = STATE_DIRTY;
		ButtonIcons.applyNeedsSavingIcon(saveButton);
	}

	public void colorChanged() {
		markDirty();
	}

	/**
	 * Saves the edits and goes back to the list. Two codes cannot mark the same days late.
	 */
	void save() {
		if (editState != STATE_DIRTY) {
			return;
		}
		// The days-late text is written through setStartDate, which is the value
		// existsOtherWithStartDate compares.
		colorCode.setStartDate(daysField.getText().trim());
		colorCode.setDescription(descriptionField.getText().trim());
		colorCode.setColor(colorSwatch.getColor().getRGB());
		AccountRemote colorCodes = ServiceLocator.getInjector().getInstance(AccountRemote.class);
		if (colorCodes.existsOtherWithStartDate(colorCode)) {
			MessageDialogs.showError("An Accounting Color Code for " + colorCode.getDaysLate() + " days already exists.",
					"Accounting Color Code will not be saved");
			// On refusal the item already holds the edits in memory and the state stays dirty.
			return;
		}
		// The stored item returned by the service replaces the edited one, so later reloads show
		// it.
		colorCode = colorCodes.saveAccount(colorCode);
		editState = STATE_CLEAN;
		ButtonIcons.applyNormalIcon(saveButton);
		getParentPanel().showTable();
	}

	@Override
	public void onList(ActionEvent e) {
		if (editState == STATE_DIRTY) {
			int choice = MessageDialogs.showConfirmWithCancel(
					"Would you like to save this color code before going to the list view ? If you do not save this data will be lost",
					"Do you wish to save?", "Save", "Do Not Save");
			if (choice == JOptionPane.YES_OPTION) {
				save();
				// A refused save leaves the state dirty, so the editor stays open.
				if (editState == STATE_DIRTY) {
					return;
				}
			} else if (choice != JOptionPane.NO_OPTION) {
				return;
			}
		}
		super.onList(e);
	}
}
