/*
 * Lets the user switch between the Outlook import and export panels, stacked as cards keyed by the
 * same strings the mode combo holds. switchCard shows the card named by the current combo item and
 * records it in selectedMode, which refreshCurrent uses to refresh only the visible panel.
 */
package com.selnovik;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.JPanel;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

public class ContactTransferPanel extends JPanel {
	
	public static final String EXPORT_OPTION = "Export from SelnoVik to Outlook";
	public static final String IMPORT_OPTION = "Import from Outlook to SelnoVik";
	
	private BaseComboBox<String> modeCombo = new BaseComboBox<String>(
		new String[] { EXPORT_OPTION, IMPORT_OPTION });
	/**
	 * Holds the card last shown; refreshCurrent relies on it matching the visible card.
	 */
	private String selectedMode;
	private ContactImportPanel importPanel;
	private ContactExportPanel exportPanel;
	private JPanel cardPanel = new JPanel();
	private CardLayout cardLayout = new CardLayout();
	
	public ContactTransferPanel(UiContext context) {
		setLayout(new BorderLayout(0, 0));
		StyledFormPanel builder = new StyledFormPanel();
		
		importPanel = new ContactImportPanel(context);
		exportPanel = new ContactExportPanel(context);
		
		builder.setBackground(UiColors.BACKGROUND);
		builder.addLabeledField("Select", modeCombo);
		builder.nextLine();
		JPanel topPanel = builder.getBuilder().getPanel();
		topPanel.setBackground(UiColors.BACKGROUND);
		add(topPanel, BorderLayout.NORTH);
		
		// Stack Outlook import and export cards
		cardPanel.setLayout(cardLayout);
		// Card names equal the combo items, so the selected item's string picks the card directly.
		cardPanel.add(importPanel, IMPORT_OPTION);
		cardPanel.add(exportPanel, EXPORT_OPTION);
		// Shows the initially selected mode before any listener is attached.
		selectedMode = modeCombo.getSelectedItem().toString();
		cardLayout.show(cardPanel, selectedMode);
		add(cardPanel);
		
		// Swap cards when mode is changed
		// Only change the card if the selection is different from the previous selection.
		modeCombo.addActionListener(new ModeSelectionListener(this));
	}

	public void refreshCurrent() {
		if (EXPORT_OPTION.equals(selectedMode))
			exportPanel.refresh();
		else if (IMPORT_OPTION.equals(selectedMode))
			importPanel.refresh();
	}
	
	final void switchCard() {
		selectedMode = modeCombo.getSelectedItem().toString();
		cardLayout.show(cardPanel, selectedMode);
	}
}
