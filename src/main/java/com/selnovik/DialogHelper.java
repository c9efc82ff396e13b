package com.selnovik;

/**
 * The desktop's names for the message dialogs of MessageDialogs.
 */
public class DialogHelper {

	public static void showMessage(String message, String title) {
		MessageDialogs.showWarning(message, title);
	}

	public static void showError(String message, String title) {
		MessageDialogs.showError(message, title);
	}

	public static void showInfo(String message, String title) {
		MessageDialogs.showInformation(null, message, title);
	}

	public static void showDatabaseError() {
		MessageDialogs.showDefaultDatabaseLoadError();
	}

	/**
	 * Returns 0 for the first option, 1 for the second, -1 when the dialog is closed.
	 */
	public static int showOptionDialog(String message, String title, String first, String second) {
		return MessageDialogs.showConfirmWithCancel(message, title, first, second);
	}
}
