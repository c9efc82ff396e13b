/*
 * Static helpers for document files. They import a chosen pdf or docx file into a new Document2,
 * open the wait-dialog tasks for preview, print, email and export, and load a document's stored
 * bytes on demand. loadPdf and loadDocxBytes fetch from the BitmapSource taken from the
 * ServiceLocator's injector. renderDocxToPdf converts docx bytes into pdf bytes for documents
 * stored without a pdf. Tasks call ensurePdf when they need a PDF to show or print, and
 * ensureBytesLoaded when they need every form the document holds.
 */
package com.selnovik;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.ui.UiContext;

public class DocumentUtils {

	static Logger log = LoggerFactory.getLogger(DocumentUtils.class);
	
    /**
     * Passed unchanged to FileUtil.validate with each chosen file.
     */
    private static final int[] PAGE_RANGE = {0, 1};
       
    public static Document2 chooseAndLoadFile(Component owner) throws DocumentException {
		File file = DocumentChooserHelper.chooseDocument(owner, DocumentChooserHelper.DOCUMENT_EXTENSIONS, "Document Files");
		if (file == null)
			return null;
		// Only the first validation error is shown. Any error cancels the import and returns null,
		// just like a cancelled chooser.
		List<String> errors = FileUtil.validate(file, PAGE_RANGE);
		if (errors.size() > 0) {
			MessageDialogs.showError(errors.get(0), "Error validating file");
			return null;
		}
		return loadFile(file);
	}

    /**
     * Wraps one document in an array so it takes the same confirm-then-task path as a multi-row
     * export.
     */
    public static void exportSingle(Document2 document, int pageHeight, int pageWidth, Component owner, UiContext context) {
		exportItems(new Document2[] { document }, pageHeight, pageWidth, owner, context);
	}
	
	public static void exportItems(Document2[] documents, int pageHeight, int pageWidth, Component owner, UiContext context) {
		File file = FolderChooserHelper.chooseFolder(owner);
		if (file == null) return;
		
		// Every overwrite question is asked before any file is written. Declining any one cancels
		// the whole export, including documents already confirmed.
		try {
			for (Document2 document : documents)
				if (!confirmOverwrite(document, file))
					return;
		} catch (DocumentException ex) {
			//shouldn't happen
			log.error(ex.getMessage());
			MessageDialogs.showError(ex.getMessage(), "Error Exporting Items");
			return;
		}
		
		DocumentExportTask task = new DocumentExportTask(documents, pageHeight, pageWidth, file);
		task.setVisible(true);
	}
	
    public static void emailItem(Document2 document, int pageHeight, int pageWidth,  String emailSettings, UiContext context) {
		DocumentEmailTask task = new DocumentEmailTask(document, pageHeight, pageWidth,  emailSettings, context);
		task.setVisible(true);
	}
	
	public static void printItem(Document2 document, int pageHeight, int pageWidth, UiContext context) {
		DocumentPrintTask task = new DocumentPrintTask(document, pageHeight, pageWidth);
		task.setVisible(true);
	}
	
	public static void previewItem(Document2 document, int pageHeight, int pageWidth, UiContext context) {
		DocumentViewTask task = new DocumentViewTask(document, pageHeight, pageWidth);
		task.setVisible(true);
	}
		
	private static boolean confirmOverwrite(Document2 document, File destination) {
		File target = targetFile(document, destination);
		if (target.exists()) {
			// Only Yes allows the overwrite; No or dismissing the dialog returns false, which
			// cancels the export.
			int answer = MessageDialogs.showConfirmWithCancel("Do you want to overwrite file: " + target.getAbsoluteFile(), 
					"Overwrite File?", "Yes", "No");
			return answer == JOptionPane.YES_OPTION;
		}
		return true;
	}
	
    private static File targetFile(Document2 document, File destination) {
    	// Example: a document named Report with isPdf true and destination /out gives
    	// /out/Report.pdf; with isPdf false it gives /out/Report.docx.
    	return new File(destination.getAbsolutePath() + File.separator + document.getName() + "." + (document.isPdf() ? "pdf" : "docx"));
    }

	static void exportDocument(Document2 document, File destination, WaitDialog task) {
	  task.setMessage("Exporting " + document.getName() + " file from database...");
	  // Writes the pdf bytes for pdf documents and the docx bytes otherwise, to the same path
	  // confirmOverwrite checked.
	  FileUtil.writeBytes(document.isPdf() ? document.getPdfBytes() : document.getDocxBytes(), targetFile(document, destination));
	}
	
