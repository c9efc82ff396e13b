package com.selnovik;

import static com.selnovik.AccountingWorkAreaTest.find;
import static com.selnovik.AccountingWorkAreaTest.onEdt;
import static com.selnovik.AccountingWorkAreaTest.whenShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.Invoice;
import com.drarara.core.data.Tenant;
import com.google.inject.Guice;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.table.TableModel;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Invoices workarea as the desktop opens it, on a new embedded database with the desktop's
 * bindings: invoices typed into the entry page are saved with their lines, listed, filtered,
 * deleted, printed, e-mailed and scheduled; suggested and scheduled invoices work in their tabs.
 */
public class InvoiceWorkareaTest {

	private static InvoiceWorkarea area;
	private static InvoiceListPanel toolbar;
	private static Tenant ann;

	@BeforeClass
	public static void startDatabase() throws Exception {
		File dataFolder = Files.createTempDirectory("invoices").toFile();
		System.setProperty("appdata.dir", dataFolder.getAbsolutePath());
		InjectorRegistry.register("DAO_MODULE", Guice.createInjector(new BindingModule()));
		InjectorRegistry.register("UI_MODULE", Guice.createInjector(new ScheduledJobsBindingsModule()));
		InjectorRegistry.register("APPLICATION_MODULE", Guice.createInjector(new CoreBindingsModule()));
		DatabaseService service = new EmbeddedDatabaseManager();
		service.start();
		service.applyChanges(new NoOpCallback());
		DataRefresher.reloadData();
		Connection connection = ConnectionManager.getConnection();
		SessionStore.getInstance().setAttribute("User", UserDao.findUserById(connection, 1));
		ConnectionManager.closeConnection(connection);
		ann = new Tenant("Ann", "Lee", "1 Main St", "Springfield", "IL", "USA", "62701");
		ann.setEmail("ann@example.com");
		ann.setStatus(BaseRecord.UPDATE);
		ann = new TenantFacade().findMatching(ann);
		UiUtil.setMainFrame(new JFrame());
		onEdt(() -> {
			area = new InvoiceWorkarea(null);
			toolbar = find(area, InvoiceListPanel.class);
			area.onOpen();
		});
	}

	/** New on the toolbar, the dates and tenant typed in, each line added through the item dialog, then Save. */
	static Invoice typeInvoice(Tenant tenant, String... lines) throws Exception {
		onEdt(() -> toolbar.onNew(null));
		InvoiceEditorPanel form = find(area, InvoiceEditorPanel.class);
		onEdt(() -> {
			for (DatePickerField date : AccountingWorkAreaTest.all(form, DatePickerField.class))
				date.setDate(DateUtils.today());
			find(form, TenantComboBox.class).selectById(tenant.getID());
		});
		for (int i = 0; i < lines.length; i += 2) {
			String description = lines[i], amount = lines[i + 1];
			whenShown(NewItemEntryDialog.class, dialog -> {
				dialog.dateField.setDate(DateUtils.today());
				dialog.descriptionField.setText(description);
				dialog.amountField.setText(amount);
				dialog.onSave(null);
			});
			onEdt(() -> find(form, InvoiceItemsPanel.class).createItem());
		}
		onEdt(() -> assertTrue(toolbar.save()));
		return area.getEntryPanel(InvoiceWorkarea.ENTRY_MODE).getInvoice();
	}

	static TableModel listed() throws Exception {
		onEdt(() -> toolbar.goToList(true));
		return find(area, InvoiceTablePanel.class).getTableModel();
	}

	@Test
	public void typedInvoiceIsSavedWithItsLinesListedAndReopened() throws Exception {
		int before = listed().getRowCount();
		Invoice rent = typeInvoice(ann, "May rent", "900.00", "Parking", "50.00");
		assertTrue(rent.getID() > -1);
		assertEquals(2, rent.getItems().size());
		TableModel rows = listed();
		assertEquals(before + 1, rows.getRowCount());
		int row = rows.getRowCount() - 1;
		assertEquals(MoneyUtils.format(950.0), rows.getValueAt(row, 3));
		onEdt(() -> {
			find(area, InvoiceTablePanel.class).getTable().setRowSelectionInterval(row, row);
			toolbar.viewItem();
		});
		Invoice shown = area.getEntryPanel(InvoiceWorkarea.ENTRY_MODE).getInvoice();
		assertEquals(rent.getID(), shown.getID());
		assertEquals(2, shown.getItems().size());
		assertEquals(ann.getID(), shown.getTenantId());
	}

