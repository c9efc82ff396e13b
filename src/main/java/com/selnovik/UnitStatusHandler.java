/*
 * Answers yes/no status questions about records by id. Each of nine method numbers maps to one
 * FlagQueryFacade check, which reads the integer id from the payload and puts the returned value
 * into a Response tagged with the request id. All failures are logged and then returned as the
 * result.
 */
package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UnitStatusHandler extends RequestHandler {
    
    private static final Logger log = LoggerFactory.getLogger(UnitStatusHandler.class);
    
    @Override
    public Response handle(Request request) {
        // Methods 0 to 8 map in order to the vendor, landlord, category, account, payment type,
        // workorder, tenant, unit and building checks. Any other number returns null.
        switch (request.getMethod()) {
            case 0:
                return checkStatus1(request);
            case 1:
                return checkStatus2(request);
            case 2:
                return checkStatus3(request);
            case 3:
                return checkStatus4(request);
            case 4:
                return checkStatus5(request);
            case 5:
                return checkStatus6(request);
            case 6:
                return checkStatus7(request);
            case 7:
                return checkStatus8(request);
            case 8:
                return checkStatus9(request);
            default:
                return null;
        }
    }

    /**
     * Checks the vendor id in the payload with isVendorInUse.
     */
    public static Response checkStatus1(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(FlagQueryFacade.isVendorInUse((int) request.getPayload()));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }
    
    /**
     * Checks the landlord id with isLandlordInUse.
     */
    public static Response checkStatus2(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(FlagQueryFacade.isLandlordInUse((int) request.getPayload()));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }
    
    /**
     * Checks the category id with isCategoryInUse.
     */
    public static Response checkStatus3(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(FlagQueryFacade.isCategoryInUse((int) request.getPayload()));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }
    
    /**
     * Checks the account id with isAccountInUse.
     */
    public static Response checkStatus4(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(FlagQueryFacade.isAccountInUse((int) request.getPayload()));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }
    
    /**
     * Checks the payment type id with isPaymentTypeInUse.
     */
    public static Response checkStatus5(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(FlagQueryFacade.isPaymentTypeInUse((int) request.getPayload()));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }
    
    /**
     * Unlike its siblings, this one asks isWorkorderSuggested rather than an in-use check.
     */
    public static Response checkStatus6(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(FlagQueryFacade.isWorkorderSuggested((int) request.getPayload()));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }
    
    /**
     * Checks the tenant id with isTenantInUse.
     */
    public static Response checkStatus7(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(FlagQueryFacade.isTenantInUse((int) request.getPayload()));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }
    
    /**
     * Checks the unit id with isUnitInUse.
     */
    public static Response checkStatus8(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(FlagQueryFacade.isUnitInUse((int) request.getPayload()));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }
    
    /**
     * Checks the building id with isBuildingInUse. A payload that is not an integer fails the cast
     * and is logged.
     */
    public static Response checkStatus9(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(FlagQueryFacade.isBuildingInUse((int) request.getPayload()));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }

}
