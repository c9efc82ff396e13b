package com.selnovik;

/**
 * What the server binds to BinaryDataServiceImpl (ServiceBindingModule).
 */
public interface BinaryDataService {

    byte[] getImage(int height, int width, int buildingId);

    byte[] getThumbnail(int height, int width, int unitId);
}
