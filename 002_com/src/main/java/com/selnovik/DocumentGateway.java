package com.selnovik;

import com.drarara.core.data.Image;

import java.util.Vector;

/**
 * Bound as ImageRepository. Every call forwards to the static ImageService.
 */
public class DocumentGateway implements ImageRepository {

    @Override
    public Vector<Image> listByWorkorder(int param1) {
        return ImageService.listByWorkorder(param1);
    }

    @Override
    public Vector<Image> listByProperty(int param1) {
        return ImageService.listByProperty(param1);
    }

    @Override
    public Vector<Image> listByUnit(int param1) {
        return ImageService.listByUnit(param1);
    }

    /**
     * deleteImage, archiveImage and restoreImage each take an id but reach separate service
     * methods. DataAccessException from any of them passes through unchanged.
     */
    @Override
    public void deleteImage(int param1) throws DataAccessException {
        ImageService.deleteImage(param1);
    }

    @Override
    public void archiveImage(int param1) throws DataAccessException {
        ImageService.archiveImage(param1);
    }

    @Override
    public void restoreImage(int param1) throws DataAccessException {
        ImageService.restoreImage(param1);
    }

    /**
     * Returns the service's byte array without copying it. getThumbnail behaves the same way.
     */
    @Override
    public byte[] getImageContent(Image param1) {
        return ImageService.getImageContent(param1);
    }

    @Override
    public Vector<Image> listRange(int param1, int param2) {
        return ImageService.listRange(param1, param2);
    }

    @Override
    public boolean isImageValid(Image param1) throws DataAccessException {
        return ImageService.isImageValid(param1);
    }

    @Override
    public boolean hasImage(int param1) throws DataAccessException {
        return ImageService.hasImage(param1);
    }

    @Override
    public Image saveImage(Image param1) throws DataAccessException {
        return ImageService.saveImage(param1);
    }

    @Override
    public byte[] getThumbnail(Image param1) {
        return ImageService.getThumbnail(param1);
    }
}
