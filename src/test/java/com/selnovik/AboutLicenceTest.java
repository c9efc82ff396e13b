package com.selnovik;

import static com.selnovik.ScreenTestSupport.all;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drarara.ui.MainPanel;
import com.drarara.ui.components.SplashScreen;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The About workarea and the licence dialog on a new embedded database, which runs the code's own
 * 30-day trial: the version and the trial's end are shown, and a licence code that is not valid is
 * refused with the code's message.
 */
public class AboutLicenceTest {
	private static MainPanel window;
	private static String[] trial;

	@BeforeClass
	public static void startDesktop() throws Exception {
		ScreenTestSupport.startDesktop("about");
		trial = licence();
		SwingUtilities.invokeAndWait(() -> {
			JFrame frame = new JFrame();
			UiUtil.setMainFrame(frame);
			window = new MainPanel(SplashScreen.show(frame));
		});
	}

	@Test
	public void aboutShowsTheVersionAndTheTrialsEnd() throws Exception {
		List<String> texts = new ArrayList<String>();
		// A licence the page cannot read opens an error message: answered, so it fails, not hangs.
		answering(() -> {
			AboutWorkArea area = new AboutWorkArea(window);
			area.refresh();
			for (JLabel label : all(area, JLabel.class)) {
				texts.add(label.getText());
			}
		}, new ArrayList<String>());
		String end = LicenseChecker.getExpiryDate(licence()[0], licence()[1]);
		assertTrue(texts.toString(), texts.contains("PropertyDesk version v11.05p"));
		assertTrue(texts.toString(), texts.contains("Shareware license valid until " + end));
	}

	@Test
	public void wrongLicenceCodeIsRefused() throws Exception {
		String code = "A1B2C-3D4E5-F6A7B-8C9D0";
		List<String> messages = new ArrayList<String>();
		boolean[] accepted = new boolean[1];
		// The user types a name and code into the licence dialog and saves; the code is refused and
		// the dialog comes back, where the user cancels.
		Answer type = dialog -> {
			if (!(dialog instanceof LandlordDialog)) {
				return false;
			}
			List<PopupTextField> fields = all(dialog, PopupTextField.class);
			fields.get(0).setText("Jane Landlord");
			fields.get(1).setText(code);
			return click(dialog, "save");
		};
		Answer ok = dialog -> !all(dialog, JOptionPane.class).isEmpty() && click(dialog, "OK");
		Answer cancel = dialog -> dialog instanceof LandlordDialog && click(dialog, "extraWorkArea/cancel");
		try {
			answering(() -> accepted[0] = LicenseManager.showLicenseDialog(), messages, type, ok, cancel);
			assertFalse(accepted[0]);
			assertTrue(messages.toString(), messages.contains("Error validating license for this version and/or offering."));
			// The refused code stays stored, as the code does.
			assertTrue(licence()[1].equals(code));
		} finally {
			// The trial is put back for the other test, also when this one fails.
			ServiceLocator.getInjector().getInstance(AuthService.class).storeCredentials(trial[0], trial[1]);
		}
	}

	private static String[] licence() {
		return ServiceLocator.getInjector().getInstance(AuthService.class).getCredentials();
	}

	interface Answer {
		boolean apply(Window dialog);
	}

	private static boolean click(Window dialog, String textOrCommand) {
		for (AbstractButton button : all(dialog, AbstractButton.class)) {
			if (textOrCommand.equals(button.getText()) || textOrCommand.equals(button.getActionCommand())) {
				// Pressed after this answer returns, so the dialogs the press opens are answered too.
				SwingUtilities.invokeLater(button::doClick);
				return true;
			}
		}
		return false;
	}

	/**
	 * Runs the action on the event thread while the answers are given in turn to the dialogs it
	 * opens; the messages shown are collected. A dialog still open after 20 seconds is closed, and
	 * the test fails. A licence dialog closed that way keeps its OK result, on which the code opens
	 * it again, so it is closed as cancelled.
	 */
	private static void answering(Runnable action, List<String> messages, Answer... answers) throws Exception {
		int[] next = new int[1];
		int[] ticks = new int[1];
		Timer timer = new Timer(100, e -> {
			for (Window window : Window.getWindows()) {
				if (!(window instanceof JDialog) || !window.isShowing()) {
					continue;
				}
				if (++ticks[0] > 200) {
					messages.add("timed out");
					if (window instanceof LandlordDialog) {
						((LandlordDialog) window).result = LandlordDialog.RESULT_CANCEL;
					}
					window.dispose();
					return;
				}
				for (JOptionPane pane : all(window, JOptionPane.class)) {
					messages.add(String.valueOf(pane.getMessage()));
				}
				if (next[0] < answers.length && answers[next[0]].apply(window)) {
					next[0]++;
					return;
				}
			}
		});
		SwingUtilities.invokeAndWait(() -> {
			timer.start();
			action.run();
		});
		timer.stop();
		assertFalse(messages.toString(), messages.contains("timed out"));
		assertTrue(messages.toString(), next[0] == answers.length);
	}
}
