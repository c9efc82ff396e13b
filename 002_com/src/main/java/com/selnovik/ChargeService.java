package com.selnovik;

import java.util.Vector;

/**
 * Server charge calls, which ServiceBindingModule binds to ChargeServiceImpl.
 */
public interface ChargeService {
    BuildingEntity[] getAll();

    Vector<BuildingEntity> getAllVector();

    BuildingEntity add(BuildingEntity charge);

    BuildingEntity update(BuildingEntity charge);

    void delete(int id);

    BuildingEntity getById(int id);
}
