/*
 * Keeps attachment bytes as files under FileUtils.dbExtFilesPath: images with thumbnails, one
 * letterhead image, Word and PDF documents, Word templates and encrypted user signatures. Private
 * path helpers turn set and entity ids into directories: images go under base/set/images or
 * thumbnails/entity, documents under base/set/docs/entity, and templates under base/templates.
 * Most public methods are synchronized on the class, so their writes and deletes on these files
 * don't interleave with each other. init creates the base directory. Most failures are logged and
 * rethrown as CodedException with a fixed message.
 */
package com.selnovik;

import com.google.common.io.Files;
import com.drarara.core.data.Attachment;

import java.io.File;

import lombok.SneakyThrows;

import org.jasypt.encryption.pbe.StandardPBEByteEncryptor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileStore {

    private static Logger logger = LoggerFactory.getLogger(FileStore.class);

    private static final String THUMBNAILS_DIR   = "thumbnails";
    private static final String IMAGES_DIR      = "images";
    private static final String DOCS_DIR        = "docs";
    private static final String TEMPLATES_DIR   = "templates";
    /**
     * Computed once, when the class loads, so a later change to FileUtils.dbExtFilesPath does not
     * move the templates.
     */
    private static final String TEMPLATES_PATH  = FileUtils.dbExtFilesPath + File.separator + TEMPLATES_DIR;

    /**
     * The letterhead sits directly in the base directory as "letterhead.<ext>" and is not filed
     * per entity.
     */
    private static final String LETTERHEAD_DIR  = "letterhead";

    /**
     * Kind picks the subdirectory; any value other than THUMBNAIL_KIND resolves to the images
     * directory.
     */
    private static final int THUMBNAIL_KIND = 1;
    private static final int IMAGE_KIND     = 2;

    /**
     * Shared by saveSignature and loadSignature; changing it makes signatures already saved
     * impossible to decrypt.
     */
    private static final String ENCRYPTION_PASSWORD = "CHANGE_ME_ENCRYPTION_PASSWORD";

    /**
     * Any failure is wrapped in ApplicationException without the original message.
     */
    public static synchronized void init() throws ApplicationException {
        try {
            FileUtils.makeDirectories(new File(FileUtils.dbExtFilesPath));
        } catch (Exception e) {
            throw new ApplicationException("Error starting database image files engine");
        }
    }

    public static synchronized void shutdown() {

    }

    ////////////////////////////////// IMAGES ////////////////////////////////////

    private static String letterheadFilePath(Attachment attachment) {
        // With extension png this gives base + separator + "letterhead.png".
        return FileUtils.dbExtFilesPath
                + File.separator
                + LETTERHEAD_DIR
                + "."
                + attachment.getFileExtension();
    }

    /**
     * A letterhead ignores kind, so its image and its thumbnail resolve to the same file.
     * Otherwise sourceId is the entity and sortOrder the set: sourceId 7, sortOrder 3, ID 12,
     * extension jpg and IMAGE_KIND give base/3/images/7/12.jpg.
     */
    private static File imageFile(Attachment a, int kind) {
        if (isLetterhead(a))
            return new File(letterheadFilePath(a));
        else
            return new File(imageDirPath(a.getSourceId(), a.getSortOrder(), kind)
                    + File.separator
                    + a.getID()
                    + "."
                    + a.getFileExtension());
    }

    /**
     * The second argument comes first in the path: (7, 3) gives base/3/docs/7.
     */
    private static String documentDirPath(int entitySetId, int imageSetId) {
        return FileUtils.dbExtFilesPath
                + File.separator
                + imageSetId
                + File.separator
                + DOCS_DIR
                + File.separator
                + entitySetId;
    }

    /**
     * (7, 3, THUMBNAIL_KIND) gives base/3/thumbnails/7.
     */
    private static String imageDirPath(int entitySetId, int imageSetId, int kind) {
        return FileUtils.dbExtFilesPath
                + File.separator
                + imageSetId
                + File.separator
                + (kind == THUMBNAIL_KIND ? THUMBNAILS_DIR : IMAGES_DIR)
                + File.separator
                + entitySetId;
    }

    /**
     * Returns null when the file is absent; a read failure is logged and becomes CodedException.
     * Unlike its neighbours, this method is not synchronized.
     */
    public static byte[] loadImage(Attachment a, int kind) {
        try {
            File f = imageFile(a, kind);
            if (!f.exists())
                return null;
            else
                return Files.toByteArray(f);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new CodedException("Error 1302130455pm - Could not import file into database.");
        }
    }

    /**
     * Removes the whole docs directory of one entity, so every document of every format under it
     * goes.
     */
    public static synchronized void deleteDocuments(int entitySetId, int imageSetId) {

        try {
            FileUtils.deleteRecursively(new File(documentDirPath(entitySetId, imageSetId)));
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new CodedException("Error 1012130818pm - Could not delete documents from database.");
        }
    }

    /**
     * Deletes both the .docx and the .pdf file that share this document id.
     */
    public static synchronized void deleteDocument(int doc_id, int entitySetId, int imageSetId) {

        try {
            FileUtils.deleteFile(documentDirPath(entitySetId, imageSetId) + File.separator + doc_id + ".docx");
            FileUtils.deleteFile(documentDirPath(entitySetId, imageSetId) + File.separator + doc_id + ".pdf");
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new CodedException("Error 1012130818pm - Could not delete documents from database.");
        }
    }

    public static synchronized void deleteTemplate(int entitySetId) {

        try {
            FileUtils.deleteFile(TEMPLATES_PATH + File.separator + entitySetId + ".docx");
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new CodedException("Error 1012130818pm - Could not delete template from database.");
        }
    }

    /**
     * Deletes and then rewrites the files. Calling the other synchronized methods is allowed
     * because Java monitors are reentrant. Their CodedException is replaced with this method's
     * message.
     */
    public static synchronized void replaceImage(Attachment photo) {

        try {
            deleteImageFiles(photo);
            writeImageFiles(photo);
        } catch (CodedException e) {
            logger.error(e.getMessage(), e);
            throw new CodedException("Error 1302130440pm - Could not update image in database.");
        }
    }

    /**
     * Removes both the images and the thumbnails directory of the entity, which takes out all its
     * images in that set.
     */
    public static synchronized void deleteImage(int entitySetId, int imageSetId) {

        try {
            File imageDir = new File(imageDirPath(entitySetId, imageSetId, IMAGE_KIND));
            File thumbnailDir = new File(imageDirPath(entitySetId, imageSetId, THUMBNAIL_KIND));
            FileUtils.deleteRecursively(imageDir);
            FileUtils.deleteRecursively(thumbnailDir);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new CodedException("Error 1302130450pm - Could not delete image from database.");
        }
    }

    public static synchronized void deleteImageFiles(Attachment a) {

        try {
            FileUtils.deleteFile(imageFile(a, IMAGE_KIND));
            // A letterhead has no separate thumbnail file, so only one delete is needed.
            if (!isLetterhead(a))
                FileUtils.deleteFile(imageFile(a, THUMBNAIL_KIND));
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new CodedException("Error 1302130450pm - Could not delete image from database.");
        }
    }

    /**
     * A sortOrder of -1 marks the letterhead; any other value is used as the set directory.
     */
    private static boolean isLetterhead(Attachment photo) {
        return photo.getSortOrder() == -1;
    }

    public static synchronized void writeImageFiles(Attachment a) {
        File imageFile = imageFile(a, IMAGE_KIND);
        File thumbnailFile = imageFile(a, THUMBNAIL_KIND);
        try {
            // The letterhead path is the base directory itself, so no parent is created here; the
            // old file is deleted before the new bytes are written.
            if (isLetterhead(a)) {
                FileUtils.deleteFile(imageFile);
                FileUtils.writeBytes(a.getImageBytes(), imageFile);
            }
            else {
                ensureParentDir(imageFile);
                FileUtils.writeBytes(a.getImageBytes(), imageFile);
                // The thumbnail is optional and is written only when its bytes are present.
                if (a.getThumbnailBytes() != null) {
                    ensureParentDir(thumbnailFile);
                    FileUtils.writeBytes(a.getThumbnailBytes(), thumbnailFile);
                }
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new CodedException("Error 1302130455pm - Could not import file into database.");
        }
    }

    public synchronized static byte[] fetchTemplate(int entitySetId) {
        return loadTemplate(entitySetId);
    }

    /**
     * A missing file or a directory at the path throws the "could not retrieve" code.
     */
    public static synchronized byte[] loadTemplate(int entityId) {
        try {
            File doc_doc = new File(TEMPLATES_PATH + File.separator + entityId + ".docx");
            if (doc_doc == null || !doc_doc.exists() || doc_doc.isDirectory())
                throw new CodedException("1703140529pm", "Error 1703140529pm - Could not retrieve template from database.");

            return FileUtils.readBytes(doc_doc);

        } catch (CodedException e) {
            // Caught before the generic handler, so the not-found code reaches the caller instead
            // of being replaced by the locating error.
            throw e;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new CodedException("1703140538pm", "Error 1703140538pm - Error locating template file.");
        }
    }

    /**
     * Format 1 means .docx; loadDocument treats any other value as .pdf.
     */
    public synchronized static byte[] loadDocx(int docId, int entityId, int entitySetId) {
        return loadDocument(docId, entityId, entitySetId, 1);
    }

    public static synchronized byte[] loadPdf(int docId, int entityId, int entitySetId) {
        return loadDocument(docId, entityId, entitySetId, 2);
    }

    public static synchronized byte[] loadDocument(int docId, int entityId, int entitySetId, int format) {
        try {
            // documentDirPath puts entitySetId above entityId: docId 5, entityId 7, entitySetId 3
            // and format 2 read base/3/docs/7/5.pdf.
            String dirPath = FileStore.documentDirPath(entityId, entitySetId);
            String ext = format == 1 ? "docx" : "pdf";
            File doc_doc = new File(dirPath + File.separator + docId + "." + ext);
            if (doc_doc == null || !doc_doc.exists() || doc_doc.isDirectory())
                throw new CodedException("1012130956pm", "Error 1012130956pm - Could not retrieve document from database.");

            return FileUtils.readBytes(doc_doc);

        } catch (CodedException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new CodedException("1012130952pm", "Error 1012130952pm - Error locating document file.");
        }
    }

    /**
     * Deletes the signature for the specified user
     * @param userId user whose signature is being deleted
     */
    public static synchronized void deleteSignature(int userId) {

        // Signatures live in image set 5, so this removes the user's whole signature directory.
        // Failures are not wrapped here.
        FileUtils.deleteDirectory(FileStore.imageDirPath(userId, 5, IMAGE_KIND));
    }

    /**
     * Sets sourceId to userId and ID to 1 on the caller's object, so each user has one signature
     * file per extension. For example, user 42 with png gives base/5/images/42/1.png, holding
     * encrypted bytes.
     */
    public static synchronized void saveSignature(Attachment photo, int userId) {

        try {
            photo.setSourceId(userId);
            photo.setID(1);

            String dirPath = FileStore.imageDirPath(userId, 5, IMAGE_KIND);
            FileUtils.makeDirectories(new File(dirPath));
            File f = new File(dirPath + File.separator + photo.getID() + "." + photo.getFileExtension());

            // Save and load each build an encryptor with the same password and algorithm; the two
            // must stay in step or decryption fails.
            StandardPBEByteEncryptor enc = new StandardPBEByteEncryptor();
            enc.setPassword(ENCRYPTION_PASSWORD);
            enc.setAlgorithm("PBEWithMD5AndDES");

            FileUtils.writeBytes(enc.encrypt(photo.getImageBytes()), f);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new CodedException("Error 1405141215am - Could not save signature to database.");
        }
    }

    /**
     * Get the user's signature
     */
    @SneakyThrows
    public static synchronized byte[] loadSignature(int userId, Attachment photo) {
        byte[] rawImageData = null;

        photo.setSourceId(userId);
        photo.setID(1);

        File f = new File(imageDirPath(userId, 5, IMAGE_KIND) + File.separator + photo.getID() + "." + photo.getFileExtension());
        if (!f.exists())
            return null;
        else
            rawImageData = Files.toByteArray(f);

        StandardPBEByteEncryptor enc = new StandardPBEByteEncryptor();
        enc.setPassword(ENCRYPTION_PASSWORD);
        enc.setAlgorithm("PBEWithMD5AndDES");
        byte[] imageData = enc.decrypt(rawImageData);

        return imageData;
    }

    /**
     * Takes this package's Attachment type. getData is written as .docx and getThumbnail as .pdf,
     * each only when present. The directory is created even if neither is written, e.g. id 7,
     * entitySetId 3 and doc ID 5 write base/3/docs/7/5.docx.
     */
    public static synchronized void saveDocument(com.selnovik.Attachment doc, int id, int entitySetId) {
        try {
            String dirPath = FileStore.documentDirPath(id, entitySetId);
            FileUtils.makeDirectories(new File(dirPath));

            if (doc.hasData()) {
                File doc_doc = new File(dirPath + File.separator + doc.getID() + ".docx");

                FileUtils.writeBytes(doc.getData(), doc_doc);
            }
            if (doc.hasThumbnail()) {
                File pdf_doc = new File(dirPath + File.separator + doc.getID() + ".pdf");

                FileUtils.writeBytes(doc.getThumbnail(), pdf_doc);
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new CodedException("Error 1012130952pm - Could not import document into database.");
        }
    }

    /**
     * The file is named after the photo's ID, which is the id loadTemplate looks up; without data
     * only the directory is created.
     */
    public static synchronized void saveTemplate(PhotoAttachment photo) {
        try {
            FileUtils.makeDirectories(new File(TEMPLATES_PATH));

            if (photo.hasData()) {
                File doc_doc = new File(TEMPLATES_PATH + File.separator + photo.getID() + ".docx");

                FileUtils.writeBytes(photo.getData(), doc_doc);
            }
        }  catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new CodedException("Error 1012130952pm - Could not import template into database.");
        }
    }

    /**
     * Creates every directory up to the last separator: /base/3/images/7/12.jpg makes
     * /base/3/images/7.
     */
    private static synchronized void ensureParentDir(File file) throws CodedException {
        String path = file.getAbsolutePath();
        if (path == null)
            throw new CodedException("Error 2802131251am - Could not save image");

        int fsepIndex = path.lastIndexOf(File.separator);
        if (fsepIndex > -1)
            FileUtils.makeDirectories(new File(path.substring(0, fsepIndex)));
        else
            throw new CodedException("Error 2802131250am - Could not save image");
    }
}
