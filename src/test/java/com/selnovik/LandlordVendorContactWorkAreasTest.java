package com.selnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarara.core.data.Building;
import com.drarara.ui.MainPanel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.ContextButtonPanel;
import com.drarara.ui.components.SplashScreen;
import com.google.inject.Guice;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Landlords, Vendors and Contacts workareas of the desktop's main window on a new embedded
 * database, driven through their header and list buttons and the forms' fields.
 */
public class LandlordVendorContactWorkAreasTest {
	private static MainPanel window;
	private static LandlordWorkarea landlords;
	private static VendorWorkArea vendors;
	private static ContactWorkArea contacts;

	@BeforeClass
	public static void startDesktop() throws Exception {
		System.setProperty("appdata.dir", Files.createTempDirectory("landlords").toString());
		InjectorRegistry.register("DAO_MODULE", Guice.createInjector(new BindingModule()));
		InjectorRegistry.register("DATABASE_MODULE", Guice.createInjector(new DatabaseBindingsModule()));
		InjectorRegistry.register("APPLICATION_MODULE", Guice.createInjector(new CoreBindingsModule()));
		DatabaseService service = new EmbeddedDatabaseManager();
		service.start();
		service.applyChanges(new NoOpCallback());
		DataRefresher.reloadData();
		Connection connection = ConnectionManager.getConnection();
		SessionStore.getInstance().put("User", UserDao.findActiveUser(connection, "Admin", "password"));
		ConnectionManager.closeConnection(connection);
		onEdt(() -> {
			JFrame frame = new JFrame();
			UiUtil.setMainFrame(frame);
			window = new MainPanel(SplashScreen.show(frame));
			landlords = show(new LandlordWorkarea(window));
			vendors = show(new VendorWorkArea(window));
			contacts = show(new ContactWorkArea(window));
		});
	}

	@Test
	public void landlordsOfBothTypesAreSavedWithTheShareOfABuildingTheyOwn() throws Exception {
		Building building = ServiceLocator.getInjector().getInstance(BuildingRepository.class)
				.insertBuildingAt(new Building(BuildingType.MULTI_UNIT, "Elm Court"), UserSession.getUserId());
		newLandlord(false);
		onEdt(() -> {
			fields(find(landlords, IndividualLandlordForm.class).get(0)).get(0).setText("Carl");
			fields(find(landlords, IndividualLandlordForm.class).get(0)).get(1).setText("Stone");
			tab(landlords, "Buildings");
		});
		// Saved without a percentage first: the dialog's own message, then 40% is accepted.
		List<String> message = answering(() -> find(landlords, BuildingAssociationList.class).get(0).onNew(), d -> {
			find(d, JTable.class).get(0).setRowSelectionInterval(0, 0);
			((BuildingAssociationEntry) d).onSave(null);
			fields(d).get(0).setText("40");
			((BuildingAssociationEntry) d).onSave(null);
		}, "OK");
		assertTrue(message.toString(), message.contains("You must enter a percentage owned."));
		onEdt(() -> assertTrue(header(landlords).save()));
		newLandlord(true);
		onEdt(() -> {
			fields(find(landlords, CompanyLandlordForm.class).get(0)).get(0).setText("Harbour Holdings");
			assertTrue(header(landlords).save());
		});
		ChargeRepository repository = ServiceLocator.getInjector().getInstance(ChargeRepository.class);
		assertEquals("[Harbour Holdings, Stone, Carl]", repository.getList().toString());
		Landlord carl = repository.getItemAt(repository.getList().get(1).getID(), UserSession.getUserId());
		assertEquals(building.getID(), carl.getBuildingLinks().get(0).getBuildingId());
		assertEquals(40.0, carl.getBuildingLinks().get(0).getPercentageValue(), 0.001);
	}

	/** New on the landlord header, with Individual or Company picked in the type question. */
	private static void newLandlord(boolean company) throws Exception {
		answering(() -> header(landlords).onNew(null), d -> {
			find(d, JRadioButton.class).get(company ? 1 : 0).setSelected(true);
			((ButtonDialog) d).saveButton.doClick();
		});
	}

	interface Step {
		void run() throws Exception;
	}

	interface DialogStep {
		void run(Window dialog) throws Exception;
	}

	/** In a frame of its own, opened as the side menu opens it. */
	private static <T extends UiContext> T show(T area) {
		JFrame frame = new JFrame();
		frame.add(area);
		frame.setSize(1200, 900);
		frame.setVisible(true);
		area.refresh();
		area.onOpen();
		return area;
	}

	private static ContextButtonPanel header(UiContext area) {
		return find(area, ContextButtonPanel.class).get(0);
	}

	private static List<PopupTextField> fields(Container container) {
		return find(container, PopupTextField.class);
	}

	private static void tab(UiContext area, String title) {
		JTabbedPane pane = find(area, JTabbedPane.class).get(0);
		pane.setSelectedIndex(pane.indexOfTab(title));
	}

	private static void onEdt(Step step) throws Exception {
		Exception[] failure = new Exception[1];
		Error[] error = new Error[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				step.run();
			} catch (Exception e) {
				failure[0] = e;
			} catch (Error e) {
				error[0] = e;
			}
		});
		if (failure[0] != null) {
			throw failure[0];
		}
		if (error[0] != null) {
			throw error[0];
		}
	}

	/**
	 * Runs the action; the first dialog it opens gets the given step, and the dialogs opened after
	 * it are answered with the given buttons in turn. Returns the labels of the answered dialogs.
	 */
	private static List<String> answering(Step action, DialogStep first, String... buttons) throws Exception {
		List<String> texts = new ArrayList<String>();
		Window[] opened = new Window[1];
		int[] next = new int[1];
		Timer timer = new Timer(100, e -> {
			for (Window w : Window.getWindows()) {
				if (!(w instanceof JDialog) || !w.isShowing() || w == opened[0] || (opened[0] != null && next[0] == buttons.length)) {
					continue;
				}
				if (opened[0] == null) {
					opened[0] = w;
					try {
						first.run(w);
					} catch (Exception x) {
						throw new IllegalStateException(x);
					}
					return;
				}
				for (JLabel label : find((Container) w, JLabel.class)) {
					texts.add(label.getText());
				}
				for (AbstractButton button : find((Container) w, AbstractButton.class)) {
					if (buttons[next[0]].equals(button.getText())) {
						next[0]++;
						button.doClick();
						return;
					}
				}
			}
		});
		onEdt(() -> {
			timer.start();
			action.run();
		});
		timer.stop();
		return texts;
	}

	private static <T> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : container.getComponents()) {
			if (type.isInstance(c) && c.isShowing()) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(find((Container) c, type));
			}
		}
		return found;
	}
}
