package com.selnovik;

/**
 * Writes of assets, contracts and tenancies.
 */
public interface TenancyCommands {
	void saveAsset(CountedEntry asset);

	void updateAsset(CountedEntry asset);

	void deleteAsset(CountedEntry asset) throws CodedException;

	void saveContract(StatusCallback callback);

	void saveTenancy(RangeSettings tenancy);
}
