/*
 * Writes each given template into one target folder as a WaitDialog job, fetching database bytes
 * first where they are missing. The first data, configuration or document error stops the loop, is
 * logged and shown, and leaves completed false. onFinished then shows a success message only if
 * the whole loop ran through.
 */
package com.selnovik;

import java.io.File;

/**
 * time consuming task of exporting files
 */
final class ExportTask extends WaitDialog {
    final Attachment[] templates;
    final File targetFile;
    /**
     * Set only after every template was written, and read by onFinished to decide on the success
     * message.
     */
    private volatile boolean completed;

    ExportTask(Attachment[] templates, File targetFile) {
        this.templates = templates;
        this.targetFile = targetFile;
    }

    @Override
    public void work() {
        try {
            for (Attachment template : templates) {
                TemplateFiles.ensureLoaded(template, this);
                TemplateFiles.exportTemplateFile(template, targetFile, this);
            }
            completed = true;
        } catch (DataException | WarningException | ConfigurationException e) {
            TemplateFiles.log.error(e.getMessage());
            MessageDialogs.showError(e.getMessage(), "Error with Items");
        } catch (DocumentException e) {
            TemplateFiles.log.error(e.getMessage());
            MessageDialogs.showError(e.getMessage(), "Error Exporting Items");
        }
    }

    @Override
    public void onFinished() {
        if (completed) {
            MessageDialogs.showCheckmark("Templates successfully exported", "Success");
        }
    }

}
