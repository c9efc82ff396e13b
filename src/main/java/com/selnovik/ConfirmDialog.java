package com.selnovik;

/**
 * A yes/no question; the answer is 0 for yes, 1 for no and -1 when the dialog is closed.
 */
public class ConfirmDialog {

    public static int ask(String message) {
        return MessageDialogs.showConfirmWithCancel(message, "Confirm", "Yes", "No");
    }

    public static int confirm(String message) {
        return ask(message);
    }

    public static int showWarning(String message) {
        return ask(message);
    }
}
