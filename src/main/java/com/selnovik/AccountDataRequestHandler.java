/*
 * Routes request operation codes 0 to 8 to static methods. Each method calls one AccountFacade
 * method and wraps the outcome in a Response that carries the request's id. handle is the only
 * instance method. Each static method builds its Response first, calls the facade with the request
 * data cast to the type it needs, and stores either the returned value or the thrown exception.
 * Validation and service exceptions are passed back without logging. Any other Exception,
 * including a failed cast or the unboxing of a null payload, is logged with its stack trace before
 * being returned as the error.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Account;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccountDataRequestHandler extends RequestHandler
{

    /**
     * Static and shared by every method of this class, so all log lines appear under this class's
     * name. It is written to only from the catch-all branches.
     */
    private static Logger log = LoggerFactory.getLogger(AccountDataRequestHandler.class);

    /**
     * For example, operation 3 with data Integer 42 reaches getAccountDataById, which calls
     * AccountFacade.getAccount(42). Operation 9 matches no case.
     */
    @Override
    public Response handle(Request request)
    {
        // Dispatch on the operation code of the request.
        switch(request.getOperation())
        {
        case 0:
            return listAccountData(request);

        case 1:
            return getAccountDataNames(request);

        case 2:
            return listAllAccountData(request);

        case 3:
            return getAccountDataById(request);

        case 4:
            return saveAccountData(request);

        case 5:
            return deleteAccountData(request);

        case 6:
            return removeAccountData(request);

        case 7:
            return getAccountHistory(request);

        case 8:
            return getSignatureImage(request);
        }
        // Reached only for codes outside 0 to 8, so no Response is built and the request id is not
        // echoed back.
        return null;
    }

    public static Response listAccountData(Request request)
    {
        Response response;
        // Built before the try so that both the success path and the error path return a Response
        // tagged with the caller's request id.
        response = new Response(request.getId());
        try {
            response.setResult(AccountFacade.getAccounts());
        }
        catch (ServiceException se) {
            // Service failures are stored as the error without logging. The catch-all below is the
            // only branch that writes to the log.
            response.setError(se);
        }
        catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response getAccountDataNames(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            // No payload is read. This method, listAccountData and listAllAccountData differ only
            // in which facade method supplies the result.
            response.setResult(AccountFacade.getAccountNames());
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

    public static Response listAllAccountData(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            response.setResult(AccountFacade.getAccountList());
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

    public static Response getAccountDataById(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            // The payload must be an Integer. A different type throws ClassCastException, and a
            // null payload throws NullPointerException on unboxing. Both are handled by the
            // logging catch-all.
            response.setResult(AccountFacade.getAccount(((Integer)request.getData()).intValue()));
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

    public static Response saveAccountData(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            // Whatever saveAccount returns is stored as the result. A payload that is not an
            // Account fails the cast before the facade is called.
            response.setResult(AccountFacade.saveAccount((Account)request.getData()));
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

    public static Response deleteAccountData(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            // The facade's boolean is boxed so it can be stored as the result. A false is a normal
            // result with no error set.
            response.setResult(Boolean.valueOf(AccountFacade.deleteAccountIfUnused((Account)request.getData())));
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

    public static Response removeAccountData(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            // deleteAccount returns nothing, so success is signalled by storing true afterwards.
            // If it throws, the result line is skipped and only the error is set.
            AccountFacade.deleteAccount((Account)request.getData());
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

    public static Response getAccountHistory(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            response.setResult(AccountFacade.getAccountHistory(((Integer)request.getData()).intValue()));
        }
        catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setError(e);
        }
        return response;
    }

    public static Response getSignatureImage(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            // Same Integer-payload rules as getAccountDataById: for example, data Integer 8
            // becomes getSignatureImage(8).
            response.setResult(AccountFacade.getSignatureImage(((Integer)request.getData()).intValue()));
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
