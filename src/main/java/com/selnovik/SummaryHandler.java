/*
 * For code 0, returns a Response holding the table model from ReceiptTableModels.createTableModel,
 * keyed by the request id. Other codes return null, and any exception is logged and stored as the
 * result.
 */
package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SummaryHandler extends RequestHandler {
    private static Logger log = LoggerFactory.getLogger(SummaryHandler.class);

    @Override
    public Response handle(Request request) {
        switch (request.getOperation()) {
            case 0:
                return loadSummary(request);
        }
        return null;
    }

    public static Response loadSummary(Request request) {
        Response response = new Response(request.getId());
        try {
            response.setResult(ReceiptTableModels.createTableModel());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }
}
