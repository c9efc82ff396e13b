/*
 * Turns five action codes into WorkorderScheduler calls on the request value: codes 0, 1 and 2
 * save, post and delete a SuggestedWorkorder, code 4 processes a Record, and code 3 only
 * acknowledges. Success answers Boolean true. A ValidationException is stored as the result with
 * no log entry, other exceptions are logged and stored the same way, and unknown codes return
 * null.
 */
package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TenantActionHandler extends RequestHandler {
    private static Logger log = LoggerFactory.getLogger(TenantActionHandler.class);

    @Override
    public Response handle(Request request) {
        switch (request.getOperation()) {
            case 0:
                return commitTenant(request);
            case 1:
                return activateTenant(request);
            case 2:
                return deactivateTenant(request);
            case 3:
                return acknowledgeTenant(request);
            case 4:
                return sendTenantUpdate(request);
        }
        return null;
    }

    public static Response commitTenant(Request request) {
        Response response = new Response(request.getId());
        try {
            // A value that is not a SuggestedWorkorder throws ClassCastException, which takes the
            // logged path. True is set only if the save returns normally.
            WorkorderScheduler.saveWorkorder((SuggestedWorkorder) request.getValue());
            response.setResult(Boolean.valueOf(true));
        } catch (ValidationException t) {
            response.setResult(t);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }

    public static Response activateTenant(Request request) {
        Response response = new Response(request.getId());
        try {
            WorkorderScheduler.postWorkorder((SuggestedWorkorder) request.getValue());
            response.setResult(Boolean.valueOf(true));
        } catch (ValidationException t) {
            response.setResult(t);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }

    public static Response deactivateTenant(Request request) {
        Response response = new Response(request.getId());
        try {
            WorkorderScheduler.deleteWorkorder((SuggestedWorkorder) request.getValue());
            response.setResult(Boolean.valueOf(true));
        } catch (ValidationException t) {
            response.setResult(t);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }

    public static Response acknowledgeTenant(Request request) {
        Response response = new Response(request.getId());
        // Reads nothing and calls nothing, so the answer is always true.
        response.setResult(Boolean.valueOf(true));
        return response;
    }

    public static Response sendTenantUpdate(Request request) {
        Response response = new Response(request.getId());
        try {
            // The value must be a Record; a null value passes the cast and is handed on as null.
            Record criteria = (Record) request.getValue();
            // A new DefaultRequestHandler is created on each call and handed to processWorkorder
            // along with the Record.
            WorkorderScheduler.processWorkorder(new DefaultRequestHandler(), criteria);
            response.setResult(Boolean.valueOf(true));
        } catch (ValidationException t) {
            response.setResult(t);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }
}
