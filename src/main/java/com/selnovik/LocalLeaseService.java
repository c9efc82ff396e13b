package com.selnovik;

/**
 * The desktop's LeaseService: the same ListingService call the server runs for the request of
 * LedgerRemoteService (service 13, operation 0) on the client.
 */
public class LocalLeaseService implements LeaseService {

	@Override
	public Lease[] getLeases(int tenantId) {
		return ListingService.listByParent(tenantId);
	}
}
