/*
 * Answers code 0 by building a search table from the request value, which must be a String; a null
 * value passes the cast as null. Other codes get null, and failures are logged and set with
 * setError.
 */
package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LookupHandler extends RequestHandler {
    private static Logger log = LoggerFactory.getLogger(LookupHandler.class);

    @Override
    public Response handle(Request request) {
        switch (request.getOperation()) {
            case 0:
                return lookupByName(request);
        }
        return null;
    }

    public static Response lookupByName(Request request) {
        Response response = new Response(request.getId());
        try {
            response.setResult(SearchTableService.buildSearchTable((String) request.getValue()));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }
}
