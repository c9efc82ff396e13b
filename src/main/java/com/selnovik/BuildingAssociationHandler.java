/*
 * Turns each landlord/building association request into one LandlordBuildingService call, chosen
 * by the request's numeric method code 0 through 7. handle only picks the static method. Each
 * method builds its own Response with the request's id, reads its arguments from the request,
 * either as named values through getValue or as the bare payload cast to Integer, and stores the
 * service's return value or the caught exception. The handler keeps no state besides the static
 * logger. A code outside 0 to 7 matches no case, and handle then returns null instead of a
 * Response.
 */
package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dispatches landlord/building association requests by command code to LandlordBuildingService. Each reply
 * carries the request's id.
 */
public class BuildingAssociationHandler extends RequestHandler {
    /**
     * Static and shared by every instance. Only exceptions that reach a generic catch are written
     * to it, at error level with the stack trace.
     */
    private static Logger logger = LoggerFactory.getLogger(BuildingAssociationHandler.class);

    @Override
    public Response handle(Request request) {
        // Stays null when the switch falls through to the empty default, so handle returns null,
        // not a Response, for any code other than 0 through 7.
        Response response = null;
        // The codes are the contract with the sender: renumbering a case changes which operation a
        // client already using that code reaches.
        switch (request.getMethod()) {
            case 0:
                response = findAssociation(request);
                break;
            case 1:
                response = getByLandlord(request);
                break;
            case 2:
                response = getByBuilding(request);
                break;
            case 3:
                response = hasAssociation(request);
                break;
            case 4:
                response = getBuildingAssociations(request);
                break;
            case 5:
                response = listAssociations(request);
                break;
            case 6:
                response = findAssociationByType(request);
                break;
            case 7:
                response = deleteAssociation(request);
                break;
            default:
        }
        return response;
    }

    /**
     * Code 0 passes the two named values to getOthersForBuilding unconverted and returns its
     * result unchanged. A missing key reaches the service as whatever getValue yields for it.
     */
    public static Response findAssociation(Request request) {
        Response response = new Response(request.getId());

        try {

            // The arguments are passed as buildingID, then landlordID.
            Object buildingAssociate =
                    LandlordBuildingService
                            .getOthersForBuilding(request
                                            .getValue("buildingID")
                                    , request
                                            .getValue("landlordID")
                            );
            response.setResult(buildingAssociate);

        } catch (ServiceException e) {
            // Expected service failures return unlogged. Anything else is logged first, then
            // returned.
            response.setException(e);
        } catch (Exception e) {
            // getMessage may be null, for example on a NullPointerException from unboxing. The
            // exception is still the final argument, so SLF4J records its stack trace.
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }

    /**
     * Code 1 reads an integer payload and returns what getByLandlord yields for it.
     */
    public static Response getByLandlord(Request request) {
        Response response = new Response(request.getId());

        try {
            // Unboxing into int means a null payload throws NullPointerException, which is logged
            // and returned.
            int associationId = (Integer) request.getPayload();

            response.setResult(LandlordBuildingService.getByLandlord(associationId));

        } catch (ServiceException e) {
            response.setException(e);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }

    public static Response getByBuilding(Request request) {
        Response response = new Response(request.getId());

        try {
            // A non-null payload of another type fails this cast with ClassCastException, and a
            // null one fails the unboxing. Both are logged by the generic catch.
            int associationId = (Integer) request.getPayload();

            response.setResult(LandlordBuildingService.getByBuilding(associationId));

        } catch (ServiceException e) {
            response.setException(e);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }

    /**
     * Code 3 returns isLinked's answer autoboxed to Boolean. On any failure no result is set, only
     * the exception.
     */
    public static Response hasAssociation(Request request) {
        Response response = new Response(request.getId());

        try {
            // The order here is landlordID, then buildingID, which is the reverse of
            // findAssociation. Each call must keep matching its own store method's parameter
            // order.
            boolean exists = LandlordBuildingService.isLinked(
                       request.getValue("landlordID")
                    ,  request.getValue("buildingID")
            );

            response.setResult(exists);

        } catch (ServiceException e) {
            response.setException(e);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }

    /**
     * Code 4 takes the same Integer payload as code 2 but calls getArrayByBuilding, and it keeps
     * the Integer without unboxing it into a local.
     */
    public static Response getBuildingAssociations(Request request) {
        Response response = new Response(request.getId());

        try {

            // The payload is cast to Integer. A payload of another type raises ClassCastException,
            // which is logged and returned.
            Object ba = LandlordBuildingService.getArrayByBuilding((Integer) request.getPayload());
            response.setResult(ba);

        } catch (ServiceException e) {
            response.setException(e);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }

    /**
     * Code 5 reads nothing from the request and returns the whole of getAll's result.
     */
    public static Response listAssociations(Request request) {
        Response response = new Response(request.getId());

        try {

            Object listAssociates = LandlordBuildingService.getAll();
            response.setResult(listAssociates);

        } catch (ServiceException e) {
            response.setException(e);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }

    /**
     * Code 6 passes landlordBuildingAssociationID first and type second to getLink.
     */
    public static Response findAssociationByType(Request request) {
        Response response = new Response(request.getId());

        try {

            // Both landlordBuildingAssociationID and type are read with getValue.
            Object associationByType = LandlordBuildingService.getLink(
                    request.getValue(
                            "landlordBuildingAssociationID")
                    , request.getValue("type")
            );

            response.setResult(associationByType);

        } catch (ServiceException e) {
            response.setException(e);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }

    /**
     * Code 7 reads nothing back from delete, so the result is a constant true and carries no data
     * from the store.
     */
    public static Response deleteAssociation(Request request) {
        Response response = new Response(request.getId());

        try {
            // The association's id arrives as the request's value (the client's removeItem), cast
            // to Integer.
            LandlordBuildingService.delete(
                    (Integer) request.getPayload()
            );

            // Set only after deleteAssociation returns without throwing.
            response.setResult(true);
        } catch (ValidationException2 e) {
            // Validation failures return unlogged.
            response.setException(e);
        } catch (ServiceException e) {
            response.setException(e);
        } catch (Exception e) {
            // Reached by failures other than the two expected types, such as a ClassCastException
            // from a non-Integer payload.
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }
}
