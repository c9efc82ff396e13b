/*
 * Dispatches date-range table requests to DateRangeTableService. Code 0 builds the table for all
 * records, code 1 builds it for the id under "landlordID", code 2 builds a summary for the id
 * under "tenantID", and other codes return null. Every loader casts the "startDate" and "endDate"
 * args to LocalDate and wraps the table in a Response keyed by the request id. Exceptions are
 * logged and stored via setResult, so a failed call still returns a Response.
 */
package com.selnovik;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LandlordReportHandler extends RequestHandler {
    private static Logger log = LoggerFactory.getLogger(LandlordReportHandler.class);

    @Override
    public Response handle(Request request) {
        switch (request.getOperation()) {
            case 0:
                return loadLandlordReport(request);
            case 1:
                return loadLandlordReportById(request);
            case 2:
                return loadTenantReport(request);
        }
        return null;
    }

    public static Response loadLandlordReport(Request request) {
        Response response = new Response(request.getId());
        try {
            response.setResult(DateRangeTableService.buildDateRangeTable((LocalDate) request.getArg("startDate"), (LocalDate) request.getArg("endDate")));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }

    public static Response loadLandlordReportById(Request request) {
        Response response = new Response(request.getId());
        try {
            // Both dates are read before the id, so a non-LocalDate arg fails here and the id is
            // never fetched. The ClassCastException is logged and becomes the result.
            LocalDate startDate = (LocalDate) request.getArg("startDate");
            LocalDate endDate = (LocalDate) request.getArg("endDate");
            response.setResult(DateRangeTableService.buildDateRangeTableFor(request.getValue("landlordID"), startDate, endDate));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }

    public static Response loadTenantReport(Request request) {
        Response response = new Response(request.getId());
        try {
            LocalDate startDate = (LocalDate) request.getArg("startDate");
            LocalDate endDate = (LocalDate) request.getArg("endDate");
            response.setResult(DateRangeTableService.buildDateRangeSummaryTable(request.getValue("tenantID"), startDate, endDate));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }
}
