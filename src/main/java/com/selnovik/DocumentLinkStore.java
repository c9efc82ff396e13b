/*
 * Declares access to Attachment links, keyed by building, tenant, unit or owner id, with bulk
 * deletes per owner and single-link reads, saves and deletes.
 */
package com.selnovik;

import com.drarara.core.data.Attachment;

import java.util.Vector;

/**
 * Stores Attachment links; deletes and saves throw CodedException, while
 * lookups and byte reads declare nothing.
 */
public interface DocumentLinkStore {

    public Vector<Attachment> getLinksForBuilding(int buildingID);

    public Vector<Attachment> getLinksForTenant(int tenantID);

    public Vector<Attachment> getLinksForUnit(int unitID);

    public void deleteBuildingLinks(int buildingID) throws CodedException;

    public void deleteTenantLinks(int tenantID) throws CodedException;

    public void deleteUnitLinks(int unitID) throws CodedException;

    public byte[] readThumbnailBytes(Attachment link);

    public byte[] readLinkBytes(Attachment link);

    /**
     * Unlike the building, tenant and unit lookups, this one takes an imageType code alongside the
     * owner id.
     */
    public Vector<Attachment> getLinksForOwner(int ownerID, int imageType);

    public boolean deleteLink(Attachment link) throws CodedException;

    public Attachment saveLink(Attachment link) throws CodedException;

    /**
     * Gives the same boolean result as deleteLink, but takes an id instead of the Attachment
     * object.
     */
    public boolean deleteLinkById(int id) throws CodedException;
}
