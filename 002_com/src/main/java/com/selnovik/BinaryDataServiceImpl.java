package com.selnovik;

public class BinaryDataServiceImpl implements BinaryDataService {

	/**
	 * Height comes before width in both calls.
	 */
	@Override
	public byte[] getImage(int height, int width, int buildingId) {
		return BinaryDataDao.getImage(height, width, buildingId);
	}

	@Override
	public byte[] getThumbnail(int height, int width, int unitId) {
		return BinaryDataDao.getThumbnail(height, width, unitId);
	}

}
