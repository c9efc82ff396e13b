/*
 * Prints a template's rendered PDF through ICEpdf as a WaitDialog job. work renders the template
 * if needed, hides the wait dialog, and loads the PDF bytes into an ICEpdf Document. It then
 * builds a SwingController view so PrintHelper gets a view container and page tree, and prints
 * only when the print setup returns true. The Document is disposed once loading has begun,
 * whatever happens next; each failure type is logged and shown in its own error dialog.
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

/**
 * class to actually print the template when {@link TemplateListPanel#onPrint(java.awt.event.ActionEvent)} is called
 */
final class PrintTask extends WaitDialog {
    final Attachment template;

    PrintTask(Attachment template) {
        this.template = template;
    }

    @Override
    public void work() {
        try {
            TemplateFiles.ensureRendered(template, this);

            // The wait dialog is hidden before the print setup below, which is asked to show a
            // print dialog.
            setVisible(false);

            Document pdfDoc = new Document();
            try {
            // Loads the whole rendered array from offset 0, with an empty path string for this
            // in-memory document.
            pdfDoc.setByteArray(template.getRendered(), 0, template.getRendered().length, "");
            SwingController controller = new SwingController();
            DocumentViewController docController = new DocumentViewControllerImpl(controller);
            docController.setDocument(pdfDoc);
            // Rotation 0.0, North American legal paper and normal quality are fixed for every
            // print made here.
            PrintHelper printHelper = new PrintHelper(docController.getViewContainer(), pdfDoc.getPageTree(), 0.0f, MediaSizeName.NA_LEGAL, PrintQuality.NORMAL);
            // The page range runs from 0 to the page count, with one copy; print runs only when
            // setup returns true.
            if (printHelper.setupPrintService(0, pdfDoc.getNumberOfPages(), 1, true, true)) {
                printHelper.print();
            }
            } finally {
                // Runs even when printing throws, so the Document's resources are released on
                // every path.
                pdfDoc.dispose();
            }
        } catch (DataException | WarningException | ConfigurationException e) {
            TemplateFiles.log.error(e.getMessage());
            MessageDialogs.showError(e.getMessage(), "Error with Template");
        } catch (InvalidDocxException e) {
            TemplateFiles.log.error(e.getMessage());
            MessageDialogs.showError("The attached file is an invalid docx file.", "Error Docx File");
        } catch (IOException | PrintException | PDFException e) {
            TemplateFiles.log.error(e.getMessage());
            MessageDialogs.showError("There was an error printing document: " + e.getMessage(), "Error Printing Document");
        } catch (PDFSecurityException e) {
            TemplateFiles.log.error(e.getMessage());
            MessageDialogs.showError("There was a security error printing document: " + e.getMessage(), "Security Error Printing Document");
        }
    }
}