	@Test
	public void invoicesAreFilteredByTenantAndDeleted() throws Exception {
		Tenant bo = new Tenant("Bo", "Ray", "2 Main St", "Springfield", "IL", "USA", "62701");
		bo.setStatus(BaseRecord.UPDATE);
		Tenant saved = new TenantFacade().findMatching(bo);
		typeInvoice(ann, "June rent", "900.00");
		Invoice boRent = typeInvoice(saved, "June rent", "700.00");
		listed();
		InvoiceManagerPanel page = find(area, InvoiceManagerPanel.class);
		InvoiceTablePanel table = find(area, InvoiceTablePanel.class);
		onEdt(() -> page.tenantBox.selectById(saved.getID()));
		assertEquals(1, table.getTableModel().getRowCount());
		assertEquals(boRent.getID(), table.getInvoiceAt(0).getID());

		AccountingWorkAreaTest.answer("OK");
		onEdt(() -> {
			table.getTable().setRowSelectionInterval(0, 0);
			page.getInvoicePanel().deleteSelected();
		});
		assertEquals(0, table.getTableModel().getRowCount());
		onEdt(() -> page.tenantBox.setSelectedIndex(0));
		assertTrue(table.getTableModel().getRowCount() > 0);
	}

	@Test
	public void openInvoiceAndSelectedInvoicesPrintToThePreview() throws Exception {
		typeInvoice(ann, "July rent", "900.00");
		int before = AccountingWorkAreaTest.previews();
		onEdt(() -> toolbar.onPrint(null));
		assertEquals(before + 1, AccountingWorkAreaTest.previews());
		TableModel rows = listed();
		onEdt(() -> {
			find(area, InvoiceTablePanel.class).getTable().setRowSelectionInterval(0, rows.getRowCount() - 1);
			toolbar.onPrint(null);
		});
		assertEquals(before + 2, AccountingWorkAreaTest.previews());
		// With nothing selected the whole list prints.
		onEdt(() -> {
			find(area, InvoiceTablePanel.class).getTable().clearSelection();
			toolbar.onPrint(null);
		});
		assertEquals(before + 3, AccountingWorkAreaTest.previews());
	}

	@Test
	public void openInvoiceIsEmailedToTheTenantAsPdf() throws Exception {
		FutureTask<String> mail = mailServer();
		Invoice rent = typeInvoice(ann, "August rent", "900.00");
		javax.swing.SwingUtilities.invokeLater(() -> toolbar.onEmailClicked(null));
		EmailDialog composer = null;
		for (int i = 0; i < 200 && composer == null; i++, Thread.sleep(50))
			for (Window window : Window.getWindows())
				composer = window instanceof EmailDialog && window.isShowing() ? (EmailDialog) window : composer;
		composer.saveButton.doClick();
		String message = mail.get(30, TimeUnit.SECONDS);
		assertTrue(message.contains("To: ann@example.com"));
		assertTrue(message.contains("Invoice " + rent.getID()));
		assertTrue(message.contains(".pdf"));
	}

