/*
 * Dispatches unit requests by method number to UnitService: an availability query, a save, an
 * occupancy check and a lookup by id. Each static method unpacks the payload or named arguments
 * and returns the service result or the caught exception in a Response tagged with the request id.
 * Only exceptions outside the listed types are logged.
 */
package com.selnovik;

import com.drarara.core.data.ToDo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InvoiceHandler extends RequestHandler {
    
    private static final Logger log = LoggerFactory.getLogger(InvoiceHandler.class);
    
    @Override
    public Response handle(Request request) {
        switch (request.getMethod()) {
            case 0:
                return getAvailableUnits(request);
            case 1:
                return saveUnit(request);
            case 2:
                return checkOccupied(request);
            case 3:
                return getUnitById(request);
            default:
                // Method numbers above 3 return null rather than a Response.
                return null;
        }
    }
    
    public static Response getAvailableUnits(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            // Four named arguments are required. "dateRangeFilter" must be an AccountFilter, and
            // the three integer filters are passed in the order status, priority, user id.
            resp.setResult(
                    UnitService.getAvailable(
                            (AccountFilter) request.getArg("dateRangeFilter"),
                            (int) request.getIntArg("statusFilter"),
                            (int) request.getIntArg("priorityFilter"),
                            (int) request.getIntArg("userID") ));
            
        } catch (ServiceException e) {
            resp.setResult(e);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }
    
    public static Response saveUnit(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(
                    UnitService.save(
                            (ToDo) request.getPayload() ));
            
        } catch (ValidationException2 e) {
            resp.setResult(e);
        } catch (ServiceException e) {
            resp.setResult(e);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }
    
    public static Response checkOccupied(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            // The payload is read as an integer id. This check also catches ValidationException2,
            // so validation failures come back unlogged.
            resp.setResult(
                    UnitService.isOccupied(
                            (int) request.getPayload() ));
            
        } catch (ValidationException2 e) {
            resp.setResult(e);
        } catch (ServiceException e) {
            resp.setResult(e);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }
    
    public static Response getUnitById(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            // The payload is an integer id. Only ServiceException is returned without logging.
            resp.setResult(
                    UnitService.getById(
                            (int) request.getPayload() ));
            
        } catch (ServiceException e) {
            resp.setResult(e);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }

}
