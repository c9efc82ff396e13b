/*
 * Answers code 0 with ListTableFacade's list table wrapped in a Response carrying the request id,
 * and any other code returns null.
 */
package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SnapshotHandler extends RequestHandler {
    private static Logger log = LoggerFactory.getLogger(SnapshotHandler.class);

    @Override
    public Response handle(Request request) {
        switch (request.getOperation()) {
            case 0:
                return loadSnapshot(request);
        }
        return null;
    }

    public static Response loadSnapshot(Request request) {
        Response response = new Response(request.getId());
        try {
            // Reads nothing from the request. Any failure is logged and returned as the error.
            response.setResult(ListTableFacade.getListTable());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            // This handler attaches the exception with setError, where several sibling handlers
            // call setResult with it.
            response.setError(e);
        }
        return response;
    }
}
