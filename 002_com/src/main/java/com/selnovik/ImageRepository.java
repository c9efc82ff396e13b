package com.selnovik;

import com.drarara.core.data.Image2;
import java.util.Vector;

/**
 * What the server binds to DocumentGateway (ServiceBindingModule).
 */
public interface ImageRepository {

    Vector<Image2> listByWorkorder(int param1);

    Vector<Image2> listByProperty(int param1);

    Vector<Image2> listByUnit(int param1);

    void deleteImage(int param1) throws DataAccessException;

    void archiveImage(int param1) throws DataAccessException;

    void restoreImage(int param1) throws DataAccessException;

    byte[] getImageContent(Image2 param1);

    Vector<Image2> listRange(int param1, int param2);

    boolean isImageValid(Image2 param1) throws DataAccessException;

    boolean hasImage(int param1) throws DataAccessException;

    Image2 saveImage(Image2 param1) throws DataAccessException;

    byte[] getThumbnail(Image2 param1);
}
