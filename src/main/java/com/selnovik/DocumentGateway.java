package com.selnovik;

import com.drarara.core.data.Image2;

import java.util.Vector;

/**
 * Bound as ImageRepository. Every call forwards to the static DocumentOperations.
 */
public class DocumentGateway implements ImageRepository {

    @Override
    public Vector<Image2> getDocumentsByBuilding(int buildingID) {
        return DocumentOperations.getDocumentsByBuilding(buildingID);
    }

    @Override
    public Vector<Image2> getDocumentsByTenant(int tenantID) {
        return DocumentOperations.getDocumentsByTenant(tenantID);
    }

    @Override
    public Vector<Image2> getDocumentsByUnit(int unitID) {
        return DocumentOperations.getDocumentsByUnit(unitID);
    }

    /**
     * deleteBuildingDocuments, deleteTenantDocuments and deleteUnitDocuments each take an id but
     * reach separate service methods. DataAccessException from any of them passes through unchanged.
     */
    @Override
    public void deleteBuildingDocuments(int buildingID) throws DataAccessException {
        DocumentOperations.deleteBuildingDocuments(buildingID);
    }

    @Override
    public void deleteTenantDocuments(int tenantID) throws DataAccessException {
        DocumentOperations.deleteTenantDocuments(tenantID);
    }

    @Override
    public void deleteUnitDocuments(int unitID) throws DataAccessException {
        DocumentOperations.deleteUnitDocuments(unitID);
    }

    /**
     * Returns the service's byte array without copying it. getDocumentThumbnail behaves the same way.
     */
    @Override
    public byte[] getDocumentBytes(Image2 image) {
        return DocumentOperations.getDocumentBytes(image);
    }

    @Override
    public Vector<Image2> getDocumentsByOwner(int ownerID, int imageType) {
        return DocumentOperations.getDocumentsByOwner(ownerID, imageType);
    }

    @Override
    public boolean deleteDocument(Image2 image) throws DataAccessException {
        return DocumentOperations.deleteDocument(image);
    }

    @Override
    public boolean deleteDocumentById(int id) throws DataAccessException {
        return DocumentOperations.removeDocument(id);
    }

    @Override
    public Image2 saveDocument(Image2 image) throws DataAccessException {
        return DocumentOperations.saveDocument(image);
    }

    @Override
    public byte[] getDocumentThumbnail(Image2 image) {
        return DocumentOperations.getDocumentThumbnail(image);
    }
}
