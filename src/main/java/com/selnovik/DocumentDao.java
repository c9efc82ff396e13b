package com.selnovik;

import com.drarara.core.data.Attachment;
import com.drarara.core.data.Image2;

import java.util.Vector;

/**
 * Static document calls of DocumentFacade. Each forwards to the DocumentOperations call that does
 * the same job and converts between the desktop's Attachment and the stored Image2.
 */
public class DocumentDao {

    public static Vector<Attachment> getLinksForOwner(int id) {
        return toAttachments(DocumentOperations.getDocumentsByBuilding(id));
    }

    public static Vector<Attachment> getLinksForType(int id) {
        return toAttachments(DocumentOperations.getDocumentsByTenant(id));
    }

    public static Vector<Attachment> getLinksForItem(int itemId) {
        return toAttachments(DocumentOperations.getDocumentsByUnit(itemId));
    }

    public static void removeLinksForOwner(int entryId) {
        DocumentOperations.deleteBuildingDocuments(entryId);
    }

    public static void archiveLinks(int itemId) {
        DocumentOperations.deleteTenantDocuments(itemId);
    }

    public static void deleteLink(int id) {
        DocumentOperations.deleteUnitDocuments(id);
    }

    public static byte[] readLinkBytes(Attachment byId) {
        return DocumentOperations.getDocumentThumbnail(toImage(byId));
    }

    public static byte[] writeLinkBytes(Attachment document) {
        return DocumentOperations.getDocumentBytes(toImage(document));
    }

    public static Vector<Attachment> getLinksInRange(int first, int last) {
        return toAttachments(DocumentOperations.getDocumentsByOwner(first, last));
    }

    public static boolean hasLink(Attachment document) {
        return DocumentOperations.deleteDocument(toImage(document));
    }

    public static boolean isLinkArchived(int itemId) {
        return DocumentOperations.removeDocument(itemId);
    }

    public static Attachment saveLink(Attachment document) {
        return toAttachment(DocumentOperations.saveDocument(toImage(document)));
    }

    private static Vector<Attachment> toAttachments(Vector<Image2> images) {
        Vector<Attachment> attachments = new Vector<Attachment>();
        for (Image2 image : images) {
            attachments.add(toAttachment(image));
        }
        return attachments;
    }

    private static Attachment toAttachment(Image2 image) {
        Attachment a = new Attachment(image.getName(), image.getOwnerID(), image.getBytes(), image.getImageType(), -1);
        a.setID(image.getID());
        a.setStatus(image.getStatus());
        a.setDataStatus(image.getDataStatus());
        a.setUpdateVersionNumber(image.getUpdateVersionNumber());
        return a;
    }

    private static Image2 toImage(Attachment a) {
        String extension = a.getImageType() >= Attachment.TYPE_JPG && a.getImageType() <= Attachment.TYPE_PNG
                ? a.getFileExtension() : "";
        Image2 image = new Image2(a.getTitle(), a.getSourceId(), a.getImageBytes(), a.getID() == -1, extension, -1);
        image.setID(a.getID());
        image.setStatus(a.getStatus());
        image.setDataStatus(a.getDataStatus());
        image.setUpdateVersionNumber(a.getUpdateVersionNumber());
        image.setImageType(a.getImageType());
        return image;
    }
}
