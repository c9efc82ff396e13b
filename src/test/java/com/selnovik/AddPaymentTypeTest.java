package com.selnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.drarara.core.data.accountdata.PaymentType;
import com.google.inject.AbstractModule;
import com.google.inject.Guice;

/**
 * The payment type picker's add button: the name typed into the New Payment Type dialog is saved
 * through PaymentTypeService and selected in the combo; Cancel saves nothing.
 */
public class AddPaymentTypeTest {

	/** Keeps the saved types in memory, giving each an id. */
	static class MemoryPaymentTypes implements PaymentTypeService {
		final Vector<PaymentType> types = new Vector<PaymentType>();

		public Vector<PaymentType> getAllRecords() { return new Vector<PaymentType>(types); }
		public PaymentType getRecord(int id) { return null; }
		public PaymentType saveRecord(PaymentType record) {
			PaymentType saved = new PaymentType(types.size() + 1, record.getName(), record.getDescription());
			types.add(saved);
			return saved;
		}
		public boolean deleteRecord(PaymentType record) { return false; }
		public void updateRecord(PaymentType record) { }
		public int getRecordCount() { return types.size(); }
	}

	private final MemoryPaymentTypes service = new MemoryPaymentTypes();

	private PaymentTypePanel openPanel() throws Exception {
		// The program's data folder (icons are looked up below it) goes to a temporary folder.
		System.setProperty("appdata.dir", java.nio.file.Files.createTempDirectory("appdata").toString());
		InjectorRegistry.register(InjectorRegistry.MODULE_APPLICATION, Guice.createInjector(new CoreBindingsModule()));
		// The dialog is placed over the program's main window, as the started program sets it.
		javax.swing.JFrame main = new javax.swing.JFrame();
		main.setSize(800, 600);
		UiUtil.setMainFrame(main);
		InjectorRegistry.register(InjectorRegistry.MODULE_DAO, Guice.createInjector(new AbstractModule() {
			@Override
			protected void configure() {
				bind(PaymentTypeService.class).toInstance(service);
			}
		}));
		return new PaymentTypePanel(null);
	}

	/** Answers the modal dialog once it shows: types the name, then saves or cancels. */
	private void answerDialog(final String name, final boolean save) {
		new Thread(() -> {
			try {
				NewPaymentTypeDialog dialog = null;
				while (dialog == null) {
					Thread.sleep(50);
					for (Window w : Window.getWindows()) {
						if (w instanceof NewPaymentTypeDialog && w.isVisible()) {
							dialog = (NewPaymentTypeDialog) w;
						}
					}
				}
				final NewPaymentTypeDialog shown = dialog;
				SwingUtilities.invokeLater(() -> {
					shown.nameField.setText(name);
					if (save) {
						shown.onSave(null);
					} else {
						shown.onWindowClosing(null);
						shown.setVisible(false);
					}
				});
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}).start();
	}

	@Test
	public void typedPaymentTypeIsSavedAndSelected() throws Exception {
		final PaymentTypePanel panel = openPanel();
		answerDialog("Money Order", true);
		SwingUtilities.invokeAndWait(() -> panel.addPaymentType(null));

		assertEquals(1, service.types.size());
		assertEquals("Money Order", service.types.get(0).getName());
		assertEquals("Money Order", panel.getSelectedType().getName());
	}

	@Test
	public void cancelledDialogSavesNothing() throws Exception {
		final PaymentTypePanel panel = openPanel();
		answerDialog("Wire", false);
		SwingUtilities.invokeAndWait(() -> panel.addPaymentType(null));

		assertTrue(service.types.isEmpty());
	}
}
