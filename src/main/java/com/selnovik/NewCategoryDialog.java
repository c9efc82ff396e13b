package com.selnovik;

import com.drarara.core.data.accountdata.Category;
import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Point;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import com.drarara.ui.UiContext;

/**
 * Asks for a new accounting category: name, description and whether it is an expense or an
 * income category.
 */
@SuppressWarnings("serial")
public class NewCategoryDialog extends ButtonDialog {

	protected PopupTextField nameField;
	protected PopupTextField descriptionField;
	protected JComboBox<String> typeCombo;

	public NewCategoryDialog(Point location, UiContext context) {
		super(null, context);
		setSize(350, 150);
		setLocation(location);
	}

	@Override
	public String getDialogTitle() {
		return "New Category";
	}

	@Override
	public String getSaveIconKey() {
		return "dialogs/ok";
	}

	@Override
	public JPanel createContentPanel(UiContext context) {
		FormLayout layout = new FormLayout("right:max(60px;p), 4px, 180px, 10px:grow", "");
		DefaultFormBuilder builder = new DefaultFormBuilder(layout);
		builder.border(Borders.DIALOG);

		nameField = new PopupTextField();
		descriptionField = new PopupTextField();
		// The combo's index is the category type: Category.EXPENSE or Category.INCOME.
		typeCombo = new JComboBox<String>(Category.getTypeNames());

		builder.append("Name", nameField, 2);
		builder.append("Description", descriptionField, 2);
		builder.append("Type", typeCombo);
		return builder.getPanel();
	}

	/**
	 * The category as typed, not yet saved.
	 */
	public Category getCategory() {
		return new Category(nameField.getText().trim(), descriptionField.getText().trim(), typeCombo.getSelectedIndex());
	}
}