	/** The user's e-mail settings point at a local SMTP listener that takes one message. */
	static FutureTask<String> mailServer() throws Exception {
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		UserSession.getCurrentUser().putPreference(new Link("Email.type", "Mailserver"));
		UserSession.getCurrentUser().putPreference(new Link("Email.fromEmail", "office@example.com"));
		UserSession.getCurrentUser().putPreference(new Link("Email.mailserver.name", "127.0.0.1"));
		UserSession.getCurrentUser().putPreference(new Link("Email.mailserver.port", String.valueOf(server.getLocalPort())));
		// The installation's spelling settings, read when the composer opens its spell-checked body.
		new File(FileUtil.configDirectory).mkdirs();
		new File(FileUtil.configDirectory, SpellCheckerSessions.SPELLCHECK_PROPERTIES_FILE).createNewFile();
		FutureTask<String> mail = new FutureTask<String>(() -> {
			try (Socket client = server.accept(); ServerSocket closing = server) {
				BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "US-ASCII"));
				Writer out = new OutputStreamWriter(client.getOutputStream(), "US-ASCII");
				StringBuilder message = new StringBuilder();
				out.write("220 localhost\r\n");
				for (String line = ""; line != null && !line.startsWith("QUIT"); line = in.readLine()) {
					if (line.startsWith("DATA")) {
						out.write("354 go ahead\r\n");
						out.flush();
						for (String data = in.readLine(); !".".equals(data); data = in.readLine())
							message.append(data).append('\n');
					}
					out.write(line.isEmpty() ? "" : "250 OK\r\n");
					out.flush();
				}
				out.write("221 bye\r\n");
				out.flush();
				return message.toString();
			}
		});
		new Thread(mail).start();
		return mail;
	}

	@Test
	public void selectedInvoiceIsScheduledFromTheList() throws Exception {
		Invoice rent = typeInvoice(ann, "September rent", "900.00", "Storage", "25.00");
		TableModel rows = listed();
		InvoiceTablePanel table = find(area, InvoiceTablePanel.class);
		int before = ServiceLocator.getInjector().getInstance(ScheduledInvoiceRepository.class).getAllScheduledInvoices().length;
		whenShown(ScheduleDialog.class, dialog -> dialog.onSave(null));
		onEdt(() -> {
			for (int row = 0; row < rows.getRowCount(); row++)
				if (table.getInvoiceAt(row).getID() == rent.getID())
					table.getTable().setRowSelectionInterval(row, row);
			toolbar.onScheduleClicked(null);
		});
		ScheduledInvoice[] scheduled = ServiceLocator.getInjector().getInstance(ScheduledInvoiceRepository.class).getAllScheduledInvoices();
		assertEquals(before + 1, scheduled.length);
		ScheduledInvoice schedule = ServiceLocator.getInjector().getInstance(ScheduledInvoiceRepository.class)
				.getScheduledInvoiceById(scheduled[scheduled.length - 1].getID());
		assertEquals(ann.getID(), schedule.getTenantId());
		assertEquals(2, schedule.getPayments().size());
		assertEquals(DateUtils.today(), schedule.getStartDate());
	}

	@Test
	public void suggestedInvoiceIsViewedAndAccepted() throws Exception {
		// The schedule run the desktop starts, without the background notifier.
		AppSettings2.backgroundProcessing = false;
		ScheduledInvoice schedule = ScheduledInvoiceFactory.fromInvoice(typeInvoice(ann, "Water", "40.00"));
		schedule.setStartDate(DateUtils.today());
		schedule.setStatus(1);
		ServiceLocator.getInjector().getInstance(ScheduledInvoiceRepository.class).saveScheduledInvoice(schedule);
		new PaymentFacade().saveContract(new NoOpCallback());
		int invoices = ServiceLocator.getInjector().getInstance(InvoiceRepository.class).getAllInvoices().length;

		listed();
		SuggestedInvoicesTabbedComponent suggested = find(area, SuggestedInvoicesTabbedComponent.class);
		onEdt(() -> suggested.refresh2());
		int waiting = suggested.getTable().getTableModel().getRowCount();
		assertTrue(waiting > 0);
		onEdt(() -> {
			suggested.getTable().getTable().setRowSelectionInterval(0, 0);
			suggested.onView();
			find(area, PendingInvoiceTab.class).acceptInvoice();
		});
		assertEquals(invoices + 1, ServiceLocator.getInjector().getInstance(InvoiceRepository.class).getAllInvoices().length);
		onEdt(() -> suggested.refresh2());
		assertEquals(waiting - 1, suggested.getTable().getTableModel().getRowCount());
	}

	@Test
	public void scheduledInvoiceIsTypedSavedListedAndDeleted() throws Exception {
		AppSettings2.backgroundProcessing = false;
		listed();
		ScheduledInvoiceTab list = find(area, ScheduledInvoiceTab.class);
		InvoiceEditTab editor = find(area, InvoiceEditTab.class);
		onEdt(() -> list.refresh2());
		int before = list.getTable().getTableModel().getRowCount();
		onEdt(() -> list.onNew());
		InvoiceDetailPanel2 form = find(editor, InvoiceDetailPanel2.class);
		whenShown(ItemEntryDialog.class, dialog -> {
			dialog.descriptionField.setText("Monthly rent");
			dialog.amountField.setText("900.00");
			dialog.onSave(null);
		});
		onEdt(() -> {
			find(form, TenantComboBox.class).selectById(ann.getID());
			find(form, PaymentsTabPanel.class).addPayment();
			find(form, DatePickerField.class).setDate(DateUtils.getUnsetDate());
		});
		// Without a starting date the code's own message shows and nothing is stored.
		AccountingWorkAreaTest.answer("OK");
		onEdt(() -> editor.save());
		onEdt(() -> list.refresh2());
		assertEquals(before, list.getTable().getTableModel().getRowCount());
		onEdt(() -> {
			find(form, DatePickerField.class).setDate(DateUtils.today());
			editor.save();
			list.refresh2();
		});
		TableModel rows = list.getTable().getTableModel();
		assertEquals(before + 1, rows.getRowCount());
		AccountingWorkAreaTest.answer("OK");
		onEdt(() -> {
			list.getTable().getTable().setRowSelectionInterval(rows.getRowCount() - 1, rows.getRowCount() - 1);
			list.onDelete();
		});
		assertEquals(before, list.getTable().getTableModel().getRowCount());
	}
}
