/*
 * Routes each numeric request type to a static handler. Each handler reads its arguments from the
 * Request, calls one TenantService2 operation, and wraps the outcome in a Response tagged with the
 * request's ID. Arguments come either from getValue, cast to the type the service expects, or from
 * named parameters through getParam and getIntParam. Errors do not propagate: every handler
 * catches them and stores them on the Response with setError. Only exceptions outside the service
 * and validation types are logged.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.Tenant;

import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dispatches requests to the tenant service by request type.
 */
public class LandlordRequestHandler extends RequestHandler
{
   /**
    * Used only in the generic catch branches; ServiceException and ValidationException2 are
    * returned without being logged.
    */
   private static Logger log = LoggerFactory.getLogger(LandlordRequestHandler.class);
   
   /**
    * Codes 0 through 21 each select one handler; any other code returns null instead of a
    * Response, so callers must allow for that. A new operation needs both a handler and a case
    * here.
    */
   @Override
   public Response handle(Request request) 
   {
      switch(request.getType())
      {
         case 0:
            return handleGetTenant(request);
         case 1:
            return handleDeleteTenant(request);
         case 2:
            return handleGetAllTenants(request);
         case 3:
            return handleGetFilteredTenants(request);
         case 4:
            return handleGetCurrentTenantForBuilding(request);
         case 5:
            return handleFindByLandlordAndStatus(request);
         case 6:
            return handleGetTenantsByStatus(request);
         case 7:
            return handleGetTenantsByLandlord(request);
         case 8:
            return handleIsTenantInBuilding(request);
         case 9:
            return handleGetTenantByUnit(request);
         case 10:
            return handleGetTenantsForBuilding(request);
         case 11:
            return handleFindByBuildingAndStatus(request);
         case 12:
            return handleGetTenantArrayByStatus(request);
         case 13:
            return handleGetVendorWorkOrderTenants(request);
         case 14:
            return handleGetAllTenantsSorted(request);
         case 15:
            return handleSaveTenants(request);
         case 16:
            return handleSaveTenant(request);
         case 17:
            return handleFindByTenantAndUser(request);
         case 18:
            return handleSaveTenantForUser(request);
         case 19:
            return handleGetTenantById(request);
         case 20: 
            	return handleGetTenantsForParty(request);
         case 21:
             	return handleGetByName(request);
      }
      
      return null;
   }
   /**
    * Makes the same service call, with the same error handling, as handleGetAllTenants.
    */
   public static Response handleListAll(Request request) 
   {
      Response response = new Response(request.getRequestId());
      
      try 
      {
         response.setResult(TenantService2.getAll());
      }
      catch(ServiceException se)
      {
         response.setError(se);
      }
      catch(Exception e)
      {
         log.error(e.getMessage(),e);
         response.setError(e);
      }
      return response;
   }
   /**
    * getValue must hold an Integer. Any other type raises ClassCastException, which the generic
    * catch logs and returns as the error.
    */
   public static Response handleGetTenant(Request request) 
   {
      Response response = new Response(request.getRequestId());
      
      try 
      {
         response.setResult(TenantService2.fetch((Integer)request.getValue()));
      }
      catch(ServiceException se)
      {
         response.setError(se);
      }
      catch(Exception e)
      {
         log.error(e.getMessage(),e);
         response.setError(e);
      }
      return response;
   }
   /**
    * Validation failures are returned as the error in the same way as service failures, and
    * neither is logged.
    */
   public static Response handleDeleteTenant(Request request) 
   {
      Response response = new Response(request.getRequestId());
      
      try 
      {
         response.setResult(TenantService2.delete((Tenant)request.getValue()));
      }
      catch(ValidationException2 ve)
      {
         response.setError(ve);
      }
      catch(ServiceException se)
      {
         response.setError(se);
      }
      catch(Exception e)
      {
         log.error(e.getMessage(),e);
         response.setError(e);
      }
      return response;
   }

