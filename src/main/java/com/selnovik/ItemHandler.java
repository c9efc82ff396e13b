/*
 * Dispatches requests by operation code 0 to 5 to static methods that each call one NoteOperations
 * method and return a Response tagged with the request's id; unknown codes yield null. Insert and
 * update take a ScheduledReceipt payload, delete and single lookup take an Integer id, and the two
 * listing operations ignore the payload. ServiceException and ValidationException2 are returned in
 * the response without logging, and any other exception is logged before it is returned, so no
 * method throws to its caller.
 */
package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ItemHandler extends RequestHandler {

  private static Logger log = LoggerFactory.getLogger(ItemHandler.class);

  public ItemHandler() {
  }

  @Override
  public Response handle(Request request) {
    switch (request.getOperation()) {
      case 0:
        return insert(request);
      case 1:
        return listAll(request);
      case 2:
        return getAllList(request);
      case 3:
        return update(request);
      case 4:
        return deleteById(request);
      case 5:
        return getById(request);
      default:
        return null;
    }
  }

  public static Response insert(Request request) {

    Response response = new Response(request.getId());

    try {

      // Constant-false guard that never executes; it only permits the ServiceException catch
      // below.
      if (false) throw (ServiceException) null;
      response.setResult(NoteOperations.insert((ScheduledReceipt) request.getPayload()));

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

  public static Response listAll(Request request) {

    Response response = new Response(request.getId());

    try {

      if (false) throw (ServiceException) null;
      // No payload is read, so anything sent with code 1 is ignored.
      response.setResult(NoteOperations.getAll());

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

  public static Response getAllList(Request request) {

    Response response = new Response(request.getId());

    try {

      if (false) throw (ServiceException) null;
      // Code 2 also ignores the payload and differs from listAll only in which NoteOperations
      // method supplies the result.
      response.setResult(NoteOperations.getAllList());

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

  public static Response update(Request request) {

    Response response = new Response(request.getId());

    try {

      // Neither guard ever runs; together they allow both typed catches below.
      if (false) throw (ValidationException2) null;
      if (false) throw (ServiceException) null;

      response.setResult(NoteOperations.update((ScheduledReceipt) request.getPayload()));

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

  public static Response deleteById(Request request) {

    Response response = new Response(request.getId());

    try {

      if (false) throw (ValidationException2) null;
      if (false) throw (ServiceException) null;

      // Deletion returns no value, so Boolean true marks success; a null or non-Integer payload
      // fails before the call and is logged.
      NoteOperations.delete(((Integer) request.getPayload()).intValue());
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

  public static Response getById(Request request) {

    Response response = new Response(request.getId());

    try {

      if (false) throw (ServiceException) null;
      response.setResult(NoteOperations.getById(((Integer) request.getPayload()).intValue()));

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
