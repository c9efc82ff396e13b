/*
 * Converts between attachment records and stored image records around each document call. Lists
 * and single records pass through toAttachment or toImage on either side of the DocumentOperations
 * call, while deletes by building, tenant, unit or ID pass plain IDs and need no conversion.
 */
package com.selnovik;

import com.drarara.core.data.Attachment;
import com.drarara.core.data.Image2;

import java.util.Vector;

/**
 * Static document calls of DocumentFacade. Each forwards to the DocumentOperations call that does
 * the same job and converts between the desktop's Attachment and the stored Image2.
 */
public class DocumentDao {

    public static Vector<Attachment> getLinksForBuilding(int buildingID) {
        return toAttachments(DocumentOperations.getDocumentsByBuilding(buildingID));
    }

    public static Vector<Attachment> getLinksForTenant(int tenantID) {
        return toAttachments(DocumentOperations.getDocumentsByTenant(tenantID));
    }

    public static Vector<Attachment> getLinksForUnit(int unitID) {
        return toAttachments(DocumentOperations.getDocumentsByUnit(unitID));
    }

    public static void deleteBuildingLinks(int buildingID) {
        // DataException from the transactional calls is not caught here and reaches the caller
        // unchanged.
        DocumentOperations.deleteBuildingDocuments(buildingID);
    }

    public static void deleteTenantLinks(int tenantID) {
        DocumentOperations.deleteTenantDocuments(tenantID);
    }

    public static void deleteUnitLinks(int unitID) {
        DocumentOperations.deleteUnitDocuments(unitID);
    }

    public static byte[] readThumbnailBytes(Attachment document) {
        return DocumentOperations.getDocumentThumbnail(toImage(document));
    }

    public static byte[] readLinkBytes(Attachment document) {
        return DocumentOperations.getDocumentBytes(toImage(document));
    }

    public static Vector<Attachment> getLinksForOwner(int ownerID, int imageType) {
        return toAttachments(DocumentOperations.getDocumentsByOwner(ownerID, imageType));
    }

    public static boolean deleteLink(Attachment document) {
        return DocumentOperations.deleteDocument(toImage(document));
    }

    public static boolean deleteLinkById(int id) {
        // Keyed by ID alone, so no Attachment has to be converted.
        return DocumentOperations.removeDocument(id);
    }

    public static Attachment saveLink(Attachment document) {
        // Returns a new Attachment built from the Image2 that the save yields, not the one passed
        // in.
        return toAttachment(DocumentOperations.saveDocument(toImage(document)));
    }

    private static Vector<Attachment> toAttachments(Vector<Image2> images) {
        Vector<Attachment> attachments = new Vector<Attachment>();
        // Order is kept; an empty Vector gives an empty one, and a null Vector throws
        // NullPointerException in the loop.
        for (Image2 image : images) {
            attachments.add(toAttachment(image));
        }
        return attachments;
    }

    private static Attachment toAttachment(Image2 image) {
        Attachment a = new Attachment(image.getName(), image.getOwnerID(), image.getBytes(), image.getImageType(), -1);
        a.setID(image.getID());
        // Status, data status and update version number are copied in both directions, so a round
        // trip through toImage keeps them.
        a.setStatus(image.getStatus());
        a.setDataStatus(image.getDataStatus());
        a.setUpdateVersionNumber(image.getUpdateVersionNumber());
        return a;
    }

    private static Image2 toImage(Attachment a) {
        // The file extension is passed only for image types from TYPE_JPG to TYPE_PNG inclusive;
        // every other type gets "".
        String extension = a.getImageType() >= Attachment.TYPE_JPG && a.getImageType() <= Attachment.TYPE_PNG
                ? a.getFileExtension() : "";
        // The fourth argument is true exactly when the attachment's ID is -1.
        Image2 image = new Image2(a.getTitle(), a.getSourceId(), a.getImageBytes(), a.getID() == -1, extension, -1);
        image.setID(a.getID());
        image.setStatus(a.getStatus());
        image.setDataStatus(a.getDataStatus());
        image.setUpdateVersionNumber(a.getUpdateVersionNumber());
        image.setImageType(a.getImageType());
        return image;
    }
}