   public static Response handleGetAllTenants(Request request) 
   {
      Response response = new Response(request.getRequestId());
      
      try 
      {
         response.setResult(TenantService2.getAll());
      }
      catch(ServiceException se)
      {
         response.setError(se);
      }
      catch(Exception e)
      {
         log.error(e.getMessage(),e);
         response.setError(e);
      }
      return response;
   }
   /**
    * statusFilter is read as a String and buildingFilter as an int; the names must match the
    * parameters the client set on the Request.
    */
   public static Response handleGetFilteredTenants(Request request) 
   {
      Response response = new Response(request.getRequestId());
      
      try 
      {
         response.setResult(TenantService2.searchByStatusAndBuilding((String)request.getParam("statusFilter"), request.getIntParam("buildingFilter")));
      }
      catch(ServiceException se)
      {
         response.setError(se);
      }
      catch(Exception e)
      {
         log.error(e.getMessage(),e);
         response.setError(e);
      }
      return response;
   }
   /**
    * The request value must be a Building object, not an ID.
    */
   public static Response handleGetCurrentTenantForBuilding(Request request) 
   {
      Response response = new Response(request.getRequestId());
      
      try 
      {
         response.setResult(TenantService2.getByBuilding((Building)request.getValue()));
      }
      catch(ServiceException se)
      {
         response.setError(se);
      }
      catch(Exception e)
      {
         log.error(e.getMessage(),e);
         response.setError(e);
      }
      return response;
   }
   /**
    * Both arguments are named int parameters; tenantStatus is passed through as given.
    */
   public static Response handleFindByLandlordAndStatus(Request request) 
   {
      Response response = new Response(request.getRequestId());
      
      try 
      {
         response.setResult(TenantService2.listByLandlordAndStatus(request.getIntParam("landlordID"), request.getIntParam("tenantStatus")));
      }
      catch(ServiceException se)
      {
         response.setError(se);
      }
      catch(Exception e)
      {
         log.error(e.getMessage(),e);
         response.setError(e);
      }
      return response;
   }
   /**
    * Takes an Integer value and calls listByStatus; code 12 takes the same kind of value but calls
    * getAllByStatus.
    */
   public static Response handleGetTenantsByStatus(Request request) 
   {
      Response response = new Response(request.getRequestId());
      
      try 
      {
         response.setResult(TenantService2.listByStatus((Integer)request.getValue()));
      }
      catch(ServiceException se)
      {
         response.setError(se);
      }
      catch(Exception e)
      {
         log.error(e.getMessage(),e);
         response.setError(e);
      }
      return response;
   }
   public static Response handleGetTenantsByLandlord(Request request) 
   {
      Response response = new Response(request.getRequestId());
      
      try 
      {
         response.setResult(TenantService2.listByLandlord((Integer)request.getValue()));
      }
      catch(ServiceException se)
      {
         response.setError(se);
      }
      catch(Exception e)
      {
         log.error(e.getMessage(),e);
         response.setError(e);
      }
      return response;
   }
   /**
    * Mixes argument kinds: tenantID is an int parameter, while building must be a Building stored
    * under the name "building".
    */
   public static Response handleIsTenantInBuilding(Request request) 
   {
      Response response = new Response(request.getRequestId());
      
      try 
      {
         response.setResult(TenantService2.isTenantInBuilding(request.getIntParam("tenantID"), (Building)request.getParam("building")));
      }
      catch(ServiceException se)
      {
         response.setError(se);
      }
      catch(Exception e)
      {
         log.error(e.getMessage(),e);
         response.setError(e);
      }
      return response;
   }
   /**
    * The Integer value is passed directly to getByUnit.
    */
   public static Response handleGetTenantByUnit(Request request) 
   {
      Response response = new Response(request.getRequestId());
      
      try 
      {
         response.setResult(TenantService2.getByUnit((Integer)request.getValue()));
      }
      catch(ServiceException se)
      {
         response.setError(se);
      }
      catch(Exception e)
      {
         log.error(e.getMessage(),e);
         response.setError(e);
      }
      return response;
   }
   /**
    * The Integer value is passed to getAllForBuilding; code 11 narrows the same lookup by status
    * using named parameters.
    */
   public static Response handleGetTenantsForBuilding(Request request) 
   {
      Response response = new Response(request.getRequestId());
      
      try 
      {
         response.setResult(TenantService2.getAllForBuilding((Integer)request.getValue()));
      }
      catch(ServiceException se)
      {
         response.setError(se);
      }
      catch(Exception e)
      {
         log.error(e.getMessage(),e);
         response.setError(e);
      }
      return response;
   }
   /**
    * Reads buildingID and tenantStatus as named int parameters rather than from the request value.
    */
   public static Response handleFindByBuildingAndStatus(Request request) 
   {
      Response response = new Response(request.getRequestId());
      
      try 
      {
         response.setResult(TenantService2.getAllForBuildingAndStatus(request.getIntParam("buildingID"), request.getIntParam("tenantStatus")));
      }
      catch(ServiceException se)
      {
         response.setError(se);
      }
      catch(Exception e)
      {
         log.error(e.getMessage(),e);
         response.setError(e);
      }
      return response;
   }
   /**
    * Code 12: the Integer value is passed to getAllByStatus.
    */
   public static Response handleGetTenantArrayByStatus(Request request) 
   {
      Response response = new Response(request.getRequestId());
      
      try 
      {
         response.setResult(TenantService2.getAllByStatus((Integer)request.getValue()));
      }
      catch(ServiceException se)
      {
         response.setError(se);
      }
      catch(Exception e)
      {
         log.error(e.getMessage(),e);
         response.setError(e);
      }
      return response;
   }

