/*
 * Runs the import for the owner's selected type while a progress dialog is shown. process reports
 * 0, then calls the matching owner import method, which reports the rest of the progress. Any
 * failure is logged, stored with setError and signalled by returning false, which
 * ContactImportPanel.handleAction reads through hasError and getError. The cursor is restored on
 * every path.
 */
package com.selnovik;

/**
 * Runs the import for the owner's selected type inside a progress dialog.
 */
class ContactImportTask extends ProgressDialog {

	final ContactImportPanel owner;

	ContactImportTask(ContactImportPanel contactImportPanel, String caption, String title,
			int steps) {
		super(caption, title, steps);
		owner = contactImportPanel;
	}

	@Override
	public boolean process(ProgressListener listener) {
		UiUtil.clearBusy();
		try {
			listener.report(0, "Importing contacts from Outlook...");
			// If no type matches, nothing is imported but process still returns true.
			if (ContactTransferBase.CONTACTS_TYPE.equals(owner.getSelectedType()))
				owner.importContacts(listener);
			else if (ContactTransferBase.TENANTS_TYPE.equals(owner.getSelectedType()))
				owner.importTenants(listener);
			else if (ContactTransferBase.VENDORS_TYPE.equals(owner.getSelectedType()))
				owner.importVendors(listener);
			else if (ContactTransferBase.LANDLORDS_TYPE.equals(owner.getSelectedType()))
				owner.importLandlords(listener);

			return true;
		} catch (Exception x) {
			ContactImportPanel.log.error(x.getMessage(), x);
			setError(x);
			return false;
		} finally {
			UiUtil.restoreCursorIfIdle();
		}
	}
}
