/*
 * Image bytes are keyed by building ID and thumbnail bytes by unit ID; all three arguments go to
 * the static DocumentService2 unchanged.
 */
package com.selnovik;

public class BinaryDataServiceImpl implements BinaryDataService {

	/**
	 * Height comes before width in both calls.
	 */
	@Override
	public byte[] getImage(int height, int width, int buildingId) {
		return DocumentService2.loadPdf(height, width, buildingId);
	}

	@Override
	public byte[] getThumbnail(int height, int width, int unitId) {
		return DocumentService2.loadDocx(height, width, unitId);
	}

}
