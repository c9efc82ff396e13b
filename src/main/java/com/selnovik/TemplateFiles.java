/*
 * Static helpers for template files: choosing a docx and reading it into a new Attachment,
 * exporting, emailing, printing and previewing. Slow work runs in WaitDialog tasks started with
 * setVisible(true). Those tasks call back into ensureLoaded, ensureRendered and
 * exportTemplateFile, passing themselves as the progress monitor. Document bytes are fetched from
 * the AttachmentService on demand and kept on the Attachment, as is the rendered PDF, so repeated
 * actions skip the database read and the conversion.
 */
package com.selnovik;

import java.awt.Component;
import java.io.File;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.ui.UiContext;

/**
 * All the manipulation of files for templates.
 * loading, exporting, emailing, printing, previewing, all of it.
 * And it does some useful things like opens a dialog to select docx file and converts it to a template.
 */
public class TemplateFiles {
    final static Logger log = LoggerFactory.getLogger(TemplateFiles.class);
    /**
     * Rule set passed to FileUtil.validate for every chosen file.
     */
    private static final int[] VALIDATION_RULES = {1};

    public static Attachment chooseAndLoadTemplate(Component component) {
        File file = DocumentChooserHelper.chooseDocument(
                component,
                DocumentChooserHelper.WORD_EXTENSIONS,
                "Template Files");
        // A null file returns null; so does any validation message, and only the first message is
        // shown.
        if (file == null) {
            return null;
        }
        List<String> validationResults = FileUtil.validate(file, VALIDATION_RULES);
        if (validationResults.size() > 0) {
            MessageDialogs.showError(validationResults.get(0), "Error validating file");
            return null;
        }

        return loadTemplateFile(file);
    }

    public static void exportTemplate(Attachment template, Component component, UiContext context) {
        // Wraps the single template in an array so single and bulk export share the folder choice
        // and overwrite checks.
        exportTemplates(new Attachment[]{template}, component, context);
    }

    public static void exportTemplates(Attachment templates[], Component component, UiContext context) {
        File targetFile = FolderChooserHelper.chooseFolder(component);
        if (targetFile == null) {
            return;
        }
        try {
            // Every existing target file is confirmed before any writing starts, and one refusal
            // ends the whole export. For example, exporting A and B where B.docx already exists
            // and the user refuses: the method returns and A is not written either.
            for (Attachment template : templates) {
                if (!canWriteFile(template, targetFile)) {
                    return;
                }
            }
        } catch (DocumentException e) {
            log.error(e.getMessage());
            MessageDialogs.showError(e.getMessage(), "Error Exporting Items");
            return;
        }

        // Reached only after every template passed the overwrite check.
        new ExportTask(templates, targetFile).setVisible(true);
    }

    public static void emailTemplate(Attachment template, String emailAddress, UiContext context) {
        new EmailTask(template, emailAddress, context).setVisible(true);
    }

    public static void printTemplate(Attachment template, UiContext context) {
        new PrintTask(template).setVisible(true);
    }

    public static void previewTemplate(Attachment template, UiContext context) {
        new PreviewTask(template).setVisible(true);
    }

    /**
     * Only a reply of 0 allows the file to be overwritten; every other reply from the dialog
     * refuses.
     */
    private static boolean canWriteFile(Attachment template, File targetFile) {
        File templateFile = templateFile(template, targetFile);

        // A file that does not exist yet is writable without asking.
        if (templateFile.exists()) {
            if (MessageDialogs.showConfirmWithCancel(
                    "Do you want to overwrite file: " + templateFile.getAbsoluteFile(),
                    "Overwrite File?",
                    "Yes",
                    "No") != 0) {
                return false;
            }
        }
        return true;
    }

    private static File templateFile(Attachment template, File folder) {
        // The template's name becomes the file name: a template named Lease in folder /out maps to
        // /out/Lease.docx, so two templates with the same name target one file.
        return new File(folder.getAbsolutePath() + File.separator + template.getName() + ".docx");
    }

    static void exportTemplateFile(Attachment template, File targetFolder, WaitDialog monitor) {
        monitor.setMessage("Exporting " + template.getName() + " file from database...");

        // Writes the bytes held on the attachment; ExportTask calls ensureLoaded just before, so
        // stored templates have them.
        FileUtil.writeFile(template.getData(), templateFile(template, targetFolder));
    }

    private static void loadTemplateData(Attachment template, WaitDialog monitor) {
        // Bytes already on the attachment are never fetched again.
        if (template.getData() != null) {
            return;
        }
        monitor.setMessage("Loading : " + template.getName() + " docx file from database...");

        AttachmentService emailPreferenceSource = ServiceLocator.getInjector()
                .getInstance(AttachmentService.class);
        // The fetched bytes stay on the attachment, so a later export, email, print or preview of
        // the same object reads the database no more.
        template.setData(emailPreferenceSource.getAttachmentBytes(template.getID()));
    }

    private static void renderTemplate(Attachment template, WaitDialog monitor) {
        // A cached PDF is reused, and neither loading nor conversion runs.
        if (template.getRendered() != null) {
            return;
        }
        // Rendering needs the docx bytes, so they are fetched first if missing.
        loadTemplateData(template, monitor);

        monitor.setMessage("Rendering : " + template.getName() + " docx file...");
        template.setRendered(FileUtil.convertToPdf(template.getData()));
    }

    static void ensureRendered(Attachment template, WaitDialog monitor) {
        if (!template.isRendered()) {
            renderTemplate(template, monitor);
        }
    }

    static void ensureLoaded(Attachment template, WaitDialog monitor) {
        // Only stored templates are fetched; a template read from a file already got its bytes in
        // readTemplateFile.
        if (template.isStored()) {
            if (template.getData() == null) {
                loadTemplateData(template, monitor);
            }
        }
    }

    public static Attachment loadTemplateFile(File file) {
        // Any extension other than docx, in any letter case, gives null instead of an error.
        if (FileUtil.getExtension(file).equalsIgnoreCase("docx")) {
            return readTemplateFile(file);
        } else {
            return null;
        }
    }

    private static Attachment readTemplateFile(File file) {
        try {
            byte[] data = FileUtil.readBytes(file);
            Attachment template = new Attachment();
            template.setName(FileUtil.getBaseName(file));
            template.setData(data);
            template.setLoadedFromFile(true);
            template.needsSaving();
            return template;
        } catch (DocumentException e) {
            log.warn(e.getMessage());
            throw e;
        } catch (Exception e) {
            log.warn(e.getMessage());
            throw new DocumentException("2401140535pm", e.getMessage());
        }
    }
}
