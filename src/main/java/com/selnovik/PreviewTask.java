/*
 * Shows a template as a PDF in a PdfViewerDialog as a WaitDialog job, rendering the docx to PDF
 * first if no rendering is cached. The wait dialog is hidden before the viewer is made visible.
 * Data, configuration and invalid docx failures are logged and reported in error dialogs.
 */
package com.selnovik;

/**
 * class to actually show the preview when {@link TemplateListPanel#previewTemplate()} is called
 */
final class PreviewTask extends WaitDialog {
    final Attachment template;

    PreviewTask(Attachment template) {
        this.template = template;
    }

    @Override
    public void work() {
        try {
            TemplateFiles.ensureRendered(template, this);
            PdfViewerDialog viewer = new PdfViewerDialog();
            viewer.showDocument(template.getRendered());
            setVisible(false);
            viewer.setVisible(true);
        } catch (DataException | WarningException | ConfigurationException e) {
            TemplateFiles.log.error(e.getMessage());
            MessageDialogs.showError(e.getMessage(), "Error with Template");
        } catch (InvalidDocxException e) {
            TemplateFiles.log.error(e.getMessage());
            MessageDialogs.showError("The attached file is an invalid docx file.", "Error Docx File");
        }
    }
}
