/*
 * Maps three occupancy codes onto DateRangeReportFacade: code 0 reports over the date range for
 * all records, code 1 for the id under "landlordID", and code 2 gives a summary for the id under
 * "tenantID". Other codes return null. Each loader casts the "startDate" and "endDate" args to
 * LocalDate and returns a Response keyed by the request id.
 */
package com.selnovik;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OccupancyHandler extends RequestHandler {
    private static Logger log = LoggerFactory.getLogger(OccupancyHandler.class);

    @Override
    public Response handle(Request request) {
        switch (request.getOperation()) {
            case 0:
                return loadOccupancy(request);
            case 1:
                return loadLandlordOccupancy(request);
            case 2:
                return loadTenantOccupancy(request);
        }
        return null;
    }

    public static Response loadOccupancy(Request request) {
        Response response = new Response(request.getId());
        try {
            // On failure the exception is logged and then stored with setResult, so in this class
            // errors travel in the result slot.
            response.setResult(DateRangeReportFacade.getReportForDates((LocalDate) request.getArg("startDate"), (LocalDate) request.getArg("endDate")));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }

    public static Response loadLandlordOccupancy(Request request) {
        Response response = new Response(request.getId());
        try {
            response.setResult(DateRangeReportFacade.getReportForDatesById(request.getValue("landlordID"), (LocalDate) request.getArg("startDate"), (LocalDate) request.getArg("endDate")));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }

    public static Response loadTenantOccupancy(Request request) {
        Response response = new Response(request.getId());
        try {
            // Calls getSummaryForDates rather than a per-id report, passing the tenant id as read
            // from the request.
            response.setResult(DateRangeReportFacade.getSummaryForDates(request.getValue("tenantID"), (LocalDate) request.getArg("startDate"), (LocalDate) request.getArg("endDate")));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }
}
