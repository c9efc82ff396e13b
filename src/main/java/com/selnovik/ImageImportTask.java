/*
 * Progress-dialog task that imports the chosen image files into the owning ImageTabbedPanel's
 * entry. Each file is read into bytes and wrapped in a new Image2, named by its base name cut to
 * 20 characters. The Image2 is marked new, saved through the DocumentRepository and appended to
 * the panel's images. Once every file succeeds, the table is refreshed and the frame is marked
 * modified. A failure stops the loop and returns false, and the progress is always finished at
 * 100.
 */
package com.selnovik;

import com.drarara.core.data.Image2;

import java.io.File;
import java.util.Vector;

class ImageImportTask extends ProgressDialog
{
    final ImageTabbedPanel imageTabbedPanel;
    final File[] imageFiles;

    ImageImportTask(ImageTabbedPanel panel, String caption, String message, int numOps, File[] imageFiles)
    {
        super(caption, message, numOps);
        this.imageTabbedPanel = panel;
        this.imageFiles = imageFiles;
    }

    /**
     * @see com.selnovik.ProgressDialog#process(ProgressListener)
     */
    @Override
    public boolean process(ProgressListener listener)
    {
        UiUtil.clearBusy();

        int percentComplete = 0;
        int i = 0;
        listener.update(percentComplete, "Importing files");

        try {
            Vector<Image2> images2 = new Vector<Image2>();

            for (i = 0; i < imageFiles.length; i++) {
                String name = FileUtil.getBaseName(imageFiles[i]);
                // Names are cut to 20 characters, the same limit as renames; e.g. a 26-character
                // base name keeps its first 20.
                String newName = name.substring(0, (name.length() < 20) ? name.length() : 20);

                Image2 image2 = new Image2(newName, imageTabbedPanel.parentEntry.getID(), imageTabbedPanel.readImageBytes(imageFiles[i]),
                                           true, ImageUtil.getFileExtension(imageFiles[i]), imageTabbedPanel.entryId);

                image2.markNew();
                DocumentRepository documentRepository = ServiceLocator.getInjector().getInstance(DocumentRepository.class);
                image2 = documentRepository.saveDocument(image2);
                images2.add(image2);
                this.imageTabbedPanel.images.add(image2);
                // Percent is computed after each file: with 3 files the updates are 33, 66, then
                // 100.
                percentComplete = (int)((i + 1) / (double)imageFiles.length * 100);
                listener.update(percentComplete, "Imported " + imageFiles[i].getName());
            }

            // Reached only when every file is saved; files saved before a failure stay in the
            // panel's images.
            imageTabbedPanel.imageTable.setRows(this.imageTabbedPanel.images);
            this.imageTabbedPanel.parent.getFrame().markModified();

            return true;
        } catch (DocumentException e) {
            UiUtil.restoreCursorIfIdle();

            if (imageFiles != null) {
                ErrorReporter.reportMessage("1103060638pm - Error importing image : " + imageFiles[i].getName(), e, false);
            } else {
                ErrorReporter.reportMessage("1103060639pm - Error importing images", e, false);
            }

            return false;
        } catch (Exception e) {
            UiUtil.restoreCursorIfIdle();
            ImageTabbedPanel.LOG.error(e.getMessage(), e);
            setError(e);

            return false;
        } finally {
            // Drives the progress to 100 on every path, including a failure part way through.
            if (percentComplete < 100) listener.update(100, "All images imported");

            UiUtil.restoreCursorIfIdle();
        }
    }
}
