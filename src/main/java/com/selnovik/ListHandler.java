/*
 * Dispatches requests by operation code 0 to 3 to static methods that each call one
 * DocumentService3 method and return the outcome in a Response tagged with the request's id; any
 * other code yields null. Saving takes a Receipt payload, deletion takes an Integer id, and both
 * listings ignore the payload. Exceptions never leave a method: ServiceException and
 * ValidationException2 are returned unlogged, and anything else is logged and then returned.
 */
package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ListHandler extends RequestHandler {
    
    private static Logger log = LoggerFactory.getLogger(ListHandler.class);
    
    public ListHandler(){
    }
    
    @Override
    public Response handle(Request request){
        switch(request.getOperation()){
            case 0:
                return save(request);
            case 1:
                return listAll(request);
            case 2:
                return listAllVector(request);
            case 3:
                return deleteById(request);
            default:
                return null;
        }
    }
    
    
    public static Response save(Request request){
    
        Response response = new Response(request.getId());
    
        try{
            
            // Never runs; it only lets the ServiceException catch below be declared.
            if (false) throw (ServiceException) null;
            // Returns the service's save result as is; a payload that is not a Receipt fails the
            // cast and is logged.
            response.setResult(DocumentService3.save((Receipt) request.getPayload()));
    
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
    
    
    public static Response listAll(Request request){
    
        Response response = new Response(request.getId());
    
        try{
            
            // Reads no payload, so code 1 needs nothing beyond the request id.
            response.setResult(DocumentService3.getAll());
    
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
    
    
    public static Response listAllVector(Request request){
    
        Response response = new Response(request.getId());
    
        try{
            
            // Same shape as listAll, but the result comes from getAllList.
            response.setResult(DocumentService3.getAllList());
    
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
    
    
    public static Response deleteById(Request request){
    
        Response response = new Response(request.getId());
    
        try{
            
            if (false) throw (ValidationException2) null;
            if (false) throw (ServiceException) null;
            
            DocumentService3.delete(((Integer) request.getPayload()).intValue());
            // Deletion yields no value, so true is set only after it returns normally.
            response.setResult(Boolean.valueOf(true));
    
        }
        catch(ValidationException2 e){
            response.setException(e);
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
