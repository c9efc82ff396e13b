/*
 * Routes operation codes 0 to 5 to static methods backed by AccountDataService2, which take
 * PaymentType payloads or Integer ids. Each outcome is returned in a Response carrying the request
 * id. Every method builds the Response first, makes a single service call, and stores either the
 * returned value or the caught exception as its error. Validation and service exceptions are
 * returned without logging, and anything else is logged with its stack trace first. Codes outside
 * 0 to 5 make handle return null instead of a Response.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.PaymentType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccountLinkRequestHandler extends RequestHandler
{

    /**
     * Shared by all methods of this class and used only in the catch-all branches.
     */
    private static Logger log = LoggerFactory.getLogger(AccountLinkRequestHandler.class);

    @Override
    public Response handle(Request request)
    {
        // Dispatch on the operation code of the request.
        switch(request.getOperation())
        {
        // For example, operation 3 with data Integer 12 calls AccountDataService2.getById(12).
        case 0:
            return deleteAccountLink(request);

        case 1:
            return forceDeleteAccountLink(request);

        case 2:
            return listAccountLinks(request);

        case 3:
            return getAccountLinkById(request);

        case 4:
            return saveAccountLink(request);

        case 5:
            return getCheckPaymentTypeId(request);
        }
        return null;
    }

    public static Response deleteAccountLink(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            // The service's boolean becomes the result, so a false comes back as a normal result
            // with no error. A payload that is not a PaymentType is caught by the logging
            // catch-all.
            response.setResult(Boolean.valueOf(AccountDataService2.deleteIfUnused((PaymentType)request.getData())));
        }
        catch (ValidationException2 ve) {
            response.setError(ve);
        }
        catch (ServiceException se) {
            response.setError(se);
        }
        catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response forceDeleteAccountLink(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            // forceDelete returns nothing, so true is stored only if it completes without
            // throwing. Otherwise the response holds just the error.
            AccountDataService2.forceDelete((PaymentType)request.getData());
            response.setResult(Boolean.valueOf(true));
        }
        catch (ValidationException2 ve) {
            response.setError(ve);
        }
        catch (ServiceException se) {
            response.setError(se);
        }
        catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response listAccountLinks(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            // No payload is read; only the request id is used.
            response.setResult(AccountDataService2.getAll());
        }
        catch (ServiceException se) {
            response.setError(se);
        }
        catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response getAccountLinkById(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            // The Integer payload is unboxed to an int id. A null payload fails here with
            // NullPointerException, and a non-Integer payload with ClassCastException; both are
            // logged.
            response.setResult(AccountDataService2.getById(((Integer)request.getData()).intValue()));
        }
        catch (ServiceException se) {
            response.setError(se);
        }
        catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    /**
     * Data must be a PaymentType. Whatever the service resolves it to becomes the result.
     */
    public static Response saveAccountLink(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            response.setResult(AccountDataService2.insert((PaymentType)request.getData()));
        }
        catch (ValidationException2 ve) {
            response.setError(ve);
        }
        catch (ServiceException se) {
            response.setError(se);
        }
        catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response getCheckPaymentTypeId(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            // Nothing is read from the request payload. The int returned by the service is boxed
            // so it can be stored as the result.
            response.setResult(Integer.valueOf(AccountDataService2.getCheckPaymentTypeId()));
        }
        catch (ServiceException se) {
            response.setError(se);
        }
        catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }
}
