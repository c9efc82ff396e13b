/*
 * Serves record counting and record purging through two method numbers. Each reply is a Response
 * carrying the facade result, or the logged exception if the call fails.
 */
package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CounterHandler extends RequestHandler {
    
    private static final Logger log = LoggerFactory.getLogger(CounterHandler.class);
    
    @Override
    public Response handle(Request request) {
        switch (request.getMethod()) {
            case 0:
                return getCount(request);
            case 1:
                return runMaintenance(request);
            default:
                return null;
        }
    }
    
    public static Response getCount(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(RecordMaintenanceFacade.countRecords());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }
    
    public static Response runMaintenance(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            RecordMaintenanceFacade.purgeRecords();
            
            // purgeRecords returns no value, so true is sent to mark success. On failure the
            // exception is sent instead.
            resp.setResult(true);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }

}
