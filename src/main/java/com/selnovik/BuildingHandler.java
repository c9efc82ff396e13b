/*
 * Serves building-unit operations by method number 0 to 15, using one static method per operation.
 * Each method reads its input from the request payload or from named arguments, calls
 * BuildingUnitFacade2, and puts either the returned value or the caught exception into a Response
 * tagged with the request id. Write operations also catch ValidationException2. Only exceptions
 * outside the two listed types are logged.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BuildingHandler extends RequestHandler {
    
    private static final Logger log = LoggerFactory.getLogger(BuildingHandler.class);
    
    @Override
    public Response handle(Request request) {
        // The method numbers are part of the wire contract with clients. Renumbering a case sends
        // existing clients' requests to a different operation.
        switch (request.getMethod()) {
            case 0:
                return deleteUnit(request);
            case 1:
                return removeUnit(request);
            case 2:
                return purgeUnit(request);
            case 3:
                return getUnit(request);                
            case 4:
                return getUnitsForBuilding(request);
            case 5:
                return getAllBuildingUnits(request);
            case 6:
                return getUnitListByGroup(request);
            case 7:
                return getBuildingUnitList(request);
            case 8:
                return getUnitListForBuilding(request);
            case 9:
                return saveUnit(request);
            case 10:
                return getUnitForBuilding(request);
            case 11:
                return getUnitByBuilding(request);
            case 12:
                return getUnitArrayByVendor(request);
            case 13:
                return loadUnitWithDetails(request);
            case 14:
                return saveUnitWithDetails(request);
            case 15:
                return countUnits(request);
            default:
                // Method numbers outside 0 to 15 return null rather than a Response.
                return null;
        }
    }
    
    /**
     * Deletes the unit whose integer id is the whole payload.
     */
    public static Response deleteUnit(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(
                    BuildingUnitFacade2.deleteBuildingUnit(
                                (int) request.getPayload()));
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
    
    /**
     * Takes the unit id and a test flag from the named arguments "unitID" and "test" instead of
     * the payload. This differs from deleteUnit and purgeUnit.
     */
    public static Response removeUnit(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(BuildingUnitFacade2.removeBuildingUnit(
                                (int) request.getIntArg("unitID"),
                                (boolean) request.getBooleanArg("test")));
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
    
    /**
     * Purges the unit whose integer id is the payload. Failures are handled the same way as in
     * deleteUnit.
     */
    public static Response purgeUnit(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(
                    BuildingUnitFacade2.purgeBuildingUnit(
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
    
    /**
     * Reads one unit by the integer id in the payload. As a read, it catches only ServiceException
     * before the general case.
     */
    public static Response getUnit(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(
                    BuildingUnitFacade2.getUnitById(
                            (int) request.getPayload() ));
            
        } catch (ServiceException e) {
            resp.setResult(e);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }
    
    /**
     * Looks up units with the "buildingID" named argument. getUnitListForBuilding instead takes
     * its building id from the payload.
     */
    public static Response getUnitsForBuilding(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(
                    BuildingUnitFacade2.getUnitsForBuilding(
                            request.getIntArg("buildingID") ));
            
        } catch (ServiceException e) {
            resp.setResult(e);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }
    
    /**
     * Needs no input from the request and returns whatever getBuildingUnits yields.
     */
    public static Response getAllBuildingUnits(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(
                    BuildingUnitFacade2.getBuildingUnits());
        } catch (ServiceException e) {
            resp.setResult(e);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }
    
    /**
     * Also takes no input. Method 7 maps here, while method 6 maps to getUnitListByGroup.
     */
    public static Response getBuildingUnitList(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(BuildingUnitFacade2.getBuildingUnitList());
        } catch (ServiceException e) {
            resp.setResult(e);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }
    
    /**
     * Passes the "buildingID" argument to getUnitListByGroup.
     */
    public static Response getUnitListByGroup(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(BuildingUnitFacade2.getUnitListByGroup(request.getIntArg("buildingID")));
        } catch (ServiceException e) {
            resp.setResult(e);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }
    
    /**
     * Reads the building id as an integer from the payload, not from a named argument.
     */
    public static Response getUnitListForBuilding(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(BuildingUnitFacade2.getUnitListForBuilding((int) request.getPayload()));
        } catch (ServiceException e) {
            resp.setResult(e);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }
    
    /**
     * The payload must be a BuildingUnit. Any other object raises ClassCastException, which is
     * logged and returned like other unexpected errors.
     */
    public static Response saveUnit(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(BuildingUnitFacade2.saveBuildingUnit(
                    (BuildingUnit) request.getPayload()));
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
    
    /**
     * Sends the payload, cast to Building, to getBuildingUnit.
     */
    public static Response getUnitForBuilding(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(
                    BuildingUnitFacade2.getBuildingUnit(
                            (Building) request.getPayload() ));
            
        } catch (ServiceException e) {
            resp.setResult(e);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }
    
    /**
     * Takes the same Building payload as getUnitForBuilding but calls getBuildingUnitByBuilding.
     */
    public static Response getUnitByBuilding(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(
                    BuildingUnitFacade2.getBuildingUnitByBuilding(
                            (Building) request.getPayload() ));
            
        } catch (ServiceException e) {
            resp.setResult(e);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }
    
    /**
     * Passes the integer payload as a vendor id to getUnitArrayByVendor.
     */
    public static Response getUnitArrayByVendor(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(
                    BuildingUnitFacade2.getUnitArrayByVendor(
                            (int) request.getPayload() ));
            
        } catch (ServiceException e) {
            resp.setResult(e);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }
    
    /**
     * Returns the facade's count. No request data is read.
     */
    public static Response countUnits(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(
                    BuildingUnitFacade2.countBuildingUnits());
            
        } catch (ServiceException e) {
            resp.setResult(e);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }
    
    /**
     * Needs both the "unitID" and "userID" named arguments. The payload is not used.
     */
    public static Response loadUnitWithDetails(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(BuildingUnitFacade2.loadUnitWithDetails(
                    request.getIntArg("unitID"),
                    request.getIntArg("userID")));
        } catch (ServiceException e) {
            resp.setResult(e);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }
    
    /**
     * Takes the unit from the "unit" argument rather than the payload, together with "userID". A
     * value in "unit" that is not a BuildingUnit fails the cast and is logged.
     */
    public static Response saveUnitWithDetails(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(BuildingUnitFacade2.saveUnitWithDetails(
                    (BuildingUnit) request.getArg("unit"), request.getIntArg("userID")));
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
}
