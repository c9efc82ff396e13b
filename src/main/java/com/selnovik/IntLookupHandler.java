package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IntLookupHandler extends RequestHandler {
    private static Logger log = LoggerFactory.getLogger(IntLookupHandler.class);

    @Override
    public Response handle(Request request) {
        // Only code 0 is handled. Other codes return null.
        switch (request.getOperation()) {
            case 0:
                return lookupById(request);
        }
        return null;
    }

    public static Response lookupById(Request request) {
        Response response = new Response(request.getId());
        try {
            // The value must be an Integer. Null fails on unboxing and another type on the cast;
            // both are caught, logged and returned as the error.
            response.setResult(ByIdTableFacade.getByIdTable(((Integer) request.getValue()).intValue()));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }
}
