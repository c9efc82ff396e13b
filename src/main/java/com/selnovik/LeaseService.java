package com.selnovik;

/**
 * Lease calls, which DaoModule binds to LedgerRemoteService.
 */
public interface LeaseService {
    Lease[] getLeases(int unitId);
}
