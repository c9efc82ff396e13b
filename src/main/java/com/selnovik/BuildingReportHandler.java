/*
 * Answers profit-and-loss report requests by operation code: handle picks one of three static
 * loaders, and each builds a Response tagged with the request id. The loaders fill it from
 * ProfitAndLossReports using the "startDate" and "endDate" args cast to LocalDate, and codes 1 and
 * 2 also read an id value under "buildingID" or "landlordID". A failure is logged and attached
 * with setError, so codes 0 to 2 always return a Response and any other code returns null.
 */
package com.selnovik;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BuildingReportHandler extends RequestHandler {
    /**
     * One logger per class, shared by every call of the static loaders.
     */
    private static Logger log = LoggerFactory.getLogger(BuildingReportHandler.class);

    @Override
    public Response handle(Request request) {
        // Each case returns directly, so no case falls through, and codes outside 0 to 2 reach the
        // null return.
        switch (request.getOperation()) {
            case 0:
                return loadBuildingReport(request);
            case 1:
                return loadBuildingReportById(request);
            case 2:
                return loadLandlordBuildingReport(request);
        }
        return null;
    }

    public static Response loadBuildingReport(Request request) {
        Response response = new Response(request.getId());
        try {
            response.setResult(ProfitAndLossReports.getProfitAndLoss((LocalDate) request.getArg("startDate"), (LocalDate) request.getArg("endDate")));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response loadBuildingReportById(Request request) {
        Response response = new Response(request.getId());
        try {
            response.setResult(ProfitAndLossReports.getProfitAndLossForProperty(request.getValue("buildingID"), (LocalDate) request.getArg("startDate"), (LocalDate) request.getArg("endDate")));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response loadLandlordBuildingReport(Request request) {
        Response response = new Response(request.getId());
        try {
            response.setResult(ProfitAndLossReports.getProfitAndLossForLandlord(request.getValue("landlordID"), (LocalDate) request.getArg("startDate"), (LocalDate) request.getArg("endDate")));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }
}
