/*
 * Adapter from DocumentLinkStore to the static DocumentDao. Every method forwards its arguments to
 * the DocumentDao method of the same name and returns its result. Links are Attachment objects,
 * read per building, tenant, unit or owner.
 */
package com.selnovik;

import com.drarara.core.data.Attachment;

import java.util.Vector;

public class DocumentFacade implements DocumentLinkStore {
    @Override
    public Vector<Attachment> getLinksForBuilding(int buildingID) {
        return DocumentDao.getLinksForBuilding(buildingID);
    }

    @Override
    public Vector<Attachment> getLinksForTenant(int tenantID) {
        return DocumentDao.getLinksForTenant(tenantID);
    }

    @Override
    public Vector<Attachment> getLinksForUnit(int unitID) {
        return DocumentDao.getLinksForUnit(unitID);
    }

    @Override
    public void deleteBuildingLinks(int buildingID) throws CodedException {
        // The three per-owner deletes declare CodedException, and it reaches the caller unchanged
        // because nothing here catches it.
        DocumentDao.deleteBuildingLinks(buildingID);
    }

    @Override
    public void deleteTenantLinks(int tenantID) throws CodedException {
        DocumentDao.deleteTenantLinks(tenantID);
    }

    @Override
    public void deleteUnitLinks(int unitID) throws CodedException {
        DocumentDao.deleteUnitLinks(unitID);
    }

    @Override
    public byte[] readThumbnailBytes(Attachment document) {
        // readThumbnailBytes and readLinkBytes both take the Attachment and return DocumentDao's
        // byte array unchanged.
        return DocumentDao.readThumbnailBytes(document);
    }

    @Override
    public Vector<Attachment> getLinksForOwner(int ownerID, int imageType) {
        // imageType goes to DocumentDao together with the owner id, with no check here.
        return DocumentDao.getLinksForOwner(ownerID, imageType);
    }

    /**
     * deleteLink and deleteLinkById may throw CodedException, while the getters declare none.
     */
    @Override
    public boolean deleteLink(Attachment document) throws CodedException {
        return DocumentDao.deleteLink(document);
    }

    @Override
    public boolean deleteLinkById(int id) throws CodedException {
        return DocumentDao.deleteLinkById(id);
    }

    @Override
    public Attachment saveLink(Attachment document) throws CodedException {
        // The saved Attachment comes back from DocumentDao and is returned as received.
        return DocumentDao.saveLink(document);
    }

    @Override
    public byte[] readLinkBytes(Attachment document) {
        return DocumentDao.readLinkBytes(document);
    }
}
