/*
 * Runs behind a wait dialog: it loads each selected document's stored bytes and writes each one
 * into the chosen folder. A success message appears after the task only if every document was
 * written. Any caught failure is logged and shown instead.
 */
package com.selnovik;

import java.io.File;

final class DocumentExportTask extends WaitDialog {
	
    final Document2[] documents; 
    final int pageHeight, pageWidth;
    final File file;
    /**
     * Volatile so the value set in work is visible when onFinished reads it. It stays false after
     * any caught failure.
     */
    private volatile boolean completed;
    
	DocumentExportTask(Document2[] documents, int pageHeight, int pageWidth, File file) {
		super();
		this.documents = documents;
		this.pageHeight = pageHeight;
		this.pageWidth = pageWidth;
		this.file = file;
	}

    @Override
    public void work() {
		try {
			// Each document is loaded and then written before the next one. A failure stops the
			// loop, and files written earlier remain.
			for (Document2 document : documents) {
			   DocumentUtils.ensureBytesLoaded(document, pageHeight, pageWidth, this);
			   DocumentUtils.exportDocument(document, file, this);
			}
			completed = true;
		} catch (DataAccessException | WarningException | ConfigurationException ex) {
			 DocumentUtils.log.error(ex.getMessage());
			 MessageDialogs.showError(ex.getMessage(), "Error with Document");
		} catch (DocumentException ex) {
		     DocumentUtils.log.error(ex.getMessage());
			 MessageDialogs.showError(ex.getMessage(), "Error Exporting Items");
		}
	}

	@Override
	public void onFinished() {
	  if (completed) {
	    MessageDialogs.showCheckmark("Documents successfully exported", "Success");
	  }
	}
}
