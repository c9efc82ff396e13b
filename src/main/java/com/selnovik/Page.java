/*
 * Lays out label and field rows in a GridBagLayout form at the top of the page, with Revert and
 * Save buttons at the bottom. Revert calls loadSettings again. Save calls validateSettings and
 * then saveSettings. Each add method places its component on the next grid row, so fields appear
 * in the order the subclass adds them.
 */
package com.selnovik;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.text.JTextComponent;

import com.drarara.ui.WorkArea;

/**
 * A settings page of a page group: the subclass lays out its fields in createFields, fills them
 * in loadSettings and stores them in saveSettings once validateSettings accepts them. Edits made
 * between beginLoad and endLoad do not count; any other edit marks the page modified until it is
 * saved or reverted.
 */
@SuppressWarnings("serial")
public abstract class Page extends JPanel {

	private final PageGroup group;
	private final JPanel form = new JPanel(new GridBagLayout());
	private final FormActionListener actionListener = new FormActionListener(this);
	private final FormDocumentListener documentListener = new FormDocumentListener(this);
	/**
	 * The next free grid row. Every add method reads it and then increments it.
	 */
	private int row;
	private boolean loading;
	private boolean modified;

	public Page(PageGroup group, WorkArea parent) {
		super(new BorderLayout());
		this.group = group;
		setBackground(Theme.BACKGROUND);
		form.setBackground(Theme.BACKGROUND);
		add(form, BorderLayout.NORTH);
		JButton saveButton = new JButton("Save");
		JButton revertButton = new JButton("Revert");
		saveButton.addActionListener(e -> save());
		revertButton.addActionListener(e -> load());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.setBackground(Theme.BACKGROUND);
		buttons.add(revertButton);
		buttons.add(saveButton);
		add(buttons, BorderLayout.SOUTH);
		// Order matters here. The fields must exist before load fills them, and listeners are
		// attached after load so the initial fill is not counted as a change.
		createFields(parent);
		load();
		addActionListeners(actionListener);
		addDocumentListeners(documentListener);
	}

	public abstract void createFields(WorkArea parent);

	public abstract void loadSettings();

	public abstract void saveSettings();

	public boolean validateSettings() {
		return true;
	}

	/**
	 * Empty hooks that let a subclass attach or detach the shared listeners on its own fields.
	 */
	protected void addActionListeners(FormActionListener actionListener) {
	}

	protected void addDocumentListeners(FormDocumentListener documentListener) {
	}

	protected void removeActionListeners(FormActionListener actionListener) {
	}

	protected void removeDocumentListeners(FormDocumentListener documentListener) {
	}

	public PageGroup getGroup() {
		return group;
	}

	private void load() {
		loadSettings();
		// Cleared after loadSettings, so Revert discards the modified flag even if loading changed
		// fields.
		modified = false;
	}

	private void save() {
		// When validation fails nothing is saved and the modified flag stays as it was.
		if (validateSettings()) {
			saveSettings();
			modified = false;
		}
	}

	public void beginLoad() {
		loading = true;
	}

	public void endLoad() {
		loading = false;
	}

	public boolean isModified() {
		return modified;
	}

	void fieldChanged() {
		if (!loading) {
			modified = true;
		}
	}

	public void setFieldValue(String value, JTextComponent field) {
		setFieldValue(value, field, "");
	}

	/**
	 * Shows the stored value, or the default when nothing is stored.
	 */
	public void setFieldValue(String value, JTextComponent field, String defaultValue) {
		field.setText(value != null ? value : defaultValue);
	}

	public void bindCheckBox(String value, JCheckBox box) {
		// parseBoolean gives true only for "true" in any case, so null or any other text unchecks
		// the box.
		box.setSelected(Boolean.parseBoolean(value));
	}

	public void bindComboBox(String value, JComboBox<String> combo, String defaultValue) {
		combo.setSelectedItem(value != null ? value : defaultValue);
	}

	public void addField(String label, JComponent field) {
		// The label sits in column 0 at its natural width; the field goes in column 1 and
		// stretches across the spare width.
		GridBagConstraints c = constraints();
		form.add(new JLabel(label), c);
		c.gridx = 1;
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		form.add(field, c);
		row++;
	}

	/**
	 * The label above a field that spans the page.
	 */
	public void addWideField(String label, JComponent field) {
		addFullWidth(new JLabel(label));
		addFullWidth(field);
	}

	public void addFullWidth(JComponent component) {
		GridBagConstraints c = constraints();
		// Spans both columns: label and field.
		c.gridwidth = 2;
		c.fill = GridBagConstraints.HORIZONTAL;
		form.add(component, c);
		row++;
	}

	public void addSeparator() {
		addFullWidth(new JSeparator());
	}

	public void addGap() {
		// A 10 pixel vertical strut. The cast holds because Box.createVerticalStrut returns a
		// Box.Filler, which is a JComponent.
		addFullWidth((JComponent) Box.createVerticalStrut(10));
	}

	private GridBagConstraints constraints() {
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = row;
		// 2 pixels above and below and 5 on the left and right, around every cell.
		c.insets = new Insets(2, 5, 2, 5);
		c.anchor = GridBagConstraints.WEST;
		return c;
	}
}
