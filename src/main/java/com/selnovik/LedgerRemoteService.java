/*
 * Fetches the leases for one unit id with a single blocking server request, codes (13, 0).
 */
package com.selnovik;

public class LedgerRemoteService implements LeaseService {
    @Override
    public Lease[] getLeases(int unitId){
        PropertyBag request = new PropertyBag(13, 0, unitId);

        TaskResult result = ServerConnection.sendRequest(request);
        return (Lease[])result.getData();
    }
}
