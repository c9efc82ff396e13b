package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CategoryHandler extends RequestHandler {
    private static Logger log = LoggerFactory.getLogger(CategoryHandler.class);

    @Override
    public Response handle(Request request) {
        // Code 0 builds the summary table and 1 builds it for one id. Other codes return null.
        switch (request.getOperation()) {
            case 0:
                return buildSummaryTable(request);
            case 1:
                return buildSummaryTableFor(request);
        }
        return null;
    }

    public static Response buildSummaryTable(Request request) {
        Response response = new Response(request.getId());
        try {
            response.setResult(SummaryTableService.buildSummaryTable());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response buildSummaryTableFor(Request request) {
        Response response = new Response(request.getId());
        try {
            // The value must be an Integer. Null throws on unboxing and another type throws
            // ClassCastException; both are logged and returned as the error.
            response.setResult(SummaryTableService.buildSummaryTableFor(((Integer) request.getValue()).intValue()));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }
}