	private static void loadDocxBytes(Document2 document, int pageHeight, int pageWidth, WaitDialog task) {
		// Bytes already in memory are kept, so repeated calls do not fetch again.
		if (document.getDocxBytes() != null) return;
		task.setMessage("Loading : " + document.getName() + " docx file from database...");
		BitmapSource repo = ServiceLocator.getInjector().getInstance(BitmapSource.class);
		document.setDocxBytes(repo.loadDocx(document.getID(), pageHeight, pageWidth));
	}
	
	private static void renderDocxToPdf(Document2 document, int pageHeight, int pageWidth, WaitDialog task) {
		// Existing pdf bytes are not rendered again. Otherwise the docx bytes are loaded first,
		// then converted, and the result is stored as the pdf bytes.
		if (document.getPdfBytes() != null) return;
		loadDocxBytes(document, pageHeight, pageWidth, task);
		task.setMessage("Rendering : " + document.getName() + " docx file...");
		document.setPdfBytes(FileUtil.convertToPdf(document.getDocxBytes()));
	}	
	
	static void ensurePdf(Document2 document, int pageHeight, int pageWidth, WaitDialog task) {
		// A stored pdf is preferred: hasPdf documents load it if it is missing, and all others are
		// rendered from docx.
		if (document.hasPdf()) {
			if (document.getPdfBytes() != null) return;
			loadPdf(document, pageHeight, pageWidth, task);
		} else {
			renderDocxToPdf(document, pageHeight, pageWidth, task);
		}
	}
	
	static void ensureBytesLoaded(Document2 document, int pageHeight, int pageWidth, WaitDialog task) {
		// Each stored form is checked on its own: a document with both forms gets both, and one
		// with neither gets nothing.
		if (document.hasPdf() && document.getPdfBytes() == null)
			loadPdf(document, pageHeight, pageWidth, task);
		if (document.hasDocx() && document.getDocxBytes() == null)
			loadDocxBytes(document, pageHeight, pageWidth, task);
	}
	
	private static void loadPdf(Document2 document, int pageHeight, int pageWidth, WaitDialog task) {
		// No null check here, unlike loadDocxBytes; both callers check before calling.
		task.setMessage("Loading " + document.getName() + " pdf file from database...");
		BitmapSource repo = ServiceLocator.getInjector().getInstance(BitmapSource.class);
		document.setPdfBytes(repo.loadPdf(document.getID(), pageHeight, pageWidth));
	}

	public static Document2 loadFile(File file) throws DocumentException {
		String extension = FileUtil.getExtension(file);
	    // The extension match ignores case. Any other extension returns null rather than throwing.
	    if (extension.equalsIgnoreCase("pdf")) {
		  return loadPdfFile(file);
	    } else if (extension.equalsIgnoreCase("docx")) { 
		  return loadDocxFile(file);
	    }
	    return null;
	}

	private static Document2 loadPdfFile(File file) throws DocumentException {
		try {
			byte[] docbytes = FileUtil.readBytes(file);
			Document2 newdoc = new Document2();
			newdoc.setName(FileUtil.getBaseName(file));	
			newdoc.setPdfBytes(docbytes);
			newdoc.setHasPdf(true);
			newdoc.needsSaving();
			return newdoc;
		} catch (DocumentException ide) {
		    // A DocumentException passes through unchanged; any other exception is wrapped in a
		    // DocumentException with a fixed code and the original message.
		    throw ide;
	    } catch (Exception iox) {
			throw new DocumentException("2401140535pm", iox.getMessage());
		}
	}

	private static Document2 loadDocxFile(File file) throws DocumentException {
		try {
			byte[] docbytes = FileUtil.readBytes(file);
			Document2 newdoc = new Document2();
			newdoc.setName(FileUtil.getBaseName(file));	
			newdoc.setDocxBytes(docbytes);
			newdoc.setHasDocx(true);
			newdoc.needsSaving();
			return newdoc;
		} catch (DocumentException ide) {
			// Unlike loadPdfFile, both failure paths are also logged as warnings before
			// rethrowing.
			log.warn(ide.getMessage());
			throw ide;
		} catch (Exception iox) {
			log.warn(iox.getMessage());
			throw new DocumentException("2401140535pm", iox.getMessage());
		}
	}	
}
