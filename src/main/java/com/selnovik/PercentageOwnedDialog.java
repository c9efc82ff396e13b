package com.selnovik;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.SortableTablePanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Picks a row of a list and a percentage owned for it. Subclasses supply the list.
 */
@SuppressWarnings("serial")
public abstract class PercentageOwnedDialog extends ButtonDialog {

	// Set from createContentPanel, which runs inside the ButtonDialog constructor: no initialisers.
	private SortableTablePanel listPanel;
	private PopupTextField percentageField;

	public PercentageOwnedDialog(UiContext context) {
		super(null, context);
		setSize(500, 350);
		UiUtil.centerComponent(this);
	}

	public abstract SortableTablePanel createListPanel(UiContext context);

	@Override
	public JPanel createContentPanel(UiContext context) {
		listPanel = createListPanel(context);
		percentageField = new PopupTextField();
		percentageField.setColumns(6);

		JPanel percentagePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		percentagePanel.setBackground(UiColors.BACKGROUND);
		percentagePanel.add(new JLabel("Percentage Owned"));
		percentagePanel.add(percentageField);
		percentagePanel.add(new JLabel("%"));

		JPanel panel = new JPanel(new BorderLayout(0, 4));
		panel.setBackground(UiColors.BACKGROUND);
		panel.add(listPanel, BorderLayout.CENTER);
		panel.add(percentagePanel, BorderLayout.SOUTH);
		return panel;
	}

	/**
	 * Loads the list again and clears the percentage, before the dialog is shown.
	 */
	public void reset() {
		listPanel.refresh();
		percentageField.setText("");
	}

	public String getPercentageText() {
		return percentageField.getText().trim();
	}
}
