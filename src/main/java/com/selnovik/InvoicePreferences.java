/*
 * Edits one yes/no preference with a checkbox. resetValues reads the stored text into the
 * checkbox, storeValues writes it back, and bindAction lets the preference panel hear each click.
 * InvoiceReports reads the same key when it builds invoices.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import javax.swing.JCheckBox;

/**
 * Whether invoices and receipts show the management company.
 */
@SuppressWarnings("serial")
public class InvoicePreferences extends PreferenceEditPanel {

	private static final String MANAGEMENT_COMPANY_KEY = "InvoiceReceipt.use.managementCompany";

	private JCheckBox managementCompanyCheck;

	public InvoicePreferences(PreferenceGroupPanel groupPanel, UiContext context) {
		super(groupPanel, context);
	}

	@Override
	public void buildComponents(UiContext context) {
		managementCompanyCheck = new JCheckBox("Show the management company on invoices and receipts");
		managementCompanyCheck.setBackground(UiColors.BACKGROUND);
		addComponentLine(managementCompanyCheck);
	}

	@Override
	public void resetValues() {
		// Boolean.parseBoolean returns false for a missing value or for any text other than "true"
		// in any case, so in those cases the box starts clear.
		managementCompanyCheck.setSelected(Boolean.parseBoolean(service().getPreference(MANAGEMENT_COMPANY_KEY)));
	}

	@Override
	public void storeValues() {
		// Stores the literal text "true" or "false".
		service().setPreference(MANAGEMENT_COMPANY_KEY, Boolean.toString(managementCompanyCheck.isSelected()));
	}

	/**
	 * Looked up from the injector on each call rather than kept in a field.
	 */
	private static PreferenceService service() {
		return ServiceLocator.getInjector().getInstance(PreferenceService.class);
	}

	@Override
	protected void bindAction(PreferenceActionListener listener) {
		managementCompanyCheck.addActionListener(listener);
	}

	@Override
	protected void unbindAction(PreferenceActionListener listener) {
		managementCompanyCheck.removeActionListener(listener);
	}
}
