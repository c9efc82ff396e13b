/*
 * Serves payee requests, method codes 0 through 7, by making one PayeeService call per code and
 * wrapping its outcome in a Response carrying the request's id. Name lookups take a String
 * payload, the id-based calls take an Integer payload, save and delete take a Payee, and the
 * listing calls read nothing from the request. Every method except getResourceCount returns
 * ServiceException unlogged and logs other exceptions. The save and delete methods also return
 * ValidationException2 unlogged. handle returns null for any code without a case.
 */
package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dispatches document lookups and updates by command code to PayeeService. Each reply carries the
 * request's id.
 */
public class DataLookupHandler extends RequestHandler {
    /**
     * Static logger shared by all instances, used only by the generic catches.
     */
    private static Logger logger = LoggerFactory.getLogger(DataLookupHandler.class);

    @Override
    public Response handle(Request request) {
        // Left null when no case matches, so an unknown code yields a null return from handle.
        Response response = null;
        switch (request.getMethod()) {
            case 0:
                response = listAllResources(request);
                break;
            case 1:
                response = getResourceByName(request);
                break;
            case 2:
                response = getResourceNames(request);
                break;
            case 3:
                response = getResourceVector(request);
                break;
            case 4:
                response = saveResource(request);
                break;
            case 5:
                response = deleteResource(request);
                break;
            case 6:
                response = getResourceById(request);
                break;
            case 7:
                response = getResourceCount(request);
                break;
            default:
        }
        return response;
    }

    /**
     * Code 0 returns getAll's result. Code 3 returns getAllVector's, so the two differ only in the
     * service call they make.
     */
    public static Response listAllResources(Request request) {
        Response response = new Response(request.getId());

        try {
            Object queryResult = PayeeService.getAll();
            response.setResult(queryResult);
        }
        catch (ServiceException e) {
            // Service failures return unlogged. Any other exception is logged first.
            response.setException(e);
        }
        catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }

        return response;
    }

    public static Response getResourceByName(Request request) {
        Response response = new Response(request.getId());

        try {
            // The payload must be a String. Any other type raises ClassCastException, which is
            // logged and returned.
            Object resource =
                    PayeeService.getByName(
                            (String) request.getPayload()
                    );

            response.setResult(resource);
        }
        catch (ServiceException e) {
            response.setException(e);
        }
        catch (Exception e) {
            // Reached by a failed String cast or any exception that is not a ServiceException.
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }

    /**
     * Code 2 reads no payload. The local named resourcesCount holds whatever getNames returns.
     */
    public static Response getResourceNames(Request request) {
        Response response = new Response(request.getId());
        try {
            Object resourcesCount =
                    PayeeService.getNames();

            response.setResult(resourcesCount);
        }
        catch (ServiceException e) {
            response.setException(e);
        }
        catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }

    public static Response getResourceVector(Request request) {
        Response response = new Response(request.getId());

        try {
            Object queryResult =
                    PayeeService.getAllVector();

            response.setResult(queryResult);
        }
        catch (ServiceException e) {
            response.setException(e);
        }
        catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }

    /**
     * Code 4's result is save's return value rather than the Payee that was sent.
     */
    public static Response saveResource(Request request) {
        Response response = new Response(request.getId());

        try {
            // The payload must be a Payee. Validation and service failures from save return
            // unlogged.
            Object queryResult =
                    PayeeService.save(
                            (Payee) request.getPayload()
                    );

            response.setResult(queryResult);
        }
        catch (ValidationException2 e) {
            response.setException(e);
        }
        catch (ServiceException e) {
            response.setException(e);
        }
        catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }

    /**
     * Code 5 hands delete the whole Payee, not an id, unlike the id-based lookup in code 6.
     */
    public static Response deleteResource(Request request) {
        Response response = new Response(request.getId());

        try {
            // The payload must be a Payee. The result is true only if delete did not throw.
            PayeeService.delete(
                    (Payee) request.getPayload()
            );
            response.setResult(true);
        }
        catch (ValidationException2 e) {
            // Validation failures return unlogged.
            response.setException(e);
        }
        catch (ServiceException e) {
            response.setException(e);
        }
        catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }

    /**
     * Code 6 takes an Integer payload. getResourceCount, code 7, also takes an Integer but calls
     * getRegistered.
     */
    public static Response getResourceById(Request request) {
        Response response = new Response(request.getId());

        try {
            // The payload is cast to Integer for the id lookup.
            Object queryResult =
                    PayeeService.getById(
                            (Integer) request.getPayload()
                    );

            response.setResult(queryResult);
        }
        catch (ServiceException e) {
            response.setException(e);
        }
        catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }

    /**
     * Code 7 passes the Integer payload to getRegistered and returns what it yields.
     */
    public static Response getResourceCount(Request request) {
        Response response = new Response(request.getId());
        try {
            // This method has only the generic catch, so a ServiceException from getCount is
            // logged as well. In getResourceNames (code 2), service failures return unlogged.
            Object resourcesCount =
                    PayeeService.getRegistered(
                            (Integer) request.getPayload()
                    );

            response.setResult(resourcesCount);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }
}
