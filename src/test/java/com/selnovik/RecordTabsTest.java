/*
 * Drives a unit's Documents, Pictures and Notes tabs, a list's column menu, the date picker and
 * the text fields' popup menu by calling their handlers directly, then checks the unit saved back
 * through BuildingUnitDao. Before any step that opens a file chooser or a confirmation, a test
 * calls answerNextDialog. Its daemon thread waits for that window and answers it, so the handler's
 * blocking call can return. find walks a component tree to reach the inner tables and forms. save
 * stores a unit and returns the copy the DAO answers, and the next step works on that copy.
 */
package com.selnovik;

import static com.selnovik.ScreenTestSupport.emailed;
import static com.selnovik.ScreenTestSupport.waitForWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.BuildingUnit;
import com.drarara.core.data.User;
import com.drarara.ui.UiContext;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import org.joda.time.LocalDate;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Documents, Pictures and Notes tabs of a unit, the e-mail composer, the show/hide columns
 * menu of a list, the date picker and the text fields' edit menu, driven through their buttons'
 * methods on a new embedded database; the file choosers and confirmations are answered as a user
 * would, and a local SMTP listener takes the mail.
 */
public class RecordTabsTest {

	/**
	 * Shared by every test and built once in startDatabase, so that screens report unsaved changes
	 * through the overridden markModified.
	 */
	private static UiContext context;
	/** Whether the screen was told of an unsaved change. */
	private static boolean edited;

	@BeforeClass
	public static void startDatabase() throws Exception {
		ScreenTestSupport.startDesktop("record-tabs");
		UiUtil.setMainFrame(new JFrame());
		// The anonymous subclass only changes markModified, so edited turns true whenever a screen
		// built on this context flags a change; only the tests reset it.
		context = new UiContext("unit", null) {
			@Override
			public void markModified() {
				edited = true;
			}
		};
	}

	@Test
	public void documentIsAttachedListedOpenedAndDeleted() throws Exception {
		BuildingUnit unit = save(new BuildingUnit("1A"));
		DocumentController documents = new DocumentController(context, 6);
		documents.setDocuments(unit.getDocuments(), unit.getID(), unit);
		DocumentTabbedTableComponent list = find(documents, DocumentTabbedTableComponent.class);

		File pdf = new File(Files.createTempDirectory("docs").toFile(), "Lease.pdf");
		Files.write(pdf.toPath(), onePagePdf());
		// Started before onNew, because the chooser that onNew opens blocks until the answering
		// thread picks Lease.pdf.
		answerNextDialog(pdf);
		list.onNew();
		// Saving and then rebinding the controller to the saved unit's documents makes the table
		// show what the database holds, not the in-memory list.
		unit = save(unit);
		documents.setDocuments(unit.getDocuments(), unit.getID(), unit);
		DocumentTable table = find(documents, DocumentTable.class);
		assertEquals(1, table.getRowCount());
		// Column 1 holds the document's name without the .pdf extension.
		assertEquals("Lease", table.getValueAt3(0, 1));
		// The detail form holds its fields.
		assertTrue(find(documents, DocumentEditPanel.class).getComponentCount() > 0);

		// Preview reads the stored file back and shows it in the PDF viewer.
		unit.getDocuments().get(0).setPdfBytes(null);
		table.getTable().setRowSelectionInterval(0, 0);
		list.preview();
		PdfViewerDialog viewer = waitForWindow(PdfViewerDialog.class);
		assertNotNull(viewer);
		viewer.dispose();

		// Row 0 is selected again so that onDelete acts on the document just previewed; the
		// answering thread then presses OK on the confirmation.
		table.getTable().setRowSelectionInterval(0, 0);
		answerNextDialog("OK");
		// Cleared here so the assertion below proves that the delete itself flagged the change.
		edited = false;
		list.onDelete();
		assertTrue(edited);
		assertEquals(0, save(unit).getDocuments().size());
	}

