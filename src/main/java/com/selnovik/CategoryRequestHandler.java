/*
 * Routes a Request to one of eleven static queries by its numeric type code and wraps the
 * AccountDataService3 result in a Response tagged with the request's id. Each query builds its own
 * Response. Any exception from the lookup is logged and stored as the response error instead of
 * propagating, so callers must check the error as well as the result. Queries read their input in
 * one of three ways: named parameters, an Integer in the request data, or nothing beyond the id.
 */
package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CategoryRequestHandler extends RequestHandler {
    private static Logger log = LoggerFactory.getLogger(CategoryRequestHandler.class);

    @Override
    public Response handle(Request request) {
        // Type codes 0 through 10 map one-to-one onto the query methods below, so renumbering a
        // case changes which query a client reaches.
        switch (request.getType()) {
            case 0:
                return queryByCategoryAndLandlord(request);
            case 1:
                return queryByCategory(request);
            case 2:
                return queryAllDue(request);
            case 3:
                return queryByLandlord(request);
            case 4:
                return queryByBuilding(request);
            case 5:
                return queryByTenant(request);
            case 6:
                return queryByAccount(request);
            case 7:
                return queryDueForDisplay(request);
            case 8:
                return queryDueEntries(request);
            case 9:
                return queryDueWithAccounts(request);
            case 10:
                return queryDueWithTenants(request);
            default:
                // Any other type code yields null rather than a Response carrying an error, so the
                // dispatcher's caller has to handle a missing response.
                return null;
        }
    }

    public static Response queryByCategoryAndLandlord(Request request) {
        Response response = new Response(request.getId());
        try {
            // The "categoryID" and "userID" parameters go to the service exactly as getParameter
            // returns them, with no conversion or null check here.
            response.setResult(AccountDataService3.listByCategoryAndLandlord(request.getParameter(
                    "categoryID"),
                                                  request.getParameter(
                                                          "userID")));
        } catch (Exception e) {
            // Logging before storing keeps a server-side trace while the caller still gets the
            // exception paired with its request id.
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response queryByCategory(Request request) {
        Response response = new Response(request.getId());
        try {
            // The request data must be an Integer: another type fails the cast, and null fails at
            // intValue; either failure is caught below and returned as the response error.
            response.setResult(AccountDataService3.listByCategory(((Integer)request.getData()).intValue()));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response queryAllDue(Request request) {
        Response response = new Response(request.getId());
        try {
            // Only the request id is used; the query takes no filter input.
            response.setResult(AccountDataService3.listAllDue());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response queryByLandlord(Request request) {
        Response response = new Response(request.getId());
        try {
            // Same Integer-data precondition as queryByCategory; a missing or wrongly typed value
            // becomes the response error.
            response.setResult(AccountDataService3.listByLandlord(((Integer)request.getData()).intValue()));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response queryByBuilding(Request request) {
        Response response = new Response(request.getId());
        try {
            // The building filter is read from the request data as an Integer, like the other
            // id-based queries.
            response.setResult(AccountDataService3.listByBuilding(((Integer)request.getData()).intValue()));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response queryByTenant(Request request) {
        Response response = new Response(request.getId());
        try {
            // The tenant filter comes from the Integer request data; a null or non-Integer value
            // ends up as the response error.
            response.setResult(AccountDataService3.listByTenant(((Integer)request.getData()).intValue()));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response queryByAccount(Request request) {
        Response response = new Response(request.getId());
        try {
            // The account filter comes from the Integer request data in the same way.
            response.setResult(AccountDataService3.listByAccount(((Integer)request.getData()).intValue()));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response queryDueForDisplay(Request request) {
        Response response = new Response(request.getId());
        try {
            // Takes no input from the request beyond its id.
            response.setResult(AccountDataService3.listDueForDisplay());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response queryDueEntries(Request request) {
        Response response = new Response(request.getId());
        try {
            // Takes no input from the request beyond its id; only the service call decides what it
            // returns.
            response.setResult(AccountDataService3.listDueEntries());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response queryDueWithAccounts(Request request) {
        Response response = new Response(request.getId());
        try {
            response.setResult(AccountDataService3.listDueWithAccounts());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response queryDueWithTenants(Request request) {
        Response response = new Response(request.getId());
        try {
            response.setResult(AccountDataService3.listDueWithTenants());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

}
