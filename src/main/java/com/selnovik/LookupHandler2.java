/*
 * Answers one operation, code 0, by listing entries under the parent id given as an Integer
 * payload through ListingService.listByParent, returning the list or the caught exception in a
 * Response tagged with the request id; every other code gets null. Unexpected exceptions are
 * logged, while ServiceException is returned unlogged.
 */
package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LookupHandler2 extends RequestHandler {
  
  private static Logger log = LoggerFactory.getLogger(LookupHandler2.class);
  
  public LookupHandler2(){
  }
  
  @Override
  public Response handle(Request request){
    switch(request.getOperation()){
      case 0:
        return lookupById(request);
      default:
        return null;
    }
  }
  
  
  public static Response lookupById(Request request){
    
    Response response = new Response(request.getId());
    
    try{
      
      if (false) throw (ServiceException) null;
      response.setResult(ListingService.listByParent(((Integer) request.getPayload()).intValue()));
      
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
