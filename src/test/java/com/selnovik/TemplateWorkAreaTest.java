/*
 * Starts the desktop through ScreenTestSupport with a "templates" data folder, opens the Templates
 * workarea, and drives it through its TemplateListPanel header, the notes TextAreaPanel and the
 * TemplateTablePanel table. Templates are created by addTemplate, which writes a real docx file
 * and hands that File to the shared answering helper for the dialog New opens. Results are checked
 * against AttachmentService's stored attachments, the table's first column, the exported bytes,
 * the PDF viewer window and the message text returned by emailed. The tests share one workarea and
 * database, so each uses its own template name.
 */
package com.selnovik;

import static com.selnovik.ScreenTestSupport.answering;
import static com.selnovik.ScreenTestSupport.find;
import static com.selnovik.ScreenTestSupport.onEdt;
import static com.selnovik.ScreenTestSupport.openWorkarea;
import static com.selnovik.ScreenTestSupport.emailed;
import static com.selnovik.ScreenTestSupport.waitForWindow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.drarara.ui.LandlordWindow;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import org.docx4j.openpackaging.packages.WordprocessingMLPackage;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Templates workarea of the desktop's main window on a new embedded database: a docx file is
 * chosen, described and saved, listed, opened, edited and deleted; a stored template is exported,
 * previewed as PDF and emailed to a local SMTP listener.
 */
public class TemplateWorkAreaTest {
	/**
	 * The one Templates workarea, opened once for all tests.
	 */
	private static TemplateWorkArea area;
	/**
	 * The header panel whose New, Save, list, export, preview and email actions the tests call.
	 */
	private static TemplateListPanel header;

	@BeforeClass
	public static void startDesktop() throws Exception {
		ScreenTestSupport.startDesktop("templates");
		area = (TemplateWorkArea) openWorkarea(LandlordWindow.TEMPLATE);
		header = find(area, TemplateListPanel.class).get(0);
	}

	@Test
	public void chosenTemplateIsSavedListedEditedAndDeleted() throws Exception {
		addTemplate("Lease", "Standard lease");
		Attachment stored = stored("Lease");
		assertEquals("Standard lease", stored.getNotes());
		assertTrue(listed().contains("Lease"));

		onEdt(() -> {
			select("Lease");
			// viewItem opens the selected row; save returns true only when the edit was stored,
			// which the next check reads back.
			header.viewItem();
			find(area, TextAreaPanel.class).get(0).setText("Lease, two pages");
			assertTrue(header.save());
		});
		assertEquals("Lease, two pages", stored("Lease").getNotes());

		onEdt(() -> header.goToList(false));
		// select and the delete click run inside answering on the event thread; OK answers the
		// confirmation.
		answering(() -> {
			select("Lease");
			find(area, EntryListPanel2.class).get(0).deleteButton.doClick();
		}, "OK");
		assertFalse(listed().contains("Lease"));
	}

	@Test
	public void storedTemplateIsExportedPreviewedAndEmailed() throws Exception {
		// The file's bytes are kept to compare with the exported copy.
		byte[] docx = addTemplate("Notice", "Late rent notice");
		onEdt(() -> header.goToList(false));
		// The names are discarded; the call only brings the table back, so Notice can be selected.
		listed();

		File folder = Files.createTempDirectory("export").toFile();
		// answering gets the target folder first and then OK, for the export's folder choice and
		// its closing message.
		answering(() -> {
			select("Notice");
			header.exportTemplates();
		}, folder, "OK");
		// The export writes the stored bytes unchanged, under the template name plus ".docx".
		assertArrayEquals(docx, Files.readAllBytes(new File(folder, "Notice.docx").toPath()));

		onEdt(() -> {
			select("Notice");
			header.previewTemplate();
		});
		// The viewer is closed at once, so it does not linger for the later tests.
		PdfViewerDialog viewer = waitForWindow(PdfViewerDialog.class);
		assertNotNull(viewer);
		viewer.dispose();

		String message = emailed(() -> {
			select("Notice");
			header.sendEmail();
		}, "ann@example.com");
		// The message must carry the recipient header and the docx as a named attachment.
		assertTrue(message, message.contains("To: ann@example.com"));
		assertTrue(message, message.contains("filename=Notice.docx"));
	}

	@Test
	public void editsNotSavedBeforePreviewAreSavedLater() throws Exception {
		addTemplate("Memo", "Office memo");
		// The notes change after the save, so the entry holds an unsaved edit.
		onEdt(() -> find(area, TextAreaPanel.class).get(0).setText("Office memo, signed"));
		// Preview asks about the unsaved edit; Do Not Save still opens the preview and leaves the
		// edit in the form for the later save.
		answering(() -> header.previewTemplate(), "Do Not Save");
		waitForWindow(PdfViewerDialog.class).dispose();

		onEdt(() -> assertTrue(header.save()));
		assertEquals("Office memo, signed", stored("Memo").getNotes());
	}

	/** New on the header with the docx file chosen, the notes typed, then Save. */
	private static byte[] addTemplate(String name, String notes) throws Exception {
		// Each call gets its own temporary folder, so the file can bear the template's name
		// exactly.
		File file = new File(Files.createTempDirectory("docx").toFile(), name + ".docx");
		WordprocessingMLPackage document = WordprocessingMLPackage.createPackage();
		// The notes also become the document's only paragraph.
		document.getMainDocumentPart().addParagraphOfText(notes);
		document.save(file);
		answering(() -> {
			// onNew's file dialog is answered with the docx file, then the notes are typed and the
			// entry saved.
			header.onNew(null);
			find(area, TextAreaPanel.class).get(0).setText(notes);
			assertTrue(header.save());
		}, file);
		// The bytes are read back after the save for the export check.
		return Files.readAllBytes(file.toPath());
	}

	/**
	 * Scans every stored attachment and returns the first with this name, or null when none has
	 * it.
	 */
	private static Attachment stored(String name) {
		for (Attachment template : ServiceLocator.getInjector().getInstance(AttachmentService.class).getAllAttachments()) {
			if (name.equals(template.getName())) {
				return template;
			}
		}
		return null;
	}

	/** The template names listed after going back to the list. */
	private static List<Object> listed() throws Exception {
		// Filled inside the event-thread step and returned once it has finished.
		List<Object> names = new ArrayList<Object>();
		onEdt(() -> {
			header.goToList(false);
			JTable table = find(area, TemplateTablePanel.class).get(0).getTable();
			for (int row = 0; row < table.getRowCount(); row++) {
				// Column 0 holds each template's name.
				names.add(table.getValueAt(row, 0));
			}
		});
		return names;
	}

	/**
	 * Called from event-thread steps only; every row with the name is selected in turn, so the
	 * last match ends up selected.
	 */
	private static void select(String name) {
		JTable table = find(area, TemplateTablePanel.class).get(0).getTable();
		for (int row = 0; row < table.getRowCount(); row++) {
			if (name.equals(table.getValueAt(row, 0))) {
				table.setRowSelectionInterval(row, row);
			}
		}
	}
}
