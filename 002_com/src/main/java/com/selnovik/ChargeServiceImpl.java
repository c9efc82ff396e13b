package com.selnovik;

import java.util.Vector;

/**
 * Delegates to the static ChargeDao; add and update return the DAO's record.
 */
public class ChargeServiceImpl implements ChargeService {

	@Override
	public BuildingEntity[] getAll() {
		return ChargeDao.getAll();
	}

	@Override
	public Vector<BuildingEntity> getAllVector() {
		return ChargeDao.getAllVector();
	}

	@Override
	public BuildingEntity add(BuildingEntity charge){
		return ChargeDao.add(charge);
	}

	@Override
	public BuildingEntity update(BuildingEntity charge){
		return ChargeDao.update(charge);
	}

	@Override
	public void delete(int id){
		ChargeDao.delete(id);
	}

	@Override
	public BuildingEntity getById(int id) {	
		return ChargeDao.getById(id);
	}

}
