/*
 * Runs behind a wait dialog: it obtains a document's PDF bytes, loading them or rendering them
 * from docx, then prints every page through the PDF library's PrintHelper. The PDF document and
 * view controller are disposed in a finally block whether printing succeeds or fails. Each caught
 * failure kind is logged and reported with its own dialog title.
 */
package com.selnovik;

import java.io.IOException;

import javax.print.PrintException;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.PrintQuality;

import org.icepdf.core.exceptions.PDFException;
import org.icepdf.core.exceptions.PDFSecurityException;
import org.icepdf.core.pobjects.Document;
import org.icepdf.ri.common.PrintHelper;
import org.icepdf.ri.common.SwingController;
import org.icepdf.ri.common.views.DocumentViewController;
import org.icepdf.ri.common.views.DocumentViewControllerImpl;

final class DocumentPrintTask extends WaitDialog {

    final Document2 document; 
    final int pageHeight, pageWidth;
    
	DocumentPrintTask(Document2 document, int pageHeight, int pageWidth) {
		super();
		this.document = document;
		this.pageHeight = pageHeight;
		this.pageWidth = pageWidth;
	}

    @Override
    public void work() {
		try {
			DocumentUtils.ensurePdf(document, pageHeight, pageWidth, this);
			// The wait dialog is hidden once the bytes are ready, before the print setup dialog
			// opens.
			setVisible(false);
			
			Document pdf = new Document();
			DocumentViewController viewController = null;
			try {
			// ensurePdf has just filled the pdf bytes read here.
			pdf.setByteArray(document.getPdfBytes(), 0, document.getPdfBytes().length, "");
			SwingController controller = new SwingController();
			viewController = new DocumentViewControllerImpl(controller);
			viewController.setDocument(pdf);
				
			// Page setup uses North American legal paper, normal print quality and a user rotation
			// of 0.
			PrintHelper printHelper = new PrintHelper(viewController.getViewContainer(), pdf.getPageTree(),
			         0.0f, MediaSizeName.NA_LEGAL, PrintQuality.NORMAL);
		
			// Pages run from 0 to the page count with one copy, shrinking to the printable area
			// and showing the print dialog. print runs only when setup returns true.
			if (printHelper.setupPrintService(0, pdf.getNumberOfPages(), 1, true, true)) {
				printHelper.print();
			}	
			} finally {
				// viewController is still null if an exception came before it was built; the pdf
				// object always exists and is always disposed.
				if (viewController != null) {
					viewController.dispose();
				}
				pdf.dispose();
			}
			
		} catch (DataAccessException | WarningException | ConfigurationException ex) {
			 DocumentUtils.log.error(ex.getMessage());
			 MessageDialogs.showError(ex.getMessage(), "Error with Document");
	    } catch (InvalidDocxException ex) {
			DocumentUtils.log.error(ex.getMessage());
			MessageDialogs.showError("The attached file is an invalid docx file.", "Error Docx File");		 
	    } catch (PDFSecurityException ex) {		 
			 DocumentUtils.log.error(ex.getMessage());
			 MessageDialogs.showError("There was a security error printing document: " + ex.getMessage(), "Security Error Printing Document");
	    } catch (IOException | PrintException | PDFException ex) {
			 DocumentUtils.log.error(ex.getMessage());
			 MessageDialogs.showError("There was an error printing document: " + ex.getMessage(), "Error Printing Document");
		}
	}
}
