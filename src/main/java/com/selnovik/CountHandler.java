/*
 * Returns the table from ListTableService.buildListTable for operation code 0 and null for any
 * other code. The Response carries the request id, and any exception is logged and placed in the
 * result slot.
 */
package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CountHandler extends RequestHandler {
    private static Logger log = LoggerFactory.getLogger(CountHandler.class);

    @Override
    public Response handle(Request request) {
        switch (request.getOperation()) {
            case 0:
                return loadCounts(request);
        }
        return null;
    }

    public static Response loadCounts(Request request) {
        Response response = new Response(request.getId());
        try {
            response.setResult(ListTableService.buildListTable());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }
}
