/*
 * Edits one application preference through PreferenceService: whether a suggested accounting entry
 * is created along with a new workorder. It is read and written as a "true" or "false" string
 * under "Workorder.create.suggestedAccountingEntry".
 */
package com.selnovik;

import javax.swing.JCheckBox;

import com.drarara.ui.UiContext;

/**
 * A preference panel with miscellaneous Workorder options.
 */
public class WorkorderPreferencesPanel extends PreferenceEditPanel {
	
	public static final String TITLE = "Workorder Preferences";
	
	private JCheckBox suggestedEntryCheck;
	
   public WorkorderPreferencesPanel(PreferenceGroupPanel originatingPanel, UiContext context) {
      super(originatingPanel, context);
   }

   /** {@inheritDoc} */
   @Override
   public void buildComponents(UiContext context) {
      suggestedEntryCheck = new JCheckBox("Create a Suggested Accounting Entry when creating a new Workorder");
      suggestedEntryCheck.setBackground(UiColors.BACKGROUND);
		
      addComponentLine(suggestedEntryCheck);
   }

   /** {@inheritDoc} */
   @Override
   public void resetValues() {
		PreferenceService service = ServiceLocator.getInjector().getInstance(PreferenceService.class);
		String savedValue = service.getPreference("Workorder.create.suggestedAccountingEntry");
		// A missing or unrecognised value parses as false, leaving the box unchecked.
		suggestedEntryCheck.setSelected(Boolean.parseBoolean(savedValue));
   }

   /** {@inheritDoc} */
   @Override
   public void storeValues() {
		PreferenceService service = ServiceLocator.getInjector().getInstance(PreferenceService.class);
		// Boolean.toString writes "true" or "false", which resetValues reads back with
		// parseBoolean.
		service.setPreference("Workorder.create.suggestedAccountingEntry", Boolean.toString(suggestedEntryCheck.isSelected()));
   }

   /** {@inheritDoc} */
   @Override
   public void bindAction(PreferenceActionListener actionListener) {
      suggestedEntryCheck.addActionListener ( actionListener );
   }

   /** {@inheritDoc} */
   @Override
   public void unbindAction(PreferenceActionListener actionListener) {
      suggestedEntryCheck.removeActionListener ( actionListener );
   }
}
