/*
 * Edits four lease-creation preferences: three flags for creating a scheduled accounting entry,
 * invoice and receipt along with a new lease, and an advance-notice choice. buildComponents
 * creates the widgets. It must run before resetValues, storeValues, bindAction or unbindAction,
 * because those methods use the fields it assigns. resetValues reads all four stored strings in
 * one PreferenceService call. storeValues writes them back together, the flags as "true" or
 * "false" and the advance notice as its selected index in text.
 */
package com.selnovik;

import java.util.Hashtable;

import javax.swing.JCheckBox;

import com.drarara.ui.UiContext;

public class LeasePreferencesPanel extends PreferenceEditPanel {
	
	public static final String TITLE = "Lease Preferences";
	
	/** The persistence keys. */
	private static final String[] preferenceKeys = {
		"Lease.create.scheduledAccountingEntry",
        "Lease.create.scheduledInvoice",
        "Lease.create.scheduledReceipt",
        "Lease.create.advanceNotice"
      };
   
	/**
	 * These fields stay null until buildComponents runs.
	 */
	private JCheckBox accountingEntryCheck;
	private JCheckBox invoiceCheck;
	private JCheckBox receiptCheck;
	private RowLimitComboBox advanceNoticeSelector;
	
   public LeasePreferencesPanel(PreferenceGroupPanel originatingPanel, UiContext context) {
      super(originatingPanel, context);
   }

   /** {@inheritDoc} */
   @Override
   public void buildComponents(UiContext context) {
      accountingEntryCheck = new JCheckBox("Create a Scheduled Accounting Entry when creating a new Lease");
      invoiceCheck = new JCheckBox("Create a Scheduled Invoice when creating a new Lease");
      receiptCheck = new JCheckBox("Create a Scheduled Receipt when creating a new Lease");
		advanceNoticeSelector = new RowLimitComboBox();
		
      accountingEntryCheck.setBackground(UiColors.BACKGROUND);
      invoiceCheck.setBackground(UiColors.BACKGROUND);
      receiptCheck.setBackground(UiColors.BACKGROUND);

      addComponentLine(accountingEntryCheck);
      addComponentLine(invoiceCheck);
      addComponentLine(receiptCheck);
		addLabeled("Advance Notice", advanceNoticeSelector);
      nextLine();
   }

   /** {@inheritDoc} */
   @Override
   public void resetValues() {
		PreferenceService service = ServiceLocator.getInjector().getInstance(PreferenceService.class);
      // The four keys are fetched in one call; any key missing from the returned table gives null
      // from Hashtable.get.
      Hashtable table = service.getPreferences(preferenceKeys);

      String entryValue = (String) table.get("Lease.create.scheduledAccountingEntry");
      // Boolean.parseBoolean returns false for null or for any text other than "true" (case
      // ignored), so an unset preference leaves the box unchecked.
      accountingEntryCheck.setSelected(Boolean.parseBoolean(entryValue));

      String invoiceValue = (String) table.get("Lease.create.scheduledInvoice");
      invoiceCheck.setSelected(Boolean.parseBoolean(invoiceValue));

      String receiptValue = (String) table.get("Lease.create.scheduledReceipt");
      receiptCheck.setSelected(Boolean.parseBoolean(receiptValue));

      String advanceValue = (String) table.get("Lease.create.advanceNotice");
		// The stored text is turned into a combo index by DateCalculator.parseAdvanceNotice;
		// storeValues saves the index itself, for example the third row as "2".
		advanceNoticeSelector.setSelectedIndex(DateCalculator.parseAdvanceNotice(advanceValue));
   }

   /** {@inheritDoc} */
   @Override
   public void storeValues() {
		// Hashtable rejects null keys and values; every value put below comes from toString, so
		// none is null.
		Hashtable table = new Hashtable();

      table.put("Lease.create.scheduledAccountingEntry", Boolean.toString(accountingEntryCheck.isSelected()));
      table.put("Lease.create.scheduledInvoice", Boolean.toString(invoiceCheck.isSelected()));
      table.put("Lease.create.scheduledReceipt", Boolean.toString(receiptCheck.isSelected()));
      // The selector's index is saved, not its displayed text.
      table.put("Lease.create.advanceNotice", Integer.toString(advanceNoticeSelector.getSelectedIndex()));

      PreferenceService service = ServiceLocator.getInjector().getInstance(PreferenceService.class);
      service.savePreferences(table);
   }

   /** {@inheritDoc} */
   @Override
   public void bindAction(PreferenceActionListener actionListener) {
      // One listener goes on every editable widget so that a change to any of them is reported;
      // unbindAction removes it from the same four widgets, so both methods must change together.
      accountingEntryCheck.addActionListener ( actionListener );
      invoiceCheck.addActionListener ( actionListener );
      receiptCheck.addActionListener ( actionListener );
		advanceNoticeSelector.addActionListener ( actionListener );
   }

   /** {@inheritDoc} */
   @Override
   public void unbindAction(PreferenceActionListener actionListener) {
      accountingEntryCheck.removeActionListener ( actionListener );
      invoiceCheck.removeActionListener ( actionListener );
      receiptCheck.removeActionListener ( actionListener );
		advanceNoticeSelector.removeActionListener ( actionListener );
   }
}
