/*
 * Serves five tenant lookups from IdReportFacade: code 0 by landlord and status, 1 by status, 2
 * all tenants, 3 grouped by building, and 4 by building and status. Other codes return null. Codes
 * 1 and 3 need an Integer request value, codes 0 and 4 read two keyed values, and code 2 reads
 * nothing. Each Response carries the request id, and a caught exception is logged and set as the
 * result.
 */
package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TenantStatusHandler extends RequestHandler {
    private static Logger log = LoggerFactory.getLogger(TenantStatusHandler.class);

    @Override
    public Response handle(Request request) {
        switch (request.getOperation()) {
            case 0:
                return loadTenantsByStatus(request);
            case 1:
                return loadTenantStatus(request);
            case 2:
                return loadAllTenantStatuses(request);
            case 3:
                return loadTenantStatusById(request);
            case 4:
                return loadBuildingTenantStatus(request);
        }
        return null;
    }

    public static Response loadTenantsByStatus(Request request) {
        Response response = new Response(request.getId());
        try {
            // The "landlordID" and "tenantStatus" values are both passed as read, with no
            // conversion here.
            response.setResult(IdReportFacade.getTenantsByLandlordAndStatus(request.getValue("landlordID"), request.getValue("tenantStatus")));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }

    public static Response loadTenantStatus(Request request) {
        Response response = new Response(request.getId());
        try {
            // The Integer is unboxed before the call. A null value throws NullPointerException and
            // another type throws ClassCastException, and each is logged and becomes the result.
            response.setResult(IdReportFacade.getTenantsByStatus(((Integer) request.getValue()).intValue()));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }

    public static Response loadAllTenantStatuses(Request request) {
        Response response = new Response(request.getId());
        try {
            response.setResult(IdReportFacade.getAllTenants());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }

    public static Response loadTenantStatusById(Request request) {
        Response response = new Response(request.getId());
        try {
            // Same Integer rule as code 1, and the unboxed int goes to
            // getTenantsGroupedByBuilding.
            response.setResult(IdReportFacade.getTenantsGroupedByBuilding(((Integer) request.getValue()).intValue()));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }

    public static Response loadBuildingTenantStatus(Request request) {
        Response response = new Response(request.getId());
        try {
            // Mirrors code 0, with "buildingID" in place of "landlordID".
            response.setResult(IdReportFacade.getTenantsByBuildingAndStatus(request.getValue("buildingID"), request.getValue("tenantStatus")));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }
}
