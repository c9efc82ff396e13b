package com.selnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.drarara.PropertyManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.Timer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * The desktop program as its main starts it, on a new database, which starts the code's 30-day
 * trial: the start checks the licence and reminds the trial of its end before the login shows.
 */
public class TrialReminderStartTest {

	@Rule
	public Timeout timeout = Timeout.seconds(120);

	@Test
	public void startRemindsTheTrialOfItsEnd() throws Exception {
		String folder = Files.createTempDirectory("trial-start").toString();
		System.setProperty("appdata.dir", folder);
		System.setProperty("install4j.appDir", folder);
		List<String> shown = new ArrayList<String>();
		// The reminder is answered with its ok button; the start's progress dialogs close themselves.
		Timer timer = new Timer(100, e -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof TrialReminderDialog && window.isShowing()) {
					shown.add(((JDialog) window).getTitle());
					((TrialReminderDialog) window).okButton.doClick();
				}
			}
		});
		timer.start();
		try {
			PropertyManager.startApplication();
		} finally {
			timer.stop();
		}
		assertEquals("[30-day Trial Reminder]", shown.toString());
		assertFalse(find(UiUtil.getMainFrame(), LoginPanel.class).isEmpty());
	}

	private static <T> List<T> find(Component root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof Container) {
			for (Component child : ((Container) root).getComponents()) {
				found.addAll(find(child, type));
			}
		}
		return found;
	}
}
