/*
 * Runs the document record calls of ImageDao against connections from ConnectionManager. Load
 * methods open a connection, read, and close it in a finally block; delete and save methods wrap
 * the ImageDao call in begin, commit, rollback on SQLException and endTransaction. The two byte
 * accessors call ImageDao directly with the record alone.
 */
package com.selnovik;

import com.drarara.core.data.Image2;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Loads use a short-lived connection; deletes and saves each run in their own transaction.
 */
public class DocumentOperations {

    public static Vector<Image2> getDocumentsByBuilding(int buildingID) {
        Connection conn = ConnectionManager.getConnection();
        try {
            // The return value is computed before the finally block runs, so the connection is
            // closed after the load and also when the load throws.
            return ImageDao.loadBuildingImages(conn, buildingID);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    public static Vector<Image2> getDocumentsByTenant(int tenantID) {
        Connection conn = ConnectionManager.getConnection();
        try {
            return ImageDao.loadTenantImages(conn, tenantID);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    public static Vector<Image2> getDocumentsByUnit(int unitID) {
        Connection conn = ConnectionManager.getConnection();
        try {
            // The same open, load and close shape as the building load, for unit images.
            return ImageDao.loadUnitImages(conn, unitID);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * Wraps ImageDao.deleteBuildingImages in a transaction; a SQLException is rolled back and
     * rethrown as DataException.
     */
    public static void deleteBuildingDocuments(int buildingID) throws DataException {
        // Null until obtained, so rollback and endTransaction get null if getConnection fails.
        Connection conn = null;
        try {
            conn = ConnectionManager.getConnection();
            // The transaction begins only once a connection is held, so a failing getConnection
            // never starts one.
            ConnectionManager.beginTransaction(conn);
            ImageDao.deleteBuildingImages(conn, buildingID);
            // Commit comes last, so the deletion is made permanent only after ImageDao has
            // finished without error.
            ConnectionManager.commitTransaction(conn);
        } catch (SQLException se) {
            // Only SQLException is rolled back; any other exception skips the rollback but still
            // reaches endTransaction.
            ConnectionManager.rollbackTransaction(conn);
            // Every transactional method here throws this same code, so only the SQL message tells
            // the failures apart.
            throw new DataException("12112011pm", se.getMessage());
        } finally {
            // Runs on every exit path: after commit, after rollback and rethrow, and on other
            // exceptions.
            ConnectionManager.endTransaction(conn);
        }
    }

    /**
     * Delegates to ImageDao.deleteTenantImages inside its own transaction.
     */
    public static void deleteTenantDocuments(int tenantID) throws DataException {
        Connection conn = null;
        try {
            conn = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(conn);
            // The same begin, commit, rollback and end sequence as deleteBuildingDocuments, for
            // tenant images.
            ImageDao.deleteTenantImages(conn, tenantID);
            ConnectionManager.commitTransaction(conn);
        } catch (SQLException se) {
            ConnectionManager.rollbackTransaction(conn);
            throw new DataException("12112011pm", se.getMessage());
        } finally {
            ConnectionManager.endTransaction(conn);
        }
    }

    /**
     * Delegates to ImageDao.deleteUnitImages inside its own transaction.
     */
    public static void deleteUnitDocuments(int unitID) throws DataException {
        Connection conn = null;
        try {
            conn = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(conn);
            ImageDao.deleteUnitImages(conn, unitID);
            ConnectionManager.commitTransaction(conn);
        } catch (SQLException se) {
            ConnectionManager.rollbackTransaction(conn);
            throw new DataException("12112011pm", se.getMessage());
        } finally {
            ConnectionManager.endTransaction(conn);
        }
    }

    /**
     * Neither byte accessor opens a connection; both work only from the Image2 passed in.
     */
    public static byte[] getDocumentThumbnail(Image2 document2) {
        return ImageDao.getThumbnailBytes(document2);
    }

    public static byte[] getDocumentBytes(Image2 document2) {
        return ImageDao.getImageBytes(document2);
    }

    /**
     * ownerID and imageType pass straight through to ImageDao.loadImages.
     */
    public static Vector<Image2> getDocumentsByOwner(int ownerID, int imageType) {
        Connection conn = ConnectionManager.getConnection();
        try {
            return ImageDao.loadImages(conn, ownerID, imageType);
        } finally {
            // Closed in finally as in the other loads, whatever loadImages does.
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * Returns true only after the commit; failures surface as DataException, never as false.
     */
    public static boolean deleteDocument(Image2 document2) throws DataException {
        Connection conn = null;
        try {
            conn = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(conn);
            ImageDao.deleteImage(conn, document2);
            ConnectionManager.commitTransaction(conn);
            return true;
        } catch (SQLException se) {
            ConnectionManager.rollbackTransaction(conn);
            throw new DataException("12112011pm", se.getMessage());
        } finally {
            ConnectionManager.endTransaction(conn);
        }
    }

    /**
     * Same transaction and true-or-exception contract as deleteDocument, keyed by ID.
     */
    public static boolean removeDocument(int documentID) throws DataException {
        Connection conn = null;
        try {
            conn = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(conn);
            // Unlike deleteDocument this needs only the ID, so a caller without a loaded record
            // can delete.
            ImageDao.deleteImageById(conn, documentID);
            ConnectionManager.commitTransaction(conn);
            return true;
        } catch (SQLException se) {
            ConnectionManager.rollbackTransaction(conn);
            throw new DataException("12112011pm", se.getMessage());
        } finally {
            ConnectionManager.endTransaction(conn);
        }
    }

    /**
     * Returns the Image2 that ImageDao.saveImage yields, after the transaction commits.
     */
    public static Image2 saveDocument(Image2 document2) throws DataException {
        Connection conn = null;
        try {
            conn = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(conn);
            // The saved record is held until the commit succeeds; if commit throws SQLException
            // the caller gets a DataException instead of this record.
            Image2 insertedImage = ImageDao.saveImage(conn, document2);
            ConnectionManager.commitTransaction(conn);
            return insertedImage;
        } catch (SQLException se) {
            ConnectionManager.rollbackTransaction(conn);
            throw new DataException("12112011pm", se.getMessage());
        } finally {
            // The transaction is ended even when the record is returned, because finally runs
            // after the return value is fixed.
            ConnectionManager.endTransaction(conn);
        }
    }

}
