package com.selnovik;

/**
 * The busy cursor of the main frame while a task runs (the desktop name of UiUtil's busy state).
 */
public class TaskContext {

	public static void showBusy() {
		UiUtil.setBusy(true);
	}

	public static void clearBusy() {
		UiUtil.resetBusy(true);
	}

	public static void begin() {
		UiUtil.setBusy(true);
	}

	public static void end() {
		UiUtil.resetBusy(true);
	}
}
