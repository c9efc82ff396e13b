/*
 * Dispatches slot requests by operation code to static methods, each of which calls one
 * SlotService method and wraps the outcome in a Response carrying the request's id. handle maps
 * codes 0 to 4 and returns null for any other code, so callers must cope with getting no response.
 * No method lets an exception escape. ServiceException and ValidationException2 are stored in the
 * response as they are, while any other exception is logged first and then stored. Loads, lists
 * and removal take an Integer payload, and saving takes a Vector.
 */
package com.selnovik;

import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CollectionHandler extends RequestHandler {

  private static Logger log = LoggerFactory.getLogger(CollectionHandler.class);

  public CollectionHandler() {
  }

  @Override
  public Response handle(Request request) {
    switch (request.getOperation()) {
      case 0:
        return loadSlots(request);
      case 1:
        return listSlots(request);
      case 2:
        return saveSlots(request);
      case 3:
        return removeSlot(request);
      case 4:
        return loadSlot(request);
      default:
        return null;
    }
  }

  public static Response loadSlots(Request request) {

    // Built before the try so that the result or any caught exception goes back under the same
    // request id.
    Response response = new Response(request.getId());

    try {

      // The condition is constant false, so this throw never runs; it only marks the try block as
      // able to throw ServiceException, so the catch below is allowed.
      if (false) throw (ServiceException) null;
      // A null payload fails in intValue and a non-Integer payload fails the cast; both land in
      // the Exception catch, which logs them.
      response.setResult(SlotService.loadSuggestedWorkorders(((Integer) request.getPayload()).intValue()));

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

  public static Response listSlots(Request request) {

    Response response = new Response(request.getId());

    try {

      if (false) throw (ServiceException) null;
      response.setResult(SlotService.listSuggestedWorkorders(((Integer) request.getPayload()).intValue()));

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

  public static Response saveSlots(Request request) {

    Response response = new Response(request.getId());

    try {

      SlotService.saveSuggestedWorkorders((Vector) request.getPayload());
      // The save returns no value here, so success is reported as Boolean true; on failure the
      // result is never set.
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

  public static Response removeSlot(Request request) {

    Response response = new Response(request.getId());

    try {

      if (false) throw (ValidationException2) null;
      if (false) throw (ServiceException) null;

      // The Integer is passed without unboxing, so a null payload reaches the service instead of
      // failing here.
      SlotService.removeSuggestedWorkorder((Integer) request.getPayload());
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

  public static Response loadSlot(Request request) {

    Response response = new Response(request.getId());

    try {

      if (false) throw (ServiceException) null;
      response.setResult(SlotService.loadSuggestedWorkorder(((Integer) request.getPayload()).intValue()));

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
