package com.selnovik;

/**
 * Mails a notice to the server's own address (the from address of the server email settings)
 * through the configured mail server.
 */
public class MailNotifier {

    /**
     * Failures (for example no mail server configured) go to standard error, never through the
     * logger: this runs for every error logged.
     */
    public static void send(String subject, String message) {
        try {
            PreferenceService preferences = ServiceLocator.getInjector().getInstance(PreferenceService.class);
            String to = (String) preferences.getPreferences(PreferenceCategory.SERVER).get("Server.email.fromEmail");
            EmailSender.sendEmail(to, "", "", subject, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
