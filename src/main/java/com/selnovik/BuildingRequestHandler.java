/*
 * Turns building requests into service calls. handle reads the integer operation code and hands
 * the request to one static method. That method unpacks either the single payload or named
 * parameters, calls BuildingService2, BuildingFacade or FlagQueryFacade, and stores the return
 * value in a fresh Response carrying the request's id. Every method catches Exception and puts it
 * on the Response, so a failure reaches the caller as a Response holding the exception rather than
 * as a thrown one. The shared static logger is the only state; nothing else is kept between calls.
 */
package com.selnovik;

import com.drarara.core.data.Building;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BuildingRequestHandler extends RequestHandler {

	/**
	 * One logger for the whole class, written only when an exception gets past the narrower catch
	 * clauses of a method.
	 */
	private static Logger logger = LoggerFactory.getLogger(BuildingRequestHandler.class);
	
	// Dispatches on the request's operation code; unknown codes yield null
	@Override
	public Response handle(Request request) {
		int id = request.getOperation();
		// Each case number picks exactly one method. The methods are public and static, so they
		// can also be called directly without this switch.
		switch (id) {
            case 0:   return isBuildingEnabled(request);
            case 1:   return getBuilding(request);
            case 3:   return listBuildings(request);
            case 4:   return getBuildingsNotOwnedBy(request);
            case 5:   return removeBuilding(request);
            case 6:   return listMultiUnitBuildings(request);
            case 7:   return searchBuildings(request);
            case 8:   return loadAllBuildings(request);
            case 9:   return getMultiUnitBuildingsArray(request);
            case 10:   return getBuildingsByVendor(request);
            case 11:   return getMultiUnitBuildings(request);
            case 12:   return countUnits(request);
            case 15:   return getFullBuilding(request);
            case 16:   return saveOrInsertBuilding(request);
            case 17:   return isBuildingDeletable(request);
            case 18:   return listForUser(request);
            case 19:   return listFilteredForUser(request);
		}
		return null;
	}

	public static Response isBuildingEnabled(Request request) {
		// The Response is built before the try so that success and every caught failure return the
		// same object tagged with the request id.
		Response response = new Response(request.getId());
		try {
			// The payload must be an Integer. Another type throws ClassCastException and null
			// throws NullPointerException on unboxing; both land in the generic catch, which logs
			// them and stores them on the Response.
			int buildingID = (Integer) request.getPayload();
			// Uses a new BuildingFacade instance rather than BuildingService2, and the Boolean it
			// returns is stored as the result unchanged.
			Boolean result = new BuildingFacade().isBuildingActive(buildingID);
			response.setResult(result);
		} catch (ValidationException2 e) {
			response.setException(e);
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response getBuilding(Request request) {
		Response response = new Response(request.getId());
		try {
			int buildingID = (Integer) request.getPayload();
			// Only ServiceException is stored quietly here, so any other failure, including a bad
			// payload, is logged before being stored.
			response.setResult(BuildingService2.getBuildingById(buildingID));
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response listBuildings(Request request) {
		Response response = new Response(request.getId());
		try {
			// Takes nothing from the request but its id; the full return value of getAllBuildings
			// becomes the result.
			response.setResult(BuildingService2.getAllBuildings());
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response getBuildingsNotOwnedBy(Request request) {
		Response response = new Response(request.getId());
		try {
			// The integer payload is read as a landlord id and passed unchanged to
			// getBuildingsNotOwnedBy.
			int landlordID = (Integer) request.getPayload();
			response.setResult(BuildingService2.getBuildingsNotOwnedBy(landlordID));
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response removeBuilding(Request request) {
		Response response = new Response(request.getId());
		try {
			int buildingID = (Integer) request.getPayload();
			// Deletion goes through a new BuildingFacade, and whatever deleteBuilding returns
			// becomes the result.
			response.setResult(new BuildingFacade().deleteBuilding(buildingID));
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response listMultiUnitBuildings(Request request) {
		Response response = new Response(request.getId());
		try {
			// This is the same service call that getMultiUnitBuildings makes under code 11, so
			// codes 6 and 11 give the same result.
			response.setResult(BuildingService2.getMultiUnitBuildings());
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response searchBuildings(Request request) {
		Response response = new Response(request.getId());
		try {
			// The three filters come from named parameters, not the payload. The landlord filter
			// uses getIntParameter, while the two string filters are cast directly, so a
			// non-String value throws ClassCastException and is logged.
			Integer landlordFilter = request.getIntParameter("landlordFilter");
			String buildingTypeFilter = (String) request.getParameter("buildingTypeFilter");
			String buildingStatusFilter = (String) request.getParameter("buildingStatusFilter");
			response.setResult(BuildingService2.searchBuildings(landlordFilter, buildingTypeFilter, buildingStatusFilter));
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response loadAllBuildings(Request request) {
		Response response = new Response(request.getId());
		try {
			// Calls loadAllBuildings, a different service method from the getAllBuildings behind
			// code 3.
			response.setResult(BuildingService2.loadAllBuildings());
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response getMultiUnitBuildingsArray(Request request) {
		Response response = new Response(request.getId());
		try {
			// The service's return value is stored as the result with no conversion here.
			response.setResult(BuildingService2.getMultiUnitBuildingsArray());
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response getBuildingsByVendor(Request request) {
		Response response = new Response(request.getId());
		try {
			// Passes the integer payload unchanged as the single argument of getBuildingsByVendor.
			int buildingID = (Integer) request.getPayload();
			response.setResult(BuildingService2.getBuildingsByVendor(buildingID));
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response getMultiUnitBuildings(Request request) {
		Response response = new Response(request.getId());
		try {
			// Same body as listMultiUnitBuildings. The two methods are separate, so editing one
			// does not change the other.
			response.setResult(BuildingService2.getMultiUnitBuildings());
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response countUnits(Request request) {
		Response response = new Response(request.getId());
		try {
			int buildingID = (Integer) request.getPayload();
			// The Integer count from the service goes straight into the result.
			Integer result = BuildingService2.countUnits(buildingID);
			response.setResult(result);
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response getFullBuilding(Request request) {
		Response response = new Response(request.getId());
		try {
			// Both inputs are named parameters, the Building under building and the id under
			// userID, and they go to the service in that order.
			Building building = (Building) request.getParameter("building");
			Integer userID = request.getIntParameter("userID");
			response.setResult(BuildingService2.getFullBuilding(building,userID));
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response saveOrInsertBuilding(Request request) {
		Response response = new Response(request.getId());
		try {
			Building building = (Building) request.getParameter("building");
			Integer userID = request.getIntParameter("userID");
			// The save's return value becomes the result. A ValidationException2 raised by it is
			// stored on the Response without being logged.
			response.setResult(BuildingService2.saveOrInsertBuilding(building,userID));
		} catch (ValidationException2 e) {
			response.setException(e);
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response isBuildingDeletable(Request request) {
		Response response = new Response(request.getId());
		try {
			int buildingID = (Integer) request.getPayload();
			// The result is the Boolean from FlagQueryFacade.isBuildingInUse, unchanged.
			Boolean result = FlagQueryFacade.isBuildingInUse(buildingID);
			response.setResult(result);
		} catch (ValidationException2 e) {
			response.setException(e);
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response listForUser(Request request) {
		Response response = new Response(request.getId());
		try {
			Integer type = request.getIntParameter("type");
			Integer userID = request.getIntParameter("userID");
			// type and userID both come from getIntParameter and are passed to getBuildingsByGroup
			// in that order.
			response.setResult(BuildingService2.getBuildingsByGroup(type,userID));
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response listFilteredForUser(Request request) {
		Response response = new Response(request.getId());
		try {
			Integer type = request.getIntParameter("type");
			Integer firstItemType = request.getIntParameter("firstItemType");
			Integer userID = request.getIntParameter("userID");
			// Three integer parameters are read by name; firstItemType goes between type and
			// userID in the call to getBuildingsByGroupAndStatus.
			response.setResult(BuildingService2.getBuildingsByGroupAndStatus(type,firstItemType,userID));
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}
	
}
