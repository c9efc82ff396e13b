/*
 * Handles one operation, code 0, which stores a preference through BatchService.storeBatch and
 * returns its result in a Response tagged with the request id; other codes get null. Exceptions
 * never escape: ServiceException is returned as is, and any other exception is logged first.
 */
package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PreferenceHandler2 extends RequestHandler {
    
    private static Logger log = LoggerFactory.getLogger(PreferenceHandler2.class);
    
    public PreferenceHandler2(){
    }
    
    @Override
    public Response handle(Request request){
        switch(request.getOperation()){
            case 0:
                return savePreference(request);
            default:
                return null;
        }
    }
    
    
    public static Response savePreference(Request request){
    
        Response response = new Response(request.getId());
    
        try{
            
            if (false) throw (ServiceException) null;
            // Reads named parameters rather than the payload: an int under userID and a Link under
            // preference.
            response.setResult(BatchService.storeBatch(request.getIntParam("userID"), (Link) request.getParam("preference")));
    
        }
        catch(ServiceException e){
            response.setException(e);
        }
        catch(Exception e){
            log.error(e.getMessage(), e);
            response.setException(e);
        }
    
        return response;
    
    }
}
