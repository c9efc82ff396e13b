package com.selnovik;

import com.drarara.core.data.Image2;

import java.util.Vector;

/**
 * Documents (Image2): loads and deletes by building, tenant and unit, saves and byte reads.
 */
public interface DocumentRepository {

	public abstract Vector<Image2> getDocumentsByBuilding(int buildingID);
	
	public abstract Vector<Image2> getDocumentsByTenant(int tenantID);
	
	public abstract boolean deleteDocumentById(int id);
	
	public abstract Vector<Image2> getDocumentsByUnit(int unitID);
	
	public abstract Image2 saveDocument(final Image2 image);
	
	
	public abstract Vector<Image2> getDocumentsByOwner(int ownerID, int imageType);
	
	/**
	 * Building, tenant and unit deletes are three separate calls, each taking the owner ID.
	 */
	public abstract void deleteBuildingDocuments(int buildingID);
	
	public abstract void deleteTenantDocuments(int tenantID);
	
	public abstract void deleteUnitDocuments(int unitID);
	
	/**
	 * Thumbnail and full content are both returned as raw bytes.
	 */
	public abstract byte[] getDocumentThumbnail(final Image2 doc);
	
	public abstract byte[] getDocumentBytes(final Image2 image);

	public abstract boolean deleteDocument(Image2 image);
	
	
}
