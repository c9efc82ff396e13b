package com.selnovik;

/**
 * Stateless adapter for TenancyCommands. A CodedException from deleteAsset propagates to the
 * caller unchanged.
 */
public class TenancyFacade implements TenancyCommands {
    @Override
    public void saveAsset(CountedEntry asset) {
        TenancyDao.saveAsset(asset);
    }

    @Override
    public void updateAsset(CountedEntry asset) {
        TenancyDao.updateAsset(asset);
    }

    @Override
    public void deleteAsset(CountedEntry asset) throws CodedException {
        TenancyDao.deleteAsset(asset);
    }

    @Override
    public void saveContract(StatusCallback meta) {
        TenancyDao.saveContract(meta);
    }

    @Override
    public void saveTenancy(RangeSettings tenancy) {
        TenancyDao.saveTenancy(tenancy);
    }
}