   /**
    * Code 21: the request value must be a String and is handed to findByStatusName.
    */
   public static Response handleGetByName(Request request) 
   {
      Response response = new Response(request.getRequestId());
      
      try 
      {
         response.setResult(TenantService2.findByStatusName((String)request.getValue()));
      }
      catch(ServiceException se)
      {
         response.setError(se);
      }
      catch(Exception e)
      {
         log.error(e.getMessage(),e);
         response.setError(e);
      }
      return response;
   }

   /**
    * Code 13: the Integer value is passed to getAllForVendor.
    */
   public static Response handleGetVendorWorkOrderTenants(Request request) 
   {
      Response response = new Response(request.getRequestId());
      
      try 
      {
         response.setResult(TenantService2.getAllForVendor((Integer)request.getValue()));
      }
      catch(ServiceException se)
      {
         response.setError(se);
      }
      catch(Exception e)
      {
         log.error(e.getMessage(),e);
         response.setError(e);
      }
      return response;
   }


   /**
    * Code 14 calls listAll, whereas code 2 calls getAll.
    */
   public static Response handleGetAllTenantsSorted(Request request) 
   {
      Response response = new Response(request.getRequestId());
      
      try 
      {
         response.setResult(TenantService2.listAll());
      }
      catch(ServiceException se)
      {
         response.setError(se);
      }
      catch(Exception e)
      {
         log.error(e.getMessage(),e);
         response.setError(e);
      }
      return response;
   }
   /**
    * Code 16: the Response result is whatever TenantService2.update returns for the Tenant in the
    * request value.
    */
   public static Response handleSaveTenant(Request request) 
   {
      Response response = new Response(request.getRequestId());
      
      try 
      {
         response.setResult(TenantService2.update((Tenant)request.getValue()));
      }
      catch(ValidationException2 ve)
      {
         response.setError(ve);
      }
      catch(ServiceException se)
      {
         response.setError(se);
      }
      catch(Exception e)
      {
         log.error(e.getMessage(),e);
         response.setError(e);
      }
      return response;
   }

   /**
    * Code 15: saveAll's outcome is reported as true only if it returns without throwing; on error
    * no result is set. The raw Vector cast does not check element types, so a wrong element type
    * fails only inside the service.
    */
   public static Response handleSaveTenants(Request request) 
   {
      Response response = new Response(request.getRequestId());
      
      try 
      {
         TenantService2.saveAll((Vector)request.getValue());
         response.setResult(true);
      }
      catch(ValidationException2 ve)
      {
         response.setError(ve);
      }
      catch(ServiceException se)
      {
         response.setError(se);
      }
      catch(Exception e)
      {
         log.error(e.getMessage(),e);
         response.setError(e);
      }
      return response;
   }
   
   /**
    * Code 17: tenantID and userID are both named int parameters passed to getWithDetails.
    */
   public static Response handleFindByTenantAndUser(Request request) 
   {
      Response response = new Response(request.getRequestId());
      
      try 
      {
         response.setResult(TenantService2.getWithDetails(request.getIntParam("tenantID"),request.getIntParam("userID")));
      }
      catch(ServiceException se)
      {
         response.setError(se);
      }
      catch(Exception e)
      {
         log.error(e.getMessage(),e);
         response.setError(e);
      }
      return response;
   }
   
   
   /**
    * Code 18: unlike code 16, the Tenant comes from the named parameter "tenant", and the user is
    * given by userID.
    */
   public static Response handleSaveTenantForUser(Request request) 
   {
      Response response = new Response(request.getRequestId());
      
      try 
      {
         response.setResult(TenantService2.saveWithDetails((Tenant)request.getParam("tenant"), request.getIntParam("userID")));
      }
      catch(ValidationException2 ve)
      {
         response.setError(ve);
      }
      catch(ServiceException se)
      {
         response.setError(se);
      }
      catch(Exception e)
      {
         log.error(e.getMessage(),e);
         response.setError(e);
      }
      return response;
   }
   /**
    * Code 19 calls fetchById, while code 0 calls fetch; both expect an Integer request value.
    */
   public static Response handleGetTenantById(Request request) 
   {
      Response response = new Response(request.getRequestId());
      
      try 
      {
         response.setResult(TenantService2.fetchById((Integer)request.getValue()));
      }
      catch(ServiceException se)
      {
         response.setError(se);
      }
      catch(Exception e)
      {
         log.error(e.getMessage(),e);
         response.setError(e);
      }
      return response;
   }
   
       /**
        * Code 20: displayType and userID are named int parameters passed to listForUser in that
        * order.
        */
       public static Response handleGetTenantsForParty(Request request) 
   {
      Response response = new Response(request.getRequestId());
      
      try 
      {
         response.setResult(TenantService2.listForUser(request.getIntParam("displayType"),request.getIntParam("userID")));
      }
      catch(ServiceException se)
      {
         response.setError(se);
      }
      catch(Exception e)
      {
         log.error(e.getMessage(),e);
         response.setError(e);
      }
      return response;
   }
   
   
}
