/*
 * Runs one template email as a WaitDialog job: work first fetches the template's document bytes
 * when needed, then passes template, address and context to EmailSender. Data, warning and
 * configuration failures, and publish failures, are logged and each shown in its own error dialog
 * instead of being thrown on.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

/**
 * class to actually initiate the email when {@link TemplateListPanel#sendEmail()} is called
 */
final class EmailTask extends WaitDialog {
    final Attachment template;
    final String emailAddress;
    final UiContext workArea;

    EmailTask(Attachment template, String emailAddress, UiContext workArea) {
        this.template = template;
        this.emailAddress = emailAddress;
        this.workArea = workArea;
    }

    @Override
    public void work() {
        try {
            // Fetches bytes from the database only for a stored template that has none yet, so the
            // sender has the document to attach.
            TemplateFiles.ensureLoaded(template, this);
            //send
            EmailSender.emailDocument(template, emailAddress, workArea);
        } catch (DataException | WarningException | ConfigurationException e) {
            TemplateFiles.log.error(e.getMessage());
            MessageDialogs.showError(e.getMessage(), "Error with Item");
        } catch (ReportPublishException e) {
            TemplateFiles.log.error(e.getMessage());
            MessageDialogs.showError("Error sending email: " + e.getMessage(), "Error Sending Email");
        }
    }
}
