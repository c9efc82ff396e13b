/*
 * Static shortcuts over the inherited MessageDialogs calls, adding default titles or fixed texts
 * where the caller gives none.
 */
package com.selnovik;

/**
 * The server's message dialogs: those of MessageDialogs, under the names the server uses.
 */
public class DialogUtils extends MessageDialogs {

    public static void showError(String message) {
        // Resolves to the inherited two-argument showError, with the title fixed to "Error".
        showError(message, "Error");
    }

    public static void showErrorWithTitle(String message, String title) {
        // The same call as the inherited showError(message, title), under another name.
        showError(message, title);
    }

    public static void showMessage(String message, String title) {
        showWarning(message, title);
    }

    public static void showInformation(String message, String title) {
        // Information is shown with the checkmark dialog.
        showCheckmark(message, title);
    }

    public static void showException(Exception e) {
        // String concatenation turns a null exception message into the text "Error: null".
        showError("Error: " + e.getMessage(), "Error");
    }

    public static void showUnexpectedError() {
        showError("An unexpected error occurred.", "Unexpected Error");
    }

    public static void showDatabaseError() {
        showDefaultDatabaseLoadError();
    }

    public static void showMaintenanceMessage() {
        showMaintenanceNotice();
    }

    /**
     * Returns 0 for the first option, 1 for the second, -1 when the dialog is closed.
     */
    public static int showOptions(String message, String title, String firstOption, String secondOption) {
        return showConfirmWithCancel(message, title, firstOption, secondOption);
    }

    /**
     * ask and askQuestion make the same call as showOptions, so their return codes match.
     */
    public static int ask(String message, String title, String firstOption, String secondOption) {
        return showConfirmWithCancel(message, title, firstOption, secondOption);
    }

    public static int askQuestion(String message, String title, String firstOption, String secondOption) {
        return showConfirmWithCancel(message, title, firstOption, secondOption);
    }
}
