/*
 * Runs behind a wait dialog: it makes sure a document's stored bytes are in memory and then emails
 * the document to the given address. Load and send failures are logged and reported in error
 * dialogs instead of propagating.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

final class DocumentEmailTask extends WaitDialog {

	final Document2 document;
	final int pageHeight, pageWidth;
	final String address;
	final UiContext context;
	 
    DocumentEmailTask(Document2 document, int pageHeight, int pageWidth, String address, UiContext context) {
		super();
		this.document = document;
		this.pageHeight = pageHeight;
		this.pageWidth = pageWidth;
		this.address = address;
		this.context = context;
	 }
	    
	@Override
	public void work() {
			try {
				// Loading comes first so the sender has every form the document holds;
				// ensureBytesLoaded skips bytes that are already present.
				DocumentUtils.ensureBytesLoaded(document, pageHeight, pageWidth, this);
				EmailSender.emailDocument(document, address, context);
			} catch (DataAccessException | WarningException | ConfigurationException ex) {
				 DocumentUtils.log.error(ex.getMessage());
				 MessageDialogs.showError(ex.getMessage(), "Error with Document");
			} catch (ReportPublishException ex) {
				 DocumentUtils.log.error(ex.getMessage());
				 MessageDialogs.showError("Error sending email: " + ex.getMessage(), "Error Sending Email");
			}
		}
}
