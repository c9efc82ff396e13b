/*
 * Builds account tables through AccountTableService for six codes, 0 to 5, and returns null for
 * any other code. Code 0 takes a Vector as the request value, codes 1 to 3 take only the
 * "startDate" and "endDate" args, and codes 4 and 5 also read an id under "buildingID" or
 * "landlordID". Each loader wraps its table in a Response carrying the request id, and a caught
 * exception is logged and stored as the result.
 */
package com.selnovik;

import java.util.Vector;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReportHandler extends RequestHandler {
    private static Logger log = LoggerFactory.getLogger(ReportHandler.class);

    @Override
    public Response handle(Request request) {
        switch (request.getOperation()) {
            case 0:
                return generateReportFromList(request);
            case 1:
                return generateDateRangeReport(request);
            case 2:
                return generateDateRangeTotals(request);
            case 3:
                return generateDateRangeSummary(request);
            case 4:
                return generateBuildingReport(request);
            case 5:
                return generateLandlordReport(request);
        }
        return null;
    }

    public static Response generateReportFromList(Request request) {
        Response response = new Response(request.getId());
        try {
            // The request value must be a Vector and is passed with no element check here. Any
            // other type throws ClassCastException, which is logged and becomes the result.
            response.setResult(AccountTableService.buildAccountTable((Vector) request.getValue()));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }

    public static Response generateDateRangeReport(Request request) {
        Response response = new Response(request.getId());
        try {
            // Codes 1, 2 and 3 take the same date args and differ only in the builder called:
            // buildAccountTableBetween, buildPostedTable and buildUnpostedTable.
            response.setResult(AccountTableService.buildAccountTableBetween((LocalDate) request.getArg("startDate"), (LocalDate) request.getArg("endDate")));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }

    public static Response generateDateRangeTotals(Request request) {
        Response response = new Response(request.getId());
        try {
            response.setResult(AccountTableService.buildPostedTable((LocalDate) request.getArg("startDate"), (LocalDate) request.getArg("endDate")));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }

    public static Response generateDateRangeSummary(Request request) {
        Response response = new Response(request.getId());
        try {
            response.setResult(AccountTableService.buildUnpostedTable((LocalDate) request.getArg("startDate"), (LocalDate) request.getArg("endDate")));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }

    public static Response generateBuildingReport(Request request) {
        Response response = new Response(request.getId());
        try {
            // The building id is passed unconverted ahead of the two dates. A non-LocalDate date
            // arg fails its cast before any table is built.
            response.setResult(AccountTableService.buildAccountTableFor(request.getValue("buildingID"), (LocalDate) request.getArg("startDate"), (LocalDate) request.getArg("endDate")));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }

    public static Response generateLandlordReport(Request request) {
        Response response = new Response(request.getId());
        try {
            // Passes the value under "landlordID" to buildPostedTableFor along with the two dates.
            response.setResult(AccountTableService.buildPostedTableFor(request.getValue("landlordID"), (LocalDate) request.getArg("startDate"), (LocalDate) request.getArg("endDate")));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }
}
