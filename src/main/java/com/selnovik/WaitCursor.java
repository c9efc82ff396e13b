package com.selnovik;

import java.awt.Point;

import javax.swing.JComponent;

/**
 * UiUtil's wait-cursor and placement helpers under the names the settings and user panels use.
 * startWait(busy) keeps the busy flag as given; stopWait(busy) restores the cursor as
 * UiUtil.resetBusy does.
 */
public class WaitCursor extends UiUtil {

	public static void start() {
		startWait(true);
	}

	public static void stop() {
		stopWait(true);
	}

	public static void startWait() {
		startWait(true);
	}

	public static void stopWait() {
		stopWait(true);
	}

	public static void startWait(boolean busy) {
		setBusy(busy);
	}

	public static void stopWait(boolean busy) {
		resetBusy(busy);
	}

	public static Point centerOf(JComponent component) {
		return getCenteredLocation(component);
	}
}
