package com.selnovik;

import com.drarara.ui.UiContext;
import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

/**
 * One page of preferences in a PreferenceGroupPanel. A page builds its fields in buildComponents,
 * loads the stored values in resetValues and stores them in storeValues; the bind methods attach
 * the listeners that mark the page as changed, the unbind methods detach them.
 */
@SuppressWarnings("serial")
public abstract class PreferenceEditPanel extends JPanel {

	/**
	 * Two label and field pairs per row.
	 */
	private static final String COLUMNS = "right:max(70dlu;pref), 4dlu, max(60dlu;pref), 7dlu, right:max(70dlu;pref), 4dlu, max(60dlu;pref), 0:grow";
	private static final int COLUMN_COUNT = 8;

	private final PreferenceGroupPanel groupPanel;
	private final DefaultFormBuilder builder;
	private final PreferenceActionListener actionListener = new PreferenceActionListener(this);
	private final PreferenceDocumentListener documentListener = new PreferenceDocumentListener(this);
	private boolean dirty;

	public PreferenceEditPanel(PreferenceGroupPanel groupPanel, UiContext context) {
		super(new BorderLayout(0, 0));
		this.groupPanel = groupPanel;
		setBackground(UiColors.BACKGROUND);
		builder = new DefaultFormBuilder(new FormLayout(COLUMNS, ""));
		builder.border(Borders.DIALOG);
		buildComponents(context);
		JPanel form = builder.getPanel();
		form.setBackground(UiColors.BACKGROUND);
		add(form, BorderLayout.NORTH);
	}

	public abstract void buildComponents(UiContext context);

	/**
	 * Shows the stored values.
	 */
	public abstract void resetValues();

	/**
	 * Stores the values shown.
	 */
	public abstract void storeValues();

	protected void bindAction(PreferenceActionListener listener) {
	}

	protected void unbindAction(PreferenceActionListener listener) {
	}

	protected void bindDocument(PreferenceDocumentListener listener) {
	}

	protected void unbindDocument(PreferenceDocumentListener listener) {
	}

	/**
	 * Shows the stored values again; the page is then unchanged.
	 */
	public void refresh() {
		unbindAction(actionListener);
		unbindDocument(documentListener);
		resetValues();
		setDirty(false);
		bindAction(actionListener);
		bindDocument(documentListener);
	}

	/**
	 * Stores the values shown; the page is then unchanged.
	 */
	public void save() {
		if (!canSave()) {
			return;
		}
		storeValues();
		setDirty(false);
	}

	/**
	 * Whether the values shown may be stored; a page checks them here.
	 */
	public boolean canSave() {
		return true;
	}

	public boolean isDirty() {
		return dirty;
	}

	void setDirty(boolean dirty) {
		this.dirty = dirty;
		groupPanel.onPageChanged(this);
	}

	// ------------------------------------------------------------------ layout

	/**
	 * Moves on only from a line that holds something: the builder cannot add to a line past an
	 * empty one, as at the start of a page or after another nextLine.
	 */
	public void nextLine() {
		if (builder.getRow() <= builder.getRowCount()) {
			builder.nextLine();
		}
	}

	public void addGap() {
		builder.appendUnrelatedComponentsGapRow();
		builder.nextLine();
	}

	/**
	 * A label and field pair; two pairs share a row.
	 */
	public void addCompactField(String label, Component field) {
		builder.append(label, field);
	}

	public void addLabeled(String label, JComponent field) {
		builder.append(label, field);
	}

	/**
	 * A label and a field over the rest of the row.
	 */
	public void addLabeledField(String label, Component field) {
		builder.append(label, field, 5);
		builder.nextLine();
	}

	public void addSpanningField(String label, Component field) {
		addLabeledField(label, field);
	}

	public void addWideField(String label, Component field) {
		addLabeledField(label, field);
	}

	public void addComponent(Component component) {
		builder.append(component);
	}

	public void appendComponent(Component component) {
		addComponent(component);
	}

	/**
	 * A component in the field column, alone on its row.
	 */
	public void addComponentLine(Component component) {
		builder.nextColumn(2);
		builder.append(component, 5);
		builder.nextLine();
	}

	/**
	 * A component over the whole row.
	 */
	public void addFullRow(Component component) {
		builder.append(component, COLUMN_COUNT - 1);
		builder.nextLine();
	}

	public void addSection(Component component) {
		addFullRow(component);
	}

	// ------------------------------------------------------------------ stored values

	/**
	 * The user's setting, or "" when it is not set.
	 */
	public void setTextValueSafe(String key, JTextComponent field) {
		field.setText(UserSession.getUserSettingOr(key, ""));
	}

	public void setTextValueDefault(String key, JTextComponent field, String defaultValue) {
		field.setText(UserSession.getUserSettingOr(key, defaultValue));
	}

	/**
	 * Selected when the setting is "true"; not selected when it is not set.
	 */
	public void setCheckBoxValueOr(String key, JCheckBox checkBox) {
		checkBox.setSelected(Boolean.parseBoolean(UserSession.getUserSettingOr(key, "false")));
	}

	@SuppressWarnings("rawtypes")
	public void setComboValue(String key, JComboBox combo) {
		String value = UserSession.getUserSetting(key);
		if (value != null && !value.isEmpty()) {
			combo.setSelectedItem(value);
		}
	}

	@SuppressWarnings("rawtypes")
	public void setComboValueOr(String key, JComboBox combo, String defaultValue) {
		combo.setSelectedItem(UserSession.getUserSettingOr(key, defaultValue));
	}
}
