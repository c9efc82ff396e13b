/*
 * Runs behind a wait dialog: it obtains a document's PDF bytes, from storage or by rendering docx,
 * and opens them in a PdfViewerDialog. Load and docx failures are logged and shown as error
 * dialogs.
 */
package com.selnovik;

final class DocumentViewTask extends WaitDialog
{

	final Document2 document;
	final int pageHeight, pageWidth;

	DocumentViewTask(Document2 document, int pageHeight, int pageWidth)
	{
		super();
		this.document = document;
		this.pageHeight = pageHeight;
		this.pageWidth = pageWidth;
	}

	@Override
	public void work()
	{
		try
		{
			DocumentUtils.ensurePdf(document, pageHeight, pageWidth, this);
			PdfViewerDialog dialog = new PdfViewerDialog();
			
			
			dialog.showDocument(document.getPdfBytes());
			// The viewer is given the bytes before the wait dialog is hidden, then the viewer is
			// shown.
			setVisible(false);
			dialog.setVisible(true);
		} catch (DataAccessException | WarningException | ConfigurationException ex)
		{
			DocumentUtils.log.error(ex.getMessage());
			MessageDialogs.showError(ex.getMessage(), "Error with Document");
		} catch (InvalidDocxException ex)
		{
			DocumentUtils.log.error(ex.getMessage());
			MessageDialogs.showError("The attached file is an invalid docx file.", "Error Docx File");
		}

	}
}
