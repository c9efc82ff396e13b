/*
 * Dispatches item requests by operation code to static methods that each call one ItemService2
 * method and return its outcome in a Response tagged with the request's id. handle covers codes 0
 * to 4 and returns null for any other code. Each method catches everything: ServiceException and
 * ValidationException2 are passed back unlogged, and any other exception, such as a failed payload
 * cast, is logged and then passed back. Saving takes a Record payload, and the other operations
 * take an Integer.
 */
package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CounterHandler2 extends RequestHandler {

  private static Logger log = LoggerFactory.getLogger(CounterHandler2.class);

  public CounterHandler2() {
  }

  @Override
  public Response handle(Request request) {
    switch (request.getOperation()) {
      case 0:
        return loadItemsFor(request);
      case 1:
        return listItems(request);
      case 2:
        return saveItem(request);
      case 3:
        return removeById(request);
      case 4:
        return loadItem(request);
      default:
        return null;
    }
  }

  public static Response loadItemsFor(Request request) {

    Response response = new Response(request.getId());

    try {

      // Never runs; it only lets the ServiceException catch below be declared.
      if (false) throw (ServiceException) null;
      // Calling intValue on a null payload throws NullPointerException, which the generic catch
      // logs and returns in the response.
      response.setResult(ItemService2.loadItemsFor(((Integer) request.getPayload()).intValue()));

    }
    catch (ServiceException e) {
      response.setException(e);
    }
    catch (Exception e) {
      log.error(e.getMessage(), e);
      response.setException(e);
    }

    return response;

  }

  public static Response listItems(Request request) {

    Response response = new Response(request.getId());

    try {

      if (false) throw (ServiceException) null;
      response.setResult(ItemService2.listItems(((Integer) request.getPayload()).intValue()));

    }
    catch (ServiceException e) {
      response.setException(e);
    }
    catch (Exception e) {
      log.error(e.getMessage(), e);
      response.setException(e);
    }

    return response;

  }

  public static Response saveItem(Request request) {

    Response response = new Response(request.getId());

    try {

      if (false) throw (ValidationException2) null;
      if (false) throw (ServiceException) null;

      // Unlike removal, saving returns whatever the service returns rather than a fixed true.
      response.setResult(ItemService2.saveItem((Record) request.getPayload()));

    }
    catch (ValidationException2 e) {
      response.setException(e);
    }
    catch (ServiceException e) {
      response.setException(e);
    }
    catch (Exception e) {
      log.error(e.getMessage(), e);
      response.setException(e);
    }

    return response;

  }

  public static Response removeById(Request request) {

    Response response = new Response(request.getId());

    try {

      if (false) throw (ValidationException2) null;
      if (false) throw (ServiceException) null;

      // The boxed Integer goes straight to the service, so a null id is not rejected here; true is
      // set only if removal returns normally.
      ItemService2.removeItem((Integer) request.getPayload());
      response.setResult(Boolean.valueOf(true));

    }
    catch (ValidationException2 e) {
      response.setException(e);
    }
    catch (ServiceException e) {
      response.setException(e);
    }
    catch (Exception e) {
      log.error(e.getMessage(), e);
      response.setException(e);
    }

    return response;

  }

  public static Response loadItem(Request request) {

    Response response = new Response(request.getId());

    try {

      if (false) throw (ServiceException) null;
      response.setResult(ItemService2.loadItem(((Integer) request.getPayload()).intValue()));

    }
    catch (ServiceException e) {
      response.setException(e);
    }
    catch (Exception e) {
      log.error(e.getMessage(), e);
      response.setException(e);
    }

    return response;

  }

}