	@Test
	public void documentIsEmailedThroughTheUsersMailServer() throws Exception {
		// Stored on the current user before the composer runs, so the message body is expected to
		// carry this text.
		UserSession.getCurrentUser().putPreference(new Link("Email.template", "Please find the lease attached."));

		BuildingUnit unit = save(new BuildingUnit("4D"));
		File pdf = new File(Files.createTempDirectory("mail").toFile(), "Lease.pdf");
		Files.write(pdf.toPath(), onePagePdf());
		unit.getDocuments().add(DocumentUtils.loadFile(pdf));
		unit = save(unit);
		// Set after the last save, so the recipient address comes from the unit object handed to
		// setDocuments.
		unit.setEmail("ann@example.com");
		DocumentController documents = new DocumentController(context, 6);
		documents.setDocuments(unit.getDocuments(), unit.getID(), unit);
		find(documents, DocumentTable.class).getTable().setRowSelectionInterval(0, 0);
		// emailed gets no address here; the text it returns is searched for the recipient header,
		// the template body and the attachment's file name.
		String message = emailed(() -> find(documents, DocumentTabbedTableComponent.class).email(), null);
		assertTrue(message.contains("To: ann@example.com"));
		assertTrue(message.contains("Please find the lease attached."));
		assertTrue(message.contains("filename=Lease.pdf"));
	}

	@Test
	public void pictureIsAddedShownAndDeleted() throws Exception {
		BuildingUnit unit = save(new BuildingUnit("2B"));
		DocumentPanel pictures = new DocumentPanel(context, 2);
		pictures.setDocuments(unit.getPictures(), unit);

		// A GIF: read back, it is found by its type, not taken for a JPEG.
		File gif = new File(Files.createTempDirectory("pictures").toFile(), "Kitchen.gif");
		// A 40 by 30 image, so the thumbnail height of 30 checked below shows the file was decoded
		// at its stored size.
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "gif", gif);
		answerNextDialog(gif);
		// addImages blocks on the chooser that the thread started just above answers; the picture
		// is saved under the file name without .gif.
		pictures.container.addImages();
		unit = save(unit);
		assertEquals(1, unit.getPictures().size());
		assertEquals("Kitchen", unit.getPictures().get(0).getName());

		pictures.setDocuments(unit.getPictures(), unit);
		ImageGalleryPanel gallery = find(pictures, ImageGalleryPanel.class);
		gallery.loadThumbnails();
		// Thumbnails fill in the background, so this polls up to 100 times, 50 ms apart (about 5
		// seconds), before reading the first one.
		for (int i = 0; i < 100 && gallery.thumbnails.isEmpty(); i++) {
			Thread.sleep(50);
		}
		assertEquals(30, gallery.thumbnails.get(0).getImage().loadImage().getHeight());

