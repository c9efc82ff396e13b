package com.selnovik;

import com.drarara.core.data.Image;
import java.util.Vector;

/**
 * What the server binds to DocumentGateway (ServiceBindingModule).
 */
public interface ImageRepository {

    Vector<Image> listByWorkorder(int param1);

    Vector<Image> listByProperty(int param1);

    Vector<Image> listByUnit(int param1);

    void deleteImage(int param1) throws DataAccessException;

    void archiveImage(int param1) throws DataAccessException;

    void restoreImage(int param1) throws DataAccessException;

    byte[] getImageContent(Image param1);

    Vector<Image> listRange(int param1, int param2);

    boolean isImageValid(Image param1) throws DataAccessException;

    boolean hasImage(int param1) throws DataAccessException;

    Image saveImage(Image param1) throws DataAccessException;

    byte[] getThumbnail(Image param1);
}
