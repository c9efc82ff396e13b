/*
 * Serves category statistics tables: code 1 builds the full table and code 2 builds one category's
 * table over a date range, both through ReportTableService. Code 0 and any other code yield null.
 * A caught exception is logged and then stored as the Response result, not through setError.
 */
package com.selnovik;

import java.util.HashMap;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CategoryStatsHandler extends RequestHandler {
    private static Logger log = LoggerFactory.getLogger(CategoryStatsHandler.class);

    @Override
    public Response handle(Request request) {
        switch (request.getOperation()) {
            case 1:
                return loadAllCategoryStats(request);
            case 2:
                return loadCategoryStats(request);
        }
        return null;
    }

    public static Response loadAllCategoryStats(Request request) {
        Response response = new Response(request.getId());
        try {
            response.setResult(ReportTableService.buildReportTable());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }

    public static Response loadCategoryStats(Request request) {
        Response response = new Response(request.getId());
        try {
            // The request value must be a HashMap holding "categoryID" as an Integer and the two
            // LocalDate bounds. A missing categoryID fails on unboxing and a wrong type fails on a
            // cast, and both end up as the result.
            HashMap args = (HashMap) request.getValue();
            response.setResult(ReportTableService.buildReportTableFor(((Integer) args.get("categoryID")).intValue(), (LocalDate) args.get("startDate"), (LocalDate) args.get("endDate")));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }
}
