/*
 * Serves location lookups. handle picks one of three static methods by the request's method
 * number, and each asks LocationLookup for countries, states or cities. The answer is wrapped in a
 * Response tagged with the request id.
 */
package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccountHandler extends RequestHandler {
    
    private static final Logger log = LoggerFactory.getLogger(AccountHandler.class);

    @Override
    public Response handle(Request request) {
        switch (request.getMethod()) {
            case 0:
                return getCountries(request);
            case 1:
                return getStates(request);
            case 2:
                return getCities(request);
            default:
                // An unknown method number returns null instead of a Response, and dispatchRequest
                // passes that null on unchanged.
                return null;
        }
    }
    
    public static Response getCountries(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(LocationLookup.getCountries());
        } catch (Exception e) {
            // The exception is logged with its stack trace.
            log.error(e.getMessage(), e);
            
            // The exception object becomes the result rather than being rethrown, so the client
            // still gets a reply carrying the error under its own request id.
            resp.setResult(e);
        }
        
        return resp;
    }
    
    public static Response getStates(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(LocationLookup.getStates());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }
    
    public static Response getCities(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(LocationLookup.getCities());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }
}
