/*
 * Runs on its own thread: it shows the given EmailDialog only when EmailSender reports email is
 * configured, and otherwise shows an error telling the user to set email preferences first.
 */
package com.selnovik;

final class WindowShowThread extends Thread {
    final EmailDialog window;

    WindowShowThread(EmailDialog emailDialog) {
        this.window = emailDialog;
    }

    @Override
    public void run() {
        boolean isConfigured = EmailSender.isEmailConfigured();
        if (!isConfigured) {
            final String detail = "Email preferences haven't yet been set.\nYou will need to set them before you can send emails.";
            MessageDialogs.showError(detail, "Email Preferences not set");
        } else {
            window.setVisible(true);
        }
    }
}
