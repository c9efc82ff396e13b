package com.selnovik;

import com.drarara.core.data.Attachment;

import java.util.Vector;

/**
 * Stores Attachment links; removals, saves and existence checks throw CodedException, while
 * lookups and byte reads declare nothing.
 */
public interface DocumentLinkStore {

    public Vector<Attachment> getLinksForOwner(int id);

    public Vector<Attachment> getLinksForType(int type);

    public Vector<Attachment> getLinksForItem(int id);

    public void removeLinksForOwner(int id) throws CodedException;

    public void archiveLinks(int id) throws CodedException;

    public void deleteLink(int id) throws CodedException;

    public byte[] readLinkBytes(Attachment link);

    public byte[] writeLinkBytes(Attachment link);

    public Vector<Attachment> getLinksInRange(int cur, int total);

    public boolean hasLink(Attachment link) throws CodedException;

    public Attachment saveLink(Attachment link) throws CodedException;

    public boolean isLinkArchived(int id) throws CodedException;
}
