package com.selnovik;

import com.drarara.core.data.Attachment;
import com.drarara.core.data.Image2;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The files of pictures, documents, templates and signatures, kept outside the database in the
 * layout of FileStore, with the picture bytes read kept in memory until the pictures change or
 * clear is called. Picture kind 1 is the full picture and kind 2 its thumbnail.
 */
public class ImageCache {
	private static final int IMAGE = 1;
	private static final int THUMBNAIL = 2;
	private static final int SIGNATURE_SET = 5;
	private static final String TEMPLATES_PATH = FileUtils.dbExtFilesPath + File.separator + "templates";

	private static final Map<String, byte[]> cache = new HashMap<String, byte[]>();

	// FileStore keeps a picture under its owner (source id) and owner type (sort order); its
	// thumbnail kind is 1 and its picture kind 2
	private static Attachment toAttachment(Image2 image) {
		Attachment attachment = new Attachment(image.getName(), image.getOwnerID(), image.getBytes(),
				imageTypeOf(image.getExtension()), image.getOwnerType());
		attachment.setID(image.getID());
		if (image.getBytes() != null) {
			attachment.generateThumbnail();
		}
		return attachment;
	}

	private static int imageTypeOf(String extension) {
		if ("png".equalsIgnoreCase(extension)) return Attachment.TYPE_PNG;
		if ("gif".equalsIgnoreCase(extension)) return Attachment.TYPE_GIF;
		return Attachment.TYPE_JPG;
	}

	private static String key(Image2 image, int kind) {
		return image.getOwnerType() + "/" + image.getOwnerID() + "/" + image.getID() + "/" + kind;
	}

	public static synchronized void storeImage(Image2 image) {
		FileStore.writeImageFiles(toAttachment(image));
		forget(image);
	}

	public static synchronized void updateImage(Image2 image) {
		if (image.getBytes() != null) {
			FileStore.replaceImage(toAttachment(image));
		}
		forget(image);
	}

	public static synchronized void removeImage(Image2 image) {
		FileStore.deleteImageFiles(toAttachment(image));
		forget(image);
	}

	public static synchronized byte[] getImageData(Image2 image, int kind) {
		String key = key(image, kind);
		if (!cache.containsKey(key)) {
			cache.put(key, FileStore.loadImage(toAttachment(image), kind == THUMBNAIL ? 1 : 2));
		}
		return cache.get(key);
	}

	public static synchronized void removeOwnerImages(int ownerId, int ownerType) {
		FileStore.deleteImage(ownerId, ownerType);
		cache.clear();
	}

	public static synchronized void clear() {
		cache.clear();
	}

	private static void forget(Image2 image) {
		cache.remove(key(image, IMAGE));
		cache.remove(key(image, THUMBNAIL));
	}

	// documents: dataId and dataType name the record that owns them

	public static void deleteDataFiles(int dataId, int dataType) {
		FileStore.deleteDocuments(dataId, dataType);
	}

	public static void deleteDocumentFiles(int documentId, int dataId, int dataType) {
		FileStore.deleteDocument(documentId, dataId, dataType);
	}

	/** the PDF of the document */
	public static byte[] loadImage(int documentId, int dataId, int dataType) {
		return FileStore.loadPdf(documentId, dataId, dataType);
	}

	/** the docx of the document */
	public static byte[] loadContent(int documentId, int dataId, int dataType) {
		return FileStore.loadDocx(documentId, dataId, dataType);
	}

	public static synchronized void saveDocumentFiles(Document2 document, int dataId, int dataType) {
		String dir = FileUtils.dbExtFilesPath + File.separator + dataType + File.separator + "docs"
				+ File.separator + dataId;
		FileUtils.makeDirectories(new File(dir));
		if (document.getDocxBytes() != null) {
			FileUtils.writeBytes(document.getDocxBytes(), new File(dir, document.getID() + ".docx"));
		}
		if (document.getPdfBytes() != null) {
			FileUtils.writeBytes(document.getPdfBytes(), new File(dir, document.getID() + ".pdf"));
		}
	}

	// templates

	public static void deleteTemplateFiles(int templateId) {
		FileStore.deleteTemplate(templateId);
	}

	public static byte[] loadTemplateContent(int templateId) {
		return FileStore.loadTemplate(templateId);
	}

	public static synchronized void saveTemplateFiles(com.selnovik.Attachment template) {
		if (template.getData() != null) {
			FileUtils.makeDirectories(new File(TEMPLATES_PATH));
			FileUtils.writeBytes(template.getData(), new File(TEMPLATES_PATH, template.getID() + ".docx"));
		}
	}

	// signatures, kept encrypted by FileStore under the account

	public static void removeSignature(int accountId) {
		FileStore.deleteSignature(accountId);
	}

	public static void updateSignature(Image2 signature, int accountId) {
		FileStore.saveSignature(new Attachment(signature.getName(), accountId, signature.getBytes(),
				imageTypeOf(signature.getExtension()), SIGNATURE_SET), accountId);
	}

	/** the signature picture of the account, stored with the given image type; null if none */
	public static byte[] readSignatureImage(int accountId, int imageType) throws IOException {
		return FileStore.loadSignature(accountId, new Attachment(accountId, imageType, SIGNATURE_SET));
	}
}
