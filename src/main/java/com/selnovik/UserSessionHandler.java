/*
 * Dispatches user and session requests, codes 0 to 7, to static methods that each make one call to
 * RecordQueryService or, for user ids by type, to a fresh UserAccountFacade, and return the
 * outcome in a Response tagged with the request id; other codes get null. Inputs arrive in two
 * ways: ids as an Integer payload, and user, username, password and filters as named parameters.
 * Most methods return ServiceException and ValidationException2 unlogged and log anything else;
 * listUsers and getUserIdsByType catch only Exception, so they log every failure.
 */
package com.selnovik;

import com.drarara.core.data.User;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserSessionHandler extends RequestHandler {

  private static Logger log = LoggerFactory.getLogger(UserSessionHandler.class);

  public UserSessionHandler() {
  }

  @Override
  public Response handle(Request request) {
    switch (request.getOperation()) {
      case 0:
        return saveUser(request);
      case 1:
        return login(request);
      case 2:
        return checkCredentials(request);
      case 3:
        return deleteUserById(request);
      case 4:
        return logout(request);
      case 5:
        return getUserById(request);
      case 6:
        return listUsers(request);
      case 7:
        return getUserIdsByType(request);
      default:
        return null;
    }
  }

  public static Response getUserById(Request request) {

    Response response = new Response(request.getId());

    try {

      if (false) throw (ServiceException) null;
      // Loads by the Integer id payload; a null payload fails in intValue and is logged.
      response.setResult(RecordQueryService.loadRecord(((Integer) request.getPayload()).intValue()));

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

  /**
   * The users with the status and type filters of the Management screen's list.
   */
  public static Response listUsers(Request request) {

    Response response = new Response(request.getId());

    try {

      // The three filters are read by name as ints and passed in connection, status, type order.
      response.setResult(RecordQueryService.listRecords(request.getIntParameter("connectionFilter"),
          request.getIntParameter("statusFilter"), request.getIntParameter("typeFilter")));

    }
    catch (Exception e) {
      log.error(e.getMessage(), e);
      response.setException(e);
    }

    return response;

  }

  /**
   * The ids of the users of one type (the licence's user-type check).
   */
  public static Response getUserIdsByType(Request request) {

    Response response = new Response(request.getId());

    try {

      // A new facade is created on every call, and none is kept between requests.
      response.setResult(new UserAccountFacade().getEntryIds(((Integer) request.getPayload()).intValue()));

    }
    catch (Exception e) {
      log.error(e.getMessage(), e);
      response.setException(e);
    }

    return response;

  }

  public static Response deleteUserById(Request request) {

    Response response = new Response(request.getId());

    try {

      if (false) throw (ServiceException) null;
      // Deletion returns nothing, so the true below is set only after a normal return.
      RecordQueryService.deleteRecord(((Integer) request.getPayload()).intValue());
      response.setResult(Boolean.valueOf(true));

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

  public static Response logout(Request request) {

    Response response = new Response(request.getId());

    try {

      if (false) throw (ServiceException) null;
      // Nothing from the request is passed; deleteAll runs without arguments, and success is
      // reported as true.
      RecordQueryService.deleteAll();
      response.setResult(Boolean.valueOf(true));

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

  public static Response saveUser(Request request) {

    Response response = new Response(request.getId());

    try {

      if (false) throw (ValidationException2) null;
      if (false) throw (ServiceException) null;

      // The user is read from the named parameter user, not from the payload, and the service's
      // return value becomes the result.
      response.setResult(RecordQueryService.saveRecord((User) request.getParam("user")));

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

  public static Response login(Request request) {

    Response response = new Response(request.getId());

    try {

      if (false) throw (ServiceException) null;
      // Returns whatever findRecordByKey yields for the username and password parameters; both are
      // cast to String, so a value of another type fails and is logged.
      response.setResult(RecordQueryService.findRecordByKey((String) request.getParam("username"), (String) request.getParam("password")));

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

  public static Response checkCredentials(Request request) {

    Response response = new Response(request.getId());

    try {

      if (false) throw (ServiceException) null;
      // Unlike login, this gives only a yes or no answer, boxed as the result.
      boolean result = RecordQueryService.isValidActiveLogin((String) request.getParam("username"), (String) request.getParam("password"));
      response.setResult(Boolean.valueOf(result));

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
