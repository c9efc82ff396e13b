/*
 * Serves account-type requests by sending each of six method codes to a static worker that calls
 * AccountTypeService and wraps the outcome in a Response carrying the request id. Codes 0, 1 and 5
 * take no payload and differ only in which service method they call: getAll, getAllVector or
 * getAllArray. Codes 2 and 3 pass the payload to saveAll or delete, and code 4 passes an id to
 * getById. Exceptions never leave a worker: service and validation exceptions are returned
 * unlogged, and anything else is logged and returned too. Codes outside 0 to 5 make handle return
 * null.
 */
package com.selnovik;

import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ItemRequestHandler extends RequestHandler {
    private static Logger logger = LoggerFactory.getLogger(ItemRequestHandler.class);

    @Override
    public Response handle(Request request) {
        Response response = null;
        switch (request.getMethod()) {
            case 0:
                response = fetchItems(request);
                break;
            case 1:
                response = fetchItemList(request);
                break;
            case 2:
                response = saveItems(request);
                break;
            case 3:
                response = removeItem(request);
                break;
            case 4:
                response = findItem(request);
                break;
            case 5:
                response = listItems(request);
                break;
            default:
        }
        return response;
    }

    public static Response fetchItems(Request request) {
        Response response = new Response(request.getId());

        try {
            Object items = AccountTypeService.getAll();
            response.setResult(items);

        } catch (ServiceException e) {
            response.setException(e);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }

    public static Response fetchItemList(Request request) {
        Response response = new Response(request.getId());

        try {
            response.setResult(AccountTypeService.getAllVector());

        } catch (ServiceException e) {
            response.setException(e);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }

    public static Response saveItems(Request request) {
        Response response = new Response(request.getId());

        try {

            // This is a raw Vector cast, so it does not check element types; a payload that is not
            // a Vector fails here with ClassCastException and is logged.
            Vector itemList = (Vector) request.getPayload();

            AccountTypeService.saveAll(itemList);

            // true is set only after saveAll returns, so a reply carrying true means the call
            // completed without an exception.
            response.setResult(true);
        } catch (ValidationException2 e) {
            response.setException(e);
        } catch (ServiceException e) {
            response.setException(e);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }

    public static Response removeItem(Request request) {
        Response response = new Response(request.getId());

        try {

            // Unboxing to int means a null payload throws NullPointerException here, which the
            // general catch logs, and delete is never reached.
            int item = (Integer) request.getPayload();

            AccountTypeService.delete(item);

            response.setResult(true);
        } catch (ValidationException2 e) {
            response.setException(e);
        } catch (ServiceException e) {
            response.setException(e);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }

    public static Response findItem(Request request) {
        Response response = new Response(request.getId());

        try {
            // Same unboxing rule as removeItem: a null or non-Integer payload fails before getById
            // is called.
            int itemId = (Integer) request.getPayload();

            Object item = AccountTypeService.getById(itemId);
            response.setResult(item);

        } catch (ServiceException e) {
            response.setException(e);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }

    public static Response listItems(Request request) {
        Response response = new Response(request.getId());

        try {
            Object items = AccountTypeService.getAllArray();
            response.setResult(items);

        } catch (ServiceException e) {
            response.setException(e);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            response.setException(e);
        }
        return response;
    }
}