		pictures.container.imageTable.setSelectedIndex(0);
		// Runs on its own thread because viewImage does not return while the viewer is up;
		// waitForWindow then finds that window from the test thread.
		new Thread(() -> pictures.container.viewImage()).start();
		PictureViewer viewer = waitForWindow(PictureViewer.class);
		assertEquals("Picture 1 of 1", viewer.getTitle());
		viewer.dispose();
		// The delete confirmation is set to be answered Yes before deleteImages asks it.
		answerNextDialog("Yes");
		pictures.container.deleteImages();
		assertEquals(0, save(unit).getPictures().size());
	}

	@Test
	public void noteIsAddedEditedAndDeleted() throws Exception {
		BuildingUnit unit = save(new BuildingUnit("3C"));
		CommentPanelController notes = new CommentPanelController(context);
		notes.setData(unit);
		// onNew opens a new note in the edit panel, and its notes field is filled next.
		find(notes, CommentTabbedTable.class).onNew();
		find(notes, CommentEditPanel.class).notesField.setText("Leaky tap");
		// What the unit screen does before it saves the unit.
		notes.commitChanges();
		unit = save(unit);
		assertEquals("Leaky tap", unit.getComments().get(0).getNotes());

		notes.setData(unit);
		CommentTable table = find(notes, CommentTable.class);
		table.getTable().setRowSelectionInterval(0, 0);
		// onView loads the selected note into the same edit panel, so commitChanges writes the new
		// text over the old one.
		find(notes, CommentTabbedTable.class).onView();
		find(notes, CommentEditPanel.class).notesField.setText("Tap fixed");
		notes.commitChanges();
		unit = save(unit);
		assertEquals("Tap fixed", unit.getComments().get(0).getNotes());

		notes.setData(unit);
		table.getTable().setRowSelectionInterval(0, 0);
		answerNextDialog("OK");
		edited = false;
		find(notes, CommentTabbedTable.class).onDelete();
		assertTrue(edited);
		assertEquals(0, save(unit).getComments().size());
	}

	@Test
	public void columnHiddenInTheEntryListStaysHiddenAfterTheNextLogin() throws Exception {
		// The header, its popup and the menu item are Swing components, so all of them are driven
		// on the event thread.
		SwingUtilities.invokeAndWait(() -> {
			JTableHeader header = entryTable().getTable().getTableHeader();
			// A right-click on the header opens the show/hide columns menu; Date Paid is unticked.
			header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_PRESSED, 0, 0, 10, 5, 1, true, MouseEvent.BUTTON3));
			for (Window window : Window.getWindows()) {
				if (window.isShowing() && find(window, JPopupMenu.class) != null) {
					menuItem(find(window, JPopupMenu.class), "Date Paid").doClick();
				}
			}
		});
		// The next login reads the user's saved preferences.
		SessionStore.getInstance().setAttribute("User", ServiceLocator.getInjector().getInstance(LedgerStore.class).getEntryByKey("Admin", "password"));
		java.util.List<Object> shown = new java.util.ArrayList<Object>();
		// A fresh frame and list are built here; shown collects each visible column's header
		// value.
		SwingUtilities.invokeAndWait(() -> {
			javax.swing.table.TableColumnModel columns = entryTable().getTable().getColumnModel();
			for (int i = 0; i < columns.getColumnCount(); i++) {
				shown.add(columns.getColumn(i).getHeaderValue());
			}
		});
		assertTrue(shown.toString(), shown.contains("Date Due") && !shown.contains("Date Paid"));
	}

	@Test
	public void dateIsPickedInTheCalendarDialog() throws Exception {
		DatePickerField field = new DatePickerField(context);
		// Waits for the calendar opened by the click below, sets its spinner to the test date and
		// presses Save on the event thread, then disposes the dialog 3 seconds later.
		Thread user = new Thread(() -> {
			try {
				DatePickerDialog calendar = waitForWindow(DatePickerDialog.class);
				SwingUtilities.invokeLater(() -> {
					find(calendar, JSpinner.class).setValue(new LocalDate(2026, 3, 14).toDate());
					calendar.saveButton.doClick();
				});
				Thread.sleep(3000);
				calendar.dispose();
			} catch (Exception e) {
				return;
			}
		});
		user.setDaemon(true);
		user.start();
		// The assertions then check both the stored date and the text formatted by
		// UserSession.formatDate.
		SwingUtilities.invokeAndWait(() -> field.getCalendarButton().doClick());
		assertEquals(new LocalDate(2026, 3, 14), field.getDate());
		assertEquals(UserSession.formatDate(new LocalDate(2026, 3, 14)), field.getText());
	}

	@Test
	public void textIsCutAndPastedThroughTheFieldsPopupMenus() throws Exception {
		PopupTextField from = new PopupTextField();
		PopupTextField to = new PopupTextField();
		from.setText("Leaky tap");
		SwingUtilities.invokeAndWait(() -> {
			// Select All then Cut empties the first field; Paste into the second field brings the
			// same text back.
			menuItem(from.popupMenu, "Select All").doClick();
			menuItem(from.popupMenu, "Cut").doClick();
			menuItem(to.popupMenu, "Paste").doClick();
		});
		assertEquals("", from.getText());
		assertEquals("Leaky tap", to.getText());
	}

	/**
	 * Matches a direct child item by its exact text; the AssertionError fails the test when no
	 * item has that label.
	 */
	private static JMenuItem menuItem(JPopupMenu menu, String text) {
		for (Component item : menu.getComponents()) {
			if (item instanceof JMenuItem && text.equals(((JMenuItem) item).getText())) {
				return (JMenuItem) item;
			}
		}
		throw new AssertionError("no menu item " + text);
	}

	/** The entry list of the Accounting workarea, opened in a window of its own. */
	private static AccountEntryTable entryTable() {
		// Each call opens a new visible 1200 by 800 frame, and onOpen runs before the search for
		// the list.
		JFrame frame = new JFrame();
		AccountingWorkArea area = new AccountingWorkArea(null);
		frame.add(area);
		frame.setSize(1200, 800);
		frame.setVisible(true);
		area.onOpen();
		return find(area, AccountEntryTable.class);
	}

	private static BuildingUnit save(BuildingUnit unit) {
		// UPDATE status is set first so that the DAO writes the unit; the connection is closed in
		// finally even when the save throws.
		unit.setStatus(BaseRecord.UPDATE);
		Connection connection = ConnectionManager.getConnection();
		try {
			return BuildingUnitDao.saveUnitWithDetails(connection, unit, UserSession.getUserId());
		} finally {
			ConnectionManager.closeConnection(connection);
		}
	}

	/** A blank one-page PDF file. */
	static byte[] onePagePdf() {
		// Holds three objects: catalog, page tree and one 200 by 200 page. Each xref line records
		// the byte offset where its object starts, taken from pdf.length() before the object is
		// appended; this works because every character is one ASCII byte. For example, the header
		// "%PDF-1.4\n" is 9 characters, so object 1's entry reads 0000000009 00000 n.
		String[] objects = { "<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
				"<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]>>" };
		StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
		StringBuilder xref = new StringBuilder("xref\n0 4\n0000000000 65535 f \n");
		for (int i = 0; i < objects.length; i++) {
			xref.append(String.format("%010d 00000 n \n", pdf.length()));
			pdf.append(i + 1).append(" 0 obj ").append(objects[i]).append(" endobj\n");
		}
		// start is the offset where the xref table begins and is written after startxref; Size 4
		// counts object 0 plus the three objects.
		int start = pdf.length();
		pdf.append(xref).append("trailer <</Size 4/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
		return pdf.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
	}

	/**
	 * Depth-first search that returns the root itself when it matches; otherwise it returns the
	 * first match among the children in order, or null when the tree holds none.
	 */
	private static <T> T find(Component root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof Container) {
			for (Component child : ((Container) root).getComponents()) {
				T found = find(child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Picks the file in the next file chooser, or the option in the next message dialog. */
	private static void answerNextDialog(final Object answer) {
		// Polls up to 200 times, 50 ms apart (about 10 seconds), over every showing window; a file
		// chooser is answered before a message pane in the same window.
		Thread user = new Thread(() -> {
			for (int i = 0; i < 200; i++) {
				for (Window window : Window.getWindows()) {
					JFileChooser chooser = window.isShowing() ? find(window, JFileChooser.class) : null;
					JOptionPane pane = window.isShowing() ? find(window, JOptionPane.class) : null;
					if (chooser != null) {
						chooser.setSelectedFile((File) answer);
						// Both the single and the multiple selection are set, so the same answer
						// serves choosers that read either one.
						chooser.setSelectedFiles(new File[] { (File) answer });
						chooser.approveSelection();
						return;
					} else if (pane != null) {
						// Setting the pane's value closes a dialog built by JOptionPane's show
						// methods.
						pane.setValue(answer);
						return;
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		// Daemon, so an unanswered wait does not hold the JVM open at exit.
		user.setDaemon(true);
		user.start();
	}
}
