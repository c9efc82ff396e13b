/*
 * Routes operation codes 0 to 4 to static methods that call ColorCodeService with an
 * AccountDataItem or an Integer id from the request payload. Each outcome is returned in a
 * Response tagged with the request id. Each method creates the Response first, makes one service
 * call, and stores either the returned value or the caught exception. Exceptions without a
 * dedicated catch branch are logged with stack traces before being stored. handle returns null for
 * any code outside 0 to 4.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountDataItem;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccountTypeRequestHandler extends RequestHandler
{

    /**
     * Static logger shared by every method here; only the catch-all branches use it.
     */
    private static Logger log = LoggerFactory.getLogger(AccountTypeRequestHandler.class);

    @Override
    public Response handle(Request request)
    {
        // Dispatch on the operation code of the request.
        switch(request.getOperation())
        {
        // For example, operation 1 with data Integer 5 reaches deleteAccountType; operation 7
        // matches no case.
        case 0:
            return existsOtherWithStartDate(request);

        case 1:
            return deleteAccountType(request);

        case 2:
            return listAccountTypes(request);

        case 3:
            return getAccountTypeById(request);

        case 4:
            return saveAccountType(request);
        }
        return null;
    }

    /**
     * Data must be an AccountDataItem. Unlike saveAccountType, there is no ValidationException2
     * branch here, so such a failure is handled by whichever remaining branch matches it.
     */
    public static Response existsOtherWithStartDate(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            // The boolean answer is boxed into the result. Both true and false are successful
            // outcomes, with no error set.
            response.setResult(Boolean.valueOf(ColorCodeService.existsOtherWithStartDate((AccountDataItem)request.getData())));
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

    public static Response deleteAccountType(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            // delete returns nothing, so the stored true only means it returned without throwing.
            // For example, data Integer 5 calls delete(5) and then sets true.
            ColorCodeService.delete(((Integer)request.getData()).intValue());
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

    public static Response listAccountTypes(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            // No payload is read; only the request id is used.
            response.setResult(ColorCodeService.getAll());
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

    public static Response getAccountTypeById(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            // A payload that is not an Integer raises ClassCastException here, which the catch-all
            // logs and returns as the error.
            response.setResult(ColorCodeService.getById(((Integer)request.getData()).intValue()));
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
     * Data must be an AccountDataItem. Validation and service failures are returned without logging.
     */
    public static Response saveAccountType(Request request)
    {
        Response response;
        response = new Response(request.getId());
        try {
            // Whatever save returns becomes the result. A non-AccountDataItem payload fails the
            // cast and is logged.
            response.setResult(ColorCodeService.save((AccountDataItem)request.getData()));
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
}
