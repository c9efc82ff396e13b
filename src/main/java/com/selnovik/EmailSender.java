/*
 * Sends plain-text email with optional URL attachments and prepares temporary files for the email
 * dialog. sendConfiguredEmail reads the server preference table, while sendByType reads the user's
 * Email.type preference and picks the mail server, Outlook or Gmail. The two SMTP routes and the
 * Gmail route collect their settings and end in sendSmtp, which builds a Commons Email
 * MultiPartEmail. emailReport and the emailDocument methods write a PDF or document into a fresh
 * temporary folder, then open an EmailDialog with that file's URL. Address strings are split into
 * separate recipients, and a separate pair of helpers checks comma-separated lists.
 */
package com.selnovik;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.UUID;
import java.util.Vector;

import com.drarara.ui.UiContext;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.mail.EmailAttachment;
import org.apache.commons.mail.EmailException;
import org.apache.commons.mail.MultiPartEmail;
import org.apache.commons.validator.EmailValidator;
import org.jfree.report.JFreeReport;
import org.jfree.report.modules.output.pageable.base.PageableReportProcessor;
import org.jfree.report.modules.output.pageable.pdf.PdfOutputProcessor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EmailSender {

    public static final int FLAG_OFF = 0;
    public static final int FLAG_ON = 1;

    private static Logger log = LoggerFactory.getLogger(EmailSender.class);

    /**
     * Fallback SMTP port, used by getSmtpPort and parsePort when the port text is missing or not a
     * number.
     */
    public static final String DEFAULT_PORT = "25";
    /**
     * Values of the Email.type preference that sendByType compares, case-sensitively, against the
     * three send routes.
     */
    public static final String OUTLOOK_TYPE = "Outlook";
    public static final String MAILSERVER_TYPE = "Mailserver";
    public static final String GMAIL_TYPE = "Gmail";
    private static final String GMAIL_SMTP_HOST = "smtp.gmail.com";
    private static final int GMAIL_SMTP_PORT = 465;
    private static final String ADDRESS_SEPARATORS = ",; ";

    /**
     * Sends through the mail server configured in the server email preferences.
     */
    public static boolean sendEmail(String to, String cc, String bcc, String subject, String message) throws EmailSettingsException {
        // The cast selects the single-URL overload; a null URL yields an empty list and so no
        // attachment.
        return sendEmailWithAttachment(to, cc, bcc, subject, message, (URL)null);
    }

    /**
     * Sends through the mail server configured in the server email preferences.
     */
    public static boolean sendEmailWithAttachment(String to, String cc, String bcc, String subject, String message, URL url) throws EmailSettingsException {

        List<URL> urls = new ArrayList<URL>();

        if (url != null) {
            urls.add(url);
        }

        return sendConfiguredEmail(to, cc, bcc, subject, message, urls);
    }

    //always sends via the configured mail server
    public static boolean sendConfiguredEmail(String to, String cc, String bcc, String subject, String message, List<URL> urls) throws EmailSettingsException {
        // Settings come from the SERVER preference category under "Server.email..." keys, not from
        // the user's own Email.* preferences.
        Hashtable settings = getSettings();
        String fromEmail = (String) settings.get("Server.email.fromEmail");
        // Only the from address and the server name are required here; username and password are
        // passed through and used only when authorization is on.
        fromEmail = EmailSender.requireNonEmpty(fromEmail, "From address for mailserver is either empty or null");

        String mailserver = (String) settings.get("Server.email.mailserver.name");
        mailserver = EmailSender.requireNonEmpty(mailserver, "Mailserver is either empty or null");

        String username = (String) settings.get("Server.email.mailserver.username");
        String password = (String) settings.get("Server.email.mailserver.password");
        // A missing or blank flag counts as false, and otherwise Boolean.parseBoolean applies, so
        // "TRUE" is true and "yes" is false.
        boolean authorizationRequired = toBoolean((String) settings.get("Server.email.mailserver.authorizationRequired"));

        String displayName = (String) settings.get("Server.email.mailserver.displayName");
        String encryption = (String) settings.get("Server.email.mailserver.encryption");

        // A port such as "587" becomes 587, while a null, blank or non-numeric value falls back to
        // 25.
        int port = parsePort((String)settings.get("Server.email.mailserver.port"));

        // sendSmtp either returns true or throws ReportPublishException, so this result is true
        // whenever the method returns normally.
        return EmailSender.sendSmtp(to, cc, bcc, subject, message, fromEmail, mailserver, username, password, authorizationRequired, displayName, port, encryption, urls);
    }

    private static boolean toBoolean(String value) {
        if (TextUtils.isNullOrBlank(value)) {
            return false;
        }
        return Boolean.parseBoolean(value);
    }

    private static String requireNonEmpty(String value, String message) throws EmailSettingsException {
        // The check throws only when the value is blank and a message is given; with a blank
        // message, a blank value is returned unchanged.
        if (TextUtils.isNullOrBlank(value) && !TextUtils.isNullOrBlank(message)) {
            throw new EmailSettingsException(message);
        }
        return value;
    }

    private static Hashtable<String,String> getSettings() {
        PreferenceService ps = ServiceLocator.getInjector().getInstance(PreferenceService.class);

        return ps.getPreferences(PreferenceCategory.SERVER);
    }

    public static boolean sendByType(String to, String cc, String bcc, String subject, String message, URL url) throws EmailSettingsException {

        List<URL> urls = new ArrayList<URL>();

        if (url != null) {
            urls.add(url);
        }

        return sendByType(to, cc, bcc, subject, message, urls);
    }

    public static boolean sendByType(String to, String cc, String bcc, String subject, String message, List<URL> urls) throws EmailSettingsException {
        String type = EmailSender.OUTLOOK_TYPE; //default

        Link link = UserSession.getUserPreference("Email.type");
        // A missing or blank Email.type means email is not set up, so nothing is sent and false is
        // returned; this is the same test as isEmailConfigured.
        if (link != null && !TextUtils.isNullOrBlank(link.getValue())) {
            type = link.getValue();
        } else {
            return false;
        }

        // A type other than the three known names falls through and returns false without sending.
        if (EmailSender.MAILSERVER_TYPE.equals(type)) {
            return EmailSender.sendViaMailServer(to, cc, bcc, subject, message, urls);
        } else if (EmailSender.OUTLOOK_TYPE.equals(type)) {
            return EmailSender.sendViaOutlook(to, cc, bcc, subject, message, urls);
        } else if (EmailSender.GMAIL_TYPE.equals(type)) {
            return EmailSender.sendViaGmail(to, cc, bcc, subject, message, urls);
        }
        return false;
    }

    /**
     * Gmail uses fixed connection settings: host smtp.gmail.com, SSL, port 465, and the account
     * name as both login and from address.
     */
    private static boolean sendViaGmail(String t, String cc, String bcc, String subject, String message, List<URL> urls) {
        //Authorization required is always true. YOu have a gmail account so youre always using usernane/password
        boolean authorizationRequired = true;
        try {
            String fromEmail = requireSetting("Email.gmail.username", "Gmail username is either empty or null");
            String mailserver = GMAIL_SMTP_HOST; //has to be smtp.gmail.com with usernme/password
            String username = fromEmail;
            String password = requireSetting("Email.gmail.password", "Gmail password is either empty or null");
            String displayName = null;
            String encryption = "SSL"; //has to be ssl and port has to be 465
            int port = GMAIL_SMTP_PORT; //has to be ssl and port has to be 465
            return sendSmtp(t, cc, bcc, subject, message, fromEmail, mailserver, username, password, authorizationRequired, displayName, port, encryption, urls);
        } catch(Exception e) {
            log.debug(e.getMessage(), e);
            throw new ReportPublishException("0609090421pm", e);
        }
    }

    /**
     * An absent preference gives an empty string; a present one gives its stored value unchanged.
     */
    private static String getSetting(String key) {
        String value = "";
        Link link = UserSession.getUserPreference(key);
        if (link != null) {
            value = link.getValue();
        }
        return value;
    }

    /**
     * An absent preference gives false; otherwise the stored text goes through
     * Boolean.parseBoolean.
     */
    private static boolean getBooleanSetting(String key) {
        boolean value = false;
        Link link = UserSession.getUserPreference(key);
        if (link != null) {
            value = Boolean.parseBoolean(link.getValue());
        }
        return value;
    }

    /**
     * The from address and server name must be non-blank, while the credentials, display name and
     * encryption may be empty, and the port comes from getSmtpPort.
     */
    private static boolean sendViaMailServer(String t, String cc, String bcc, String subject, String message, List<URL> urls) throws EmailSettingsException {
        String fromEmail = requireSetting("Email.fromEmail", "From address for mailserver is either empty or null");
        String mailserver = requireSetting("Email.mailserver.name", "Mailserver is either empty or null");
        String username = getSetting("Email.mailserver.username");
        String password = getSetting("Email.mailserver.password");
        boolean authorizationRequired = getBooleanSetting("Email.mailserver.authorizationRequired");
        String displayName = getSetting("Email.mailserver.displayName");
        String encryption = getSetting("Email.mailserver.encryption");
        int port = getSmtpPort();
        return sendSmtp(t, cc, bcc, subject, message, fromEmail, mailserver, username, password, authorizationRequired, displayName, port, encryption, urls);
    }

    /**
     * Configures host, credentials, port, encryption, sender, recipients, subject, body and
     * attachments in that order, then sends. Any failure, such as a malformed address or a refused
     * connection, is logged and rethrown as ReportPublishException, so this method never returns
     * false.
     */
    private static boolean sendSmtp(String t, String cc, String bcc, String subject, String message, String fromEmail, String mailserver, String username, String password, boolean authorizationRequired, String displayName, int port, String encryption, List<URL> urls) {
        try {
            MultiPartEmail msg = new MultiPartEmail();
            msg.setHostName(mailserver);

            // Credentials are set only when authorization is required; otherwise username and
            // password are ignored even if filled in.
            if (authorizationRequired) {
                msg.setAuthentication(username, password);
            }
            msg.setSmtpPort(port);

            // Only the exact strings "SSL" and "TLS" switch encryption on; null, empty or any
            // other value sends unencrypted.
            if ("SSL".equals(encryption)) {
                msg.setSSL(true);
            } else if ("TLS".equals(encryption)) {
                msg.setTLS(true);
            }

            // A blank display name leaves the sender as the bare address.
            if (TextUtils.isNullOrBlank(displayName)) {
                msg.setFrom(fromEmail);
            } else {
                msg.setFrom(fromEmail, displayName);
            }

            //parse out the possible multiple email addresses
            EmailSender.addToRecipients(msg, t);
            // Recipient strings must be non-null for StringTokenizer, while an empty string adds
            // no recipients.
            EmailSender.addBccRecipients(msg, bcc);
            EmailSender.addCcRecipients(msg, cc);

            msg.setSubject(subject);
            msg.setMsg(TextUtils.isNullOrBlank(message) ? " " : message); //body cannot be empty

            // Each URL becomes one attachment named after the file part of the URL, and its
            // content is read from the URL while the message is sent.
            for (URL url : urls) {
                EmailAttachment att = new EmailAttachment();
                att.setURL(url);
                att.setDisposition(EmailAttachment.ATTACHMENT);
                att.setDescription(AppPaths.getFileName(url));
                att.setName(AppPaths.getFileName(url));
                msg.attach(att);
            }

            msg.send();

            return true;
        } catch (Exception e) {
            log.debug(e.getMessage(), e);
            throw new ReportPublishException("3009070349pm", e);
        }
    }

    private static void addToRecipients(MultiPartEmail msg, String type) throws EmailException {
        StringTokenizer st = new StringTokenizer(type, ADDRESS_SEPARATORS);
        while (st.hasMoreElements()) {
            msg.addTo(st.nextToken());
        }
    }

    private static void addBccRecipients(MultiPartEmail msg, String type) throws EmailException {
        StringTokenizer st = new StringTokenizer(type, ADDRESS_SEPARATORS);
        while (st.hasMoreElements()) {
            msg.addBcc(st.nextToken());
        }
    }

    private static void addCcRecipients(MultiPartEmail msg, String type) throws EmailException {
        StringTokenizer st = new StringTokenizer(type, ADDRESS_SEPARATORS);
        while (st.hasMoreElements()) {
            msg.addCc(st.nextToken());
        }
    }

    /**
     * Reads Email.mailserver.port, where an absent or blank value keeps "25"; for example, "465"
     * gives 465 and "smtp" falls back to 25.
     */
    private static int getSmtpPort() {
        int port = 25;
        String value = DEFAULT_PORT;

        Link link = UserSession.getUserPreference("Email.mailserver.port");
        if (link != null) {
            if (!TextUtils.isNullOrBlank(link.getValue()))
                value = link.getValue();
        }

        try {
            port = Integer.parseInt(value);
        } catch (Exception e) {
            log.debug(e.getMessage(), e);
            port = Integer.parseInt(DEFAULT_PORT);
        }
        return port;
    }

    /**
     * Unlike getSmtpPort, there is no blank check; null and blank text both fail parseInt and so
     * give 25.
     */
    private static int parsePort(String value) {
        int port;
        try {
            port = Integer.parseInt(value);
        } catch (Exception e) {
            log.debug(e.getMessage(), e);
            port = Integer.parseInt(DEFAULT_PORT);
        }
        return port;
    }


    /**
     * Outlook failures do not throw: an OutlookException is passed to ErrorReporter and a missing
     * Outlook is shown in an error dialog, and both return false; other exceptions propagate.
     */
    private static boolean sendViaOutlook(String t, String cc, String bcc, String subject, String message, List<URL> urls) {
        try {
            OutlookBridge.sendMail(t, cc, bcc, subject, message, urls);
            return true;
        } catch (OutlookException e) {
            log.debug(e.getMessage(), e);
            String detail = "Error sending email through Outlook.";
            ErrorReporter.reportMessage(detail, e, false);
            return false;
        } catch (OutlookNotInstalledException e) {
            log.debug(e.getMessage(), e);
            String detail = "Outlook is not installed on this system.\nThe email could not be sent.";
            MessageDialogs.showError(detail, "Outlook Error");
            return false;
        }
    }

    /**
     * Returns the non-blank preference value, or throws EmailSettingsException carrying the given
     * message.
     */
    private static String requireSetting(String preferenceName, String message) throws EmailSettingsException {
        String value = null;
        Link link = UserSession.getUserPreference(preferenceName);
        if (link != null && !TextUtils.isNullOrBlank(link.getValue())) {
            value = link.getValue();
        } else {
            throw new EmailSettingsException(message);
        }
        return value;
    }

    /**
     * Any non-blank Email.type counts as configured, even a value that sendByType does not
     * recognise.
     */
    public static boolean isEmailConfigured() {
        Link link = UserSession.getUserPreference("Email.type");
        return (link == null || TextUtils.isNullOrBlank(link.getValue())) ? false : true;
    }

    public static boolean isValidAddressList(String to) {
        if (TextUtils.isNullOrBlank(to)) {
            return false;
        }

        StringTokenizer st = new StringTokenizer(to, ",");
        while (st.hasMoreElements()) {
            String token = st.nextToken().trim();
            if (!EmailValidator.getInstance().isValid(token)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses the same comma split as isValidAddressList and returns the failing trimmed tokens in
     * input order, duplicates included; blank input gives an empty list.
     */
    public static ArrayList<String> findInvalidAddresses(String to) {
        ArrayList addresses = new ArrayList();

        if (TextUtils.isNullOrBlank(to)) {
            return addresses;
        }

        StringTokenizer st = new StringTokenizer(to, ",");
        while (st.hasMoreElements()) {
            String token = st.nextToken().trim();
            if (!EmailValidator.getInstance().isValid(token)) {
                addresses.add(token);
            }
        }
        return addresses;
    }

    public static void openEmailWindow(String to, UiContext parentContext) {
        // A blank address is only reported, and the dialog still opens with that single entry.
        if (TextUtils.isNullOrBlank(to))
            ErrorReporter.reportMessage("toEmail is empty", false);

        openEmailWindow(new String[]{to}, parentContext);
    }

    public static void openEmailWindow(Vector<String> t, UiContext parentContext) {
        openEmailWindow((String[]) t.toArray(new String[t.size()]), parentContext);
    }

    /**
     * The template is applied before the dialog is shown on its own thread, so this call does not
     * wait for the dialog.
     */
    public static void openEmailWindow(String[] to, UiContext parentContext) {
        final EmailDialog emailDialog = new EmailDialog(to, parentContext);
        emailDialog.applyTemplate();

        new WindowShowThread(emailDialog).start();
    }


    public static String joinAddresses(ArrayList<String> addresses) {
        return joinAddresses((String[])addresses.toArray(new String[addresses.size()]));
    }

    /**
     * Joins with ", " and drops the trailing separator, so {"a","b"} gives "a, b" and an empty
     * array gives "".
     */
    public static String joinAddresses(String[] to) {
        StringBuffer buf = new StringBuffer();
        for (String a : to) {
            buf.append(a + ", ");
        }
        return StringUtils.removeEnd(buf.toString(), ", ");
    }

    public static void emailReport(final JFreeReport report, String filename, UiContext context) {
        // An empty recipient leaves the address field blank for the user to fill in.
        emailReport(report, filename, StringUtils.EMPTY, context);
    }

    /**
     * Unconfigured email shows a dialog and returns. Otherwise the report is rendered as a PDF
     * into a new temporary folder and attached to the dialog by URL. Failures become
     * ReportPublishException carrying the original message, and close errors on the stream are
     * only logged.
     */
    public static void emailReport(final JFreeReport report, String filename, String to, UiContext parentContext) {
        boolean isConfigured = EmailSender.isEmailConfigured();
        if (!isConfigured) {
            final String detail = "Email preferences haven't yet been set.\nYou will need to set them before you can send emails.";
            MessageDialogs.showError(detail, "Email Preferences not set");
            return;
        }

        OutputStream outputStream = null;
        try {
            AppPaths.prepareTempDirectory();
            File file = new File(buildPdfPath(filename));

            file.createNewFile();
            // The file is removed when the JVM exits, so a PDF that is still attached stays on
            // disk for the rest of the session.
            file.deleteOnExit();

            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            PdfOutputProcessor outputProcessor = new PdfOutputProcessor(report.getConfiguration(), outputStream);
            PageableReportProcessor proc = new PageableReportProcessor(report, outputProcessor);
            proc.processReport();

            EmailDialog emailDialog = new EmailDialog(to, file.toURL(), parentContext);
            emailDialog.applyTemplate();

            emailDialog.setVisible(true);
        } catch (Exception e) {
            log.debug(e.getMessage(), e);
            throw new ReportPublishException(e.getMessage());
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
                log.debug(e.getMessage(), e);
            }
        }
    }


    /**
     * Writes the PDF bytes for PDF documents and the docx bytes otherwise, and buildDocumentPath
     * picks the matching extension.
     */
    public static void emailDocument(final Document2 doc, String to, UiContext parent) {
        boolean isConfigured = EmailSender.isEmailConfigured();
        if (!isConfigured) {
            final String detail = "Email preferences haven't yet been set.\nYou will need to set them before you can send emails.";
            MessageDialogs.showError(detail, "Email Preferences not set");
            return;
        }

        OutputStream output = null;
        try {
            AppPaths.prepareTempDirectory();

            File newdoc = new File(buildDocumentPath(doc));
            newdoc.deleteOnExit();
            // PDF documents are sent as their PDF bytes; all others as their docx bytes.
            FileUtil.writeFile(doc.isPdf() ? doc.getPdfBytes() : doc.getDocxBytes(), newdoc);

            EmailDialog emailDialog = new EmailDialog(to, (URL) newdoc.toURL(), parent);
            emailDialog.applyTemplate();

            emailDialog.setVisible(true);
        } catch (Exception e) {
            log.debug(e.getMessage(), e);
            throw new ReportPublishException(e.getMessage());
        }
    }

    /**
     * Writes the attachment's raw data; the file is named with a .docx extension whatever its
     * content.
     */
    public static void emailDocument(final Attachment att, String to, UiContext parent) {
        boolean isConfigured = EmailSender.isEmailConfigured();
        if (!isConfigured) {
            final String detail = "Email preferences haven't yet been set.\nYou will need to set them before you can send emails.";
            MessageDialogs.showError(detail, "Email Preferences not set");
            return;
        }

        OutputStream output = null;
        try {
            AppPaths.prepareTempDirectory();

            File newdoc = new File(buildDocumentPath(att));
            newdoc.deleteOnExit();
            FileUtil.writeFile(att.getData(), newdoc);

            EmailDialog emailDialog = new EmailDialog(to, (URL) newdoc.toURL(), parent);
            emailDialog.applyTemplate();

            emailDialog.setVisible(true);
        } catch (Exception e) {
            log.debug(e.getMessage(), e);
            throw new ReportPublishException(e.getMessage());
        }
    }

    private static String buildDocumentPath(Document2 doc) {
        String fname = doc.getName() + "." + (doc.isPdf() ? "pdf" : "docx");
        // The name plus extension is sanitised, then placed in its own new temporary folder.
        return createTempDirectory() + File.separator + sanitizeFileName(fname);
    }

    private static String buildDocumentPath(Attachment att) {
        String fname = att.getName() + "." + "docx";
        return createTempDirectory() + File.separator + sanitizeFileName(fname);
    }

    public static String buildPdfPath(String filename) {
        // Builds the path without creating the file, but the enclosing temporary folder is already
        // created.
        filename = createTempDirectory() + File.separator + sanitizeFileName(filename + ".pdf");
        return filename;
    }

    private static String createTempDirectory() {
        // A new random-UUID folder for each file keeps same-named files from different sends from
        // overwriting each other.
        File newdir = new File(AppPaths.tempDir + File.separator + UUID.randomUUID().toString());
        AppPaths.createDirectory(newdir);
        // deleteOnExit removes entries in reverse order of registration, so the file registered
        // later is deleted before this folder, which is then empty.
        newdir.deleteOnExit();

        return newdir.getAbsolutePath();
    }

    private static String sanitizeFileName(String orig) {
        // Replaces only '/', ':' and ',' with '-', so "Rent 1/2: A,B.pdf" becomes "Rent 1-2-
        // A-B.pdf"; all other characters are kept.
        return orig.replace('/', '-').replace(':', '-').replace(',', '-');
    }
}
