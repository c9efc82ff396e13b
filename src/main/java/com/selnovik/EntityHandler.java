/*
 * Maps six command codes to static workers that each call a single ItemService operation and
 * report the outcome in a Response carrying the request id. Codes 0 and 2 ignore the payload,
 * codes 4 and 5 cast it to Integer, and codes 1 and 3 cast it to ScheduledInvoice. Each worker
 * catches its own exceptions: the specifically named types go back unlogged, while anything else,
 * including a failed cast, is logged before it is returned. handle leaves the reply null for codes
 * outside 0 to 5.
 */
package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dispatches entity requests by command code to ItemService. Each reply carries the request's id.
 */
public class EntityHandler  extends RequestHandler
{
    /**
     * Shared by every instance and by the static workers, which can be called directly without a
     * handler object.
     */
    private static Logger logger = LoggerFactory.getLogger(EntityHandler.class);

    @Override
    public Response handle(Request request)
    {
        Response response = null;
        switch (request.getMethod())
        {
            case 0:
                response = listEntities(request);
                break;
            case 1:
                response = insertEntity(request);
                break;
            case 2:
                response = getEntityList(request);
                break;
            case 3:
                response = updateEntity(request);
                break;
            case 4:
                response = removeEntity(request);
                break;
            case 5:
                response = getEntityById(request);
                break;
            default:
        }
        return response;
    }

    public static Response listEntities(Request request)
    {
        // ItemService.getAll takes no argument, so nothing from the request except its id is used
        // here.
        Response response = new Response(request.getId());

        try
        {

            Object cases = ItemService.getAll();
            response.setResult(cases);
        }
        catch (ServiceException e)
        {
            // Caught ahead of the general handler, so service failures return without a log entry.
            response.setException(e);
        }
        catch (Exception e) 
        {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }

    public static Response insertEntity(Request request) 
    {
        Response response = new Response(request.getId());

        try 
        {

            // The payload must be a ScheduledInvoice. updateEntity (code 3) takes the same payload type
            // but calls ItemService.update.
            Object cases = ItemService.insert(
                    (ScheduledInvoice) request.getPayload());
            response.setResult(cases);
        }
        catch (ServiceException e)
        {
            response.setException(e);
        }
        catch (Exception e)
        {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }

        return response;
    }

    public static Response getEntityList(Request request)
    {
        Response response = new Response(request.getId());

        try {

            // Whatever getAllList returns is sent unchanged as the result, whatever the local
            // variable is called.
            Object caseCount =
                    ItemService.getAllList();
            response.setResult(caseCount);

        } catch (ServiceException e) {
            response.setException(e);

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }

    public static Response updateEntity(Request request)
    {
        Response response = new Response(request.getId());

        try {
            // A ScheduledInvoice payload goes to ItemService.update. Unlike insertEntity, this method
            // returns validation failures without logging them.
            Object single = ItemService.update(
                    (ScheduledInvoice) request.getPayload()
            );
            response.setResult(single);

        } catch (ValidationException2 e) {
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

    public static Response removeEntity(Request request) {
        Response response = new Response(request.getId());

        try {

            // A payload that is not an Integer fails this cast with ClassCastException before
            // delete is called, and the general catch logs it.
            ItemService.delete(
                    (Integer) request.getPayload());
            // true is set only when delete returned without throwing; on any failure the reply
            // carries the exception instead of a result.
            response.setResult(true);

        } catch (ValidationException2 e)
        {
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

    public static Response getEntityById(Request request) {
        // As in every worker, the Response is built before the try so that even a failed lookup
        // replies with the caller's id.
        Response response = new Response(request.getId());

        try {
            // Looks up by Integer id. updateEntity (code 3) takes a ScheduledInvoice.
            Object single = ItemService.getById(
                    (Integer) request.getPayload());

            response.setResult(single);

        } catch (ServiceException e)
        {
            response.setException(e);
        }
        catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }

}
