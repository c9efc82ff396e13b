package com.selnovik;

import com.drarara.core.data.Attachment;

import java.util.Vector;

/**
 * Stateless adapter for DocumentLinkStore. Attachment records and their raw bytes both come from
 * static DocumentDao methods.
 */
public class DocumentFacade implements DocumentLinkStore {
    @Override
    public Vector<Attachment> getLinksForOwner(int id) {
        return DocumentDao.getLinksForOwner(id);
    }

    @Override
    public Vector<Attachment> getLinksForType(int id) {
        return DocumentDao.getLinksForType(id);
    }

    @Override
    public Vector<Attachment> getLinksForItem(int itemId) {
        return DocumentDao.getLinksForItem(itemId);
    }

    @Override
    public void removeLinksForOwner(int entryId) throws CodedException {
        DocumentDao.removeLinksForOwner(entryId);
    }

    @Override
    public void archiveLinks(int itemId) throws CodedException {
        DocumentDao.archiveLinks(itemId);
    }

    @Override
    public void deleteLink(int id) throws CodedException {
        DocumentDao.deleteLink(id);
    }

    /**
     * Returns the DAO's array itself; this facade makes no copy of its own.
     */
    @Override
    public byte[] readLinkBytes(Attachment byId) {
        return DocumentDao.readLinkBytes(byId);
    }

    @Override
    public Vector<Attachment> getLinksInRange(int first, int last) {
        return DocumentDao.getLinksInRange(first, last);
    }

    /**
     * The existence and archive checks may throw CodedException, while the getters declare none.
     */
    @Override
    public boolean hasLink(Attachment document) throws CodedException {
        return DocumentDao.hasLink(document);
    }

    @Override
    public boolean isLinkArchived(int itemId) throws CodedException {
        return DocumentDao.isLinkArchived(itemId);
    }

    @Override
    public Attachment saveLink(Attachment document) throws CodedException {
        return DocumentDao.saveLink(document);
    }

    /**
     * Passes the Attachment to the DAO and returns the byte array it gives back directly.
     */
    @Override
    public byte[] writeLinkBytes(Attachment document) {
        return DocumentDao.writeLinkBytes(document);
    }
}
